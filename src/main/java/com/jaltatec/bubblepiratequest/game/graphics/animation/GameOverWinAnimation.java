/*
 * Plays the winning end-of-game sequence. The constructor builds every sprite once, parks them off
 * the right side and scales all but the overlay by the configured ratios. showAnimation then
 * starts a timeline on the shared TweenManager that moves most sprites by their centers through
 * SpriteAnimationAccessor, and render draws them each frame. Because sprites are reused, each run
 * relies on the timeline's leading set steps to put them back at their start poses. On completion
 * the Animator is told through onAnimationOver; the stop, pause and resume methods do nothing.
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
import com.jaltatec.bubblepiratequest.game.config.ConfigManager;
import com.jaltatec.bubblepiratequest.game.config.GameLevelConfig;

import java.util.Map;

public class GameOverWinAnimation implements ICompositeAnimation {

    /**
     * Center x positions off each side of the screen, derived from Animator.MAX_X; e.g. MAX_X =
     * 800 gives -400 and 1200, and integer division makes 801 give -400 too.
     */
    private final int LEFT_OUT_X = -Animator.MAX_X / 2;
    private final int RIGHT_OUT_X = (int) (Animator.MAX_X * 1.5f);
    
    /**
     * Keys into the texture map; the lights and bubbles keys each back three sprites.
     */
    private final String BLACK_OVERLAY = "BLACK_OVERLAY";
    private final String LIGHTS_KEY = "A_WIN_LIGHTS";
    private final String BUBBLES_KEY = "A_WIN_BUBBLES";
    private final String SHINE_KEY = "A_WIN_SHINE";
    private final String CONGRAT_KEY = "A_WIN_CONGRAT";
    private final String YOUWIN_KEY = "A_WIN_YOU_WIN";
    
    private TweenManager manager;
    private Animator animator;
    
    private Sprite blackOverlaySprite;
    /**
     * Three copies each of the lights and bubbles sprites, offset vertically and released at
     * staggered times.
     */
    private Sprite lightsSpriteOne;
    private Sprite lightsSpriteTwo;
    private Sprite lightsSpriteThree;
    private Sprite bubblesSpriteOne;
    private Sprite bubblesSpriteTwo;
    private Sprite bubblesSpriteThree;
    private Sprite shineSprite;
    private Sprite congratulationsSprite;
    private Sprite youwinSprite;
    
    private Timeline tweenTimeline;
    
    /**
     * Builds all sprites here rather than per run, so any number of showAnimation calls reuse the
     * same objects.
     */
    public GameOverWinAnimation(Map<String, TextureRegion> textures, TweenManager manager, Animator animator) {
        this.manager = manager;
        this.animator = animator;
        
        blackOverlaySprite = new Sprite(textures.get(BLACK_OVERLAY));
        blackOverlaySprite.setX(Animator.MAX_X);
        // The overlay is 1.5 times the screen size and is left out of the ratio scaling below.
        blackOverlaySprite.setSize(Gdx.graphics.getWidth() * 1.5f, 
                Gdx.graphics.getHeight() * 1.5f);
        
        lightsSpriteOne = new Sprite(textures.get(LIGHTS_KEY));
        lightsSpriteOne.setX(RIGHT_OUT_X);
        lightsSpriteTwo = new Sprite(textures.get(LIGHTS_KEY));
        lightsSpriteTwo.setX(RIGHT_OUT_X);
        lightsSpriteThree = new Sprite(textures.get(LIGHTS_KEY));
        lightsSpriteThree.setX(RIGHT_OUT_X);
        
        bubblesSpriteOne = new Sprite(textures.get(BUBBLES_KEY));
        bubblesSpriteOne.setX(RIGHT_OUT_X);
        bubblesSpriteTwo = new Sprite(textures.get(BUBBLES_KEY));
        bubblesSpriteTwo.setX(RIGHT_OUT_X);
        bubblesSpriteThree = new Sprite(textures.get(BUBBLES_KEY));
        bubblesSpriteThree.setX(RIGHT_OUT_X);
        
        shineSprite = new Sprite(textures.get(SHINE_KEY));
        shineSprite.setX(RIGHT_OUT_X);
        
        congratulationsSprite = new Sprite(textures.get(CONGRAT_KEY));
        congratulationsSprite.setX(RIGHT_OUT_X);
        
        youwinSprite = new Sprite(textures.get(YOUWIN_KEY));
        youwinSprite.setX(RIGHT_OUT_X);

        
        GameLevelConfig.OtherConfig otherConfig = ConfigManager.getOriginConfig().getOtherConfig();
        float scaleRationWidth = otherConfig.getSpritesWidthScaleRatio();
        float scaleRatioHeight = otherConfig.getSpritesHeightScaleRatio();
        // Scaling applies only when both ratios are nonzero. The scaled heights then feed the
        // vertical offsets computed in showAnimation; e.g. a 100-high lights sprite at height
        // ratio 0.8 becomes 80 high, and its copies sit 20 above and below center.
        if (scaleRatioHeight != 0 && scaleRationWidth != 0) {
            lightsSpriteOne.setSize(lightsSpriteOne.getWidth() * scaleRationWidth, lightsSpriteOne.getHeight() * scaleRatioHeight);
            lightsSpriteTwo.setSize(lightsSpriteTwo.getWidth() * scaleRationWidth, lightsSpriteTwo.getHeight() * scaleRatioHeight);
            lightsSpriteThree.setSize(lightsSpriteThree.getWidth() * scaleRationWidth, lightsSpriteThree.getHeight() * scaleRatioHeight);
            bubblesSpriteOne.setSize(bubblesSpriteOne.getWidth() * scaleRationWidth, bubblesSpriteOne.getHeight() * scaleRatioHeight);
            bubblesSpriteTwo.setSize(bubblesSpriteTwo.getWidth() * scaleRationWidth, bubblesSpriteTwo.getHeight() * scaleRatioHeight);
            bubblesSpriteThree.setSize(bubblesSpriteThree.getWidth() * scaleRationWidth, bubblesSpriteThree.getHeight() * scaleRatioHeight);
            shineSprite.setSize(shineSprite.getWidth() * scaleRationWidth, shineSprite.getHeight() * scaleRatioHeight);
            congratulationsSprite.setSize(congratulationsSprite.getWidth() * scaleRationWidth, congratulationsSprite.getHeight() * scaleRatioHeight);
            youwinSprite.setSize(youwinSprite.getWidth() * scaleRationWidth, youwinSprite.getHeight() * scaleRatioHeight);
        }
    }
    
    /**
     * Builds and starts a new timeline over the same sprites on each call. After the overlay fades
     * from 0 to half opacity in 0.5 s, one parallel stage runs and lasts as long as its longest
     * track. Lights one crosses at once. Bubbles one, lights two, bubbles two, bubbles three and
     * lights three start at 0.5, 0.55, 0.8, 1.05 and 1.1 s, each crossing in 1.4 s. Lights three
     * therefore ends at 2.5 s, making the run 3.0 s with no closing hold.
     */
    public void showAnimation() {
        // Start poses: congratulations waits off the left at center height. You-win sits centered
        // but lowered by congratulations height / 2.5, and shine sits at the center, both at scale
        // 0. Lights and bubbles wait off the left, their second and third copies a quarter height
        // above and below center, using the second copy's height since copies share a region.
        // Congratulations eases in with Expo.IN to the center by 0.7 s; you-win and shine pop in
        // at 0.9 s. All three slide off right from 1.8 s, reaching RIGHT_OUT_X at 2.3 s.
        tweenTimeline = Timeline.createSequence()
                .push(Tween.set(blackOverlaySprite, SpriteAnimationAccessor.MOVE_XY).target(0, 0))
                .push(Tween.set(blackOverlaySprite,  SpriteAnimationAccessor.OPACITY).target(0))
                .push(Tween.to(blackOverlaySprite, SpriteAnimationAccessor.OPACITY, 0.5f).target(0.5f))
                .push(Tween.set(congratulationsSprite, SpriteAnimationAccessor.MOVE_CENTER_XY).target(LEFT_OUT_X, Animator.CENTER_Y))
                .push(Tween.set(youwinSprite, SpriteAnimationAccessor.MOVE_CENTER_XY).target(Animator.CENTER_X, Animator.CENTER_Y - congratulationsSprite.getHeight() / 2.5f))
                .push(Tween.set(youwinSprite, SpriteAnimationAccessor.SCALE_XY).target(0, 0))
                .push(Tween.set(shineSprite, SpriteAnimationAccessor.MOVE_CENTER_XY).target(Animator.CENTER_X, Animator.CENTER_Y))
                .push(Tween.set(shineSprite, SpriteAnimationAccessor.SCALE_XY).target(0, 0))
                .push(Tween.set(lightsSpriteOne, SpriteAnimationAccessor.MOVE_CENTER_XY).
                        target(LEFT_OUT_X, Animator.CENTER_Y))
                .push(Tween.set(lightsSpriteTwo, SpriteAnimationAccessor.MOVE_CENTER_XY)
                        .target(LEFT_OUT_X, Animator.CENTER_Y + lightsSpriteTwo.getHeight() / 4))
                .push(Tween.set(lightsSpriteThree, SpriteAnimationAccessor.MOVE_CENTER_XY)
                        .target(LEFT_OUT_X, Animator.CENTER_Y - lightsSpriteTwo.getHeight() / 4))
                .push(Tween.set(bubblesSpriteOne, SpriteAnimationAccessor.MOVE_CENTER_XY)
                        .target(LEFT_OUT_X, Animator.CENTER_Y))
                .push(Tween.set(bubblesSpriteTwo, SpriteAnimationAccessor.MOVE_CENTER_XY)
                        .target(LEFT_OUT_X, Animator.CENTER_Y - bubblesSpriteTwo.getHeight() / 4))
                .push(Tween.set(bubblesSpriteThree, SpriteAnimationAccessor.MOVE_CENTER_XY)
                        .target(LEFT_OUT_X, Animator.CENTER_Y + bubblesSpriteTwo.getHeight() / 4))
                .beginParallel()
                    .push(Tween.to(lightsSpriteOne, SpriteAnimationAccessor.MOVE_CENTER_X, 1.4f).target(RIGHT_OUT_X))
                    .beginSequence()
                    .push(Tween.to(congratulationsSprite, SpriteAnimationAccessor.MOVE_CENTER_X, 0.7f).target(Animator.CENTER_X).ease(Expo.IN))
                    .pushPause(0.4f)
                    .push(Tween.to(congratulationsSprite, SpriteAnimationAccessor.SCALE_XY, 0.1f).target(0.9f, 0.9f))
                    .push(Tween.to(congratulationsSprite, SpriteAnimationAccessor.SCALE_XY, 0.1f).target(1f, 1f))
                    .pushPause(0.5f)
                   .push(Tween.to(congratulationsSprite, SpriteAnimationAccessor.MOVE_CENTER_X, 0.5f).target(RIGHT_OUT_X))
                    .end()
                    .beginSequence()
                    .pushPause(0.9f)
                    .push(Tween.to(youwinSprite, SpriteAnimationAccessor.SCALE_XY, 0.2f).target(1, 1))
                    .push(Tween.to(youwinSprite, SpriteAnimationAccessor.SCALE_XY, 0.1f).target(0.9f, 0.9f))
                    .push(Tween.to(youwinSprite, SpriteAnimationAccessor.SCALE_XY, 0.1f).target(1, 1))
                    .pushPause(0.5f)
                    .push(Tween.to(youwinSprite, SpriteAnimationAccessor.MOVE_CENTER_X, 0.5f).target(RIGHT_OUT_X))
                    .end()
                    .beginSequence()
                    .pushPause(0.9f)
                    .push(Tween.to(shineSprite, SpriteAnimationAccessor.SCALE_XY, 0.2f).target(1, 1))
                    .push(Tween.to(shineSprite, SpriteAnimationAccessor.SCALE_XY, 0.2f).target(0.9f, 0.9f))
                    .push(Tween.to(shineSprite, SpriteAnimationAccessor.SCALE_XY, 0.1f).target(1, 1))
                    .pushPause(0.4f)
                    .push(Tween.to(shineSprite, SpriteAnimationAccessor.MOVE_CENTER_X, 0.5f).target(RIGHT_OUT_X))
                    .end()
                    .beginSequence()
                    .pushPause(0.5f)
                    .push(Tween.to(bubblesSpriteOne, SpriteAnimationAccessor.MOVE_CENTER_X, 1.4f).target(RIGHT_OUT_X))
                    .end()
                    .beginSequence()
                    .pushPause(0.55f)
                    .push(Tween.to(lightsSpriteTwo, SpriteAnimationAccessor.MOVE_CENTER_X, 1.4f).target(RIGHT_OUT_X))
                    .end()
                    .beginSequence()
                    .pushPause(0.8f)
                    .push(Tween.to(bubblesSpriteTwo, SpriteAnimationAccessor.MOVE_CENTER_X, 1.4f).target(RIGHT_OUT_X))
                    .end()
                    .beginSequence()
                    .pushPause(1.05f)
                    .push(Tween.to(bubblesSpriteThree, SpriteAnimationAccessor.MOVE_CENTER_X, 1.4f).target(RIGHT_OUT_X))
                    .end()
                    .beginSequence()
                    .pushPause(1.1f)
                    .push(Tween.to(lightsSpriteThree, SpriteAnimationAccessor.MOVE_CENTER_X, 1.4f).target(RIGHT_OUT_X))
                    .end()
                .end()
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        // Other event types are ignored; completion fires right after the last
                        // lights sprite leaves, 3.0 s in.
                        if (type == COMPLETE) {
                            animator.onAnimationOver(GameOverWinAnimation.this);
                        }
                    }
                });
        // The timeline advances only while the shared manager is updated.
        tweenTimeline.start(manager);
    }

    @Override
    public void render(SpriteBatch batch) {
        blackOverlaySprite.draw(batch);
        shineSprite.draw(batch);
        lightsSpriteOne.draw(batch);
        lightsSpriteTwo.draw(batch);
        lightsSpriteThree.draw(batch);
        bubblesSpriteOne.draw(batch);
        bubblesSpriteTwo.draw(batch);
        bubblesSpriteThree.draw(batch);
        youwinSprite.draw(batch);
        congratulationsSprite.draw(batch);
    }

    /**
     * The control methods leave the timeline untouched.
     */
    @Override
    public void stopPlayingAnimation() {
        // NOT REQUIRED

    }

    @Override
    public void pauseAnimation() {
        // NOT REQUIRED

    }

    @Override
    public void resumeAnimation() {
        // NOT REQUIRED
    }

    @Override
    public Animator.AnimationType getAnimationType() {
        // Same FINAL type as the failed animation.
        return Animator.AnimationType.FINAL;
    }

}
