/*
 * Holds the tunable values a game level reads: texture pack paths and region lists, texture
 * rectangles, and nested groups for barrels, cannon, balls, physics, background, controls, bubble
 * matrix, fonts and sprite scaling. Every type here is a plain holder; none of its methods
 * computes, validates or copies anything, so each getter hands back the very number or reference
 * last stored. The top-level object keeps one instance of each nested group, and callers reach
 * leaf values through that group's getter. No call order is required, but any field that no
 * constructor or setter has supplied stays null or zero.
 */
package com.jaltatec.bubblepiratequest.game.config;

import com.badlogic.gdx.math.Vector2;

/**
 * A config class containing many different configuration parameters shared by the game levels.
 */
public class GameLevelConfig {
    /**
     * Array of strings with the kinds of bubble sprites.
     */
    private String[] bubbles;
    /**
     * Relative paths to the texture packs.
     */
    private String[] packs;

    /**
     * List of the textures used by the level.
     */
    private TexturesConfig[] texturesConfig;

    /**
     * Configuration of barrel textures and colliders
     */
    private BarrelsConfig barrelsConfig;

    /**
     * Configuration of cannon textures and positions
     */
    private CannonConfig cannonConfig;

    /**
     * Configuration for balls textures and colliders
     */
    private BallsConfig ballsConfig;

    /**
     * Configuration of physics world
     */
    private PhysicsConfig physicsConfig;

    /**
     * Configuration of backgrounds textures and other elements
     */
    private BackgroundConfig backgroundConfig;

    /**
     * Configuration of level controls
     */
    private ControlsConfig controlsConfig;

    /**
     * Configuration of bubble matrix
     */
    private BubbleMatrixConfig bubbleMatrixConfig;

    /**
     * Configuration of font sizes
     */
    private FontConfig fontConfig;

    /**
     * Some other quick parameters
     */
    private OtherConfig otherConfig;

    /**
     * Returns the stored array itself, so changing its elements changes what every later caller
     * sees; it is null until setBubbles runs, because the constructor has no parameter for it.
     */
    public String[] getBubbles() {
        return bubbles;
    }

    /**
     * Stores the reference as given, with no copy and no check, so null and empty arrays are both
     * accepted.
     */
    public void setBubbles(String[] bubbles) {
        this.bubbles = bubbles;
    }

    /**
     * Filled either by setPacks or by the constructor's first argument, texturesList, which lands
     * in this field rather than in texturesConfig.
     */
    public String[] getPacks() {
        return packs;
    }

    /**
     * Replaces the reference outright; packs and packsMap are set independently and nothing here
     * keeps them in step.
     */
    public void setPacks(String[] packs) {
        this.packs = packs;
    }

    /**
     * Each entry pairs a pack key with its region names; no constructor sets this field, so it
     * stays null until setPacksMap is called.
     */
    private TexturePack[] packsMap;


    /**
     * Returns the live array in whatever order the setter received it; nothing here looks entries
     * up by key.
     */
    public TexturePack[] getPacksMap() {
        return packsMap;
    }

    /**
     * Accepts the array as is; duplicate or null keys inside its TexturePack entries are not
     * detected here.
     */
    public void setPacksMap(TexturePack[] packsMap) {
        this.packsMap = packsMap;
    }

    /**
     * Null unless the constructor or setOtherConfig supplied an instance.
     */
    public OtherConfig getOtherConfig() {
        return otherConfig;
    }

    /**
     * OtherConfig has a public implicit constructor, so callers can build one with new, fill it
     * through its setters and pass it here.
     */
    public void setOtherConfig(OtherConfig otherConfig) {
        this.otherConfig = otherConfig;
    }

    /**
     * Configuration of sprite scaling and text offsets
     */
    public static class OtherConfig{
        /**
         * Stored as a float and left at 0 when never set, since OtherConfig declares no
         * constructor and Java's default applies.
         */
        private float spritesWidthScaleRatio;
        /**
         * Kept apart from the width ratio, so the two axes may hold different values; nothing here
         * links or checks them.
         */
        private float spritesHeightScaleRatio;

        /**
         * An int, so only whole-unit offsets can be stored; defaults to 0 when never set.
         */
        private int buyBubblesTextVerticalOffset;
        /**
         * Independent of the vertical offset above; each has its own setter and defaults to 0.
         */
        private int buyBubblesTextHorizontalOffset;

        /**
         * Returns the stored float unchanged; no clamping or scaling happens on read.
         */
        public float getSpritesWidthScaleRatio() {
            return spritesWidthScaleRatio;
        }

        public void setSpritesWidthScaleRatio(float spritesWidthScaleRatio) {
            this.spritesWidthScaleRatio = spritesWidthScaleRatio;
        }

        public float getSpritesHeightScaleRatio() {
            return spritesHeightScaleRatio;
        }

        public void setSpritesHeightScaleRatio(float spritesHeightScaleRatio) {
            this.spritesHeightScaleRatio = spritesHeightScaleRatio;
        }

        /**
         * Negative values are returned as stored, since the setter accepts any int.
         */
        public int getBuyBubblesTextVerticalOffset() {
            return buyBubblesTextVerticalOffset;
        }

