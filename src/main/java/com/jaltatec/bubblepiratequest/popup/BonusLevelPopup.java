/*
 * Shows a bonus island as a modal popup over the map screen: a dimmed backdrop, the island
 * picture, a title, a close button, the level marks and the trail path. The static loadResources
 * must run first, because the constructor asks the shared ResourceManager for textures that
 * loadResources queued. The constructor loads the area's trails if needed, reads the last opened
 * level, builds sprites, takes over input and turns the database level rows into typed marks.
 * Releasing a touch on a mark sends {type, realId} to the controller's runLevel. The close button
 * or key codes 131/4 notify the controller, unload the area textures and restore the earlier input
 * processor.
 */
package com.jaltatec.bubblepiratequest.popup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.jaltatec.bubblepiratequest.controls.AnimatedButton;
import com.jaltatec.bubblepiratequest.game.physics.WorldConverter;
import com.jaltatec.bubblepiratequest.interfaces.IDbAdapter;
import com.jaltatec.bubblepiratequest.map.Area;
import com.jaltatec.bubblepiratequest.map.ClosedLevelMark;
import com.jaltatec.bubblepiratequest.map.LevelData;
import com.jaltatec.bubblepiratequest.map.MapItem;
import com.jaltatec.bubblepiratequest.map.OpenedLevelMark;
import com.jaltatec.bubblepiratequest.map.PassedLevelMark;
import com.jaltatec.bubblepiratequest.map.SpecLevelMark;
import com.jaltatec.bubblepiratequest.map.TrailsLoader;
import com.jaltatec.bubblepiratequest.start.BPQGame;
import com.jaltatec.bubblepiratequest.start.BPQGameLoader;
import com.jaltatec.bubblepiratequest.utils.GameUtils;
import com.jaltatec.bubblepiratequest.utils.MenuScreensManager;
import com.jaltatec.bubblepiratequest.utils.MenuScreensUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends InputAdapter, so only touchDown, touchUp and keyUp react; every other input event
 * returns false.
 */
public class BonusLevelPopup extends InputAdapter {

    /**
     * Callbacks into the owning screen: it supplies the Area whose trails may be loaded here,
     * hears when the popup closes, and receives a two-element array {type, realId} when a level is
     * chosen.
     */
    public interface MapScreenController {
        public Area getAreaById(int areaId);

        public void onLevelPopupClosed();

        public void runLevel(int[] levelParams);
    }

    /**
     * Shared by every popup and replaced by loadResources; if loadResources was never called, the
     * constructor's init call fails with a NullPointerException.
     */
    private static ResourceManager resourceManager;

    /**
     * Hundreds part of a level order, rewritten for each parsed row, so
     * convertDisplayOrderToRealId uses the value left by the last row of createMapItems.
     */
    private int levelMultiplier;
    private Area area;
    private ShapeRenderer renderer;
    private BitmapFont font;
    private List<ClosedLevelMark> closedLevelMarks;
    private List<SpecLevelMark> specLevelMarks;
    private List<PassedLevelMark> passedLevelMarks;
    private OpenedLevelMark openedLevelMark;
    /**
     * Real level id, in the same hundreds-based form as a row's order, that decides which status-1
     * mark becomes the opened mark.
     */
    private int lastOpenedLevelId;
    private int areaId;
    private int areaStat;
    private Sprite background;
    private Sprite islandMap;
    private Sprite areaTitle;
    private BPQGame game;
    /**
     * Processor that was active before the popup took input; dispose puts it back.
     */
    private InputProcessor savedInputProcessor;
    private AnimatedButton closeButton;
    private MapScreenController mapScreenController;

    private Texture backgroundTexture;
    private Texture islandTexture;
    private Texture markActiveTexture;
    private Texture markNoActiveTexture;
    private Texture starTexture;
    private Texture flagTexture;
    private Texture parrotTexture;
    private Texture arrowTexture;
    private Texture skullTexture;
    private Texture starPanelOpen;
    private Texture starPanelClosed;
    private Texture buttonUpTexture;
    private Texture buttonDownTexture;
    private Texture areaTitleTexture;

