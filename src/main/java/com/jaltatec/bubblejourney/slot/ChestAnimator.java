/*
 * Runs a full-screen bonus chest pick over the slot: a tween timeline slides four light bars and
 * two text sprites into place, then grows the chests and their bonus stripes, and only when it
 * completes does touchUp accept a single chest. After a pick, udpate plays three frame animations
 * one after another (chest, stars, stripe), all timed by the shared deltaAccumulator, which is
 * reset at the start of each stage. The last stage starts a closing timeline whose completion
 * notifies the listener. loadResources must run before construction, and udpate, render and the
 * tween manager must be driven every frame.
 */
package com.jaltatec.bubblejourney.slot;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Expo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.jaltatec.bubblepiratequest.game.graphics.GraphicHepler;
import com.jaltatec.bubblepiratequest.start.BPQGameLoader;
import com.jaltatec.bubblepiratequest.utils.AbstractResourceLoader;
import com.jaltatec.bubblepiratequest.utils.GameUtils;

import java.util.Arrays;

/**
 * Animation of choosing a bonus chest
 */

public class ChestAnimator {

    private static final String ROOT_PATH_PATTERN = "data/graphics/slot/machine/%s/chest_animation/";
    /**
     * Created once when the class loads, so the screen-size folder and the locale-dependent text
     * files are fixed at that moment and shared by every instance.
     */
    private static ResourceManager resourceManager = new ResourceManager(getFullRootPath());

    // Some data about the used animations
    private final int CHEST_ANIM_FRAMES_H = 6;
    private final int CHEST_ANIM_FRAMES_V = 6;
    private final int CHEST_ANIM_TOTAL_FRAMES = 36;
    private final float CHEST_ANIM_DURATION = 1.5f;
    /**
     * 1.5 s over 36 frames is about 0.0417 s per frame.
     */
    private final float CHEST_ANIM_FRAME_LENGTH = CHEST_ANIM_DURATION / CHEST_ANIM_TOTAL_FRAMES;

    private final int H_LINES_FRAMES_C = 1;
    private final int H_LINES_FRAMES_R = 2;
    private final int H_LINES_TOTAL_FRAMES = 2;
    private final float H_LINES_DURATION = 0.25f;
    /**
     * 0.25 s over 2 frames gives 0.125 s per frame, which is also the phase offset used between
     * the paired bars in udpate.
     */
    private final float H_LINES_FRAME_LENGTH = H_LINES_DURATION / H_LINES_TOTAL_FRAMES;

    private final int V_LINES_FRAMES_C = 2;
    private final int V_LINES_FRAMES_R = 1;
    private final int V_LINES_TOTAL_FRAMES = 2;
    private final float V_LINES_DURATION = 0.25f;
    private final float V_LINES_FRAME_LENGTH = V_LINES_DURATION / V_LINES_TOTAL_FRAMES;

    private final int BONUS_STRIPE_FRAMES_C = 3;
    private final int BONUS_STRIPE_FRAMES_R = 5;
    private final int BONUS_STRIPE_TOTAL = 15;
    private final float BONUS_STRIPE_DURATION = 0.8f;
    /**
     * 0.8 s over 15 frames is about 0.0533 s per frame.
     */
    private final float BONUS_STRIPE_FRAME_DURATION = BONUS_STRIPE_DURATION / BONUS_STRIPE_TOTAL;

    private final int STAR_ANIM_FRAMES_C = 5;
    private final int STAR_ANIM_FRAMES_R = 2;
    private final int STAR_ANIM_TOTAL_FRAMES = 10;
    private final float STAR_ANIM_ANIM_DURATION = 0.5f;
    /**
     * 0.5 s over 10 frames gives 0.05 s per frame.
     */
    private final float STAR_ANIM_FRAME_DURATION = STAR_ANIM_ANIM_DURATION / STAR_ANIM_TOTAL_FRAMES;

    // Variables
    private TweenManager tweenManager;
    private ChestAnimationListener chestAnimationListener;

    /**
     * Set only by the completion callback of the opening timeline, and it gates touchUp.
     */
    private boolean touchReady;
    /**
     * One clock for both the looping bar flicker and the current stage, so each stage reset also
     * restarts the flicker phase.
     */
    private float deltaAccumulator;

    /**
     * Once true, further touches are ignored, so only one chest can ever be chosen.
     */
    private boolean itemSelected;
    private int selectedChestIndex;