        public void setBuyBubblesTextVerticalOffset(int buyBubblesTextVerticalOffset) {
            this.buyBubblesTextVerticalOffset = buyBubblesTextVerticalOffset;
        }

        public int getBuyBubblesTextHorizontalOffset() {
            return buyBubblesTextHorizontalOffset;
        }

        public void setBuyBubblesTextHorizontalOffset(int buyBubblesTextHorizontalOffset) {
            this.buyBubblesTextHorizontalOffset = buyBubblesTextHorizontalOffset;
        }
    }

    /**
     * Each element describes one rectangle tied to a file name and key; the array and its elements
     * are returned as stored, nulls included.
     */
    public TexturesConfig[] getTexturesConfig() {
        return texturesConfig;
    }

    /**
     * Stores the reference without copying, so later edits to the passed array show up here.
     */
    public void setTexturesConfig(TexturesConfig[] texturesConfig) {
        this.texturesConfig = texturesConfig;
    }

    /**
     * BarrelsConfig's constructor is private, so only code inside GameLevelConfig's body can call
     * new on it; the getter returns whichever instance was last stored, or null.
     */
    public BarrelsConfig getBarrelsConfig() {
        return barrelsConfig;
    }

    public void setBarrelsConfig(BarrelsConfig barrelsConfig) {
        this.barrelsConfig = barrelsConfig;
    }

    /**
     * CannonConfig likewise has only a private constructor; the two Vector2 centers inside it are
     * shared by reference with whoever reads them.
     */
    public CannonConfig getCannonConfig() {
        return cannonConfig;
    }

    public void setCannonConfig(CannonConfig cannonConfig) {
        this.cannonConfig = cannonConfig;
    }

    /**
     * Returns the BallsConfig instance itself, so setter calls made on it by one reader are seen
     * by every other reader.
     */
    public BallsConfig getBallsConfig() {
        return ballsConfig;
    }

    public void setBallsConfig(BallsConfig ballsConfig) {
        this.ballsConfig = ballsConfig;
    }

    /**
     * PhysicsConfig values are read through this getter; none of them are copied, and the instance
     * is null if never supplied.
     */
    public PhysicsConfig getPhysicsConfig() {
        return physicsConfig;
    }

    public void setPhysicsConfig(PhysicsConfig physicsConfig) {
        this.physicsConfig = physicsConfig;
    }

    /**
     * BackgroundConfig has a public implicit constructor, unlike several other nested types, so
     * callers may build and fill it through setters.
     */
    public BackgroundConfig getBackgroundConfig() {
        return backgroundConfig;
    }

    public void setBackgroundConfig(BackgroundConfig backgroundConfig) {
        this.backgroundConfig = backgroundConfig;
    }

    /**
     * ControlsConfig also has a public implicit constructor; any offset not set on it reads as 0.
     */
    public ControlsConfig getControlsConfig() {
        return controlsConfig;
    }

    public void setControlsConfig(ControlsConfig controlsConfig) {
        this.controlsConfig = controlsConfig;
    }

    /**
     * Returns the matrix settings, whose only value is the visible row count.
     */
    public BubbleMatrixConfig getBubbleMatrixConfig() {
        return bubbleMatrixConfig;
    }

    public void setBubbleMatrixConfig(BubbleMatrixConfig bubbleMatrixConfig) {
        this.bubbleMatrixConfig = bubbleMatrixConfig;
    }

    /**
     * FontConfig holds three int text sizes, each 0 until set.
     */
    public FontConfig getFontConfig() {
        return fontConfig;
    }

    public void setFontConfig(FontConfig fontConfig) {
        this.fontConfig = fontConfig;
    }

    /**
     * Being private, this constructor can be called only from code within GameLevelConfig's body,
     * so outside code cannot create an instance with new. Arguments are stored as given, nulls
     * included; bubbles and packsMap are not parameters and stay null.
     */
    private GameLevelConfig(String[] texturesList, TexturesConfig[] texturesConfig, BarrelsConfig barrelsConfig, CannonConfig cannonConfig,
                            BallsConfig ballsConfig, PhysicsConfig physicsConfig, BackgroundConfig backgroundConfig, ControlsConfig controlsConfig,
                            BubbleMatrixConfig bubbleMatrixConfig, FontConfig fontConfig, OtherConfig otherConfig){
        // The parameter named texturesList feeds packs, while texturesConfig comes from the second
        // parameter, so the two string and object arrays must not be swapped by callers.
        this.packs = texturesList;
        this.texturesConfig = texturesConfig;
        this.barrelsConfig = barrelsConfig;
        this.cannonConfig = cannonConfig;
        this.ballsConfig = ballsConfig;
        this.physicsConfig = physicsConfig;
        this.backgroundConfig = backgroundConfig;
        this.controlsConfig = controlsConfig;
        this.bubbleMatrixConfig = bubbleMatrixConfig;
        this.fontConfig = fontConfig;
        // All eleven parameters map one to one onto fields in the same order they are declared in
        // the signature.
        this.otherConfig = otherConfig;
    }

