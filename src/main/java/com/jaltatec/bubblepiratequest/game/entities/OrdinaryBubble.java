/*
 * Draws a plain colored bubble as one sprite that follows its physics body. It can chain with
 * same-colored ordinary, eye and octopus bubbles, and with frozen bubbles once they are unfrozen.
 * Unlike the octopus bubble, it passes true to the base constructor and applies angles given to
 * onRotateView.
 */
package com.jaltatec.bubblepiratequest.game.entities;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class OrdinaryBubble extends Bubble {

    private Sprite sprite;

    public OrdinaryBubble(TextureRegion bubbleSprite, BubbleColor color) {
        super(true, color);

        // The sprite is sized to the bubble's view size and pivots at (viewRadius, viewRadius) for
        // rotation.
        sprite = new Sprite(bubbleSprite);
        sprite.setSize(viewWidth, viewHeight);
        sprite.setOrigin(viewRadius, viewRadius);
    }

    @Override
    public void render(SpriteBatch spriteBatch) {
        sprite.draw(spriteBatch);
        super.postRender();
    }

    @Override
    public void onBubbleBodyPositionUpdated() {
        // The sprite corner is the body center minus the radius. The body angle is converted from
        // radians to degrees before it is set on the sprite.
        currentBodyCenter = body.getWorldPoint(body.getLocalCenter()); // current body center
        viewX = currentBodyCenter.x - viewRadius; //set sprite x position
        viewY = currentBodyCenter.y - viewRadius;//set sprite y position
        sprite.setRotation((float) Math.toDegrees(body.getAngle()));
        sprite.setPosition(viewX, viewY);
    }

    @Override
    public void onViewPositionChanged(float viewX, float viewY) {
        sprite.setPosition(viewX, viewY);
    }

    @Override
    public void onRotateView(float bodyAngle) {
        // The angle is passed to the sprite as given, with no conversion.
        sprite.setRotation(bodyAngle);
    }

    @Override
    public void onNeighbourActivated() {
    }

    @Override
    public void gameStepOver() {
    }

    @Override
    public void onBodyCreated() {
    }

    @Override
    public void dispose() {
        sprite = null;
    }

    @Override
    public boolean canChainWith(Bubble bubble) {
        // The other bubble's color must equal this one's. A frozen bubble must also be unfrozen,
        // and any other type gives false.
        return (bubble instanceof OrdinaryBubble) ? bubble.getColor().equals(color) : (bubble instanceof EyeBubble) ? bubble.getColor().equals(color) : (bubble instanceof OctopusBubble) ? bubble.getColor().equals(color) : false || (bubble instanceof FrozenBubble) ? (((FrozenBubble) bubble).isUnfrozen()) ? bubble.getColor().equals(color) : false : false;
    }
}