    /**
     * The steps run in a fixed order: textures come from the resource manager before sprites are
     * built, and both come before createMapItems, whose mark factories read the texture fields and
     * the font.
     */
    public BonusLevelPopup(BPQGame game, int bonusAreaId, int bonusAreaStat, MapScreenController mapScreenController) {
        this.game = game;
        this.areaId = bonusAreaId;
        this.areaStat = bonusAreaStat;
        this.mapScreenController = mapScreenController;

        // The check means trails are loaded and scaled once per Area object, so reopening the same
        // island does not apply the scale to the path a second time.
        area = mapScreenController.getAreaById(areaId);
        if (!area.isTrailsLoaded()) {
            String trailsPath = game.getDbAdapter().getTrailsPathForArea(bonusAreaId);
            TrailsLoader.createTrails(trailsPath, area);

            // apply scale to path for one of bonus island
            float x = MenuScreensManager.getMenuScreensUtils().getBonusIslandIconXOffset();
            float y = MenuScreensManager.getMenuScreensUtils().getBonusIslandIconYOffset();
            // Trails get the same scale ratio and icon offsets as the mark coordinates in
            // createMapItems, so marks sit on the path.
            area.applyScaleToPath(MenuScreensManager.getMenuScreensUtils().getBonusIslandsPathScaleRatio(), x, y);
        }
        // Compared in createLevelMark against each status-1 mark's real id.
        lastOpenedLevelId = game.getDbAdapter().getLastOpenedLevelInBonusArea(bonusAreaId);

        // The area id here should match the one given to loadResources, because the cached path
        // pattern came from that call.
        resourceManager.init(game.getGraphicsLoader(), game.getDbAdapter(), bonusAreaId);
        initGraphicsResources();
        initSceneComponents();
        setupInputHandling();

        createMapItems();

        // Created last; it is used only by render and is disposed in dispose.
        renderer = new ShapeRenderer();
    }

    /**
     * Rebuilds all three mark lists from the area's rows in the database. Each row's order is
     * split into a hundreds group and a display id, its map coordinates are scaled into screen
     * space, and its type and status pick the mark class. Marks are then sorted into lists by
     * class.
     */
    private void createMapItems() {
        MenuScreensUtils menuScreensUtils = MenuScreensManager.getMenuScreensUtils();

        closedLevelMarks = new ArrayList<ClosedLevelMark>();
        specLevelMarks = new ArrayList<SpecLevelMark>();
        passedLevelMarks = new ArrayList<PassedLevelMark>();

        List<LevelData> parsedData = game.getDbAdapter().getAreaLevels(areaId);
        // Total stars for the area, handed to each special mark along with the stars it needs to
        // unlock.
        int totalStars = game.getDbAdapter().getTotalStarsForArea(areaId);

        for (int i = 0; i < parsedData.size(); i++) {
            LevelData mapLevel = parsedData.get(i);
            MapItem markItem = null;
            int id = mapLevel.getOrder();
            // Example: order 214 gives levelMultiplier (214 - 14) / 100 = 2 and display id 14 + 1
            // = 15.
            levelMultiplier = (id - (id % 100)) / 100;
            id = (id % 100) + 1; // add 1 to have display ids starting from 1 (in one group)
            int area = mapLevel.getArea();
            int type = mapLevel.getType();
            float xCoord = mapLevel.getX();
            // Example: x = 100, scale ratio 0.5 and icon offset 20 give 70, before the world
            // offset is added and half the right-hand offset is taken away.
            xCoord = xCoord * menuScreensUtils.getBonusIslandsPathScaleRatio();
            xCoord += menuScreensUtils.getBonusIslandIconXOffset();
            xCoord += WorldConverter.SX_OFFSET;
            xCoord -= GameUtils.getRightOffset() / 2.0f;

            float yCoord = mapLevel.getY();
            yCoord = yCoord * menuScreensUtils.getBonusIslandsPathScaleRatio();
            yCoord += menuScreensUtils.getBonusIslandIconYOffset();
            yCoord += WorldConverter.SY_OFFSET;
            // Same steps as for x, but using the vertical icon offset, SY_OFFSET and half of the
            // bottom offset.
            yCoord -= GameUtils.getBottomOffset() / 2.0f;

            int starsToUnlockLevel = mapLevel.getUnlockStars();
            int status = mapLevel.getStat();
            int starsChecker = 1;

            // A special mark is drawn as active only when its status equals 1; any other status
            // picks the inactive textures.
            boolean isSpecialMarkActive = status == starsChecker;
            int deservedStars = mapLevel.getGainedStars();

            // Any type other than 4 or 5 leaves markItem null when it reaches putItemToCollection.
            switch (type) {
                case 4: // normal level
                    markItem = createLevelMark(area, id, xCoord, yCoord, status, deservedStars, font);
                    break;

                case 5: // special level
                    markItem = createSpecLevelMark(xCoord, yCoord, id, isSpecialMarkActive, totalStars,
                            starsToUnlockLevel, deservedStars);
                    break;
            }

            putItemToCollection(markItem);
        }

    }

