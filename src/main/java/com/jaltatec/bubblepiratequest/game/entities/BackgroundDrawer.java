/*
 * Builds and draws the level backdrop. That backdrop is one or two wallpaper sprites centred in
 * the world, a bubble-layout overlay, a parrot head and hands animated through AnimationPlayer, a
 * diving-armor sprite for one area, and a pointer arrow that slides in and then plays a frame
 * animation. The constructor does all setup: it takes its named regions out of the caller's map
 * and sizes every sprite through WorldConverter.convertToWorld before screen scaling. Each layer
 * has its own render method, so the caller decides the draw order. The arrow appears only after
 * showArrowAnimation is called. No render method may run after dispose, because dispose nulls the
 * sprites and the animation player.
 */
package com.jaltatec.bubblepiratequest.game.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jaltatec.bubblepiratequest.game.config.ConfigManager;
import com.jaltatec.bubblepiratequest.game.config.GameLevelConfig;
import com.jaltatec.bubblepiratequest.game.graphics.AnimationConfig;
import com.jaltatec.bubblepiratequest.game.graphics.AnimationPlayer;
import com.jaltatec.bubblepiratequest.game.graphics.GraphicHepler;
import com.jaltatec.bubblepiratequest.game.graphics.GraphicsScaler;
import com.jaltatec.bubblepiratequest.game.physics.WorldConverter;
import com.jaltatec.bubblepiratequest.start.BPQGameLoader;
import com.jaltatec.bubblepiratequest.utils.GameUtils;

import java.util.HashMap;
import java.util.Map;

public class BackgroundDrawer {

    /**
     * World-unit distance the arrow moves on each renderArrow call; it is not scaled by frame
     * time, so the slide speed follows the frame rate.
     */
    private final float ARROW_STEP_X = 0.6f;
    /**
     * Only this area id gets the diving-armor sprite, which renderParrotHead draws.
     */
    private final int DIVING_ARMOR_ISLAND_ID = 14;
    /**
     * The arrow sheet is cut into 3 rows by 2 columns, giving 6 frames; splitTexturesToFrames
     * takes rows before columns.
     */
    private final int ARROW_ANIMATION_FRAMES_COLS = 2;
    private final int ARROW_ANIMATION_FRAMES_ROWS = 3;
    private final int HEAD_ANIMATION_FRAMES_COLS = 5;
    private final int HEAD_ANIMATION_FRAMES_ROWS = 3;
    private final int HANDS_ANIMATION_FRAMES_COLS = 6;
    private final int HANDS_ANIMATION_FRAMES_ROWS = 1;
    private Sprite[] backSprites;
    private Sprite ballsLayoutSprite;
    private AnimationPlayer animationPlayer;
    private TextureRegion[] wallpaperRegions;
    private float wallpaperX;
    private float wallpaperY;
    private GameLevelConfig.BackgroundConfig config;
    private Sprite divingArmorSprite;
    private Map<BackgroundTextures, TextureRegion> textures;
    private Sprite arrowSprite, arrowAnimationKeyFrame;
    private Animation arrowAnimation;
    /**
     * Grows only during the animation phase of renderArrow; showArrowAnimation does not reset it.
     */
    private float stateTime = 0;
    private float arrowCurrentX, arrowDestinationX;
    /**
     * renderArrow runs the moving phase first, then the animation phase; while both flags are
     * false it draws nothing.
     */
    private boolean showArrowMoving, showArrowAnimation;

