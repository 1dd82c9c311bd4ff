/*
 * Lets the tween engine animate an amulets panel sideways through one tween type, POSITION_X,
 * which reads and writes the x of the panel's lower-left corner.
 */
package com.jaltatec.bubblepiratequest.game.graphics.animation;

import aurelienribon.tweenengine.TweenAccessor;

import com.jaltatec.bubblepiratequest.game.controls.AmuletsPanel;

public class AmuletPanelAnimationAccessor implements TweenAccessor<AmuletsPanel> {

    /**
     * Tween type code that the engine passes back to getValues and setValues to pick the property
     * to animate.
     */
    public static final int POSITION_X = 1;

    @Override
    public int getValues(final AmuletsPanel target, final int tweenType, final float[] returnValues) {
        // Stays -1 for any other tween type, and nothing is written to returnValues.
        int numValues = -1;
        switch (tweenType) {
            case POSITION_X:
                returnValues[0] = target.getLeftBottomCornerX();
                numValues = 1;
                break;
        }
        return numValues;
    }

    @Override
    public void setValues(final AmuletsPanel target, final int tweenType, final float[] newValues) {
        switch (tweenType) {
            case POSITION_X:
                if (target != null) {
                    target.setLeftBottomCornerX(newValues[0]);
                }
                break;
            default:
                throw new IllegalArgumentException("No such animation type for");
        }
    }
}
