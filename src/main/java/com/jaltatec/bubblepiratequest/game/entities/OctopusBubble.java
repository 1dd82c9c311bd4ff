/*
 * Draws an octopus bubble as one sprite that follows its physics body. When it bursts, it tells
 * the bubble listener and plays its own destroy sound. It can chain only with bubbles of the same
 * color, and only if they are ordinary, eye or octopus bubbles, or frozen bubbles that are
 * unfrozen.
 */
package com.jaltatec.bubblepiratequest.game.entities;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class OctopusBubble extends Bubble {

    private Sprite sprite;

    public OctopusBubble(TextureRegion bubbleTexture, BubbleColor bubbleColor) {
        super(false, bubbleColor);

        // The sprite takes the bubble's view size and pivots at (viewRadius, viewRadius), so
        // rotation turns it about that point.
        sprite = new Sprite(bubbleTexture);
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
        // The sprite corner is the body center minus the radius. Box2D gives the body angle in
        // radians, so it is converted to degrees for the sprite.
        currentBodyCenter = body.getWorldPoint(body.getLocalCenter()); // current body center
        viewX = currentBodyCenter.x - viewRadius; //set sprite x position
        viewY = currentBodyCenter.y - viewRadius;//set sprite y position

        sprite.setPosition(viewX, viewY);
        sprite.setRotation((float) Math.toDegrees(body.getAngle()));
    }

    @Override
    public void onViewPositionChanged(float viewX, float viewY) {
        sprite.setPosition(viewX, viewY);
    }

    @Override
    public void onRotateView(float bodyAngle) { //do nothing. Sprite rotating with fixture
    }

    @Override
    public void onNeighbourActivated() {
    }

    @Override
    public void dispose() {
        sprite = null;
    }

    @Override
    public void onBubbleBangs() {
        super.onBubbleBangs();
        // The listener is told only after the base burst handling has run.
        bubbleEventsListener.onOctopusBubbleDestroyed(this);
        soundManager.octopusBubbleDestroy();
    }

    @Override
    public void gameStepOver() {
    }

    @Override
    public boolean canChainWith(Bubble bubble) {
        // Ordinary, eye and octopus bubbles match on color alone. A frozen bubble matches only
        // when isUnfrozen is true and the colors are equal. Any other type gives false.
        return (bubble instanceof OrdinaryBubble) ? bubble.getColor().equals(color) : (bubble instanceof EyeBubble) ? bubble.getColor().equals(color) : (bubble instanceof OctopusBubble) ? bubble.getColor().equals(color) : false || (bubble instanceof FrozenBubble) ? (((FrozenBubble) bubble).isUnfrozen()) ? bubble.getColor().equals(color) : false : false;
    }

    @Override
    public void onBodyCreated() {
    }
}