    /**
     * Inverse of the split in createMapItems: with levelMultiplier 2, display id 15 gives 200 + 15
     * - 1 = 214.
     */
    private int convertDisplayOrderToRealId(int order){
        return (levelMultiplier * 100) + order - 1;
    }

    /**
     * Only one opened mark is kept, so a later opened mark replaces an earlier one. Items that
     * match none of the first three classes go to the special list.
     */
    private void putItemToCollection(MapItem item){

        if (item instanceof OpenedLevelMark) {
            openedLevelMark = (OpenedLevelMark) item;
        } else if (item instanceof ClosedLevelMark) {
            closedLevelMarks.add((ClosedLevelMark) item);
        } else if (item instanceof PassedLevelMark) {
            passedLevelMarks.add((PassedLevelMark) item);
        } else {
            specLevelMarks.add((SpecLevelMark) item);
        }

    }

    /**
     * Status 0 gives a closed mark, and statuses 2 and 3 give an opened mark. Status 1 gives a
     * passed mark with its stars, except for the level equal to lastOpenedLevelId, which becomes
     * the opened mark with a star display. Other statuses return null.
     */
    private MapItem createLevelMark(int area, int id, float xCoord, float yCoord, int status, int deservedStars,
                                    BitmapFont font) {
        MapItem markItem = null;

        switch (status) {
            case 0:
                markItem = createClosedLevelMark(xCoord, yCoord, id);
                break;
            case 1:
                // Example: lastOpenedLevelId 204 with levelMultiplier 2 matches display id 5,
                // since 200 + 5 - 1 = 204.
                if (convertDisplayOrderToRealId(id) == lastOpenedLevelId) { // it means that it the last opened level of all passed levels
                    markItem = createOpenLevelMark(xCoord, yCoord, id);
                    ((OpenedLevelMark) markItem).markAsLastLevel(starTexture, starTexture.getWidth(),
                            starTexture.getHeight(), deservedStars);
                } else {
                    markItem = createPassedLevelMark(xCoord, yCoord, id, deservedStars);
                }
                break;
            case 2:
            case 3:
                markItem = createOpenLevelMark(xCoord, yCoord, id);
                break;
        }

        return markItem;
    }

    /**
     * The active flag picks both the mark texture and the star panel texture. The star texture is
     * fetched again from the loader by its menu path; this local hides the field of the same name.
     */
    private MapItem createSpecLevelMark(float xCoord, float yCoord, int id, boolean isSpecialMarkActive,
                                        int totalStars, int starsToUnlockLevel, int deservedStars) {

        Texture mark = isSpecialMarkActive ? markActiveTexture : markNoActiveTexture;
        int markW = mark.getWidth();
        int markH = mark.getHeight();

        int skullW = skullTexture.getWidth();
        int skullH = skullTexture.getHeight();

        Texture starPanel = isSpecialMarkActive ? starPanelOpen : starPanelClosed;
        int panelW = starPanel.getWidth();
        int panelH = starPanel.getHeight();

        MenuScreensUtils menuScreensUtils = MenuScreensManager.getMenuScreensUtils();
        // Its width is passed as the star spacing, while starRectW/H give the drawn star size.
        Texture starTexture = game.getGraphicsLoader().getTexture(menuScreensUtils.getStarPath());
        int starRectW = (int) menuScreensUtils.getStarBounds().getWidth();
        int starRectH = (int) menuScreensUtils.getStarBounds().getHeight();

        return new SpecLevelMark(mark, markW, markH, xCoord, yCoord, skullTexture, skullW, skullH, starPanel,
                panelW, panelH, starTexture.getWidth(), totalStars, starsToUnlockLevel, areaId,
                id, font, false, starTexture, starRectW, starRectH, deservedStars);
    }

    /**
     * Closed marks use the inactive texture and carry areaStat; isLevelTouched never tests them,
     * so tapping one starts nothing.
     */
    private MapItem createClosedLevelMark(float xCoord, float yCoord, int id) {
        int markW = markNoActiveTexture.getWidth();
        int markH = markNoActiveTexture.getHeight();

        int starW = (int) MenuScreensManager.getMenuScreensUtils().getStarBounds().getWidth();
        int starH = (int) MenuScreensManager.getMenuScreensUtils().getStarBounds().getHeight();

        return new ClosedLevelMark(markNoActiveTexture, markW, markH, xCoord, yCoord,
                starTexture, starW, starH, areaId, areaStat, id, font, false);
    }

