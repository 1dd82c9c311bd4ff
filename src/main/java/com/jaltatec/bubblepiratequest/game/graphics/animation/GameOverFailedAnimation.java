/*
 * Plays the losing end-of-game sequence for one of four failure codes. The constructor only
 * resolves texture regions from the map; prepareAnimation(code) then builds new sprites for that
 * code and starts a tween timeline on the shared TweenManager. The timeline moves and scales the
 * sprites through SpriteAnimationAccessor while render draws them each frame. Sprites exist only
 * after the first prepareAnimation, so render must come after it. When the timeline completes, the
 * Animator is told through onAnimationOver; the stop, pause and resume methods do nothing.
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

public class GameOverFailedAnimation implements ICompositeAnimation {

    private TweenManager manager;
    private Animator animator;
    
    /**
     * Keys looked up in the texture map given to the constructor; the overlay key is the same one
     * the win animation uses.
     */
    private final String BLACK_OVERLAY = "BLACK_OVERLAY";
    private final String BLACK_FIELD = "A_LOSE_BLACK_STROKE";
    private final String OCTOPUS = "A_LOSE_OCTOPUS";
    private final String YOU_LOOSE_TEXT = "A_LOSE_YOU_LOSE";
    private final String NO_MORE_BUBBLES_TEXT = "A_LOSE_NO_MORE_BUBBLES";
    private final String EARN_MORE_TEXT = "A_LOSE_EARN_MORE";
    private final String BOMB_ACTIVATED_TEXT = "A_LOSE_BOMB";
    private final String SKULL_ACTIVATED_TEXT = "A_LOSE_SKULL";
    
    /**
     * Regions are kept rather than sprites so each prepareAnimation can build fresh sprites from
     * them.
     */
    private TextureRegion blackOverlayRegion;
    private TextureRegion blackFieldRegion;
    private TextureRegion octopusRegion;
    private TextureRegion youLoseRegion;
    private TextureRegion noMoreBubblesRegion;
    private TextureRegion earnMoreRegion;
    private TextureRegion bombActiveRegion;
    private TextureRegion skullActiveRegion;
    
    private Sprite blackOverlaySprite;
    private Sprite blackFieldSprite;
    private Sprite octopusSprite;
    private Sprite youLoseSprite;
    /**
     * Holds the message sprite picked by the game over code; the other four sprites are the same
     * for every code.
     */
    private Sprite textSprite;

    private Timeline tweenTimeline;
    
    /**
     * A key missing from the map leaves its region null.
     */
    public GameOverFailedAnimation(Map<String, TextureRegion> textures, TweenManager manager, Animator animator) {
        this.manager = manager;
        this.animator = animator;

        blackOverlayRegion = textures.get(BLACK_OVERLAY);
        blackFieldRegion = textures.get(BLACK_FIELD);
        octopusRegion = textures.get(OCTOPUS);
        youLoseRegion = textures.get(YOU_LOOSE_TEXT);
        noMoreBubblesRegion = textures.get(NO_MORE_BUBBLES_TEXT);
        earnMoreRegion = textures.get(EARN_MORE_TEXT);
        bombActiveRegion = textures.get(BOMB_ACTIVATED_TEXT);
        skullActiveRegion = textures.get(SKULL_ACTIVATED_TEXT);
    }
    
    /**
     * Sprites must be built first because the timeline reads their widths and heights when
     * computing targets; an unknown code throws inside setupSprites, so no timeline is started for
     * it.
     */
    public void prepareAnimation(int code) {
        setupSprites(code);
        setupSequence();
    }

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
    public void render(SpriteBatch batch) {
        // Drawn back to front: the dim overlay, the sliding black field, the octopus, then the two
        // texts on top.
        blackOverlaySprite.draw(batch);
        blackFieldSprite.draw(batch);
        octopusSprite.draw(batch);
        youLoseSprite.draw(batch);
        textSprite.draw(batch);
    }

    /**
     * Builds the whole timeline from the current sprites, so it must follow setupSprites. In the
     * last parallel stage the you-lose text grows from 0 to 1 with a dip to 0.9 (0.65 s).
     * Meanwhile the message, centered just below it, waits 0.5 s, jumps to scale 5 and shrinks to
     * 1 with a pop to 1.1 (1.1 s in all). The 3 s pause then holds the final frame before
     * completion.
     */
    private void setupSequence() {
        // The opening set steps put the overlay at the origin fully transparent, then fade it to
        // half opacity over 0.5 s. With no scale ratio, a screen 800 wide and an octopus 200 wide,
        // the field is 880 wide and starts at x = -1000, the octopus at -200; both travel 1000 in
        // 1.2 s, so the field's right edge stays 80 inside the octopus. Total run is 0.5 + 1.2 +
        // 1.1 + 3 = 5.8 s.
        tweenTimeline = Timeline.createSequence()
                .push(Tween.set(blackOverlaySprite, SpriteAnimationAccessor.OPACITY).target(0))
                .push(Tween.set(blackOverlaySprite, SpriteAnimationAccessor.MOVE_XY).target(0, 0))
                .push(Tween.to(blackOverlaySprite, SpriteAnimationAccessor.OPACITY, 0.5f).target(0.5f))
                .push(Tween.set(blackFieldSprite, SpriteAnimationAccessor.MOVE_XY).
                        target(-blackFieldSprite.getWidth() - (octopusSprite.getWidth() * 0.6f),  (Gdx.graphics.getHeight() - blackFieldSprite.getHeight()) / 2))
                .push(Tween.set(octopusSprite, SpriteAnimationAccessor.MOVE_XY).
                        target(-octopusSprite.getWidth(), (Gdx.graphics.getHeight() - octopusSprite.getHeight()) / 2))
                .push(Tween.set(youLoseSprite, SpriteAnimationAccessor.MOVE_XY).
                        target((Gdx.graphics.getWidth() - youLoseSprite.getWidth()) / 2, (Gdx.graphics.getHeight() - youLoseSprite.getHeight()) / 2))
                .push(Tween.set(youLoseSprite, SpriteAnimationAccessor.SCALE_XY).target(0, 0))
                .push(Tween.set(textSprite, SpriteAnimationAccessor.MOVE_XY).
                        target((Gdx.graphics.getWidth() - textSprite.getWidth()) / 2, (Gdx.graphics.getHeight() - youLoseSprite.getHeight()) / 2 
                                - textSprite.getHeight()))
                .push(Tween.set(textSprite, SpriteAnimationAccessor.SCALE_XY).target(0, 0))
                .beginParallel()
                    .push(Tween.to(blackFieldSprite, SpriteAnimationAccessor.MOVE_XY, 1.2f).target(0,
                            (Gdx.graphics.getHeight() - blackFieldSprite.getHeight()) / 2))
                    .push(Tween.to(octopusSprite, SpriteAnimationAccessor.MOVE_XY, 1.2f).target(Gdx.graphics.getWidth(),
                            (Gdx.graphics.getHeight() - octopusSprite.getHeight()) / 2))
                .end()
                .beginParallel()
                    .beginSequence()
                    .push(Tween.to(youLoseSprite, SpriteAnimationAccessor.SCALE_XY, 0.45f).target(1, 1))
                    .push(Tween.to(youLoseSprite, SpriteAnimationAccessor.SCALE_XY, 0.1f).target(0.9f, 0.9f))
                    .push(Tween.to(youLoseSprite, SpriteAnimationAccessor.SCALE_XY, 0.1f).target(1, 1))
                    .end()
                    .beginSequence()
                    .pushPause(0.5f)
                    .push(Tween.set(textSprite, SpriteAnimationAccessor.SCALE_XY).target(5, 5))
                        .push(Tween.to(textSprite, SpriteAnimationAccessor.SCALE_XY, 0.4f).target(1, 1))
                        .push(Tween.to(textSprite, SpriteAnimationAccessor.SCALE_XY, 0.1f).target(1.1f, 1.1f))
                        .push(Tween.to(textSprite, SpriteAnimationAccessor.SCALE_XY, 0.1f).target(1f, 1f))
                    .end()
                .end()
                .pushPause(3f)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        // Other event types are ignored; completion comes after the 3 s hold at
                        // the end of the sequence.
                        if (type == COMPLETE) {
                            animator.onAnimationOver(GameOverFailedAnimation.this);
                        }
                    }
                });
        // Starting on the shared manager means the timeline advances only as that manager is
        // updated.
        tweenTimeline.start(manager);
    }
    
    /**
     * Creates new sprites on each call, so every run starts from unmoved, unscaled sprites. Each
     * is parked at Animator.MAX_X until the timeline's set steps place it. The overlay is 1.5
     * times the screen in each direction so it covers the whole view from its origin placement.
     */
    private void setupSprites(int code) {
        blackOverlaySprite = new Sprite(blackOverlayRegion);
        blackOverlaySprite.setSize(Gdx.graphics.getWidth() * 1.5f, Gdx.graphics.getHeight() * 1.5f);
        blackOverlaySprite.setX(Animator.MAX_X);
        
        octopusSprite = new Sprite(octopusRegion);
        octopusSprite.setX(Animator.MAX_X);
        
        youLoseSprite = new Sprite(youLoseRegion);
        youLoseSprite.setX(Animator.MAX_X);
        
        blackFieldSprite = new Sprite(blackFieldRegion);
        // Field width is the screen width plus 40% of the octopus width, taken before the octopus
        // is scaled below; when no scale ratio applies, this together with the 60% start offset
        // makes the field travel as far as the octopus.
        blackFieldSprite.setSize(Gdx.graphics.getWidth() + (octopusSprite.getWidth() * 0.4f), blackFieldSprite.getHeight());
        blackFieldSprite.setX(Animator.MAX_X);
        
        textSprite = null;
        // pick the failure message matching the game over code
        switch (code) {
        case 101:
            textSprite = new Sprite(noMoreBubblesRegion);
            break;
        case 105:
            textSprite = new Sprite(earnMoreRegion);
            break;
        case 102:
            textSprite = new Sprite(bombActiveRegion);
            break;
        case 104:
            textSprite = new Sprite(skullActiveRegion);
            break;
        // Codes other than 101, 102, 104 and 105 throw; the four shared sprites have already been
        // replaced by then.
        default: 
            throw new IllegalArgumentException("no such gameOver code!");
        }
        textSprite.setX(Animator.MAX_X);

        // Scaling runs only when both configured ratios are nonzero; e.g. ratios 0.5 and 0.5 turn
        // a 200 by 300 octopus into 100 by 150. The field keeps the width set from the screen
        // above and scales only in height.
        GameLevelConfig.OtherConfig otherConfig = ConfigManager.getOriginConfig().getOtherConfig();
        float scaleRationWidth = otherConfig.getSpritesWidthScaleRatio();
        float scaleRatioHeight = otherConfig.getSpritesHeightScaleRatio();
        if (scaleRatioHeight != 0 && scaleRationWidth != 0) {
            octopusSprite.setSize(octopusSprite.getWidth() * scaleRationWidth, octopusSprite.getHeight() * scaleRatioHeight);
            youLoseSprite.setSize(youLoseSprite.getWidth() * scaleRationWidth, youLoseSprite.getHeight() * scaleRatioHeight);
            blackFieldSprite.setSize(blackFieldSprite.getWidth(), blackFieldSprite.getHeight() * scaleRatioHeight);
            textSprite.setSize(textSprite.getWidth() * scaleRationWidth, textSprite.getHeight() * scaleRatioHeight);
        }
    }

    @Override
    public Animator.AnimationType getAnimationType() {
        // Reports the FINAL type, the same as the win animation.
        return Animator.AnimationType.FINAL;
    }

}
