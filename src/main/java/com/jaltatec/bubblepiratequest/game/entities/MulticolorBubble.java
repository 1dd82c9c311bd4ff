/*
 * Renders a bubble of colour MULTICOLOR as one looping 100-frame animation sized to the bubble and
 * turned with its physics body. It ignores game steps and neighbour events, and canChainWith
 * returns true for any bubble.
 */
package com.jaltatec.bubblepiratequest.game.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jaltatec.bubblepiratequest.game.graphics.GraphicHepler;

public class MulticolorBubble extends Bubble {
    private final float ANIMATION_CYCLE_SECONDS = 5f;
    private final int ANIMATION_FRAMES_COLS = 10;
    private final int ANIMATION_FRAMES_ROWS = 10;
    private Animation animation;
    private Sprite keyFrame;
    private float stateTime;

    public MulticolorBubble(TextureRegion region) {
        super(false, BubbleColor.MULTICOLOR);

        animation = prepareAnimation(region);

        keyFrame = new Sprite();
        keyFrame.setSize(viewWidth, viewHeight);
        keyFrame.setOrigin(viewRadius, viewRadius);
    }

    private Animation prepareAnimation(TextureRegion texture) {
        TextureRegion[] frames = GraphicHepler.splitTexturesToFrames(texture, ANIMATION_FRAMES_COLS, ANIMATION_FRAMES_ROWS);

        // 5 s spread over 10 * 10 frames gives 0.05 s per frame.
        return new Animation(ANIMATION_CYCLE_SECONDS / (ANIMATION_FRAMES_COLS * ANIMATION_FRAMES_ROWS), frames);
    }

    @Override
    public void render(SpriteBatch batch) {
        stateTime += Gdx.graphics.getDeltaTime();

        keyFrame.setRegion(animation.getKeyFrame(stateTime, true));
        keyFrame.draw(batch);

        super.postRender();
    }

    @Override
    public void onViewPositionChanged(float x, float y) {
        // Uses the stored viewX and viewY fields, not the x and y arguments.
        keyFrame.setPosition(viewX, viewY);
    }

    @Override
    public void onRotateView(float degrees) {

    }

    @Override
    public void gameStepOver() {

    }

    @Override
    public void onNeighbourActivated() {

    }

    @Override
    public void dispose() {
        animation = null;
        keyFrame = null;
    }

    @Override
    public void onBodyCreated() {

    }

    @Override
    public boolean canChainWith(Bubble bubble) {
        // Accepts every bubble, the opposite of MistBubble, which accepts none.
        return true;
    }

    @Override
    public void onBubbleBodyPositionUpdated() {
        // The corner is the body centre minus the radius, and the rotation is the body angle
        // converted to degrees.
        currentBodyCenter = body.getWorldPoint(body.getLocalCenter());

        viewX = currentBodyCenter.x - viewRadius;
        viewY = currentBodyCenter.y - viewRadius;
        keyFrame.setPosition(viewX, viewY);

        keyFrame.setRotation((float) Math.toDegrees(body.getAngle()));
    }
}