    public BackgroundDrawer(int areaId, Map<String, TextureRegion> textures, BPQGameLoader loader) {
        config = ConfigManager.getOriginConfig().getBackgroundConfig();
        // The level's wallpaper textures must already be loaded in the loader's manager. Otherwise
        // setupWallpapers leaves backSprites null and the loop below fails.
        setupWallpapers(loader, areaId, config.getWallpaperRelativePath());
        // The extracted entries are removed from the caller's map.
        this.textures = getBackgroundTextures(textures);
        for (Sprite backSprite : backSprites) {
            backSprite.setSize(
                    WorldConverter.convertToWorld(backSprite.getWidth()),
                    WorldConverter.convertToWorld(backSprite.getHeight()));
            GraphicsScaler.scaleSpriteForScreen(backSprite);
        }

        float desiredX, desiredY;
        // The height is read from the first part only; both tablet parts are cut with the same
        // configured height.
        float texturesFullWidth = 0, texturesHeight = backSprites[0].getHeight();
        for (Sprite backSprite : backSprites) {
            texturesFullWidth += backSprite.getWidth();
        }
        // Centres the wallpaper strip. For example, with WORLD_WIDTH 20 and parts totalling 24,
        // desiredX is -2, so the extra width spills equally past both edges.
        desiredX = (WorldConverter.WORLD_WIDTH - texturesFullWidth) / 2;
        desiredY = (WorldConverter.WORLD_HEIGHT - texturesHeight) / 2;
        wallpaperX = desiredX;
        wallpaperY = desiredY;

        // Parts are laid left to right, each starting at the right edge of the one before it.
        for (int i = 0; i < backSprites.length; i++) {
            if (i == 0) {
                backSprites[i].setPosition(desiredX, desiredY);
            } else {
                backSprites[i].setPosition(backSprites[i - 1].getX() + backSprites[i - 1].getWidth(), desiredY);
            }
        }

        ballsLayoutSprite = new Sprite(this.textures.get(BackgroundTextures.BALLS_LAYOUT));
        ballsLayoutSprite.setSize(
                WorldConverter.convertToWorld(ballsLayoutSprite.getWidth()),
                WorldConverter.convertToWorld(ballsLayoutSprite.getHeight()));
        GraphicsScaler.scaleSpriteForScreen(ballsLayoutSprite);
        // The configured layout position is shifted left by half the right offset and down by the
        // full bottom offset, then moved by the SX/SY offsets before conversion to world units.
        float ballX = WorldConverter.convertToWorld(
                config.getBubbleLayoutPosition().x
                        - GameUtils.getRightOffset() / 2f
                        + WorldConverter.SX_OFFSET);
        float ballY = WorldConverter.convertToWorld(
                config.getBubbleLayoutPosition().y
                        - GameUtils.getBottomOffset()
                        + WorldConverter.SY_OFFSET);
        ballsLayoutSprite.setPosition(ballX, ballY);

        TextureRegion[] headAnimationFrames = GraphicHepler.splitTexturesToFrames(
                this.textures.get(BackgroundTextures.PARROT_HEAD), HEAD_ANIMATION_FRAMES_ROWS, HEAD_ANIMATION_FRAMES_COLS);
        TextureRegion[] handsAnimationFrames = GraphicHepler.splitTexturesToFrames(
                this.textures.get(BackgroundTextures.PARROT_HANDS), HANDS_ANIMATION_FRAMES_ROWS, HANDS_ANIMATION_FRAMES_COLS);
        AnimationConfig animConfig = ConfigManager.getAnimConfig();
        float headX = WorldConverter.convertToWorld(config.getParrotHeadCoords().x - GameUtils.getRightOffset() / 2f + WorldConverter.SX_OFFSET);
        // The configured y is measured down from the top of the wallpaper, so it is subtracted
        // from the wallpaper height. Only half the bottom offset is used here, and WY_OFFSET is
        // added after conversion.
        float headY = texturesHeight - WorldConverter.convertToWorld(config.getParrotHeadCoords().y + GameUtils.getBottomOffset() / 2f) + WorldConverter.WY_OFFSET;
        float handsX = WorldConverter.convertToWorld(config.getHandsCoords().x - GameUtils.getRightOffset() / 2f + WorldConverter.SX_OFFSET);
        float handsY = texturesHeight - WorldConverter.convertToWorld(config.getHandsCoords().y + GameUtils.getBottomOffset() / 2f) + WorldConverter.WY_OFFSET;

        animationPlayer = new AnimationPlayer(animConfig, config);
        animationPlayer.loadHeadFrames(headAnimationFrames, headX, headY);
        animationPlayer.loadHandsFrames(handsAnimationFrames, handsX, handsY);
        TextureRegion[] arrowTextureRegions = GraphicHepler.splitTexturesToFrames(
                this.textures.get(BackgroundTextures.ARROW_ANIMATION),
                ARROW_ANIMATION_FRAMES_ROWS,
                ARROW_ANIMATION_FRAMES_COLS);
        arrowSprite = new Sprite(arrowTextureRegions[0]);
        arrowSprite.setSize(WorldConverter.convertToWorld(arrowSprite.getWidth()),
                WorldConverter.convertToWorld(arrowSprite.getHeight()));
        GraphicsScaler.scaleSpriteForScreen(arrowSprite);
        // The arrow starts just off the left edge, with its top WY_OFFSET below the world's top.
        arrowSprite.setPosition(-arrowSprite.getWidth(), WorldConverter.WORLD_HEIGHT - WorldConverter.WY_OFFSET - arrowSprite.getHeight());
        // The animation phase uses its own sprite, so the sliding sprite keeps showing frame 0.
        arrowAnimationKeyFrame = new Sprite(arrowSprite);
        GraphicsScaler.scaleSpriteForScreen(arrowAnimationKeyFrame);
        // Each frame lasts twice the delta time of the frame in which this constructor runs.
        arrowAnimation = new Animation(Gdx.graphics.getDeltaTime() * 2, arrowTextureRegions);
        if (areaId == DIVING_ARMOR_ISLAND_ID) {
            divingArmorSprite = new Sprite(this.textures.get(BackgroundTextures.DIVING_ARMOR));
            divingArmorSprite.setSize(
                    WorldConverter.convertToWorld(divingArmorSprite.getWidth()),
                    WorldConverter.convertToWorld(divingArmorSprite.getHeight()));
            GraphicsScaler.scaleSpriteForScreen(divingArmorSprite);
            divingArmorSprite.setPosition(
                    WorldConverter.convertToWorld(config.getDivingArmorPosition().x),
                    WorldConverter.convertToWorld(config.getDivingArmorPosition().y));
        }
    }

