/*
 * Queues textures, texture atlases, sounds and music into one libGDX AssetManager, copies the
 * loaded objects into lookup maps once loading finishes, and unloads them again later. Each asset
 * group follows the same order: a *ToManager method queues paths, the caller polls updateManager
 * until it returns true, and a matching *FromManager method reads the results with isLoaded and
 * get. Fonts do not go through the manager; they are generated at once with FreeType and cached in
 * fontMap under the font path plus size, and the game-screen fonts reuse cached ones when sizes
 * match. The class also owns the SoundManager built from loaded audio, a shared Random and the
 * TweenManager, and dispose releases all of them, unloading the manager's assets before disposing
 * the manager itself.
 */
package com.jaltatec.bubblepiratequest.start;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.jaltatec.bubblepiratequest.bg.Background1Image;
import com.jaltatec.bubblepiratequest.camera.MapCamera;
import com.jaltatec.bubblepiratequest.game.config.ConfigManager;
import com.jaltatec.bubblepiratequest.game.config.GameLevelConfig;
import com.jaltatec.bubblepiratequest.game.controls.AmuletsPanel;
import com.jaltatec.bubblepiratequest.game.controls.BuyBubblesButton;
import com.jaltatec.bubblepiratequest.game.controls.SettingsPanel;
import com.jaltatec.bubblepiratequest.game.entities.Bubble;
import com.jaltatec.bubblepiratequest.game.graphics.GameScreenFonts;
import com.jaltatec.bubblepiratequest.game.graphics.animation.AmuletPanelAnimationAccessor;
import com.jaltatec.bubblepiratequest.game.graphics.animation.BubbleAnimationAccessor;
import com.jaltatec.bubblepiratequest.game.graphics.animation.BuyBubblesPanelAccessor;
import com.jaltatec.bubblepiratequest.game.graphics.animation.PanelAnimationAccessor;
import com.jaltatec.bubblepiratequest.game.graphics.animation.SpriteAnimationAccessor;
import com.jaltatec.bubblepiratequest.game.sound.SoundManager;
import com.jaltatec.bubblepiratequest.game.sound.SoundManager.Musics;
import com.jaltatec.bubblepiratequest.game.sound.SoundManager.Sounds;
import com.jaltatec.bubblepiratequest.map.Cloud;
import com.jaltatec.bubblepiratequest.map.Ship;
import com.jaltatec.bubblepiratequest.screen.CollectionScreen;
import com.jaltatec.bubblepiratequest.screen.LevelExitConfirmScreen;
import com.jaltatec.bubblepiratequest.tween.Background1ImageAccessor;
import com.jaltatec.bubblepiratequest.tween.CloudAccessor;
import com.jaltatec.bubblepiratequest.tween.ImageAccessor;
import com.jaltatec.bubblepiratequest.tween.MapCameraAccessor;
import com.jaltatec.bubblepiratequest.tween.ShipAccessor;
import com.jaltatec.bubblepiratequest.utils.MenuLocaleManager;
import com.jaltatec.bubblepiratequest.utils.MenuLocaleUtils;
import com.jaltatec.bubblepiratequest.utils.MenuScreensManager;
import com.jaltatec.bubblepiratequest.utils.MenuScreensUtils;
import com.jaltatec.bubblepiratequest.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * One instance serves every screen. It is built once with the intro flag, filled by
 * loadGameGraphicsToManager plus polling and loadGameGraphicsFromManager, extended per level
 * through the game-screen and postloader methods, and torn down by dispose. No method here
 * synchronises access, so all calls are expected on the render thread that drives updateManager.
 */
public class BPQGameLoader {

    /**
     * The single asset manager used by every load, get and unload in this class. getManager also
     * hands it to other code, and the collection and exit-confirm screens queue their own assets
     * into it through static helpers. dispose sets it to null, after which any method that touches
     * it throws a NullPointerException.
     */
    private AssetManager manager;
    /**
     * Supplies nearly every texture path and font size used here. A getter that returns null makes
     * that asset drop out of the queue, get and unload steps alike, because each of the three
     * steps repeats the same null check on the same getter.
     */
    private MenuScreensUtils menuScreenUtils;
    /**
     * Supplies the character set passed to FreeType for every text font. A font built from it can
     * draw only glyphs in that alphabet, so a character outside it will not render.
     */
    private MenuLocaleUtils menuLocaleUtils;
    /**
     * Created with the default constructor, so its seed differs from run to run. It is shared
     * through getRandom so callers draw from one sequence instead of each creating its own.
     */
    private Random rand;
    /**
     * Atlas paths read from the origin config when the loader is constructed. Every level loads
     * this whole list; only the bubble atlas is picked separately by level band.
     */
    private String[] texturesPacksList = ConfigManager.getOriginConfig().getPacks();

    // hash map to keep loaded textures
    private Map<String, Texture> graphicsMap = new HashMap<String, Texture>();

    // keep generated fonts map
    private Map<String, BitmapFont> fontMap = new HashMap<String, BitmapFont>();
    
    // keep TextureAtlas for gameScreen
    // key is texture atlas filename
    // value is itself
    private Map<String, TextureAtlas> gameGraphicsMap;
    
    // keep generated BitmapFonts for gameScreen
    // key is GameScreenFonts enum key
    // value is BitmapFont object
    private Map<GameScreenFonts, BitmapFont> gameScreenFonts;
    
    // game sounds and music manager
    private SoundManager soundManager;

    // stuff for tweens
    private TweenManager tweenManager;
    
    /**
     * Only the value 0 matters here. With 0, the intro popup textures are queued, copied into
     * graphicsMap and unloaded; any other value skips all three steps. The value is fixed in the
     * constructor, so the three steps always agree.
     */
    private int needLoadIntroPopup;

    // constructor
    public BPQGameLoader(int needLoadIntroPopup, BPQGame game) {
        // create manager
        manager = new BPQAssetManager(game.getFileHandleResolver());
        // init menu utils
        menuScreenUtils = MenuScreensManager.getMenuScreensUtils();
        // Both utility objects come from static managers, so this loader holds references to
        // shared instances rather than creating its own.
        menuLocaleUtils = MenuLocaleManager.getMenuLocaleUtils();
        // init rand class
        rand = new Random();
        // The game-screen maps are created here rather than at their declarations. dispose later
        // sets them to null, so a disposed loader cannot be filled again.
        gameGraphicsMap = new HashMap<String, TextureAtlas>();
        gameScreenFonts = new HashMap<GameScreenFonts, BitmapFont>();
        this.needLoadIntroPopup = needLoadIntroPopup;
    }

    // method to update manager
    public boolean updateManager() {
        // AssetManager.update loads a slice of the queue on each call and returns true only once
        // everything queued has finished. Callers poll it, usually once per frame, until it
        // returns true, and only then call a *FromManager method. Otherwise isLoaded is still
        // false for pending files and those files are silently left out of the maps.
        return manager.update();
    }

    // method to return loading progress
    public float getProgress() {
        // Fraction of queued assets already loaded, from 0 to 1. With 3 of 12 queued files done it
        // returns 0.25, which suits a loading bar drawn while updateManager is polled.
        return manager.getProgress();
    }

    // methods to return assets loading diagnostics
    public String getDiagnostics() {
        // Text listing of the manager's assets and their reference counts. dispose prints it after
        // the unload calls so leftover assets show up.
        return manager.getDiagnostics();
    }

    // method to start loading menu graphics into manager
    // this goes first in the queue of loading
    public void loadGameGraphicsToManager() {
        // 1 - main menu control buttons textures
        loadGameMenuTexturesToManager();
        // 2 - main menu textures
        loadMainMenuTexturesToManager();
        // 3 - load level preloader textures
        loadLevelPreloaderTexturesToManager();
        // 4 - load level exit popup textures
        LevelExitConfirmScreen.loadAssetsToAssetManager(manager);
        // 5 - load texture for system tooltip
        loadSystemTexturesToManager();
        // 6 - streams and effects
        loadMapMusicContentToManager();
        // Creating fonts
        createMainMenuFonts();
        // Fonts are generated synchronously with FreeType in these calls, unlike the textures
        // above, which are only queued. This method therefore blocks until every font exists,
        // while the textures still need updateManager polling before the matching get step.
        createLevelPreloaderFonts();
        createLevelPostloaderFonts();
        createShopAndCollectionsFonts();
        createPopupsFonts();
        // createGameScreenFonts comes after the other font steps because it reuses any font
        // already in fontMap with the same size. Placed earlier, it would find fontMap emptier and
        // generate separate fonts instead of sharing.
        createGameScreenFonts();
        //create tween manager :)
        createTweenManager();
    }

    /**
     * CollectionScreen chooses its own paths and queues them into this shared manager. They still
     * need updateManager polling before that screen reads them.
     */
    public void loadCollectionsTextures() {
        CollectionScreen.loadAssetsToAssetManager(manager);
    }
    
    /**
     * Releases the same assets through CollectionScreen, so the load and unload paths stay defined
     * in one place.
     */
    public void unloadCollectionsTextures() {
        CollectionScreen.unloadAssetsFromAssetManager(manager);
    }
    
    // game screen textures loading and receiving interface
    public void loadGameScreenResourcesToManager(int levelId) {
        // packs for map
        loadGameScreenTexturesToManager(texturesPacksList, levelId);
    }

    /**
     * Run after loadGameScreenResourcesToManager with the same levelId and after updateManager has
     * returned true. The bubble atlas looked up is then the one that was queued for that level.
     */
    public void getGameScreenResourcesFromManager(int levelId) {
        // packs for map
        loadGameScreenTexturesFromManager(texturesPacksList, levelId);
    }

    /**
     * Needs the same levelId as the load call, because the level band decides which bubble atlas
     * is unloaded.
     */
    public void unloadGameScreenResourcesFromManager(int levelId) {
        // packs for map
        unloadGameScreenTexturesFromManager(texturesPacksList, levelId);
    }

    // Working with single textures loading / unloading
    public void loadTextureByPath(String path) {
        // Queues a single texture without recording it in graphicsMap. After loading, read it with
        // getTexture2, which asks the manager directly.
        manager.load(path, Texture.class);
    }

    public void unloadTextureByPath(String path) {
        // Unloads by path only; graphicsMap is not touched, which matches loadTextureByPath never
        // adding an entry there.
        manager.unload(path);
    }

    // method to get loaded into manager and put into hash map graphics
    public void loadGameGraphicsFromManager() {
        // 1 - main menu control buttons textures
        loadGameMenuTexturesFromManager();
        // 2 - main menu textures
        loadMainMenuTexturesFromManager();
        // 3 - load level preloader textures
        loadLevelPreloaderTexturesFromManager();
        // 4 - get texture for system tooltip
        loadSystemTexturesFromManager();
        // 5 - streams and effects
        getMapMusicContentFromManager();
    }

    // method to unload game resources
    private void unloadGameGraphicsFromManager() {
        // 1 - main menu control buttons textures
        unloadGameMenuTexturesFromManager();
        // 2 - main menu textures
        unloadMainMenuTexturesFromManager();
        // 3 - unload level preloader textures
        unloadLevelPreloaderTexturesFromManager();
        // 4 - unload level exit popup textures
        LevelExitConfirmScreen.unloadAssetsFromAssetManager(manager);
        // 5 - unload texture for system tooltip
        unloadSystemTexturesFromManager();
        // 6 - streams and effects
        unloadMapMusicContent();
    }

    // disposing method made for correct game resources disposing
    public void dispose() {
        // clear textures hash map
        for (Map.Entry<String, Texture> entry : graphicsMap.entrySet()) {
            // Each texture held in graphicsMap is disposed and its entry set to null before the
            // map is cleared. The manager's own unload calls run further down in this method,
            // after these loops.
            entry.getValue().dispose();
            entry.setValue(null);
        }
        graphicsMap.clear();
        // With the field null, getTexture, getMapTileTexture, getMapTextTileTexture,
        // getCloudTexture and getTooltipTexture return null rather than throwing, because each
        // checks graphicsMap for null first.
        graphicsMap = null;
        
        // Atlases stored for the game screen are disposed the same way. getGameScreenTextures
        // returns null once this block finishes.
        for(Map.Entry<String, TextureAtlas> entry : gameGraphicsMap.entrySet()) {
            entry.getValue().dispose();
            entry.setValue(null);
        }
        gameGraphicsMap.clear();
        gameGraphicsMap = null;
        // clear font map
        for (Map.Entry<String, BitmapFont> entry : fontMap.entrySet()) {
            // Generated fonts own their glyph textures and the asset manager does not track them,
            // so this loop is where their GPU memory is freed.
            entry.getValue().dispose();
            entry.setValue(null);
        }
        fontMap.clear();
        fontMap = null;
        
        // clear game screen fonts map
        for(Map.Entry<GameScreenFonts, BitmapFont> entry : gameScreenFonts.entrySet()) {
            // Every font in the game-screen map is disposed here, including fonts that
            // createGameScreenFonts generated only for this map and that no other map holds.
            entry.getValue().dispose();
            entry.setValue(null);
        }
        gameScreenFonts.clear();
        gameScreenFonts = null;

        // dispose sounds and music manager
        if (soundManager != null) {
            // soundManager exists only after getMapMusicContentFromManager or
            // getGameMusicContentFromManager has run, hence the null check.
            soundManager.dispose();
            soundManager = null;
        }
        
        // dispose tween manager
        if (tweenManager != null) {
            // killAll stops every tween this manager is running. The accessors registered on Tween
            // are untouched, because that registry is static and outlives this manager.
            tweenManager.killAll();
            tweenManager = null;
        }

        // unload and dispose manager
        if (manager != null) {
            // Unloading must come before manager.dispose and before menuScreenUtils is disposed
            // below, because the unload helpers read their paths from menuScreenUtils and call
            // into the manager.
            unloadGameGraphicsFromManager();
            unloadGameMusicContent();
            // The audio helpers check isLoaded per file, so sounds or music that were never
            // queued, or were already unloaded, are skipped without error.
            unloadMapMusicContent();
            // Printed while the manager still exists, so the output shows whatever remains loaded
            // after all the unload calls above.
            System.out.println("Diagnostics on unload - " + getDiagnostics());
            manager.dispose();
            // Nulling the field makes later calls that reach the manager throw, so the loader must
            // not be used after dispose.
            manager = null;
        }

        // disposing menu utils
        menuScreenUtils.dispose();
        // Disposed only after every unload above has read its paths. The locale utils are only
        // dropped here, not disposed.
        menuScreenUtils = null;
        menuLocaleUtils = null;
    }

    // loading 1 - main menu control buttons textures to manager
    private void loadGameMenuTexturesToManager() {
        // The same null guard on the same getter appears in the load, get and unload helpers, so a
        // path the configuration leaves null is skipped consistently in all three.
        if (menuScreenUtils.getGameMenuBtnsPath() != null)
            manager.load(menuScreenUtils.getGameMenuBtnsPath(), Texture.class);
        if (menuScreenUtils.getGameMenuBtnsLblPath() != null)
            manager.load(menuScreenUtils.getGameMenuBtnsLblPath(), Texture.class);
    }