    /**
     * Built both for statuses 2 and 3 and for the last opened level; only the opened mark gets the
     * parrot and arrow textures and per-frame updates.
     */
    private MapItem createOpenLevelMark(float xCoord, float yCoord, int id) {
        int markW = markActiveTexture.getWidth();
        int markH = markActiveTexture.getHeight();

        int parrotW = (int) MenuScreensManager.getMenuScreensUtils().getParrotBounds().getWidth();
        int parrotH = (int) MenuScreensManager.getMenuScreensUtils().getParrotBounds().getHeight();

        int arrowW = (int) MenuScreensManager.getMenuScreensUtils().getArrowBounds().getWidth();
        int arrowH = (int) MenuScreensManager.getMenuScreensUtils().getArrowBounds().getHeight();

        int starW = (int) MenuScreensManager.getMenuScreensUtils().getStarBounds().getWidth();
        int starH = (int) MenuScreensManager.getMenuScreensUtils().getStarBounds().getHeight();

        return new OpenedLevelMark(markActiveTexture, markW, markH, xCoord, yCoord,
                parrotTexture, parrotW, parrotH, arrowTexture, arrowW, arrowH,
                starTexture, starW, starH, areaId, areaStat, id, font, false);
    }

    /**
     * Passed marks show the completion flag and the stars earned for the level.
     */
    private MapItem createPassedLevelMark(float xCoord, float yCoord, int id, int deservedStars) {
        int markW = markActiveTexture.getWidth();
        int markH = markNoActiveTexture.getHeight();

        int flagW = flagTexture.getWidth();
        int flagH = flagTexture.getHeight();

        int starW = (int) MenuScreensManager.getMenuScreensUtils().getStarBounds().getWidth();
        int starH = (int) MenuScreensManager.getMenuScreensUtils().getStarBounds().getHeight();

        return new PassedLevelMark(markActiveTexture, markW, markH, xCoord, yCoord,
                flagTexture, flagW, flagH, starTexture, starW, starH,
                deservedStars, areaId, id, font, false);
    }


    /**
     * Hit test in priority order: the opened mark first, then passed marks, then special marks,
     * each list in order. Returns the first hit, or null when nothing is hit; closed marks are
     * never tested.
     */
    private MapItem isLevelTouched(int x, int y) {
        MapItem mapItem;
        if (openedLevelMark != null && openedLevelMark.isTouched(x, y)) {
            mapItem = openedLevelMark;
        } else {
            int max = passedLevelMarks.size();
            for (int i = 0; i < max; i++) {
                mapItem = passedLevelMarks.get(i);
                if (mapItem.isTouched(x, y)) return mapItem;
            }

            max = specLevelMarks.size();
            for (int i = 0; i < max; i++) {
                mapItem = specLevelMarks.get(i);
                if (mapItem.isTouched(x, y)) return mapItem;
            }

            mapItem = null;
        }

        return mapItem;
    }

    /**
     * The multiplexer holds only this popup, so the screen underneath gets no input until dispose
     * restores savedInputProcessor.
     */
    private void setupInputHandling() {
        savedInputProcessor = Gdx.input.getInputProcessor();
        InputMultiplexer multiplexer = new InputMultiplexer(this);
        Gdx.input.setInputProcessor(multiplexer);
    }

    /**
     * Only the opened mark animates, so this does nothing when no level is marked open.
     */
    public void update(float delta) {
        if (openedLevelMark != null) {
            openedLevelMark.update(delta);
        }
    }

