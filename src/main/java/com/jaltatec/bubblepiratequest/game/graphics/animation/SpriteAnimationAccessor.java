/*
 * Maps the tween types the animations use to Sprite properties so the tween engine can interpolate
 * them. getValues copies current values into the engine's array and returns how many it filled,
 * and setValues writes interpolated values back. Each type reads and writes the same number of
 * values, one or two.
 */
package com.jaltatec.bubblepiratequest.game.graphics.animation;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteAnimationAccessor implements TweenAccessor<Sprite> {

    /**
     * MOVE_XY works on the bottom-left corner; the two MOVE_CENTER types work on the center, so a
     * sprite can be centered without the caller knowing its size.
     */
    public static final int MOVE_XY = 1;
    public static final int SCALE_XY = 2;
    public static final int OPACITY = 3;
    public static final int ROTATION = 4;
    public static final int MOVE_CENTER_XY = 5;
    public static final int MOVE_CENTER_X = 6;

    @Override
    public int getValues(Sprite target, int tweenType, float[] returnValues) {
        // Unknown types report 0 values; setValues ignores them too.
        int returnSize = 0;
        
        switch (tweenType) {
        case MOVE_XY:
            returnValues[0] = target.getX();
            returnValues[1] = target.getY();
            returnSize = 2;
            break;
        case MOVE_CENTER_XY:
            // Center is corner plus half of getWidth or getHeight, with scale not counted: x = 100
            // and width 50 give 125.
            returnValues[0] = target.getX() + target.getWidth() / 2;
            returnValues[1] = target.getY() + target.getHeight() / 2;
            returnSize = 2;            
            break;
        case MOVE_CENTER_X:
            returnValues[0] = target.getX() + target.getWidth() / 2;
            returnSize = 1;
            break;
        case SCALE_XY:
            returnValues[0] = target.getScaleX();
            returnValues[1] = target.getScaleY();
            returnSize = 2;
            break;
        case ROTATION:
            returnValues[0] = target.getRotation();
            returnSize = 1;
            break;
        case OPACITY:
            returnValues[0] = target.getColor().a;
            returnSize = 1;
            break;
        default:
            break;
        }
        return returnSize;
    }

    @Override
    public void setValues(Sprite target, int tweenType, float[] newValues) {
        
        // Null targets are skipped in every known type.
        switch (tweenType) {
        case MOVE_XY:
            if (target != null) {
                target.setX(newValues[0]);
                target.setY(newValues[1]);                
            }
            break;
        case MOVE_CENTER_XY: 
            if (target != null) {
                // Subtracting half the size reverses the getter, so center 125 with width 50 puts
                // x at 100.
                target.setX(newValues[0] - target.getWidth() / 2);
                target.setY(newValues[1] - target.getHeight() / 2);                
            }
            break;
        case MOVE_CENTER_X:
            if (target != null) {
                target.setX(newValues[0] - target.getWidth() / 2);
            }    
            break;
        case SCALE_XY:
            if (target != null) {
                target.setScale(newValues[0], newValues[1]);                
            }
            break;
        case ROTATION:
            if (target != null) {
                target.setRotation(newValues[0]);                
            }
            break;
        case OPACITY:
            if (target != null) {
                // Only alpha changes; r, g and b are kept, and the color is passed back through
                // setColor to apply it.
                Color c = target.getColor();
                c.set(c.r, c.g, c.b, newValues[0]);
                target.setColor(c);
            }
            break;
        default:
            break;
        }
    }

}
