/*
 * Draws the slot player's progress panel (ship picture, ship and level caption, a points bar with
 * "points/target" text, and a star holding the level number) and animates it when notified by the
 * slot data provider. onObserverRegistered must run before present, onLevelChanged or dispose,
 * because it creates the ship sprite they use and sets the first texts and bar width. Afterwards
 * onMadeBet makes the bar grow or snap to a new width, and onLevelChanged swaps the ship, refills
 * the bar from zero and starts a star pulse. update(deltaTime) advances the pulse and then the
 * stars sparkle, while present advances the bar by a few pixels on each call.
 */
package com.jaltatec.bubblejourney.slot;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.jaltatec.bubblepiratequest.game.graphics.GraphicHepler;
import com.jaltatec.bubblepiratequest.start.BPQGameLoader;
import com.jaltatec.bubblepiratequest.utils.MenuLocaleManager;
import com.jaltatec.bubblepiratequest.utils.MenuLocaleUtils;
import com.jaltatec.bubblepiratequest.utils.MenuScreensManager;

/**
 * Class draws slot progress to screen.
 */
public class SlotProgressDrawer implements SlotDataProvider.SlotProgressObserver {

    //================================================================================
    // Constants
    //================================================================================
    private final int SHIP_LEVELS = 5;
    /**
     * Three ships of five levels each; above level 15 there is no ship caption, because
     * getShipProgressText throws for any ship index past 2.
     */
    private final int TOTAL_SHIP_LEVELS = 15;

    /**
     * The sparkle sheet is cut into a 5-wide by 2-high grid, giving the 10 frames of TOTAL_FRAMES.
     */
    private final int FRAMES_W = 5;
    private final int FRAMES_H = 2;
    private final int TOTAL_FRAMES = 10;
    private final float ANIM_DURATION = 0.6f;
    /**
     * 0.6 s spread over 10 frames gives 0.06 s per frame.
     */
    private final float FRAME_DURATION = ANIM_DURATION/( (float)(TOTAL_FRAMES) );
    /**
     * Growth of the bar, in pixels, for each present call while it is animating.
     */
    private final int PROGRESS_BAR_UPDATE_STEP_PX = 3;

    private Color fontColor = new Color(0.25f, 0.14f, 0.047f, 1f);

    private final float MAX_SCALE = 1.6f;
    private final float MIN_SCALE = 1.0f;
    private final float SCALE_STEP = 0.1f;

    //================================================================================
    // Fields
    //================================================================================
    private Sprite currentShipSprite;
    private Sprite progressSprite;
    private Sprite starSprite;
    private BitmapFont levelFont;
    private BitmapFont progressFont;
    private BitmapFont shipProgressFont;
    private Vector2 shipSpritePosition;
    private Vector2 progressTextCenter;
    private Vector2 starCenter;
    private Vector2 progressStart;
    private Vector2 progressEnd;
    /**
     * Target bar width in pixels that updateProgressBarMoving grows toward.
     */
    private int progressBarUpdateLimit;
    private Texture starsAnimationTexture;
    private Animation starsAnimation;
    private int currentLevel;
    private int currentPoints;
    private int pointsToUpgrade;
    private Sprite starAnimationCurrentFrame;
    private TextResourcesManager textResources;
    private Vector2 shipStatusTextLeftCenterPoint;
    private String shipProgressText;
    /**
     * Seconds elapsed in the sparkle animation; reset to 0 each time the star pulse ends.
     */
    private float starsAnimationTime;
    private String progressText;

    /**
     * True while the star pulse shrinks from 1.6 back to 1.0.
     */
    private boolean movingBackwards;
    /**
     * Current star scale; starts at 1 and returns to 1 at the end of each pulse.
     */
    private float currentScaleRatio = 1f;
    private int textX;
    private int textY;
    private int levelTextX;
    private int levelTextY;
    //coords for progress text since it's content is changing
    private int progressTextX;
    private int progressTextY;


    //================================================================================
    // Statuses
    //================================================================================
    private boolean starScaleAnimation;
    private boolean playStarsAnimation;
    private boolean progressBarUpdateInProgress;