    /**
     * The background is stretched over the whole screen and the island is centred on it. The title
     * is centred across the width, with its bottom 1.2 title heights below the island's top edge.
     * Example: screen width 800 and island width 600 put the island at x = 100.
     */
    private void initSceneComponents() {
        background = new Sprite(backgroundTexture);
        background.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        islandMap = new Sprite(islandTexture);
        islandMap.setPosition((int) (Gdx.graphics.getWidth() - islandMap.getWidth()) / 2,
                (int) (Gdx.graphics.getHeight() - islandMap.getHeight()) / 2);

        areaTitle = new Sprite(areaTitleTexture);
        areaTitle.setPosition((int) (Gdx.graphics.getWidth() - areaTitle.getWidth()) / 2,
                (int) islandMap.getY() + islandMap.getHeight() - areaTitle.getHeight() * 1.2f);

        // The close button is placed at 76% of the island width and 6% of its height, measured
        // from the island's lower-left corner.
        int btnX = (int) (islandMap.getX() + islandTexture.getWidth() * 0.76f);
        int btnY = (int) (islandMap.getY() + islandTexture.getHeight() * 0.06f);
        closeButton = new AnimatedButton(buttonUpTexture, buttonDownTexture, btnX, btnY);
    }

    /**
     * Font size comes from the menu utilities' price font size and is shared by every mark.
     */
    private void initGraphicsResources() {
        font = game.getGraphicsLoader().getFont("data/font/hobostd.ttf",
                MenuScreensManager.getMenuScreensUtils().getPriceFontSize());

        // Copies the manager's references so the rest of the popup reads plain fields; flagTexture
        // maps to the manager's mark-complete texture.
        backgroundTexture = resourceManager.getBackgroundTexture();
        islandTexture = resourceManager.getIslandTexture();
        markActiveTexture = resourceManager.getMarkActiveTexture();
        markNoActiveTexture = resourceManager.getMarkNoActiveTexture();
        starTexture = resourceManager.getStarTexture();
        flagTexture = resourceManager.getMarkCompleteTexture();
        parrotTexture = resourceManager.getParrotTexture();
        arrowTexture = resourceManager.getArrowTexture();
        skullTexture = resourceManager.getSkullTexture();
        starPanelOpen = resourceManager.getStarPanelOpened();
        starPanelClosed = resourceManager.getStarPanelClosed();
        buttonUpTexture = resourceManager.getButtonInactiveTexture();
        buttonDownTexture = resourceManager.getButtonActiveTexture();
        areaTitleTexture = resourceManager.getAreaTitleTexture();
    }

    /**
     * The backdrop is drawn at half alpha, so the map behind it shows through. Each draw method
     * opens and closes its own batch, so the caller's call order decides layering.
     */
    public void present(SpriteBatch batch) {
        batch.begin();

        background.draw(batch, 0.5f);
        islandMap.draw(batch);
        closeButton.render(batch);
        areaTitle.draw(batch);

        batch.end();
    }

    /**
     * The opened mark is drawn last, so it appears above the other marks where they overlap.
     */
    public void renderMapItems(SpriteBatch batch) {
        batch.begin();

        presentSpecLevelMarks(batch, font);
        presentClosedLevelMarks(batch, font);
        presentPassedLevelMarks(batch, font);
        // The popup itself always passes false for the animation flag.
        presentOpenedLevelMark(batch, false, font);

        batch.end();
    }

    public void presentOpenedLevelMark(SpriteBatch batch, boolean isAreaAnimationGoing, BitmapFont font) {
        if (openedLevelMark != null) {
            openedLevelMark.presentForBonusAreas(batch, isAreaAnimationGoing, font);
        }
    }

    public void presentPassedLevelMarks(SpriteBatch batch, BitmapFont font) {
        if (passedLevelMarks != null) {
            for (int i = 0; i < passedLevelMarks.size(); i++) {
                PassedLevelMark mark = passedLevelMarks.get(i);
                mark.presentForBonusAreas(batch, font);
            }
        }
    }

    public void presentClosedLevelMarks(SpriteBatch batch, BitmapFont font) {
        if (closedLevelMarks != null) {
            for (int i = 0; i < closedLevelMarks.size(); i++) {
                ClosedLevelMark mark = closedLevelMarks.get(i);
                mark.presentForBonusAreas(batch, font, false);
            }
        }
    }

    public void presentSpecLevelMarks(SpriteBatch batch, BitmapFont font) {
        if (specLevelMarks != null) {
            for (int i = 0; i < specLevelMarks.size(); i++) {
                SpecLevelMark mark = specLevelMarks.get(i);
                mark.present(batch, font);
            }
        }
    }

