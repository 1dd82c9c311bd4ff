package com.jaltatec.bubblejourney.utils;

import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.jaltatec.bubblepiratequest.interfaces.ITabletManager;
import com.jaltatec.bubblepiratequest.utils.GameUtils;

/**
 * The Android twin of DesktopTabletManager: the game fills the whole window, so there are no
 * insets and both offsets are 0; the screen size is read from the default display.
 */
public class TabletManager implements ITabletManager {
    private WindowManager windowManager;

    public TabletManager(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    @Override
    public float getPhoneRightOffset() {
        return 0f;
    }

    @Override
    public void savePhoneRightOffset() {
        GameUtils.setRightOffset(getPhoneRightOffset());
    }

    @Override
    public float getTabletBottomOffset() {
        return 0f;
    }

    @Override
    public void saveTabletBottomOffset() {
        GameUtils.setBottomOffset(getTabletBottomOffset());
    }

    @Override
    public void savePhoneRightOffsetForDebug() {
        GameUtils.setRightOffsetForDebug(getPhoneRightOffset());
    }

    @Override
    public void saveTabletBottomOffsetForDebug() {
        GameUtils.setBottomOffsetForDebug(getTabletBottomOffset());
    }

    private DisplayMetrics getMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public int getScreenOrigWidth() {
        return getMetrics().widthPixels;
    }

    public int getScreenOrigHeight() {
        return getMetrics().heightPixels;
    }

    /**
     * The window manager is not used after the size has been read.
     */
    public void dispose() {
        windowManager = null;
    }
}