    /**
     * Stage flags; the stars stage has no flag and is marked by starAnimFrame being non-null.
     */
    private boolean playChestAnimation;
    private boolean bonusAnimationPlaying;

    // Animations
    private Animation chestAnimation;
    private Animation bonusAnimation;
    private Animation starsAnimation;
    private Animation hLinesAnimation;
    private Animation vLinesAnimation;

    // Textures
    private TextureRegion[] chestFrames;
    private TextureRegion[] bonusFrames;
    private TextureRegion[] hLightsFrames;
    private TextureRegion[] vLightsFrames;

    // Sprites
    private Sprite back;

    private Sprite[] chestStatic;
    private Sprite[] bonusStatic;
    /**
     * Null except while the stars stage runs; render and udpate both check for null.
     */
    private Sprite starAnimFrame;

    private Sprite hLightUp;
    private Sprite hLightDown;
    private Sprite vLightLeft;
    private Sprite vLightRight;

    private Sprite bonusGame;
    private Sprite chooseChest;

    // Constructor
    public ChestAnimator(BPQGameLoader loader, TweenManager tweenManager, Vector2[] chestCenterPositions,
                         Rectangle slotBounds, Texture starsTexture, ChestAnimationListener chestAnimationListener) {
        this.tweenManager = tweenManager;
        // The same array is kept and read later to center the stars on the chosen chest.
        this.chestCenterPos = chestCenterPositions;
        this.chestAnimationListener = chestAnimationListener;

        // Order matters: initKeyPositions reads sprite sizes made here, and the timeline reads the
        // positions made by initKeyPositions.
        initGraphics(loader, chestCenterPositions, starsTexture);
        initKeyPositions(slotBounds);
        setupFirstPartOfAnimation();
    }

    private static String getFullRootPath() {
        return  String.format(ROOT_PATH_PATTERN, GameUtils.SCREEN_SIZE.getGraphicsGroup());
    }

    // Methods
    public static void loadResources(BPQGameLoader loader) {
        // Must run before any instance is built, because the constructor pulls its textures
        // through this same static manager.
        resourceManager.loadTextures(loader);
    }

    // Graphics loading and preparation
    private Vector2 slotCenter;

    private Vector2 hLineUpPos;
    private Vector2 hLineDownPos;
    private Vector2 vLineLeftPos;
    private Vector2 vLineRightPos;

    private Vector2 bonusGamePos;
    private Vector2 chooseChestPos;

    /**
     * Example: slot at (100,50) sized 600x400 gives a center of (400,250); with a 500 wide top bar
     * and 300 high side bars, hLineUpPos is (150,400), so the top bar rests on the side bars'
     * upper ends. Every sprite is first parked below the screen at y = -height.
     */
    public void initKeyPositions(Rectangle slotBounds) {
        // Initializing key texts positions
        slotCenter = new Vector2(slotBounds.x + slotBounds.getWidth() / 2, slotBounds.y + slotBounds.getHeight() / 2);
        hLineUpPos = new Vector2(slotCenter.x - hLightUp.getWidth() / 2, slotCenter.y + vLightLeft.getHeight() / 2);

        // Settings X of horizontal lights
        // Up light will move right -> left, down light will move left -> right
        hLightUp.setPosition((int) hLineUpPos.x, (int) -hLightUp.getHeight());
        // The bottom bar hangs just under the side bars' lower ends, at center minus half the side
        // height minus its own height.
        hLineDownPos = new Vector2(hLineUpPos.x, slotCenter.y - vLightLeft.getHeight() / 2 - hLightDown.getHeight());
        hLightDown.setPosition((int) hLineDownPos.x, (int) -hLightDown.getHeight());

        // Settings Y of vertical lines
        // Left light will move up -> down, right light will move down -> up
        vLineLeftPos = new Vector2(hLineUpPos.x - vLightLeft.getWidth() / 2,
                slotCenter.y - vLightLeft.getHeight() / 2);
        // The left bar is centered on the horizontal bars' left end and vertically on the slot.
        vLightLeft.setPosition((int) vLineLeftPos.x, (int) -vLightLeft.getHeight());

        // The right bar is centered on the horizontal bars' right end, at the same y as the left
        // bar.
        vLineRightPos = new Vector2(hLineUpPos.x + hLightUp.getWidth() - vLightRight.getWidth() / 2,
                vLineLeftPos.y);
        vLightRight.setPosition((int) vLineRightPos.x, (int) -vLightRight.getHeight());

        // Both texts share the same target: centered, directly above the top bar.
        bonusGamePos = new Vector2(slotCenter.x - bonusGame.getWidth() / 2, hLineUpPos.y + hLightUp.getHeight());
        bonusGame.setPosition((int) bonusGamePos.x, (int) -bonusGame.getHeight());
        chooseChestPos = new Vector2(slotCenter.x - chooseChest.getWidth() / 2, hLineUpPos.y + hLightUp.getHeight());
        chooseChest.setPosition((int) chooseChestPos.x, (int) -chooseChest.getHeight());
    }