    /**
     * The trail path is drawn as filled white circles through the area, in the camera's
     * projection, separately from the sprite batches.
     */
    public void render(Camera camera) {
        renderer.setProjectionMatrix(camera.combined);

        renderer.setColor(Color.WHITE);
        renderer.begin(ShapeRenderer.ShapeType.FilledCircle);
        area.render(renderer, MenuScreensManager.getMenuScreensUtils().getPathWidth(), game.getDbAdapter());
        renderer.end();
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // Touch y comes with its origin at the top, while sprites are placed from the bottom, so
        // it is flipped before hit testing.
        y = Gdx.graphics.getHeight() - y;
        // Only the close button reacts on press, for its pressed look; level marks act only on
        // release.
        return closeButton.handleTouchDown(x, y);
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        y = Gdx.graphics.getHeight() - y;
        // Level marks take priority over the close button where they overlap.
        MapItem levelItem = isLevelTouched(x, y);
        if (levelItem != null) {
            // Codes match the type switch in createMapItems: 5 for special marks, 4 for all
            // others. Example: a passed mark with display id 15 and multiplier 2 sends {4, 214}.
            int type = (levelItem instanceof SpecLevelMark) ? 5 : 4;
            int realId = convertDisplayOrderToRealId(levelItem.getId());
            mapScreenController.runLevel(new int[]{type, realId});
        } else if (closeButton.handleTouchUp(x, y)) {
            closePopup();
        } else {
            // Returning false leaves the event unhandled, and the multiplexer has no other
            // processor to pass it to.
            return false;
        }

        return true;
    }

    /**
     * The controller is notified before resources are released and input is handed back.
     */
    private void closePopup() {
        mapScreenController.onLevelPopupClosed();
        dispose();
    }

    @Override
    public boolean keyUp(int keyCode) {
        // Key codes 131 and 4 both close the popup like the close button; all other keys are
        // ignored.
        if (keyCode == 131 || keyCode == 4) {
            closePopup();
            return true;
        }

        return false;
    }

    /**
     * Only the area-specific textures loaded from the path pattern are unloaded; the shared star,
     * parrot, arrow, panel and background textures stay with the loader. Input goes back to the
     * processor saved at construction.
     */
    private void dispose() {
        markActiveTexture = null;
        markNoActiveTexture = null;
        islandTexture = null;
        flagTexture = null;
        skullTexture = null;
        buttonUpTexture = null;
        buttonDownTexture = null;
        renderer.dispose();

        resourceManager.unloadTexturesForAreaMap(game.getGraphicsLoader(), game.getDbAdapter(), areaId);
        Gdx.input.setInputProcessor(savedInputProcessor);
    }

    /**
     * Keeps the path pattern read from the database and the textures for a single bonus area.
     * Paths are built by String.format with the screen-size graphics group and a file name. If the
     * pattern has not been read yet, load, init and unload each read it and then call themselves
     * again.
     */
    private static class ResourceManager {
        /**
         * The three supported bonus area ids pick island files, and areaId minus 17 indexes the
         * title arrays, so 17, 18 and 19 map to 0, 1 and 2.
         */
        private final int WIND_KINGDOM_ID = 17;
        private final int EARTH_KINGDOM_ID = 18;
        private final int WATER_KINGDOM_ID = 19;

        private final String[] TITLES_EN = new String[]{"air_title_en.png", "earth_title_en.png", "water_title_en.png"};
        private final String[] TITLES_RU = new String[]{"air_title_ru.png", "earth_title_ru.png", "water_title_ru.png"};

        private final String WIND_ISLAND_TEXTURE = "wind_island.png";
        private final String EARTH_ISLAND_TEXTURE = "earth_island.png";
        private final String WATER_ISLAND_TEXTURE = "water_island.png";

        private final String MARK_ACTIVE = "mark_active.png";
        private final String MARK_NO_ACTIVE = "mark_no_active.png";
        private final String MARK_COMPLETE = "mark_complete_flag.png";

        private final String SKULL = "skull.png";

        private final String CLOSE_BUTTON_ACTIVE = "close_button_active.png";
        private final String CLOSE_BUTTON_NO_ACTIVE = "close_button_no_active.png";

        private Texture backgroundTexture;
        private Texture islandTexture;
        private Texture markActiveTexture;
        private Texture markNoActiveTexture;
        private Texture starTexture;
        private Texture markCompleteTexture;
        private Texture parrotTexture;
        private Texture arrowTexture;
        private Texture skullTexture;
        private Texture starPanelOpened;
        private Texture starPanelClosed;
        private Texture buttonActiveTexture;
        private Texture buttonInactiveTexture;
        private Texture areaTitleTexture;

        private String texturePathPattern;

        /**
         * A null or empty pattern counts as not yet read.
         */
        private boolean isPathValid() {
            return texturePathPattern != null && !texturePathPattern.equals("");
        }