    /**
     * Configuration of bubble matrix
     */
    public static class BubbleMatrixConfig {
        /**
         * An int count stored unchecked, so zero or negative values are accepted as they are.
         */
        private int visibleRows;

        public int getVisibleRows() {
            return visibleRows;
        }

        public void setVisibleRows(int visibleRows) {
            this.visibleRows = visibleRows;
        }

        /**
         * Private, so only code in GameLevelConfig's body can construct one; the setter can still
         * change the row count afterwards.
         */
        private BubbleMatrixConfig(int visibleRows) {
            this.visibleRows = visibleRows;
        }
    }

    /**
     * Configuration of cannon and carriage positions
     */
    public static class CannonConfig {
        /**
         * Vector2 is a mutable libGDX class and the getter returns this same instance, so calling
         * set or add on the result changes the config for every holder.
         */
        private Vector2 carriageLocalCenter;
        /**
         * Independent of the carriage center; nothing here derives one position from the other.
         */
        private Vector2 cannonLocalCenter;

        /**
         * Private constructor storing both vectors by reference, with no null check and no copy.
         */
        private CannonConfig(Vector2 carriageLocalCenter, Vector2 cannonLocalCenter) {
            this.carriageLocalCenter = carriageLocalCenter;
            this.cannonLocalCenter = cannonLocalCenter;
        }

        public Vector2 getCarriageLocalCenter() {
            return carriageLocalCenter;
        }

        public void setCarriageLocalCenter(Vector2 carriageLocalCenter) {
            this.carriageLocalCenter = carriageLocalCenter;
        }

        public Vector2 getCannonLocalCenter() {
            return cannonLocalCenter;
        }

        public void setCannonLocalCenter(Vector2 cannonLocalCenter) {
            this.cannonLocalCenter = cannonLocalCenter;
        }
    }

    /**
     * Configuration of backgrounds textures and other elements
     */
    public static class BackgroundConfig {
        /**
         * BackgroundConfig declares no constructor, so Java supplies a public no-argument one;
         * every Vector2 field below starts null and every number starts 0 until its setter runs.
         */
        private Vector2 pointsIndicatorPosition;
        private Vector2 bubbleLayoutPosition;
        private Vector2 bubbleRemainingTextCenter;
        private Vector2 parrotHeadCoords;
        private Vector2 handsCoords;

        /**
         * A single float offset rather than a Vector2, so only the X component is held.
         */
        private float wallpaperLeftXOffset;
        /**
         * Like the wallpaper offset, only an X value is kept; it defaults to 0.
         */
        private float arrowLeftXOffset;
        /**
         * Returned by reference like every other Vector2 in this class.
         */
        private Vector2 remainingBallsLabelPosition;

        /**
         * The two preview positions are separate instances; setting one leaves the other
         * untouched.
         */
        private Vector2 previewBubbleOnePosition;
        private Vector2 previewBubbleTwoPosition;

        /**
         * Only a Y component is stored, unlike the Vector2 positions around it.
         */
        private float starsYOffset;

        /**
         * Returned by reference, so the caller holds the same object this config holds.
         */
        private Vector2 indicatorFillLocalPosition;

        /**
         * Four ints describe the parrot head animation, an overall width and height and a separate
         * region width and height; no relation between the two pairs is enforced here.
         */
        private int parrotHeadAnimationWidth;
        private int parrotHeadAnimationHeight;
        private int parrotHeadAnimationRegionWidth;
        private int parrotHeadAnimationRegionHeight;

        /**
         * Reads a field declared further down; Java allows methods to refer to fields declared
         * later in the class body.
         */
        public float getFillPointsMaxMultiplier() {
            return fillPointsMaxMultiplier;
        }

        public void setFillPointsMaxMultiplier(float fillPointsMaxMultiplier) {
            this.fillPointsMaxMultiplier = fillPointsMaxMultiplier;
        }

        /**
         * A float multiplier, 0 when never set.
         */
        private float fillPointsMaxMultiplier;

        /**
         * Same four-value layout as the parrot head animation: overall size, then region size,
         * each an unchecked int.
         */
        private int handsAnimationWidth;
        private int handsAnimationHeight;
        private int handsAnimationRegionWidth;
        private int handsAnimationRegionHeight;

        /**
         * Returned by reference and null until setDivingArmorPosition runs.
         */
        private Vector2 divingArmorPosition;
        /**
         * Stored as given; nothing here resolves, loads or checks this path, and it is null until
         * set.
         */
        private String wallpaperRelativePath;
        /**
         * Width and height are ints with no check that they are positive.
         */
        private int wallpaperWidth;
        private int wallpaperHeight;

        public Vector2 getDivingArmorPosition() {
            return divingArmorPosition;
        }

        public void setDivingArmorPosition(Vector2 divingArmorPosition) {
            this.divingArmorPosition = divingArmorPosition;
        }

        public float getWallpaperLeftXOffset() {
            return wallpaperLeftXOffset;
        }

        public void setWallpaperLeftXOffset(float wallpaperLeftXOffset) {
            this.wallpaperLeftXOffset = wallpaperLeftXOffset;
        }

