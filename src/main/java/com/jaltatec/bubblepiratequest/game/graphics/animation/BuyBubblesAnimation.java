/*
 * Plays a fullscreen sequence around a buy-bubbles button: an overlay, a text sprite sliding in,
 * then the button and a second text sprite stacking under it in bounce steps, then digit frames
 * shown one after another. All sprites are built once in the constructor and parked off-screen.
 * Each showBuyBubblesAnimation call rebuilds the whole timeline and starts it on the shared
 * TweenManager, whose updates move what render draws. When the timeline completes, it reports to
 * the Animator, which removes this animation.
 */
package com.jaltatec.bubblepiratequest.game.graphics.animation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Expo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.jaltatec.bubblepiratequest.game.config.ConfigManager;
import com.jaltatec.bubblepiratequest.game.config.GameLevelConfig;
import com.jaltatec.bubblepiratequest.game.controls.BuyBubblesButton;
import com.jaltatec.bubblepiratequest.game.graphics.GraphicHepler;
import com.jaltatec.bubblepiratequest.game.physics.WorldConverter;

import java.util.Map;

public class BuyBubblesAnimation implements ICompositeAnimation {

    /**
     * Set by showBuyBubblesAnimation; render uses it directly, so render must not run before the
     * first show call.
     */
    private BuyBubblesButton button;

    /**
     * The digits texture is cut into a grid of 2 rows by 5 columns of frames.
     */
    private final int NUMBERS_COLS = 5;
    private final int NUMBERS_ROWS = 2;

    /**
     * How far each bounce overshoots before a 0.1 s tween pulls it back by the same amount.
     */
    private final int BOUNCE_LENGHT = 15;

    private final String BLACK_OVERLAY = "BLACK_OVERLAY";
    private final String NO_BUBBLES_KEY = "NO_BUBBLES_LEFT_TEXT";
    private final String TAKE_DECISION = "TAKE_DECISION_TEXT";
    private final String NUMBERS = "NUMBERS_BUY";

    private Sprite noBubblesLeftSprite;
    private Sprite takeDecisionsSprite;
    private Sprite blackOverlaySprite;
    private Sprite[] digits;

    /**
     * Rebuilt on each show call; stop, pause and resume act only on the latest one.
     */
    private Timeline timeline;

    private TweenManager manager;

    private Animator animator;

    public BuyBubblesAnimation(Map<String, TextureRegion> textures, TweenManager manager, Animator animator) {
        this.manager = manager;
        this.animator = animator;

        // A ratio of zero on either axis keeps the text and digit sprites at their texture size.
        GameLevelConfig.OtherConfig otherConfig = ConfigManager.getOriginConfig().getOtherConfig();
        float scaleRationWidth = otherConfig.getSpritesWidthScaleRatio();
        float scaleRatioHeight = otherConfig.getSpritesHeightScaleRatio();

        noBubblesLeftSprite = new Sprite(textures.get(NO_BUBBLES_KEY));
        takeDecisionsSprite = new Sprite(textures.get(TAKE_DECISION));
        blackOverlaySprite = new Sprite(textures.get(BLACK_OVERLAY));

        blackOverlaySprite.setSize(Gdx.graphics.getWidth() * 1.5f, Gdx.graphics.getHeight() * 1.5f);

        if (scaleRatioHeight != 0 && scaleRationWidth != 0) {
            noBubblesLeftSprite.setSize(noBubblesLeftSprite.getWidth() * scaleRationWidth,
                    noBubblesLeftSprite.getHeight() * scaleRatioHeight);
            takeDecisionsSprite.setSize(takeDecisionsSprite.getWidth() * scaleRationWidth,
                    takeDecisionsSprite.getHeight() * scaleRatioHeight);
        }

        TextureRegion[] digitsRegions = GraphicHepler.splitTexturesToFrames(textures.get(NUMBERS),
                NUMBERS_ROWS, NUMBERS_COLS);
        digits = new Sprite[digitsRegions.length];
        for (int i = 0; i < digitsRegions.length; i++) {
            Sprite sprite = new Sprite(digitsRegions[i]);
            if (scaleRatioHeight != 0 && scaleRationWidth != 0) {
                sprite.setSize(sprite.getWidth() * scaleRationWidth, sprite.getHeight() * scaleRatioHeight);
            }
            digits[i] = sprite;
        }
        setupSprites();
    }