        private void initTexturePath(IDbAdapter dbAdapter, int areaId) {
            texturePathPattern = dbAdapter.getAdditionalTextureForArea(areaId);
        }

        /**
         * Loads the eight pattern-based textures: island, three mark states, skull, two
         * close-button states and the title. unloadTexturesForAreaMap builds the same list of
         * paths.
         */
        private void loadTexturesForAreaMap(BPQGameLoader loader, IDbAdapter dbAdapter, int areaId) {
            if (isPathValid()) {
                String islandFolder = GameUtils.SCREEN_SIZE.getGraphicsGroup();
                loader.loadTextureByPath(String.format(texturePathPattern, islandFolder, getIslandFilenameByAreaId(areaId)));// island_texture


                loader.loadTextureByPath(String.format(texturePathPattern, islandFolder, MARK_ACTIVE));// level mark active
                loader.loadTextureByPath(String.format(texturePathPattern, islandFolder, MARK_NO_ACTIVE));// level mark no active
                loader.loadTextureByPath(String.format(texturePathPattern, islandFolder, MARK_COMPLETE));// level mark complete
                loader.loadTextureByPath(String.format(texturePathPattern, islandFolder, SKULL));// special level mark skull

                loader.loadTextureByPath(String.format(texturePathPattern, islandFolder, CLOSE_BUTTON_ACTIVE));// close button active
                loader.loadTextureByPath(String.format(texturePathPattern, islandFolder, CLOSE_BUTTON_NO_ACTIVE));// close button no active

                loader.loadTextureByPath(String.format(texturePathPattern, islandFolder, getTitleTexturePath(areaId)));
            } else {
                initTexturePath(dbAdapter, areaId);
                loadTexturesForAreaMap(loader, dbAdapter, areaId);
            }
        }

        /**
         * Fetches the shared textures by their menu paths with getTexture, and the area textures
         * by pattern-built paths with getTexture2. Those are the paths loadTexturesForAreaMap
         * loaded earlier.
         */
        private void init(BPQGameLoader graphicsLoader, IDbAdapter dbAdapter, int areaId) {
            if (isPathValid()) {
                MenuScreensUtils menuScreensUtils = MenuScreensManager.getMenuScreensUtils();
                String islandFolder = GameUtils.SCREEN_SIZE.getGraphicsGroup();
                String currentIsland = String.format(texturePathPattern, islandFolder, getIslandFilenameByAreaId(areaId));

                starTexture = graphicsLoader.getTexture(menuScreensUtils.getStarPath());
                backgroundTexture = graphicsLoader.getTexture(menuScreensUtils.getTipBGTexPath());
                parrotTexture = graphicsLoader.getTexture(menuScreensUtils.getParrotPath());
                arrowTexture = graphicsLoader.getTexture(menuScreensUtils.getArrowPath());
                starPanelOpened = graphicsLoader.getTexture(menuScreensUtils.getStarPanelOpenedPath());
                starPanelClosed = graphicsLoader.getTexture(menuScreensUtils.getStarPanelClosedPath());

                islandTexture = graphicsLoader.getTexture2(currentIsland);
                areaTitleTexture = graphicsLoader.getTexture2(String.format(texturePathPattern, islandFolder, getTitleTexturePath(areaId)));
                markActiveTexture = graphicsLoader.getTexture2(String.format(texturePathPattern, islandFolder, MARK_ACTIVE));
                markNoActiveTexture = graphicsLoader.getTexture2(String.format(texturePathPattern, islandFolder, MARK_NO_ACTIVE));
                markCompleteTexture = graphicsLoader.getTexture2(String.format(texturePathPattern, islandFolder, MARK_COMPLETE));

                buttonActiveTexture = graphicsLoader.getTexture2(String.format(texturePathPattern, islandFolder, CLOSE_BUTTON_ACTIVE));
                buttonInactiveTexture = graphicsLoader.getTexture2(String.format(texturePathPattern, islandFolder, CLOSE_BUTTON_NO_ACTIVE));

                skullTexture = graphicsLoader.getTexture2(String.format(texturePathPattern, islandFolder, SKULL));
            } else {
                initTexturePath(dbAdapter, areaId);
                init(graphicsLoader, dbAdapter, areaId);
            }
        }