        public float getArrowLeftXOffset() {
            return arrowLeftXOffset;
        }

        public void setArrowLeftXOffset(float arrowLeftXOffset) {
            this.arrowLeftXOffset = arrowLeftXOffset;
        }

        public Vector2 getRemainingBallsLabelPosition() {
            return remainingBallsLabelPosition;
        }

        public void setRemainingBallsLabelPosition(Vector2 remainingBallsLabelPosition) {
            this.remainingBallsLabelPosition = remainingBallsLabelPosition;
        }

        public Vector2 getPreviewBubbleOnePosition() {
            return previewBubbleOnePosition;
        }

        public void setPreviewBubbleOnePosition(Vector2 previewBubbleOnePosition) {
            this.previewBubbleOnePosition = previewBubbleOnePosition;
        }

        public Vector2 getPreviewBubbleTwoPosition() {
            return previewBubbleTwoPosition;
        }

        public void setPreviewBubbleTwoPosition(Vector2 previewBubbleTwoPosition) {
            this.previewBubbleTwoPosition = previewBubbleTwoPosition;
        }

        public float getStarsYOffset() {
            return starsYOffset;
        }

        public void setStarsYOffset(float starsYOffset) {
            this.starsYOffset = starsYOffset;
        }

        public Vector2 getIndicatorFillLocalPosition() {
            return indicatorFillLocalPosition;
        }

        public void setIndicatorFillLocalPosition(Vector2 indicatorFillLocalPosition) {
            this.indicatorFillLocalPosition = indicatorFillLocalPosition;
        }

        public Vector2 getPointsIndicatorPosition() {
            return pointsIndicatorPosition;
        }

        public void setPointsIndicatorPosition(Vector2 pointsIndicatorPosition) {
            this.pointsIndicatorPosition = pointsIndicatorPosition;
        }

        public Vector2 getBubbleLayoutPosition() {
            return bubbleLayoutPosition;
        }

        public void setBubbleLayoutPosition(Vector2 bubbleLayoutPosition) {
            this.bubbleLayoutPosition = bubbleLayoutPosition;
        }

        public Vector2 getBubbleRemainingTextCenter() {
            return bubbleRemainingTextCenter;
        }

        public void setBubbleRemainingTextCenter(Vector2 bubbleRemainingTextCenter) {
            this.bubbleRemainingTextCenter = bubbleRemainingTextCenter;
        }

        public Vector2 getParrotHeadCoords() {
            return parrotHeadCoords;
        }

        public void setParrotHeadCoords(Vector2 parrotHeadCoords) {
            this.parrotHeadCoords = parrotHeadCoords;
        }

        public Vector2 getHandsCoords() {
            return handsCoords;
        }

        public void setHandsCoords(Vector2 handsCoords) {
            this.handsCoords = handsCoords;
        }

        public int getParrotHeadAnimationWidth() {
            return parrotHeadAnimationWidth;
        }

        public void setParrotHeadAnimationWidth(int parrotHeadAnimationWidth) {
            this.parrotHeadAnimationWidth = parrotHeadAnimationWidth;
        }

        public int getParrotHeadAnimationHeight() {
            return parrotHeadAnimationHeight;
        }

        public void setParrotHeadAnimationHeight(int parrotHeadAnimationHeight) {
            this.parrotHeadAnimationHeight = parrotHeadAnimationHeight;
        }

        public int getParrotHeadAnimationRegionWidth() {
            return parrotHeadAnimationRegionWidth;
        }

        public void setParrotHeadAnimationRegionWidth(int parrotHeadAnimationRegionWidth) {
            this.parrotHeadAnimationRegionWidth = parrotHeadAnimationRegionWidth;
        }

        public int getParrotHeadAnimationRegionHeight() {
            return parrotHeadAnimationRegionHeight;
        }

        public void setParrotHeadAnimationRegionHeight(int parrotHeadAnimationRegionHeight) {
            this.parrotHeadAnimationRegionHeight = parrotHeadAnimationRegionHeight;
        }

        public int getHandsAnimationWidth() {
            return handsAnimationWidth;
        }

        public void setHandsAnimationWidth(int handsAnimationWidth) {
            this.handsAnimationWidth = handsAnimationWidth;
        }

        public int getHandsAnimationHeight() {
            return handsAnimationHeight;
        }

        public void setHandsAnimationHeight(int handsAnimationHeight) {
            this.handsAnimationHeight = handsAnimationHeight;
        }

        public int getHandsAnimationRegionWidth() {
            return handsAnimationRegionWidth;
        }

        public void setHandsAnimationRegionWidth(int handsAnimationRegionWidth) {
            this.handsAnimationRegionWidth = handsAnimationRegionWidth;
        }

        public int getHandsAnimationRegionHeight() {
            return handsAnimationRegionHeight;
        }

        public void setHandsAnimationRegionHeight(int handsAnimationRegionHeight) {
            this.handsAnimationRegionHeight = handsAnimationRegionHeight;
        }

        public String getWallpaperRelativePath() {
            return wallpaperRelativePath;
        }