    /**
     * Setting x to the screen width puts the sprites just past the right edge, out of view, until
     * the timeline moves them.
     */
    private void setupSprites() {
        noBubblesLeftSprite.setX(Animator.MAX_X);
        takeDecisionsSprite.setX(Animator.MAX_X);
        for (Sprite digit: digits) {
            digit.setX(Animator.MAX_X);
        }
    }

    /**
     * The timeline parks the button at twice the screen width, tweens the overlay from 0 to 1 over
     * 0.3 s, and slides the first text in over 0.7 s with Expo.IN. Each bounce then moves by the
     * item's height plus BOUNCE_LENGHT over 0.4 s and back by BOUNCE_LENGHT over 0.1 s; e.g.
     * button height 80 gives +95 then -15, net +80. The intro lasts 3.7 s (1.0 + 3 × 0.5 of tweens
     * plus 4 × 0.3 of pauses), then each digit frame adds 1 s.
     */
    public void showBuyBubblesAnimation(BuyBubblesButton button) {
        this.button = button;
        // render draws every digit sprite on each frame, so resetting x keeps the digits not yet
        // reached by the timeline off-screen, including those left on screen by an earlier run.
        setupSprites();

        // sprite tween types are the sprite accessor's numeric codes
        timeline = Timeline.createSequence()

                .push(Tween.set(button, BuyBubblesPanelAccessor.MOVE_CENTER_X).target(Animator.MAX_X * 2))
                .push(Tween.set(takeDecisionsSprite, 1)
                        .target(Animator.MAX_X, WorldConverter.SY_OFFSET))

                .push(Tween.set(blackOverlaySprite, 3).target(0))
                .push(Tween.to(blackOverlaySprite, 3, 0.3f).target(1))
                .push(Tween.set(noBubblesLeftSprite, 1)
                        .target(Animator.MAX_X, WorldConverter.SY_OFFSET))
                .push(Tween.to(noBubblesLeftSprite, 6, 0.7f)
                        .target(Animator.CENTER_X).ease(Expo.IN))
                .pushPause(0.3f)
                .push(Tween.set(button, BuyBubblesPanelAccessor.MOVE_CENTER_XY)
                        .target(Animator.CENTER_X, WorldConverter.SY_OFFSET - button.getHeight() / 2))

                .beginParallel()
                .push(Tween.to(noBubblesLeftSprite, 5, 0.4f)
                        .targetRelative(0, button.getHeight() + BOUNCE_LENGHT).ease(Expo.IN))
                .push(Tween.to(button, BuyBubblesPanelAccessor.MOVE_CENTER_Y, 0.4f)
                        .targetRelative(button.getHeight() + BOUNCE_LENGHT).ease(Expo.IN))
                .end()
                .beginParallel()
                .push(Tween.to(noBubblesLeftSprite, 5, 0.1f)
                        .targetRelative(0, -BOUNCE_LENGHT).ease(Expo.OUT))
                .push(Tween.to(button, BuyBubblesPanelAccessor.MOVE_CENTER_Y, 0.1f)
                        .targetRelative(-BOUNCE_LENGHT).ease(Expo.OUT))
                .end()
                .pushPause(0.3f)

                .push(Tween.set(takeDecisionsSprite, 5)
                        .target(Animator.CENTER_X, WorldConverter.SY_OFFSET -
                                takeDecisionsSprite.getHeight() / 2))

                .beginParallel()
                .push(Tween.to(noBubblesLeftSprite, 5, 0.4f)
                        .targetRelative(0, takeDecisionsSprite.getHeight() + BOUNCE_LENGHT).ease(Expo.IN))
                .push(Tween.to(button, BuyBubblesPanelAccessor.MOVE_CENTER_Y, 0.4f)
                        .targetRelative(takeDecisionsSprite.getHeight() + BOUNCE_LENGHT).ease(Expo.IN))
                .push(Tween.to(takeDecisionsSprite, 5, 0.4f)
                        .targetRelative(0, takeDecisionsSprite.getHeight() + BOUNCE_LENGHT).ease(Expo.IN))
                .end()

                .beginParallel()
                .push(Tween.to(noBubblesLeftSprite, 5, 0.1f)
                        .targetRelative(0, -BOUNCE_LENGHT).ease(Expo.OUT))
                .push(Tween.to(button, BuyBubblesPanelAccessor.MOVE_CENTER_Y, 0.1f)
                        .targetRelative(-BOUNCE_LENGHT).ease(Expo.OUT))
                .push(Tween.to(takeDecisionsSprite, 5, 0.1f)
                        .targetRelative(0, -BOUNCE_LENGHT).ease(Expo.OUT))
                .end()
                .pushPause(0.3f)

                .beginParallel()
                .push(Tween.to(noBubblesLeftSprite, 5, 0.4f)
                        .target(Animator.CENTER_X, Animator.CENTER_Y + BOUNCE_LENGHT).ease(Expo.IN))
                .push(Tween.to(button, BuyBubblesPanelAccessor.MOVE_CENTER_Y, 0.4f)
                        .target(Animator.CENTER_Y - noBubblesLeftSprite.getHeight() / 2 -
                                button.getHeight() / 2 + BOUNCE_LENGHT).ease(Expo.IN))
                .push(Tween.to(takeDecisionsSprite, 5, 0.4f)
                        .target(Animator.CENTER_X, Animator.CENTER_Y - noBubblesLeftSprite.getHeight() / 2 -
                                button.getHeight() - takeDecisionsSprite.getHeight() / 2 + BOUNCE_LENGHT).ease(Expo.IN))
                .end()

                .beginParallel()
                .push(Tween.to(noBubblesLeftSprite, 5, 0.1f)
                        .targetRelative(0, -BOUNCE_LENGHT).ease(Expo.OUT))
                .push(Tween.to(button, BuyBubblesPanelAccessor.MOVE_CENTER_Y, 0.1f)
                        .targetRelative(-BOUNCE_LENGHT).ease(Expo.OUT))
                .push(Tween.to(takeDecisionsSprite, 5, 0.1f)
                        .targetRelative(0, -BOUNCE_LENGHT).ease(Expo.OUT))
                .end()
                .pushPause(0.3f);

        // Frames run from the last index down to the first; each one is placed under the second
        // text sprite, held for 1 s, then set back to 0 on type 3. E.g. center 400 and heights 60,
        // 80, 40 and 30 give y = 400 - 30 - 80 - 40 - 15 = 235.
        for (int i = digits.length - 1; i >= 0; i--) {
            Sprite digitSprite = digits[i];
            timeline.beginSequence();
            timeline.push(Tween.set(digitSprite, 3).target(1));
            timeline.push(Tween.set(digitSprite, 5)
                    .target(Animator.CENTER_X, Animator.CENTER_Y - noBubblesLeftSprite.getHeight() / 2 -
                            button.getHeight() - takeDecisionsSprite.getHeight() - digitSprite.getHeight() / 2));
            timeline.pushPause(1f);
            timeline.push(Tween.set(digitSprite, 3).target(0));
            timeline.end();
        }

        // Only COMPLETE is handled; it lets the Animator drop this animation from its list and
        // notify the screen.
        timeline.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (type == TweenCallback.COMPLETE) {
                    BuyBubblesAnimation.this.animator.onAnimationOver(BuyBubblesAnimation.this);
                }
            }
        }).start(manager);
    }

    @Override
    public void render(SpriteBatch batch) {
        // The overlay is drawn at half opacity, and the draw order puts the button above the text
        // sprites and the digits above everything.
        blackOverlaySprite.draw(batch, 0.5f);
        noBubblesLeftSprite.draw(batch);
        takeDecisionsSprite.draw(batch);
        button.render(batch);
        for (Sprite digitSprite: digits) {
            digitSprite.draw(batch);
        }
    }

    @Override
    public Animator.AnimationType getAnimationType() {
        return Animator.AnimationType.BUY;
    }

    @Override
    public void stopPlayingAnimation() {
        // The callback is cleared before kill so that a stopped run never reaches onAnimationOver;
        // a finished or never-built timeline is left alone.
        if (timeline != null && !timeline.isFinished()) {
            timeline.setCallback(null);
            timeline.kill();
        }
    }

    @Override
    public void pauseAnimation() {
        // Does nothing before the timeline has started.
        if (timeline != null && timeline.isStarted()) {
            timeline.pause();
        }
    }

    @Override
    public void resumeAnimation() {
        // Only a paused timeline is resumed; any other state makes this a no-op.
        if (timeline != null && timeline.isPaused()) {
            timeline.resume();
        }
    }

    /**
     * Strict bounds test on the first text sprite's current rectangle, so points on its edges do
     * not count; e.g. x 100 and width 200 accept only x strictly between 100 and 300.
     */
    public boolean handleCancelBuyClick(Vector2 coords) {
        return (coords.x > noBubblesLeftSprite.getX() && coords.x < noBubblesLeftSprite.getX() + noBubblesLeftSprite.getWidth()) &&
                (coords.y > noBubblesLeftSprite.getY() && coords.y < noBubblesLeftSprite.getY() + noBubblesLeftSprite.getHeight());
    }
}
