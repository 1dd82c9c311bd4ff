/*
 * Builds and runs a one-shot tween timeline over nine sprites. A three-piece strip (start, body,
 * end) enters, three sprites pass over it one after another, three text sprites pop in and out in
 * turn, and then the strip leaves. The constructor looks up textures by fixed keys and scales the
 * sprites by configured ratios. prepareAnimation() builds the timeline from the current sprite
 * sizes, starts it on the given TweenManager, and tells the Animator when it completes. render()
 * draws all sprites every frame.
 */
package com.jaltatec.bubblepiratequest.game.graphics.animation;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jaltatec.bubblepiratequest.game.config.ConfigManager;
import com.jaltatec.bubblepiratequest.game.config.GameLevelConfig;

import java.util.Map;

/**
 * Animation for appearing of caption "5 bubbles left"
 */
public class FiveBubblesLeftAnimation implements ICompositeAnimation {

    /**
     * Replaced on every prepareAnimation() call.
     */
    private Timeline tweenTimeline;
    private TweenManager tweenManager;
    /**
     * Receives this instance once the timeline completes.
     */
    private Animator animator;

    private Sprite anchorSprite;
    private Sprite mermaidSprite;
    private Sprite octopusSprite;
    private Sprite strokeStartSprite;
    private Sprite strokeBodySprite;
    private Sprite strokeEndSprite;
    private Sprite textFiveSprite;
    private Sprite textBubblesSprite;
    private Sprite textLeftSprite;

    /**
     * Keys looked up in the texture map given to the constructor. No separate key exists for the
     * strip's start piece.
     */
    private final String ANCHOR_KEY = "5_BALLS_LEFT_ANCHOR";
    private final String MERMAID_KEY = "5_BALLS_LEFT_MERMAID";
    private final String OCTOPUS_KEY = "5_BALLS_LEFT_OCTOPUS";
    private final String STROKE_BODY_KEY = "5_BALLS_LEFT_STROKE_BODY";
    private final String STROKE_END_KEY = "5_BALLS_LEFT_STROKE_END";
    private final String TEXT_5_KEY = "5_BALLS_LEFT_TEXT_5";
    private final String TEXT_BUBBLES_KEY = "5_BALLS_LEFT_TEXT_BUBBLES";
    private final String TEXT_LEFT_KEY = "5_BALLS_LEFT_TEXT_LEFT";

    public FiveBubblesLeftAnimation(Map<String, TextureRegion> textures,
                                    TweenManager manager,
                                    Animator animator) {
        this.tweenManager = manager;
        this.animator = animator;
        final GameLevelConfig.OtherConfig otherConfig =
                ConfigManager.getOriginConfig().getOtherConfig();
        // Both ratios come from the config. A zero in either one turns off all scaling below.
        float scaleRationWidth = otherConfig.getSpritesWidthScaleRatio();
        float scaleRatioHeight = otherConfig.getSpritesHeightScaleRatio();

        anchorSprite = new Sprite(textures.get(ANCHOR_KEY));
        mermaidSprite = new Sprite(textures.get(MERMAID_KEY));
        octopusSprite = new Sprite(textures.get(OCTOPUS_KEY));
        // the stroke start is the mirrored stroke end
        strokeStartSprite = new Sprite(textures.get(STROKE_END_KEY));
        strokeStartSprite.flip(true, false);
        strokeBodySprite = new Sprite(textures.get(STROKE_BODY_KEY));
        // The body width is 80% of MAX_X, so MAX_X 800 gives 640. It is set before scaling so that
        // the width is not multiplied later.
        strokeBodySprite.setSize(Animator.MAX_X * 0.8f, strokeBodySprite.getHeight());
        strokeEndSprite = new Sprite(textures.get(STROKE_END_KEY));
        textFiveSprite = new Sprite(textures.get(TEXT_5_KEY));
        textBubblesSprite = new Sprite(textures.get(TEXT_BUBBLES_KEY));
        textLeftSprite = new Sprite(textures.get(TEXT_LEFT_KEY));

        // Scaling applies only when both ratios are nonzero. Otherwise every sprite keeps its
        // texture size, and the body keeps its 0.8 × MAX_X width.
        if (scaleRatioHeight != 0 && scaleRationWidth != 0) {
            anchorSprite.setSize(anchorSprite.getWidth() * scaleRationWidth,
                    anchorSprite.getHeight() * scaleRatioHeight);
            mermaidSprite.setSize(mermaidSprite.getWidth() * scaleRationWidth,
                    mermaidSprite.getHeight() * scaleRatioHeight);
            octopusSprite.setSize(octopusSprite.getWidth() * scaleRationWidth,
                    octopusSprite.getHeight() * scaleRatioHeight);
            strokeStartSprite.setSize(strokeStartSprite.getWidth() * scaleRationWidth,
                    strokeStartSprite.getHeight() * scaleRatioHeight);
            // Only the body's height is scaled, so the strip's length follows MAX_X and not the
            // width ratio.
            strokeBodySprite.setSize(strokeBodySprite.getWidth(),
                    strokeBodySprite.getHeight() * scaleRatioHeight);
            strokeEndSprite.setSize(strokeEndSprite.getWidth() * scaleRationWidth,
                    strokeEndSprite.getHeight() * scaleRatioHeight);
            textFiveSprite.setSize(textFiveSprite.getWidth() * scaleRationWidth,
                    textFiveSprite.getHeight() * scaleRatioHeight);
            textBubblesSprite.setSize(textBubblesSprite.getWidth() * scaleRationWidth,
                    textBubblesSprite.getHeight() * scaleRatioHeight);
            textLeftSprite.setSize(textLeftSprite.getWidth() * scaleRationWidth,
                    textLeftSprite.getHeight() * scaleRatioHeight);
        }
    }

