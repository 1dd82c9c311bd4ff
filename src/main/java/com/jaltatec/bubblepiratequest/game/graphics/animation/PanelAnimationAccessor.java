/*
 * Lets the tween engine animate a SettingsPanel's left-bottom corner x; POSITION_X is the only
 * supported tween type.
 */
package com.jaltatec.bubblepiratequest.game.graphics.animation;

import aurelienribon.tweenengine.TweenAccessor;

import com.jaltatec.bubblepiratequest.game.controls.SettingsPanel;

public class PanelAnimationAccessor implements TweenAccessor<SettingsPanel> {

    public static final int POSITION_X = 1;

    @Override
    public int getValues(SettingsPanel target, int tweenType, float[] returnValues) {
        // Unknown types return -1 as the value count, while setValues throws for them; only
        // POSITION_X fills one value.
        int returnSize = -1;

        switch (tweenType) {
        
        case POSITION_X:
            returnValues[0] = target.getLeftBottomCornerX();
            returnSize = 1;
            break;

        default:
            break;
        }
        return returnSize;
    }

    @Override
    public void setValues(SettingsPanel target, int tweenType, float[] newValues) {
        switch (tweenType) {

        case POSITION_X:
            // A null target is skipped rather than written.
            if (target != null) {
                target.setLeftBottomCornerX(newValues[0]);
            }
            break;

        default:
            throw new IllegalArgumentException("No such animation type for");
        }
    }

}
