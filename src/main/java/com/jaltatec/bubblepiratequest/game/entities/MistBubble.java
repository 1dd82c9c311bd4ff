/*
 * Draws a mist bubble as a base sprite with two looping overlays, a cloud and a lightning
 * animation, both centred on the bubble and turned with its physics body. Each game step adds to a
 * counter, and on every mistSpeed-th step a bubble that is not infected calls onMistExtends on its
 * events listener and plays the mist sound. An infected bubble never spreads by itself;
 * setInfected can change that flag later.
 */
package com.jaltatec.bubblepiratequest.game.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.jaltatec.bubblepiratequest.game.graphics.GraphicHepler;
import com.jaltatec.bubblepiratequest.game.physics.WorldConverter;

public class MistBubble extends Bubble {
    private final float CLOUD_ANIMATION_CYCLE_SECONDS = 5f;
    private final float LIGHTING_ANIMATION_CYCLE_SECONDS = 2f;
    private final int CLOUD_ANIMATION_COLS = 10;
    private final int CLOUD_ANIMATION_ROWS = 10;
    private final int LIGHTING_ANIMATION_COLS = 6;
    private final int LIGHTING_ANIMATION_ROWS = 4;
    private int mistSpeed;
    private Sprite sprite;
    private Sprite cloudKeyFrame;
    private Sprite lightingKeyFrame;
    private Animation cloudAnimation;
    private Animation lightingAnimation;
    private float stateTime;
    private int gameStepsOver;
    private boolean infected;

    public MistBubble(TextureRegion texture, TextureRegion animationTexture, TextureRegion lightingTexture, BubbleColor color, int mistSpeed, boolean infected) {
        super(false, color);
        // A speed of 0 becomes 1 so the modulo in gameStepOver never divides by zero; a bubble
        // created with 0 and not infected therefore extends every step.
        this.mistSpeed = (mistSpeed == 0) ? 1 : mistSpeed;
        this.infected = infected;

        // prepareAnimation divides the cycle by the frame count, so cloud frames last 5 / (10 *
        // 10) = 0.05 s and lightning frames 2 / (4 * 6) ≈ 0.083 s.
        cloudAnimation = prepareAnimation(animationTexture, CLOUD_ANIMATION_COLS, CLOUD_ANIMATION_ROWS, CLOUD_ANIMATION_CYCLE_SECONDS);
        lightingAnimation = prepareAnimation(lightingTexture, LIGHTING_ANIMATION_ROWS, LIGHTING_ANIMATION_COLS, LIGHTING_ANIMATION_CYCLE_SECONDS);

        sprite = new Sprite(texture);
        sprite.setSize(viewWidth, viewHeight);
        sprite.setOrigin(viewRadius, viewRadius);

        cloudKeyFrame = new Sprite();
        // The overlay size comes from the current key frame's pixel size converted to world units;
        // the sprite gets no region until render or onBubbleBodyPositionUpdated sets one.
        float correctedWidth = WorldConverter.convertToWorld(cloudAnimation.getKeyFrame(Gdx.graphics.getDeltaTime(), true).getRegionWidth());
        float correctedHeight = WorldConverter.convertToWorld(cloudAnimation.getKeyFrame(Gdx.graphics.getDeltaTime(), true).getRegionHeight());
        cloudKeyFrame.setSize(correctedWidth, correctedHeight);
        cloudKeyFrame.setOrigin(correctedWidth / 2f, correctedHeight / 2f);

        lightingKeyFrame = new Sprite();
        correctedWidth = WorldConverter.convertToWorld(lightingAnimation.getKeyFrame(Gdx.graphics.getDeltaTime(), true).getRegionWidth());
        correctedHeight = WorldConverter.convertToWorld(lightingAnimation.getKeyFrame(Gdx.graphics.getDeltaTime(), true).getRegionHeight());
        lightingKeyFrame.setSize(correctedWidth, correctedHeight);
        lightingKeyFrame.setOrigin(correctedWidth / 2f, correctedHeight / 2f);
    }

