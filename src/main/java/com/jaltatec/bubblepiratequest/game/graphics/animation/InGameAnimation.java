/*
 * Plays a short banner for a cleared bubble chain of at least six. prepareAnimation picks one of
 * five word sprites by chain length and sets the stars and that word to x equal to the screen
 * width. It then builds a tween timeline whose shape depends on the same length band and starts it
 * on the shared TweenManager, which must be updated for the tweens to advance. render draws the
 * stars and then the word into an open SpriteBatch. When the timeline completes, the inner
 * callback reports this instance to the Animator through onAnimationOver.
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

/**
 * In-game animation
 */
public class InGameAnimation implements ICompositeAnimation {
    /**
     * Public chain length constant; its value 6 equals FANTASTIC_START, the smallest chain length
     * prepareAnimation accepts without throwing.
     */
    public final static int ANIMATION_LOWER_BUBBLES = 6;

    /**
     * Keys looked up in the texture map passed to the constructor; createSprites reads each of
     * these six keys once, so the map must hold a region for every one of them.
     */
    private final String STAR_REGION = "A_STAR";
    private final String MANIAC_REGION = "A_MANIAC";
    private final String BRILLIANT_REGION = "A_BRILLIANT";
    private final String INCREDIBLE_REGION = "A_INCREDIBLE";
    private final String AWESOME_REGION = "A_AWESOME";
    private final String FANTASTIC_REGION = "A_FANTASTIC";

    /**
     * Lower bounds of the length bands, each band running up to the next bound exclusive: 6–7
     * fantastic, 8–9 awesome, 10–11 incredible, 12–14 brilliant, 15 and up maniac.
     * prepareAnimation and getSpriteForChainLength repeat the same comparisons, so changing a
     * bound here moves the word sprite choice and the timeline choice together.
     */
    private final int FANTASTIC_START = 6;
    private final int AWESOME_START = 8;
    private final int INCREDIBLE_START = 10;
    private final int BRILLIANT_START = 12;
    private final int MANIAC_START = 15;

    /**
     * Word sprites, one per band, built and sized once in createSprites; only the one assigned to
     * wordSprite is tweened and drawn in a run.
     */
    private Sprite maniacSprite;

    private Sprite brilliantSprite;

    private Sprite incredibleSprite;

    private Sprite awesomeSprite;

    private Sprite fantasticSprite;

    /**
     * Word sprite of the current run, chosen by getSpriteForChainLength; it stays null until the
     * first prepareAnimation call, and every setup method and render read it, so that call must
     * come first.
     */
    private Sprite wordSprite;

    /**
     * Six star sprites sharing one region; the bump and exit phases use stars one and two
     * (fantastic), one to three (incredible), one to four (awesome, brilliant) or all six
     * (maniac).
     */
    private Sprite starSpriteOne;

    private Sprite starSpriteTwo;

    private Sprite starSpriteThree;

    private Sprite starSpriteFour;

    private Sprite starSpriteFive;

    private Sprite starSpriteSix;

    /**
     * Manager supplied by the caller; every timeline is started on it, and its updates drive the
     * timeline forward.
     */
    private TweenManager manager;

    /**
     * Timeline of the current run; each setup method overwrites it with a newly built sequence.
     */
    private Timeline tweenTimeline;

    /**
     * Receives the completion notice from InGameAnimationCallback; also the owner of the CENTER_X
     * and CENTER_Y values used as tween targets.
     */
    private Animator animator;