    /**
     * A null result means at least one wallpaper file is not loaded yet, and no wallpaper is set
     * up. One texture selects the phone layout and two select the tablet layout.
     */
    private void setupWallpapers(BPQGameLoader loader, int areaId, String backgroundRelativePath) {
        Texture[] textures = BackgroundHelper.getTexturesForLevel(loader, areaId, backgroundRelativePath);
        if (textures != null) {
            boolean usePhonesFiles = (textures.length == 1);
            if (usePhonesFiles) {
                setupWallpapersForPhones(textures);
            } else {
                setupWallpapersForTablet(textures);
            }
        }
    }

    private void setupWallpapersForTablet(Texture[] textures) {
        wallpaperRegions = new TextureRegion[2];
        // The tablet wallpaper is split across two textures, 1024 and 342 units wide, both cut
        // from their top-left corner at the configured height.
        TextureRegion partA = new TextureRegion(textures[0], 0, 0, 1024, config.getWallpaperHeight());
        TextureRegion partB = new TextureRegion(textures[1], 0, 0, 342, config.getWallpaperHeight());
        wallpaperRegions[0] = partA;
        wallpaperRegions[1] = partB;
        backSprites = new Sprite[2];
        backSprites[0] = new Sprite(partA);
        backSprites[1] = new Sprite(partB);
    }

    private void setupWallpapersForPhones(Texture[] textures) {
        wallpaperRegions = new TextureRegion[1];
        // The phone wallpaper is one region cut from the top-left of the texture at the configured
        // width and height.
        TextureRegion wallpaperRegion = new TextureRegion(textures[0], 0, 0,
                config.getWallpaperWidth(), config.getWallpaperHeight());
        wallpaperRegions[0] = wallpaperRegion;
        backSprites = new Sprite[1];
        backSprites[0] = new Sprite(wallpaperRegion);
    }

