/*
 * A two-state image button: an up and a down sprite sit at the same position, and the touch
 * handlers choose which one render draws. Callers feed handleTouchDown, then any handleDrag calls,
 * then handleTouchUp. The isPressed flag carried between these calls lets handleTouchUp report a
 * click only when the touch is released inside while pressed. Hit-testing compares touch
 * coordinates directly with x, y, width and height, so callers must pass them in the sprites'
 * coordinate space.
 */
package com.jaltatec.bubblepiratequest.controls;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AnimatedButton {

    private Sprite upState;
    private Sprite downState;
    private Sprite currentSprite;
    protected float x;
    protected float y;
    protected float width;
    protected float height;
    private boolean isPressed;

    public AnimatedButton(Texture upState, Texture downState, int x, int y) {
        this(new TextureRegion(upState), new TextureRegion(downState), x, y);
    }

    public AnimatedButton(TextureRegion upState, TextureRegion downState) {
        this(upState, downState, 0, 0);
    }

    public AnimatedButton(TextureRegion upRegion, TextureRegion downRegion, int x, int y) {
        upState = new Sprite(upRegion);
        upState.setPosition(x, y);
        downState = new Sprite(downRegion);
        downState.setPosition(x, y);
        currentSprite = upState;
        this.x = x;
        this.y = y;
        // Size comes from the up sprite only; the down sprite's size never affects hit-testing.
        width = currentSprite.getWidth();
        height = currentSprite.getHeight();
    }

    public boolean handleTouchDown(int screenX, int screenY) {
        boolean hit = isPointInside(screenX, screenY);
        setButtonStatePressed(hit);
        return isPressed;
    }

    public boolean handleTouchUp(int screenX, int screenY) {
        // A release counts as a click only if it is inside and the button is still pressed; either
        // way the button goes back to up.
        boolean pressed = isPointInside(screenX, screenY) && isPressed;
        setButtonStatePressed(false);
        return pressed;
    }

    private void setButtonStatePressed(boolean pressed) {
        isPressed = pressed;
        currentSprite = pressed ? downState : upState;
    }

    /**
     * Every drag re-evaluates the pressed state, so sliding off releases the button visually and
     * sliding back in presses it again, even if the touch began outside.
     */
    public boolean handleDrag(int screenX, int screenY) {
        boolean methodResult = isPointInside(screenX, screenY);
        setButtonStatePressed(methodResult);
        return methodResult;
    }

    private boolean isPointInside(int screenX, int screenY) {
        // Edges are inclusive: with x=10 and width=50, screenX values of both 10 and 60 hit.
        return (screenX >= x && screenX <= x + width && screenY >= y && screenY <= y + height);
    }

    /**
     * Only the two state sprites move; anything a subclass placed from x and y at construction is
     * not recomputed.
     */
    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
        upState.setPosition(x, y);
        downState.setPosition(x, y);
    }

    public void render(SpriteBatch batch) {
        currentSprite.draw(batch);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /**
     * Disposes the textures behind both states; render afterwards fails because currentSprite is
     * cleared.
     */
    public void dispose() {
        upState.getTexture().dispose();
        downState.getTexture().dispose();
        currentSprite = null;
    }

}