        public void setWallpaperRelativePath(String wallpaperRelativePath) {
            this.wallpaperRelativePath = wallpaperRelativePath;
        }

        public int getWallpaperWidth() {
            return wallpaperWidth;
        }

        public void setWallpaperWidth(int wallpaperWidth) {
            this.wallpaperWidth = wallpaperWidth;
        }

        public int getWallpaperHeight() {
            return wallpaperHeight;
        }

        public void setWallpaperHeight(int wallpaperHeight) {
            this.wallpaperHeight = wallpaperHeight;
        }
    }

    /**
     * Configuration of level overlay controls; exit/settings/amulets etc.
     */
    public static class ControlsConfig {
        /**
         * ControlsConfig has a public implicit constructor; these offsets, like every float here,
         * are 0 until set.
         */
        private float settingsIconRightOffset;
        private float settingsIconUpOffset;

        /**
         * Returns a field declared a few lines below, which Java permits.
         */
        public float getAmuletsIconUpOffset() {
            return amuletsIconUpOffset;
        }

        public void setAmuletsIconUpOffset(float amuletsIconUpOffset) {
            this.amuletsIconUpOffset = amuletsIconUpOffset;
        }

        public float getAmuletsIconLeftOffset() {
            return amuletsIconLeftOffset;
        }

        public void setAmuletsIconLeftOffset(float amuletsIconLeftOffset) {
            this.amuletsIconLeftOffset = amuletsIconLeftOffset;
        }

        /**
         * Up and left offsets for the amulets icon are two plain floats, independent of the
         * settings icon offsets.
         */
        private float amuletsIconUpOffset;
        private float amuletsIconLeftOffset;

        public float getSettingsIconRightOffset() {
            return settingsIconRightOffset;
        }

        public void setSettingsIconRightOffset(float settingsIconRightOffset) {
            this.settingsIconRightOffset = settingsIconRightOffset;
        }

        public float getSettingsIconUpOffset() {
            return settingsIconUpOffset;
        }

        public void setSettingsIconUpOffset(float settingsIconUpOffset) {
            this.settingsIconUpOffset = settingsIconUpOffset;
        }

        /**
         * Both button coordinates are Vector2 instances returned by reference, so a caller can
         * move a button for everyone by mutating the result.
         */
        private Vector2 exitButtonLocalCoords;
        private Vector2 settingsButtonLocalCoords;
        /**
         * Only a width is stored; there is no matching height field.
         */
        private float panelButtonWidth;

        /**
         * The left and right centers are separate objects, each null until its setter runs.
         */
        private Vector2 leftButtonCenter;
        private Vector2 rightButtonCenter;
        public Vector2 getExitButtonLocalCoords() {
            return exitButtonLocalCoords;
        }

        public void setExitButtonLocalCoords(Vector2 exitButtonLocalCoords) {
            this.exitButtonLocalCoords = exitButtonLocalCoords;
        }

        public Vector2 getSettingsButtonLocalCoords() {
            return settingsButtonLocalCoords;
        }

        public void setSettingsButtonLocalCoords(Vector2 settingsButtonLocalCoords) {
            this.settingsButtonLocalCoords = settingsButtonLocalCoords;
        }

        public float getPanelButtonWidth() {
            return panelButtonWidth;
        }

        public void setPanelButtonWidth(float panelButtonWidth) {
            this.panelButtonWidth = panelButtonWidth;
        }

        public Vector2 getLeftButtonCenter() {
            return leftButtonCenter;
        }

        public void setLeftButtonCenter(Vector2 leftButtonCenter) {
            this.leftButtonCenter = leftButtonCenter;
        }

        public Vector2 getRightButtonCenter() {
            return rightButtonCenter;
        }

        public void setRightButtonCenter(Vector2 rightButtonCenter) {
            this.rightButtonCenter = rightButtonCenter;
        }
    }

    /**
     * Configuration of font sizes.
     */
    public static class FontConfig {
        /**
         * Three independent int sizes; none is derived from another and each reads 0 when never
         * set.
         */
        private int amuletCounterTextSize;
        private int buyBubblesTextSize;
        private int ballsRemainingTextSize;

        public int getAmuletCounterTextSize() {
            return amuletCounterTextSize;
        }

        public void setAmuletCounterTextSize(int amuletCounterTextSize) {
            this.amuletCounterTextSize = amuletCounterTextSize;
        }

        public int getBuyBubblesTextSize() {
            return buyBubblesTextSize;
        }

        public void setBuyBubblesTextSize(int buyBubblesTextSize) {
            this.buyBubblesTextSize = buyBubblesTextSize;
        }

        public int getBallsRemainingTextSize() {
            return ballsRemainingTextSize;
        }

        public void setBallsRemainingTextSize(int ballsRemainingTextSize) {
            this.ballsRemainingTextSize = ballsRemainingTextSize;
        }
    }

    /**
     * Configuration of physics world parameters.
     */
    public static class PhysicsConfig {
        /**
         * Held as an int, so a fractional ratio cannot be stored; 0 and negative values are
         * accepted here unchecked.
         */
        private int pixelToMeterRatio;

