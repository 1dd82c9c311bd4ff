/*
 * Draws an arrow sprite that slides back and forth left of a given bubble position, one unit per
 * render call, between a right and a left bound. The bounds come either from the first constructor
 * or from setAnimationParams.
 */
package com.jaltatec.bubblepiratequest.game.graphics.animation;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class AnimatedArrow {

    private static final float STEP = 1.0f;

    private static final float EPS = 1.0f;

    private Sprite sprite;

    private boolean moveForward;
    private float rightX;
    private float leftX;


    /**
     * Puts the arrow's right edge at lastBubblePosition.x and centers it on its y; e.g. width 40,
     * x 300 and delta 20 give rightX 260 and leftX 240, with the arrow starting at 260.
     */
    public AnimatedArrow(TextureRegion region, Vector2 lastBubblePosition, float delta) {

        sprite = new Sprite(region);

        float arrowWidth = sprite.getWidth();
        float arrowHeight = sprite.getHeight();

        rightX = lastBubblePosition.x - arrowWidth;
        leftX = rightX - delta;
        sprite.setPosition(rightX, lastBubblePosition.y - arrowHeight / 2f);
    }

    /**
     * Leaves both bounds at zero, so setAnimationParams must be called before render to give the
     * arrow a range.
     */
    public AnimatedArrow(TextureRegion region) {
        sprite = new Sprite(region);
    }

    /**
     * Sets position animation parameters
     * @param newLastBubblePosition - position the arrow's right edge and vertical center are placed at
     * @param delta - left-right animation delta
     */
    public void setAnimationParams(Vector2 newLastBubblePosition, final float delta) {
        rightX = newLastBubblePosition.x - sprite.getWidth();
        leftX = rightX - delta;
        sprite.setPosition(rightX, newLastBubblePosition.y - sprite.getHeight() / 2f);
    }

    public void render(SpriteBatch batch) {
        // moveForward starts false, so the arrow first moves left from rightX; direction flips
        // only when the new x lands strictly within EPS of a bound, e.g. stepping from 241 to 240
        // with leftX 240.
        float dx = moveForward ? STEP : -STEP;
        float currentX = sprite.getX() + dx;

        if (Math.abs(currentX - rightX) < EPS)
            moveForward = false;
        else if (Math.abs(currentX - leftX) < EPS)
            moveForward = true;

        sprite.setX(currentX);
        sprite.draw(batch);
    }
}