    /**
     * Each call builds a new timeline and starts it. The first step sets the start values of every
     * sprite, so repeated calls begin from the same place.
     */
    public void prepareAnimation() {
        // The first parallel step sets every sprite's type-5 value to MAX_X plus half its own
        // width, at CENTER_Y. The strip pieces are offset by the widths of the pieces before them,
        // so they line up end to end, and their type-3 value is set to 0.7. Next, the three strip
        // pieces shift by −(0.9 × MAX_X + start width) in 0.5 s. All three use the start piece's
        // width, so they stay together: with MAX_X 800 and a start width of 40, each shifts by
        // 760.
        tweenTimeline =
        ((Timeline)Timeline.createSequence()
                .beginParallel()
                .push(Tween.set(strokeStartSprite, 5)
                        .target(Animator.MAX_X + strokeStartSprite.getWidth() / 2.0f,
                                Animator.CENTER_Y))
                .push(Tween.set(strokeStartSprite, 3)
                        .target(0.7f))
                .push(Tween.set(strokeBodySprite, 5)
                        .target(Animator.MAX_X + strokeStartSprite.getWidth() + strokeBodySprite.getWidth() / 2.0f,
                                Animator.CENTER_Y))
                .push(Tween.set(strokeBodySprite, 3)
                        .target(0.7f))
                .push(Tween.set(strokeEndSprite, 5)
                        .target(Animator.MAX_X + strokeStartSprite.getWidth() + strokeBodySprite.getWidth() + strokeEndSprite.getWidth() / 2.0f,
                                Animator.CENTER_Y))
                .push(Tween.set(strokeEndSprite, 3)
                        .target(0.7f))
                .push(Tween.set(anchorSprite, 5)
                        .target(Animator.MAX_X + anchorSprite.getWidth() / 2.0f,
                                Animator.CENTER_Y))
                .push(Tween.set(mermaidSprite, 5)
                        .target(Animator.MAX_X + mermaidSprite.getWidth() / 2.0f,
                                Animator.CENTER_Y))
                .push(Tween.set(octopusSprite, 5)
                        .target(Animator.MAX_X + octopusSprite.getWidth() / 2.0f,
                                Animator.CENTER_Y))
                .push(Tween.set(textFiveSprite, 5)
                        .target(Animator.MAX_X + textFiveSprite.getWidth() / 2.0f,
                                Animator.CENTER_Y))
                .push(Tween.set(textBubblesSprite, 5)
                        .target(Animator.MAX_X + textBubblesSprite.getWidth() / 2.0f,
                                Animator.CENTER_Y))
                .push(Tween.set(textLeftSprite, 5)
                        .target(Animator.MAX_X + textLeftSprite.getWidth() / 2.0f,
                                Animator.CENTER_Y))
                .end()
                .beginParallel()
                .push(Tween.to(strokeStartSprite, 6, 0.5f)
                        .targetRelative(-(Animator.MAX_X * 0.9f + strokeStartSprite.getWidth())))
                .push(Tween.to(strokeBodySprite, 6, 0.5f)
                        .targetRelative(-(Animator.MAX_X * 0.9f + strokeStartSprite.getWidth())))
                .push(Tween.to(strokeEndSprite, 6, 0.5f)
                        .targetRelative(-(Animator.MAX_X * 0.9f + strokeStartSprite.getWidth())))
                .end()
                .beginParallel()
                .beginSequence()
                .push(Tween.to(anchorSprite, 6, 0.6f)
                        .targetRelative(- (Animator.MAX_X + anchorSprite.getWidth())))
                .pushPause(0.4f)
                .push(Tween.to(mermaidSprite, 6, 0.6f)
                        .targetRelative(- (Animator.MAX_X + mermaidSprite.getWidth())))
                .pushPause(0.4f)
                .push(Tween.to(octopusSprite, 6, 0.6f)
                        .targetRelative(- (Animator.MAX_X + octopusSprite.getWidth())))
                .end()
                .beginSequence()
                .pushPause(0.2f)
                .push(Tween.set(textFiveSprite, 2)
                        .target(0.17f, 1.42f))
                .beginParallel()
                .push(Tween.to(textFiveSprite, 6, 0.3f)
                        .target(Animator.CENTER_X))
                .push(Tween.to(textFiveSprite, 2, 0.3f)
                        .target(1.09f, 1.0f))
                .end()
                .push(Tween.to(textFiveSprite, 2, 0.1f)
                        .target(1.20f, 1.1f))
                .push(Tween.to(textFiveSprite, 2, 0.1f)
                        .target(1.09f, 1.0f))
                .pushPause(0.1f)
                .beginParallel()
                .push(Tween.to(textFiveSprite, 6, 0.3f)
                        .target(-textFiveSprite.getWidth() / 2.f))
                .push(Tween.to(textFiveSprite, 2, 0.3f)
                        .target(0.22f, 0.2f))
                .end()
                .end()
                .beginSequence()
                .pushPause(0.8f)
                .push(Tween.set(textBubblesSprite, 2)
                        .target(0.2f, 1.38f))
                .beginParallel()
                .push(Tween.to(textBubblesSprite, 6, 0.3f)
                        .target(Animator.CENTER_X))
                .push(Tween.to(textBubblesSprite, 2, 0.3f)
                        .target(0.98f, 0.9f))
                .end()
                .push(Tween.to(textBubblesSprite, 2, 0.1f)
                        .target(1.08f, 1.0f))
                .push(Tween.to(textBubblesSprite, 2, 0.1f)
                        .target(0.98f, 0.9f))
                .pushPause(0.1f)
                .beginParallel()
                .push(Tween.to(textBubblesSprite, 6, 0.3f)
                        .target(-textBubblesSprite.getWidth() / 2.f))
                .push(Tween.to(textBubblesSprite, 2, 0.3f)
                        .target(0.44f, 0.4f))
                .end()
                .end()
                .beginSequence()
                .pushPause(1.4f)
                .push(Tween.set(textLeftSprite, 2)
                        .target(0.2f, 1.38f))
                .beginParallel()
                .push(Tween.to(textLeftSprite, 6, 0.3f)
                        .target(Animator.CENTER_X))
                .push(Tween.to(textLeftSprite, 2, 0.3f)
                        .target(0.98f, 0.9f))
                .end()
                .push(Tween.to(textLeftSprite, 2, 0.1f)
                        .target(1.08f, 1.0f))
                .push(Tween.to(textLeftSprite, 2, 0.1f)
                        .target(0.98f, 0.9f))
                .pushPause(0.1f)
                .beginParallel()
                .push(Tween.to(textLeftSprite, 6, 0.3f)
                        .target(-textLeftSprite.getWidth() / 2.f))
                .push(Tween.to(textLeftSprite, 2, 0.3f)
                        .target(0.44f, 0.4f))
                .end()
                .end()
                .end()
                .beginParallel()
                .push(Tween.to(strokeStartSprite, 6, 0.5f)
                        .targetRelative(-(Animator.MAX_X * 0.9f + strokeStartSprite.getWidth())))
                .push(Tween.to(strokeBodySprite, 6, 0.5f)
                        .targetRelative(-(Animator.MAX_X * 0.9f + strokeStartSprite.getWidth())))
                .push(Tween.to(strokeEndSprite, 6, 0.5f)
                        .targetRelative(-(Animator.MAX_X * 0.9f + strokeStartSprite.getWidth())))
                .end()
                .setCallback(new TweenCallback() {
                    // The third step runs four sequences in parallel. Anchor, mermaid and octopus
                    // each shift by −(MAX_X + own width) in 0.6 s, with 0.4 s pauses between them,
                    // for 2.6 s in total. The text sprites start after 0.2, 0.8 and 1.4 s. Each
                    // text sprite gets a squashed scale, reaches CENTER_X in 0.3 s, bounces
                    // through two 0.1 s steps, pauses 0.1 s, then leaves to minus half its width
                    // in 0.3 s. The last text ends at 2.3 s, so the longest branch sets the step's
                    // length.
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        // The final step repeats the 0.5 s strip shift, so the whole timeline
                        // lasts 0.5 + 2.6 + 0.5 = 3.6 s. Only COMPLETE is acted on, and the
                        // animator is told which instance ended.
                        if (type == TweenCallback.COMPLETE) {
                            animator.onAnimationOver(FiveBubblesLeftAnimation.this);
                        }
                    }
                }));

        // The timeline advances only as this manager is updated.
        tweenTimeline.start(tweenManager);
    }

    @Override
    public void render(SpriteBatch batch) {
        // Later draws cover earlier ones: the strip sits over the first three sprites, and the
        // text sits on top of everything.
        anchorSprite.draw(batch);
        mermaidSprite.draw(batch);
        octopusSprite.draw(batch);
        strokeStartSprite.draw(batch);
        strokeBodySprite.draw(batch);
        strokeEndSprite.draw(batch);
        textFiveSprite.draw(batch);
        textBubblesSprite.draw(batch);
        textLeftSprite.draw(batch);
    }

    @Override
    public Animator.AnimationType getAnimationType() {
        // Identifies this animation to the Animator.
        return Animator.AnimationType.FIVE_BUBBLES_LEFT;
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