        /**
         * Returns the stored int as is; the setter below applies no range limit.
         */
        public int getPixelToMeterRatio() {
            return pixelToMeterRatio;
        }

        public void setPixelToMeterRatio(int pixelToMeterRatio) {
            this.pixelToMeterRatio = pixelToMeterRatio;
        }

        public float getStrikeUpPower() {
            return strikeUpPower;
        }

        public void setStrikeUpPower(float strikeUpPower) {
            this.strikeUpPower = strikeUpPower;
        }

        public float getSideImpulseMultiplier() {
            return sideImpulseMultiplier;
        }

        public void setSideImpulseMultiplier(float sideImpulseMultiplier) {
            this.sideImpulseMultiplier = sideImpulseMultiplier;
        }

        /**
         * Both floats are declared after their accessors, which Java allows because field order
         * does not affect method access.
         */
        private float strikeUpPower;
        private float sideImpulseMultiplier;

        /**
         * Private, so only code in GameLevelConfig's body can call it; arguments go positionally
         * to ratio, strike power, then side multiplier.
         */
        private PhysicsConfig(int pixelToMeterRatio, float strikeUpPower, float sideImpulseMultiplier) {
            this.pixelToMeterRatio = pixelToMeterRatio;
            this.strikeUpPower = strikeUpPower;
            this.sideImpulseMultiplier = sideImpulseMultiplier;
        }
    }

    /**
     * Configuration of ball textures and colliders.
     */
    public static class BallsConfig {
        /**
         * Width is an int, so sub-unit sizes cannot be stored.
         */
        private int ballWidth;
        /**
         * An int stored unchecked; nothing here relates it to ballWidth.
         */
        private int ballRectApproximation;

        /**
         * Returned by reference like the other Vector2 fields; it is null unless set.
         */
        private Vector2 wickPoisition;

        public int getBallWidth() {
            return ballWidth;
        }

        public void setBallWidth(int ballWidth) {
            this.ballWidth = ballWidth;
        }

        public int getBallRectApproximation() {
            return ballRectApproximation;
        }

        public void setBallRectApproximation(int ballRectApproximation) {
            this.ballRectApproximation = ballRectApproximation;
        }

        public Vector2 getWickPoisition() {
            return wickPoisition;
        }

        public void setWickPoisition(Vector2 wickPoisition) {
            this.wickPoisition = wickPoisition;
        }

        /**
         * Private constructor storing its three arguments positionally, the vector by reference.
         */
        private BallsConfig(int ballWidth, int ballRectApproximation, Vector2 wickPoisition) {
            this.ballWidth = ballWidth;
            this.ballRectApproximation = ballRectApproximation;
            this.wickPoisition = wickPoisition;
        }
    }

    /**
     * Main class keeping location data and filename on texture.
     */
    public static class TexturesConfig {
        /**
         * Each TexturesConfig describes one rectangle, positionX, positionY, width and height as
         * whole ints, tied to a file name and a key.
         */
        private String fileName;
        private int positionX;
        private int positionY;
        private int width;
        private int height;
        /**
         * Nothing here enforces that keys are unique across an array of TexturesConfig, or that a
         * key is non-null.
         */
        private String key;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public int getPositionX() {
            return positionX;
        }

        public void setPositionX(int positionX) {
            this.positionX = positionX;
        }

        public int getPositionY() {
            return positionY;
        }

        public void setPositionY(int positionY) {
            this.positionY = positionY;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }


        /**
         * Public, unlike most nested constructors here, so any code can build one. For example new
         * TexturesConfig(name, 10, 20, 64, 32, k) stores a 64 by 32 rectangle whose getters then
         * return 10 for X and 20 for Y.
         */
        public TexturesConfig(String fileName, int positionX, int positionY, int width, int height, String key) {
            this.fileName = fileName;
            this.positionX = positionX;
            this.positionY = positionY;
            this.width = width;
            this.height = height;
            this.key = key;
        }
    }

    /**
     * Pairs a pack key with the names of regions in that pack; GameLevelConfig keeps an array of
     * these in packsMap.
     */
    public static class TexturePack {
        private String packKey;
        private String[] packRegions;

        /**
         * Public and unchecked; the region array is stored by reference, so later edits to it show
         * up here.
         */
        public TexturePack(String packKey, String[] packRegions) {
            this.packKey = packKey;
            this.packRegions = packRegions;
        }

        public String getPackKey() {
            return packKey;
        }

        public void setPackKey(String packKey) {
            this.packKey = packKey;
        }

        /**
         * Returns the live array; its order is whatever the constructor or setter received.
         */
        public String[] getPackRegions() {
            return packRegions;
        }

        public void setPackRegions(String[] packRegions) {
            this.packRegions = packRegions;
        }
    }

    /**
     * Configuration of barrel textures and colliders
     */
    public static class BarrelsConfig {
        /**
         * Four float offsets, an X and a Y for each cover; all are set by the constructor and
         * changeable through setters.
         */
        private float leftCoverXOffset;
        private float leftCoverYOffset;
        private float rightCoverXOffset;
        private float rightCoverYOffset;