    //================================================================================
    // Constructors
    //================================================================================
    public SlotProgressDrawer(BPQGameLoader loader, Vector2 shipPosition, Vector2 progressTextCenter, Texture progressTexture,
                              Vector2 progressStart, Vector2 progressEnd, Texture starTexture, Vector2 starCenter,
                              Texture starsAnimation, Vector2 shipStatusTextLeftCenterPoint) {
        // The vectors are stored as references, so changing them later moves what is drawn.
        shipSpritePosition = shipPosition;
        this.progressTextCenter = progressTextCenter;
        this.progressStart = progressStart;
        this.progressEnd = progressEnd;
        this.starCenter = starCenter;
        this.starsAnimationTexture = starsAnimation;
        this.shipStatusTextLeftCenterPoint = shipStatusTextLeftCenterPoint;
        textResources = new TextResourcesManager();

        // Fonts have to exist before the refresh methods measure text with them.
        initTextures(loader);


        progressSprite = new Sprite(progressTexture);
        progressSprite.setPosition((int)progressStart.x, (int)progressStart.y);
        // The bar starts at zero width and keeps the texture's height; onObserverRegistered sets
        // its real width.
        progressSprite.setSize(0, progressSprite.getHeight());

        starSprite = new Sprite(starTexture);
        // Positions the star so that its centre falls on starCenter.
        starSprite.setPosition(
                (int)(starCenter.x - starSprite.getWidth() / 2),
                (int)(starCenter.y - starSprite.getHeight() / 2)
        );

        prepareStarsAnimation();
    }

    //================================================================================
    // Class methods
    //================================================================================
    private void refreshLevelNumberCoordinates() {
        // Centres the level number on the star: x goes back half the width, y goes up half the
        // height because BitmapFont draws downward from y.
        BitmapFont.TextBounds levelBounds = levelFont.getBounds(Integer.valueOf(currentLevel).toString());
        levelTextX = (int) (starCenter.x - levelBounds.width / 2);
        levelTextY = (int) (starCenter.y + levelBounds.height / 2);
    }

    //================================================================================
    // Initialization
    //================================================================================

    /**
     * Init fonts with sizes for current resolution
     */
    private void initTextures(BPQGameLoader loader) {
        levelFont = loader.getFont("data/font/hobostd.ttf", MenuScreensManager.getMenuScreensUtils().getLpPriceFontSize());
        progressFont = loader.getFont("data/font/hobostd.ttf", MenuScreensManager.getMenuScreensUtils().getPriceFontSize());
        shipProgressFont = loader.getFont("data/font/myriadproregular.ttf", MenuScreensManager.getMenuScreensUtils().getHintFontSize());
    }
    //================================================================================
    // Drawing
    //================================================================================
    public void present(SpriteBatch batch) {
        // Drawing order sets layering: the sparkle goes under the bar and the star, and the level
        // number is drawn over the star.
        currentShipSprite.draw(batch);
        if (progressBarUpdateInProgress) {
            // The bar grows as a side effect of drawing, so its speed follows the frame rate.
            updateProgressBarMoving();
        }

        if (playStarsAnimation) {
            starAnimationCurrentFrame.draw(batch);
        }

        if (currentLevel <= TOTAL_SHIP_LEVELS) {
            shipProgressFont.setColor(fontColor);
            shipProgressFont.draw(batch, shipProgressText, textX, textY);
        }
        progressSprite.draw(batch);
        starSprite.draw(batch);
        levelFont.setColor(Color.WHITE);
        levelFont.draw(batch, Integer.valueOf(currentLevel).toString(), levelTextX, levelTextY);

        progressFont.setColor(Color.WHITE);
        progressFont.draw(batch, progressText, progressTextX, progressTextY);
    }

    /**
     * Animating progress bar moving in the update drawing call when progress bar refilling
     */
    public void updateProgressBarMoving() {
        float currentProgressWidth = progressSprite.getWidth();
        // Example: target 100 from width 0 grows 3, 6, … 99; then 99+3 is not below 100, so the
        // else branch sets exactly 100 and stops.
        if (currentProgressWidth + PROGRESS_BAR_UPDATE_STEP_PX < progressBarUpdateLimit) {
            progressSprite.setSize(currentProgressWidth + PROGRESS_BAR_UPDATE_STEP_PX, progressSprite.getHeight());
        } else {
            // This branch also covers a smaller target: from width 100 to target 40 the first call
            // snaps straight to 40.
            progressBarUpdateInProgress = false;
            progressSprite.setSize(progressBarUpdateLimit, progressSprite.getHeight());
        }
    }