    // First part of animation (tween only) : entering, scaling, up-down animation
    // Tween types used: 1 - position, 2 - scale, 3 - alpha

    private void setupFirstPartOfAnimation() {
        final float screenWidth = Gdx.graphics.getWidth();
        final float screenHeight = Gdx.graphics.getHeight();

        // A sequence runs each pushed tween or parallel group only after the previous one ends.
        Timeline t = Timeline.createSequence();

        // initial position
        t.beginParallel()
                .push(Tween.set(hLightDown, 1).target(-hLightDown.getWidth(), hLineDownPos.y))
                .push(Tween.set(vLightRight, 1).target(vLineRightPos.x, -vLightRight.getHeight()))
                .push(Tween.set(vLightLeft, 1).target(vLineLeftPos.x, screenHeight))
                .push(Tween.set(hLightUp, 1).target(hLightUp.getWidth() + screenWidth, hLineUpPos.y))
                .push(Tween.set(bonusGame, 1).target(bonusGamePos.x, hLineUpPos.y - bonusGame.getHeight()))
                .push(Tween.set(bonusGame, 3).target(0))
                .push(Tween.set(bonusGame, 2).target(0, 0))
                .push(Tween.set(chooseChest, 3).target(0))
                .end();

        // From the start points set just above (bottom bar off the left edge, top bar off the
        // right, right bar below the screen, left bar above it), all four slide in together over
        // 1.5 s while the background fades in.
        t.beginParallel()
                .push(Tween.to(back, 3, 1.5f).target(1))
                .push(Tween.to(hLightDown, 1, 1.5f).target((int) hLineDownPos.x, (int) hLineDownPos.y))
                .push(Tween.to(hLightUp, 1, 1.5f).target((int) hLineUpPos.x, (int) hLineUpPos.y))
                .push(Tween.to(vLightRight, 1, 1.5f).target((int) vLineRightPos.x, (int) vLineRightPos.y))
                .push(Tween.to(vLightLeft, 1, 1.5f).target((int) vLineLeftPos.x, (int) vLineLeftPos.y))
                .end();

        // The bonus text rises from under the top bar to above it and fades in, while its scale is
        // squeezed to 0.1 by 0.5.
        t.beginParallel()
                .push(Tween.to(bonusGame, 1, 0.3f).target((int) bonusGamePos.x, (int) bonusGamePos.y))
                .push(Tween.to(bonusGame, 3, 0.3f).target(1))
                .push(Tween.to(bonusGame, 2, 0.2f).target(0.1f, 0.5f))
                .end();

        // Four 0.2 s scale steps make a wobble that settles at 1 by 1, taking 0.8 s in all.
        t.push(Tween.to(bonusGame, 2, 0.2f).target(0.9f, 1.1f));
        t.push(Tween.to(bonusGame, 2, 0.2f).target(1.25f, 0.6f));
        t.push(Tween.to(bonusGame, 2, 0.2f).target(0.85f, 1.2f));
        t.push(Tween.to(bonusGame, 2, 0.2f).target(1, 1));

        // Its alpha is already 0 from the first group; it is placed one height above its target so
        // the next group fades it in while dropping it into place.
        t.push(Tween.set(chooseChest, 1).target((int) chooseChestPos.x,
                (int) (chooseChestPos.y + chooseChest.getHeight())));

        t.beginParallel()
                .push(Tween.to(chooseChest, 3, 0.5f).target(1))
                .push(Tween.to(chooseChest, 1, 0.5f).target((int) chooseChestPos.x, (int) chooseChestPos.y));
        // Closes the parallel group opened just above.
        t.end();

        // A short squash and release, 0.4 s in total.
        t.push(Tween.to(chooseChest, 2, 0.2f).target(1.1f, 0.8f));
        t.push(Tween.to(chooseChest, 2, 0.2f).target(1, 1));

        // Chests grow from the 0.6 scale given in initStaticChestsSprites to 1, while each stripe
        // grows and moves down by 35% of its height from wherever it is when the tween starts.
        // Both arrays are sized from chestCenterPositions, so they share one index.
        t.beginParallel();
        int max = chestStatic.length;
        for (int i = 0; i < max; i++) {
            t.push(Tween.to(chestStatic[i], 2, 1f).target(1, 1).ease(Expo.OUT));

            t.push(Tween.to(bonusStatic[i], 2, 1f).target(1, 1).ease(Expo.OUT));
            t.push(Tween.to(bonusStatic[i], 1, 1f)
                    .targetRelative(0, (int) (-bonusStatic[i].getHeight() * 0.35f)).ease(Expo.OUT));
        }
        t.end();

        // Fires once the whole sequence ends: 0 + 1.5 + 0.3 + 0.8 + 0 + 0.5 + 0.4 + 1 = 4.5 s
        // after start, and only then can a chest be picked.
        t.setCallbackTriggers(TweenCallback.COMPLETE);
        t.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                System.out.println("animation is over!");

                // Now user can choose some chest from available
                touchReady = true;
            }
        });

        // The timeline advances only as the passed TweenManager is updated elsewhere.
        t.start(tweenManager);
    }


    // Initialization
    private void initGraphics(BPQGameLoader loader, Vector2[] chestCenterPositions, Texture starsAnimationTexture) {
        // Stretched to the full screen with alpha 0, so the opening fade brings it in.
        back = new Sprite(resourceManager.getBackTexture(loader));
        back.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        back.getColor().a = 0;

        // The caller's star sheet is cut into 2 rows by 5 columns, which makes the 10 frames
        // counted above.
        TextureRegion[] starAnimationFrames = GraphicHepler.splitTexturesToFrames(starsAnimationTexture,
                STAR_ANIM_FRAMES_R, STAR_ANIM_FRAMES_C);
        starsAnimation = new Animation(STAR_ANIM_FRAME_DURATION, starAnimationFrames);

        // These create the chest, bar and text sprites whose sizes initKeyPositions needs.
        initStaticChestsSprites(loader, chestCenterPositions);
        initHorizontalLines(loader);
        initVerticalLines(loader);
        initTextSprites(loader);
    }

    public void initTextSprites(BPQGameLoader loader) {
        bonusGame = new Sprite(resourceManager.getBONUS_GAME(loader));
        chooseChest = new Sprite(resourceManager.getCHOOSE_CHEST(loader));
    }

    public void initVerticalLines(BPQGameLoader loader) {
        // One row by two columns: the left bar starts on frame 0 and the right on frame 1, and the
        // looping animation later alternates them.
        vLightsFrames = GraphicHepler.splitTexturesToFrames(resourceManager.getLIGHTS_VERTICAL(loader), V_LINES_FRAMES_R, V_LINES_FRAMES_C);
        vLightLeft = new Sprite(vLightsFrames[0]);
        vLightRight = new Sprite(vLightsFrames[1]);
        vLinesAnimation = new Animation(V_LINES_FRAME_LENGTH, vLightsFrames);
    }

    public void initHorizontalLines(BPQGameLoader loader) {
        // Two rows by one column: the top bar starts on frame 0 and the bottom on frame 1.
        hLightsFrames = GraphicHepler.splitTexturesToFrames(resourceManager.getLIGHTS_HORIZONTAL(loader), H_LINES_FRAMES_R, H_LINES_FRAMES_C);
        hLightUp = new Sprite(hLightsFrames[0]);
        hLightDown = new Sprite(hLightsFrames[1]);
        hLinesAnimation = new Animation(H_LINES_FRAME_LENGTH, hLightsFrames);
    }

    // Animating graphics

    public void render(SpriteBatch batch) {
        // The 0.5 modulation means the background stays half transparent even after its alpha
        // tween reaches 1.
        back.draw(batch, 0.5f);

        // Draw order sets layering: background, bars, texts, chests, stripes, then the stars on
        // top.
        hLightUp.draw(batch);
        hLightDown.draw(batch);

        vLightLeft.draw(batch);
        vLightRight.draw(batch);

        bonusGame.draw(batch);
        chooseChest.draw(batch);

        renderSpriteArray(batch, chestStatic);
        renderSpriteArray(batch, bonusStatic);

        if (starAnimFrame != null) {
            starAnimFrame.draw(batch);
        }
    }

    private void renderSpriteArray(SpriteBatch batch, Sprite[] sprites) {
        int max = sprites.length;
        for (int i = 0; i < max; i++) {
            sprites[i].draw(batch);
        }
    }

    private void setupBonusAnimation() {
        // Resets the clock so the stripe animation starts on its first frame.
        deltaAccumulator = 0;
        bonusAnimationPlaying = true;
    }

    private void setupStarsAnimation() {
        deltaAccumulator = 0;
        // A new sprite is made for each run and centered on the chosen chest's given center, not
        // on the chest sprite's bounds.
        starAnimFrame = new Sprite(starsAnimation.getKeyFrame(0, false));
        int x = (int) (chestCenterPos[selectedChestIndex].x - starAnimFrame.getWidth() / 2);
        int y = (int) (chestCenterPos[selectedChestIndex].y - starAnimFrame.getHeight() / 2);
        starAnimFrame.setPosition(x, y);
    }

    /**
     * Takes the frame delta in seconds. With two frames of 0.125 s and the second sprite of each
     * pair one frame ahead, the pair shows opposite frames: at 0.1 s the right bar gets frame 0
     * and the left bar gets frame 1 (0.225 / 0.125).
     */
    public void udpate(float delta) {
        deltaAccumulator += delta;

        // Animating lines
        vLightRight.setRegion(vLinesAnimation.getKeyFrame(deltaAccumulator, true));
        vLightLeft.setRegion(vLinesAnimation.getKeyFrame(deltaAccumulator + V_LINES_FRAME_LENGTH, true));

        hLightDown.setRegion(hLinesAnimation.getKeyFrame(deltaAccumulator, true));
        hLightUp.setRegion(hLinesAnimation.getKeyFrame(deltaAccumulator + H_LINES_FRAME_LENGTH, true));

        // Animating the selected chest, then the stars, then the bonus stripe
        if (playChestAnimation) {
            if (!chestAnimation.isAnimationFinished(deltaAccumulator)) {
                chestStatic[selectedChestIndex].setRegion(chestAnimation.getKeyFrame(deltaAccumulator, false));
            } else {
                playChestAnimation = false;
                setupStarsAnimation();
            }
        }

        if (starAnimFrame != null) {
            if (!starsAnimation.isAnimationFinished(deltaAccumulator)) {
                starAnimFrame.setRegion(starsAnimation.getKeyFrame(deltaAccumulator, false));
            } else {
                starAnimFrame = null;
                setupBonusAnimation();
            }
        }

        // Clearing the flag before starting the closing timeline ensures it is started only once.
        if (bonusAnimationPlaying) {
            if (!bonusAnimation.isAnimationFinished(deltaAccumulator)) {
                bonusStatic[selectedChestIndex].setRegion(bonusAnimation.getKeyFrame(deltaAccumulator, false));
            } else {
                bonusAnimationPlaying = false;
                initLastAnimationPart();
            }
        }

    }

    // Available chests positions
    private Vector2[] chestCenterPos;

    public void initStaticChestsSprites(BPQGameLoader loader, Vector2[] chestCenterPositions) {
        // The chest sheet is cut into 6 by 6, giving the 36 frames that CHEST_ANIM_TOTAL_FRAMES
        // assumes.
        chestFrames = GraphicHepler.splitTexturesToFrames(resourceManager.getCHEST_FRAMES(loader), CHEST_ANIM_FRAMES_H, CHEST_ANIM_FRAMES_V);
        chestAnimation = new Animation(CHEST_ANIM_FRAME_LENGTH, chestFrames);

        chestStatic = new Sprite[chestCenterPositions.length];
        for (int i = 0, max2 = chestCenterPositions.length; i < max2; i++) {
            Sprite chestSprite = new Sprite(chestFrames[0]);

            float xPos = chestCenterPositions[i].x;
            float yPos = chestCenterPositions[i].y;

            // x centers the sprite on the given point; y puts the point 42% of the sprite height
            // above its bottom edge. libGDX sprites scale about their center by default, so the
            // 0.6 scale shrinks them in place.
            chestSprite.setX((int) (xPos - chestSprite.getWidth() / 2));
            chestSprite.setY((int) (yPos - chestSprite.getHeight() * 0.42f));
            chestSprite.setScale(0.6f);
            chestStatic[i] = chestSprite;
        }

        // The stripe sheet is cut into 5 rows by 3 columns, giving the 15 frames counted above.
        bonusFrames = GraphicHepler.splitTexturesToFrames(resourceManager.getBONUS_FRAMES(loader), BONUS_STRIPE_FRAMES_R, BONUS_STRIPE_FRAMES_C);
        bonusAnimation = new Animation(BONUS_STRIPE_FRAME_DURATION, bonusFrames);

        bonusStatic = new Sprite[chestCenterPositions.length];
        for (int i = 0, max2 = chestCenterPositions.length; i < max2; i++) {
            Sprite bonusStripeSprite = new Sprite(bonusFrames[0]);

            float xPos = chestCenterPositions[i].x;
            float yPos = chestStatic[i].getY();

            bonusStripeSprite.setX((int) (xPos - bonusStripeSprite.getWidth() / 2));
            // Each stripe's bottom sits a quarter of its own height above its chest's bottom edge.
            bonusStripeSprite.setY((int) (yPos + bonusStripeSprite.getHeight() * 0.25f));
            bonusStripeSprite.setScale(0.6f);

            bonusStatic[i] = bonusStripeSprite;
        }
    }

    // Reacting on user input
    private boolean isInside(int x, int y, Sprite s) {
        // Uses the unscaled bounds with edges included, so scale is ignored; x and y must already
        // be in the sprites' coordinate space.
        return x >= s.getX() && x <= s.getX() + s.getWidth() &&
                y >= s.getY() && y <= s.getY() + s.getHeight();
    }

    /**
     * Returns true only when a touch picks a chest. A hit on either the chest or its stripe
     * counts, and with overlapping bounds the lowest index wins.
     */
    public boolean touchUp(int x, int y) {
        if (touchReady && !itemSelected) {
            int max = chestStatic.length;
            for (int i = 0; i < max; i++) {
                if (isInside(x, y, chestStatic[i]) || isInside(x, y, bonusStatic[i])) {
                    selectedChestIndex = i;

                    initSecondAnimationPart();
                    itemSelected = true;
                    return true;
                }
            }
        }
        return false;
    }

    private void initSecondAnimationPart() {
        // Restarts the clock so the chest clip in udpate begins at frame 0.
        deltaAccumulator = 0;

        // First of all the chest need to be animated
        playChestAnimation = true;

        // All chests that have not been selected shrink back and their stripes move up
        Timeline t = Timeline.createSequence();
        t.beginParallel();
        int max = chestStatic.length;
        for (int i = 0; i < max; i++) {
            if (i != selectedChestIndex) {
                // Only unchosen chests shrink back to 0.6 and their stripes move up by a quarter
                // of their height; the chosen chest keeps scale 1.
                t.push(Tween.to(chestStatic[i], 2, 0.7f).target(0.6f, 0.6f).ease(Expo.OUT));

                t.push(Tween.to(bonusStatic[i], 2, 0.7f).target(0.6f, 0.6f).ease(Expo.OUT));
                t.push(Tween.to(bonusStatic[i], 1, 0.7f)
                        .targetRelative(0, bonusStatic[i].getHeight() * 0.25f).ease(Expo.OUT));
            }
        }
        t.end();
        t.start(tweenManager);
    }

    private void initLastAnimationPart() {
        // The choose text slides up one height and fades out over 0.4 s; then the bonus text
        // stretches for 0.3 s and slides up and fades out over 0.2 s, 0.9 s in all before the
        // listener is called.
        Timeline t = Timeline.createSequence();

        // Hiding the choose chest text
        t.beginParallel()
                .push(Tween.to(chooseChest, 1, 0.4f).targetRelative(0, (int) chooseChest.getHeight()))
                .push(Tween.to(chooseChest, 3, 0.4f).target(0));
        t.end();

        // Adding some scale for good final effect
        t.push(Tween.to(bonusGame, 2, 0.3f).target(0.7f, 1.3f));

        // Hiding the bonus text
        t.beginParallel()
                .push(Tween.to(bonusGame, 1, 0.2f).targetRelative(0, (int) bonusGame.getHeight()))
                .push(Tween.to(bonusGame, 3, 0.2f).target(0));

        t.end();
        t.setCallbackTriggers(TweenCallback.COMPLETE);
        t.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                chestAnimationListener.onChestAnimationOver();
            }
        });
        t.start(tweenManager);
    }

    // Closing
    public void dispose(BPQGameLoader loader) {
        // Unloads through the static manager that all instances share, then drops references, so
        // render and udpate must not be called afterwards. loadResources can be called again to
        // load the files for a new instance.
        resourceManager.unloadTextures(loader);

        tweenManager = null;

        Arrays.fill(chestFrames, null);
        Arrays.fill(bonusFrames, null);
        Arrays.fill(hLightsFrames, null);
        Arrays.fill(vLightsFrames, null);

        chestAnimation = null;
        bonusAnimation = null;
        starsAnimation = null;
        hLinesAnimation = null;
        vLinesAnimation = null;

        back = null;
        chestStatic = null;
        bonusStatic = null;

        hLightUp = null;
        hLightDown = null;
        vLightLeft = null;
        vLightRight = null;

        bonusGame = null;
        chooseChest = null;
    }

    /**
     * Resolves the seven texture files against the root path given at construction; loadTextures
     * and unloadTextures cover the same set.
     */
    private static class ResourceManager extends AbstractResourceLoader {

        private final String BACK = "back.jpg";
        private final String BONUS_FRAMES = "bonus_frames.png";
        private final String BONUS_GAME_EN = "bonus_game_en.png";
        private final String BONUS_GAME_RU = "bonus_game_ru.png";
        private final String CHEST_FRAMES = "chest_frames.png";
        private final String CHOOSE_CHEST_EN = "choose_chest_en.png";
        private final String CHOOSE_CHEST_RU = "choose_chest_ru.png";
        private final String LIGHTS_HORIZONTAL = "lights_horizontal.png";
        private final String LIGHTS_VERTICAL = "lights_vertical.png";

        private String bonusGame;
        private String chooseChest;

        public ResourceManager(String rootPath) {
            super(rootPath);

            // The locale is read once here, so the Russian text images are used only if that
            // locale is active at class load; any other locale gets the English ones.
            bonusGame = GameUtils.getCurLocale().equals(GameUtils.localeType.Russian) ? BONUS_GAME_RU : BONUS_GAME_EN;
            chooseChest = GameUtils.getCurLocale().equals(GameUtils.localeType.Russian) ? CHOOSE_CHEST_RU : CHOOSE_CHEST_EN;
        }

        @Override
        public void loadTextures(BPQGameLoader loader) {
            loadTexture(loader, BACK);
            loadTexture(loader, BONUS_FRAMES);
            loadTexture(loader, bonusGame);
            loadTexture(loader, CHEST_FRAMES);
            loadTexture(loader, chooseChest);
            loadTexture(loader, LIGHTS_HORIZONTAL);
            loadTexture(loader, LIGHTS_VERTICAL);
        }

        @Override
        public void unloadTextures(BPQGameLoader loader) {
            unloadTexture(loader, BACK);
            unloadTexture(loader, BONUS_FRAMES);
            unloadTexture(loader, bonusGame);
            unloadTexture(loader, CHEST_FRAMES);
            unloadTexture(loader, chooseChest);
            unloadTexture(loader, LIGHTS_HORIZONTAL);
            unloadTexture(loader, LIGHTS_VERTICAL);
        }

        public Texture getBackTexture(BPQGameLoader loader) {
            return getLoadedTexture(loader, BACK);
        }

        public Texture getBONUS_FRAMES(BPQGameLoader loader) {
            return getLoadedTexture(loader, BONUS_FRAMES);
        }

        public Texture getBONUS_GAME(BPQGameLoader loader) {
            return getLoadedTexture(loader, bonusGame);
        }

        public Texture getCHEST_FRAMES(BPQGameLoader loader) {
            return getLoadedTexture(loader, CHEST_FRAMES);
        }

        public Texture getCHOOSE_CHEST(BPQGameLoader loader) {
            return getLoadedTexture(loader, chooseChest);
        }

        public Texture getLIGHTS_HORIZONTAL(BPQGameLoader loader) {
            return getLoadedTexture(loader, LIGHTS_HORIZONTAL);
        }

        public Texture getLIGHTS_VERTICAL(BPQGameLoader loader) {
            return getLoadedTexture(loader, LIGHTS_VERTICAL);
        }
    }

    /**
     * Called once, when the closing timeline completes, after the chest, stars and stripe stages
     * have played.
     */
    public interface ChestAnimationListener {
        void onChestAnimationOver();
    }
}