        /**
         * Mirrors the load list path for path, so each pattern texture loaded for the area is
         * released.
         */
        private void unloadTexturesForAreaMap(BPQGameLoader loader, IDbAdapter dbAdapter, int areaId) {
            if (isPathValid()) {
                String islandFolder = GameUtils.SCREEN_SIZE.getGraphicsGroup();
                loader.unloadTextureByPath(String.format(texturePathPattern, islandFolder, getIslandFilenameByAreaId(areaId)));// island_texture

                loader.unloadTextureByPath(String.format(texturePathPattern, islandFolder, MARK_ACTIVE));// level mark active
                loader.unloadTextureByPath(String.format(texturePathPattern, islandFolder, MARK_NO_ACTIVE));// level mark no active
                loader.unloadTextureByPath(String.format(texturePathPattern, islandFolder, MARK_COMPLETE));// level mark complete
                loader.unloadTextureByPath(String.format(texturePathPattern, islandFolder, SKULL));// special level mark skull

                loader.unloadTextureByPath(String.format(texturePathPattern, islandFolder, CLOSE_BUTTON_ACTIVE));// close button active
                loader.unloadTextureByPath(String.format(texturePathPattern, islandFolder, CLOSE_BUTTON_NO_ACTIVE));// close button no active

                loader.unloadTextureByPath(String.format(texturePathPattern, islandFolder, getTitleTexturePath(areaId)));
            } else {
                initTexturePath(dbAdapter, areaId);
                unloadTexturesForAreaMap(loader, dbAdapter, areaId);
            }
        }

        /**
         * Any id other than 17, 18 or 19 throws. The island path is built before the title path in
         * load, init and unload alike, so an unsupported id fails here first.
         */
        private String getIslandFilenameByAreaId(int areaId) {
            String filename;

            switch (areaId) {
                case WIND_KINGDOM_ID:
                    filename = WIND_ISLAND_TEXTURE;
                    break;
                case EARTH_KINGDOM_ID:
                    filename = EARTH_ISLAND_TEXTURE;
                    break;
                case WATER_KINGDOM_ID:
                    filename = WATER_ISLAND_TEXTURE;
                    break;
                default:
                    throw new IllegalArgumentException("no such code for bonus area - " + areaId);
            }

            return filename;
        }

        /**
         * Example: area 18 gives index 18 - 17 = 1, the earth title in the current locale's array.
         */
        private String getTitleTexturePath(int areaId) {
            GameUtils.localeType curLocale = GameUtils.getCurLocale();
            String[] titles = getIslandTitlesForLocale(curLocale);
            return titles[areaId - WIND_KINGDOM_ID];
        }

        /**
         * Russian gets the Russian titles; every other locale falls back to the English array.
         */
        private String[] getIslandTitlesForLocale(GameUtils.localeType curLocale) {
            String[] titles;

            switch (curLocale) {
                case Russian:
                    titles = TITLES_RU;
                    break;
                default:
                    titles = TITLES_EN;
                    break;
            }

            return titles;
        }

        /**
         * All getters return the references set by init, and they stay null until init runs.
         */
        public Texture getMarkActiveTexture() {
            return markActiveTexture;
        }

        public Texture getMarkNoActiveTexture() {
            return markNoActiveTexture;
        }

        public Texture getMarkCompleteTexture() {
            return markCompleteTexture;
        }

        public Texture getBackgroundTexture() {
            return backgroundTexture;
        }

        public Texture getIslandTexture() {
            return islandTexture;
        }

        public Texture getStarTexture() {
            return starTexture;
        }

        public Texture getParrotTexture() {
            return parrotTexture;
        }

        public Texture getArrowTexture() {
            return arrowTexture;
        }

        public Texture getSkullTexture() {
            return skullTexture;
        }

        public Texture getStarPanelOpened() {
            return starPanelOpened;
        }

        public Texture getStarPanelClosed() {
            return starPanelClosed;
        }

        public Texture getButtonActiveTexture() {
            return buttonActiveTexture;
        }

        public Texture getButtonInactiveTexture() {
            return buttonInactiveTexture;
        }

        public Texture getAreaTitleTexture() {
            return areaTitleTexture;
        }
    }

    /**
     * Each call replaces the shared manager, so the path pattern is read again for the given area;
     * call it before constructing a popup for that area.
     */
    public static void loadResources(BPQGame game, int areaId) {
        resourceManager = new ResourceManager();
        resourceManager.loadTexturesForAreaMap(game.getGraphicsLoader(), game.getDbAdapter(), areaId);
    }
}
