/*
 * Lets the tween engine move a bubble by its center: values pass between the center and the
 * bubble's stored view coordinates by adding or subtracting the view radius.
 */
package com.jaltatec.bubblepiratequest.game.graphics.animation;

import aurelienribon.tweenengine.TweenAccessor;

import com.jaltatec.bubblepiratequest.game.entities.Bubble;

public class BubbleAnimationAccessor implements TweenAccessor<Bubble> {

    public static final int MOVE_CENTER_XY = 0;

    @Override
    public int getValues(Bubble target, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case MOVE_CENTER_XY:
                // E.g. viewX 100 with radius 16 gives center x 116; setValues subtracts the radius
                // again, so tweening to 116 puts viewX back at 100.
                returnValues[0] = target.getViewX() + Bubble.getViewRadius();
                returnValues[1] = target.getViewY() + Bubble.getViewRadius();
                return 2;
            default:
                throw new IllegalArgumentException("Undefined tween type = " + tweenType);
        }
    }

    @Override
    public void setValues(Bubble target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case MOVE_CENTER_XY: {
                // A null target is ignored instead of raising an exception, but an unknown tween
                // type still throws.
                if (target != null) {
                    target.setViewCoords(newValues[0] - Bubble.getViewRadius(),
                            newValues[1] - Bubble.getViewRadius());
                }
                break;
            }
            default:
                throw new IllegalArgumentException("Undefined tween type = " + tweenType);
        }
    }
}
