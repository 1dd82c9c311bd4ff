/*
 * Draws a colored bubble under a helmet overlay and periodically plays a helmet animation that
 * gives the bubble a new color partway through. gameStepOver counts game steps and, every
 * blinkInterval steps, arms the animation. render then advances it by the frame delta, swaps the
 * color once past a fixed frame threshold, and returns to the static helmet when it ends. Physics
 * position updates move and rotate the origin and static helmet sprites. Bursting and body
 * creation both notify the events listener. Chaining follows the same color rules as FrozenBubble.
 */
package com.jaltatec.bubblepiratequest.game.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jaltatec.bubblepiratequest.game.graphics.GraphicHepler;

public class EyeBubble extends Bubble {

    private final float ANIMATION_CYCLE_SECONDS = 2.0f;
    private final int ANIMATION_FRAMES_COLS = 4;
    private final int ANIMATION_FRAMES_ROWS = 3;

    private Animation helmetAnimation;
    private TextureRegion[] helmetAnimationFrames;
    private Sprite originSprite;
    private Sprite helmetSprite;
    private Sprite helmetAnimationKeyFrame;

    private boolean playAnimation;
    private float stateTime;
    private boolean colorSwitched;

    private int blinkInterval;
    private int gameStepsOver;

    /**
     * Constructor.
     *
     * @param originTexture ordinary bubble origin
     * @param helmetTexture texture holding the helmet animation frames, laid out in rows and columns
     * @param color         bubble color
     * @param blinkInterval number of game steps between helmet animations (0 is treated as 1)
     */

    public EyeBubble(TextureRegion originTexture, TextureRegion helmetTexture, BubbleColor color, int blinkInterval) {
        super(false, color);
        // A zero interval becomes 1 because gameStepOver takes the step count modulo this value,
        // and modulo zero would throw ArithmeticException.
        this.blinkInterval = (blinkInterval == 0 ? 1 : blinkInterval);
        originSprite = new Sprite(originTexture);
        originSprite.setSize(viewWidth, viewHeight);
        originSprite.setOrigin(viewRadius, viewRadius);
        // Splits the helmet texture into 3 rows × 4 columns, giving 12 frames; the static helmet
        // shows frame 0.
        helmetAnimationFrames = GraphicHepler.splitTexturesToFrames(helmetTexture, ANIMATION_FRAMES_ROWS, ANIMATION_FRAMES_COLS);
        helmetSprite = new Sprite(helmetAnimationFrames[0]);
        helmetSprite.setSize(viewWidth, viewHeight);
        helmetSprite.setOrigin(viewRadius, viewRadius);
        // The animation uses its own sprite, so changing its region never alters the static
        // helmet, which keeps frame 0.
        helmetAnimationKeyFrame = new Sprite(helmetAnimationFrames[0]);
        helmetAnimationKeyFrame.setSize(viewWidth, viewHeight);
        helmetAnimationKeyFrame.setOrigin(viewRadius, viewRadius);
    }

    /**
     * Resets the elapsed time and the color-switch flag so every blink replays from the first
     * frame. Each frame lasts 2.0 / 12 ≈ 0.167 s.
     */
    private Animation setupHelmetAnimation() {
        colorSwitched = false;
        stateTime = 0f;
        return new Animation(ANIMATION_CYCLE_SECONDS / helmetAnimationFrames.length, helmetAnimationFrames);
    }

    @Override
    public void render(SpriteBatch spriteBatch) {
        originSprite.draw(spriteBatch);
        if (!playAnimation) {
            helmetSprite.draw(spriteBatch);
        } else {
            // With looping false, the key frame is clamped to the last frame once stateTime passes
            // the end.
            helmetAnimationKeyFrame.setRegion(helmetAnimation.getKeyFrame(stateTime, false));
            helmetAnimationKeyFrame.draw(spriteBatch);

            // Time advances after drawing, so the first call shows frame 0 at time zero; progress
            // depends on how often render is called.
            stateTime += Gdx.graphics.getDeltaTime();

            // The threshold is frameDuration × (4 + 1) ≈ 0.167 × 5 ≈ 0.83 s, about five frames in.
            // colorSwitched limits the random recolor to one per animation.
            if (stateTime > helmetAnimation.frameDuration * (ANIMATION_FRAMES_COLS + 1) && !colorSwitched) {
                color = bubbleGenerator.getRandomColorNotDublicate();
                originSprite.setRegion(bubbleGenerator.getOrdinaryBubbleTextureRegionByColor(color));
                colorSwitched = true;
            }

            // The animation finishes after 12 × 0.167 = 2 s; after that, render draws the static
            // helmet again.
            if (helmetAnimation.isAnimationFinished(stateTime)) {
                playAnimation = false;
                colorSwitched = false;
            }
        }

        super.postRender();
    }

    @Override
    public void onViewPositionChanged(float posX, float posY) {
        originSprite.setPosition(posX, posY);
        helmetSprite.setPosition(posX, posY);
        helmetAnimationKeyFrame.setPosition(posX, posY);
    }

    @Override
    public void gameStepOver() {
        gameStepsOver++;
        // With an interval of 3, animations start on steps 3, 6, 9 and so on. A trigger during a
        // running animation restarts it from time zero.
        if (gameStepsOver % blinkInterval == 0) {
            playAnimation = true;
            helmetAnimation = setupHelmetAnimation();
        }
    }

    @Override
    public void onRotateView(float localAngle) {
    }

    @Override
    public void onNeighbourActivated() {
    }

    @Override
    public void dispose() {
        helmetAnimation = null;
        helmetAnimationFrames = null;
        originSprite = null;
        helmetSprite = null;
        helmetAnimationKeyFrame = null;
    }

    @Override
    public void onBubbleBangs() {
        super.onBubbleBangs();
        // The same listener call is also made in onBodyCreated.
        bubbleEventsListener.onEyeBubbleCuttedOrDestroyed();
    }

    @Override
    public void onBodyCreated() {
        bubbleEventsListener.onEyeBubbleCuttedOrDestroyed();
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

    @Override
    public void onBubbleBodyPositionUpdated() {
        // The body's world-space center is shifted by the radius to get the sprite's lower-left
        // corner, and the body angle is converted from radians to degrees for the sprites.
        this.currentBodyCenter = body.getWorldPoint(body.getLocalCenter());

        viewX = currentBodyCenter.x - viewRadius;
        viewY = currentBodyCenter.y - viewRadius;

        originSprite.setPosition(viewX, viewY);
        helmetSprite.setPosition(viewX, viewY);

        originSprite.setRotation((float) Math.toDegrees(body.getAngle()));
        helmetSprite.setRotation((float) Math.toDegrees(body.getAngle()));
    }
}
