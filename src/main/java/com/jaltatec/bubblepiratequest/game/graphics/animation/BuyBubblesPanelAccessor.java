/*
 * Lets the tween engine move a buy-bubbles button by its center, on x, y or both;
 * BuyBubblesAnimation's timeline uses these codes.
 */
package com.jaltatec.bubblepiratequest.game.graphics.animation;

import aurelienribon.tweenengine.TweenAccessor;

import com.jaltatec.bubblepiratequest.game.controls.BuyBubblesButton;

public class BuyBubblesPanelAccessor implements TweenAccessor<BuyBubblesButton> {

    /**
     * The codes only need to differ within this accessor, since the engine passes them back
     * unchanged.
     */
    public static final int MOVE_CENTER_X = 1;
    public static final int MOVE_CENTER_Y = 2;
    public static final int MOVE_CENTER_XY = 3;

    @Override
    public int getValues(BuyBubblesButton target, int tweenType, float[] returnValues) {
        // Returns how many slots of returnValues were filled, 1 for one axis and 2 for both, which
        // tells the engine how many values to interpolate.
        int numValues = -1;
        switch (tweenType) {
            case MOVE_CENTER_X:
                returnValues[0] = target.getCenterX();
                numValues = 1;
                break;
            case MOVE_CENTER_Y:
                returnValues[0] = target.getCenterY();
                numValues = 1;
                break;
            case MOVE_CENTER_XY:
                returnValues[0] = target.getCenterX();
                returnValues[1] = target.getCenterY();
                numValues = 2;
                break;
            default:
                throw new IllegalArgumentException("No such tween type for accessor!");
        }
        return numValues;
    }

    @Override
    public void setValues(BuyBubblesButton target, int tweenType, float[] newValues) {
        // A null target is skipped for the known types, but an unknown type throws even when the
        // target is null.
        switch (tweenType) {
            case MOVE_CENTER_X:
                if (target != null)
                    target.setCenterX(newValues[0]);
                break;
            case MOVE_CENTER_Y:
                if (target != null)
                    target.setCenterY(newValues[0]);
                break;
            case MOVE_CENTER_XY:
                if (target != null) {
                    target.setCenterX(newValues[0]);
                    target.setCenterY(newValues[1]);
                }
                break;
            default:
                throw new IllegalArgumentException("No such tween type for accessor!");
        }
    }
}