        /**
         * Arrays of Vector2 points stored by reference; their length, order and winding are not
         * checked here.
         */
        private Vector2[] leftCoverBodyVertexes;
        private Vector2[] rightCoverBodyVertexes;

        //barrels inner edge coordinates
        private float barrelOneLeftInnerEdgeX;
        /**
         * With the line above, each barrel has a left and a right inner-edge X; nothing checks
         * that the left value is smaller than the right.
         */
        private float barrelOneRightInnerEdgeX;
        /**
         * Barrel two's pair follows the same pattern as barrel one's.
         */
        private float barrelTwoLeftInnerEdgeX;
        private float barrelTwoRightInnerEdgeX;
        private float barrelThreeLeftInnerEdgeX;
        private float barrelThreeRightInnerEdgeX;
        private float barrelFourLeftInnerEdgeX;
        private float barrelFourRightInnerEdgeX;
        /**
         * Ten inner-edge values in total, a left and a right X for each of five barrels.
         */
        private float barrelFiveLeftInnerEdgeX;
        private float barrelFiveRightInnerEdgeX;

        /**
         * Four vertex arrays, one per field, each stored by reference without any length check.
         */
        private Vector2[] barrelBodyOne;
        private Vector2[] barrelBodyTwo;
        private Vector2[] barrelBodyThree;
        private Vector2[] barrelBodyFour;

        /**
         * Returns the stored array itself, so changing one of its Vector2 points changes the
         * config for every holder.
         */
        public Vector2[] getLeftCoverBodyVertexes() {
            return leftCoverBodyVertexes;
        }

        public void setLeftCoverBodyVertexes(Vector2[] leftCoverBodyVertexes) {
            this.leftCoverBodyVertexes = leftCoverBodyVertexes;
        }

        public Vector2[] getRightCoverBodyVertexes() {
            return rightCoverBodyVertexes;
        }

        public void setRightCoverBodyVertexes(Vector2[] rightCoverBodyVertexes) {
            this.rightCoverBodyVertexes = rightCoverBodyVertexes;
        }

        public float getLeftCoverXOffset() {
            return leftCoverXOffset;
        }

        public void setLeftCoverXOffset(float leftCoverXOffset) {
            this.leftCoverXOffset = leftCoverXOffset;
        }

        public float getLeftCoverYOffset() {
            return leftCoverYOffset;
        }

        public void setLeftCoverYOffset(float leftCoverYOffset) {
            this.leftCoverYOffset = leftCoverYOffset;
        }

        public float getRightCoverXOffset() {
            return rightCoverXOffset;
        }

        public void setRightCoverXOffset(float rightCoverXOffset) {
            this.rightCoverXOffset = rightCoverXOffset;
        }

        public float getRightCoverYOffset() {
            return rightCoverYOffset;
        }

        public void setRightCoverYOffset(float rightCoverYOffset) {
            this.rightCoverYOffset = rightCoverYOffset;
        }

        /**
         * Returns the float exactly as stored; the setter applies no range limit.
         */
        public float getBarrelOneLeftInnerEdgeX() {
            return barrelOneLeftInnerEdgeX;
        }

        public void setBarrelOneLeftInnerEdgeX(float barrelOneLeftInnerEdgeX) {
            this.barrelOneLeftInnerEdgeX = barrelOneLeftInnerEdgeX;
        }

        public float getBarrelOneRightInnerEdgeX() {
            return barrelOneRightInnerEdgeX;
        }

        public void setBarrelOneRightInnerEdgeX(float barrelOneRightInnerEdgeX) {
            this.barrelOneRightInnerEdgeX = barrelOneRightInnerEdgeX;
        }

        public float getBarrelTwoLeftInnerEdgeX() {
            return barrelTwoLeftInnerEdgeX;
        }

        public void setBarrelTwoLeftInnerEdgeX(float barrelTwoLeftInnerEdgeX) {
            this.barrelTwoLeftInnerEdgeX = barrelTwoLeftInnerEdgeX;
        }

        public float getBarrelTwoRightInnerEdgeX() {
            return barrelTwoRightInnerEdgeX;
        }

        public void setBarrelTwoRightInnerEdgeX(float barrelTwoRightInnerEdgeX) {
            this.barrelTwoRightInnerEdgeX = barrelTwoRightInnerEdgeX;
        }

        public float getBarrelThreeLeftInnerEdgeX() {
            return barrelThreeLeftInnerEdgeX;
        }

        public void setBarrelThreeLeftInnerEdgeX(float barrelThreeLeftInnerEdgeX) {
            this.barrelThreeLeftInnerEdgeX = barrelThreeLeftInnerEdgeX;
        }

        public float getBarrelThreeRightInnerEdgeX() {
            return barrelThreeRightInnerEdgeX;
        }

        public void setBarrelThreeRightInnerEdgeX(float barrelThreeRightInnerEdgeX) {
            this.barrelThreeRightInnerEdgeX = barrelThreeRightInnerEdgeX;
        }

        public float getBarrelFourLeftInnerEdgeX() {
            return barrelFourLeftInnerEdgeX;
        }