    // 1 - main menu control buttons textures to manager and getting them when
    // cheack update is completed
    private void loadGameMenuTexturesFromManager() {
        // fill hash map with menu button`s and buttons labels textures
        if (menuScreenUtils.getGameMenuBtnsPath() != null && manager.isLoaded(menuScreenUtils.getGameMenuBtnsPath()))
            graphicsMap.put(menuScreenUtils.getGameMenuBtnsPath(),
                    manager.get(menuScreenUtils.getGameMenuBtnsPath(), Texture.class));
        // A path that is queued but not yet finished, or that failed, fails isLoaded and is left
        // out of graphicsMap. getTexture later returns null for it instead of throwing here.
        if (menuScreenUtils.getGameMenuBtnsLblPath() != null
                && manager.isLoaded(menuScreenUtils.getGameMenuBtnsLblPath()))
            graphicsMap.put(menuScreenUtils.getGameMenuBtnsLblPath(),
                    manager.get(menuScreenUtils.getGameMenuBtnsLblPath(), Texture.class));
    }

    // unloading 1 - main menu control buttons textures
    private void unloadGameMenuTexturesFromManager() {
        // Unload is guarded only by the null check. It expects loadGameMenuTexturesToManager to
        // have queued the same path earlier.
        if (menuScreenUtils.getGameMenuBtnsPath() != null)
            manager.unload(menuScreenUtils.getGameMenuBtnsPath());
        if (menuScreenUtils.getGameMenuBtnsLblPath() != null)
            manager.unload(menuScreenUtils.getGameMenuBtnsLblPath());
    }

    // loading methods 2 - main menu textures
    // - loading main menu textures
    private void loadMainMenuTexturesToManager() {
        // PANELS TEXTURES
        if (menuScreenUtils.getPanellTexturePath() != null)
            manager.load(menuScreenUtils.getPanellTexturePath(), Texture.class);
        // Every configurable main menu texture follows the same rule: it is queued only when its
        // getter returns a non-null path, and it is later stored in graphicsMap under that full
        // path.
        if (menuScreenUtils.getPanelrTexturePath() != null)
            manager.load(menuScreenUtils.getPanelrTexturePath(), Texture.class);
        // PANELS TEXT OUTPUT TEXTURES
        if (menuScreenUtils.getPanelTextTexturePath() != null)
            manager.load(menuScreenUtils.getPanelTextTexturePath(), Texture.class);
        // BUTTON TEXTURES
        if (menuScreenUtils.getBtnTexturePath() != null)
            manager.load(menuScreenUtils.getBtnTexturePath(), Texture.class);
        if (menuScreenUtils.getBtnActiveTexturePath() != null)
            manager.load(menuScreenUtils.getBtnActiveTexturePath(), Texture.class);
        // MAP TILES TEXTURES
        // Supposing, that tile numbering starts from 1
        int tileCnt = 1;
        // Tiles are numbered row by row, from 1 up to rows times columns. With 2 rows and 3
        // columns, tileCnt runs 1 to 6, and for each number both the base tile and its text
        // overlay are queued, 12 textures in all. The path is the prefix plus the number plus
        // .png, so prefix tile gives tile1.png.
        for (int i = 0; i < menuScreenUtils.getMapTileRowCnt(); i++) {
            for (int j = 0; j < menuScreenUtils.getMapTileColCnt(); j++) {
                // basic map tile texture
                if (menuScreenUtils.getMapTexturePath() + tileCnt + ".png" != null)
                    manager.load(menuScreenUtils.getMapTexturePath() + tileCnt + ".png", Texture.class);
                // map tile text texture
                if (menuScreenUtils.getMapTextTexturePath() + tileCnt + ".png" != null)
                    manager.load(menuScreenUtils.getMapTextTexturePath() + tileCnt + ".png", Texture.class);
                // tileCnt keeps counting across rows instead of resetting. getMapTileTexture and
                // getMapTextTileTexture rebuild their keys from this same running number.
                tileCnt++;
            }
        }
        // SHIP TEXTURE
        if (menuScreenUtils.getShipTexPath() != null)
            manager.load(menuScreenUtils.getShipTexPath(), Texture.class);
        // SHIP FLAG TEXTURE
        if (menuScreenUtils.getShipFlagTexPath() != null)
            manager.load(menuScreenUtils.getShipFlagTexPath(), Texture.class);
        // CLOUDS TEXTURES
        if (menuScreenUtils.getCloud1TexPath() != null)
            manager.load(menuScreenUtils.getCloud1TexPath(), Texture.class);
        // The six clouds have separate getters. getCloudTexture later finds them by the clouds
        // folder path plus a name, so it only hits when that combination equals one of these full
        // paths.
        if (menuScreenUtils.getCloud2TexPath() != null)
            manager.load(menuScreenUtils.getCloud2TexPath(), Texture.class);
        if (menuScreenUtils.getCloud3TexPath() != null)
            manager.load(menuScreenUtils.getCloud3TexPath(), Texture.class);
        if (menuScreenUtils.getCloud4TexPath() != null)
            manager.load(menuScreenUtils.getCloud4TexPath(), Texture.class);
        if (menuScreenUtils.getCloud5TexPath() != null)
            manager.load(menuScreenUtils.getCloud5TexPath(), Texture.class);
        if (menuScreenUtils.getCloud6TexPath() != null)
            manager.load(menuScreenUtils.getCloud6TexPath(), Texture.class);
        // CLOSED LEVEL MARK
        if (menuScreenUtils.getClosedLevelMarkPath() != null)
            manager.load(menuScreenUtils.getClosedLevelMarkPath(), Texture.class);
        // OPENED LEVEL MARK
        if (menuScreenUtils.getOpenedLevelMarkPath() != null)
            manager.load(menuScreenUtils.getOpenedLevelMarkPath(), Texture.class);
        // FLAG
        if (menuScreenUtils.getFlagPath() != null)
            manager.load(menuScreenUtils.getFlagPath(), Texture.class);
        // SKULL
        if (menuScreenUtils.getSkullPath() != null)
            manager.load(menuScreenUtils.getSkullPath(), Texture.class);
        // PARROT
        if (menuScreenUtils.getParrotPath() != null)
            manager.load(menuScreenUtils.getParrotPath(), Texture.class);

        if (menuScreenUtils.getArrowPath() != null)
            manager.load(menuScreenUtils.getArrowPath(), Texture.class);
        // STAR
        if (menuScreenUtils.getStarPath() != null)
            manager.load(menuScreenUtils.getStarPath(), Texture.class);
        // LAND MARK
        if (menuScreenUtils.getLandMarkPath() != null)
            manager.load(menuScreenUtils.getLandMarkPath(), Texture.class);
        // SCROLL MARK
        if (menuScreenUtils.getScrollMarkPath() != null)
            manager.load(menuScreenUtils.getScrollMarkPath(), Texture.class);
        // COINS MARK
        if (menuScreenUtils.getCoinsMarkPath() != null)
            manager.load(menuScreenUtils.getCoinsMarkPath(), Texture.class);
        // LIFE MARK
        if (menuScreenUtils.getLifeMarkPath() != null)
            manager.load(menuScreenUtils.getLifeMarkPath(), Texture.class);
        // STAR PANEL : opened
        if (menuScreenUtils.getStarPanelOpenedPath() != null)
            manager.load(menuScreenUtils.getStarPanelOpenedPath(), Texture.class);
        // STAR PANEL : closed
        if (menuScreenUtils.getStarPanelClosedPath() != null)
            manager.load(menuScreenUtils.getStarPanelClosedPath(), Texture.class);
        // STAR PANEL : big
        if (menuScreenUtils.getStarPanelBigPath() != null)
            manager.load(menuScreenUtils.getStarPanelBigPath(), Texture.class);
        // LM TOOLTIP 1 TEXTURE
        if (menuScreenUtils.getLmTooltip1TexPath() != null)
            manager.load(menuScreenUtils.getLmTooltip1TexPath(), Texture.class);
        // LM TOOLTIP 2 TEXTURE
        if (menuScreenUtils.getLmTooltip2TexPath() != null)
            manager.load(menuScreenUtils.getLmTooltip2TexPath(), Texture.class);
        // LM TOOLTIP 3 TEXTURE
        if (menuScreenUtils.getLmTooltip3TexPath() != null)
            manager.load(menuScreenUtils.getLmTooltip3TexPath(), Texture.class);
        // LM TOOLTIP 4 TEXTURE
        if (menuScreenUtils.getLmTooltip4TexPath() != null)
            manager.load(menuScreenUtils.getLmTooltip4TexPath(), Texture.class);
        // load intro popup textures if necessary
        if(needLoadIntroPopup == 0) {
            // Runs only when needLoadIntroPopup is 0. The intro popup reuses the failed-level buy
            // button getter below, so that one file can be queued by both flows and the manager
            // counts the references.
            if(menuScreenUtils.getIntroBGlTexPath() != null) {
                manager.load(menuScreenUtils.getIntroBGlTexPath(), Texture.class);
            }
            // INTRO SCREEN BACKGROUND RIGHT
            if(menuScreenUtils.getIntroBGrTexPath() != null) {
                manager.load(menuScreenUtils.getIntroBGrTexPath(), Texture.class);
            }
            // INTRO SCREEN BUY BUTTON
            if(menuScreenUtils.getLppunBuyBtnTexPath() != null) {
                // This is the same path that loadLevelFailedPostloaderTexturesToManager queues,
                // and both flows store it in graphicsMap under that one key.
                manager.load(menuScreenUtils.getLppunBuyBtnTexPath(), Texture.class);
            }
        }
        // loading chests textures
        // life one
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_life_one_locked.png" != null)
            manager.load("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_life_one_locked.png", Texture.class);
        // Chest textures use fixed paths, not menuScreenUtils getters, so they are queued whatever
        // the configuration says. Each chest kind has a locked and an unlocked image, and both are
        // queued together.
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_life_one_unlocked.png" != null)
            manager.load("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_life_one_unlocked.png", Texture.class);
        // life two
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_life_two_locked.png" != null)
            manager.load("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_life_two_locked.png", Texture.class);
        // The same fixed-path pattern repeats for each chest kind, always locked then unlocked, so
        // the get and unload steps can mirror it line for line.
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_life_two_unlocked.png" != null)
            manager.load("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_life_two_unlocked.png", Texture.class);
        // richness
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_richness_locked.png" != null)
            manager.load("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_richness_locked.png", Texture.class);
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_richness_unlocked.png" != null)
            manager.load("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_richness_unlocked.png", Texture.class);
        // regeneration 1
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_regeneration_locked.png" != null)
            manager.load("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_regeneration_locked.png", Texture.class);
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_regeneration_unlocked.png" != null)
            manager.load("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_regeneration_unlocked.png", Texture.class);
        // scroll chest
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_scroll_locked.png" != null)
            manager.load("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_scroll_locked.png", Texture.class);
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_scroll_unlocked.png" != null)
            manager.load("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_scroll_unlocked.png", Texture.class);
        // small score chest
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/small_score_chest_locked.png" != null)
            manager.load("data/graphics/mainMenu/mapObjects/s2560x3072/chests/small_score_chest_locked.png", Texture.class);
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/small_score_chest_unlocked.png" != null)
            manager.load("data/graphics/mainMenu/mapObjects/s2560x3072/chests/small_score_chest_unlocked.png", Texture.class);
        // large score chest
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/large_score_chest_locked.png" != null)
            manager.load("data/graphics/mainMenu/mapObjects/s2560x3072/chests/large_score_chest_locked.png", Texture.class);
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/large_score_chest_unlocked.png" != null)
            manager.load("data/graphics/mainMenu/mapObjects/s2560x3072/chests/large_score_chest_unlocked.png", Texture.class);
        // economy
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_economy_locked.png" != null)
            manager.load("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_economy_locked.png", Texture.class);
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_economy_unlocked.png" != null)
            manager.load("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_economy_unlocked.png", Texture.class);
        // bomb
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_of_bomb_locked.png" != null)
            manager.load("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_of_bomb_locked.png", Texture.class);
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_of_bomb_unlocked.png" != null)
            manager.load("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_of_bomb_unlocked.png", Texture.class);

        // bonus islands
        String wind_open = "data/graphics/mainMenu/bonusIslands/kingdom_of_wind_open.png";
        String wind_closed = "data/graphics/mainMenu/bonusIslands/kingdom_of_wind_closed.png";
        String earth_open = "data/graphics/mainMenu/bonusIslands/kingdom_of_earth_open.png";
        String earth_closed = "data/graphics/mainMenu/bonusIslands/kingdom_of_earth_closed.png";
        String water_open = "data/graphics/mainMenu/bonusIslands/kingdom_of_water_open.png";
        String water_closed = "data/graphics/mainMenu/bonusIslands/kingdom_of_water_closed.png";
        String slot = "data/graphics/mainMenu/bonusIslands/slot.png";

        // Queued with no guard, unlike the configurable textures above, because the paths are
        // constants.
        manager.load(wind_open, Texture.class);
        manager.load(wind_closed, Texture.class);
        manager.load(earth_open, Texture.class);
        manager.load(earth_closed, Texture.class);
        manager.load(water_open, Texture.class);
        manager.load(water_closed, Texture.class);
        manager.load(slot, Texture.class);


    }

