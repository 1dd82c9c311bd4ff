/*
 * Lets the Universal Tween Engine animate a libGDX Sprite's position, centre, scale, opacity and
 * rotation. The engine calls getValues to read the start values for a tween type, interpolates
 * them, and calls setValues with each new set of values. For every type, the number of values
 * getValues returns must match the number setValues reads.
 */
package com.jaltatec.bubblejourney.slot;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteAnimationAccessor implements TweenAccessor<Sprite> {

    /**
     * Tween type ids passed to Tween.to; each one must be distinct and handled in both switches
     * below.
     */
    public static final int MOVE_XY = 1;
    public static final int MOVE_Y = 8;
    public static final int MOVE_X = 7;
    public static final int MOVE_CENTER_XY = 5;
    public static final int MOVE_CENTER_X = 6;
    public static final int MOVE_CENTER_Y = 9;
    public static final int SCALE_XY = 2;
    public static final int OPACITY = 3;
    public static final int ROTATION = 4;

    @Override
    public int getValues(Sprite target, int tweenType, float[] returnValues) {

        // The return value tells the engine how many entries of returnValues hold data; types with
        // two axes return 2.
        switch (tweenType) {
            case MOVE_XY: {
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                return 2;
            }
            case SCALE_XY: {
                returnValues[0] = target.getScaleX();
                returnValues[1] = target.getScaleY();
                return 2;
            }
            // Only the alpha channel is tweened; the colour channels stay unchanged.
            case OPACITY: {
                returnValues[0] = target.getColor().a;
                return 1;
            }
            case ROTATION: {
                returnValues[0] = target.getRotation();
                return 1;
            }
            // The centre is the bottom-left corner plus half the size, e.g. x=10 and width 40 give
            // 30.
            case MOVE_CENTER_XY: {
                returnValues[0] = target.getX() + target.getWidth() / 2;
                returnValues[1] = target.getY() + target.getHeight() / 2;
                return 2;
            }
            case MOVE_CENTER_X: {
                returnValues[0] = target.getX() + target.getWidth() / 2;
                return 1;
            }
            case MOVE_CENTER_Y: {
                returnValues[0] = target.getY() + target.getHeight() / 2;
                return 1;
            }
            case MOVE_X: {
                returnValues[0] = target.getX();
                return 1;
            }
            case MOVE_Y: {
                returnValues[0] = target.getY();
                return 1;
            }
            default:
                // An unknown type reports zero values, so there is nothing to interpolate.
                return 0;
        }
    }

    @Override
    public void setValues(Sprite target, int tweenType, float[] newValues) {
        switch (tweenType) {
            // Both full-position types round to whole pixels, while the single-axis types keep
            // fractional positions.
            case MOVE_XY: {
                if (target != null) {
                    target.setX((int) newValues[0]);
                    target.setY((int) newValues[1]);
                }
                break;
            }
            case SCALE_XY: {
                if (target != null) {
                    target.setScale(newValues[0], newValues[1]);
                }
                break;
            }
            case OPACITY: {
                if (target != null) {
                    Color c = target.getColor();
                    c.set(c.r, c.g, c.b, newValues[0]);
                    // Writes the colour back so the sprite's vertex colours take the new alpha.
                    target.setColor(c);
                }
                break;
            }
            case ROTATION: {
                if (target != null) {
                    target.setRotation(newValues[0]);
                }
                break;
            }
            case MOVE_CENTER_XY: {
                if (target != null) {
                    // Turns the tweened centre back into a corner: centre 50 with width 40 puts x
                    // at 30.
                    target.setX((int) (newValues[0] - target.getWidth() / 2));
                    target.setY((int) (newValues[1] - target.getHeight() / 2));
                }
                break;
            }
            case MOVE_CENTER_X: {
                if (target != null) {
                    target.setX(newValues[0] - target.getWidth() / 2);
                }
                break;
            }
            case MOVE_X: {
                if (target != null) {
                    target.setX(newValues[0]);
                }
                break;
            }
            case MOVE_Y: {
                if (target != null) {
                    target.setY(newValues[0]);
                }
                break;
            }
            case MOVE_CENTER_Y: {
                if (target != null) {
                    // An unknown type, or a null target in any case, leaves the sprite untouched.
                    target.setY(newValues[0] - target.getHeight() / 2);
                }
                break;
            }
        }
    }
}
