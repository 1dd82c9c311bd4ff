/*
 * Runs one bubble-shooter level from loading to exit. The constructor reads the level map and
 * builds the matrix, cassette, sight, barrels, crabs and panels. It then opens the level with a
 * controls tutorial, an amulet offer or the start animation. Each frame, update steps physics and
 * tweens in fixed slices, moves bubbles that fell into barrels into the score, drives the
 * game-over sequence and finishes any asset loading a progress popup is waiting on; present draws
 * the scene in several batch passes. Game entities report back through the listener interfaces,
 * and the screen swaps the Gdx input processor as panels, popups and animations take over. The
 * game-over code chooses the closing sound, the postloader screen and the reason that is logged.
 */
package com.jaltatec.bubblepiratequest.screen;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Pool;
import com.jaltatec.bubblepiratequest.game.ahievements.AchievementManager;
import com.jaltatec.bubblepiratequest.game.config.ConfigManager;
import com.jaltatec.bubblepiratequest.game.config.GameLevelConfig;
import com.jaltatec.bubblepiratequest.game.config.LevelConfig;
import com.jaltatec.bubblepiratequest.game.config.LevelConfigParser;
import com.jaltatec.bubblepiratequest.game.config.LevelSettings;
import com.jaltatec.bubblepiratequest.game.config.TextureProcessor;
import com.jaltatec.bubblepiratequest.game.controls.Buttons;
import com.jaltatec.bubblepiratequest.game.controls.ButtonsController;
import com.jaltatec.bubblepiratequest.game.controls.BuyBubblesButton;
import com.jaltatec.bubblepiratequest.game.controls.BuyListener;
import com.jaltatec.bubblepiratequest.game.controls.IButtonClickListener;
import com.jaltatec.bubblepiratequest.game.controls.PanelsController;
import com.jaltatec.bubblepiratequest.game.entities.AdvancedMatrixGrid;
import com.jaltatec.bubblepiratequest.game.entities.AdvancedSight;
import com.jaltatec.bubblepiratequest.game.entities.AmuletType;
import com.jaltatec.bubblepiratequest.game.entities.BackgroundDrawer;
import com.jaltatec.bubblepiratequest.game.entities.BackgroundHelper;
import com.jaltatec.bubblepiratequest.game.entities.Barrels;
import com.jaltatec.bubblepiratequest.game.entities.Bubble;
import com.jaltatec.bubblepiratequest.game.entities.BubbleEventsListener;
import com.jaltatec.bubblepiratequest.game.entities.BubbleType;
import com.jaltatec.bubblepiratequest.game.entities.BubblesMatrix;
import com.jaltatec.bubblepiratequest.game.entities.Cannon;
import com.jaltatec.bubblepiratequest.game.entities.Crab;
import com.jaltatec.bubblepiratequest.game.entities.CrabManager;
import com.jaltatec.bubblepiratequest.game.entities.FlyingBall;
import com.jaltatec.bubblepiratequest.game.entities.IAmuletsListener;
import com.jaltatec.bubblepiratequest.game.entities.IAmuletsSetChangedListener;
import com.jaltatec.bubblepiratequest.game.entities.IGameEventsListener;
import com.jaltatec.bubblepiratequest.game.entities.IPointsCounter;
import com.jaltatec.bubblepiratequest.game.entities.LevelBubbleGenerator;
import com.jaltatec.bubblepiratequest.game.entities.OilDrop;
import com.jaltatec.bubblepiratequest.game.entities.PointsDrawer;
import com.jaltatec.bubblepiratequest.game.entities.SettingsChangedObserver;
import com.jaltatec.bubblepiratequest.game.entities.ShotCassete;
import com.jaltatec.bubblepiratequest.game.entities.StageBorder;
import com.jaltatec.bubblepiratequest.game.graphics.GameScreenFonts;
import com.jaltatec.bubblepiratequest.game.graphics.ScreenEffectsDrawer;
import com.jaltatec.bubblepiratequest.game.graphics.animation.Animator;
import com.jaltatec.bubblepiratequest.game.physics.Box2DManager;
import com.jaltatec.bubblepiratequest.game.physics.PhysicsHelper;
import com.jaltatec.bubblepiratequest.game.physics.WorldConverter;
import com.jaltatec.bubblepiratequest.game.sound.GameScreenSoundPlayer;
import com.jaltatec.bubblepiratequest.game.tutorial.TutorialList;
import com.jaltatec.bubblepiratequest.game.tutorial.TutorialManager;
import com.jaltatec.bubblepiratequest.interfaces.IAvailableAmuletActions;
import com.jaltatec.bubblepiratequest.interfaces.ILevelExitConfirmActions;
import com.jaltatec.bubblepiratequest.popup.BasePopup;
import com.jaltatec.bubblepiratequest.popup.BuyingCoinsPopup;
import com.jaltatec.bubblepiratequest.popup.InfoPopup;
import com.jaltatec.bubblepiratequest.popup.ProgressPopup;
import com.jaltatec.bubblepiratequest.settings.SettingsData;
import com.jaltatec.bubblepiratequest.settings.SettingsView;
import com.jaltatec.bubblepiratequest.start.BPQGame;
import com.jaltatec.bubblepiratequest.start.BPQGameLoader;
import com.jaltatec.bubblepiratequest.utils.Chest;
import com.jaltatec.bubblepiratequest.utils.GameScreenObjectsTexturesMap;
import com.jaltatec.bubblepiratequest.utils.GameScreenStringUtils;
import com.jaltatec.bubblepiratequest.utils.InventoryUtils;
import com.jaltatec.bubblepiratequest.utils.VectorPool;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Random;

import org.lwjgl.util.Point;