    // - getting graphics main menu textures from manager
    private void loadMainMenuTexturesFromManager() {
        // PANELS TEXTURES
        if (menuScreenUtils.getPanellTexturePath() != null && manager.isLoaded(menuScreenUtils.getPanellTexturePath()))
            graphicsMap.put(menuScreenUtils.getPanellTexturePath(),
                    manager.get(menuScreenUtils.getPanellTexturePath(), Texture.class));
        // Each texture is copied into graphicsMap under its full path only when the path exists
        // and isLoaded confirms it. A missing or failed file therefore gives a null lookup later
        // instead of an exception here.
        if (menuScreenUtils.getPanelrTexturePath() != null && manager.isLoaded(menuScreenUtils.getPanelrTexturePath()))
            graphicsMap.put(menuScreenUtils.getPanelrTexturePath(),
                    manager.get(menuScreenUtils.getPanelrTexturePath(), Texture.class));
        // PANELS TEXT OUTPUT TEXTURES
        if (menuScreenUtils.getPanelTextTexturePath() != null
                && manager.isLoaded(menuScreenUtils.getPanelTextTexturePath()))
            graphicsMap.put(menuScreenUtils.getPanelTextTexturePath(),
                    manager.get(menuScreenUtils.getPanelTextTexturePath(), Texture.class));
        // BUTTON TEXTURES
        if (menuScreenUtils.getBtnTexturePath() != null && manager.isLoaded(menuScreenUtils.getBtnTexturePath()))
            graphicsMap.put(menuScreenUtils.getBtnTexturePath(),
                    manager.get(menuScreenUtils.getBtnTexturePath(), Texture.class));
        if (menuScreenUtils.getBtnActiveTexturePath() != null
                && manager.isLoaded(menuScreenUtils.getBtnActiveTexturePath()))
            graphicsMap.put(menuScreenUtils.getBtnActiveTexturePath(),
                    manager.get(menuScreenUtils.getBtnActiveTexturePath(), Texture.class));
        // MAP TILES TEXTURES
        // Supposing, that tile numbering starts from 1
        int tileCnt = 1;
        // Uses the same row-by-row numbering as the queue step, so each key built here equals a
        // path that was queued. getMapTileTexture(n) rebuilds the same key from n.
        for (int i = 0; i < menuScreenUtils.getMapTileRowCnt(); i++) {
            for (int j = 0; j < menuScreenUtils.getMapTileColCnt(); j++) {
                // basic map tile texture
                if (menuScreenUtils.getMapTexturePath() + tileCnt + ".png" != null
                        && manager.isLoaded(menuScreenUtils.getMapTexturePath() + tileCnt + ".png"))
                    graphicsMap.put(menuScreenUtils.getMapTexturePath() + tileCnt + ".png", manager
                            .get(menuScreenUtils.getMapTexturePath() + tileCnt + ".png", Texture.class));
                // map tile text texture
                if (menuScreenUtils.getMapTextTexturePath() + tileCnt + ".png" != null
                        && manager.isLoaded(menuScreenUtils.getMapTextTexturePath() + tileCnt + ".png"))
                    graphicsMap.put(menuScreenUtils.getMapTextTexturePath() + tileCnt + ".png", manager
                            .get(menuScreenUtils.getMapTextTexturePath() + tileCnt + ".png", Texture.class));
                // Incremented after both the base tile and the text tile have been handled,
                // keeping the two kinds aligned on one number.
                tileCnt++;
            }
        }
        // SHIP TEXTURE
        if (menuScreenUtils.getShipTexPath() != null && manager.isLoaded(menuScreenUtils.getShipTexPath()))
            graphicsMap.put(menuScreenUtils.getShipTexPath(),
                    manager.get(menuScreenUtils.getShipTexPath(), Texture.class));
        // SHIP FLAG TEXTURE
        if (menuScreenUtils.getShipFlagTexPath() != null && manager.isLoaded(menuScreenUtils.getShipFlagTexPath()))
            graphicsMap.put(menuScreenUtils.getShipFlagTexPath(),
                    manager.get(menuScreenUtils.getShipFlagTexPath(), Texture.class));
        // CLOUDS TEXTURES
        if (menuScreenUtils.getCloud1TexPath() != null && manager.isLoaded(menuScreenUtils.getCloud1TexPath()))
            graphicsMap.put(menuScreenUtils.getCloud1TexPath(),
                    manager.get(menuScreenUtils.getCloud1TexPath(), Texture.class));
        // Cloud lookups repeat the guard for each of the six getters. A cloud whose getter returns
        // null simply never enters graphicsMap.
        if (menuScreenUtils.getCloud2TexPath() != null && manager.isLoaded(menuScreenUtils.getCloud2TexPath()))
            graphicsMap.put(menuScreenUtils.getCloud2TexPath(),
                    manager.get(menuScreenUtils.getCloud2TexPath(), Texture.class));
        if (menuScreenUtils.getCloud3TexPath() != null && manager.isLoaded(menuScreenUtils.getCloud3TexPath()))
            graphicsMap.put(menuScreenUtils.getCloud3TexPath(),
                    manager.get(menuScreenUtils.getCloud3TexPath(), Texture.class));
        if (menuScreenUtils.getCloud4TexPath() != null && manager.isLoaded(menuScreenUtils.getCloud4TexPath()))
            graphicsMap.put(menuScreenUtils.getCloud4TexPath(),
                    manager.get(menuScreenUtils.getCloud4TexPath(), Texture.class));
        if (menuScreenUtils.getCloud5TexPath() != null && manager.isLoaded(menuScreenUtils.getCloud5TexPath()))
            graphicsMap.put(menuScreenUtils.getCloud5TexPath(),
                    manager.get(menuScreenUtils.getCloud5TexPath(), Texture.class));
        if (menuScreenUtils.getCloud6TexPath() != null && manager.isLoaded(menuScreenUtils.getCloud6TexPath()))
            graphicsMap.put(menuScreenUtils.getCloud6TexPath(),
                    manager.get(menuScreenUtils.getCloud6TexPath(), Texture.class));
        // CLOSED LEVEL MARK
        if (menuScreenUtils.getClosedLevelMarkPath() != null
                && manager.isLoaded(menuScreenUtils.getClosedLevelMarkPath()))
            graphicsMap.put(menuScreenUtils.getClosedLevelMarkPath(),
                    manager.get(menuScreenUtils.getClosedLevelMarkPath(), Texture.class));
        // OPENED LEVEL MARK
        if (menuScreenUtils.getOpenedLevelMarkPath() != null
                && manager.isLoaded(menuScreenUtils.getOpenedLevelMarkPath()))
            graphicsMap.put(menuScreenUtils.getOpenedLevelMarkPath(),
                    manager.get(menuScreenUtils.getOpenedLevelMarkPath(), Texture.class));
        // FLAG
        if (menuScreenUtils.getFlagPath() != null && manager.isLoaded(menuScreenUtils.getFlagPath()))
            graphicsMap.put(menuScreenUtils.getFlagPath(),
                    manager.get(menuScreenUtils.getFlagPath(), Texture.class));
        // SKULL
        if (menuScreenUtils.getSkullPath() != null && manager.isLoaded(menuScreenUtils.getSkullPath()))
            graphicsMap.put(menuScreenUtils.getSkullPath(),
                    manager.get(menuScreenUtils.getSkullPath(), Texture.class));
        // PARROT
        if (menuScreenUtils.getParrotPath() != null && manager.isLoaded(menuScreenUtils.getParrotPath()))
            graphicsMap.put(menuScreenUtils.getParrotPath(),
                    manager.get(menuScreenUtils.getParrotPath(), Texture.class));
        // ARROW
        if (menuScreenUtils.getArrowPath() != null && manager.isLoaded(menuScreenUtils.getArrowPath()))
            graphicsMap.put(menuScreenUtils.getArrowPath(),
                    manager.get(menuScreenUtils.getArrowPath(), Texture.class));
        // STAR
        if (menuScreenUtils.getStarPath() != null && manager.isLoaded(menuScreenUtils.getStarPath()))
            graphicsMap.put(menuScreenUtils.getStarPath(),
                    manager.get(menuScreenUtils.getStarPath(), Texture.class));
        // LAND MARK
        if (menuScreenUtils.getLandMarkPath() != null && manager.isLoaded(menuScreenUtils.getLandMarkPath()))
            graphicsMap.put(menuScreenUtils.getLandMarkPath(),
                    manager.get(menuScreenUtils.getLandMarkPath(), Texture.class));
        // SCROLL MARK
        if (menuScreenUtils.getScrollMarkPath() != null && manager.isLoaded(menuScreenUtils.getScrollMarkPath()))
            graphicsMap.put(menuScreenUtils.getScrollMarkPath(),
                    manager.get(menuScreenUtils.getScrollMarkPath(), Texture.class));
        // COINS MARK
        if (menuScreenUtils.getCoinsMarkPath() != null && manager.isLoaded(menuScreenUtils.getCoinsMarkPath()))
            graphicsMap.put(menuScreenUtils.getCoinsMarkPath(),
                    manager.get(menuScreenUtils.getCoinsMarkPath(), Texture.class));
        // LIFE MARK
        if (menuScreenUtils.getLifeMarkPath() != null && manager.isLoaded(menuScreenUtils.getLifeMarkPath()))
            graphicsMap.put(menuScreenUtils.getLifeMarkPath(),
                    manager.get(menuScreenUtils.getLifeMarkPath(), Texture.class));
        // STAR PANEL : opened
        if (menuScreenUtils.getStarPanelOpenedPath() != null
                && manager.isLoaded(menuScreenUtils.getStarPanelOpenedPath()))
            graphicsMap.put(menuScreenUtils.getStarPanelOpenedPath(),
                    manager.get(menuScreenUtils.getStarPanelOpenedPath(), Texture.class));
        // STAR PANEL : closed
        if (menuScreenUtils.getStarPanelClosedPath() != null
                && manager.isLoaded(menuScreenUtils.getStarPanelClosedPath()))
            graphicsMap.put(menuScreenUtils.getStarPanelClosedPath(),
                    manager.get(menuScreenUtils.getStarPanelClosedPath(), Texture.class));
        // STAR PANEL : big
        if (menuScreenUtils.getStarPanelBigPath() != null && manager.isLoaded(menuScreenUtils.getStarPanelBigPath()))
            graphicsMap.put(menuScreenUtils.getStarPanelBigPath(),
                    manager.get(menuScreenUtils.getStarPanelBigPath(), Texture.class));
        // LM TOOLTIP 1 TEXTURE
        if (menuScreenUtils.getLmTooltip1TexPath() != null && manager.isLoaded(menuScreenUtils.getLmTooltip1TexPath()))
            graphicsMap.put(menuScreenUtils.getLmTooltip1TexPath(),
                    manager.get(menuScreenUtils.getLmTooltip1TexPath(), Texture.class));
        // LM TOOLTIP 2 TEXTURE
        if (menuScreenUtils.getLmTooltip2TexPath() != null && manager.isLoaded(menuScreenUtils.getLmTooltip2TexPath()))
            graphicsMap.put(menuScreenUtils.getLmTooltip2TexPath(),
                    manager.get(menuScreenUtils.getLmTooltip2TexPath(), Texture.class));
        // LM TOOLTIP 3 TEXTURE
        if (menuScreenUtils.getLmTooltip3TexPath() != null && manager.isLoaded(menuScreenUtils.getLmTooltip3TexPath()))
            graphicsMap.put(menuScreenUtils.getLmTooltip3TexPath(),
                    manager.get(menuScreenUtils.getLmTooltip3TexPath(), Texture.class));
        // LM TOOLTIP 4 TEXTURE
        if (menuScreenUtils.getLmTooltip4TexPath() != null && manager.isLoaded(menuScreenUtils.getLmTooltip4TexPath()))
            graphicsMap.put(menuScreenUtils.getLmTooltip4TexPath(),
                    manager.get(menuScreenUtils.getLmTooltip4TexPath(), Texture.class));
        // load intro popup textures if necessary
        if(needLoadIntroPopup == 0) {
            // INTRO SCREEN BACKGROUND LEFT
            if(menuScreenUtils.getIntroBGlTexPath() != null && manager.isLoaded(menuScreenUtils.getIntroBGlTexPath())) {
                // Uses the same needLoadIntroPopup gate as the queue step, so these textures are
                // only read when they were queued.
                graphicsMap.put(menuScreenUtils.getIntroBGlTexPath(), 
                        manager.get(menuScreenUtils.getIntroBGlTexPath(), Texture.class));
            }
            // INTRO SCREEN BACKGROUND RIGHT
            if(menuScreenUtils.getIntroBGrTexPath() != null && manager.isLoaded(menuScreenUtils.getIntroBGrTexPath())) {
                graphicsMap.put(menuScreenUtils.getIntroBGrTexPath(), 
                        manager.get(menuScreenUtils.getIntroBGrTexPath(), Texture.class));
            }
            // INTRO SCREEN BUY BUTTON
            if(menuScreenUtils.getLppunBuyBtnTexPath() != null 
                    && manager.isLoaded(menuScreenUtils.getLppunBuyBtnTexPath())) {
                graphicsMap.put(menuScreenUtils.getLppunBuyBtnTexPath(), 
                        manager.get(menuScreenUtils.getLppunBuyBtnTexPath(), Texture.class));
            }
        }
        // loading chests textures
        // life one
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_life_one_locked.png" != null && manager.isLoaded("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_life_one_locked.png"))
            graphicsMap.put("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_life_one_locked.png", manager.get("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_life_one_locked.png", Texture.class));
        // Chest keys in graphicsMap are these literal paths, so screens that draw chests must ask
        // getTexture with exactly the same strings.
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_life_one_unlocked.png" != null
                && manager.isLoaded("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_life_one_unlocked.png"))
            graphicsMap.put("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_life_one_unlocked.png", manager.get("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_life_one_unlocked.png", Texture.class));
        // life two
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_life_two_locked.png" != null
                && manager.isLoaded("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_life_two_locked.png"))
            graphicsMap.put("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_life_two_locked.png", manager.get("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_life_two_locked.png", Texture.class));
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_life_two_unlocked.png" != null
                && manager.isLoaded("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_life_two_unlocked.png"))
            graphicsMap.put("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_life_two_unlocked.png", manager.get("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_life_two_unlocked.png", Texture.class));
        // richness
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_richness_locked.png" != null
                && manager.isLoaded("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_richness_locked.png"))
            graphicsMap.put("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_richness_locked.png", manager.get("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_richness_locked.png", Texture.class));
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_richness_unlocked.png" != null
                && manager.isLoaded("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_richness_unlocked.png"))
            graphicsMap.put("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_richness_unlocked.png", manager.get("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_richness_unlocked.png", Texture.class));
        // regeneration 1
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_regeneration_locked.png" != null
                && manager.isLoaded("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_regeneration_locked.png"))
            graphicsMap.put("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_regeneration_locked.png", manager.get("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_regeneration_locked.png", Texture.class));
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_regeneration_unlocked.png" != null
                && manager.isLoaded("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_regeneration_unlocked.png"))
            graphicsMap.put("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_regeneration_unlocked.png", manager.get("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_regeneration_unlocked.png", Texture.class));
        // scroll chest
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_scroll_locked.png" != null
                && manager.isLoaded("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_scroll_locked.png"))
            graphicsMap.put("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_scroll_locked.png", manager.get("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_scroll_locked.png", Texture.class));
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_scroll_unlocked.png" != null
                && manager.isLoaded("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_scroll_unlocked.png"))
            graphicsMap.put("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_scroll_unlocked.png", manager.get("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_scroll_unlocked.png", Texture.class));
        // small score chest
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/small_score_chest_locked.png" != null
                && manager.isLoaded("data/graphics/mainMenu/mapObjects/s2560x3072/chests/small_score_chest_locked.png"))
            graphicsMap.put("data/graphics/mainMenu/mapObjects/s2560x3072/chests/small_score_chest_locked.png", manager.get("data/graphics/mainMenu/mapObjects/s2560x3072/chests/small_score_chest_locked.png", Texture.class));
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/small_score_chest_unlocked.png" != null
                && manager.isLoaded("data/graphics/mainMenu/mapObjects/s2560x3072/chests/small_score_chest_unlocked.png"))
            graphicsMap.put("data/graphics/mainMenu/mapObjects/s2560x3072/chests/small_score_chest_unlocked.png", manager.get("data/graphics/mainMenu/mapObjects/s2560x3072/chests/small_score_chest_unlocked.png", Texture.class));
        // large score chest
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/large_score_chest_locked.png" != null
                && manager.isLoaded("data/graphics/mainMenu/mapObjects/s2560x3072/chests/large_score_chest_locked.png"))
            graphicsMap.put("data/graphics/mainMenu/mapObjects/s2560x3072/chests/large_score_chest_locked.png", manager.get("data/graphics/mainMenu/mapObjects/s2560x3072/chests/large_score_chest_locked.png", Texture.class));
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/large_score_chest_unlocked.png" != null
                && manager.isLoaded("data/graphics/mainMenu/mapObjects/s2560x3072/chests/large_score_chest_unlocked.png"))
            graphicsMap.put("data/graphics/mainMenu/mapObjects/s2560x3072/chests/large_score_chest_unlocked.png", manager.get("data/graphics/mainMenu/mapObjects/s2560x3072/chests/large_score_chest_unlocked.png", Texture.class));
        // economy
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_economy_locked.png" != null
                && manager.isLoaded("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_economy_locked.png"))
            graphicsMap.put("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_economy_locked.png", manager.get("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_economy_locked.png", Texture.class));
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_economy_unlocked.png" != null
                && manager.isLoaded("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_economy_unlocked.png"))
            graphicsMap.put("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_economy_unlocked.png", manager.get("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_economy_unlocked.png", Texture.class));
        // bomb
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_of_bomb_locked.png" != null
                && manager.isLoaded("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_of_bomb_locked.png"))
            graphicsMap.put("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_of_bomb_locked.png", manager.get("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_of_bomb_locked.png", Texture.class));
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_of_bomb_unlocked.png" != null
                && manager.isLoaded("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_of_bomb_unlocked.png"))
            graphicsMap.put("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_of_bomb_unlocked.png", manager.get("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_of_bomb_unlocked.png", Texture.class));

        // bonus islands
        String wind_open = "data/graphics/mainMenu/bonusIslands/kingdom_of_wind_open.png";
        // These strings must match the queue step exactly, because isLoaded and the graphicsMap
        // keys both depend on them.
        String wind_closed = "data/graphics/mainMenu/bonusIslands/kingdom_of_wind_closed.png";
        String earth_open = "data/graphics/mainMenu/bonusIslands/kingdom_of_earth_open.png";
        String earth_closed = "data/graphics/mainMenu/bonusIslands/kingdom_of_earth_closed.png";
        String water_open = "data/graphics/mainMenu/bonusIslands/kingdom_of_water_open.png";
        String water_closed = "data/graphics/mainMenu/bonusIslands/kingdom_of_water_closed.png";
        String slot = "data/graphics/mainMenu/bonusIslands/slot.png";

        // Only isLoaded guards these lookups, since the paths are constants and cannot be null.
        if(manager.isLoaded(wind_open))
            graphicsMap.put(wind_open, manager.get(wind_open, Texture.class));
        if(manager.isLoaded(wind_closed))
            graphicsMap.put(wind_closed, manager.get(wind_closed, Texture.class));
        if(manager.isLoaded(earth_open))
            graphicsMap.put(earth_open, manager.get(earth_open, Texture.class));
        if(manager.isLoaded(earth_closed))
            graphicsMap.put(earth_closed, manager.get(earth_closed, Texture.class));
        if(manager.isLoaded(water_open))
            graphicsMap.put(water_open, manager.get(water_open, Texture.class));
        if(manager.isLoaded(water_closed))
            graphicsMap.put(water_closed, manager.get(water_closed, Texture.class));
        if(manager.isLoaded(slot))
            graphicsMap.put(slot, manager.get(slot, Texture.class));
    }

    // - unloading graphics main menu textures from manager
    private void unloadMainMenuTexturesFromManager() {
        // PANELS TEXTURES
        if (menuScreenUtils.getPanellTexturePath() != null)
            manager.unload(menuScreenUtils.getPanellTexturePath());
        // The configurable main menu unloads have no isLoaded check, so they expect the paths to
        // have been queued by loadMainMenuTexturesToManager. graphicsMap entries are not removed
        // here; dispose clears that map itself.
        if (menuScreenUtils.getPanelrTexturePath() != null)
            manager.unload(menuScreenUtils.getPanelrTexturePath());
        // PANELS TEXT OUTPUT TEXTURES
        if (menuScreenUtils.getPanelTextTexturePath() != null)
            manager.unload(menuScreenUtils.getPanelTextTexturePath());
        // BUTTON TEXTURES
        if (menuScreenUtils.getBtnTexturePath() != null)
            manager.unload(menuScreenUtils.getBtnTexturePath());
        if (menuScreenUtils.getBtnActiveTexturePath() != null)
            manager.unload(menuScreenUtils.getBtnActiveTexturePath());
        // MAP TILES TEXTURES
        // Supposing, that tile numbering starts from 1
        int tileCnt = 1;
        // Walks the same 1-based tile numbers as loading, so each unload matches a queued tile
        // path.
        for (int i = 0; i < menuScreenUtils.getMapTileRowCnt(); i++) {
            for (int j = 0; j < menuScreenUtils.getMapTileColCnt(); j++) {
                // basic map tile texture
                if (menuScreenUtils.getMapTexturePath() + tileCnt + ".png" != null)
                    manager.unload(menuScreenUtils.getMapTexturePath() + tileCnt + ".png");
                // map tile text texture
                if (menuScreenUtils.getMapTextTexturePath() + tileCnt + ".png" != null)
                    manager.unload(menuScreenUtils.getMapTextTexturePath() + tileCnt + ".png");
                tileCnt++;
            }
        }
        // SHIP TEXTURE
        if (menuScreenUtils.getShipTexPath() != null)
            manager.unload(menuScreenUtils.getShipTexPath());
        // SHIP FLAG TEXTURE
        if (menuScreenUtils.getShipFlagTexPath() != null)
            manager.unload(menuScreenUtils.getShipFlagTexPath());
        // CLOUDS TEXTURES
        if (menuScreenUtils.getCloud1TexPath() != null)
            manager.unload(menuScreenUtils.getCloud1TexPath());
        if (menuScreenUtils.getCloud2TexPath() != null)
            manager.unload(menuScreenUtils.getCloud2TexPath());
        if (menuScreenUtils.getCloud3TexPath() != null)
            manager.unload(menuScreenUtils.getCloud3TexPath());
        if (menuScreenUtils.getCloud4TexPath() != null)
            manager.unload(menuScreenUtils.getCloud4TexPath());
        if (menuScreenUtils.getCloud5TexPath() != null)
            manager.unload(menuScreenUtils.getCloud5TexPath());
        if (menuScreenUtils.getCloud6TexPath() != null)
            manager.unload(menuScreenUtils.getCloud6TexPath());
        // CLOSED LEVEL MARK
        if (menuScreenUtils.getClosedLevelMarkPath() != null)
            manager.unload(menuScreenUtils.getClosedLevelMarkPath());
        // OPENED LEVEL MARK
        if (menuScreenUtils.getOpenedLevelMarkPath() != null)
            manager.unload(menuScreenUtils.getOpenedLevelMarkPath());
        // FLAG
        if (menuScreenUtils.getFlagPath() != null)
            manager.unload(menuScreenUtils.getFlagPath());
        // SKULL
        if (menuScreenUtils.getSkullPath() != null)
            manager.unload(menuScreenUtils.getSkullPath());
        // PARROT
        if (menuScreenUtils.getParrotPath() != null)
            manager.unload(menuScreenUtils.getParrotPath());
        // ARROW
        if (menuScreenUtils.getArrowPath() != null)
            manager.unload(menuScreenUtils.getArrowPath());
        // STAR
        if (menuScreenUtils.getStarPath() != null)
            manager.unload(menuScreenUtils.getStarPath());
        // LAND MARK
        if (menuScreenUtils.getLandMarkPath() != null)
            manager.unload(menuScreenUtils.getLandMarkPath());
        // SCROLL MARK
        if (menuScreenUtils.getScrollMarkPath() != null)
            manager.unload(menuScreenUtils.getScrollMarkPath());
        // COINS MARK
        if (menuScreenUtils.getCoinsMarkPath() != null)
            manager.unload(menuScreenUtils.getCoinsMarkPath());
        // LIFE MARK
        if (menuScreenUtils.getLifeMarkPath() != null)
            manager.unload(menuScreenUtils.getLifeMarkPath());
        // STAR PANEL : opened
        if (menuScreenUtils.getStarPanelOpenedPath() != null)
            manager.unload(menuScreenUtils.getStarPanelOpenedPath());
        // STAR PANEL : closed
        if (menuScreenUtils.getStarPanelClosedPath() != null)
            manager.unload(menuScreenUtils.getStarPanelClosedPath());
        // STAR PANEL : big
        if (menuScreenUtils.getStarPanelBigPath() != null)
            manager.unload(menuScreenUtils.getStarPanelBigPath());
        // LM TOOLTIP 1 TEXTURE
        if (menuScreenUtils.getLmTooltip1TexPath() != null)
            manager.unload(menuScreenUtils.getLmTooltip1TexPath());
        // LM TOOLTIP 2 TEXTURE
        if (menuScreenUtils.getLmTooltip2TexPath() != null)
            manager.unload(menuScreenUtils.getLmTooltip2TexPath());
        // LM TOOLTIP 3 TEXTURE
        if (menuScreenUtils.getLmTooltip3TexPath() != null)
            manager.unload(menuScreenUtils.getLmTooltip3TexPath());
        // LM TOOLTIP 4 TEXTURE
        if (menuScreenUtils.getLmTooltip4TexPath() != null)
            manager.unload(menuScreenUtils.getLmTooltip4TexPath());
        // unload intro textures
        if(needLoadIntroPopup == 0) {
            // INTRO SCREEN BACKGROUND LEFT
            if(menuScreenUtils.getIntroBGlTexPath() != null) {
                // Uses the same needLoadIntroPopup gate as loading, so intro textures are unloaded
                // only when they were queued.
                manager.unload(menuScreenUtils.getIntroBGlTexPath());
            }
            // INTRO SCREEN BACKGROUND RIGHT
            if(menuScreenUtils.getIntroBGrTexPath() != null) {
                manager.unload(menuScreenUtils.getIntroBGrTexPath());
            }
            // INTRO SCREEN BUY BUTTON
            if(menuScreenUtils.getLppunBuyBtnTexPath() != null) {
                manager.unload(menuScreenUtils.getLppunBuyBtnTexPath());
            }
        }
        // unloading chests textures
        // life one
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_life_one_locked.png" != null
                && manager.isLoaded("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_life_one_locked.png"))
            manager.unload("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_life_one_locked.png");
        // Chest and bonus island textures are unloaded only when isLoaded reports them, so a chest
        // whose file failed to load is skipped.
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_life_one_unlocked.png" != null
                && manager.isLoaded("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_life_one_unlocked.png"))
            manager.unload("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_life_one_unlocked.png");
        // life two
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_life_two_locked.png" != null
                && manager.isLoaded("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_life_two_locked.png"))
            manager.unload("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_life_two_locked.png");
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_life_two_unlocked.png" != null
                && manager.isLoaded("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_life_two_unlocked.png"))
            manager.unload("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_life_two_unlocked.png");
        // richness
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_richness_locked.png" != null
                && manager.isLoaded("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_richness_locked.png"))
            manager.unload("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_richness_locked.png");
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_richness_unlocked.png" != null
                && manager.isLoaded("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_richness_unlocked.png"))
            manager.unload("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_richness_unlocked.png");
        // regeneration 1
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_regeneration_locked.png" != null
                && manager.isLoaded("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_regeneration_locked.png"))
            manager.unload("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_regeneration_locked.png");
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_regeneration_unlocked.png" != null
                && manager.isLoaded("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_regeneration_unlocked.png"))
            manager.unload("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_regeneration_unlocked.png");
        // scroll chest
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_scroll_locked.png" != null
                && manager.isLoaded("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_scroll_locked.png"))
            manager.unload("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_scroll_locked.png");
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_scroll_unlocked.png" != null
                && manager.isLoaded("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_scroll_unlocked.png"))
            manager.unload("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_scroll_unlocked.png");
        // small score chest
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/small_score_chest_locked.png" != null
                && manager.isLoaded("data/graphics/mainMenu/mapObjects/s2560x3072/chests/small_score_chest_locked.png"))
            manager.unload("data/graphics/mainMenu/mapObjects/s2560x3072/chests/small_score_chest_locked.png");
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/small_score_chest_unlocked.png" != null
                && manager.isLoaded("data/graphics/mainMenu/mapObjects/s2560x3072/chests/small_score_chest_unlocked.png"))
            manager.unload("data/graphics/mainMenu/mapObjects/s2560x3072/chests/small_score_chest_unlocked.png");
        // large score chest
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/large_score_chest_locked.png" != null
                && manager.isLoaded("data/graphics/mainMenu/mapObjects/s2560x3072/chests/large_score_chest_locked.png"))
            manager.unload("data/graphics/mainMenu/mapObjects/s2560x3072/chests/large_score_chest_locked.png");
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/large_score_chest_unlocked.png" != null
                && manager.isLoaded("data/graphics/mainMenu/mapObjects/s2560x3072/chests/large_score_chest_unlocked.png"))
            manager.unload("data/graphics/mainMenu/mapObjects/s2560x3072/chests/large_score_chest_unlocked.png");
        // economy
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_economy_locked.png" != null
                && manager.isLoaded("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_economy_locked.png"))
            manager.unload("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_economy_locked.png");
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_economy_unlocked.png" != null
                && manager.isLoaded("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_economy_unlocked.png"))
            manager.unload("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_economy_unlocked.png");
        // bomb
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_of_bomb_locked.png" != null
                && manager.isLoaded("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_of_bomb_locked.png"))
            manager.unload("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_of_bomb_locked.png");
        if("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_of_bomb_unlocked.png" != null
                && manager.isLoaded("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_of_bomb_unlocked.png"))
            manager.unload("data/graphics/mainMenu/mapObjects/s2560x3072/chests/chest_of_bomb_unlocked.png");

        // bonus islands
        String wind_open = "data/graphics/mainMenu/bonusIslands/kingdom_of_wind_open.png";
        String wind_closed = "data/graphics/mainMenu/bonusIslands/kingdom_of_wind_closed.png";
        String earth_open = "data/graphics/mainMenu/bonusIslands/kingdom_of_earth_open.png";
        String earth_closed = "data/graphics/mainMenu/bonusIslands/kingdom_of_earth_closed.png";
        String water_open = "data/graphics/mainMenu/bonusIslands/kingdom_of_water_open.png";
        String water_closed = "data/graphics/mainMenu/bonusIslands/kingdom_of_water_closed.png";
        String slot = "data/graphics/mainMenu/bonusIslands/slot.png";

        // Island unloads use the same literal paths as the queue and get steps.
        if(manager.isLoaded(wind_open))
            manager.unload(wind_open);
        if(manager.isLoaded(wind_closed))
            manager.unload(wind_closed);
        if(manager.isLoaded(earth_open))
            manager.unload(earth_open);
        if(manager.isLoaded(earth_closed))
            manager.unload(earth_closed);
        if(manager.isLoaded(water_open))
            manager.unload(water_open);
        if(manager.isLoaded(water_closed))
            manager.unload(water_closed);
        if(manager.isLoaded(slot))
            manager.unload(slot);
    }

    // getters for hashmap objects

    // get texture
    public Texture getTexture(String key) {
        // Returns null after dispose or for a key that was never stored. The key is the full asset
        // path, as returned by a menuScreenUtils getter or one of the fixed chest and island
        // paths.
        return graphicsMap != null && graphicsMap.containsKey(key) ? graphicsMap.get(key) : null;
    }

    // get raw texture
    public Texture getTexture2(String key) {
        // Reads straight from the manager and skips graphicsMap. AssetManager.get throws when the
        // asset is not loaded, so call this only after updateManager has finished the file.
        return manager.get(key, Texture.class);
    }

    // get tile texture
    public Texture getMapTileTexture(int tileCnt) {
        // tileCnt is the 1-based running number from the load loop. With 3 columns, the tile in
        // row 2, column 1 is number 4.
        Texture texture = null;
        if (graphicsMap != null) {
            String key = menuScreenUtils.getMapTexturePath() + tileCnt + ".png";
            if (graphicsMap.containsKey(key))
                texture = graphicsMap.get(key);
        }
        return texture;
    }

    // get tile text texture
    public Texture getMapTextTileTexture(int tileCnt) {
        // Uses the same numbering as getMapTileTexture but with the text-overlay prefix, so number
        // n returns the overlay drawn over base tile n.
        Texture texture = null;
        if (graphicsMap != null) {
            String key = menuScreenUtils.getMapTextTexturePath() + tileCnt + ".png";
            if (graphicsMap.containsKey(key))
                texture = graphicsMap.get(key);
        }
        return texture;
    }

    // get cloud texture
    public Texture getCloudTexture(String cloudTexName) {
        Texture texture = null;
        if (graphicsMap != null) {
            // The key is the clouds folder path followed by the given name. A folder clouds/ and a
            // name c1.png give clouds/c1.png, which only matches when it equals one of the six
            // cloud paths stored by the get step.
            String key = menuScreenUtils.getCloudsTexPath() + cloudTexName;
            if (graphicsMap.containsKey(key))
                texture = graphicsMap.get(key);
        }
        return texture;
    }

    // get LandMark tooltip texture by mode
    public Texture getTooltipTexture(int mode) {
        Texture texture = null;
        String key;
        if (graphicsMap != null) {
            // Modes 1, 2 and 4 map to tooltips 1, 2 and 4. Mode 3, and any other value such as 0
            // or 5, falls through to tooltip 3.
            switch (mode) {
            case 1:
                key = menuScreenUtils.getLmTooltip1TexPath();
                break;
            case 2:
                key = menuScreenUtils.getLmTooltip2TexPath();
                break;
            case 4:
                key = menuScreenUtils.getLmTooltip4TexPath();
                break;
            default:
                key = menuScreenUtils.getLmTooltip3TexPath();
                break;
            }
            // If the chosen getter returns null, the lookup misses, because no null key is ever
            // stored, and the method returns null.
            if (graphicsMap.containsKey(key))
                texture = graphicsMap.get(key);
        }
        return texture;
    }

    // Loading, getting and unloading methods for level preloader data
    // - loading graphics level preloader into manager
    private void loadLevelPreloaderTexturesToManager() {
        // Preloader and tip textures are queued in the first loading pass together with the menu,
        // so the level preloader can open without another load.
        if (menuScreenUtils.getLpBGlTexPath() != null)
            manager.load(menuScreenUtils.getLpBGlTexPath(), Texture.class);
        if (menuScreenUtils.getLpBGrTexPath() != null)
            manager.load(menuScreenUtils.getLpBGrTexPath(), Texture.class);
        if (menuScreenUtils.getLpExitBtnTexPath() != null)
            manager.load(menuScreenUtils.getLpExitBtnTexPath(), Texture.class);
        if (menuScreenUtils.getLpPlayBtnTexPath() != null)
            manager.load(menuScreenUtils.getLpPlayBtnTexPath(), Texture.class);
        if (menuScreenUtils.getLpStarTexPath() != null)
            manager.load(menuScreenUtils.getLpStarTexPath(), Texture.class);
        if (menuScreenUtils.getLpArrowDownTexPath() != null)
            manager.load(menuScreenUtils.getLpArrowDownTexPath(), Texture.class);
        if (menuScreenUtils.getLpArrowUpTexPath() != null)
            manager.load(menuScreenUtils.getLpArrowUpTexPath(), Texture.class);
        if (menuScreenUtils.getLpLockTexPath() != null)
            manager.load(menuScreenUtils.getLpLockTexPath(), Texture.class);
        if (menuScreenUtils.getLpSlotTexPath() != null)
            manager.load(menuScreenUtils.getLpSlotTexPath(), Texture.class);
        if (menuScreenUtils.getLpScrollsTexPath() != null)
            manager.load(menuScreenUtils.getLpScrollsTexPath(), Texture.class);
        if (menuScreenUtils.getLpScrollsDisabledTexPath() != null)
            manager.load(menuScreenUtils.getLpScrollsDisabledTexPath(), Texture.class);
        if (menuScreenUtils.getLpPriceTexPath() != null)
            manager.load(menuScreenUtils.getLpPriceTexPath(), Texture.class);
        if (menuScreenUtils.getLpBuyBtnTexPath() != null)
            manager.load(menuScreenUtils.getLpBuyBtnTexPath(), Texture.class);
        if (menuScreenUtils.getLpStarAnimTexPath() != null)
            manager.load(menuScreenUtils.getLpStarAnimTexPath(), Texture.class);
        if (menuScreenUtils.getLpScrollShineAnimTexPath() != null)
            manager.load(menuScreenUtils.getLpScrollShineAnimTexPath(), Texture.class);
        // Tip textures
        if (menuScreenUtils.getTipBGTexPath() != null)
            manager.load(menuScreenUtils.getTipBGTexPath(), Texture.class);
        if (menuScreenUtils.getTipScrollTexPath() != null)
            manager.load(menuScreenUtils.getTipScrollTexPath(), Texture.class);
        if (menuScreenUtils.getTipVenzelTexPath() != null)
            manager.load(menuScreenUtils.getTipVenzelTexPath(), Texture.class);
        if (menuScreenUtils.getTipParrotTexPath() != null)
            manager.load(menuScreenUtils.getTipParrotTexPath(), Texture.class);
        if (menuScreenUtils.getTipBtnTexPath() != null)
            manager.load(menuScreenUtils.getTipBtnTexPath(), Texture.class);
        if (menuScreenUtils.getTipArrowTexPath() != null)
            manager.load(menuScreenUtils.getTipArrowTexPath(), Texture.class);
        // The wheel texture belongs to the same group and is unloaded with it in
        // unloadLevelPreloaderTexturesFromManager.
        if (menuScreenUtils.getWheelTexPath() != null)
            manager.load(menuScreenUtils.getWheelTexPath(), Texture.class);
    }

    // - getting graphics level preloader from manager
    private void loadLevelPreloaderTexturesFromManager() {
        // Preloader textures enter graphicsMap under their full paths with the same null and
        // isLoaded guards as the menu textures.
        if (menuScreenUtils.getLpBGlTexPath() != null && manager.isLoaded(menuScreenUtils.getLpBGlTexPath()))
            graphicsMap.put(menuScreenUtils.getLpBGlTexPath(),
                    manager.get(menuScreenUtils.getLpBGlTexPath(), Texture.class));
        if (menuScreenUtils.getLpBGrTexPath() != null && manager.isLoaded(menuScreenUtils.getLpBGrTexPath()))
            graphicsMap.put(menuScreenUtils.getLpBGrTexPath(),
                    manager.get(menuScreenUtils.getLpBGrTexPath(), Texture.class));
        if (menuScreenUtils.getLpExitBtnTexPath() != null && manager.isLoaded(menuScreenUtils.getLpExitBtnTexPath()))
            graphicsMap.put(menuScreenUtils.getLpExitBtnTexPath(),
                    manager.get(menuScreenUtils.getLpExitBtnTexPath(), Texture.class));
        if (menuScreenUtils.getLpPlayBtnTexPath() != null && manager.isLoaded(menuScreenUtils.getLpPlayBtnTexPath()))
            graphicsMap.put(menuScreenUtils.getLpPlayBtnTexPath(),
                    manager.get(menuScreenUtils.getLpPlayBtnTexPath(), Texture.class));
        if (menuScreenUtils.getLpStarTexPath() != null && manager.isLoaded(menuScreenUtils.getLpStarTexPath()))
            graphicsMap.put(menuScreenUtils.getLpStarTexPath(),
                    manager.get(menuScreenUtils.getLpStarTexPath(), Texture.class));
        if (menuScreenUtils.getLpArrowDownTexPath() != null
                && manager.isLoaded(menuScreenUtils.getLpArrowDownTexPath()))
            graphicsMap.put(menuScreenUtils.getLpArrowDownTexPath(),
                    manager.get(menuScreenUtils.getLpArrowDownTexPath(), Texture.class));
        if (menuScreenUtils.getLpArrowUpTexPath() != null && manager.isLoaded(menuScreenUtils.getLpArrowUpTexPath()))
            graphicsMap.put(menuScreenUtils.getLpArrowUpTexPath(),
                    manager.get(menuScreenUtils.getLpArrowUpTexPath(), Texture.class));
        if (menuScreenUtils.getLpLockTexPath() != null && manager.isLoaded(menuScreenUtils.getLpLockTexPath()))
            graphicsMap.put(menuScreenUtils.getLpLockTexPath(),
                    manager.get(menuScreenUtils.getLpLockTexPath(), Texture.class));
        if (menuScreenUtils.getLpSlotTexPath() != null && manager.isLoaded(menuScreenUtils.getLpSlotTexPath()))
            graphicsMap.put(menuScreenUtils.getLpSlotTexPath(),
                    manager.get(menuScreenUtils.getLpSlotTexPath(), Texture.class));
        if (menuScreenUtils.getLpScrollsTexPath() != null && manager.isLoaded(menuScreenUtils.getLpScrollsTexPath()))
            graphicsMap.put(menuScreenUtils.getLpScrollsTexPath(),
                    manager.get(menuScreenUtils.getLpScrollsTexPath(), Texture.class));
        if (menuScreenUtils.getLpScrollsDisabledTexPath() != null
                && manager.isLoaded(menuScreenUtils.getLpScrollsDisabledTexPath()))
            graphicsMap.put(menuScreenUtils.getLpScrollsDisabledTexPath(),
                    manager.get(menuScreenUtils.getLpScrollsDisabledTexPath(), Texture.class));
        if (menuScreenUtils.getLpPriceTexPath() != null && manager.isLoaded(menuScreenUtils.getLpPriceTexPath()))
            graphicsMap.put(menuScreenUtils.getLpPriceTexPath(),
                    manager.get(menuScreenUtils.getLpPriceTexPath(), Texture.class));
        if (menuScreenUtils.getLpBuyBtnTexPath() != null && manager.isLoaded(menuScreenUtils.getLpBuyBtnTexPath()))
            graphicsMap.put(menuScreenUtils.getLpBuyBtnTexPath(),
                    manager.get(menuScreenUtils.getLpBuyBtnTexPath(), Texture.class));
        if (menuScreenUtils.getLpStarAnimTexPath() != null && manager.isLoaded(menuScreenUtils.getLpStarAnimTexPath()))
            graphicsMap.put(menuScreenUtils.getLpStarAnimTexPath(),
                    manager.get(menuScreenUtils.getLpStarAnimTexPath(), Texture.class));
        if (menuScreenUtils.getLpScrollShineAnimTexPath() != null
                && manager.isLoaded(menuScreenUtils.getLpScrollShineAnimTexPath()))
            graphicsMap.put(menuScreenUtils.getLpScrollShineAnimTexPath(),
                    manager.get(menuScreenUtils.getLpScrollShineAnimTexPath(), Texture.class));
        // Tip textures
        if (menuScreenUtils.getTipBGTexPath() != null && manager.isLoaded(menuScreenUtils.getTipBGTexPath()))
            graphicsMap.put(menuScreenUtils.getTipBGTexPath(),
                    manager.get(menuScreenUtils.getTipBGTexPath(), Texture.class));
        if (menuScreenUtils.getTipScrollTexPath() != null && manager.isLoaded(menuScreenUtils.getTipScrollTexPath()))
            graphicsMap.put(menuScreenUtils.getTipScrollTexPath(),
                    manager.get(menuScreenUtils.getTipScrollTexPath(), Texture.class));
        if (menuScreenUtils.getTipVenzelTexPath() != null && manager.isLoaded(menuScreenUtils.getTipVenzelTexPath()))
            graphicsMap.put(menuScreenUtils.getTipVenzelTexPath(),
                    manager.get(menuScreenUtils.getTipVenzelTexPath(), Texture.class));
        if (menuScreenUtils.getTipParrotTexPath() != null && manager.isLoaded(menuScreenUtils.getTipParrotTexPath()))
            graphicsMap.put(menuScreenUtils.getTipParrotTexPath(),
                    manager.get(menuScreenUtils.getTipParrotTexPath(), Texture.class));
        if (menuScreenUtils.getTipBtnTexPath() != null && manager.isLoaded(menuScreenUtils.getTipBtnTexPath()))
            graphicsMap.put(menuScreenUtils.getTipBtnTexPath(),
                    manager.get(menuScreenUtils.getTipBtnTexPath(), Texture.class));
        if (menuScreenUtils.getTipArrowTexPath() != null && manager.isLoaded(menuScreenUtils.getTipArrowTexPath()))
            graphicsMap.put(menuScreenUtils.getTipArrowTexPath(),
                    manager.get(menuScreenUtils.getTipArrowTexPath(), Texture.class));
        if (menuScreenUtils.getWheelTexPath() != null && manager.isLoaded(menuScreenUtils.getWheelTexPath()))
            graphicsMap.put(menuScreenUtils.getWheelTexPath(),
                    manager.get(menuScreenUtils.getWheelTexPath(), Texture.class));
    }

    // - unloading graphics level preloader from manager
    private void unloadLevelPreloaderTexturesFromManager() {
        // Reached only through unloadGameGraphicsFromManager during dispose, so preloader textures
        // stay loaded for the whole session.
        if (menuScreenUtils.getLpBGlTexPath() != null)
            manager.unload(menuScreenUtils.getLpBGlTexPath());
        if (menuScreenUtils.getLpBGrTexPath() != null)
            manager.unload(menuScreenUtils.getLpBGrTexPath());
        if (menuScreenUtils.getLpExitBtnTexPath() != null)
            manager.unload(menuScreenUtils.getLpExitBtnTexPath());
        if (menuScreenUtils.getLpPlayBtnTexPath() != null)
            manager.unload(menuScreenUtils.getLpPlayBtnTexPath());
        if (menuScreenUtils.getLpStarTexPath() != null)
            manager.unload(menuScreenUtils.getLpStarTexPath());
        if (menuScreenUtils.getLpArrowDownTexPath() != null)
            manager.unload(menuScreenUtils.getLpArrowDownTexPath());
        if (menuScreenUtils.getLpArrowUpTexPath() != null)
            manager.unload(menuScreenUtils.getLpArrowUpTexPath());
        if (menuScreenUtils.getLpLockTexPath() != null)
            manager.unload(menuScreenUtils.getLpLockTexPath());
        if (menuScreenUtils.getLpSlotTexPath() != null)
            manager.unload(menuScreenUtils.getLpSlotTexPath());
        if (menuScreenUtils.getLpScrollsTexPath() != null)
            manager.unload(menuScreenUtils.getLpScrollsTexPath());
        if (menuScreenUtils.getLpScrollsDisabledTexPath() != null)
            manager.unload(menuScreenUtils.getLpScrollsDisabledTexPath());
        if (menuScreenUtils.getLpPriceTexPath() != null)
            manager.unload(menuScreenUtils.getLpPriceTexPath());
        if (menuScreenUtils.getLpBuyBtnTexPath() != null)
            manager.unload(menuScreenUtils.getLpBuyBtnTexPath());
        if (menuScreenUtils.getLpStarAnimTexPath() != null)
            manager.unload(menuScreenUtils.getLpStarAnimTexPath());
        if (menuScreenUtils.getLpScrollShineAnimTexPath() != null)
            manager.unload(menuScreenUtils.getLpScrollShineAnimTexPath());
        // Tip textures
        if (menuScreenUtils.getTipBGTexPath() != null)
            manager.unload(menuScreenUtils.getTipBGTexPath());
        if (menuScreenUtils.getTipScrollTexPath() != null)
            manager.unload(menuScreenUtils.getTipScrollTexPath());
        if (menuScreenUtils.getTipVenzelTexPath() != null)
            manager.unload(menuScreenUtils.getTipVenzelTexPath());
        if (menuScreenUtils.getTipParrotTexPath() != null)
            manager.unload(menuScreenUtils.getTipParrotTexPath());
        if (menuScreenUtils.getTipBtnTexPath() != null)
            manager.unload(menuScreenUtils.getTipBtnTexPath());
        if (menuScreenUtils.getTipArrowTexPath() != null)
            manager.unload(menuScreenUtils.getTipArrowTexPath());
        if (menuScreenUtils.getWheelTexPath() != null)
            manager.unload(menuScreenUtils.getWheelTexPath());
    }

    // Loading, getting and unloading methods for level succeed postloader data
    public void loadLevelSucceedPostloaderTexturesToManager() {
        // Public and outside loadGameGraphicsToManager, so the success screen's textures are
        // queued only when needed. They need their own updateManager loop before the get step.
        if (menuScreenUtils.getLppBGlTexPath() != null)
            manager.load(menuScreenUtils.getLppBGlTexPath(), Texture.class);
        if (menuScreenUtils.getLppBGrTexPath() != null)
            manager.load(menuScreenUtils.getLppBGrTexPath(), Texture.class);
        if (menuScreenUtils.getLppAwardTexPath() != null)
            manager.load(menuScreenUtils.getLppAwardTexPath(), Texture.class);
        if (menuScreenUtils.getLppCoinsTexPath() != null)
            manager.load(menuScreenUtils.getLppCoinsTexPath(), Texture.class);
        if (menuScreenUtils.getLppColBtnTexPath() != null)
            manager.load(menuScreenUtils.getLppColBtnTexPath(), Texture.class);
    }

    // - getting graphics level succeed postloader from manager
    public void loadLevelSucceedPostloaderTexturesFromManager() {
        // Run after the update loop that follows loadLevelSucceedPostloaderTexturesToManager; an
        // unfinished file is skipped and later reads return null.
        if (menuScreenUtils.getLppBGlTexPath() != null && manager.isLoaded(menuScreenUtils.getLppBGlTexPath()))
            graphicsMap.put(menuScreenUtils.getLppBGlTexPath(),
                    manager.get(menuScreenUtils.getLppBGlTexPath(), Texture.class));
        if (menuScreenUtils.getLppBGrTexPath() != null && manager.isLoaded(menuScreenUtils.getLppBGrTexPath()))
            graphicsMap.put(menuScreenUtils.getLppBGrTexPath(),
                    manager.get(menuScreenUtils.getLppBGrTexPath(), Texture.class));
        if (menuScreenUtils.getLppAwardTexPath() != null && manager.isLoaded(menuScreenUtils.getLppAwardTexPath()))
            graphicsMap.put(menuScreenUtils.getLppAwardTexPath(),
                    manager.get(menuScreenUtils.getLppAwardTexPath(), Texture.class));
        if (menuScreenUtils.getLppCoinsTexPath() != null && manager.isLoaded(menuScreenUtils.getLppCoinsTexPath()))
            graphicsMap.put(menuScreenUtils.getLppCoinsTexPath(),
                    manager.get(menuScreenUtils.getLppCoinsTexPath(), Texture.class));
        if (menuScreenUtils.getLppColBtnTexPath() != null && manager.isLoaded(menuScreenUtils.getLppColBtnTexPath()))
            graphicsMap.put(menuScreenUtils.getLppColBtnTexPath(),
                    manager.get(menuScreenUtils.getLppColBtnTexPath(), Texture.class));
    }

    // - unloading graphics level succeed postloader from manager
    public void unloadLevelSucceedPostloaderTexturesFromManager() {
        // Each entry is removed from graphicsMap before the manager unloads it. getTexture then
        // returns null for these paths instead of a texture the manager has released.
        if (menuScreenUtils.getLppBGlTexPath() != null) {
            graphicsMap.remove(menuScreenUtils.getLppBGlTexPath());
            manager.unload(menuScreenUtils.getLppBGlTexPath());
        }
        if (menuScreenUtils.getLppBGrTexPath() != null) {
            graphicsMap.remove(menuScreenUtils.getLppBGrTexPath());
            manager.unload(menuScreenUtils.getLppBGrTexPath());
        }
        if (menuScreenUtils.getLppAwardTexPath() != null) {
            graphicsMap.remove(menuScreenUtils.getLppAwardTexPath());
            manager.unload(menuScreenUtils.getLppAwardTexPath());
        }
        if (menuScreenUtils.getLppCoinsTexPath() != null) {
            graphicsMap.remove(menuScreenUtils.getLppCoinsTexPath());
            manager.unload(menuScreenUtils.getLppCoinsTexPath());
        }
        if (menuScreenUtils.getLppColBtnTexPath() != null) {
            graphicsMap.remove(menuScreenUtils.getLppColBtnTexPath());
            manager.unload(menuScreenUtils.getLppColBtnTexPath());
        }
    }

    // Loading, getting and unloading methods for level failed postloader data
    public void loadLevelFailedPostloaderTexturesToManager() {
        // Queued on demand for the failed-level screen. Its buy button getter is the same one the
        // intro popup uses.
        if (menuScreenUtils.getLppunBGlTexPath() != null)
            manager.load(menuScreenUtils.getLppunBGlTexPath(), Texture.class);
        if (menuScreenUtils.getLppunBGrTexPath() != null)
            manager.load(menuScreenUtils.getLppunBGrTexPath(), Texture.class);
        if (menuScreenUtils.getLppunRestartBtnTexPath() != null)
            manager.load(menuScreenUtils.getLppunRestartBtnTexPath(), Texture.class);
        if (menuScreenUtils.getLppunBuyBtnTexPath() != null)
            manager.load(menuScreenUtils.getLppunBuyBtnTexPath(), Texture.class);
        if (menuScreenUtils.getLppunInventoryTexPath() != null)
            manager.load(menuScreenUtils.getLppunInventoryTexPath(), Texture.class);
        if (menuScreenUtils.getLppunParrotFaceTexPath() != null)
            manager.load(menuScreenUtils.getLppunParrotFaceTexPath(), Texture.class);
    }

    // - getting graphics level failed postloader from manager
    public void loadLevelFailedPostloaderTexturesFromManager() {
        // Same guarded copy into graphicsMap as the success postloader, keyed by full path.
        if (menuScreenUtils.getLppunBGlTexPath() != null && manager.isLoaded(menuScreenUtils.getLppunBGlTexPath()))
            graphicsMap.put(menuScreenUtils.getLppunBGlTexPath(),
                    manager.get(menuScreenUtils.getLppunBGlTexPath(), Texture.class));
        if (menuScreenUtils.getLppunBGrTexPath() != null && manager.isLoaded(menuScreenUtils.getLppunBGrTexPath()))
            graphicsMap.put(menuScreenUtils.getLppunBGrTexPath(),
                    manager.get(menuScreenUtils.getLppunBGrTexPath(), Texture.class));
        if (menuScreenUtils.getLppunRestartBtnTexPath() != null
                && manager.isLoaded(menuScreenUtils.getLppunRestartBtnTexPath()))
            graphicsMap.put(menuScreenUtils.getLppunRestartBtnTexPath(),
                    manager.get(menuScreenUtils.getLppunRestartBtnTexPath(), Texture.class));
        if (menuScreenUtils.getLppunBuyBtnTexPath() != null && manager.isLoaded(menuScreenUtils.getLppunBuyBtnTexPath()))
            graphicsMap.put(menuScreenUtils.getLppunBuyBtnTexPath(),
                    manager.get(menuScreenUtils.getLppunBuyBtnTexPath(), Texture.class));
        if (menuScreenUtils.getLppunInventoryTexPath() != null
                && manager.isLoaded(menuScreenUtils.getLppunInventoryTexPath()))
            graphicsMap.put(menuScreenUtils.getLppunInventoryTexPath(),
                    manager.get(menuScreenUtils.getLppunInventoryTexPath(), Texture.class));
        if (menuScreenUtils.getLppunParrotFaceTexPath() != null
                && manager.isLoaded(menuScreenUtils.getLppunParrotFaceTexPath()))
            graphicsMap.put(menuScreenUtils.getLppunParrotFaceTexPath(),
                    manager.get(menuScreenUtils.getLppunParrotFaceTexPath(), Texture.class));
    }

    // - unloading graphics level failed postloader from manager
    public void unloadLevelFailedPostloaderTexturesFromManager() {
        // Removing the buy button key also drops the intro popup's graphicsMap entry when both
        // flows use that path, because they share one key.
        if (menuScreenUtils.getLppunBGlTexPath() != null) {
            graphicsMap.remove(menuScreenUtils.getLppunBGlTexPath());
            manager.unload(menuScreenUtils.getLppunBGlTexPath());
        }
        if (menuScreenUtils.getLppunBGrTexPath() != null) {
            graphicsMap.remove(menuScreenUtils.getLppunBGrTexPath());
            manager.unload(menuScreenUtils.getLppunBGrTexPath());
        }
        if (menuScreenUtils.getLppunRestartBtnTexPath() != null) {
            graphicsMap.remove(menuScreenUtils.getLppunRestartBtnTexPath());
            manager.unload(menuScreenUtils.getLppunRestartBtnTexPath());
        }
        if (menuScreenUtils.getLppunBuyBtnTexPath() != null) {
            graphicsMap.remove(menuScreenUtils.getLppunBuyBtnTexPath());
            manager.unload(menuScreenUtils.getLppunBuyBtnTexPath());
        }
        if (menuScreenUtils.getLppunInventoryTexPath() != null) {
            graphicsMap.remove(menuScreenUtils.getLppunInventoryTexPath());
            manager.unload(menuScreenUtils.getLppunInventoryTexPath());
        }
        if (menuScreenUtils.getLppunParrotFaceTexPath() != null) {
            graphicsMap.remove(menuScreenUtils.getLppunParrotFaceTexPath());
            manager.unload(menuScreenUtils.getLppunParrotFaceTexPath());
        }
    }

    // Loading, getting and unloading methods for game screen data
    private void loadGameScreenTexturesToManager(String[] packsNames, int levelId) {
        // game textures atlases
        for (String pack : packsNames) {
            // Every configured pack is queued for every level; only the bubble atlas depends on
            // levelId.
            manager.load(pack, TextureAtlas.class);
        }
        // The bubble atlas is chosen by level band: below 200 uses index 0, 200 to 299 index 1,
        // 300 to 399 index 2, and 400 or more index 3. levelId 250 picks index 1, and negative ids
        // fall into index 0. The config array must hold an entry for the band reached, or an
        // ArrayIndexOutOfBoundsException follows.
        String[] ballsPacks = ConfigManager.getOriginConfig().getBubbles();
        if (levelId < 200) {
            manager.load(ballsPacks[0], TextureAtlas.class);
        } else if (levelId >= 200 && levelId < 300) {
            manager.load(ballsPacks[1], TextureAtlas.class);
        } else if (levelId >= 300 && levelId < 400) {
            manager.load(ballsPacks[2], TextureAtlas.class);
        } else {
            manager.load(ballsPacks[3], TextureAtlas.class);
        }
    }

    // - getting graphics of gamescreen from manager
    private void loadGameScreenTexturesFromManager(String[] gameScreenTexturesFilenames, int levelId) {
        // game textures atlases
        for (String filename : gameScreenTexturesFilenames) {
            if (manager.isLoaded(filename)) {
                // Atlases are stored under the text after the last slash, so a/b/ui.atlas becomes
                // ui.atlas. A path with no slash gives lastIndexOf -1, so the whole path is kept.
                // Two packs with the same file name in different folders would share one key, and
                // the later put wins.
                String shortFilename = filename.substring(filename.lastIndexOf("/") + 1);
                gameGraphicsMap.put(shortFilename, manager.get(filename, TextureAtlas.class));
            }
        }
        // Uses the same level bands as the queue step, so the atlas looked up is the one queued
        // for this levelId.
        String[] ballsPacks = ConfigManager.getOriginConfig().getBubbles();
        if (levelId < 200) {
            putAtlasIfLoaded(gameGraphicsMap, ballsPacks[0]);
        } else if (levelId >= 200 && levelId < 300) {
            putAtlasIfLoaded(gameGraphicsMap, ballsPacks[1]);
        } else if (levelId >= 300 && levelId < 400) {
            putAtlasIfLoaded(gameGraphicsMap, ballsPacks[2]);
        } else {
            putAtlasIfLoaded(gameGraphicsMap, ballsPacks[3]);
        }
    }

    /**
     * Stores the atlas in gameGraphicsMap under its short file name, or prints the full path when
     * the atlas has not finished loading. In that case the atlas is simply absent from the map.
     */
    private void putAtlasIfLoaded(Map<String, TextureAtlas> textures, String filename) {
        if (manager.isLoaded(filename)) {
            String shortFilename = filename.substring(filename.lastIndexOf("/") + 1);
            gameGraphicsMap.put(shortFilename, manager.get(filename, TextureAtlas.class));
        } else {
            System.out.println("Texture isn't loaded - " + filename);
        }
    }

    /**
     * Guarded by isLoaded, so calling it for an atlas that was never loaded does nothing.
     */
    private void unloadAtlasIfLoaded(String filename) {
        if (manager.isLoaded(filename)) {
            manager.unload(filename);
        }
    }

    // - unloading graphics of gamescreen from manager
    private void unloadGameScreenTexturesFromManager(String[] gameScreenTexturesFilenames, int levelId) {
        // game textures atlases
        for (String filename : gameScreenTexturesFilenames) {
            // Each configured pack is unloaded only if the manager reports it loaded.
            if (manager.isLoaded(filename)) {
                manager.unload(filename);
            }
            // The bubble atlas follows the same bands as loading, so the levelId passed must match
            // the one used when queuing.
            String[] ballsPacks = ConfigManager.getOriginConfig().getBubbles();
            if (levelId < 200) {
                unloadAtlasIfLoaded(ballsPacks[0]);
                removeFromGameResources(ballsPacks[0]);
            } else if (levelId >= 200 && levelId < 300) {
                unloadAtlasIfLoaded(ballsPacks[1]);
                removeFromGameResources(ballsPacks[1]);
            } else if (levelId >= 300 && levelId < 400) {
                unloadAtlasIfLoaded(ballsPacks[2]);
                removeFromGameResources(ballsPacks[2]);
            } else {
                unloadAtlasIfLoaded(ballsPacks[3]);
                removeFromGameResources(ballsPacks[3]);
            }
        }
    }

    private void removeFromGameResources(String filename) {
        // Uses the same short-name rule as putAtlasIfLoaded, so the key removed is the one that
        // was stored.
        String shortFilename = filename.substring(filename.lastIndexOf("/") + 1);
        gameGraphicsMap.remove(shortFilename);
    }

    // - getters
    public Map<String, TextureAtlas> getGameScreenTextures() {
        // Returns the live field rather than a copy, so changes made by later get or unload calls
        // show up for callers. It is null after dispose.
        return gameGraphicsMap;
    }

    /**
     * The system tooltip uses the same null-guarded pattern and is loaded in the first pass with
     * the menu.
     */
    private void loadSystemTexturesToManager() {
        // system tooltip
        if (menuScreenUtils.getSystemTooltipTexPath() != null)
            manager.load(menuScreenUtils.getSystemTooltipTexPath(), Texture.class);
    }

    private void loadSystemTexturesFromManager() {
        // system tooltip
        if (menuScreenUtils.getSystemTooltipTexPath() != null
                && manager.isLoaded(menuScreenUtils.getSystemTooltipTexPath()))
            graphicsMap.put(menuScreenUtils.getSystemTooltipTexPath(),
                    manager.get(menuScreenUtils.getSystemTooltipTexPath(), Texture.class));
    }

    private void unloadSystemTexturesFromManager() {
        // system textures
        if (menuScreenUtils.getSystemTooltipTexPath() != null)
            manager.unload(menuScreenUtils.getSystemTooltipTexPath());
    }

    // getter for rand object;
    public Random getRandom() {
        // Shared instance, so all callers draw from one sequence.
        return rand;
    }

    // creating main menu fonts
    private void createMainMenuFonts() {
        // Hobo Std
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("data/font/hobostd.ttf"));
        // Main menu font
        if (!fontMap.containsKey("data/font/hobostd.ttf" + menuScreenUtils.getMainMenuFontSize())) {
            // Font keys are the font file path plus the size. If two configured sizes are equal,
            // for example main menu and panel both 24, the later check finds the key and the
            // existing font is shared instead of a second one being generated.
            FreeTypeFontGenerator.FreeTypeBitmapFontData fontData = generator.generateData(
                    menuScreenUtils.getMainMenuFontSize(), "1234567890:/.$∞+=BonusX", false);
            fontMap.put("data/font/hobostd.ttf" + menuScreenUtils.getMainMenuFontSize(),
                    new BitmapFont(fontData, fontData.getTextureRegion(), false));
        }
        // Area star panel font
        if (!fontMap.containsKey("data/font/hobostd.ttf" + menuScreenUtils.getAreaStarPanelFontSize())) {
            // The digits-and-symbols string limits these fonts to those glyphs, so they suit
            // counters and prices. Letters outside it, apart from those in the word Bonus and X,
            // cannot be drawn with them.
            FreeTypeFontGenerator.FreeTypeBitmapFontData fontData = generator.generateData(
                    menuScreenUtils.getAreaStarPanelFontSize(), "1234567890:/.$∞+=BonusX", false);
            fontMap.put("data/font/hobostd.ttf" + menuScreenUtils.getAreaStarPanelFontSize(),
                    new BitmapFont(fontData, fontData.getTextureRegion(), false));
        }
        // MENU INFO PANEL FONT
        if (!fontMap.containsKey("data/font/hobostd.ttf" + menuScreenUtils.getPanelFontSize())) {
            FreeTypeFontGenerator.FreeTypeBitmapFontData fontData = generator.generateData(
                    menuScreenUtils.getPanelFontSize(), "1234567890:/.$∞+=BonusX", false);
            fontMap.put("data/font/hobostd.ttf" + menuScreenUtils.getPanelFontSize(),
                    new BitmapFont(fontData, fontData.getTextureRegion(), false));
        }
        // UI TIME FONT
        if (!fontMap.containsKey("data/font/hobostd.ttf" + menuScreenUtils.getTimeFontSize())) {
            FreeTypeFontGenerator.FreeTypeBitmapFontData fontData = generator.generateData(
                    menuScreenUtils.getTimeFontSize(), "1234567890:/.$∞+=BonusX", false);
            fontMap.put("data/font/hobostd.ttf" + menuScreenUtils.getTimeFontSize(),
                    new BitmapFont(fontData, fontData.getTextureRegion(), false));
        }
        // The generator is only needed while generating, so it is disposed once its fonts exist.
        // The BitmapFonts keep their own texture regions.
        generator.dispose();

        // Myriad_Pro_Regular
        FreeTypeFontGenerator generator1 = new FreeTypeFontGenerator(Gdx.files.internal("data/font/myriadproregular.ttf"));
        // TOOLTIP FONT
        if (!fontMap.containsKey("data/font/myriadproregular.ttf" + menuScreenUtils.getTooltipFontSize())) {
            // Text fonts get the locale alphabet from menuLocaleUtils, so they can draw the menu
            // language's characters.
            FreeTypeFontGenerator.FreeTypeBitmapFontData fontData = generator1.generateData(
                    menuScreenUtils.getTooltipFontSize(), menuLocaleUtils.getCharsAlpabet(), false);
            fontMap.put("data/font/myriadproregular.ttf" + menuScreenUtils.getTooltipFontSize(),
                    new BitmapFont(fontData, fontData.getTextureRegion(), false));
        }
        generator1.dispose();
    }

    // level preloader fonts method
    private void createLevelPreloaderFonts() {
        // pirateFontPath is both the file that is read and the key prefix, so getFont callers must
        // pass that same constant to find these fonts.
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(StringUtils.pirateFontPath));
        // Scrolls title font
        if (!fontMap.containsKey(
                StringUtils.pirateFontPath + menuScreenUtils.getLpScrollsTitleFontSize())) {
            FreeTypeFontGenerator.FreeTypeBitmapFontData fontData = generator.generateData(
                    menuScreenUtils.getLpScrollsTitleFontSize(), menuLocaleUtils.getCharsAlpabet(), false);
            fontMap.put(StringUtils.pirateFontPath + menuScreenUtils.getLpScrollsTitleFontSize(),
                    new BitmapFont(fontData, fontData.getTextureRegion(), false));
        }
        // Main popup font
        if (!fontMap.containsKey(
                StringUtils.pirateFontPath + menuScreenUtils.getLpMainFontSize())) {
            FreeTypeFontGenerator.FreeTypeBitmapFontData fontData = generator.generateData(
                    menuScreenUtils.getLpMainFontSize(), menuLocaleUtils.getCharsAlpabet(), false);
            fontMap.put(StringUtils.pirateFontPath + menuScreenUtils.getLpMainFontSize(),
                    new BitmapFont(fontData, fontData.getTextureRegion(), false));
        }
        // Play button font
        if (!fontMap.containsKey(
                StringUtils.pirateFontPath + menuScreenUtils.getLpPlayFontSize())) {
            FreeTypeFontGenerator.FreeTypeBitmapFontData fontData = generator.generateData(
                    menuScreenUtils.getLpPlayFontSize(), menuLocaleUtils.getCharsAlpabet(), false);
            fontMap.put(StringUtils.pirateFontPath + menuScreenUtils.getLpPlayFontSize(),
                    new BitmapFont(fontData, fontData.getTextureRegion(), false));
        }
        // Buy button font
        if (!fontMap.containsKey(
                StringUtils.pirateFontPath + menuScreenUtils.getLpBuyFontSize())) {
            FreeTypeFontGenerator.FreeTypeBitmapFontData fontData = generator.generateData(
                    menuScreenUtils.getLpBuyFontSize(), menuLocaleUtils.getCharsAlpabet(), false);
            fontMap.put(StringUtils.pirateFontPath + menuScreenUtils.getLpBuyFontSize(),
                    new BitmapFont(fontData, fontData.getTextureRegion(), false));
        }
        generator.dispose();
        // A second generator is opened for the hobostd file, because each generator reads exactly
        // one font file.
        FreeTypeFontGenerator generator1 = new FreeTypeFontGenerator(Gdx.files.internal("data/font/hobostd.ttf"));
        // SCORE COUNTER FONT
        if (!fontMap.containsKey("data/font/hobostd.ttf" + menuScreenUtils.getLpScoreFontSize())) {
            FreeTypeFontGenerator.FreeTypeBitmapFontData fontData = generator1.generateData(
                    menuScreenUtils.getLpScoreFontSize(), "1234567890:/.$∞+=BonusX", false);
            fontMap.put("data/font/hobostd.ttf" + menuScreenUtils.getLpScoreFontSize(),
                    new BitmapFont(fontData, fontData.getTextureRegion(), false));
        }
        // PRICE FONT
        if (!fontMap.containsKey("data/font/hobostd.ttf" + menuScreenUtils.getLpPriceFontSize())) {
            FreeTypeFontGenerator.FreeTypeBitmapFontData fontData = generator1.generateData(
                    menuScreenUtils.getLpPriceFontSize(), "1234567890:/.$∞+=BonusX", false);
            fontMap.put("data/font/hobostd.ttf" + menuScreenUtils.getLpPriceFontSize(),
                    new BitmapFont(fontData, fontData.getTextureRegion(), false));
        }
        generator1.dispose();
    }

    // level succeed / failed screen...
    private void createLevelPostloaderFonts() {
        // The hint font serves both the success and failure screens and is built once here, even
        // though those screens' textures are loaded only on demand.
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("data/font/myriadproregular.ttf"));
        // Hint font
        if (!fontMap.containsKey("data/font/myriadproregular.ttf" + menuScreenUtils.getHintFontSize())) {
            FreeTypeFontGenerator.FreeTypeBitmapFontData fontData = generator.generateData(
                    menuScreenUtils.getHintFontSize(), menuLocaleUtils.getCharsAlpabet(), false);
            fontMap.put("data/font/myriadproregular.ttf" + menuScreenUtils.getHintFontSize(),
                    new BitmapFont(fontData, fontData.getTextureRegion(), false));
        }
        generator.dispose();
    }

    // shop and collections fonts
    private void createShopAndCollectionsFonts() {
        // Seven pirate-font sizes are built here. The dedup check means sizes already made by the
        // preloader step are reused rather than generated again.
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(StringUtils.pirateFontPath));
        // CollectionScreen big font
        if (!fontMap.containsKey(
                StringUtils.pirateFontPath + menuScreenUtils.getCollectionBigFontSize())) {
            FreeTypeFontGenerator.FreeTypeBitmapFontData fontData = generator.generateData(
                    menuScreenUtils.getCollectionBigFontSize(), menuLocaleUtils.getCharsAlpabet(), false);
            fontMap.put(StringUtils.pirateFontPath + menuScreenUtils.getCollectionBigFontSize(),
                    new BitmapFont(fontData, fontData.getTextureRegion(), false));
        }
        // CollectionScreen medium font
        if (!fontMap.containsKey(
                StringUtils.pirateFontPath + menuScreenUtils.getCollectionMediumFontSize())) {
            FreeTypeFontGenerator.FreeTypeBitmapFontData fontData = generator.generateData(
                    menuScreenUtils.getCollectionMediumFontSize(), menuLocaleUtils.getCharsAlpabet(), false);
            fontMap.put(StringUtils.pirateFontPath + menuScreenUtils.getCollectionMediumFontSize(),
                    new BitmapFont(fontData, fontData.getTextureRegion(), false));
        }
        // CollectionScreen small font
        if (!fontMap.containsKey(
                StringUtils.pirateFontPath + menuScreenUtils.getCollectionSmallFontSize())) {
            FreeTypeFontGenerator.FreeTypeBitmapFontData fontData = generator.generateData(
                    menuScreenUtils.getCollectionSmallFontSize(), menuLocaleUtils.getCharsAlpabet(), false);
            fontMap.put(StringUtils.pirateFontPath + menuScreenUtils.getCollectionSmallFontSize(),
                    new BitmapFont(fontData, fontData.getTextureRegion(), false));
        }
        // Buying lives modal title font
        if (!fontMap.containsKey(
                StringUtils.pirateFontPath + menuScreenUtils.getBuyingLivesTitleFontSize())) {
            FreeTypeFontGenerator.FreeTypeBitmapFontData fontData = generator.generateData(
                    menuScreenUtils.getBuyingLivesTitleFontSize(), menuLocaleUtils.getCharsAlpabet(), false);
            fontMap.put(StringUtils.pirateFontPath + menuScreenUtils.getBuyingLivesTitleFontSize(),
                    new BitmapFont(fontData, fontData.getTextureRegion(), false));
        }
        // Bonuses buttons font
        if (!fontMap.containsKey(
                StringUtils.pirateFontPath + menuScreenUtils.getBonusesButtonsFontSize())) {
            FreeTypeFontGenerator.FreeTypeBitmapFontData fontData = generator.generateData(
                    menuScreenUtils.getBonusesButtonsFontSize(), menuLocaleUtils.getCharsAlpabet(), false);
            fontMap.put(StringUtils.pirateFontPath + menuScreenUtils.getBonusesButtonsFontSize(),
                    new BitmapFont(fontData, fontData.getTextureRegion(), false));
        }
        // Buying coins button font
        if (!fontMap.containsKey(
                StringUtils.pirateFontPath + menuScreenUtils.getBuyingCoinsButtonFontSize())) {
            FreeTypeFontGenerator.FreeTypeBitmapFontData fontData = generator.generateData(
                    menuScreenUtils.getBuyingCoinsButtonFontSize(), menuLocaleUtils.getCharsAlpabet(), false);
            fontMap.put(StringUtils.pirateFontPath + menuScreenUtils.getBuyingCoinsButtonFontSize(),
                    new BitmapFont(fontData, fontData.getTextureRegion(), false));
        }
        // CollectionScreen modal popup font
        if (!fontMap.containsKey(
                StringUtils.pirateFontPath + menuScreenUtils.getCollectionPopupMediumFontSize())) {
            FreeTypeFontGenerator.FreeTypeBitmapFontData fontData = generator.generateData(
                    menuScreenUtils.getCollectionPopupMediumFontSize(), menuLocaleUtils.getCharsAlpabet(),
                    false);
            fontMap.put(
                    StringUtils.pirateFontPath + menuScreenUtils.getCollectionPopupMediumFontSize(),
                    new BitmapFont(fontData, fontData.getTextureRegion(), false));
        }
        // Disposed before the myriadproregular generator is opened, so only one FreeType face is
        // open at a time.
        generator.dispose();
        FreeTypeFontGenerator generator1 = new FreeTypeFontGenerator(Gdx.files.internal("data/font/myriadproregular.ttf"));
        // ShopScreen font
        if (!fontMap.containsKey("data/font/myriadproregular.ttf" + menuScreenUtils.getShopFontSize())) {
            FreeTypeFontGenerator.FreeTypeBitmapFontData fontData = generator1.generateData(
                    menuScreenUtils.getShopFontSize(), menuLocaleUtils.getCharsAlpabet(), false);
            fontMap.put("data/font/myriadproregular.ttf" + menuScreenUtils.getShopFontSize(),
                    new BitmapFont(fontData, fontData.getTextureRegion(), false));
        }
        generator1.dispose();
    }

    private void createPopupsFonts() {
        // Price digits reuse the numeric character set, so the price popup font cannot draw
        // letters beyond those in that string.
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("data/font/hobostd.ttf"));
        // PriceCounterPopup font
        if (!fontMap.containsKey("data/font/hobostd.ttf" + menuScreenUtils.getPriceFontSize())) {
            FreeTypeFontGenerator.FreeTypeBitmapFontData fontData = generator.generateData(
                    menuScreenUtils.getPriceFontSize(), "1234567890:/.$∞+=BonusX", false);
            fontMap.put("data/font/hobostd.ttf" + menuScreenUtils.getPriceFontSize(),
                    new BitmapFont(fontData, fontData.getTextureRegion(), false));
        }
        generator.dispose();
        // The three popup text fonts draw from the locale alphabet and share one generator, which
        // is disposed after the last of them.
        FreeTypeFontGenerator generator1 = new FreeTypeFontGenerator(Gdx.files.internal("data/font/myriadproregular.ttf"));
        // Buying lives heart counter font
        if (!fontMap.containsKey(
                "data/font/myriadproregular.ttf" + menuScreenUtils.getBuyingLivesHeartFontSize())) {
            FreeTypeFontGenerator.FreeTypeBitmapFontData fontData = generator1.generateData(
                    menuScreenUtils.getBuyingLivesHeartFontSize(), menuLocaleUtils.getCharsAlpabet(), false);
            fontMap.put(
                    "data/font/myriadproregular.ttf" + menuScreenUtils.getBuyingLivesHeartFontSize(),
                    new BitmapFont(fontData, fontData.getTextureRegion(), false));
        }
        // Buying bonuses text font
        if (!fontMap.containsKey(
                "data/font/myriadproregular.ttf" + menuScreenUtils.getBonusesTextFontSize())) {
            FreeTypeFontGenerator.FreeTypeBitmapFontData fontData = generator1.generateData(
                    menuScreenUtils.getBonusesTextFontSize(), menuLocaleUtils.getCharsAlpabet(), false);
            fontMap.put("data/font/myriadproregular.ttf" + menuScreenUtils.getBonusesTextFontSize(),
                    new BitmapFont(fontData, fontData.getTextureRegion(), false));
        }
        // Settings toggle button section font
        if (!fontMap.containsKey(
                "data/font/myriadproregular.ttf" + menuScreenUtils.getSettingsToggleFontSize())) {
            FreeTypeFontGenerator.FreeTypeBitmapFontData fontData = generator1.generateData(
                    menuScreenUtils.getSettingsToggleFontSize(), menuLocaleUtils.getCharsAlpabet(), false);
            fontMap.put("data/font/myriadproregular.ttf" + menuScreenUtils.getSettingsToggleFontSize(),
                    new BitmapFont(fontData, fontData.getTextureRegion(), false));
        }
        generator1.dispose();
    }

    // game screen fonts creation
    // fonts are in hash map and generated globally for screens
    // so! just put new reference into gameScreenFonts map
    private void createGameScreenFonts() {
        // get fonts sizes configs
        GameLevelConfig.FontConfig config = ConfigManager.getOriginConfig().getFontConfig();
        // Sizes come from the game level config instead of menuScreenUtils, but the keys in
        // fontMap use the same path-plus-size format, which is what lets a matching size be
        // reused.
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("data/font/hobostd.ttf"));
        // - FONT_BALLS_REMAINING
        if (!fontMap.containsKey("data/font/hobostd.ttf" + config.getBallsRemainingTextSize())) {
            FreeTypeFontGenerator.FreeTypeBitmapFontData fontData = generator.generateData(
                    config.getBallsRemainingTextSize(), "1234567890:/.$∞+=BonusX", false);
            // Generated only when fontMap has no font of this size. The new font goes into
            // gameScreenFonts alone, not into fontMap, so getFont will not find it.
            gameScreenFonts.put(GameScreenFonts.FONT_BALLS_REMAINING,
                    new BitmapFont(fontData, fontData.getTextureRegion(), false));
        } else {
            // Otherwise the BitmapFont object already in fontMap is reused, so both maps point at
            // the same font.
            gameScreenFonts.put(GameScreenFonts.FONT_BALLS_REMAINING,
                    fontMap.get("data/font/hobostd.ttf" + config.getBallsRemainingTextSize()));
        }
        // - AMULET_COUNTER
        if (!fontMap.containsKey("data/font/hobostd.ttf" + config.getAmuletCounterTextSize())) {
            FreeTypeFontGenerator.FreeTypeBitmapFontData fontData = generator.generateData(
                    config.getAmuletCounterTextSize(), "1234567890:/.$∞+=BonusX", false);
            gameScreenFonts.put(GameScreenFonts.AMULET_COUNTER,
                    new BitmapFont(fontData, fontData.getTextureRegion(), false));
        } else {
            gameScreenFonts.put(GameScreenFonts.AMULET_COUNTER,
                    fontMap.get("data/font/hobostd.ttf" + config.getAmuletCounterTextSize()));
        }
        generator.dispose();
        // The buy-bubbles label needs letters, so it uses the pirate font with the locale alphabet
        // rather than the numeric set.
        FreeTypeFontGenerator generator1 = new FreeTypeFontGenerator(Gdx.files.internal(StringUtils.pirateFontPath));
        // - BUY_BUBBLES_LABEL
        if (!fontMap.containsKey(
                StringUtils.pirateFontPath + config.getBuyBubblesTextSize())) {
            FreeTypeFontGenerator.FreeTypeBitmapFontData fontData = generator1.generateData(
                    config.getBuyBubblesTextSize(), menuLocaleUtils.getCharsAlpabet(), false);
            gameScreenFonts.put(GameScreenFonts.BUY_BUBBLES_LABEL,
                    new BitmapFont(fontData, fontData.getTextureRegion(), false));
        } else {
            gameScreenFonts.put(GameScreenFonts.BUY_BUBBLES_LABEL,
                    fontMap.get(StringUtils.pirateFontPath + config.getBuyBubblesTextSize()));
        }
        generator1.dispose();
    }

    // key !important - fontPath+size! so, data/font/hobostd.ttf16
    public BitmapFont getFont(String fontPath, int size) {
        // Returns null after dispose or when no font with that path and size was generated. Fonts
        // made only for the game screen are not found here; use getGameScreenFonts for those.
        return fontMap != null && fontMap.containsKey(fontPath + size) ? fontMap.get(fontPath + size) : null;
    }

    // get generated fonts for game screen
    public Map<GameScreenFonts, BitmapFont> getGameScreenFonts() {
        // Live map that holds FONT_BALLS_REMAINING, AMULET_COUNTER and BUY_BUBBLES_LABEL once
        // createGameScreenFonts has run. It is null after dispose.
        return gameScreenFonts;
    }

    // loading and getting methods of atlasses stuff
    public void loadTextureAtlas(String mapPath) {
        // Atlases queued here are not put into gameGraphicsMap. getTextureAtlas reads them
        // straight from the manager after the update loop.
        manager.load(mapPath, TextureAtlas.class);
    }

    public TextureAtlas getTextureAtlas(String path) {
        // Returns null until the atlas has finished loading, so callers can poll it instead of
        // checking isLoaded first.
        return manager.isLoaded(path) ? manager.get(path, TextureAtlas.class) : null;
    }

    public void unloadTextureAtlas(String mapPath) {
        // Guarded so that unloading a path that is not loaded is a no-op.
        if (manager.isLoaded(mapPath)) {
            manager.unload(mapPath);
        }
    }

    // some music stuff
    public void loadMapMusicContentToManager() {
        // Map sounds are those flagged isInMap; map music is every track not flagged isInGame. An
        // exception stops the remaining entries from being queued, but it is swallowed and loading
        // continues with whatever was already queued.
        try {
            for (Sounds sound : Sounds.values()) {
                if (sound.isInMap())
                    manager.load(sound.getFilename(), Sound.class);
            }
            for (Musics music : Musics.values()) {
                if (music.isInGame() == false)
                    manager.load(music.getFilename(), Music.class);
            }
        } catch (Exception e) {
            // loading errors are ignored
        }
    }

    // run for map season
    public void getMapMusicContentFromManager() {
        // Fresh maps are built on each call and handed to a new SoundManager, which replaces the
        // field.
        Map<Sounds, Sound> sounds = new HashMap<Sounds, Sound>();
        Map<Musics, Music> musics = new HashMap<Musics, Music>();
        try {
            for (Sounds sound : Sounds.values()) {
                if (sound.isInMap()) {
                    // manager.get throws for a file that is not loaded. The catch below then ends
                    // both loops, and the SoundManager receives whatever entries were collected up
                    // to that point.
                    sounds.put(sound, manager.get(sound.getFilename(), Sound.class));
                }
            }
            for (Musics music : Musics.values()) {
                if (music.isInGame() == false) {
                    musics.put(music, manager.get(music.getFilename(), Music.class));
                }
            }
        } catch (Exception e) {

        }
        // Built even when the maps are empty, so getSoundManager is non-null after this call.
        soundManager = new SoundManager(sounds, musics);
    }

    // run at the begining of game
    public void loadGameMusicContentToManager() {
        // Game audio uses isInGame for both sounds and music; for music this is the complement of
        // the map selection. It is not called from loadGameGraphicsToManager, so the caller must
        // queue it and poll updateManager separately.
        for (Sounds sound : Sounds.values()) {
            if (sound.isInGame())
                manager.load(sound.getFilename(), Sound.class);
        }
        for (Musics music : Musics.values()) {
            if (music.isInGame())
                manager.load(music.getFilename(), Music.class);
        }
    }

    // run at the end of loading
    public void getGameMusicContentFromManager() {
        Map<Sounds, Sound> sounds = new HashMap<Sounds, Sound>();
        Map<Musics, Music> musics = new HashMap<Musics, Music>();

        for (Sounds sound : Sounds.values()) {
            // Each entry is checked with isLoaded, so a missing file is skipped and the remaining
            // files are still collected.
            if (sound.isInGame() && manager.isLoaded(sound.getFilename())) {
                sounds.put(sound, manager.get(sound.getFilename(), Sound.class));

            }
        }
        for (Musics music : Musics.values()) {
            if (music.isInGame() && manager.isLoaded(music.getFilename())) {
                musics.put(music, manager.get(music.getFilename(), Music.class));
            }
        }

        // Replaces soundManager, so after this getSoundManager returns a manager that holds only
        // game audio.
        soundManager = new SoundManager(sounds, musics);
    }

    public void unloadMapMusicContent() {
        // Uses the same selection rules as loadMapMusicContentToManager, with isLoaded checks, so
        // files that were never loaded are skipped.
        for (Sounds sound : Sounds.values()) {
            if (sound.isInMap() && manager.isLoaded(sound.getFilename())) {
                manager.unload(sound.getFilename());
            }
        }
        for (Musics music : Musics.values()) {
            if (!music.isInGame() && manager.isLoaded(music.getFilename())) {
                manager.unload(music.getFilename());
            }
        }
    }

    public void unloadGameMusicContent() {
        // Mirrors loadGameMusicContentToManager, guarded by isLoaded.
        for (Sounds sound : Sounds.values()) {
            if (sound.isInGame() && manager.isLoaded(sound.getFilename())) {
                manager.unload(sound.getFilename());
            }
        }
        for (Musics music : Musics.values()) {
            if (music.isInGame() && manager.isLoaded(music.getFilename())) {
                manager.unload(music.getFilename());
            }
        }
    }

    // getter for soundManager object
    public SoundManager getSoundManager() {
        // Null until one of the *MusicContentFromManager methods has run, and null again after
        // dispose.
        return soundManager;
    }

    // add stuff for tweeens

    // TWEEN MANAGER registers accessors methods
    private void createTweenManager() {
        // register accessors
        Tween.registerAccessor(Image.class, new ImageAccessor());
        // Accessors are registered on the static Tween registry, so they apply to every
        // TweenManager in the app, not only the one created below. Each class gets its own
        // accessor type, and tweens on classes not registered here, or their subclasses without
        // their own entry, depend on how Tween resolves them.
        Tween.registerAccessor(Background1Image.class, new Background1ImageAccessor());
        Tween.registerAccessor(MapCamera.class, new MapCameraAccessor());
        Tween.registerAccessor(Cloud.class, new CloudAccessor());
        Tween.registerAccessor(Ship.class, new ShipAccessor());
        Tween.registerAccessor(SettingsPanel.class, new PanelAnimationAccessor());
        Tween.registerAccessor(AmuletsPanel.class, new AmuletPanelAnimationAccessor());
        Tween.registerAccessor(Sprite.class, new SpriteAnimationAccessor());
        Tween.registerAccessor(BuyBubblesButton.class, new BuyBubblesPanelAccessor());
        // Setting the waypoint limit is also global. Tweens with more than 100 waypoints exceed
        // it.
        Tween.registerAccessor(Bubble.class, new BubbleAnimationAccessor());
        // waypoints limit
        Tween.setWaypointsLimit(100);
        // create tween manager
        tweenManager = new TweenManager();
    }

    // getter
    public TweenManager getTweenManager() {
        // Null before loadGameGraphicsToManager and after dispose. Tweens advance only when the
        // caller updates this manager each frame.
        return tweenManager;
    }

    // get manager
    public AssetManager getManager() {
        // Exposes the shared manager so screens can queue their own assets. Those assets then rely
        // on this loader's updateManager polling and on dispose to release the manager.
        return manager;
    }
}