    public float getHeadFrameRightX() {
        return animationPlayer.getHeadAnimationRightX();
    }

    /**
     * For each enum key, copies that region into the result and removes it from the source map. A
     * missing key stores null, which then fails when a Sprite is built from it in the constructor.
     */
    private Map<BackgroundTextures, TextureRegion> getBackgroundTextures(
            Map<String, TextureRegion> texturesSet) {

        Map<BackgroundTextures, TextureRegion> result = new HashMap<>();
        for (BackgroundTextures texture : BackgroundTextures.values()) {
            result.put(texture, texturesSet.get(texture.getKey()));
            texturesSet.remove(texture.getKey());
        }
        return result;
    }

    /**
     * The diving armor is drawn in the same call, right after and over the head.
     */
    public void renderParrotHead(SpriteBatch batch) {
        animationPlayer.renderHead(batch);
        if (divingArmorSprite != null) {
            divingArmorSprite.draw(batch);
        }
    }

    public void renderParrotHand(SpriteBatch batch) {
        animationPlayer.renderHand(batch);
    }

    public void renderWallpaper(SpriteBatch batch) {
        for (Sprite backSprite : backSprites) {
            backSprite.draw(batch);
        }
    }

    public void renderBallsLayout(SpriteBatch batch) {
        ballsLayoutSprite.draw(batch);
    }

    public void renderArrow(SpriteBatch batch) {
        // Moving phase: x grows by ARROW_STEP_X per call until the arrow's right edge reaches the
        // destination plus the configured left offset. For example, with destination 10, an offset
        // of 1 and width 2, it stops at x 9, which takes 15 steps of 0.6 from 0. The call that
        // crosses the limit still draws at the sliding position.
        if (showArrowMoving) {
            arrowCurrentX += ARROW_STEP_X;
            arrowSprite.setX(arrowCurrentX);
            arrowSprite.draw(batch);
            if (arrowCurrentX >= arrowDestinationX + WorldConverter.convertToWorld(config.getArrowLeftXOffset()) - arrowSprite.getWidth()) {
                showArrowMoving = false;
                showArrowAnimation = true;
            }
        } else if (showArrowAnimation) {
            stateTime += Gdx.graphics.getDeltaTime();
            arrowAnimationKeyFrame.setRegion(arrowAnimation.getKeyFrame(stateTime, false));
            float desiredX = arrowDestinationX + WorldConverter.convertToWorld(config.getArrowLeftXOffset()) - arrowAnimationKeyFrame.getWidth();
            float desiredY = WorldConverter.WORLD_HEIGHT - WorldConverter.WY_OFFSET - arrowAnimationKeyFrame.getHeight();
            arrowAnimationKeyFrame.setPosition(desiredX, desiredY);
            arrowAnimationKeyFrame.draw(batch);
        }
    }

    /**
     * Releases the animation player and clears the region map. The textures behind the regions are
     * not disposed here.
     */
    public void dispose() {
        wallpaperRegions = null;
        animationPlayer.dispose();
        animationPlayer = null;
        backSprites = null;
        ballsLayoutSprite = null;
        textures.clear();
        textures = null;
    }

    /**
     * Starts the slide without resetting arrowCurrentX or stateTime.
     */
    public void showArrowAnimation(float destinationX) {
        arrowDestinationX = destinationX;
        showArrowMoving = true;
    }

    /**
     * Each key matches its constant's name and is used to look up the string-keyed texture map
     * passed to the constructor.
     */
    private enum BackgroundTextures {
        DIVING_ARMOR("DIVING_ARMOR"),
        PARROT_HEAD("PARROT_HEAD"),
        PARROT_HANDS("PARROT_HANDS"),
        BALLS_LAYOUT("BALLS_LAYOUT"),
        ARROW_ANIMATION("ARROW_ANIMATION");

        private String key;

        BackgroundTextures(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