    private void refreshTextProgressCoords() {
        // Builds text such as "30/120" and centres it on progressTextCenter, the same way the
        // level number is centred.
        progressText = new StringBuilder(Integer.valueOf(currentPoints).toString()).append("/").append(Integer.valueOf(pointsToUpgrade)).toString();
        BitmapFont.TextBounds progressBounds = progressFont.getBounds(progressText);
        progressTextX = (int)(progressTextCenter.x - progressBounds.width / 2);
        progressTextY = (int)(progressTextCenter.y + progressBounds.height / 2);
    }

    //================================================================================
    // Implementation of SlotProgressObserver
    //================================================================================
    @Override
    public void onMadeBet(int betSum, int totalPoints) {
        // The bet sum is not used; the bar animates from its current width to the new one.
        currentPoints = totalPoints;

        refreshTextProgressCoords();
        refreshProgressBar();
    }

    private void prepareStarsAnimation() {
        //split textures to the frames
        TextureRegion[] animationFrames = GraphicHepler.splitTexturesToFrames(starsAnimationTexture,
                                                                            FRAMES_H, FRAMES_W);

        //create animation with frames
        starsAnimation = new Animation(FRAME_DURATION, animationFrames);

        // Empty sprite; updateStarAnimation gives it a region, size and position before it is
        // first drawn.
        starAnimationCurrentFrame = new Sprite();
    }
    @Override
    public void onLevelChanged(int currentLevel, int currentPoints, int pointsToNextLevel, String pathShipPicture) {
        this.currentLevel = currentLevel;
        this.currentPoints = currentPoints;
        pointsToUpgrade = pointsToNextLevel;

        refreshTextProgressCoords();
        // A new level empties the bar and refills it toward the new ratio.
        refreshProgressBarWhenLevelChanged();
        refreshLevelNumberCoordinates();
        animateStar();

        // The old texture is taken before the sprite is replaced and is disposed only after the
        // new one is built.
        Texture oldShipTexture = currentShipSprite.getTexture();
        currentShipSprite = new Sprite(new Texture(Gdx.files.internal(pathShipPicture)));
        currentShipSprite.setPosition((int)shipSpritePosition.x, (int)shipSpritePosition.y);
        oldShipTexture.dispose();

        // Levels beyond TOTAL_SHIP_LEVELS keep the last caption instead of calling
        // getShipProgressText, which would throw.
        if (currentLevel <= TOTAL_SHIP_LEVELS) {
            initShipStatusText();
        }
    }

    @Override
    public void onObserverRegistered(int currentLevel, int currentPoints, int pointsToNextLevel, String pathShipPicture) {
        // Sets the starting state with no animation: the bar gets its width at once and the star
        // is not pulsed.
        this.currentLevel = currentLevel;
        this.currentPoints = currentPoints;
        pointsToUpgrade = pointsToNextLevel;

        refreshTextProgressCoords();
        refreshLevelNumberCoordinates();

        Texture text = new Texture(Gdx.files.internal(pathShipPicture));
        currentShipSprite = new Sprite(text);
        // Sizes the sprite to the full texture in pixels.
        currentShipSprite.setSize(text.getWidth(), text.getHeight());
        currentShipSprite.setPosition((int)shipSpritePosition.x, (int)shipSpritePosition.y);

        float initProgressWidth = getProgressBarSize();
        progressSprite.setSize(initProgressWidth, progressSprite.getHeight());

        if (currentLevel <= TOTAL_SHIP_LEVELS) {
            initShipStatusText();
        }
    }

    /**
     * Centres the caption both ways on shipStatusTextLeftCenterPoint.
     */
    private void initShipStatusText() {
        shipProgressText = textResources.getShipProgressText(currentLevel);
        BitmapFont.TextBounds shipProgressBounds = shipProgressFont.getBounds(shipProgressText);
        textX = (int)(shipStatusTextLeftCenterPoint.x - shipProgressBounds.width / 2);
        textY = (int)(shipStatusTextLeftCenterPoint.y + shipProgressBounds.height / 2);
    }

    //================================================================================
    // Progress bar
    //================================================================================
    private int getProgressBarSize() {
        // Example: 30 of 120 points with the bar running from x=100 to x=500 gives 0.25 × 400 =
        // 100 px.
        float fillPercent = ( (float)currentPoints) / pointsToUpgrade;
        float progressBarLength = progressEnd.x - progressStart.x;
        return (int)(fillPercent * progressBarLength);
    }
    private void refreshProgressBar() {
        progressBarUpdateLimit = getProgressBarSize();
        progressBarUpdateInProgress = true;
    }

