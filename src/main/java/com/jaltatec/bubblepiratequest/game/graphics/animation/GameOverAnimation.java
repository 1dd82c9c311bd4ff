/*
 * Plays a one-shot lose sequence with four sprites: a stretched band, a second sprite that crosses
 * with it, a centred heading, and a reason line below the heading. The constructor only caches
 * texture regions. prepareAnimation(code) creates fresh sprites, choosing the reason texture from
 * the code, and then builds and starts the timeline. When the timeline completes, it reports to
 * the Animator. render() relies on prepareAnimation() having run, because the sprites are created
 * there.
 */
package com.jaltatec.bubblepiratequest.game.graphics.animation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jaltatec.bubblepiratequest.game.config.ConfigManager;
import com.jaltatec.bubblepiratequest.game.config.GameLevelConfig;

import java.util.Map;

/**
 * Animation of appearing of caption "YOU LOSE" with the reason of the game over.
 */
public class GameOverAnimation implements ICompositeAnimation {

    private Timeline tweenTimeline;
    private TweenManager manager;
    private Animator animator;

    private Sprite blackFieldSprite;
    private Sprite octopusSprite;
    private Sprite youLoseSprite;
    private Sprite textSprite;

    private final String BLACK_FIELD = "A_LOSE_BLACK_STROKE";
    private final String OCTOPUS = "A_LOSE_OCTOPUS";
    private final String YOU_LOOSE_TEXT = "A_LOSE_YOU_LOSE";
    // texts chosen by the game over code
    private final String NO_MORE_BUBBLES_TEXT = "A_LOSE_NO_MORE_BUBBLES";
    private final String EARN_MORE_TEXT = "A_LOSE_EARN_MORE";
    private final String BOMB_ACTIVATED_TEXT = "A_LOSE_BOMB";
    private final String SKULL_ACTIVATED_TEXT = "A_LOSE_SKULL";

    /**
     * Regions are cached so that each prepareAnimation() call can build new Sprites from them.
     */
    private TextureRegion blackFieldRegion;
    private TextureRegion octopusRegion;
    private TextureRegion youLoseRegion;
    private TextureRegion noMoreBubblesRegion;
    private TextureRegion earnMoreRegion;
    private TextureRegion bombActiveRegion;
    private TextureRegion skullActiveRegion;

    public GameOverAnimation(
            Map<String, TextureRegion> textures,
            TweenManager manager,
            Animator animator) {

        this.manager = manager;
        this.animator = animator;

        blackFieldRegion = textures.get(BLACK_FIELD);
        octopusRegion = textures.get(OCTOPUS);
        youLoseRegion = textures.get(YOU_LOOSE_TEXT);
        noMoreBubblesRegion = textures.get(NO_MORE_BUBBLES_TEXT);
        earnMoreRegion = textures.get(EARN_MORE_TEXT);
        bombActiveRegion= textures.get(BOMB_ACTIVATED_TEXT);
        skullActiveRegion = textures.get(SKULL_ACTIVATED_TEXT);
    }

    /**
     * The order matters: setupSequence() reads the sizes of the sprites that setupSprites() has
     * just created and scaled.
     */
    public void prepareAnimation(int code) {
        setupSprites(code);
        setupSequence();
    }

    @Override public void render(SpriteBatch batch) {
        blackFieldSprite.draw(batch);
        octopusSprite.draw(batch);
        youLoseSprite.draw(batch);
        textSprite.draw(batch);
        System.out.println("text sprite drawed at x=" + textSprite.getX()
                         + " y=" + textSprite.getY()
                         + " width=" + textSprite.getWidth()
                         + " height=" + textSprite.getHeight());
    }