    /**
     * Completion listener attached to every timeline through setCallback, so it fires for the
     * outer sequence, after its final exit group has ended.
     */
    private class InGameAnimationCallback implements TweenCallback {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            // Only the COMPLETE event is acted on; any other callback type passed in is ignored.
            if (type == TweenCallback.COMPLETE){
                // InGameAnimation.this passes the outer instance rather than the callback object,
                // so the Animator learns which composite animation finished.
                animator.onAnimationOver(InGameAnimation.this);
            }
        }
    }

    /**
     * Ctor
     * @param textures set of texture regions
     * @param manager tween manager
     * @param animator animator
     */
    public InGameAnimation(Map<String, TextureRegion> textures, TweenManager manager, Animator animator){
        // Stored for later runs; setup methods start their timelines on this manager instead of
        // creating their own.
        this.manager = manager;
        this.animator = animator;
        // Builds all eleven sprites (five words, six stars) and applies the config scaling once;
        // later runs only reset positions and rebuild timelines.
        createSprites(textures);
    }

    /**
     * Prepare sprites for animation. Creates the sequence based on the corresponded animation for chain length. Starts animation.
     * @param chainLength the length of chain
     */
    public void prepareAnimation(int chainLength){
        // prepareSprites must run before the dispatch because it assigns wordSprite, whose width
        // and height every setup method reads. For chainLength below 6 the
        // IllegalArgumentException is already thrown inside prepareSprites, before any timeline is
        // built.
        prepareSprites(chainLength);
        // Example: chainLength 7 gives 6 ≤ 7 < 8, so the fantastic timeline runs, paired with
        // fantasticSprite chosen by the same test in getSpriteForChainLength.
        if (chainLength >= FANTASTIC_START && chainLength < AWESOME_START){
            setupFantasticAnimation();
        } else if (chainLength >= AWESOME_START && chainLength < INCREDIBLE_START){
            // chainLength 9 fails the first test because 9 ≥ 8, then passes 8 ≤ 9 < 10 here.
            setupAwesomeAnimation();
        } else if (chainLength >= INCREDIBLE_START && chainLength < BRILLIANT_START){
            // chainLength 10 or 11 lands here, three animated stars.
            setupIncredibleAnimation();
        } else if (chainLength >= BRILLIANT_START && chainLength < MANIAC_START){
            // chainLength 12, 13 or 14 lands here, four animated stars.
            setupBrilliantAnimation();
        } else if (chainLength >= MANIAC_START){
            // No upper bound: 15, 40 or any larger count all play the six-star maniac timeline.
            setupManiacAnimation();
        } else {
            throw new IllegalArgumentException("too low balls to show animation");
        }
    }

    /**
     * Setup "maniac" animation
     */
    private void setupManiacAnimation() {
        // One sequence in five stages. First, instant sets put wordSprite's type 2 at 0.5, type 3
        // at 0 and type 5 at (-word width/2, CENTER_Y), and give all six stars type 3 at 0 and
        // type 5 at (CENTER_X, CENTER_Y). Next, a 0.6 s parallel takes the word's types 3 and 2 to
        // 1 and type 6 to CENTER_X with Expo.IN. Then comes a 0.1 s bump parallel, with word type
        // 2 at 0.9 and each star tweened. A 0.1 s restore to 1.0 and a 0.4 s pause follow, then
        // the exit group.
        tweenTimeline = Timeline.createSequence()
                .push(Tween.set(wordSprite, 2).target(0.5f, 0.5f))
                .push(Tween.set(wordSprite, 3).target(0.0f))
                .push(Tween.set(wordSprite, 5).target(-wordSprite.getWidth()/2, Animator.CENTER_Y))

                .push(Tween.set(starSpriteOne, 3).target(0.0f))
                .push(Tween.set(starSpriteOne, 5).target(Animator.CENTER_X, Animator.CENTER_Y))

                .push(Tween.set(starSpriteTwo, 3).target(0.0f))
                .push(Tween.set(starSpriteTwo, 5).target(Animator.CENTER_X, Animator.CENTER_Y))

                .push(Tween.set(starSpriteThree, 3).target(0.0f))
                .push(Tween.set(starSpriteThree, 5).target(Animator.CENTER_X, Animator.CENTER_Y))

                .push(Tween.set(starSpriteFour, 3).target(0.0f))
                .push(Tween.set(starSpriteFour, 5).target(Animator.CENTER_X, Animator.CENTER_Y))

                .push(Tween.set(starSpriteFive, 3).target(0.0f))
                .push(Tween.set(starSpriteFive, 5).target(Animator.CENTER_X, Animator.CENTER_Y))

                .push(Tween.set(starSpriteSix, 3).target(0.0f))
                .push(Tween.set(starSpriteSix, 5).target(Animator.CENTER_X, Animator.CENTER_Y))

                .beginParallel()
                    .push(Tween.to(wordSprite, 3, 0.6f).target(1.0f))
                    .push(Tween.to(wordSprite, 2, 0.6f).target(1.0f, 1.0f))
                    .push(Tween.to(wordSprite, 6, 0.6f).target(Animator.CENTER_X).ease(Expo.IN))
                    .end()
                .beginParallel()
                    .push(Tween.to(wordSprite, 2, 0.1f).target(0.9f, 0.9f))
                    .beginParallel()
                        .push(Tween.to(starSpriteOne, 5, 0.1f).target((Gdx.graphics.getWidth() - wordSprite.getWidth())/2 + starSpriteOne.getWidth()*0.2f,
                                Gdx.graphics.getHeight()/2 - wordSprite.getHeight()/2  + starSpriteOne.getHeight()*0.1f))
                        .push(Tween.to(starSpriteOne, 4, 0.1f).target(-83))
                        .push(Tween.to(starSpriteOne, 2, 0.1f).target(0.5f, 0.5f))
                        .push(Tween.to(starSpriteOne, 3, 0.1f).target(1.0f))
                        .end()

                    .beginParallel()
                        .push(Tween.to(starSpriteTwo, 5, 0.1f).target((Gdx.graphics.getWidth() - wordSprite.getWidth())/2,
                                Gdx.graphics.getHeight()/2))
                        .push(Tween.to(starSpriteTwo, 4, 0.1f).target(65))
                        .push(Tween.to(starSpriteTwo, 2, 0.1f).target(0.65f, 0.65f))
                        .push(Tween.to(starSpriteTwo, 3, 0.1f).target(1.0f))
                        .end()

                    .beginParallel()
                        .push(Tween.to(starSpriteThree, 5, 0.1f).target((Gdx.graphics.getWidth() - wordSprite.getWidth())/2 + starSpriteThree.getWidth()*0.2f,
                                Gdx.graphics.getHeight()/2 + wordSprite.getHeight()/2 - starSpriteThree.getHeight()*0.1f))
                        .push(Tween.to(starSpriteThree, 4, 0.1f).target(-80))
                        .push(Tween.to(starSpriteThree, 2, 0.1f).target(0.5f, 0.5f))
                        .push(Tween.to(starSpriteThree, 3, 0.1f).target(1.0f))
                        .end()

                    .beginParallel()
                        .push(Tween.to(starSpriteFour, 5, 0.1f).target((Gdx.graphics.getWidth() + wordSprite.getWidth())/2 - starSpriteFour.getWidth()*0.2f,
                                Gdx.graphics.getHeight()/2 - wordSprite.getHeight()/2 + starSpriteFour.getHeight()*0.1f))
                        .push(Tween.to(starSpriteFour, 4, 0.1f).target(-83))
                        .push(Tween.to(starSpriteFour, 2, 0.1f).target(0.5f, 0.5f))
                        .push(Tween.to(starSpriteFour, 3, 0.1f).target(1.0f))
                        .end()

                    .beginParallel()
                        .push(Tween.to(starSpriteFive, 5, 0.1f).target((Gdx.graphics.getWidth() + wordSprite.getWidth())/2,
                                Gdx.graphics.getHeight()/2))
                        .push(Tween.to(starSpriteFive, 4, 0.1f).target(65))
                        .push(Tween.to(starSpriteFive, 2, 0.1f).target(0.65f, 0.65f))
                        .push(Tween.to(starSpriteFive, 3, 0.1f).target(1.0f))
                        .end()

                    .beginParallel()
                        .push(Tween.to(starSpriteSix, 5, 0.1f).target((Gdx.graphics.getWidth() + wordSprite.getWidth())/2 - starSpriteSix.getWidth()*0.2f,
                                Gdx.graphics.getHeight()/2 + wordSprite.getHeight()/2 - starSpriteSix.getHeight()*0.1f))
                        .push(Tween.to(starSpriteSix, 4, 0.1f).target(-80))
                        .push(Tween.to(starSpriteSix, 2, 0.1f).target(0.5f, 0.5f))
                        .push(Tween.to(starSpriteSix, 3, 0.1f).target(1.0f))
                        .end()
                    .end()


                .push(Tween.to(wordSprite, 2, 0.1f).target(1.0f, 1.0f)) // restore word scale after the bump

                .pushPause(0.4f)
                .beginParallel()
                    .beginParallel()
                        .push(Tween.to(wordSprite, 3, 0.6f).target(0.0f))
                        .push(Tween.to(wordSprite, 2, 0.6f).target(0.5f, 0.5f))
                        .push(Tween.to(wordSprite, 6, 0.6f).target(Gdx.graphics.getWidth() + wordSprite.getWidth()/2).ease(Expo.OUT))
                        .end()
                    .beginParallel()
                        .pushPause(0.2f)
                        .push(Tween.to(starSpriteOne, 3, 0.6f).target(0.0f))
                        .push(Tween.to(starSpriteOne, 2, 0.6f).target(0.2f, 0.2f))
                        .push(Tween.to(starSpriteOne, 6, 0.6f).target(Gdx.graphics.getWidth() + wordSprite.getWidth()/2))
                        .end()
                    .beginParallel()
                        .pushPause(0.3f)
                        .push(Tween.to(starSpriteTwo, 3, 0.6f).target(0.0f))
                        .push(Tween.to(starSpriteTwo, 5, 0.6f).target(Gdx.graphics.getWidth() + wordSprite.getWidth()/2, Animator.CENTER_Y))
                        .push(Tween.to(starSpriteTwo, 2, 0.6f).target(0.2f, 0.2f))
                        .end()
                    .beginParallel()
                        .pushPause(0.2f)
                        .push(Tween.to(starSpriteThree, 3, 0.6f).target(0.0f))
                        .push(Tween.to(starSpriteThree, 6, 0.6f).target(Animator.CENTER_X + wordSprite.getWidth()/2))
                        .push(Tween.to(starSpriteThree, 2, 0.6f).target(0.2f, 0.2f))
                        .end()
                    .beginParallel()
                        .pushPause(0.3f)
                        .push(Tween.to(starSpriteFour, 3, 0.6f).target(0.0f))
                        .push(Tween.to(starSpriteFour, 2, 0.6f).target(0.2f, 0.2f))
                        .push(Tween.to(starSpriteFour, 6, 0.6f).target(Gdx.graphics.getWidth() + wordSprite.getWidth()/2))
                        .end()
                    .beginParallel()
                        .pushPause(0.2f)
                        .push(Tween.to(starSpriteFive, 3, 0.6f).target(0.0f))
                        .push(Tween.to(starSpriteFive, 5, 0.6f).target(Gdx.graphics.getWidth() + wordSprite.getWidth()/2, Animator.CENTER_Y))
                        .push(Tween.to(starSpriteFive, 2, 0.6f).target(0.2f, 0.2f))
                        .end()
                    .beginParallel()
                        .pushPause(0.3f)
                        .push(Tween.to(starSpriteSix, 3, 0.6f).target(0.0f))
                        .push(Tween.to(starSpriteSix, 6, 0.6f).target(Animator.CENTER_X + wordSprite.getWidth()/2))
                        .push(Tween.to(starSpriteSix, 2, 0.6f).target(0.2f, 0.2f))
                        .end()
                    .end()
                .setCallback(new InGameAnimationCallback());

        // Every target above was computed once while the timeline was built, so later screen size
        // changes do not alter it. Example: screen 800×480, word 300×100, star 40×40 gives star
        // one (250 + 8, 240 - 50 + 4) = (258, 194), star four x (800 + 300)/2 - 8 = 542, star six
        // y 240 + 50 - 4 = 286, and word exit target 800 + 150 = 950.
        tweenTimeline.start(manager);
    }

    /**
     * Setup brilliant animation
     */
    private void setupBrilliantAnimation() {
        // Same five-stage shape as the maniac timeline, with four stars. Stars one and two take
        // type 5 targets built from (screen - word)/2 plus a fraction of star one's size. Stars
        // three and four start their bump group with an instant Tween.set of type 5 to CENTER_X ∓
        // word width/4. A 0.1 s tween then takes them to CENTER_X ∓ width/8, with the second value
        // raised by height/3 or height/6. Their type 4 targets are 80 and 150, and their type 2
        // targets are 0.6 and 0.8.
        tweenTimeline = Timeline.createSequence()
                .push(Tween.set(wordSprite, 2).target(0.5f, 0.5f))
                .push(Tween.set(wordSprite, 3).target(0.0f))
                .push(Tween.set(wordSprite, 5).target(-wordSprite.getWidth()/2, Animator.CENTER_Y))

                .push(Tween.set(starSpriteOne, 3).target(0.0f))
                .push(Tween.set(starSpriteOne, 5).target(Animator.CENTER_X, Animator.CENTER_Y))

                .push(Tween.set(starSpriteTwo, 3).target(0.0f))
                .push(Tween.set(starSpriteTwo, 5).target(Animator.CENTER_X, Animator.CENTER_Y))

                .push(Tween.set(starSpriteThree, 3).target(0.0f))
                .push(Tween.set(starSpriteThree, 5).target(Animator.CENTER_X, Animator.CENTER_Y))

                .push(Tween.set(starSpriteFour, 3).target(0.0f))
                .push(Tween.set(starSpriteFour, 5).target(Animator.CENTER_X, Animator.CENTER_Y))

                .beginParallel()
                .push(Tween.to(wordSprite, 3, 0.6f).target(1.0f))
                .push(Tween.to(wordSprite, 2, 0.6f).target(1.0f, 1.0f))
                .push(Tween.to(wordSprite, 6, 0.6f).target(Animator.CENTER_X).ease(Expo.IN))
                .end()
                .beginParallel()
                .push(Tween.to(wordSprite, 2, 0.1f).target(0.9f, 0.9f))
                .beginParallel()
                    .push(Tween.to(starSpriteOne, 5, 0.1f).target(
                            (Gdx.graphics.getWidth() - wordSprite.getWidth())/2 + starSpriteOne.getWidth()/5,
                            (Gdx.graphics.getHeight() - wordSprite.getHeight())/2 +  + starSpriteOne.getHeight()/5
                    ))
                    .push(Tween.to(starSpriteOne, 4, 0.1f).target(-83))
                    .push(Tween.to(starSpriteOne, 2, 0.1f).target(0.5f, 0.5f))
                    .push(Tween.to(starSpriteOne, 3, 0.1f).target(1.0f))
                    .end()

                .beginParallel()
                    .push(Tween.to(starSpriteTwo, 5, 0.1f).target(
                                    (Gdx.graphics.getWidth() + wordSprite.getWidth())/2,
                                    (Gdx.graphics.getHeight() - wordSprite.getHeight())/2 + starSpriteOne.getHeight()/6
                    ))
                    .push(Tween.to(starSpriteTwo, 4, 0.1f).target(65))
                    .push(Tween.to(starSpriteTwo, 2, 0.1f).target(0.65f, 0.65f))
                    .push(Tween.to(starSpriteTwo, 3, 0.1f).target(1.0f))
                    .end()

                .beginParallel()
                    .push(Tween.set(starSpriteThree, 5).target(
                            Animator.CENTER_X - wordSprite.getWidth()/4,
                            Animator.CENTER_Y
                    ))
                    .push(Tween.to(starSpriteThree, 5, 0.1f).target(
                            Animator.CENTER_X - wordSprite.getWidth()/8,
                            Animator.CENTER_Y + wordSprite.getHeight()/3
                    ))
                    .push(Tween.to(starSpriteThree, 4, 0.1f).target(80))
                    .push(Tween.to(starSpriteThree, 2, 0.1f).target(0.6f, 0.6f))
                    .push(Tween.to(starSpriteThree, 3, 0.1f).target(1.0f))
                    .end()

                .beginParallel()
                    .push(Tween.set(starSpriteFour, 5).target(
                            Animator.CENTER_X + wordSprite.getWidth()/4,
                            Animator.CENTER_Y
                    ))
                    .push(Tween.to(starSpriteFour, 5, 0.1f).target(
                            Animator.CENTER_X + wordSprite.getWidth()/8,
                            Animator.CENTER_Y + wordSprite.getHeight()/6
                    ))
                    .push(Tween.to(starSpriteFour, 4, 0.1f).target(150))
                    .push(Tween.to(starSpriteFour, 2, 0.1f).target(0.8f, 0.8f))
                    .push(Tween.to(starSpriteFour, 3, 0.1f).target(1.0f))
                    .end()
                .end()

                .push(Tween.to(wordSprite, 2, 0.1f).target(1.0f, 1.0f)) // restore word scale after the bump

                .pushPause(0.4f)
                .beginParallel()
                    .beginParallel()
                        .push(Tween.to(wordSprite, 3, 0.6f).target(0.0f))
                        .push(Tween.to(wordSprite, 2, 0.6f).target(0.5f, 0.5f))
                        .push(Tween.to(wordSprite, 6, 0.6f).target(Gdx.graphics.getWidth() + wordSprite.getWidth()/2).ease(Expo.OUT))
                        .end()
                    .beginParallel()
                        .pushPause(0.2f)
                        .push(Tween.to(starSpriteOne, 3, 0.6f).target(0.0f))
                        .push(Tween.to(starSpriteOne, 2, 0.6f).target(0.2f, 0.2f))
                        .push(Tween.to(starSpriteOne, 6, 0.6f).target(Gdx.graphics.getWidth() + wordSprite.getWidth()/2))
                        .end()
                    .beginParallel()
                        .pushPause(0.3f)
                        .push(Tween.to(starSpriteTwo, 3, 0.6f).target(0.0f))
                        .push(Tween.to(starSpriteTwo, 5, 0.6f).target(Gdx.graphics.getWidth() + wordSprite.getWidth()/2, Animator.CENTER_Y))
                        .push(Tween.to(starSpriteTwo, 2, 0.6f).target(0.2f, 0.2f))
                        .end()
                    .beginParallel()
                        .pushPause(0.2f)
                        .push(Tween.to(starSpriteThree, 3, 0.6f).target(0.0f))
                        .push(Tween.to(starSpriteThree, 6, 0.6f).target(Animator.CENTER_X + wordSprite.getWidth()/2))
                        .push(Tween.to(starSpriteThree, 2, 0.6f).target(0.2f, 0.2f))
                        .end()
                    .beginParallel()
                        .pushPause(0.3f)
                        .push(Tween.to(starSpriteFour, 3, 0.6f).target(0.0f))
                        .push(Tween.to(starSpriteFour, 5, 0.6f).target(Gdx.graphics.getWidth() + wordSprite.getWidth()/2, Animator.CENTER_Y))
                        .push(Tween.to(starSpriteFour, 2, 0.6f).target(0.2f, 0.2f))
                        .end()
                    .end()
                .setCallback(new InGameAnimationCallback());

        // start registers the sequence on the shared manager. Example for the bump targets: screen
        // 800×480, word 320×96, star 40×40 gives star one (800 - 320)/2 + 8 = 248 and (480 - 96)/2
        // + 8 = 200. Because wordSprite's width is a float, these divisions are float divisions,
        // not integer ones.
        tweenTimeline.start(manager);
    }

    /**
     * Setup incredible animation
     */
    private void setupIncredibleAnimation() {
        // Three-star variant. Unlike the others, stars two to four get 0.1 s Tween.to calls on
        // type 3 in the opening stage instead of instant sets, so the sequence spends 0.3 s on
        // them before the word tween begins. Star four takes no part in the bump or exit stages
        // and keeps its opening values. Star three's bump starts with an instant set to (CENTER_X
        // - word width/4, CENTER_Y), then tweens to (CENTER_X, CENTER_Y + word height/2).
        tweenTimeline = Timeline.createSequence()
                .push(Tween.set(wordSprite, 2).target(0.5f, 0.5f))
                .push(Tween.set(wordSprite, 3).target(0.0f))
                .push(Tween.set(wordSprite, 5).target(-wordSprite.getWidth()/2, Animator.CENTER_Y))

                .push(Tween.set(starSpriteOne, 3).target(0.0f))
                .push(Tween.set(starSpriteOne, 5).target(Animator.CENTER_X, Animator.CENTER_Y))

                .push(Tween.to(starSpriteTwo, 3, 0.1f).target(0.0f))
                .push(Tween.set(starSpriteTwo, 5).target(Animator.CENTER_X, Animator.CENTER_Y))

                .push(Tween.to(starSpriteThree, 3, 0.1f).target(0.0f))
                .push(Tween.set(starSpriteThree, 5).target(Animator.CENTER_X, Animator.CENTER_Y))

                .push(Tween.to(starSpriteFour, 3, 0.1f).target(0.0f))
                .push(Tween.set(starSpriteFour, 5).target(Animator.CENTER_X, Animator.CENTER_Y))

                .beginParallel()
                .push(Tween.to(wordSprite, 3, 0.6f).target(1.0f))
                .push(Tween.to(wordSprite, 2, 0.6f).target(1.0f, 1.0f))
                .push(Tween.to(wordSprite, 6, 0.6f).target(Animator.CENTER_X).ease(Expo.IN))
                .end()
                .beginParallel()
                .push(Tween.to(wordSprite, 2, 0.1f).target(0.9f, 0.9f))
                .beginParallel()
                    .push(Tween.to(starSpriteOne, 5, 0.1f).target((Gdx.graphics.getWidth() - wordSprite.getWidth())/2,
                            Gdx.graphics.getHeight()/2))
                    .push(Tween.to(starSpriteOne, 4, 0.1f).target(-83))
                    .push(Tween.to(starSpriteOne, 2, 0.1f).target(0.5f, 0.5f))
                    .push(Tween.to(starSpriteOne, 3, 0.1f).target(1.0f))
                    .end()

                .beginParallel()
                    .push(Tween.to(starSpriteTwo, 5, 0.1f).target((Gdx.graphics.getWidth() + wordSprite.getWidth())/2,
                            Gdx.graphics.getHeight()/2))
                    .push(Tween.to(starSpriteTwo, 4, 0.1f).target(65))
                    .push(Tween.to(starSpriteTwo, 2, 0.1f).target(0.65f, 0.65f))
                    .push(Tween.to(starSpriteTwo , 3, 0.1f).target(1.0f))
                    .end()

                .beginParallel()
                    .push(Tween.set(starSpriteThree, 5).target(
                            Animator.CENTER_X - wordSprite.getWidth()/4,
                            Animator.CENTER_Y
                    ))
                    .push(Tween.to(starSpriteThree, 5, 0.1f).target(
                            Animator.CENTER_X,
                            Animator.CENTER_Y + wordSprite.getHeight()/2
                    ))
                    .push(Tween.to(starSpriteThree, 4, 0.1f).target(-80))
                    .push(Tween.to(starSpriteThree, 2, 0.1f).target(0.7f, 0.7f))
                    .push(Tween.to(starSpriteThree, 3, 0.1f).target(1.0f))
                    .end()
                .end()

                .push(Tween.to(wordSprite, 2, 0.1f).target(1.0f, 1.0f)) // restore word scale after the bump

                .pushPause(0.4f)
                .beginParallel()
                    .beginParallel()
                        .push(Tween.to(wordSprite, 3, 0.6f).target(0.0f))
                        .push(Tween.to(wordSprite, 2, 0.6f).target(0.5f, 0.5f))
                        .push(Tween.to(wordSprite, 6, 0.6f).target(Gdx.graphics.getWidth() + wordSprite.getWidth()/2).ease(Expo.OUT))
                        .end()
                    .beginParallel()
                        .pushPause(0.2f)
                        .push(Tween.to(starSpriteOne, 3, 0.6f).target(0.0f))
                        .push(Tween.to(starSpriteOne, 2, 0.6f).target(0.2f, 0.2f))
                        .push(Tween.to(starSpriteOne, 6, 0.6f).target(Gdx.graphics.getWidth() + wordSprite.getWidth()/2))
                        .end()
                    .beginParallel()
                        .pushPause(0.3f)
                        .push(Tween.to(starSpriteTwo, 3, 0.6f).target(0.0f))
                        .push(Tween.to(starSpriteTwo, 5, 0.6f).target(Gdx.graphics.getWidth() + wordSprite.getWidth()/2, Animator.CENTER_Y))
                        .push(Tween.to(starSpriteTwo, 2, 0.6f).target(0.2f, 0.2f))
                        .end()
                    .beginParallel()
                        .pushPause(0.2f)
                        .push(Tween.to(starSpriteThree, 3, 0.6f).target(0.0f))
                        .push(Tween.to(starSpriteThree, 6, 0.6f).target(Animator.CENTER_X + wordSprite.getWidth()/2))
                        .push(Tween.to(starSpriteThree, 2, 0.6f).target(0.2f, 0.2f))
                        .end()
                    .end()
                .setCallback(new InGameAnimationCallback());

        // Star one and two targets use Gdx.graphics.getHeight()/2, an int division; for example a
        // 481-pixel-high screen gives 240, and a 320-wide word on an 800-wide screen gives x
        // values 240 and 560.
        tweenTimeline.start(manager);
    }

    /**
     * Setup awesome animation
     */
    private void setupAwesomeAnimation() {
        // Awesome variant: bump targets are built from CENTER_X and CENTER_Y rather than the
        // screen size. Stars one and three get only a type 6 target of CENTER_X ∓ half the word
        // width. Stars two and four get type 5 targets offset by half their own width and half the
        // word height. Their type 3 goes to 1.0 through Tween.set, which applies when the bump
        // group starts rather than over 0.1 s. All four take 0.65 for type 2.
        tweenTimeline = Timeline.createSequence()
                .push(Tween.set(wordSprite, 2).target(0.5f, 0.5f))
                .push(Tween.set(wordSprite, 3).target(0.0f))
                .push(Tween.set(wordSprite, 5).target(-wordSprite.getWidth()/2, Animator.CENTER_Y))

                .push(Tween.set(starSpriteOne, 3).target(0.0f))
                .push(Tween.set(starSpriteOne, 5).target(Animator.CENTER_X, Animator.CENTER_Y))

                .push(Tween.set(starSpriteTwo, 3).target(0.0f))
                .push(Tween.set(starSpriteTwo, 5).target(Animator.CENTER_X, Animator.CENTER_Y))

                .push(Tween.set(starSpriteThree, 3).target(0.0f))
                .push(Tween.set(starSpriteThree, 5).target(Animator.CENTER_X, Animator.CENTER_Y))

                .push(Tween.set(starSpriteFour, 3).target(0.0f))
                .push(Tween.set(starSpriteFour, 5).target(Animator.CENTER_X, Animator.CENTER_Y))

                .beginParallel()
                .push(Tween.to(wordSprite, 3, 0.6f).target(1.0f))
                .push(Tween.to(wordSprite, 2, 0.6f).target(1.0f, 1.0f))
                .push(Tween.to(wordSprite, 6, 0.6f).target(Animator.CENTER_X).ease(Expo.IN))
                .end()
                .beginParallel()
                .push(Tween.to(wordSprite, 2, 0.1f).target(0.9f, 0.9f))
                .beginParallel()
                    .push(Tween.to(starSpriteOne, 6, 0.1f).target(Animator.CENTER_X - wordSprite.getWidth()/2))
                    .push(Tween.to(starSpriteOne, 4, 0.1f).target(-83))
                    .push(Tween.to(starSpriteOne, 2, 0.1f).target(0.65f, 0.65f))
                    .push(Tween.set(starSpriteOne, 3).target(1.0f))
                    .end()

                .beginParallel()
                    .push(Tween.to(starSpriteTwo, 5, 0.1f).target(Animator.CENTER_X - starSpriteTwo.getWidth()/2,
                            Animator.CENTER_Y - wordSprite.getHeight()/2))
                    .push(Tween.to(starSpriteTwo, 4, 0.1f).target(65))
                    .push(Tween.to(starSpriteTwo, 2, 0.1f).target(0.65f, 0.65f))
                    .push(Tween.set(starSpriteTwo, 3).target(1.0f))
                    .end()

                .beginParallel()
                    .push(Tween.to(starSpriteThree, 6, 0.1f).target(Animator.CENTER_X + wordSprite.getWidth()/2))
                    .push(Tween.to(starSpriteThree, 4, 0.1f).target(80))
                    .push(Tween.to(starSpriteThree, 2, 0.1f).target(0.65f, 0.65f))
                    .push(Tween.set(starSpriteThree, 3).target(1.0f))
                    .end()

                .beginParallel()
                    .push(Tween.to(starSpriteFour, 5, 0.1f).target(Animator.CENTER_X + starSpriteFour.getWidth()/2,
                            Animator.CENTER_Y + wordSprite.getHeight()/2))
                    .push(Tween.to(starSpriteFour, 4, 0.1f).target(150))
                    .push(Tween.to(starSpriteFour, 2, 0.1f).target(0.65f, 0.65f))
                    .push(Tween.set(starSpriteFour, 3).target(1.0f))
                    .end()
                .end()
                .push(Tween.to(wordSprite, 2, 0.1f).target(1.0f, 1.0f)) // restore word scale after the bump

                .pushPause(0.4f)
                .beginParallel()
                    .beginParallel()
                        .push(Tween.to(wordSprite, 3, 0.6f).target(0.0f))
                        .push(Tween.to(wordSprite, 2, 0.6f).target(0.5f, 0.5f))
                        .push(Tween.to(wordSprite, 6, 0.6f).target(Gdx.graphics.getWidth() + wordSprite.getWidth()/2).ease(Expo.OUT))
                        .end()
                    .beginParallel()
                        .pushPause(0.2f)
                        .push(Tween.to(starSpriteOne, 3, 0.6f).target(0.0f))
                        .push(Tween.to(starSpriteOne, 2, 0.6f).target(0.2f, 0.2f))
                        .push(Tween.to(starSpriteOne, 6, 0.6f).target(Gdx.graphics.getWidth() + wordSprite.getWidth()/2))
                        .end()
                    .beginParallel()
                        .pushPause(0.3f)
                        .push(Tween.to(starSpriteTwo, 3, 0.6f).target(0.0f))
                        .push(Tween.to(starSpriteTwo, 5, 0.6f).target(Gdx.graphics.getWidth() + wordSprite.getWidth()/2, Animator.CENTER_Y))
                        .push(Tween.to(starSpriteTwo, 2, 0.6f).target(0.2f, 0.2f))
                        .end()
                    .beginParallel()
                        .pushPause(0.2f)
                        .push(Tween.to(starSpriteThree, 3, 0.6f).target(0.0f))
                        .push(Tween.to(starSpriteThree, 6, 0.6f).target(Animator.CENTER_X + wordSprite.getWidth()/2))
                        .push(Tween.to(starSpriteThree, 2, 0.6f).target(0.2f, 0.2f))
                        .end()
                    .beginParallel()
                        .pushPause(0.3f)
                        .push(Tween.to(starSpriteFour, 3, 0.6f).target(0.0f))
                        .push(Tween.to(starSpriteFour, 5, 0.6f).target(Gdx.graphics.getWidth() + wordSprite.getWidth()/2, Animator.CENTER_Y))
                        .push(Tween.to(starSpriteFour, 2, 0.6f).target(0.2f, 0.2f))
                        .end()
                    .end()
                .setCallback(new InGameAnimationCallback());

        // Example with CENTER_X 400, CENTER_Y 240, word 320×96 and star width 40: star one type 6
        // target 400 - 160 = 240, star three 560, star two (380, 192), star four (420, 288).
        tweenTimeline.start(manager);
    }

    /**
     * Setup fantastic animation
     */
    private void setupFantasticAnimation() {
        // Shortest variant, with two stars whose bump tweens set type 6 to CENTER_X ∓ half the
        // word width. Despite the indentation, the bump parallel closes right after star two's
        // group. The 1.0 restore tween and the 0.4 s pause therefore follow it at sequence level,
        // as in the other variants. The exit group holds only the word and stars one and two.
        tweenTimeline = Timeline.createSequence()
                .push(Tween.set(wordSprite, 2).target(0.5f, 0.5f))
                .push(Tween.set(wordSprite, 3).target(0.0f))
                .push(Tween.set(wordSprite, 5).target(-wordSprite.getWidth()/2, Animator.CENTER_Y))

                .push(Tween.set(starSpriteOne, 3).target(0.0f))
                .push(Tween.set(starSpriteOne, 5).target(Animator.CENTER_X, Animator.CENTER_Y))

                .push(Tween.set(starSpriteTwo, 3).target(0.0f))
                .push(Tween.set(starSpriteTwo, 5).target(Animator.CENTER_X, Animator.CENTER_Y))

                .push(Tween.set(starSpriteThree, 3).target(0.0f))
                .push(Tween.set(starSpriteThree, 5).target(Animator.CENTER_X, Animator.CENTER_Y))

                .push(Tween.set(starSpriteFour, 3).target(0.0f))
                .push(Tween.set(starSpriteFour, 5).target(Animator.CENTER_X, Animator.CENTER_Y))

                .beginParallel()
                    .push(Tween.to(wordSprite, 3, 0.6f).target(1.0f))
                    .push(Tween.to(wordSprite, 2, 0.6f).target(1.0f, 1.0f))
                    .push(Tween.to(wordSprite, 6, 0.6f).target(Animator.CENTER_X).ease(Expo.IN))
                .end()
                .beginParallel()
                    .push(Tween.to(wordSprite, 2, 0.1f).target(0.9f, 0.9f))
                    .beginParallel()
                        .push(Tween.to(starSpriteOne, 6, 0.1f).target(Animator.CENTER_X - wordSprite.getWidth()/2))
                        .push(Tween.to(starSpriteOne, 4, 0.1f).target(-83))
                        .push(Tween.to(starSpriteOne, 2, 0.1f).target(0.5f, 0.5f))
                        .push(Tween.to(starSpriteOne, 3, 0.1f).target(1.0f))
                        .end()

                        .beginParallel()
                            .push(Tween.to(starSpriteTwo, 6, 0.1f).target(Animator.CENTER_X + wordSprite.getWidth()/2))
                            .push(Tween.to(starSpriteTwo, 4, 0.1f).target(65))
                            .push(Tween.to(starSpriteTwo, 2, 0.1f).target(0.65f, 0.65f))
                            .push(Tween.to(starSpriteTwo, 3, 0.1f).target(1.0f))
                            .end()
                    .end()

                    .push(Tween.to(wordSprite, 2, 0.1f).target(1.0f, 1.0f)) // restore word scale after the bump
                .pushPause(0.4f)
                .beginParallel()
                    .beginParallel()
                        .push(Tween.to(wordSprite, 3, 0.6f).target(0.0f))
                        .push(Tween.to(wordSprite, 2, 0.6f).target(0.5f, 0.5f))
                        .push(Tween.to(wordSprite, 6, 0.6f).target(Gdx.graphics.getWidth() + wordSprite.getWidth()/2).ease(Expo.OUT))
                        .end()
                    .beginParallel()
                        .pushPause(0.2f)
                        .push(Tween.to(starSpriteOne, 3, 0.6f).target(0.0f))
                        .push(Tween.to(starSpriteOne, 2, 0.6f).target(0.2f, 0.2f))
                        .push(Tween.to(starSpriteOne, 6, 0.6f).target(Gdx.graphics.getWidth() + wordSprite.getWidth()/2))
                        .end()
                    .beginParallel()
                        .pushPause(0.3f)
                        .push(Tween.to(starSpriteTwo, 3, 0.6f).target(0.0f))
                        .push(Tween.to(starSpriteTwo, 5, 0.6f).target(Gdx.graphics.getWidth() + wordSprite.getWidth()/2, Animator.CENTER_Y))
                        .push(Tween.to(starSpriteTwo, 2, 0.6f).target(0.2f, 0.2f))
                        .end()
                    .end()
                .setCallback(new InGameAnimationCallback());

        // start hands the sequence to the shared manager; the completion callback fires once its
        // last group, the exit parallel, has ended.
        tweenTimeline.start(manager);
    }


    /**
     * Runs once from the constructor. Each word sprite gets its own region, while the six stars
     * are built on one shared TextureRegion, so they draw the same image but keep separate
     * position, size and color state.
     */
    private void createSprites(Map<String, TextureRegion> textures) {
        maniacSprite = new Sprite(textures.get(MANIAC_REGION));
        brilliantSprite = new Sprite(textures.get(BRILLIANT_REGION));
        incredibleSprite = new Sprite(textures.get(INCREDIBLE_REGION));
        awesomeSprite = new Sprite(textures.get(AWESOME_REGION));
        fantasticSprite = new Sprite(textures.get(FANTASTIC_REGION));

        // Fetched once and reused for all six star sprites.
        TextureRegion starRegion = textures.get(STAR_REGION);
        starSpriteOne = new Sprite(starRegion);
        starSpriteTwo = new Sprite(starRegion);
        starSpriteThree = new Sprite(starRegion);
        starSpriteFour = new Sprite(starRegion);
        starSpriteFive = new Sprite(starRegion);
        starSpriteSix = new Sprite(starRegion);

        // The scale ratios come from the global origin config rather than from the texture map, so
        // the same factors apply to every sprite built here.
        GameLevelConfig.OtherConfig otherConfig = ConfigManager.getOriginConfig().getOtherConfig();
        float scaleRationWidth = otherConfig.getSpritesWidthScaleRatio();
        float scaleRatioHeight = otherConfig.getSpritesHeightScaleRatio();

        // A zero in either ratio skips all resizing, leaving every sprite at its region size.
        // Otherwise width and height are multiplied independently; for example, a 200×80 region
        // with ratios 1.5 and 0.5 becomes 300×40. Setup methods read getWidth and getHeight, so
        // these sizes feed every computed tween target.
        if(scaleRatioHeight!=0 && scaleRationWidth!=0){
            maniacSprite.setSize(maniacSprite.getWidth() * scaleRationWidth, maniacSprite.getHeight() * scaleRatioHeight);
            brilliantSprite.setSize(brilliantSprite.getWidth() * scaleRationWidth, brilliantSprite.getHeight() * scaleRatioHeight);
            incredibleSprite.setSize(incredibleSprite.getWidth() * scaleRationWidth, incredibleSprite.getHeight() * scaleRatioHeight);
            awesomeSprite.setSize(awesomeSprite.getWidth() * scaleRationWidth, awesomeSprite.getHeight() * scaleRatioHeight);
            fantasticSprite.setSize(fantasticSprite.getWidth() * scaleRationWidth, fantasticSprite.getHeight() * scaleRatioHeight);
            starSpriteOne.setSize(starSpriteOne.getWidth() * scaleRationWidth, starSpriteOne.getHeight() * scaleRatioHeight);
            starSpriteTwo.setSize(starSpriteTwo.getWidth() * scaleRationWidth, starSpriteTwo.getHeight() * scaleRatioHeight);
            starSpriteThree.setSize(starSpriteThree.getWidth() * scaleRationWidth, starSpriteThree.getHeight() * scaleRatioHeight);
            starSpriteFour.setSize(starSpriteFour.getWidth() * scaleRationWidth, starSpriteFour.getHeight() * scaleRatioHeight);
            starSpriteFive.setSize(starSpriteFive.getWidth() * scaleRationWidth, starSpriteFive.getHeight() * scaleRatioHeight);
            starSpriteSix.setSize(starSpriteSix.getWidth() * scaleRationWidth, starSpriteSix.getHeight() * scaleRatioHeight);
        }

    }


    /**
     * Called at the start of every run, before a timeline is built. setX changes only x, so y,
     * size, color and the other sprite values keep whatever the previous run left; the timeline's
     * opening sets then overwrite the values they cover.
     */
    private void prepareSprites(int chainLength) {
        starSpriteOne.setX(Gdx.graphics.getWidth());
        starSpriteTwo.setX(Gdx.graphics.getWidth());
        starSpriteThree.setX(Gdx.graphics.getWidth());
        starSpriteFour.setX(Gdx.graphics.getWidth());
        starSpriteFive.setX(Gdx.graphics.getWidth());
        starSpriteSix.setX(Gdx.graphics.getWidth());

        // Throws IllegalArgumentException for chainLength below 6, before any setup method runs;
        // otherwise replaces the word that render draws.
        wordSprite = getSpriteForChainLength(chainLength);
        wordSprite.setX(Gdx.graphics.getWidth());
    }

    /**
     * Maps chain length to a word sprite using the same bands as prepareAnimation. For example,
     * 12, 13 and 14 give brilliantSprite, 11 gives incredibleSprite, and 15 or more gives
     * maniacSprite.
     */
    private Sprite getSpriteForChainLength(int chainLength) {
        Sprite spriteSet;
        if (chainLength >= FANTASTIC_START && chainLength < AWESOME_START){
            spriteSet = fantasticSprite;
        } else if (chainLength >= AWESOME_START && chainLength < INCREDIBLE_START){
            spriteSet = awesomeSprite;
        } else if (chainLength >= INCREDIBLE_START && chainLength < BRILLIANT_START){
            spriteSet = incredibleSprite;
        } else if (chainLength >= BRILLIANT_START && chainLength < MANIAC_START){
            spriteSet = brilliantSprite;
        } else if (chainLength >= MANIAC_START){
            spriteSet = maniacSprite;
        } else {
            // Reached for lengths 0 to 5 and any negative value.
            throw new IllegalArgumentException("too low balls to show animation");
        }
        return spriteSet;
    }

    /**
     * Draws the stars first and the word last, so the word appears over any overlapping star in
     * the batch. All six stars are drawn on every call, whatever variant is running, and
     * wordSprite must already have been set by prepareAnimation.
     */
    @Override
    public void render(SpriteBatch spriteBatch) {
        starSpriteOne.draw(spriteBatch);
        starSpriteTwo.draw(spriteBatch);
        starSpriteThree.draw(spriteBatch);
        starSpriteFour.draw(spriteBatch);
        starSpriteFive.draw(spriteBatch);
        starSpriteSix.draw(spriteBatch);
        wordSprite.draw(spriteBatch);
    }

    /**
     * Identifies this composite to the Animator as the IN_GAME type.
     */
    @Override
    public Animator.AnimationType getAnimationType() {
        return Animator.AnimationType.IN_GAME;
    }

    /**
     * Empty: the timeline stays on the shared manager, which keeps advancing it and still fires
     * the completion callback.
     */
    @Override
    public void stopPlayingAnimation() {
    }

    /**
     * Empty: the timeline keeps advancing whenever the shared manager is updated.
     */
    @Override
    public void pauseAnimation() {
    }

    /**
     * Empty, matching pauseAnimation; no paused state is held to resume.
     */
    @Override
    public void resumeAnimation() {
    }
}
