/*
 * Plays a short pop-up for one or two restored lives: a sprite rises from just below the screen,
 * fades in with squash-and-stretch, holds, then rises further while fading out. The constructor
 * builds and hides one sprite per count; playRestoreLifeAnimation picks one, builds a tween
 * timeline on the shared TweenManager and starts it, and a completion callback hides the sprite
 * again. render draws the chosen sprite once play is set, and the timeline advances only as that
 * TweenManager is updated.
 */
package com.jaltatec.bubblejourney.slot;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class LifeWinAnimator {
    // Tween types used with the sprite accessor
    private static final int TWEEN_POSITION = 1;
    private static final int TWEEN_SCALE_XY = 2;
    private static final int TWEEN_OPACITY = 3;

    private Sprite lifePlusOne, lifePlusTwo;
    private TweenManager tweenManager;
    private Sprite currentAnimationSprite;
    /**
     * Set by the first playRestoreLifeAnimation and never cleared; once the animation ends the
     * sprite is transparent and below the screen.
     */
    private boolean play;

    public void dispose() {
        lifePlusOne = null;
        lifePlusTwo = null;
        currentAnimationSprite = null;
    }

    public LifeWinAnimator(SlotTextureLoader slotTextureLoader, TweenManager tweenManager) {
        this.tweenManager = tweenManager;
        lifePlusOne = new Sprite(slotTextureLoader.getLifePlusOne());
        hideSprite(lifePlusOne);
        lifePlusTwo = new Sprite(slotTextureLoader.getLifePlusTwo());
        hideSprite(lifePlusTwo);
    }

    private void hideSprite(Sprite sprite) {
        // Centred horizontally, with its top at the bottom screen edge and alpha 0: the start
        // state each animation expects.
        sprite.setPosition((Gdx.graphics.getWidth() - sprite.getWidth()) / 2, -sprite.getHeight());
        sprite.getColor().a = 0;
    }

    public void playRestoreLifeAnimation(int restoredLifeCount) {
        currentAnimationSprite = getSpriteOfRestoreCount(restoredLifeCount);

        // Holds half the screen height; each of the two rises moves the sprite up by this much.
        int screenCenterHorisontal = Gdx.graphics.getHeight() / 2;

        Timeline timeline = Timeline.createSequence();
        // Starts squashed at scale (0.1, 0.5); over 0.6 s it rises, fades in and grows to (0.9,
        // 1.1) together, then bounces through three 0.2 s scale steps to (1, 1).
        timeline.push(Tween.set(currentAnimationSprite, TWEEN_SCALE_XY).target(0.1f, 0.5f));
            timeline.beginParallel();
            timeline.push(Tween.to(currentAnimationSprite, TWEEN_POSITION, 0.6f).targetRelative(0, screenCenterHorisontal));
            timeline.push(Tween.to(currentAnimationSprite, TWEEN_OPACITY, 0.6f).target(1f));
            timeline.push(Tween.to(currentAnimationSprite, TWEEN_SCALE_XY, 0.6f).target(0.9f, 1.1F));
                timeline.end();
            timeline.push(Tween.to(currentAnimationSprite, TWEEN_SCALE_XY, 0.2f).target(1.25f, 0.6f));
        timeline.push(Tween.to(currentAnimationSprite, TWEEN_SCALE_XY, 0.2f).target(0.85f, 1.2f));
        timeline.push(Tween.to(currentAnimationSprite, TWEEN_SCALE_XY, 0.2f).target(1F, 1F));
            // Holds fully visible for one second.
            timeline.pushPause(1f);
            // Exit: the rise and fade-out over 0.6 s run in parallel with a nested sequence of
            // three 0.2 s scale wobbles, also 0.6 s; the two end calls close that sequence and
            // then the parallel block.
            timeline.beginParallel();
            timeline.push(Tween.to(currentAnimationSprite, TWEEN_POSITION, 0.6f).targetRelative(0, screenCenterHorisontal));
            timeline.push(Tween.to(currentAnimationSprite, TWEEN_OPACITY, 0.6f).target(0f));
            timeline.beginSequence();
            timeline.push(Tween.to(currentAnimationSprite, TWEEN_SCALE_XY, 0.2f).target(1.15f, 0.7f));
        timeline.push(Tween.to(currentAnimationSprite, TWEEN_SCALE_XY, 0.2f).target(1.1F, 0.85f));
        timeline.push(Tween.to(currentAnimationSprite, TWEEN_SCALE_XY, 0.2f).target(0.8F, 1.4f));
            timeline.end();
            timeline.end();
        timeline.push(Tween.set(currentAnimationSprite, TWEEN_SCALE_XY).target(1, 1));

        // 8 is the tween engine's COMPLETE flag, so the callback fires once after the whole 0.6 +
        // 0.6 + 1 + 0.6 = 2.8 s timeline and restores the hidden start state.
        timeline.setCallbackTriggers(8);
        timeline.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                hideSprite(currentAnimationSprite);
            }
        });

        timeline.start(tweenManager);


        play = true;
    }

    public void render(SpriteBatch batch) {
        if (play) {
            currentAnimationSprite.draw(batch);
        }
    }

    private Sprite getSpriteOfRestoreCount(int restoredLifeCount) {
        // Only 1 and 2 have sprites; any other count throws before a timeline is built.
        switch (restoredLifeCount) {
            case 1:
                return lifePlusOne;
             case 2:
                 return lifePlusTwo;
            default:
                throw new IllegalArgumentException("Cannot restore such count of lifes - " + restoredLifeCount);
        }
    }
}
