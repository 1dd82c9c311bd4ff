/*
 * A desktop ITabletManager with no screen insets: both offset getters return 0. Each save method
 * reads its getter and writes the value into the matching static field of GameUtils, so after any
 * save call that GameUtils offset is 0.
 */
package com.jaltatec.bubblepiratequest.utils;

import com.jaltatec.bubblepiratequest.interfaces.ITabletManager;

public class DesktopTabletManager implements ITabletManager {

    @Override
    public float getPhoneRightOffset() {
        float res = 0f;
        return res;
    }

    @Override
    public void savePhoneRightOffset() {
        float rightOffset = getPhoneRightOffset();
        GameUtils.setRightOffset(rightOffset);
    }

    @Override
    public float getTabletBottomOffset() {
        float res = 0f;
        return res;
    }

    @Override
    public void saveTabletBottomOffset() {
        float bottomOffset = getTabletBottomOffset();
        GameUtils.setBottomOffset(bottomOffset);
    }

    @Override
    public void savePhoneRightOffsetForDebug() {
        float rightOffset = getPhoneRightOffset();
        // Writes only the separate debug field and leaves GameUtils.rightOffset unchanged.
        GameUtils.setRightOffsetForDebug(rightOffset);
    }

    @Override
    public void saveTabletBottomOffsetForDebug() {
        float bottomOffset = getTabletBottomOffset();
        // Writes only GameUtils.bottomOffsetForDebug.
        GameUtils.setBottomOffsetForDebug(bottomOffset);
    }

}