    private Animation prepareAnimation(TextureRegion texture, int rows, int cols, float animationCycle) {
        TextureRegion[] frames = GraphicHepler.splitTexturesToFrames(texture, rows, cols);

        return new Animation(animationCycle / (cols * rows), frames);
    }

    @Override
    public void render(SpriteBatch batch) {
        // stateTime adds up real frame time, and the looping flag wraps it, so both overlays keep
        // cycling for the bubble's lifetime.
        stateTime += Gdx.graphics.getDeltaTime();

        // The base sprite is drawn first, then the cloud, then the lightning, so the lightning
        // ends up on top.
        sprite.draw(batch);

        cloudKeyFrame.setRegion(cloudAnimation.getKeyFrame(stateTime, true));
        cloudKeyFrame.draw(batch);

        lightingKeyFrame.setRegion(lightingAnimation.getKeyFrame(stateTime, true));
        lightingKeyFrame.draw(batch);

        super.postRender();
    }

    @Override
    public void onViewPositionChanged(float x, float y) {
        sprite.setPosition(x, y);

        Vector2 center = super.getBubbleCenter();
        // Overlays are centred on the bubble centre instead of placed at x and y, because their
        // size can differ from the bubble's.
        cloudKeyFrame.setPosition(center.x - cloudKeyFrame.getWidth() / 2, center.y - cloudKeyFrame.getHeight() / 2);
        lightingKeyFrame.setPosition(center.x - lightingKeyFrame.getWidth() / 2, center.y - lightingKeyFrame.getHeight() / 2);
    }

    @Override
    public void onRotateView(float degrees) {

    }

    @Override
    public void gameStepOver() {
        gameStepsOver++;
        // E.g. with mistSpeed 3 the bubble extends on steps 3, 6 and 9. The counter keeps rising
        // while infected, so clearing the flag resumes spreading at the next multiple.
        if (!infected && gameStepsOver % mistSpeed == 0) {
            bubbleEventsListener.onMistExtends(this);
            soundManager.mistExtended();
        }
    }

    @Override
    public void onNeighbourActivated() {

    }

    @Override
    public void dispose() {
        // Drops references only; the texture regions themselves are not released here.
        sprite = null;

        cloudKeyFrame = null;
        lightingKeyFrame = null;
        cloudAnimation = null;
        lightingAnimation = null;
    }

    @Override
    public void onBodyCreated() {

    }

    public boolean isInfected() {
        return infected;
    }

    public void setInfected(boolean infected) {
        this.infected = infected;
    }

    @Override
    public boolean canChainWith(Bubble bubble) {
        return false;
    }

    @Override
    public void onBubbleBodyPositionUpdated() {
        // The base sprite's corner is the body centre minus the radius, while each overlay is
        // offset by half its own size so it stays centred.
        currentBodyCenter = body.getWorldPoint(body.getLocalCenter());

        viewX = currentBodyCenter.x - viewRadius;
        viewY = currentBodyCenter.y - viewRadius;
        sprite.setPosition(viewX, viewY);

        sprite.setRotation((float) Math.toDegrees(body.getAngle()));

        cloudKeyFrame.setRegion(cloudAnimation.getKeyFrame(stateTime, true));
        cloudKeyFrame.setPosition(currentBodyCenter.x - cloudKeyFrame.getWidth() / 2, currentBodyCenter.y - cloudKeyFrame.getHeight() / 2);
        cloudKeyFrame.setRotation((float) Math.toDegrees(body.getAngle()));

        lightingKeyFrame.setRegion(lightingAnimation.getKeyFrame(stateTime, true));
        lightingKeyFrame.setPosition(currentBodyCenter.x - lightingKeyFrame.getWidth() / 2, currentBodyCenter.y - lightingKeyFrame.getHeight() / 2);
        lightingKeyFrame.setRotation((float) Math.toDegrees(body.getAngle()));
    }
}