public class GameScreen extends Screen implements FlyingBall.BubbleMovingEndListener, IGameEventsListener,
        IPointsCounter, IButtonClickListener, IAmuletsListener, SettingsView.SettingsChangedListener,
        BuyListener, IAvailableAmuletActions, BubblesMatrix.IObservationListener, BasePopup.IPopupIsClosedListener,
        BubbleEventsListener, ILevelExitConfirmActions {
    /**
     * Largest slice of frame time that complicatedWorldUpdate hands to physics and tweens in one
     * step.
     */
    private static final float FIXED_TIMESTEP = 0.03f;
    /**
     * A remainder below this size is merged into the current step instead of becoming a separate
     * short step.
     */
    private static final float MINIMUM_TIMESTEP = 0.02f;

    /**
     * Game-over codes, stored in gameOverCode. Only GAME_OVER_BALLS_CLEARED leads to the success
     * postloader, the success textures and the win sound; every other code,
     * GAME_OVER_BALLS_CLEARED_NO_STARS included, takes the failure path.
     */
    public static final int GAME_OVER_SELF_EXIT = 106;
    /** Matrix cleared and at least one star earned */
    public static final int GAME_OVER_BALLS_CLEARED = 103;
    /** Matrix cleared without earning a star */
    public static final int GAME_OVER_BALLS_CLEARED_NO_STARS = 105;
    public static final int GAME_OVER_BOMB_BANGS =  102;
    public static final int GAME_OVER_SKULL_ACTIVATED =  104;
    public static final int GAME_OVER_CASSETE_EMPTY =  101;

    public static Pool<Point> positionsPool;
    /**
     * Price of each purchase of extra bubbles, indexed by extraBubblesBuy. The first purchase
     * costs 1500 and the second 2000; from the fourth purchase on, the last entry, 5000, is
     * charged every time.
     */
    private final int[] extraBubblesPrice = {1500, 2000, 3500, 5000};
    /**
     * A level whose type equals SECRET_LEVEL_TYPE has its id shifted up by SECRET_LEVEL_ID_OFFSET
     * before the map file name is built, so secret level 5 reads map133.txt.
     */
    private final int SECRET_LEVEL_TYPE = 1;
    private final int SECRET_LEVEL_ID_OFFSET = 128;

    /**
     * Static pool shared by every touch handler. Each handler takes its Vector2 instances from
     * this pool and stores them back on every branch.
     */
    public static final VectorPool vectorPool = new VectorPool(5000);
    /**
     * Seeded from the clock at class load; checkIsAmuletForTest uses it to decide whether an
     * already tested amulet is offered again.
     */
    public static final Random random = new Random(System.currentTimeMillis());

    /**
     * One-shot guards, so the bomb, inactive-bomb and eye tutorial triggers each fire at most once
     * per level.
     */
    private boolean eyeDestroyedTriggerActivated;
    private boolean inactiveBombFallTriggerActivated;
    private boolean bombFiresTriggerActivated;
    /**
     * Crabs removed by the latest missed shot, kept so getRemovedCrabs can return them.
     */
    private List<Crab> removedCrabs;
    /**
     * Camera in world units, sized WORLD_WIDTH by WORLD_HEIGHT; game objects, panels and the
     * overlay are drawn through it.
     */
    private OrthographicCamera camera;
    /**
     * Camera with pixel coordinates system.
     */
    private OrthographicCamera fontsCamera;
    private SpriteBatch batch;

    /**
     * Draws the borders around the game area.
     */
    private ShapeRenderer shapeRenderer;

    private Stage stage;
    private Map<String, TextureRegion> textures;
    /**
     * Scrolls available in the level.
     */
    private List<InventoryUtils.ScrollTypes> scrolls;
    /**
     * Amulets available in the level.
     */
    private List<InventoryUtils.amuletTypes> amulets;
    /**
     * Collection of level chests.
     */
    private List<Chest> chests;
    private List<IAmuletsSetChangedListener> amuletsConsumers;

    private LevelSettings levelSettings;

    private BubblesMatrix matrix;
    private StageBorder borders;
    private ButtonsController buttonsController;
    private FlyingBall flyingBall;
    private ShotCassete shotCassete;
    private AdvancedSight sight;
    private CrabManager crabManager;
    private BackgroundDrawer backgroundDrawer;
    private ScreenEffectsDrawer screenEffectsDrawer;
    private AdvancedMatrixGrid.GridPosition strikedBubblePosition;
    private AdvancedMatrixGrid.GridPosition ballStickPosition;
    /**
     * Last converted touch positions. They point at pooled vectors that each handler stores back
     * before it returns, so they hold no usable value between events.
     */
    private Vector2 worldTouchPoint;
    private Vector2 sceneTouchPoint;
    private Animator animator;
    private BuyBubblesButton buyBubblesButton;

    private SettingsView settingsView;
    private SettingsData settings;
    private LevelBubbleGenerator bubbleGenerator;
    /**
     * Bubbles cut off from the matrix or cloned, kept until they drop below BUBBLE_FALL_LIMIT; a
     * LinkedList so checkForBallsInBarrels can remove them through its iterator while it walks.
     */
    private LinkedList<Bubble> fallingBubbles;
    private List<OilDrop> fallingDrops;
    private PanelsController panelsController;
    /**
     * Set by onGameOver and cleared again only by a bubble purchase. While it is true, shots,
     * amulet panel toggles and aiming taps are refused.
     */
    private boolean gameOver;
    private boolean settingsPanelOpen;
    private boolean amuletsPanelOpen;
    private Cannon cannon;
    /**
     * Level points drawer.
     */
    private PointsDrawer pointsDrawer;
    /**
     * Level barrels.
     */
    private Barrels barrels;
    private TweenManager tweenManager;
    /**
     * Points given per bubble of the last destroyed chain.
     */
    private int multiplier;

    /**
     * Holds one of the GAME_OVER_ constants once the level ends. It can be changed afterwards from
     * GAME_OVER_BALLS_CLEARED to GAME_OVER_BALLS_CLEARED_NO_STARS.
     */
    private int gameOverCode;
    private int shotsCount;

    private int destroyedChainSize;
    private Map<GameScreenFonts, BitmapFont> fonts;

    private GameScreenSoundPlayer soundPlayer;
    /**
     * True when the level has amulets or scrolls that must be shown, so the amulets panel opens on start.
     */
    private boolean needShowAmuletsPanelOnStart;

    private float touchX;
    private float touchY;
    /**
     * True while the observation amulet runs; it stops the half-transparent black overlay from
     * being drawn over open panels.
     */
    private boolean removeBlackOverlayWhenPopupShowing;
    private boolean crabsTutorialEventTriggered;
    private boolean popupShowing;
    private boolean firstCuteTriggerActivated;
    /**
     * Number of extra-bubble purchases made in this level. It indexes extraBubblesPrice, and only
     * while it is zero does the "five bubbles left" animation play.
     */
    private int extraBubblesBuy;

    private boolean availableAmuletAlreadyTested;
    /**
     * Order number of the amulet offered on the amulet screen, or null when the database has none
     * for this level.
     */
    private Integer availableAmuletPopupAmuletId;
    private AvailableAmuletScreen availableAmuletsScreen;

    private Sprite blackOverlaySprite;

    private LevelExitConfirmScreen exitLevelConfirmDialog;
    /**
     * Set when the last shot has landed with no bubbles left, so the buy-bubbles animation starts
     * only once; a purchase clears it.
     */
    private boolean noMoreBubblesInCannon;
    /**
     * Guards launchGameOverAnimation, so the final sound and animation run once even though update
     * calls into it every frame after game over.
     */
    private boolean finalAnimationLaunched;
    /**
     * Set when loading of the postloader assets starts. It stops clearResourcesAndExit from
     * starting a second load, and update then waits for the load to finish.
     */
    private boolean postloaderLoadingLaunched;
    private ProgressPopup progressPopup;
    private Box2DManager physicsManager;
    /**
     * Set while settings or controls-tutorial assets load; settingsTutorialLoadingLaunched decides
     * which of the two views update opens when loading completes.
     */
    private boolean settingsScreenLaunched;
    private List<SettingsChangedObserver> settingsObservers;
    /**
     * Bubbles added to the cassette by one purchase.
     */
    private final int BUBBLES_FOR_BUY = 5;
    /**
     * World y below which a falling bubble counts as landed in a barrel.
     */
    private final float BUBBLE_FALL_LIMIT = -1.5f;
    /**
     * Set by any amulet activation. At exit it makes the game skip the cleared-without-amulets
     * count instead of raising it.
     */
    private boolean amuletActivatedDuringLevel;
    /**
     * Set after the first leftover bubble is fired at the end of a cleared level; it moves
     * updateWhenGameOverBallsCleared into its next phase.
     */
    private boolean shotOutLeftoverBubblesLaunched;
    private boolean amuletScreenResourceLoading;
    private AchievementManager achievementManager;
    private boolean settingsTutorialLoadingLaunched;
    /**
     * Extra fraction of awarded points given by the SMALL_SCORE and LARGE_SCORE chests. The two
     * add up, so with both chests 100 points bring a bonus of 15.
     */
    private final float SMALL_SCORE_CHEST_BONUS = 0.05f;
    private final float LARGE_SCORE_CHEST_BONUS = 0.1f;
    private TutorialManager tutorialManager;
    private boolean buyCoinsResourceLoading;
    /**
     * Internal asset path of a level map; %s takes the level id, after the secret-level offset has
     * been applied.
     */
    private final String GAME_LEVEL_CONFIG_FILE_PATTERN = "data/json/levelConfig/map%s.txt";

    /**
     * Order matters. Basic components come first, since the stage and physics are needed later.
     * The amulet and scroll lists are built before the entities that receive them. Textures and
     * fonts must be loaded before initGameEntities. When the map fails to load, no entities are
     * built and tutorialManager stays null, which update and present both read as "nothing to run,
     * only wait for the exit load".
     */
    public GameScreen(BPQGame game, LevelSettings levelSettings) {
        super(game);
        this.levelSettings = levelSettings;
        initGameSceneBasicComponents();
        initLevelScrollsAndAmulets();
        LevelConfig loadedConfig = setupLevelMap();

        initMultimediaResources();

        if (loadedConfig != null) {
            initGameEntities(loadedConfig);
            checkIsAmuletForTest();
        } else {
            clearResourcesAndExit();
        }
    }

    /**
     * Builds the map path from the level id, adds SECRET_LEVEL_ID_OFFSET for secret levels, and
     * parses the file. Any exception during parsing is printed and turned into a null result,
     * which the constructor treats as a failed load.
     */
    private LevelConfig setupLevelMap() {
        int levelId = levelSettings.getLevelInfo().getLevelId();
        int levelType = levelSettings.getLevelInfo().getLevelType();
        System.out.println("levelId=" + levelId);

        if (levelType == SECRET_LEVEL_TYPE) {
            levelId = SECRET_LEVEL_ID_OFFSET + levelId;
        }
        LevelConfig config = null;
        try {
            config = getLevelConfig(String.format(GAME_LEVEL_CONFIG_FILE_PATTERN, levelId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }

    /**
     * Level 1, played before it is ever completed, starts with the controls tutorial. Otherwise,
     * if the database offers an amulet for this level, the amulet screen is loaded: always when
     * the amulet has not been tested, and for about one call in three when it has, because nextInt
     * may be negative but only a zero remainder counts. With no amulet to offer, the start
     * animation runs at once.
     */
    private void checkIsAmuletForTest() {
        if (levelSettings.getLevelInfo().getLevelId() == 1
                && !game.getDbAdapter().isLevelCompleted(1)) {
            prepareControlsTutorial();
        } else {
            availableAmuletPopupAmuletId = game.
                    getDbAdapter().getAmuletsForTest(levelSettings.getLevelInfo().getLevelId());
            if (availableAmuletPopupAmuletId != null) {
                availableAmuletAlreadyTested = game.getDbAdapter().
                        isInventoryTested(availableAmuletPopupAmuletId);
                if (availableAmuletAlreadyTested) {
                    int randomInt = random.nextInt();

                    if (randomInt % 3 == 0) {
                        loadAmuletScreenResources();
                    } else {
                        runStartLevelAnimation();
                    }
                } else {
                    loadAmuletScreenResources();
                }
            } else {
                runStartLevelAnimation();
            }
        }
    }

    /**
     * The last argument tells the amulet screen whether a free trial is still possible. The screen
     * reports back through BuyAmulet, TryAmuletForFree or closeAmuletWindow.
     */
    private void launchAvailableAmuletScreen() {
        availableAmuletsScreen =
                new AvailableAmuletScreen(game, stage,
                        availableAmuletPopupAmuletId, this, !availableAmuletAlreadyTested);
        availableAmuletsScreen.startScreen();
    }

    /**
     * Starts an asynchronous asset load behind a waiting popup. update opens the amulet screen
     * once updateManager reports completion while amuletScreenResourceLoading is set.
     */
    private void loadAmuletScreenResources() {
        progressPopup = new ProgressPopup(game, stage);
        progressPopup.startWaiting();

        AvailableAmuletScreen.loadAssetsToAssetManager(
                game.getGraphicsLoader().getManager());

        amuletScreenResourceLoading = true;
    }

    /**
     * Builds the texture map used by every entity: the atlases from the loader are processed with
     * the pack and texture configuration from ConfigManager into regions looked up by string key.
     */
    private void initMultimediaResources() {
        Map<String, TextureAtlas> originTextures = game.getGraphicsLoader().getGameScreenTextures();
        GameLevelConfig.TexturesConfig[] texturesConfig = ConfigManager.getOriginConfig().getTexturesConfig();
        GameLevelConfig.TexturePack[] texturesPacks = ConfigManager.getOriginConfig().getPacksMap();

        TextureProcessor textureProcessor = new TextureProcessor();
        textures = textureProcessor.processTextureAtlases(originTextures, texturesPacks, texturesConfig);

        fonts = game.getGraphicsLoader().getGameScreenFonts();
    }

    /**
     * Normal play input. The stage sees events first, so popups and scene2d actors can consume
     * them; the rest go to InputHandler. The back key is caught, so the platform does not close
     * the app and InputHandler can ask to leave the level instead.
     */
    private void setupInputHandling() {
        InputMultiplexer handler = new InputMultiplexer();
        handler.addProcessor(stage);
        handler.addProcessor(new InputHandler());
        Gdx.input.setInputProcessor(handler);
        Gdx.input.setCatchBackKey(true);
    }

    /**
     * Turns the enum indices from levelSettings into amulet, scroll and chest values.
     * needShowAmuletsPanelOnStart becomes true if any amulet or scroll reports itself as shown.
     * Chests only affect ball count, scoring and bubble generation later on.
     */
    private void initLevelScrollsAndAmulets() {
        List<Integer> amuletsIds = levelSettings.getAmuletsEnumInd();
        amulets = new ArrayList<InventoryUtils.amuletTypes>();
        for (Integer amuletIndex : amuletsIds) {
            InventoryUtils.amuletTypes type = InventoryUtils.amuletTypes.getAmuletTypeByIndex(amuletIndex);
            amulets.add(type);

            if (type.isAmuletShown()) {
                needShowAmuletsPanelOnStart = true;
            }
        }

        List<Integer> scrollIds = levelSettings.getScrollsEnumInd();
        scrolls = new ArrayList<InventoryUtils.ScrollTypes>();
        for (Integer scrollIndex : scrollIds) {
            InventoryUtils.ScrollTypes type = InventoryUtils.ScrollTypes.getScrollTypeByIndex(scrollIndex);
            scrolls.add(type);

            if (type.isScrollShown()) {
                needShowAmuletsPanelOnStart = true;
            }
        }

        System.out.println("looking for chests...");
        List<Integer> chestIds = levelSettings.getChestsEnumInd();
        chests = new ArrayList<Chest>();
        for (Integer chestIndex: chestIds) {
            Chest chest = Chest.getChestByCode(chestIndex);
            System.out.println("chest added " + chest);
            chests.add(chest);
        }
    }

    /**
     * Replaces the level's amulets and scrolls with a fixed full set, discarding what
     * initLevelScrollsAndAmulets loaded.
     */
    private void cheatAmulets() {
        amulets.clear();
        amulets.add(InventoryUtils.amuletTypes.Amulet_of_Accuracy);
        amulets.add(InventoryUtils.amuletTypes.Amulet_of_Assistance);
        amulets.add(InventoryUtils.amuletTypes.Amulet_of_Cunning);
        amulets.add(InventoryUtils.amuletTypes.Amulet_of_Foresight);
        amulets.add(InventoryUtils.amuletTypes.Amulet_of_Observation);
        amulets.add(InventoryUtils.amuletTypes.Amulet_of_Plenty);
        amulets.add(InventoryUtils.amuletTypes.Amulet_of_Skull);
        amulets.add(InventoryUtils.amuletTypes.Amulet_of_Tenacity);
        amulets.add(InventoryUtils.amuletTypes.Amulet_of_Wind);

        scrolls.clear();
        scrolls.add(InventoryUtils.ScrollTypes.Bubbles_10);
        scrolls.add(InventoryUtils.ScrollTypes.Bubbles_5);
        scrolls.add(InventoryUtils.ScrollTypes.Diamond_Crab);
        scrolls.add(InventoryUtils.ScrollTypes.Final_Frontier);
        scrolls.add(InventoryUtils.ScrollTypes.Golden_Crab);
        scrolls.add(InventoryUtils.ScrollTypes.Superball);
        scrolls.add(InventoryUtils.ScrollTypes.Superball_plus);
    }

    /**
     * Runs every frame after the matrix is cleared, in three phases. First, once nothing is
     * falling and no bubble waits for a body, the first leftover cassette bubble is fired upward.
     * While bubbles are still falling, the next one is fired each time the newest falling bubble
     * is above half the world height. When nothing is falling any more, the barrels are closed,
     * the code is rechecked for stars and the final animation starts.
     */
    private void updateWhenGameOverBallsCleared() {
        if (!shotOutLeftoverBubblesLaunched
                && physicsManager.updateFallingBubbles() == 0
                && matrix.getCountBubblesQueuedToBodyCreation() == 0) {
            shotOutLeftoverBubblesLaunched = true;
            shotLeftoverBubble();
        } else if (shotOutLeftoverBubblesLaunched && physicsManager.updateFallingBubbles() > 0) {
            checkLeftoverBubblesAndLaunchNext();
        } else if (shotOutLeftoverBubblesLaunched
                && physicsManager.updateFallingBubbles() == 0 && !finalAnimationLaunched) {
            barrels.onGameOver();
            correctGameOverCodeWhenMatrixCleared();
            launchGameOverAnimation();
        }
    }

    /**
     * Reads the last element of fallingBubbles, so it relies on that list being non-empty whenever
     * the physics manager reports falling bubbles.
     */
    private void checkLeftoverBubblesAndLaunchNext() {
        if (fallingBubbles.getLast().getViewY()
                > WorldConverter.WORLD_HEIGHT * 0.5f) {
            shotLeftoverBubble();
        }
    }

    /**
     * Runs the sound and the animation only once. The FINAL animation's end later reaches
     * clearResourcesAndExit through onFullscreenAnimationOver.
     */
    private void launchGameOverAnimation() {
        if (!finalAnimationLaunched) {
            playGameOverSound();
            animator.showGameOverAnimation(gameOverCode);
            finalAnimationLaunched = true;
        }
    }

    private void playGameOverSound() {
        // Only a cleared matrix that earned stars plays the win sound; a cleared matrix without
        // stars plays the losing sound.
        if (gameOverCode == GAME_OVER_BALLS_CLEARED) {
            soundPlayer.levelWin();
        } else {
            soundPlayer.levelLose();
        }
    }

    /**
     * The cassette returns null once no leftover bubbles remain, and then nothing is fired.
     */
    private void shotLeftoverBubble() {
        Bubble bubble = getLeftoverBubbleFromCassete();
        if (bubble != null) {
            createLeftoverBubbleBodyAndStrikeItUp(bubble);
        }
    }

    private void createLeftoverBubbleBodyAndStrikeItUp(Bubble bubble) {
        bubble.createBubbleBody();
        bubble.applyImpulseToBubble(PhysicsHelper.createRandomBubbleImpulseForStrikeUp());
    }

    private Bubble getLeftoverBubbleFromCassete() {
        return shotCassete.getLeftoverBubble();
    }

    /**
     * A cleared matrix is only a win when at least one star was earned. With zero stars the code
     * becomes GAME_OVER_BALLS_CLEARED_NO_STARS, which then follows the failure path.
     */
    private void correctGameOverCodeWhenMatrixCleared() {
        gameOverCode = pointsDrawer.getStars() > 0
                ? GAME_OVER_BALLS_CLEARED : GAME_OVER_BALLS_CLEARED_NO_STARS;
    }

    /**
     * With tutorialManager null the entities were never built, so the only work is to poll the
     * exit load. Otherwise the world is stepped and landed bubbles are scored before the game-over
     * logic. The else-if chain finishes at most one pending asset load per frame, and
     * updateManager is polled only for a load that has actually been started.
     */
    @Override
    public void update(float deltaTime) {
        if (tutorialManager == null) {
            if (postloaderLoadingLaunched && game.getGraphicsLoader().updateManager()) {
                toLevelPostloaderScreen();
            }
            return;
        }
        tutorialManager.update(deltaTime);
        complicatedWorldUpdate();
        checkForBallsInBarrels();
        physicsManager.updateFallingBubbles();

        if (gameOver) {
            updateGameOverState();
        }

        if (postloaderLoadingLaunched && game.getGraphicsLoader().updateManager()) {
            toLevelPostloaderScreen();
        } else if (settingsScreenLaunched && !settingsTutorialLoadingLaunched
                && game.getGraphicsLoader().updateManager()) {
            progressPopup.stopWaiting();
            progressPopup.dispose();
            settingsScreenLaunched = false;
            showSettingsScreen();
        } else if (settingsScreenLaunched && settingsTutorialLoadingLaunched
                && game.getGraphicsLoader().updateManager()) {
            progressPopup.stopWaiting();
            progressPopup.dispose();
            settingsTutorialLoadingLaunched = false;
            settingsScreenLaunched = false;
            showControlsTutorial();
        } else if (amuletScreenResourceLoading && game.getGraphicsLoader().updateManager()) {
            amuletScreenResourceLoading = false;
            progressPopup.stopWaiting();
            progressPopup.dispose();
            launchAvailableAmuletScreen();
        } else if (buyCoinsResourceLoading && game.getGraphicsLoader().updateManager()) {
            buyCoinsResourceLoading = false;
            progressPopup.stopWaiting();
            progressPopup.dispose();
            launchBuyCoinsPopup();
        }
    }

    /**
     * Splits the frame's delta into steps of at most FIXED_TIMESTEP and folds a remainder below
     * MINIMUM_TIMESTEP into the last step. For example, 0.05 s runs as 0.03 and 0.02, while 0.04 s
     * runs as a single 0.04 step because the remaining 0.01 is too small. At most 20 steps run per
     * frame, and any time left after them is dropped.
     */
    private void complicatedWorldUpdate() {
        float frameTime = Gdx.graphics.getDeltaTime();
        int stepsPerformed = 0;
        while (frameTime > 0.0 && stepsPerformed < 20) {
            float dt = Math.min(frameTime, FIXED_TIMESTEP);
            frameTime -= dt;
            if (frameTime < MINIMUM_TIMESTEP) {
                dt += frameTime;
                frameTime = 0;
            }
            physicsManager.update(dt);
            tweenManager.update(dt);
            stepsPerformed++;
        }
    }

    /**
     * Called each frame while gameOver is set. The fail codes just make sure the final animation
     * has started. A cleared matrix runs the leftover-bubble sequence first. A self-exit starts
     * the exit load at once, and clearResourcesAndExit ignores the repeated calls.
     * GAME_OVER_BALLS_CLEARED_NO_STARS falls to default, because it is only set after the final
     * animation has started.
     */
    private void updateGameOverState() {
        switch (gameOverCode) {
            case GAME_OVER_CASSETE_EMPTY:
            case GAME_OVER_BOMB_BANGS:
            case GAME_OVER_SKULL_ACTIVATED:
                launchGameOverAnimation();
                break;
            case GAME_OVER_BALLS_CLEARED:
                updateWhenGameOverBallsCleared();
                break;
            case GAME_OVER_SELF_EXIT:
                clearResourcesAndExit();
                break;
            default:
                break;
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * Draws in four batch passes. First the world camera draws the scene from wallpaper to matrix,
     * then the pixel camera draws the remaining-shots text and the buttons. The world camera then
     * draws the dimming overlay, the panels and the tutorial overlay, and the pixel camera draws
     * the tutorial buttons, the spotlight and fullscreen animations. Amulets, the locale tooltip
     * and the margin rectangles come last. Before the entities exist, only the clear runs.
     */
    @Override
    public void present(float deltaTime) {
        GL20 gl = Gdx.app.getGraphics().getGL20();
        gl.glClearColor(0, 0, 0, 1);
        gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        if (tutorialManager == null) {
            return;
        }

        camera.update();
        batch.setProjectionMatrix(camera.combined);

        batch.begin();

        // The wallpaper is drawn with blending off, so its alpha is ignored; blending is switched
        // back on for every layer drawn after it.
        batch.disableBlending();
        backgroundDrawer.renderWallpaper(batch);

        batch.enableBlending();
        backgroundDrawer.renderBallsLayout(batch);
        backgroundDrawer.renderParrotHead(batch);

        cannon.render(batch);
        shotCassete.render(batch);

        backgroundDrawer.renderParrotHand(batch);

        barrels.renderBottom(batch);
        barrels.renderCovers(batch);
        crabManager.render(batch);

        sight.render(batch, 1);
        flyingBall.render(batch);
        ListIterator<Bubble> iterator = fallingBubbles.listIterator();
        while (iterator.hasNext()) {
            iterator.next().render(batch);
        }

        for (OilDrop drop: fallingDrops) {
            drop.render(batch);
        }

        barrels.renderTop(batch);
        screenEffectsDrawer.render(batch);
        pointsDrawer.render(batch);
        matrix.render(batch);

        backgroundDrawer.renderArrow(batch);

        batch.end();

        fontsCamera.update();
        batch.setProjectionMatrix(fontsCamera.combined);

        batch.begin();
        shotCassete.renderRemainingShotsText(batch);

        if (buyBubblesButton != null) {
            buyBubblesButton.render(batch);
        }

        buttonsController.render(batch);
        batch.end();

        batch.setProjectionMatrix(camera.combined);
        batch.begin();

        // Dims the scene behind an open side panel at half opacity, except while the observation
        // amulet runs.
        if ((settingsPanelOpen || amuletsPanelOpen)
                && !removeBlackOverlayWhenPopupShowing) {
            blackOverlaySprite.draw(batch, 0.5f);
        }

        panelsController.render(batch);

        tutorialManager.renderOverlay(batch);

        batch.end();

        batch.setProjectionMatrix(fontsCamera.combined);
        batch.begin();
        tutorialManager.renderButtonOverlay(batch);
        tutorialManager.renderSpotlight(batch);
        animator.render(batch);
        batch.end();
        panelsController.renderAmulets();

        presentLocaleTooltip();

        // Fills the four margins outside the play area, as wide as SX_OFFSET and as tall as
        // SY_OFFSET, with the renderer's half-transparent black. They are drawn last, so they
        // cover anything that overflows the play area.
        shapeRenderer.begin(ShapeRenderer.ShapeType.FilledRectangle);
        shapeRenderer.filledRect(0, 0, WorldConverter.SX_OFFSET,
                Gdx.graphics.getHeight() - WorldConverter.SY_OFFSET);
        shapeRenderer.filledRect(0, Gdx.graphics.getHeight()
                        - WorldConverter.SY_OFFSET,
                Gdx.graphics.getWidth() - WorldConverter.SX_OFFSET, WorldConverter.SY_OFFSET);
        shapeRenderer.filledRect(WorldConverter.SX_OFFSET, 0,
                Gdx.graphics.getWidth() - WorldConverter.SX_OFFSET, WorldConverter.SY_OFFSET);
        shapeRenderer.filledRect(Gdx.graphics.getWidth() - WorldConverter.SX_OFFSET,
                WorldConverter.SY_OFFSET,
                WorldConverter.SX_OFFSET,
                Gdx.graphics.getHeight() - WorldConverter.SY_OFFSET);
        shapeRenderer.end();
    }

    @Override
    public void resize(int width, int height) {

    }

    /**
     * Several entities exist only when the level map loaded, so they are released under the matrix
     * null check, and panels and animator under the panelsController check. Textures, drops,
     * bubbles, batch, physics and stage are always released. The static Bubble hooks are reset
     * last, so later Bubble code does not reach this screen's generator, listener or physics.
     */
    @Override
    public void dispose() {
        if (backgroundDrawer != null) {
            backgroundDrawer.dispose();
        }
        backgroundDrawer = null;
        for (Map.Entry<String, TextureRegion> entry: textures.entrySet()) {
            entry.setValue(null);
        }
        textures.clear();
        textures = null;
        if (matrix != null) {
            matrix.dispose();
            matrix = null;
            barrels.dispose();
            barrels = null;
            buttonsController.dispose();
            buttonsController = null;
            screenEffectsDrawer.dispose();
            screenEffectsDrawer = null;
            crabManager.dispose();
            crabManager = null;
            shotCassete.dispose();
            shotCassete = null;
            flyingBall = null;
            sight.dispose();
            sight = null;
        }
        for (OilDrop drop: fallingDrops) {
            drop.dispose();
        }
        fallingDrops.clear();
        fallingDrops = null;
        ListIterator<Bubble> iterator = fallingBubbles.listIterator();
        while (iterator.hasNext()) {
            Bubble bubble = iterator.next();
            bubble.dispose();
            iterator.remove();
        }
        fallingBubbles.clear();
        tweenManager.killAll();
        if (panelsController != null) {
            panelsController.dispose();
            panelsController = null;
            animator.dispose();
            animator = null;
        }
        batch.dispose();
        physicsManager.dispose();
        stage.dispose();

        if (tutorialManager != null) {
            tutorialManager.releaseGameScreen();
        }

        removeLocaleTooltip();

        game.getGraphicsLoader().unloadGameScreenResourcesFromManager(levelSettings.getLevelInfo().getLevelId());

        BackgroundHelper.unloadBackgroundTexturesForLevel(game.getGraphicsLoader(),
                levelSettings.getLevelInfo().getAreaId(),
                ConfigManager.getOriginConfig().getBackgroundConfig().getWallpaperRelativePath());

        Bubble.setBubbleGenerator(null);
        Bubble.setBubbleEventsListener(null);
        Bubble.setPhysicsManager(null);
    }

    /**
     * Runs once per screen. It shows a waiting popup and starts loading the next screen's assets;
     * update switches screens once the load finishes.
     */
    private void clearResourcesAndExit() {
        if (!postloaderLoadingLaunched) {
            progressPopup = new ProgressPopup(game, stage);
            progressPopup.startWaiting();
            postloaderLoadingLaunched = true;
            launchLoadPostloaderResourceDependingGameResult();
        }
    }

    /**
     * Loads the map music in every case. A win also loads the success postloader textures and,
     * when the database has one for this area, the collection texture. Every other code loads the
     * failure textures.
     */
    private void launchLoadPostloaderResourceDependingGameResult() {
        game.getGraphicsLoader().loadMapMusicContentToManager();
        switch (gameOverCode) {
            case GAME_OVER_BALLS_CLEARED:
                game.getGraphicsLoader().loadLevelSucceedPostloaderTexturesToManager();
                String collectionTexturePath = game.getDbAdapter().getPathForCollectionsTexture(levelSettings.getLevelInfo().getAreaId());
                if (collectionTexturePath != null) {
                    game.getGraphicsLoader().loadTextureByPath(collectionTexturePath);
                }
                break;
            default:
                game.getGraphicsLoader().loadLevelFailedPostloaderTexturesToManager();
                break;
        }
    }

    /**
     * Points are the pure points plus the rounded bonus, so 1000 pure points with a 31.5 bonus
     * give 1032; both values are 0 when the level map never loaded. The success screen is chosen
     * only for GAME_OVER_BALLS_CLEARED, which also counts level completion and the
     * cleared-without-amulets record. The play is logged after the new screen is set.
     */
    private void toLevelPostloaderScreen() {
        int stars = pointsDrawer != null ? pointsDrawer.getStars() : 0;
        int points = pointsDrawer != null
                ? pointsDrawer.getPurePointsAchieved() + Math.round(pointsDrawer.getBonusPointsAchieved()) : 0;
        game.getAchievementManager().onPointsGained(points);
        if (amuletActivatedDuringLevel) {
            game.getDbAdapter().skipLevelsClearedWithoutAmulets();
        }
        progressPopup.stopWaiting();
        progressPopup.dispose();
        game.getGraphicsLoader().getMapMusicContentFromManager();
        game.getGraphicsLoader().unloadGameMusicContent();

        if (gameOverCode == GAME_OVER_BALLS_CLEARED) {
            if (!amuletActivatedDuringLevel) {
                game.getDbAdapter().updateLevelsClearedWithoutAmulets();
            }
            achievementManager.onLevelCompleted(levelSettings.getLevelInfo().getLevelId(),
                    levelSettings.getLevelInfo().getAreaId());
            game.getGraphicsLoader().loadLevelSucceedPostloaderTexturesFromManager();
            game.setScreen(new LevelPostloaderScreen(game, levelSettings, stars, points));
        } else {
            game.getGraphicsLoader().loadLevelFailedPostloaderTexturesFromManager();
            game.setScreen(new LevelFailPostloaderScreen(game, levelSettings, stars, points));
        }
        game.getLogger().levelPlayed(getReasonForGameOverCode(), points, stars);
    }

    /**
     * Maps gameOverCode to the text passed to the logger; unknown codes give an empty string.
     */
    private String getReasonForGameOverCode() {
        String s;
        switch (gameOverCode) {
            case GAME_OVER_SELF_EXIT:
                s = "fail - user quit game";
                break;
            case GAME_OVER_BALLS_CLEARED:
                s = "win";
                break;
            case GAME_OVER_BALLS_CLEARED_NO_STARS:
                s = "fail - not enough points to get one star";
                break;
            case GAME_OVER_BOMB_BANGS:
                s = "fail - bomb blowed";
                break;
            case GAME_OVER_CASSETE_EMPTY:
                s = "fail - no bubbles";
                break;
            case GAME_OVER_SKULL_ACTIVATED:
                s = "fail - skull activated";
                break;
            default:
                s = "";
                break;
        }
        return s;
    }

    private LevelConfig getLevelConfig(String path) {
        FileHandle cfg = Gdx.files.internal(path);
        LevelConfigParser parser = new LevelConfigParser();

        return parser.parseLevelConfig(cfg);
    }

    /**
     * Ignored while a ball is flying, the matrix is moving or the game is over. The stick and
     * strike positions are read from the sight before the shot changes the current bubble, and
     * onBallMovingEnd uses them when the ball lands. Once five or fewer shots remain, the buy
     * button is created once; the warning animation plays only if nothing has been bought yet.
     */
    public void onShotRequest() {
        if (!flyingBall.isMoving() && !matrix.isMoving()
                && !gameOver) {
            ballStickPosition = sight.getBubbleStickPosition();
            strikedBubblePosition = sight.getStrikedBubblePosition();

            launchBallMoving(shotCassete.getBubbleToShot(), sight.getMovingPath());

            if (shotCassete.getShotsRemaining() > 0) {
                sight.setCurrentBubble(shotCassete.getCurrentBubble());
            }

            updateShotsCount();
            if (shotCassete.getShotsRemaining() <= 5
                    && buyBubblesButton == null) {
                if (extraBubblesBuy == 0) {
                    animator.showFiveBubblesLeftAnimation();
                }

                buyBubblesButton = new BuyBubblesButton(calculatePriceForAdditionalBubbles(),
                        textures, fonts.get(GameScreenFonts.BUY_BUBBLES_LABEL), this);
            }

            achievementManager.onCannonShot();
        }
    }

    /**
     * After the shuffle, the sight is given the new current bubble so the aim matches the loaded
     * ball.
     */
    public void onShuffleBallsRequest() {
        shotCassete.shuffleBalls();
        sight.setCurrentBubble(shotCassete.getCurrentBubble());
    }

    /**
     * Creates the pieces that need no level data: two cameras, one in world units and one in
     * pixels, the batch, the shape renderer, the stage, physics, settings, sound and the shared
     * tween manager. The sound player is the first settings observer.
     */
    private void initGameSceneBasicComponents() {
        camera = new OrthographicCamera(WorldConverter.WORLD_WIDTH, WorldConverter.WORLD_HEIGHT);
        camera.setToOrtho(false, WorldConverter.WORLD_WIDTH, WorldConverter.WORLD_HEIGHT);

        fontsCamera = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        fontsCamera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        batch = new SpriteBatch();

        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setColor(new Color(0, 0, 0, 0.5f));

        stage = new Stage(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false);
        physicsManager = new Box2DManager(ConfigManager.getOriginConfig().getPhysicsConfig().getPixelToMeterRatio());

        settings = game.getDbAdapter().getSettingsData();

        settingsObservers = new ArrayList<SettingsChangedObserver>();
        soundPlayer = new GameScreenSoundPlayer(game.getGraphicsLoader().getSoundManager());
        settingsObservers.add(soundPlayer);

        tweenManager = game.getGraphicsLoader().getTweenManager();
        fallingBubbles = new LinkedList<Bubble>();
        fallingDrops = new ArrayList<OilDrop>();
        amuletsConsumers = new ArrayList<IAmuletsSetChangedListener>();
        achievementManager = game.getAchievementManager();
    }

    /**
     * Builds the entities in dependency order. The Bubble static hooks are set before the matrix
     * creates bubbles. Barrels come before the cassette, whose height depends on them. The
     * cassette comes before the cannon, which sits at its carriage, and the cannon before the
     * sight. Barrels, cassette, sight, crabs and panels are registered as amulet consumers; the
     * buttons controller joins the settings observers.
     */
    private void initGameEntities(LevelConfig config) {
        Bubble.setSoundManager(soundPlayer);
        blackOverlaySprite = new Sprite(textures.get("BLACK_OVERLAY"));
        // The overlay is twice the screen size and is shifted down and left by a quarter of its
        // own size, half a screen, so it spreads half a screen past each side of a screen-sized
        // area that starts at the origin.
        blackOverlaySprite.setSize(Gdx.graphics.getWidth() * 2, Gdx.graphics.getHeight() * 2);
        blackOverlaySprite.setPosition(-1 * blackOverlaySprite.getWidth() / 4,
                -1 * blackOverlaySprite.getHeight() / 4
        );

        screenEffectsDrawer = new ScreenEffectsDrawer(textures, tweenManager);
        backgroundDrawer = new BackgroundDrawer(levelSettings.getLevelInfo().getAreaId(),
                textures, game.getGraphicsLoader());
        // The BOMBARDER chest changes how bubbles are generated.
        bubbleGenerator = new LevelBubbleGenerator(textures, config.getColors(),
                chests.contains(Chest.BOMBARDER));
        Bubble.setBubbleGenerator(bubbleGenerator);
        Bubble.setBubbleEventsListener(this);
        Bubble.setPhysicsManager(physicsManager);

        matrix = new BubblesMatrix(config.getLevelMap(), bubbleGenerator, scrolls, soundPlayer);
        matrix.setiGameEventsListener(this);
        matrix.setiPointsCounter(this);
        matrix.setObservationListener(this);

        borders = new StageBorder(matrix.getStartX(), matrix.getEndX(), physicsManager);

        barrels = new Barrels(textures, amulets, this, physicsManager);
        amuletsConsumers.add(barrels);
        TextureRegion carriageTextureRegion = textures.get(GameScreenObjectsTexturesMap.
                CARRIAGE.getTextureKey());

        // Each of the RICHNESS and RICHNESS_BIG chests adds five balls, so a 30-ball level with
        // both chests starts with 40.
        int ballsForLevel = config.getBallCount();
        if (chests.contains(Chest.RICHNESS)) {
            ballsForLevel += 5;
        }
        if (chests.contains(Chest.RICHNESS_BIG)) {
            ballsForLevel += 5;
        }

        // The cassette is placed halfway between WY_OFFSET and the top of the barrels.
        shotCassete = new ShotCassete(ballsForLevel, bubbleGenerator, carriageTextureRegion,
                WorldConverter.WY_OFFSET + (barrels.getTopYCoordinate() - WorldConverter.WY_OFFSET) / 2,
                fonts.get(GameScreenFonts.FONT_BALLS_REMAINING), amulets, scrolls, soundPlayer);
        amuletsConsumers.add(shotCassete);

        Vector2 cannonOrigin = shotCassete.getCarriageCenterWorldCoordinates();
        cannon = new Cannon(cannonOrigin, textures.get(GameScreenObjectsTexturesMap.CANNON.getTextureKey()));
        int levelId = levelSettings.getLevelInfo().getLevelId();
        sight = new AdvancedSight(textures.get(GameScreenObjectsTexturesMap.SIGHT_POINTER.getTextureKey()),
                matrix, borders, cannon, amulets, levelId);
        sight.setCurrentBubble(shotCassete.getCurrentBubble());
        amuletsConsumers.add(sight);
        flyingBall = new FlyingBall(this, matrix.getStartX(), matrix.getEndX(), tweenManager);

        // Buttons take the side setting for the bubble button, and the inverse of tap-to-shoot,
        // which decides whether a separate shot control is used.
        buttonsController = new ButtonsController(textures,
                this, settings.bubbleButtonRight, !settings.tapToShoot);
        // The crabs get two rectangles, each given by its lower-left and upper-right corners. Both
        // run from the barrel tops up to the matrix bottom: the left one from the matrix start to
        // the third barrel's left border, the right one from that barrel's right border to the
        // matrix end.
        Vector2 crabLeftAreaLBPoint = new Vector2(matrix.getStartX(), barrels.getTopYCoordinate());
        Vector2 crabLeftAreaRTPoint = new Vector2(barrels.getThirdBarrelLeftBorder(),
                matrix.getMatrixBottomY());
        Vector2 crabRightAreaLBPoint = new Vector2(barrels.getThirdBarrelRightBorder(),
                barrels.getTopYCoordinate());
        Vector2 crabRightAreaRTPoint = new Vector2(matrix.getEndX(), matrix.getMatrixBottomY());

        crabManager = new CrabManager(textures, amulets, scrolls,
                crabLeftAreaLBPoint, crabLeftAreaRTPoint,
                crabRightAreaLBPoint, crabRightAreaRTPoint, soundPlayer, physicsManager);
        amuletsConsumers.add(crabManager);
        // Map the level id onto the id used by the stars table
        int realLevelId = levelSettings.getLevelInfo().getLevelId();
        // For example, 405 becomes 196, 350 becomes 229 and 250 becomes 217; ids below 200 stay as
        // they are.
        if (realLevelId >= 400) {
            realLevelId -= 209;
        } else if (realLevelId >= 300) {
            realLevelId -= 121;
        } else if (realLevelId >= 200) {
            realLevelId -= 33;
        }
        System.out.println("retrieving stars config for levelId=" + realLevelId);
        int[] starsValues = game.getDbAdapter().getStarsValues(realLevelId);
        pointsDrawer = new PointsDrawer(textures, starsValues, tweenManager, soundPlayer);
        panelsController = new PanelsController(stage, textures,
                this, fonts.get(GameScreenFonts.AMULET_COUNTER),
                this, amulets, scrolls);
        amuletsConsumers.add(panelsController);
        settingsObservers.add(buttonsController);

        List<TutorialList.Tutorial> levelTutorials = game.getDbAdapter().
                getTutorialsForLevel(levelSettings.getLevelInfo().getLevelId());
        tutorialManager = new TutorialManager(this, levelTutorials);
        animator = new Animator(textures, tweenManager, this);
    }

    /**
     * Pushes the current settings to all observers, replaces any music with the ready-set-go sound
     * and starts the START animation; its end calls runGame.
     */
    private void runStartLevelAnimation() {
        notifySettingsObservers(settings);
        soundPlayer.stopAnyMusicIfPlaying();
        animator.showStartLevelAnimation();
        soundPlayer.readySetGoStarted();

        if (needShowAmuletsPanelOnStart) {
            panelsController.moveAmuletsPanel(tweenManager);
        }
    }

    private void launchBallMoving(Bubble bubble, List<Vector2> path) {
        flyingBall.moveBubbleOnPath(bubble, path);
    }

    /**
     * The landed ball is put into the matrix at the positions captured when it was shot. When that
     * was the last ball and the level is not already over, for instance by clearing the matrix,
     * the buy-bubbles animation starts once.
     */
    @Override
    public void onBallMovingEnd(Bubble bubble) {
        matrix.addBubbleToMatrix(bubble, strikedBubblePosition, ballStickPosition);
        sight.refreshSight();
        if (shotCassete.getShotsRemaining() == 0 && !noMoreBubblesInCannon && !gameOver) {
            noMoreBubblesInCannon = true;
            showBuyBubblesAnimation();
        }
    }

    /**
     * While the buy animation plays, only BuyBubblesAnimationTouchHandler receives input, so taps
     * reach the buy button or the cancel area and nothing else.
     */
    private void showBuyBubblesAnimation() {
        animator.showBuyBubblesAnimation(buyBubblesButton);
        setupBuyBubblesAnimationInputHandling();
    }

    /**
     * closePanelsIfOpen must run before gameOver is set, because openAmuletsPanelRequest ignores
     * calls once the game is over. The buy button is dropped and the sight is hidden, so no
     * further shot can be aimed. Side-panel input replaces normal input unless a tutorial popup
     * owns input; PopupInputHandler restores it when the popup closes.
     */
    private void onGameOver(int code) {
        closePanelsIfOpen();
        soundPlayer.onLevelEnd();
        gameOver = true;
        gameOverCode = code;
        buyBubblesButton = null;
        cannon.setCannonOriginPosition();
        sight.setHide(true);
        if (code == GAME_OVER_BALLS_CLEARED) {
            onGameOverBubblesCleared();
        }
        if (!popupShowing) {
            setupSidePanelsInputHandling();
        }
    }

    /**
     * The open-panel requests toggle, so calling them while a panel is open closes it.
     */
    private void closePanelsIfOpen() {
        if (amuletsPanelOpen) {
            openAmuletsPanelRequest();
        }
        if (settingsPanelOpen) {
            openSettingsPanelRequest();
        }
    }

    /**
     * Records a win on the last bubble, counts the cassette's leftovers for the closing sequence
     * and shows the exit arrow. Any open tutorial popup is closed before the BUBBLES_CLEARED
     * trigger may open a new one.
     */
    private void onGameOverBubblesCleared() {
        if (shotCassete.getShotsRemaining() == 0) {
            achievementManager.onLevelWinByLastBubble();
        }
        shotCassete.calculateLeftoverBubbles();
        backgroundDrawer.showArrowAnimation(matrix.getEndX());
        if (popupShowing) {
            tutorialManager.removeInfoTooltip();
        }
        generateTutorialTrigger(TutorialManager.EventsTriggers.BUBBLES_CLEARED);
        if (!popupShowing) {
            setupSidePanelsInputHandling();
        }
    }

    /**
     * Called when a fullscreen animation ends. START begins play, FINAL leaves the level, and BUY
     * means the player let the buy offer run out, which ends the level as GAME_OVER_CASSETE_EMPTY.
     */
    public void onFullscreenAnimationOver(Animator.AnimationType type) {
        switch (type) {
            case START:
                runGame();
                break;
            case FINAL:
                clearResourcesAndExit();
                break;
            case BUY:
                onGameOver(GAME_OVER_CASSETE_EMPTY);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSettingsChanged() {
        // Settings are read again from the database, not taken from the view, so the observers see
        // what was stored.
        settings = game.getDbAdapter().getSettingsData();
        notifySettingsObservers(settings);
    }

    @Override
    public void onGameProgressSkipped() {
        onGameOver(GAME_OVER_SELF_EXIT);
    }

    /**
     * Each falling bubble below BUBBLE_FALL_LIMIT is scored by the barrels and removed through the
     * iterator. Scoring reaches onBubbleInBasket, and removing through the iterator avoids a
     * concurrent-modification error.
     */
    private void checkForBallsInBarrels() {
        ListIterator<Bubble> fallingBubblesIterator = fallingBubbles.listIterator();
        while (fallingBubblesIterator.hasNext()) {
            Bubble tempBubble = fallingBubblesIterator.next();
            if (tempBubble.getViewY() < BUBBLE_FALL_LIMIT) {
                barrels.calculateBubblePoints(tempBubble);
                fallingBubblesIterator.remove();
                soundPlayer.bubbleFallInBarrel();
            }
        }
    }

    /**
     * The point animation is skipped only after a self-exit. The points still count, with the
     * chest bonus computed as in onChainDestroyed.
     */
    @Override
    public void onBubbleInBasket(int points, Vector2 position) {
        if (!gameOver
                || (gameOver && gameOverCode != GAME_OVER_SELF_EXIT)) {
            screenEffectsDrawer.playBarrelPointAnimation(position, points);
        }

        float bonus = 0;
        if (chests.contains(Chest.SMALL_SCORE)) {
            bonus += points * SMALL_SCORE_CHEST_BONUS;
        }
        if (chests.contains(Chest.LARGE_SCORE)) {
            bonus += points * LARGE_SCORE_CHEST_BONUS;
        }
        pointsDrawer.onPointsAdded(points, bonus);
    }

    /**
     * Points per bubble depend on chain size: 25 for 3–4, 30 for 5, 35 for 6–7, 40 for 8–10 and 50
     * for anything else, including chains of 11 or more. A chain of 6 gives 35 × 6 = 210 points,
     * and the SMALL_SCORE chest adds 10.5. The bang animation for each bubble shows the per-bubble
     * value.
     */
    @Override
    public void onChainDestroyed(List<Bubble> bubbles) {
        destroyedChainSize = bubbles.size();
        if (destroyedChainSize > 2 && destroyedChainSize < 5) {
            multiplier = 25;
        } else if (destroyedChainSize == 5) {
            multiplier = 30;
        } else if (destroyedChainSize > 5 && destroyedChainSize < 8) {
            multiplier = 35;
        } else if (destroyedChainSize > 7 && destroyedChainSize < 11) {
            multiplier = 40;
        } else {
            multiplier = 50;
        }
        int pointsAchieved = multiplier * destroyedChainSize;
        float bonus = 0;
        if (chests.contains(Chest.SMALL_SCORE)) {
            bonus += pointsAchieved * SMALL_SCORE_CHEST_BONUS;
        }
        if (chests.contains(Chest.LARGE_SCORE)) {
            bonus += pointsAchieved * LARGE_SCORE_CHEST_BONUS;
        }
        pointsDrawer.onPointsAdded(pointsAchieved, bonus);
        for (Bubble bubble: bubbles) {
            screenEffectsDrawer.playBubbleBangAnimation(bubble.getBubbleCenter(), multiplier);
        }
        crabManager.updateCrabs(bubbles.size());
        animator.showInGameAnimation(bubbles.size());
        achievementManager.onChainDestroyed(bubbles);
    }

    /**
     * Not the slide-out settings panel: this loads the full settings view behind a waiting popup,
     * and update opens it once loading completes.
     */
    private void showSettingsPanel() {
        if (!gameOver) {
            soundPlayer.buttonClick();
            loadSettingsResources();
        }
    }

    private void loadSettingsResources() {
        progressPopup = new ProgressPopup(game, stage);
        progressPopup.startWaiting();
        SettingsView.loadAssetsToAssetManager(game.getGraphicsLoader().getManager());
        settingsScreenLaunched = true;
    }

    private void showSettingsScreen() {
        settingsView = new SettingsView(game, stage, null, false);
        settingsView.setSettingsChangedListener(this);
    }

    private void closeGameScreen() {
        soundPlayer.buttonClick();
        exitFromLevelRequest();
    }

    /**
     * Toggles the panel. Normal input comes back only when both panels are closed; otherwise
     * side-panel input takes over, so a tap outside the panels closes them. Nothing happens after
     * game over.
     */
    private void openAmuletsPanelRequest() {
        if (!gameOver) {
            soundPlayer.playSidePanelAppear();
            amuletsPanelOpen = !amuletsPanelOpen;

            if (!amuletsPanelOpen && !settingsPanelOpen) {
                setupInputHandling();
            } else {
                setupSidePanelsInputHandling();
            }

            panelsController.moveAmuletsPanel(tweenManager);
        }
    }

    /**
     * Unlike the amulet toggle, this has no game-over guard, so closePanelsIfOpen and the
     * side-panel handler can still close it after the level ends. After game over it always
     * restores side-panel input rather than play input.
     */
    private void openSettingsPanelRequest() {
        soundPlayer.playSidePanelAppear();
        settingsPanelOpen = !settingsPanelOpen;

        if (!settingsPanelOpen && !amuletsPanelOpen && !gameOver) {
            setupInputHandling();
        } else {
            setupSidePanelsInputHandling();
        }

        panelsController.moveSettingsPanel(tweenManager);
    }

    /**
     * Dispatches controls from ButtonsController. SETTINGS opens the full settings view, while
     * OPEN_SETTINGS and OPEN_AMULETS slide the side panels.
     */
    @Override
    public void onButtonClick(Buttons buttonType) {
        switch (buttonType) {
            case SHOT:
                onShotRequest();
                break;
            case SHUFFLE:
                onShuffleBallsRequest();
                break;
            case SETTINGS:
                showSettingsPanel();
                break;
            case EXIT:
                closeGameScreen();
                break;
            case OPEN_SETTINGS:
                openSettingsPanelRequest();
                break;
            case OPEN_AMULETS:
                openAmuletsPanelRequest();
                break;
            default:
                break;
        }
    }

    /**
     * A non-negative code from the START trigger goes to handleShowingTutorial, which switches to
     * popup input only for codes above zero. A negative code gives normal play input at once.
     */
    private void runGame() {
        soundPlayer.onLevelStart();
        int tutorialCode = tutorialManager.handleTrigger(TutorialManager.EventsTriggers.START);
        if (tutorialCode > -1) {
            handleShowingTutorial(tutorialCode);
        } else {
            setupInputHandling();
        }

        if (needShowAmuletsPanelOnStart) {
            panelsController.moveAmuletsPanel(tweenManager);
        }
    }

    /**
     * Every consumer gets the same amulets list, in the order they were registered in
     * initGameEntities.
     */
    private void alarmAmuletsConsumers() {
        for (IAmuletsSetChangedListener observer: amuletsConsumers) {
            observer.onAmuletsSetChanged(amulets);
        }
    }

    private void setupPopupInputHandling() {
        InputMultiplexer multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(new PopupInputHandler());
        Gdx.input.setInputProcessor(multiplexer);
    }

    private void setupBuyBubblesAnimationInputHandling() {
        InputMultiplexer multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(new BuyBubblesAnimationTouchHandler());
        Gdx.input.setInputProcessor(multiplexer);
    }

    private void setupSidePanelsInputHandling() {
        InputMultiplexer multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(stage);
        multiplexer.addProcessor(new SidePanelsTouchHandler());
        Gdx.input.setInputProcessor(multiplexer);
    }

    private void removeInputHandling() {
        Gdx.input.setInputProcessor(null);
    }

    /**
     * The toggle first closes the amulets panel from which the activation normally comes. Any
     * activation marks the level as played with amulets, even if no case below matches.
     */
    @Override
    public void onAmuletActivated(AmuletType type) {
        openAmuletsPanelRequest();
        amuletActivatedDuringLevel = true;
        switch (type) {
            case FORESEE:
                onForeseeAmuletActivated();
                break;
            case ACCURACY:
                onAccuracyAmuletActivated();
                break;
            case WIND:
                onWindAmuletActivated();
                break;
            case MULTICOLOR:
                onSuperballScrollActivated();
                break;
            case SKULL:
                onSkullAmuletActivated();
                break;
            case OVERVIEW:
                onObservationAmuletActivated();
                break;
            default:
                break;
        }
    }

    private void onWindAmuletActivated() {
        int fogRemovedCount = matrix.onWindAmuletRequest();
        soundPlayer.amuletWindUsed();
        game.getAchievementManager().onAmuletActivated(
                InventoryUtils.amuletTypes.Amulet_of_Wind);
        game.getAchievementManager().onFogDestroyed(fogRemovedCount);
    }

    private void onSkullAmuletActivated() {
        shotCassete.loadSpecialBall(BubbleType.ANTISKULL);
        sight.setCurrentBubble(shotCassete.getCurrentBubble());
        soundPlayer.amuletSkullUsed();
        game.getAchievementManager().onAmuletActivated(
                InventoryUtils.amuletTypes.Amulet_of_Skull);
    }

    private void onObservationAmuletActivated() {
        matrix.applyObservationAmulet();
        soundPlayer.amuletOverviewUsed();
        game.getAchievementManager().onAmuletActivated(
                InventoryUtils.amuletTypes.Amulet_of_Observation);
    }

    /**
     * Loads a multicolor ball. If the level has both superball scrolls, only Superball is reported
     * to achievements.
     */
    private void onSuperballScrollActivated() {
        shotCassete.loadSpecialBall(BubbleType.MULTICOLOR);
        sight.setCurrentBubble(shotCassete.getCurrentBubble());
        if (settings.soundOn) {
            soundPlayer.superballCharged();
        }
        if (scrolls.contains(InventoryUtils.ScrollTypes.Superball)) {
            game.getAchievementManager().onScrollActivated(
                    InventoryUtils.ScrollTypes.Superball);
        } else if (scrolls.contains(InventoryUtils.ScrollTypes.Superball_plus)) {
            game.getAchievementManager().onScrollActivated(
                    InventoryUtils.ScrollTypes.Superball_plus);
        }

    }

    /**
     * The sound plays only when sound is enabled in the settings.
     */
    private void onForeseeAmuletActivated() {
        shotCassete.switchForeseeAmulet();
        if (settings.soundOn) {
            soundPlayer.amuletForesightSwitched();
        }
    }

    private void onAccuracyAmuletActivated() {
        sight.switchAccuracyAmulet();
        if (sight.isAccuracyAmulet()) {
            soundPlayer.amuletAccuracyEnabled();
        } else {
            soundPlayer.amuletAccuracyDisabled();
        }
    }

    @Override
    public void onSkullActivated() {
        onGameOver(GAME_OVER_SKULL_ACTIVATED);
    }

    @Override
    public void onBombBangs() {
        onGameOver(GAME_OVER_BOMB_BANGS);
    }

    @Override
    public void onMatrixClear() {
        onGameOver(GAME_OVER_BALLS_CLEARED);
    }

    public List<Crab> getRemovedCrabs() {
        return removedCrabs;
    }

    /**
     * A missed shot removes crabs. The crab tutorial is offered only the first time this removes
     * at least one.
     */
    @Override
    public void onMissingShot() {
        removedCrabs = crabManager.removeCrabs();
        if (removedCrabs.size() > 0 && !crabsTutorialEventTriggered) {

            int tutorialId = tutorialManager.handleTrigger(TutorialManager.EventsTriggers.CRAB_REMOVE);
            handleShowingTutorial(tutorialId);
            crabsTutorialEventTriggered = true;
        }
    }

    /**
     * Only the first and second shots send tutorial triggers.
     */
    private void updateShotsCount() {
        shotsCount++;
        if (shotsCount == 1) {
            int tutorialCode = tutorialManager.handleTrigger(TutorialManager.EventsTriggers.FIRST_SHOT);
            handleShowingTutorial(tutorialCode);
        } else if (shotsCount == 2) {
            int tutorialCode = tutorialManager.handleTrigger(TutorialManager.EventsTriggers.SECOND_SHOT);
            handleShowingTutorial(tutorialCode);
        }
    }

    /**
     * Only the first cut-off bubble of the level sends the FIRST_CUT trigger.
     */
    private void updateFallingBubblesCount() {
        if (!firstCuteTriggerActivated) {
            firstCuteTriggerActivated = true;
            int tutorialCode = tutorialManager.handleTrigger(TutorialManager.EventsTriggers.FIRST_CUT);
            handleShowingTutorial(tutorialCode);
        }
    }

    /**
     * Buys at once when the stored money covers the current price. Otherwise the coins popup
     * opens, and popupIsClosed checks the money again when it closes.
     */
    @Override
    public void onByuAdditionalBubbles() {
        int money = game.getDbAdapter().getMoney();
        int price = calculatePriceForAdditionalBubbles();
        if (money >= price) {
            onBuyBubblesHasMoney(price);
        } else {
            onBuyBubblesNoMoney();
        }
    }

    private int calculatePriceForAdditionalBubbles() {
        return extraBubblesBuy >= extraBubblesPrice.length
                ? extraBubblesPrice[extraBubblesPrice.length - 1] :
                extraBubblesPrice[extraBubblesBuy];
    }

    /**
     * Charges the price, resumes play with five more bubbles and advances to the next price tier.
     * gameOver is cleared and normal input restored, because the purchase can come while the buy
     * animation holds input.
     */
    private void onBuyBubblesHasMoney(int price) {
        game.getLogger().additionalBubblesPurchased();
        game.getDbAdapter().updateMoney(-price);
        gameOver = false;
        setupInputHandling();
        animator.stopBuyBubblesAnimation();
        extraBubblesBuy++;
        shotCassete.addBubbles(BUBBLES_FOR_BUY);
        buyBubblesButton = null;
        sight.setHide(false);
        sight.setCurrentBubble(shotCassete.getCurrentBubble());
        noMoreBubblesInCannon = false;
    }

    /**
     * The buy animation is paused, not stopped, so popupIsClosed can resume it if the player still
     * cannot pay.
     */
    private void onBuyBubblesNoMoney() {
        if (animator.isPlayingBuyBubblesAnimation()) {
            animator.pauseBuyBubblesAnimation();
        }
        loadBuyCoinsPopupResources();
    }

    /**
     * Same loading pattern as the other popups: update opens the coins popup when loading is done.
     */
    private void loadBuyCoinsPopupResources() {
        progressPopup = new ProgressPopup(game, stage);
        progressPopup.startWaiting();
        buyCoinsResourceLoading = true;
        BuyingCoinsPopup.loadAssetsToAssetManager(
                game.getGraphicsLoader().getManager());
    }

    private void launchBuyCoinsPopup() {
        new BuyingCoinsPopup(game, stage, this);
    }

    /**
     * Play input. Each touch event is offered in turn to the buy button, the side panels and the
     * buttons, then to the play area between the matrix's start and end x. A tap there aims the
     * cannon and the sight on touch down and shoots on touch up only when tap-to-shoot is on.
     * Every branch stores both pooled vectors back.
     */
    private class InputHandler extends InputAdapter {
        @Override
        public boolean keyUp(int keycode) {
            boolean handled = true;

            // Codes 4 and 131 both ask to leave the level and 62 shuffles the balls; any other key
            // is left unhandled.
            switch (keycode) {
                case 4:
                    exitFromLevelRequest();
                    break;
                case 62:
                    onShuffleBallsRequest();
                    break;
                case 131:
                    exitFromLevelRequest();
                    break;
                default:
                    handled = false;
                    break;
            }

            return handled;
        }

        @Override
        public boolean touchDown(int x, int y, int pointer, int button) {
            boolean handled = true;
            worldTouchPoint = getWorldTouchCoordinates(x, y);
            sceneTouchPoint = getSceneTouchCoordinates(x, y);

            if (buyBubblesButton != null
                    && buyBubblesButton.handleTouch(sceneTouchPoint)) {

                vectorPool.store(sceneTouchPoint);
                vectorPool.store(worldTouchPoint);

            } else if (panelsController.handleTouch(worldTouchPoint)) {

                vectorPool.store(sceneTouchPoint);
                vectorPool.store(worldTouchPoint);

            } else if (buttonsController.handleTouch(sceneTouchPoint)) {

                vectorPool.store(sceneTouchPoint);
                vectorPool.store(worldTouchPoint);

            } else if (worldTouchPoint.x >= matrix.getStartX()
                    && worldTouchPoint.x < matrix.getEndX()
                    && !gameOver) {

                cannon.moveCannonToTapPoint(worldTouchPoint);
                sight.calculateSightPath(worldTouchPoint);

                vectorPool.store(sceneTouchPoint);
                vectorPool.store(worldTouchPoint);

            } else {
                vectorPool.store(sceneTouchPoint);
                vectorPool.store(worldTouchPoint);
                handled = false;
            }

            return handled;
        }

        @Override
        public boolean touchUp(int x, int y, int pointer, int button) {
            boolean handled = true;
            worldTouchPoint = getWorldTouchCoordinates(x, y);
            sceneTouchPoint = getSceneTouchCoordinates(x, y);

            if (buyBubblesButton != null
                    && buyBubblesButton.handleClick(sceneTouchPoint)) {
                vectorPool.store(sceneTouchPoint);
                vectorPool.store(worldTouchPoint);
            } else if (panelsController.handleClick(worldTouchPoint)) {
                vectorPool.store(sceneTouchPoint);
                vectorPool.store(worldTouchPoint);
            } else if (buttonsController.handleClick(sceneTouchPoint)) {
                vectorPool.store(sceneTouchPoint);
                vectorPool.store(worldTouchPoint);
            } else if (worldTouchPoint.x >= matrix.getStartX()
                    && worldTouchPoint.x < matrix.getEndX()
                    && !gameOver) {

                if (settings.tapToShoot) {
                    onShotRequest();
                }

                vectorPool.store(sceneTouchPoint);
                vectorPool.store(worldTouchPoint);
            } else {
                vectorPool.store(sceneTouchPoint);
                vectorPool.store(worldTouchPoint);
                handled = false;
            }

            return handled;
        }

        /**
         * Unlike touchDown and touchUp, dragging over the play area still moves the cannon and
         * sight after game over.
         */
        @Override
        public boolean touchDragged(int x, int y, int pointer) {
            boolean handled = true;
            worldTouchPoint = getWorldTouchCoordinates(x, y);
            sceneTouchPoint = getSceneTouchCoordinates(x, y);

            if (buyBubblesButton != null
                    && buyBubblesButton.handleTouch(sceneTouchPoint)) {

                vectorPool.store(sceneTouchPoint);
                vectorPool.store(worldTouchPoint);
            } else if (panelsController.handleMove(worldTouchPoint)) {
                vectorPool.store(sceneTouchPoint);
                vectorPool.store(worldTouchPoint);
            } else if (buttonsController.handleDrag(sceneTouchPoint)) {
                vectorPool.store(sceneTouchPoint);
                vectorPool.store(worldTouchPoint);
            } else if (worldTouchPoint.x >= matrix.getStartX()
                    && worldTouchPoint.x < matrix.getEndX()) {
                cannon.moveCannonToTapPoint(worldTouchPoint);
                sight.calculateSightPath(worldTouchPoint);

                vectorPool.store(sceneTouchPoint);
                vectorPool.store(worldTouchPoint);
            } else {
                vectorPool.store(sceneTouchPoint);
                vectorPool.store(worldTouchPoint);
                handled = false;
            }

            return handled;
        }
    }

    /**
     * Only active during the buy animation. A tap on the buy button or the cancel area is
     * consumed, and cancelling ends the level as GAME_OVER_CASSETE_EMPTY.
     */
    private class BuyBubblesAnimationTouchHandler extends InputAdapter {

        @Override
        public boolean touchUp(int x, int y, int pointer, int button) {
            boolean handled = true;
            sceneTouchPoint = getSceneTouchCoordinates(x, y);

            if (buyBubblesButton != null
                    && buyBubblesButton.handleClick(sceneTouchPoint)) {
                vectorPool.store(sceneTouchPoint);
            } else if (animator.isBuyBubblesCancelled(sceneTouchPoint)){
                buyBubblesButton = null;
                animator.stopBuyBubblesAnimation();
                onGameOver(GAME_OVER_CASSETE_EMPTY);
                vectorPool.store(sceneTouchPoint);
            } else {
                vectorPool.store(sceneTouchPoint);
                handled = false;
            }

            return handled;
        }
    }

    /**
     * Input while a side panel is open or the game is over. A release outside the panels closes
     * every open panel, and every release is consumed. A touch down first dismisses a locale
     * tooltip if one is shown.
     */
    private class SidePanelsTouchHandler extends InputAdapter {

        @Override
        public boolean touchUp(int x, int y, int pointer, int button) {
            worldTouchPoint = getWorldTouchCoordinates(x, y);
            if (!panelsController.handleClick(worldTouchPoint)) {
                if (settingsPanelOpen) {
                    openSettingsPanelRequest();
                }
                if (amuletsPanelOpen) {
                    openAmuletsPanelRequest();
                }
            }
            vectorPool.store(worldTouchPoint);
            return true;
        }

        @Override
        public boolean touchDown(int x, int y, int pointer, int button) {
            boolean handled;
            if (game.getCurScreen().getLocaleTooltip() != null) {
                game.getCurScreen().removeLocaleTooltip();
                handled = true;
            } else {
                worldTouchPoint = getWorldTouchCoordinates(x, y);
                handled = panelsController.handleTouch(worldTouchPoint);
                vectorPool.store(worldTouchPoint);
            }

            return handled;
        }

        @Override
        public boolean touchDragged(int x, int y, int pointer) {
            worldTouchPoint = getWorldTouchCoordinates(x, y);
            boolean result = panelsController.handleMove(worldTouchPoint);
            vectorPool.store(worldTouchPoint);
            return result;
        }
    }

    /**
     * Input while a tutorial popup is showing, consumed only after tutorial loading completes. A
     * tap on the TRY_FREE actor adds the advertised amulet the first time it is tried. Any release
     * then closes the popup and restores play or side-panel input, depending on gameOver.
     */
    private class PopupInputHandler extends InputAdapter {

        @Override
        public boolean touchUp(int x, int y, int pointer, int button) {
            if (popupShowing && tutorialManager.isLoadingCompleted()) {
                // The stage hit test uses y measured from the bottom, while touch y grows
                // downward.
                int yCorr = Gdx.graphics.getHeight() - y;
                Actor hitActor = stage.hit(x, yCorr);
                if (hitActor != null && hitActor.name != null
                        && hitActor.name.equals(InfoPopup.TRY_FREE)) {
                    InventoryUtils.amuletTypes amulet = tutorialManager.getAdvertisedAmulet();
                    boolean isAmuletAlreadyTested = game.getDbAdapter().
                            isInventoryTested(amulet.getAmuletOrderNum());
                    if (!isAmuletAlreadyTested) {
                        addAmulet(amulet);
                        game.getDbAdapter().markInventoryAsTested(amulet.getAmuletOrderNum());
                    }
                }
                tutorialManager.removeInfoTooltip();
                popupShowing = false;
                soundPlayer.buttonClick();
                if (!gameOver) {
                    setupInputHandling();
                } else {
                    setupSidePanelsInputHandling();
                }
            }
            return true;
        }
    }

    /**
     * Each amulet-screen outcome ends with the start animation; the free trial also closes the
     * screen and records the amulet as tested.
     */
    @Override
    public void BuyAmulet(int amuletId) {
        addAmulet(amuletId);
        runStartLevelAnimation();
    }

    @Override
    public void TryAmuletForFree(int amuletId) {
        availableAmuletsScreen.exitFromScreen();
        addAmulet(amuletId);
        runStartLevelAnimation();
        game.getDbAdapter().markInventoryAsTested(amuletId);
    }

    @Override
    public void closeAmuletWindow() {
        runStartLevelAnimation();
    }

    /**
     * The id is an order number, turned into an enum index and then into the type. Unlike the
     * public overload, this one can make the amulets panel open at start.
     */
    private void addAmulet(int amuletId) {
        InventoryUtils.amuletTypes type = InventoryUtils.amuletTypes.
                getAmuletTypeByIndex(InventoryUtils.amuletTypes.getAmuletTypeIndexByOrderNum(amuletId));
        amulets.add(type);
        alarmAmuletsConsumers();

        if (type.isAmuletShown()) {
            needShowAmuletsPanelOnStart = true;
        }
    }

    /**
     * Adds an amulet to the level and notifies the amulet consumers.
     * @param amulet that will be added
     */
    public void addAmulet(InventoryUtils.amuletTypes amulet) {
        amulets.add(amulet);
        alarmAmuletsConsumers();
    }

    /**
     * Input is switched off entirely while the observation amulet runs, and onObservationComplete
     * gives back normal play input.
     */
    @Override
    public void onObservationStart() {
        removeInputHandling();
        removeBlackOverlayWhenPopupShowing = true;
    }

    @Override
    public void onObservationComplete() {
        setupInputHandling();
        removeBlackOverlayWhenPopupShowing = false;
    }

    /**
     * Called when the coins popup closes. If the player now has enough money, the pending purchase
     * completes; otherwise the paused buy animation resumes.
     */
    @Override
    public void popupIsClosed() {
        int money = game.getDbAdapter().getMoney();
        int price = calculatePriceForAdditionalBubbles();
        if (money >= price) {
            onBuyBubblesHasMoney(price);
        } else if (animator.isPlayingBuyBubblesAnimation()) {
            animator.resumeBuyBubblesAnimation();
        }
    }

    @Override
    public void onBombActivate() {
        if (!bombFiresTriggerActivated) {
            bombFiresTriggerActivated = true;
            generateTutorialTrigger(TutorialManager.EventsTriggers.BOMB_ACTIVATED);
        }
    }

    @Override
    public void onCutInactiveBomb() {
        if (!inactiveBombFallTriggerActivated) {
            inactiveBombFallTriggerActivated = true;
            generateTutorialTrigger(TutorialManager.EventsTriggers.CUT_INACTIVE_BOMB);
        }
    }

    @Override
    public void onEyeBubbleCuttedOrDestroyed() {
        if (!eyeDestroyedTriggerActivated) {
            eyeDestroyedTriggerActivated = true;
            generateTutorialTrigger(TutorialManager.EventsTriggers.EYE_REMOVED);
        }
    }

    @Override
    public void onFrozenBubbleUnfreeze() {
        achievementManager.onBubbleUnfrozen();
    }

    /**
     * Spawns two oil drops a quarter of a bubble width left and right of the destroyed bubble's
     * centre; with a width of 1 they sit at x − 0.25 and x + 0.25.
     */
    @Override
    public void onOctopusBubbleDestroyed(Bubble octopusBubble) {
        Vector2 center = octopusBubble.getBubbleCenter();
        Vector2 dropOnePosition = new Vector2(center.x - Bubble.getViewWidth() / 4,
                center.y);
        Vector2 dropTwoPosition = new Vector2(center.x + Bubble.getViewWidth() / 4,
                center.y);
        OilDrop dropOne = new OilDrop(textures.get("OIL_DROP"), dropOnePosition, physicsManager);
        OilDrop dropTwo = new OilDrop(textures.get("OIL_DROP"), dropTwoPosition, physicsManager);
        fallingDrops.add(dropOne);
        fallingDrops.add(dropTwo);
    }

    @Override
    public void onMistExtends(Bubble mistBubble) {
        matrix.onMistExtended(mistBubble);
    }

    @Override
    public void onSkullGenerates(Bubble skullGeneratorBubble) {
        matrix.onSkullGenerates(skullGeneratorBubble);
    }

    @Override
    public void onBubbleCloned(Bubble bubbleClone) {
        fallingBubbles.add(bubbleClone);
    }

    /**
     * The controls tutorial reuses the settings loading path; the flag makes update open the
     * tutorial view instead of plain settings.
     */
    private void prepareControlsTutorial() {
        settingsTutorialLoadingLaunched = true;
        loadSettingsResources();
    }

    /**
     * Opens settings on tab 1 in tutorial mode; when the tutorial ends, the level's start
     * animation runs.
     */
    private void showControlsTutorial() {
        settingsView = new SettingsView(game, stage, null, true);
        settingsView.setSettingsChangedListener(this);
        settingsView.setActiveTab(1);
        settingsView.setSettingsTutorialOverListener(
                new SettingsView.SettingsTutorialOverListener() {
                    @Override
                    public void onTutorialOver() {
                        runStartLevelAnimation();
                    }
                });
        settingsView.showControlTutorialTooltip(textures.get("BLACK_OVERLAY"));
    }

    private void notifySettingsObservers(SettingsData settings) {
        for (SettingsChangedObserver settingsObserver: settingsObservers) {
            settingsObserver.onSettingsChanged(settings);
        }
    }

    /**
     * Screen pixels with y flipped so it grows upward, taken from vectorPool; the caller must
     * store the vector back.
     */
    private Vector2 getSceneTouchCoordinates(int x, int y) {
        return vectorPool.obtain().set(x, Gdx.graphics.getHeight() - y);
    }

    /**
     * Converts to world units, flips y against WORLD_HEIGHT and truncates both values toward zero
     * at three decimals, so 2.34567 becomes 2.345. The vector comes from vectorPool and must be
     * stored back.
     */
    private Vector2 getWorldTouchCoordinates(int x, int y) {
        touchX = WorldConverter.convertToWorld(x);
        touchY = WorldConverter.WORLD_HEIGHT
                - WorldConverter.convertToWorld(y);
        touchX = new BigDecimal(touchX).setScale(3, RoundingMode.DOWN).floatValue();
        touchY = new BigDecimal(touchY).setScale(3, RoundingMode.DOWN).floatValue();

        return vectorPool.obtain().set(touchX, touchY);
    }

    private void generateTutorialTrigger(TutorialManager.EventsTriggers trigger) {
        int tutorialHandleCode = tutorialManager.handleTrigger(trigger);
        handleShowingTutorial(tutorialHandleCode);
    }

    /**
     * Only ids above zero count as a shown tutorial. The tutorial is recorded as shown in the
     * database and popup input takes over until PopupInputHandler closes it.
     */
    private void handleShowingTutorial(int tutorialId) {
        if (tutorialId > 0) {
            setupPopupInputHandling();
            game.getDbAdapter().setTutorialAsShowed(tutorialId);
            popupShowing = true;
        }
    }

    /**
     * The cut bubble joins fallingBubbles so checkForBallsInBarrels can score it, and it gets the
     * impulse the matrix computed.
     */
    @Override
    public void onBubbleCutOff(Bubble bubble, Vector2 impulseToApply) {
        fallingBubbles.add(bubble);
        bubble.applyImpulseToBubble(impulseToApply);
        game.getAchievementManager().onBubbleCutted(bubble);
        updateFallingBubblesCount();
    }

    /**
     * Opens the exit confirmation; pressButton1 or pressButton2 closes it.
     */
    private void exitFromLevelRequest() {
        exitLevelConfirmDialog = createConfirmDialog();
        exitLevelConfirmDialog.startScreen();
    }

    private LevelExitConfirmScreen createConfirmDialog() {
        GameScreenStringUtils.ConfirmDialogText text = GameScreenStringUtils.getExitLevelConfirmDialogText();

        return new LevelExitConfirmScreen(game, stage,
                text.getMessage(), text.getLeftButtonCapture(),
                text.getRightButtonCapture(), this);
    }

    public AdvancedSight getSight() {
        return sight;
    }

    public BubblesMatrix getMatrix() {
        return matrix;
    }

    public ButtonsController getButtonsController() {
        return buttonsController;
    }

    public Map<String, TextureRegion> getTextures() {
        return textures;
    }

    public SettingsData getSettings() {
        return settings;
    }

    public Stage getStage() {
        return stage;
    }

    public Cannon getCannon() {
        return cannon;
    }

    public BPQGameLoader getGraphicsLoader() {
        return game.getGraphicsLoader();
    }

    public BPQGame getGame() {
        return game;
    }

    /**
     * Confirmed exit: the barrels are closed, the level ends as self-exit, and update then starts
     * loading the postloader.
     */
    @Override
    public void pressButton1() {
        barrels.onGameOver();
        onGameOver(GAME_OVER_SELF_EXIT);
        exitLevelConfirmDialog.exitFromScreen();
    }

    /**
     * Cancelled exit: only the dialog closes, and play continues.
     */
    @Override
    public void pressButton2() {
        exitLevelConfirmDialog.exitFromScreen();
    }
}
