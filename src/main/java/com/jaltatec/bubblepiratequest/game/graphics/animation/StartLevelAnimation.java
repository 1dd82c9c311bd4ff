/*
 * Plays the intro shown when a level starts: a "ready, set, go" sequence in which 17 sprites (five
 * stars, nine balls and three word sprites) fly out from a centre point, pulse and collapse back.
 * The constructor builds every sprite from a texture map and sizes it by configuration ratios.
 * showStartAnimation then builds one Universal Tween Engine timeline that drives all the sprites
 * and starts it on the shared TweenManager, while render draws them each frame in whatever state
 * the tweens have left. The constructor must run before showStartAnimation, and the timeline only
 * advances while the manager is updated elsewhere. When the timeline completes, the Animator
 * passed in is notified through onAnimationOver.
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

/*Composite animation of levels start*/
public class StartLevelAnimation implements ICompositeAnimation {

    /**
     * Holds the timeline built by the latest showStartAnimation call and is null until that first
     * call. Each call replaces it with a freshly built timeline.
     */
    private Timeline tweenTimeline;

    /**
     * Keys looked up in the texture map given to the constructor. Sprites built from the same key
     * share one texture region but each keeps its own position and size.
     */
    private final String STAR_KEY = "A_RSG_STAR";
    private final String GREEEN_BALL_KEY = "A_RSG_GREEN_BALL";
    private final String CYAN_BALL_KEY = "A_RSG_CYAN_BALL";
    private final String BLUE_BALL_KEY = "A_RSG_BLUE_BALL";
    private final String RED_BALL_KEY = "A_RSG_RED_BALL";
    private final String READY_KEY = "A_RSG_READY";
    private final String SET_KEY = "A_RSG_SET";
    private final String GO_KEY = "A_RSG_GO";

    /**
     * Manager the timeline is started on. The animation moves forward only as often as the owner
     * of this manager calls its update.
     */
    private TweenManager manager;
    /**
     * Receives onAnimationOver with this instance once the timeline has completed.
     */
    private Animator animator;

    /**
     * Five separate star sprites from one texture, so each can take its own offset. After entering
     * they keep tween type 2 at 1. At each later step they drift by a quarter, then by eighths, of
     * the star size, in the same directions as their first offsets. They pulse to 1.2 before the
     * final collapse.
     */
    private Sprite startOneSprite;
    private Sprite startTwoSprite;
    private Sprite startThreeSprite;
    private Sprite startFourSprite;
    private Sprite startFiveSprite;
    /**
     * Blue balls arrive with the set stage. Their tween type 2 values settle at 1, 0.5 and 0.8.
     * The final pulse lifts each slightly (the second goes 0.5 to 0.6 and back) before the
     * collapse sends all of them to 0.
     */
    private Sprite blueBallOneSprite;
    private Sprite blueBallTwoSprite;
    private Sprite blueBallThreeSprite;
    /**
     * Green balls arrive with the go stage. Their type 2 values settle at 0.8, 0.8, 0.3 and 1.
     * Unlike the stars and other balls, which move through tween type 1, they are offset through
     * tween type 5, the type also used to place every sprite at the centre point.
     */
    private Sprite greenBallOneSprite;
    private Sprite greenBallTwoSprite;
    private Sprite greenBallThreeSprite;
    private Sprite greenBallFourSprite;
    /**
     * Single balls that join the blue ones in the set stage, settling at 0.6 and 0.65 and pulsing
     * to 0.75 and 0.8.
     */
    private Sprite redBallSprite;
    private Sprite cyanBallSprite;
    /**
     * Word sprites for the three stages. Each enters by going from tween type 2 = 12,12 down to
     * 1,1 over 0.3 s, bounces to 1.1 and back over 0.2 s, and on exit goes to 1.2 and then 0. The
     * go sprite has no exit step and ends at 1,1.
     */
    private Sprite readySprite;
    private Sprite setSprite;
    private Sprite goSprite;