    /**
     * The timeline runs a 1.2 s parallel step, then a parallel step made of a 0.65 s heading
     * sequence and a 1.1 s text sequence, for 2.3 s in total.
     */
    private void setupSequence() {

        // Start values: the heading is centred. The text is centred horizontally and placed one
        // text height below the heading's lower edge; with a screen 480 high, heading 80 and text
        // 40, the heading sits at 200 and the text at 160. Both get type-2 values of 0. The band
        // starts 0.6 × octopus width further left than the octopus, and both end 1.2 s later, with
        // the band at 0 and the octopus at the screen width.
        tweenTimeline =
(Timeline)Timeline.createSequence()
                    .push(Tween.set(blackFieldSprite, 1)
                            .target(-blackFieldSprite.getWidth() - 0.6f * octopusSprite.getWidth(),
                                    (Gdx.graphics.getHeight() - blackFieldSprite.getHeight()) / 2.0f))
                    .push(Tween.set(octopusSprite, 1)
                            .target(-octopusSprite.getWidth(), (Gdx.graphics.getHeight() - octopusSprite.getHeight()) / 2.0f))
                    .push(Tween.set(youLoseSprite, 1)
                            .target((Gdx.graphics.getWidth() - youLoseSprite.getWidth()) / 2.0f,
                                    (Gdx.graphics.getHeight() - youLoseSprite.getHeight()) / 2.0f))
                    .push(Tween.set(youLoseSprite, 2)
                            .target(0.0f, 0.0f))
                    .push(Tween.set(textSprite, 1)
                            .target((Gdx.graphics.getWidth() - textSprite.getWidth()) / 2.0f,
                                    (Gdx.graphics.getHeight() - youLoseSprite.getHeight()) / 2.0f - textSprite.getHeight()))
                    .push(Tween.set(textSprite, 2)
                            .target(0.0f, 0.0f))
                    .beginParallel()
                    .push(Tween.to(blackFieldSprite, 1, 1.2f)
                            .target(0.0f, (Gdx.graphics.getHeight() - blackFieldSprite.getHeight()) / 2.0f))
                    .push(Tween.to(octopusSprite, 1, 1.2f)
                            .target(Gdx.graphics.getWidth(), (Gdx.graphics.getHeight() - octopusSprite.getHeight()) / 2.0f))
                    .end()
                    .beginParallel()
                    .beginSequence()
                    .push(Tween.to(youLoseSprite, 2, 0.45f)
                            .target(1.0f, 1.0f))
                    .push(Tween.to(youLoseSprite, 2, 0.1f) //medium scale
                            .target(0.9f, 0.9f))
                    .push(Tween.to(youLoseSprite, 2, 0.1f)
                            .target(1.0f, 1.0f))
                    .end()
                    .beginSequence()
                    .pushPause(0.5f)
                    .push(Tween.set(textSprite, 2)
                            .target(5.0f, 5.0f))
                    .push(Tween.to(textSprite, 2, 0.4f)
                            .target(1.0f, 1.0f))
                    .push(Tween.to(textSprite, 2, 0.1f)
                            .target(1.1f, 1.1f))
                    .push(Tween.to(textSprite, 2, 0.1f)
                            .target(1.0f, 1.0f))
                    .end()
                    .end()
                    .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            // Only COMPLETE is acted on, and the animator is told which instance
                            // ended.
                            if (type == TweenCallback.COMPLETE) {
                                animator.onAnimationOver(GameOverAnimation.this);
                            }
                        }
                    });
        // The timeline advances only as this manager is updated.
        tweenTimeline.start(manager);
    }

    /**
     * The sprites are recreated on every call, so values from a previous run do not carry over.
     */
    private void setupSprites(int code) {
        octopusSprite = new Sprite(octopusRegion);
        youLoseSprite = new Sprite(youLoseRegion);
        blackFieldSprite = new Sprite(blackFieldRegion);
        // The band spans the screen width plus 0.4 of the octopus's unscaled width, at 1.5 × its
        // height. It is not in the scaling block below, so the config ratios never affect it.
        blackFieldSprite.setSize(Gdx.graphics.getWidth() + 0.4f * octopusSprite.getWidth(), blackFieldSprite.getHeight() * 1.5f);
        textSprite = null;
        // Only codes 101, 102, 104 and 105 are accepted. Any other code, such as 103, throws
        // IllegalArgumentException before the scaling runs and before a timeline is started.
        switch (code) {
            case 101: {
                textSprite = new Sprite(noMoreBubblesRegion);
                break;
            }
            case 102: {
                textSprite = new Sprite(bombActiveRegion);
                break;
            }
            case 104: {
                textSprite = new Sprite(skullActiveRegion);
                break;
            }
            case 105: {
                textSprite = new Sprite(earnMoreRegion);
                break;
            }
            default: {
                throw new IllegalArgumentException("no such gameOver code!");
            }
        }
        GameLevelConfig.OtherConfig otherConfig = ConfigManager.getOriginConfig().getOtherConfig();
        float scaleRationWidth = otherConfig.getSpritesWidthScaleRatio();
        float scaleRatioHeight = otherConfig.getSpritesHeightScaleRatio();
        // Scaling applies only when both ratios are nonzero, and it covers only three of the four
        // sprites.
        if (scaleRatioHeight != 0 && scaleRationWidth != 0) {
            octopusSprite.setSize(octopusSprite.getWidth() * scaleRationWidth,
                    octopusSprite.getHeight() * scaleRatioHeight);
            youLoseSprite.setSize(youLoseSprite.getWidth() * scaleRationWidth,
                    youLoseSprite.getHeight() * scaleRatioHeight);
            textSprite.setSize(textSprite.getWidth() * scaleRationWidth,
                    textSprite.getHeight() * scaleRatioHeight);
        }
    }

    @Override
    public Animator.AnimationType getAnimationType() {
        // Reports this animation's type to the Animator as FINAL.
        return Animator.AnimationType.FINAL;
    }

    @Override
    public void stopPlayingAnimation() {

    }

    @Override
    public void pauseAnimation() {

    }

    @Override
    public void resumeAnimation() {

    }
}