    private void refreshProgressBarWhenLevelChanged() {
        // Empties the bar first, so that the refill starts from zero instead of from the old
        // level's width.
        progressSprite.setSize(0, progressSprite.getHeight());
        refreshProgressBar();
    }

    //================================================================================
    // Updating
    //================================================================================
    public void update(float deltaTime) {
        // Runs the sparkle only after a pulse has finished; playStarsAnimation turns off once 0.6
        // s have passed.
        if (playStarsAnimation) {
            starsAnimationTime += deltaTime;
            if (starsAnimation.isAnimationFinished(starsAnimationTime)) {
                playStarsAnimation = false;
            } else {
                // Non-looping lookup, so the time picks a single frame out of the ten.
                starAnimationCurrentFrame.setRegion(starsAnimation.getKeyFrame(starsAnimationTime, false));
            }
        }

        if (starScaleAnimation) {
            updateStarAnimation();
        }
    }

    //================================================================================
    // Disposing
    //================================================================================
    public void dispose() {
        // Frees the ship texture this class loaded; the textures passed to the constructor are
        // left to their owner.
        currentShipSprite.getTexture().dispose();
    }

    public Texture getStarsAnimationTexture() {
        return starsAnimationTexture;
    }

    private void animateStar() {
        starScaleAnimation = true;
        // Raising the scale to 1.1 before the first update keeps updateStarAnimation's 1.0 check
        // from ending the pulse at once.
        currentScaleRatio += 0.1f;
        starSprite.setScale(currentScaleRatio);
    }

    private void updateStarAnimation() {

        // Trace from 1.1: 1.2 … 1.6 turns it backward, then 1.5 … 1.0 ends it, about ten update
        // calls in all.
        float step = movingBackwards ? -0.1f : 0.1f;
        currentScaleRatio += step;
        starSprite.setScale(currentScaleRatio);

        // Repeated 0.1 float steps drift, so the bounds are matched within 0.01 rather than
        // exactly.
        if (Math.abs(currentScaleRatio - 1.6f) < 0.01) {
            movingBackwards = true;
        } else if (Math.abs(currentScaleRatio - 1.0f) < 0.01) {
            // Snaps the scale back to exactly 1.0 so that drift does not build up across pulses.
            starSprite.setScale(1.0f);
            starScaleAnimation = false;
            movingBackwards = false;

            // Rewinds the sparkle and centres its first frame on the star before turning it on, so
            // no stale frame is drawn.
            starsAnimationTime = 0;
            TextureRegion animationFirstFrame = starsAnimation.getKeyFrame(0, false);
            starAnimationCurrentFrame.setRegion(animationFirstFrame);
            starAnimationCurrentFrame.setSize(animationFirstFrame.getRegionWidth(), animationFirstFrame.getRegionHeight());
            starAnimationCurrentFrame.setPosition(
                    starCenter.x - starAnimationCurrentFrame.getWidth() / 2,
                    starCenter.y - starAnimationCurrentFrame.getHeight() / 2
            );
            playStarsAnimation = true;
        }
    }

    //================================================================================
    // Inner classes
    //================================================================================
    private class TextResourcesManager {
        public String getShipProgressText(int level) {
            MenuLocaleUtils localeUtils = MenuLocaleManager.getMenuLocaleUtils();
            String levelPattern = localeUtils.getSlotLevelPattern();

            String shipName;
            // Integer division maps levels 1–5 to ship 0, 6–10 to ship 1 and 11–15 to ship 2;
            // level 7 gives (7-1)/5 = 1.
            int shipIndex = (level - 1)/SHIP_LEVELS;
            switch (shipIndex) {
                case 0:
                    shipName = localeUtils.getShipAir();
                    break;

                case 1:
                    shipName = localeUtils.getShipEarth();
                    break;

                case 2:
                    shipName = localeUtils.getShipWater();
                    break;

                default:
                    // Level 16 or above gives an index of 3 or more and ends up here.
                    throw new IllegalArgumentException("error calculatin ship index - " + shipIndex);
            }

            // The level within the ship is filled into the localized pattern; for level 7 it is 7
            // - 5×1 = 2, placed after the ship name.
            return String.format("%s %s", shipName, String.format(levelPattern, level - SHIP_LEVELS * shipIndex));
        }
    }
}