    /**
     * Creates every sprite, parks each at x = Animator.MAX_X, then scales their sizes. The sizes
     * set here feed the offsets computed in showStartAnimation. For example, with a ready sprite
     * 200 wide and 40x40 stars, the first star moves by -200/2 + 40/2 = -80 in x and by 40*2 = 80
     * in y during the first stage.
     */
    public StartLevelAnimation(Map<String, TextureRegion> textures, TweenManager manager, Animator animator) {
        this.manager = manager;
        this.animator = animator;

        // A new Sprite takes the region's size. setX moves it only horizontally, so it keeps its
        // initial y until the timeline's zero-duration steps place it.
        startOneSprite = new Sprite(textures.get(STAR_KEY));
        // All sprites share this start x and are drawn there by render until showStartAnimation
        // repositions them.
        startOneSprite.setX(Animator.MAX_X);
        startTwoSprite = new Sprite(textures.get(STAR_KEY));
        startTwoSprite.setX(Animator.MAX_X);
        startThreeSprite = new Sprite(textures.get(STAR_KEY));
        startThreeSprite.setX(Animator.MAX_X);
        startFourSprite = new Sprite(textures.get(STAR_KEY));
        startFourSprite.setX(Animator.MAX_X);
        startFiveSprite = new Sprite(textures.get(STAR_KEY));
        startFiveSprite.setX(Animator.MAX_X);
        blueBallOneSprite = new Sprite(textures.get(BLUE_BALL_KEY));
        blueBallOneSprite.setX(Animator.MAX_X);
        blueBallTwoSprite = new Sprite(textures.get(BLUE_BALL_KEY));
        blueBallTwoSprite.setX(Animator.MAX_X);
        blueBallThreeSprite = new Sprite(textures.get(BLUE_BALL_KEY));
        blueBallThreeSprite.setX(Animator.MAX_X);
        greenBallOneSprite = new Sprite(textures.get(GREEEN_BALL_KEY));
        greenBallOneSprite.setX(Animator.MAX_X);
        greenBallTwoSprite = new Sprite(textures.get(GREEEN_BALL_KEY));
        greenBallTwoSprite.setX(Animator.MAX_X);
        greenBallThreeSprite = new Sprite(textures.get(GREEEN_BALL_KEY));
        greenBallThreeSprite.setX(Animator.MAX_X);
        greenBallFourSprite = new Sprite(textures.get(GREEEN_BALL_KEY));
        greenBallFourSprite.setX(Animator.MAX_X);
        redBallSprite = new Sprite(textures.get(RED_BALL_KEY));
        redBallSprite.setX(Animator.MAX_X);
        cyanBallSprite = new Sprite(textures.get(CYAN_BALL_KEY));
        cyanBallSprite.setX(Animator.MAX_X);
        readySprite = new Sprite(textures.get(READY_KEY));
        readySprite.setX(Animator.MAX_X);
        setSprite = new Sprite(textures.get(SET_KEY));
        setSprite.setX(Animator.MAX_X);
        goSprite = new Sprite(textures.get(GO_KEY));
        goSprite.setX(Animator.MAX_X);

        // Scale ratios come from the origin configuration read through ConfigManager. Width and
        // height are scaled independently, so a sprite's aspect ratio can change.
        final GameLevelConfig.OtherConfig otherConfig = ConfigManager.getOriginConfig().getOtherConfig();
        final float scaleRationWidth = otherConfig.getSpritesWidthScaleRatio();
        final float scaleRatioHeight = otherConfig.getSpritesHeightScaleRatio();
        // A ratio of zero on either axis skips scaling entirely and leaves every sprite at its
        // texture size instead of collapsing it. Example: a 64x32 region with ratios 1.5 and 0.5
        // becomes 96x16, but with a width ratio of 0 it stays 64x32.
        if (scaleRatioHeight != 0 && scaleRationWidth != 0) {
            startOneSprite.setSize(startOneSprite.getWidth() * scaleRationWidth, startOneSprite.getHeight() * scaleRatioHeight);
            startTwoSprite.setSize(startTwoSprite.getWidth() * scaleRationWidth, startTwoSprite.getHeight() * scaleRatioHeight);
            startThreeSprite.setSize(startThreeSprite.getWidth() * scaleRationWidth, startThreeSprite.getHeight() * scaleRatioHeight);
            startFourSprite.setSize(startFourSprite.getWidth() * scaleRationWidth, startFourSprite.getHeight() * scaleRatioHeight);
            startFiveSprite.setSize(startFiveSprite.getWidth() * scaleRationWidth, startFiveSprite.getHeight() * scaleRatioHeight);
            blueBallOneSprite.setSize(blueBallOneSprite.getWidth() * scaleRationWidth, blueBallOneSprite.getHeight() * scaleRatioHeight);
            blueBallTwoSprite.setSize(blueBallTwoSprite.getWidth() * scaleRationWidth, blueBallTwoSprite.getHeight() * scaleRatioHeight);
            blueBallThreeSprite.setSize(blueBallThreeSprite.getWidth() * scaleRationWidth, blueBallThreeSprite.getHeight() * scaleRatioHeight);
            greenBallOneSprite.setSize(greenBallOneSprite.getWidth() * scaleRationWidth, greenBallOneSprite.getHeight() * scaleRatioHeight);
            greenBallTwoSprite.setSize(greenBallTwoSprite.getWidth() * scaleRationWidth, greenBallTwoSprite.getHeight() * scaleRatioHeight);
            greenBallThreeSprite.setSize(greenBallThreeSprite.getWidth() * scaleRationWidth, greenBallThreeSprite.getHeight() * scaleRatioHeight);
            greenBallFourSprite.setSize(greenBallFourSprite.getWidth() * scaleRationWidth, greenBallFourSprite.getHeight() * scaleRatioHeight);
            redBallSprite.setSize(redBallSprite.getWidth() * scaleRationWidth, redBallSprite.getHeight() * scaleRatioHeight);
            cyanBallSprite.setSize(cyanBallSprite.getWidth() * scaleRationWidth, cyanBallSprite.getHeight() * scaleRatioHeight);
            readySprite.setSize(readySprite.getWidth() * scaleRationWidth, readySprite.getHeight() * scaleRatioHeight);
            setSprite.setSize(setSprite.getWidth() * scaleRationWidth, setSprite.getHeight() * scaleRatioHeight);
            goSprite.setSize(goSprite.getWidth() * scaleRationWidth, goSprite.getHeight() * scaleRatioHeight);
        }
    }

