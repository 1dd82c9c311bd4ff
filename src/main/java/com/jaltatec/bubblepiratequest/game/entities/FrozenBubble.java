/*
 * Draws a colored bubble covered by a frozen overlay until a neighbour's activation unfreezes it.
 * Unfreezing happens once. It sets the unfrozen and mistable flags, starts a one-second ten-frame
 * animation, plays a sound and notifies the events listener. The animation is drawn and advanced
 * only while the bubble has no physics body. The overlay is larger than the bubble, so view
 * positioning offsets the overlay and animation by fixed deltas. Frozen bubbles count for chaining
 * only once unfrozen.
 */
package com.jaltatec.bubblepiratequest.game.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jaltatec.bubblepiratequest.game.graphics.GraphicHepler;

public class FrozenBubble extends Bubble {

    private final float UNFREEZING_ANIMATION_DURATION = 1.0f;
    private final int ANIMATION_FRAMES_COLS = 10;
    private final int ANIMATION_FRAMES_ROWS = 1;

    private Animation unfreezeAnimation;

    private Sprite originSprite;
    private Sprite frozenSprite;
    private Sprite unfreezeAnimationKeyFrame;

    private TextureRegion[] unfreezingAnimationFrames;
    private float frozenSpriteDeltaX;
    private float frozenSpriteDeltaY;

    // "Unfreezing" animation playing
    private boolean playAnimation;
    private float stateTime;
    private boolean unfrozen;

    public FrozenBubble(TextureRegion ordinaryTexture, TextureRegion frozenTexture, TextureRegion animationsTexture, BubbleColor color) {
        super(false, color);
        unfreezingAnimationFrames = GraphicHepler.splitTexturesToFrames(animationsTexture, ANIMATION_FRAMES_ROWS, ANIMATION_FRAMES_COLS);
        // Initialize origin bubble texture
        originSprite = new Sprite(ordinaryTexture);
        originSprite.setSize(viewWidth, viewHeight);
        originSprite.setOrigin(viewRadius, viewRadius);
        // Initialize frozen bubble texture
        frozenSprite = new Sprite(frozenTexture);
        // The overlay keeps its texture's proportions, scaled by scaleRatio, so unlike the origin
        // sprite it is not forced to the view size.
        frozenSprite.setSize(frozenSprite.getWidth() * scaleRatio, frozenSprite.getHeight() * scaleRatio);
        frozenSprite.setOrigin(frozenSprite.getWidth() / 2, frozenSprite.getHeight() / 2);
        // For an origin 40 high and wide and an overlay 50 × 50: deltaY = 10 and deltaX = 5.
        // onViewPositionChanged centers the overlay horizontally and aligns its top with the
        // bubble's top.
        frozenSpriteDeltaY = (frozenSprite.getHeight() - originSprite.getHeight());
        frozenSpriteDeltaX = (frozenSprite.getWidth() - originSprite.getWidth()) / 2;
        // Initialize frozen animation
        unfreezeAnimationKeyFrame = new Sprite(unfreezingAnimationFrames[0]);
        unfreezeAnimationKeyFrame.setSize(unfreezeAnimationKeyFrame.getWidth() * scaleRatio, unfreezeAnimationKeyFrame.getHeight() * scaleRatio);
        unfreezeAnimationKeyFrame.setOrigin(unfreezeAnimationKeyFrame.getWidth() / 2, unfreezeAnimationKeyFrame.getHeight() / 2);
    }

    /**
     * Each of the 10 frames lasts 1.0 / 10 = 0.1 s.
     */
    private Animation setupUnfreezingAnimation() {
        stateTime = 0f;
        return new Animation(UNFREEZING_ANIMATION_DURATION / unfreezingAnimationFrames.length, unfreezingAnimationFrames);
    }

    @Override
    public void render(SpriteBatch spriteBatch) {
        originSprite.draw(spriteBatch);
        if (!unfrozen) {
            frozenSprite.draw(spriteBatch);
        } else if (unfrozen && playAnimation && body == null) {
            unfreezeAnimationKeyFrame.setRegion(unfreezeAnimation.getKeyFrame(stateTime, false));
            unfreezeAnimationKeyFrame.draw(spriteBatch);

            // stateTime grows only inside this branch, so while a body exists the animation stays
            // paused rather than finishing.
            stateTime += Gdx.graphics.getDeltaTime();

            if (unfreezeAnimation.isAnimationFinished(stateTime)) {
                playAnimation = false;
            }
        }

        super.postRender();
    }

    @Override
    public void onViewPositionChanged(float posX, float posY) {
        originSprite.setPosition(posX, posY);
        frozenSprite.setPosition(posX - frozenSpriteDeltaX, posY - frozenSpriteDeltaY);
        unfreezeAnimationKeyFrame.setPosition(posX - frozenSpriteDeltaX, posY - frozenSpriteDeltaY);
    }

    @Override
    public void gameStepOver() {
    }

    @Override
    public void onRotateView(float localAngle) {
    }

    @Override
    public void onNeighbourActivated() {
        // The guard makes unfreezing a one-time event; later neighbour activations do nothing.
        if (!unfrozen) {
            unfrozen = true;
            mistable = true;
            playAnimation = true;
            unfreezeAnimation = setupUnfreezingAnimation();

            // play unfreezing sound
            soundManager.bubbleDefreeze();
            bubbleEventsListener.onFrozenBubbleUnfreeze();
        }
    }

    @Override
    public void dispose() {
        originSprite = null;
        frozenSprite = null;
        unfreezeAnimationKeyFrame = null;

        unfreezeAnimation = null;
        unfreezingAnimationFrames = null;
    }

    @Override
    public void onBodyCreated() {
    }

    @Override
    public boolean canChainWith(Bubble other) {
        if (other instanceof OrdinaryBubble) {
            return other.getColor().equals(this.color);
        } else if (other instanceof EyeBubble) {
            return other.getColor().equals(this.color);
        } else if (other instanceof OctopusBubble) {
            return other.getColor().equals(this.color);
        } else if (other instanceof FrozenBubble) {
            return ((FrozenBubble) other).isUnfrozen() && other.getColor().equals(this.color);
        }
        return false;
    }

    public boolean isUnfrozen() {
        return unfrozen;
    }

    @Override
    public void onBubbleBodyPositionUpdated() {
        this.currentBodyCenter = body.getWorldPoint(body.getLocalCenter());

        viewX = currentBodyCenter.x - viewRadius;
        viewY = currentBodyCenter.y - viewRadius;

        // The body angle is converted from radians to degrees; the animation sprite is not moved
        // or rotated here.
        originSprite.setRotation((float) Math.toDegrees(body.getAngle()));
        frozenSprite.setRotation((float) Math.toDegrees(body.getAngle()));

        originSprite.setPosition(viewX, viewY);
        // This uses half of each delta: with deltas 5 and 10, the overlay is placed 2.5 left of
        // and 5 below the bubble corner.
        frozenSprite.setPosition(viewX - frozenSpriteDeltaX / 2, viewY - frozenSpriteDeltaY / 2);
    }
}