        public void setBarrelFourLeftInnerEdgeX(float barrelFourLeftInnerEdgeX) {
            this.barrelFourLeftInnerEdgeX = barrelFourLeftInnerEdgeX;
        }

        public float getBarrelFourRightInnerEdgeX() {
            return barrelFourRightInnerEdgeX;
        }

        public void setBarrelFourRightInnerEdgeX(float barrelFourRightInnerEdgeX) {
            this.barrelFourRightInnerEdgeX = barrelFourRightInnerEdgeX;
        }

        public float getBarrelFiveLeftInnerEdgeX() {
            return barrelFiveLeftInnerEdgeX;
        }

        public void setBarrelFiveLeftInnerEdgeX(float barrelFiveLeftInnerEdgeX) {
            this.barrelFiveLeftInnerEdgeX = barrelFiveLeftInnerEdgeX;
        }

        public float getBarrelFiveRightInnerEdgeX() {
            return barrelFiveRightInnerEdgeX;
        }

        public void setBarrelFiveRightInnerEdgeX(float barrelFiveRightInnerEdgeX) {
            this.barrelFiveRightInnerEdgeX = barrelFiveRightInnerEdgeX;
        }

        /**
         * Returns the same array object held by this config, or null if none was ever given.
         */
        public Vector2[] getBarrelBodyOne() {
            return barrelBodyOne;
        }

        public void setBarrelBodyOne(Vector2[] barrelBodyOne) {
            this.barrelBodyOne = barrelBodyOne;
        }

        public Vector2[] getBarrelBodyTwo() {
            return barrelBodyTwo;
        }

        public void setBarrelBodyTwo(Vector2[] barrelBodyTwo) {
            this.barrelBodyTwo = barrelBodyTwo;
        }

        public Vector2[] getBarrelBodyThree() {
            return barrelBodyThree;
        }

        public void setBarrelBodyThree(Vector2[] barrelBodyThree) {
            this.barrelBodyThree = barrelBodyThree;
        }

        public Vector2[] getBarrelBodyFour() {
            return barrelBodyFour;
        }

        public void setBarrelBodyFour(Vector2[] barrelBodyFour) {
            this.barrelBodyFour = barrelBodyFour;
        }

        /**
         * Takes twenty positional arguments; because the ten inner-edge values are adjacent
         * floats, passing two of them in the wrong order still compiles, so argument order must
         * match the parameter list exactly.
         */
        private BarrelsConfig(float leftCoverXOffset, float leftCoverYOffset, float rightCoverXOffset, float rightCoverYOffset,  Vector2[] leftCoverBodyVertexes,  Vector2[] rightCoverBodyVertexes,
                              float barrelOneLeftInnerEdgeX, float barrelOneRightInnerEdgeX, float barrelTwoLeftInnerEdgeX, float barrelTwoRightInnerEdgeX, float barrelThreeLeftInnerEdgeX, float barrelThreeRightInnerEdgeX,
                              float barrelFourLeftInnerEdgeX, float barrelFourRightInnerEdgeX, float barrelFiveLeftInnerEdgeX, float barrelFiveRightInnerEdgeX,  Vector2[] barrelBodyOne,  Vector2[] barrelBodyTwo,
                              Vector2[] barrelBodyThree,  Vector2[] barrelBodyFour) {
            // Assignments follow the parameter order one to one, so each value lands in the field
            // of the same name.
            this.leftCoverXOffset = leftCoverXOffset;
            this.leftCoverYOffset = leftCoverYOffset;
            this.rightCoverXOffset = rightCoverXOffset;
            this.rightCoverYOffset = rightCoverYOffset;
            // Vertex arrays are kept by reference, not copied, so the caller and this config share
            // them.
            this.leftCoverBodyVertexes = leftCoverBodyVertexes;
            this.rightCoverBodyVertexes = rightCoverBodyVertexes;
            this.barrelOneLeftInnerEdgeX = barrelOneLeftInnerEdgeX;
            this.barrelOneRightInnerEdgeX = barrelOneRightInnerEdgeX;
            this.barrelTwoLeftInnerEdgeX = barrelTwoLeftInnerEdgeX;
            this.barrelTwoRightInnerEdgeX = barrelTwoRightInnerEdgeX;
            this.barrelThreeLeftInnerEdgeX = barrelThreeLeftInnerEdgeX;
            this.barrelThreeRightInnerEdgeX = barrelThreeRightInnerEdgeX;
            this.barrelFourLeftInnerEdgeX = barrelFourLeftInnerEdgeX;
            this.barrelFourRightInnerEdgeX = barrelFourRightInnerEdgeX;
            this.barrelFiveLeftInnerEdgeX = barrelFiveLeftInnerEdgeX;
            this.barrelFiveRightInnerEdgeX = barrelFiveRightInnerEdgeX;
            // The four body arrays are shared with the caller the same way; none is checked for
            // null or length.
            this.barrelBodyOne = barrelBodyOne;
            this.barrelBodyTwo = barrelBodyTwo;
            this.barrelBodyThree = barrelBodyThree;
            this.barrelBodyFour = barrelBodyFour;
        }
    }
}