    /**
     * Builds one sequence timeline and starts it. Its head puts tween type 2 of every sprite at
     * 0,0. Three stages follow, one per word sprite: each brings its word in while stars or balls
     * spread out by relative offsets. Each outgoing word's exit runs in the same parallel block as
     * the next word's entry, and 0.5 s pauses separate the stages. All offsets are computed once,
     * from the sprite sizes at the moment this method runs.
     */
    public void showStartAnimation() {
        // every sprite starts at the screen center before the sequence plays
        tweenTimeline = (Timeline) Timeline.createSequence()
        .push(Tween.set(startOneSprite, 5).target(Animator.CENTER_X, Animator.CENTER_Y))
        .push(Tween.set(startOneSprite, 2).target(0f, 0f))
        .push(Tween.set(startTwoSprite, 5).target(Animator.CENTER_X, Animator.CENTER_Y))
        .push(Tween.set(startTwoSprite, 2).target(0f, 0f))
        .push(Tween.set(startThreeSprite, 5).target(Animator.CENTER_X, Animator.CENTER_Y))
        .push(Tween.set(startThreeSprite, 2).target(0f, 0f))
        .push(Tween.set(startFourSprite, 5).target(Animator.CENTER_X, Animator.CENTER_Y))
        .push(Tween.set(startFourSprite, 2).target(0f, 0f))
        .push(Tween.set(startFiveSprite, 5).target(Animator.CENTER_X, Animator.CENTER_Y))
        .push(Tween.set(startFiveSprite, 2).target(0f, 0f))
        .push(Tween.set(blueBallOneSprite, 5).target(Animator.CENTER_X, Animator.CENTER_Y))
        .push(Tween.set(blueBallOneSprite, 2).target(0f, 0f))
        .push(Tween.set(blueBallTwoSprite, 5).target(Animator.CENTER_X, Animator.CENTER_Y))
        .push(Tween.set(blueBallTwoSprite, 2).target(0f, 0f))
        .push(Tween.set(blueBallThreeSprite, 5).target(Animator.CENTER_X, Animator.CENTER_Y))
        .push(Tween.set(blueBallThreeSprite, 2).target(0f, 0f))
        .push(Tween.set(greenBallOneSprite, 5).target(Animator.CENTER_X, Animator.CENTER_Y))
        .push(Tween.set(greenBallOneSprite, 2).target(0f, 0f))
        .push(Tween.set(greenBallTwoSprite, 5).target(Animator.CENTER_X, Animator.CENTER_Y))
        .push(Tween.set(greenBallTwoSprite, 2).target(0f, 0f))
        .push(Tween.set(greenBallThreeSprite, 5).target(Animator.CENTER_X, Animator.CENTER_Y))
        .push(Tween.set(greenBallThreeSprite, 2).target(0f, 0f))
        .push(Tween.set(greenBallFourSprite, 5).target(Animator.CENTER_X, Animator.CENTER_Y))
        .push(Tween.set(greenBallFourSprite, 2).target(0f, 0f))
        .push(Tween.set(redBallSprite, 5).target(Animator.CENTER_X, Animator.CENTER_Y))
        .push(Tween.set(redBallSprite, 2).target(0f, 0f))
        .push(Tween.set(cyanBallSprite, 5).target(Animator.CENTER_X, Animator.CENTER_Y))
        .push(Tween.set(cyanBallSprite, 2).target(0f, 0f))
        .push(Tween.set(readySprite, 5).target(Animator.CENTER_X, Animator.CENTER_Y))
        .push(Tween.set(readySprite, 2).target(0f, 0f))
        .push(Tween.set(setSprite, 5).target(Animator.CENTER_X, Animator.CENTER_Y))
        .push(Tween.set(setSprite, 2).target(0f, 0f))
        .push(Tween.set(goSprite, 5).target(Animator.CENTER_X, Animator.CENTER_Y))
        .push(Tween.set(goSprite, 2).target(0f, 0f))
        .beginParallel()
            .beginParallel()
            .push(Tween.to(startOneSprite, 1, 0.3f).targetRelative(-readySprite.getWidth()/2 + startOneSprite.getWidth()/2, startOneSprite.getHeight()*2))
                    .push(Tween.to(startOneSprite, 3, 0.3f).target(1f))
                    .push(Tween.to(startOneSprite, 2, 0.3f).target(1f, 1f))
                    .end()

                    .beginParallel()
                    .push(Tween.to(startTwoSprite, 1, 0.3f).targetRelative(startOneSprite.getWidth()/2, startOneSprite.getHeight()*3))
                    .push(Tween.to(startTwoSprite, 3, 0.3f).target(1f))
                    .push(Tween.to(startTwoSprite, 2, 0.3f).target(1f, 1f))
                    .end()

                    .beginParallel()
                    .push(Tween.to(startThreeSprite, 1, 0.3f).targetRelative(readySprite.getWidth()/2 - startOneSprite.getWidth()/2, startOneSprite.getHeight()*2.5f))
                    .push(Tween.to(startThreeSprite, 3, 0.3f).target(1f))
                    .push(Tween.to(startThreeSprite, 2, 0.3f).target(1f, 1f))
                    .end()

                    .beginParallel()
                    .push(Tween.to(startFourSprite, 1, 0.3f).targetRelative(-readySprite.getWidth()/2, -startOneSprite.getHeight()*2))
                    .push(Tween.to(startFourSprite, 3, 0.3f).target(1f))
                    .push(Tween.to(startFourSprite, 2, 0.3f).target(1f, 1f))
                    .end()

                    .beginParallel()
                    .push(Tween.to(startFiveSprite, 1, 0.3f).targetRelative(readySprite.getWidth()/2, -startOneSprite.getHeight()))
                    .push(Tween.to(startFiveSprite, 3, 0.3f).target(1f))
                    .push(Tween.to(startFiveSprite, 2, 0.3f).target(1f, 1f))
                    .end()

                    .beginParallel()
                            .push(Tween.set(readySprite, 3).target(0f))
                            .push(Tween.set(readySprite, 2).target(12f, 12f))
                            .push(Tween.to(readySprite, 3, 0.3f).target(1f))
                            .push(Tween.to(readySprite, 2, 0.3f).target(1f, 1f))
                            .end()
                .end()

                .beginParallel()
                        .beginSequence()
                        .push(Tween.to(readySprite, 2, 0.1f).target(1.1f, 1.1f))
                        .push(Tween.to(readySprite, 2, 0.1f).target(1f, 1f))
                        .end()
                        .push(Tween.to(startOneSprite, 1, 0.2f).targetRelative(-startOneSprite.getWidth()/4, startOneSprite.getHeight()/4))
                        .push(Tween.to(startTwoSprite, 1, 0.2f).targetRelative(startOneSprite.getWidth()/4, startOneSprite.getHeight()/4))
                        .push(Tween.to(startThreeSprite, 1, 0.2f).targetRelative(startOneSprite.getWidth()/4, startOneSprite.getHeight()/4))
                        .push(Tween.to(startFourSprite, 1, 0.2f).targetRelative(-startOneSprite.getWidth()/4, -startOneSprite.getHeight()/4))
                        .push(Tween.to(startFiveSprite, 1, 0.2f).targetRelative(startOneSprite.getWidth()/4, -startOneSprite.getHeight()/4))
                        .end()

                .pushPause(0.5f)
                 .beginParallel()
                .push(Tween.to(startOneSprite, 1, 0.2f).targetRelative(-startOneSprite.getWidth()/8, startOneSprite.getHeight()/8))
                .push(Tween.to(startTwoSprite, 1, 0.2f).targetRelative(startOneSprite.getWidth()/8, startOneSprite.getHeight()/8))
                .push(Tween.to(startThreeSprite, 1, 0.2f).targetRelative(startOneSprite.getWidth()/8, startOneSprite.getHeight()/8))
                .push(Tween.to(startFourSprite, 1, 0.2f).targetRelative(-startOneSprite.getWidth()/8, -startOneSprite.getHeight()/8))
                .push(Tween.to(startFiveSprite, 1, 0.2f).targetRelative(startOneSprite.getWidth()/8, -startOneSprite.getHeight()/8))
                .beginParallel()
                        .beginSequence()
                        .push(Tween.to(readySprite, 2, 0.1f).target(1.2f, 1.2f))
                        .push(Tween.to(readySprite, 2, 0.1f).target(0f, 0f))
                        .end()
                .end()

                .beginParallel()
                .push(Tween.set(setSprite, 3).target(0f))
                .push(Tween.set(setSprite, 2).target(12f, 12f))
                .push(Tween.to(setSprite, 3, 0.3f).target(1f))
                .push(Tween.to(setSprite, 2, 0.3f).target(1f, 1f))
                .end()
                .beginParallel()
                    .push(Tween.to(blueBallOneSprite, 2, 0.3f).target(1f, 1f))
                    .push(Tween.to(blueBallOneSprite, 1, 0.3f).targetRelative(-setSprite.getWidth()/2, setSprite.getHeight()/3))
                .end()
                .beginParallel()
                    .push(Tween.to(blueBallTwoSprite, 2, 0.3f).target(0.5f, 0.5f))
                    .push(Tween.to(blueBallTwoSprite, 1, 0.3f).targetRelative(setSprite.getWidth()/2 - blueBallTwoSprite.getWidth()/4, setSprite.getHeight()*0.8f))
                .end()
                .beginParallel()
                    .push(Tween.to(blueBallThreeSprite, 2, 0.3f).target(0.8f, 0.8f))
                    .push(Tween.to(blueBallThreeSprite, 1, 0.3f).targetRelative(blueBallThreeSprite.getWidth()/2, -setSprite.getHeight()*0.8f))
                .end()
                .beginParallel()
                    .push(Tween.to(redBallSprite, 2, 0.3f).target(0.6f, 0.6f))
                    .push(Tween.to(redBallSprite, 1, 0.3f).targetRelative(setSprite.getWidth()/2, redBallSprite.getHeight()/7))
                .end()
                .beginParallel()
                    .push(Tween.to(cyanBallSprite, 2, 0.3f).target(0.65f, 0.65f))
                    .push(Tween.to(cyanBallSprite, 1, 0.3f).targetRelative(-setSprite.getWidth()/2 + cyanBallSprite.getWidth()/3, -setSprite.getHeight()/2))
                .end()
                .end()

                .beginParallel()
                 .beginSequence()
                .push(Tween.to(setSprite, 2, 0.1f).target(1.1f, 1.1f))
                .push(Tween.to(setSprite, 2, 0.1f).target(1f, 1f))
                .end()
                .push(Tween.to(startOneSprite, 1, 0.2f).targetRelative(-startOneSprite.getWidth()/8, startOneSprite.getHeight()/8))
                .push(Tween.to(startTwoSprite, 1, 0.2f).targetRelative(startOneSprite.getWidth()/8, startOneSprite.getHeight()/8))
                .push(Tween.to(startThreeSprite, 1, 0.2f).targetRelative(startOneSprite.getWidth()/8, startOneSprite.getHeight()/8))
                .push(Tween.to(startFourSprite, 1, 0.2f).targetRelative(-startOneSprite.getWidth()/8, -startOneSprite.getHeight()/8))
                .push(Tween.to(startFiveSprite, 1, 0.2f).targetRelative(startOneSprite.getWidth()/8, -startOneSprite.getHeight()/8))
                .push(Tween.to(blueBallOneSprite, 1, 0.2f).targetRelative(-startOneSprite.getWidth()/8, startOneSprite.getHeight()/8))
                .push(Tween.to(blueBallOneSprite, 1, 0.2f).targetRelative(startOneSprite.getWidth()/8, startOneSprite.getHeight()/8))
                .push(Tween.to(blueBallOneSprite, 1, 0.2f).targetRelative(startOneSprite.getWidth()/8, -startOneSprite.getHeight()/8))
                .push(Tween.to(cyanBallSprite, 1, 0.2f).targetRelative(-startOneSprite.getWidth()/8, -startOneSprite.getHeight()/8))
                .push(Tween.to(redBallSprite, 1, 0.2f).targetRelative(-startOneSprite.getWidth()/8, startOneSprite.getHeight()/8))
                .end()

                .pushPause(0.5f)
                    .beginParallel()
                    .push(Tween.to(startOneSprite, 1, 0.2f).targetRelative(-startOneSprite.getWidth()/8, startOneSprite.getHeight()/8))
                    .push(Tween.to(startTwoSprite, 1, 0.2f).targetRelative(startOneSprite.getWidth()/8, startOneSprite.getHeight()/8))
                    .push(Tween.to(startThreeSprite, 1, 0.2f).targetRelative(startOneSprite.getWidth()/8, startOneSprite.getHeight()/8))
                    .push(Tween.to(startFourSprite, 1, 0.2f).targetRelative(-startOneSprite.getWidth()/8, -startOneSprite.getHeight()/8))
                    .push(Tween.to(startFiveSprite, 1, 0.2f).targetRelative(startOneSprite.getWidth()/8, -startOneSprite.getHeight()/8))
                    .push(Tween.to(blueBallOneSprite, 1, 0.2f).targetRelative(-startOneSprite.getWidth()/8, startOneSprite.getHeight()/8))
                    .push(Tween.to(blueBallOneSprite, 1, 0.2f).targetRelative(startOneSprite.getWidth()/8, startOneSprite.getHeight()/8))
                    .push(Tween.to(blueBallOneSprite, 1, 0.2f).targetRelative(startOneSprite.getWidth()/8, -startOneSprite.getHeight()/8))
                    .push(Tween.to(cyanBallSprite, 1, 0.2f).targetRelative(-startOneSprite.getWidth()/8, -startOneSprite.getHeight()/8))
                    .push(Tween.to(redBallSprite, 1, 0.2f).targetRelative(-startOneSprite.getWidth()/8, startOneSprite.getHeight()/8))

                            .beginParallel()
                            .beginSequence()
                            .push(Tween.to(setSprite, 2, 0.1f).target(1.2f, 1.2f))
                            .push(Tween.to(setSprite, 2, 0.1f).target(0f, 0f))
                            .end()
                            .end()

                .beginParallel()
                    .push(Tween.set(goSprite, 3).target(0f))
                    .push(Tween.set(goSprite, 2).target(12f, 12f))
                    .push(Tween.to(goSprite, 3, 0.3f).target(1f))
                    .push(Tween.to(goSprite, 2, 0.3f).target(1f, 1f))
                .end()
                .beginParallel()
                    .push(Tween.to(greenBallOneSprite, 2, 0.3f).target(0.8f, 0.8f))
                    .push(Tween.to(greenBallOneSprite, 5, 0.3f).targetRelative(-goSprite.getWidth()/3, goSprite.getHeight()/3))
                .end()

                .beginParallel()
                    .push(Tween.to(greenBallTwoSprite, 2, 0.3f).target(0.8f, 0.8f))
                    .push(Tween.to(greenBallTwoSprite, 5, 0.3f).targetRelative(0, goSprite.getHeight()*0.5f))
                .end()

                .beginParallel()
                .push(Tween.to(greenBallThreeSprite, 2, 0.3f).target(0.3f, 0.3f))
                .push(Tween.to(greenBallThreeSprite, 5, 0.3f).targetRelative(goSprite.getWidth()*0.35f, goSprite.getHeight()*0.5f))
                .end()
                .beginParallel()
                    .push(Tween.to(greenBallFourSprite, 2, 0.3f).target(1f, 1f))
                    .push(Tween.to(greenBallFourSprite, 5, 0.3f).targetRelative(0, -greenBallFourSprite.getHeight()/2))
                .end()
                .end()

                .beginParallel()
                 .beginSequence()
                    .push(Tween.to(startOneSprite, 2, 0.1f).target(1.2f, 1.2f))
                    .push(Tween.to(startOneSprite, 2, 0.2f).target(1f, 1f))
                 .end()

                .beginSequence()
                        .push(Tween.to(startTwoSprite, 2, 0.1f).target(1.2f, 1.2f))
                        .push(Tween.to(startTwoSprite, 2, 0.2f).target(1f, 1f))
                .end()

                .beginSequence()
                        .push(Tween.to(startThreeSprite, 2, 0.1f).target(1.2f, 1.2f))
                        .push(Tween.to(startThreeSprite, 2, 0.2f).target(1f, 1f))
                .end()

                .beginSequence()
                    .push(Tween.to(startFourSprite, 2, 0.1f).target(1.2f, 1.2f))
                    .push(Tween.to(startFourSprite, 2, 0.2f).target(1f, 1f))
                .end()

                .beginSequence()
                    .push(Tween.to(startFiveSprite, 2, 0.1f).target(1.2f, 1.2f))
                    .push(Tween.to(startFiveSprite, 2, 0.2f).target(1f, 1f))
                .end()

                .beginSequence()
                    .push(Tween.to(blueBallOneSprite, 2, 0.1f).target(1.2f, 1.2f))
                    .push(Tween.to(blueBallOneSprite, 2, 0.2f).target(1f, 1f))
                .end()

                .beginSequence()
                    .push(Tween.to(blueBallTwoSprite, 2, 0.1f).target(0.6f, 0.6f))
                    .push(Tween.to(blueBallTwoSprite, 2, 0.2f).target(0.5f, 0.5f))
                .end()

                .beginSequence()
                    .push(Tween.to(blueBallThreeSprite, 2, 0.1f).target(0.95f, 0.95f))
                    .push(Tween.to(blueBallThreeSprite, 2, 0.2f).target(0.8f, 0.8f))
                .end()

                .beginSequence()
                    .push(Tween.to(redBallSprite, 2, 0.1f).target(0.75f, 0.75f))
                    .push(Tween.to(redBallSprite, 2, 0.2f).target(0.6f, 0.6f))
                .end()

                .beginSequence()
                    .push(Tween.to(cyanBallSprite, 2, 0.1f).target(0.8f, 0.8f))
                    .push(Tween.to(cyanBallSprite, 2, 0.2f).target(0.65f, 0.65f))
                .end()

                .beginSequence()
                    .push(Tween.to(greenBallOneSprite, 2, 0.1f).target(0.95f, 0.95f))
                    .push(Tween.to(greenBallOneSprite, 2, 0.2f).target(0.8f, 0.8f))
                .end()

                .beginSequence()
                    .push(Tween.to(greenBallTwoSprite, 2, 0.1f).target(0.95f, 0.95f))
                    .push(Tween.to(greenBallTwoSprite, 2, 0.2f).target(0.8f, 0.8f))
                .end()

                .beginSequence()
                    .push(Tween.to(greenBallThreeSprite, 2, 0.1f).target(0.4f, 0.4f))
                    .push(Tween.to(greenBallThreeSprite, 2, 0.2f).target(0.3f, 0.3f))
                .end()

                .beginSequence()
                    .push(Tween.to(greenBallFourSprite, 2, 0.1f).target(1.2f, 1.2f))
                    .push(Tween.to(greenBallFourSprite, 2, 0.2f).target(1f, 1f))
                .end()

                .beginSequence()
                    .push(Tween.to(goSprite, 2, 0.1f).target(1.2f, 1.2f))
                    .push(Tween.to(goSprite, 2, 0.2f).target(1f, 1f))
                .end()
                .end()

               .pushPause(0.5f)

                      .beginParallel()
                        .push(Tween.to(startOneSprite, 2, 0.2f).target(0f, 0f))
                        .push(Tween.to(startOneSprite, 1, 0.2f).target(Animator.CENTER_X, Animator.CENTER_Y))

                        .push(Tween.to(startTwoSprite, 2, 0.2f).target(0f, 0f))
                        .push(Tween.to(startTwoSprite, 1, 0.2f).target(Animator.CENTER_X, Animator.CENTER_Y))

                        .push(Tween.to(startThreeSprite, 2, 0.2f).target(0f, 0f))
                        .push(Tween.to(startThreeSprite, 1, 0.2f).target(Animator.CENTER_X, Animator.CENTER_Y))

                        .push(Tween.to(startFourSprite, 2, 0.2f).target(0f, 0f))
                        .push(Tween.to(startFourSprite, 1, 0.2f).target(Animator.CENTER_X, Animator.CENTER_Y))

                        .push(Tween.to(startFiveSprite, 2, 0.2f).target(0f, 0f))
                        .push(Tween.to(startFiveSprite, 1, 0.2f).target(Animator.CENTER_X, Animator.CENTER_Y))

                        .push(Tween.to(blueBallOneSprite, 2, 0.2f).target(0f, 0f))
                        .push(Tween.to(blueBallOneSprite, 1, 0.2f).target(Animator.CENTER_X, Animator.CENTER_Y))

                        .push(Tween.to(blueBallTwoSprite, 2, 0.2f).target(0f, 0f))
                        .push(Tween.to(blueBallTwoSprite, 1, 0.2f).target(Animator.CENTER_X, Animator.CENTER_Y))

                        .push(Tween.to(blueBallThreeSprite, 2, 0.2f).target(0f, 0f))
                        .push(Tween.to(blueBallThreeSprite, 1, 0.2f).target(Animator.CENTER_X, Animator.CENTER_Y))

                        .push(Tween.to(redBallSprite, 2, 0.2f).target(0f, 0f))
                        .push(Tween.to(redBallSprite, 1, 0.2f).target(Animator.CENTER_X, Animator.CENTER_Y))

                        .push(Tween.to(cyanBallSprite, 2, 0.2f).target(0f, 0f))
                        .push(Tween.to(cyanBallSprite, 1, 0.2f).target(Animator.CENTER_X, Animator.CENTER_Y))

                        .push(Tween.to(greenBallOneSprite, 2, 0.2f).target(0f, 0f))
                        .push(Tween.to(greenBallOneSprite, 1, 0.2f).target(Animator.CENTER_X, Animator.CENTER_Y))

                        .push(Tween.to(greenBallTwoSprite, 2, 0.2f).target(0f, 0f))
                        .push(Tween.to(greenBallTwoSprite, 1, 0.2f).target(Animator.CENTER_X, Animator.CENTER_Y))

                        .push(Tween.to(greenBallThreeSprite, 2, 0.2f).target(0f, 0f))
                        .push(Tween.to(greenBallThreeSprite, 1, 0.2f).target(Animator.CENTER_X, Animator.CENTER_Y))

                        .push(Tween.to(greenBallFourSprite, 2, 0.2f).target(0f, 0f))
                        .push(Tween.to(greenBallFourSprite, 1, 0.2f).target(Animator.CENTER_X, Animator.CENTER_Y))

                        .push(Tween.to(goSprite, 2, 0.2f).target(1f, 1f))
                        .end()
        .setCallback(new TweenCallback() {
            // When this fires, the last parallel block has taken every star and ball's type 2 to
            // 0,0 and its type 1 back to the centre point. Meanwhile goSprite's type 2 went to
            // 1,1, so go is the only word sprite still at 1; ready and set were taken to 0 in
            // their exit steps.
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // Only the COMPLETE event notifies the animator; any other event type passed in is
                // ignored.
                if (type == COMPLETE) {
                    // StartLevelAnimation.this is required because a bare this inside the
                    // anonymous callback would refer to the callback object, not to the animation
                    // the animator tracks.
                    animator.onAnimationOver(StartLevelAnimation.this);
                }
            }
        });
        // Starting on the manager hands all further updates to it. The durations add up along the
        // sequence to about 3.3 s: 0.3 for the ready entry, 0.2 bounce, 0.5 pause, 0.3 for ready
        // out and set in, 0.2 bounce, 0.5 pause, 0.3 for set out and go in, 0.3 pulse, 0.5 pause
        // and 0.2 collapse.
        tweenTimeline.start(manager);
    }

    /**
     * Draws all 17 sprites in a fixed order, so later sprites cover earlier ones where they
     * overlap. As with any SpriteBatch drawing, it must run between the batch's begin and end. It
     * draws the current tween state, including before showStartAnimation, when every sprite still
     * sits at x = Animator.MAX_X.
     */
    @Override
    public void render(SpriteBatch batch) {
        // Stars go first, so every ball and word sprite is drawn over them.
        startOneSprite.draw(batch);
        startTwoSprite.draw(batch);
        startThreeSprite.draw(batch);
        startFourSprite.draw(batch);
        startFiveSprite.draw(batch);
        blueBallOneSprite.draw(batch);
        blueBallTwoSprite.draw(batch);
        blueBallThreeSprite.draw(batch);
        // Red and cyan are drawn before the green balls, so greens cover them where they meet.
        redBallSprite.draw(batch);
        cyanBallSprite.draw(batch);
        greenBallOneSprite.draw(batch);
        greenBallTwoSprite.draw(batch);
        greenBallThreeSprite.draw(batch);
        greenBallFourSprite.draw(batch);
        // Word sprites are drawn last so each word sits above the stars and balls around it.
        readySprite.draw(batch);
        setSprite.draw(batch);
        goSprite.draw(batch);
    }

    /**
     * Always reports START, whatever state the timeline is in.
     */
    @Override
    public Animator.AnimationType getAnimationType() {
        return Animator.AnimationType.START;
    }

    @Override
    public void pauseAnimation() {
        /*stub*/
    }

    @Override
    public void resumeAnimation() {
        /*stub*/
    }

    @Override
    public void stopPlayingAnimation() {
        /*stub*/
    }

}
