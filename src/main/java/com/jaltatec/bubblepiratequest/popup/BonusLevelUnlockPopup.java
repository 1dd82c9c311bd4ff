/*
 * Shows a popup announcing that a bonus area has been unlocked. It is built from scene2d actors on
 * the shared Stage, positioned relative to a centred scroll image. Textures come from one static
 * ResourceManager shared by every instance: loadResources queues them through the game loader
 * before the constructor calls init, which fetches them and loads the ship image straight from
 * file. Touch handlers flip the y coordinate and track which button is pressed. On release, every
 * actor is removed and the textures are unloaded; for play only, the listener is then told the
 * area id. Area ids 17 to 19 are the only ones with names and images.
 */
package com.jaltatec.bubblepiratequest.popup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.jaltatec.bubblepiratequest.controls.TextImageButton;
import com.jaltatec.bubblepiratequest.start.BPQGame;
import com.jaltatec.bubblepiratequest.start.BPQGameLoader;
import com.jaltatec.bubblepiratequest.utils.GameUtils;
import com.jaltatec.bubblepiratequest.utils.MenuLocaleManager;
import com.jaltatec.bubblepiratequest.utils.MenuLocaleUtils;
import com.jaltatec.bubblepiratequest.utils.MenuScreensManager;
import com.jaltatec.bubblepiratequest.utils.StringUtils;

import java.util.Arrays;

public class BonusLevelUnlockPopup extends BasePopup {

    /**
     * Static, so one manager serves all popups: it holds the textures of whichever area was last
     * initialised, and the paths it builds on its first load are reused by later calls.
     */
    private static ResourceManager resourceManager = new ResourceManager();

    private Image scrollImage;
    private Image backgroundImage;
    private Image shipImage;
    private Image islandImage;

    private ImageButton closeButton;
    private TextImageButton playButton;

    private Label titleLabel;
    private Label textLabel;
    private BitmapFont titleFont;
    private BitmapFont textFont;

    /**
     * Opaque colour (alpha 1) shared by the title and body label styles.
     */
    private Color fontColor = new Color(0.25f, 0.14f, 0.047f, 1);

    private int areaId;

    private BonusLevelPopupListener bonusLevelPopupListener;

    public interface BonusLevelPopupListener {
        public void moveToIsland(int areaId);
    }

    /**
     * Call order matters. The resource manager must be initialised before images and buttons read
     * its textures. Fonts must exist before initButtons, because the play button uses titleFont.
     * initImages must run before initButtons and createLabels, which both position themselves from
     * scrollImage.
     */
    public BonusLevelUnlockPopup(BPQGame game, Stage stage, int areaId, BonusLevelPopupListener listener) {
        super(game, stage, null, 1f);

        this.areaId = areaId;
        this.bonusLevelPopupListener = listener;

        // init only fetches textures, relying on an earlier loadResources call for the same
        // areaId; an areaId outside 17 to 19 makes its array lookups throw.
        resourceManager.init(game.getGraphicsLoader(), areaId);

        initFonts(game.getGraphicsLoader());
        initImages();
        initButtons();
        createLabels();
    }

    /**
     * Call before constructing the popup so the loader has the scroll, button, island and back
     * textures for this area queued.
     */
    public static void loadResources(BPQGameLoader loader, int areaId){
        resourceManager.loadTextures(loader,areaId);
    }

    private void initFonts(BPQGameLoader loader) {
        titleFont = loader.getFont(StringUtils.pirateFontPath, MenuScreensManager.getMenuScreensUtils().getCollectionPopupMediumFontSize());
        titleFont.setUseIntegerPositions(true);

        textFont = loader.getFont(StringUtils.pirateFontPath, MenuScreensManager.getMenuScreensUtils().getLpScrollsTitleFontSize());
        textFont.setUseIntegerPositions(true);
    }

    private void initImages() {

        int screenWidth = (int) Gdx.graphics.getWidth();
        int screenHeight = (int) Gdx.graphics.getHeight();

        scrollImage = new Image(resourceManager.getBackgroundTexture());
        // Centres the scroll on screen; for example, an 800-wide screen and a 600-wide scroll give
        // x = 100.
        scrollImage.x = (int) (screenWidth - scrollImage.width) / 2;
        scrollImage.y = (int) (screenHeight - scrollImage.height) / 2;

        // This anonymous subclass ignores the parent alpha and always draws at half opacity,
        // dimming whatever lies behind the popup while it stretches across the whole screen.
        backgroundImage = new Image(resourceManager.getBackTexture()) {
            @Override
            public void draw(SpriteBatch batch, float parentAlpha) {
                super.draw(batch, 0.5f);
            };
        };

        backgroundImage.width = screenWidth;
        backgroundImage.height = screenHeight;

        // The island centre sits at fixed fractions of the scroll, so it follows the scroll
        // texture's size; a scroll at x 100 with width 600 gives centreX = 100 + 444.96 = 544.96.
        float islandImageCenterX = scrollImage.x + scrollImage.width * 0.7416f;
        float islandImageCenterY = scrollImage.y + scrollImage.height * 0.4137f;

        islandImage = new Image(resourceManager.getIslandTexture());
        // Subtracting half the image size turns the computed centre into the lower-left corner
        // that actors use, truncated to whole pixels.
        islandImage.x = (int)(islandImageCenterX - islandImage.width / 2);
        islandImage.y = (int)(islandImageCenterY - islandImage.height / 2);

        // The ship is placed the same way, on the left side of the scroll.
        float shipImageCenterX = scrollImage.x + scrollImage.width * 0.2706f;
        float shipImageCenterY = scrollImage.y + scrollImage.height * 0.4063f;

        shipImage = new Image(resourceManager.getShipTexture());
        shipImage.x = (int)(shipImageCenterX - shipImage.width / 2);
        shipImage.y = (int)(shipImageCenterY - shipImage.height / 2);

        // Add order is draw order: the dimmed back first, then the scroll, then the ship and
        // island on top of it.
        stage.addActor(backgroundImage);
        stage.addActor(scrollImage);
        stage.addActor(shipImage);
        stage.addActor(islandImage);
    }

    private void createLabels(){

        MenuLocaleUtils localeUtils = MenuLocaleManager.getMenuLocaleUtils();
        // The divider line sits at 80.36% of the scroll height; the title is placed just above it
        // and the body text just below.
        float dividerY = scrollImage.y + scrollImage.height * 0.8036f;

        Label.LabelStyle titleLabelStyle = new Label.LabelStyle(titleFont, fontColor);
        titleLabel = new Label(localeUtils.getBauCongratulations(), titleLabelStyle);
        // Labels are centred on the screen width rather than on the scroll, which matches only
        // because initImages centres the scroll too.
        titleLabel.x = (int)(Gdx.graphics.getWidth() - titleLabel.width) / 2;
        // The title's bottom edge sits 15% of its own height above the divider.
        titleLabel.y = (int)(dividerY + titleLabel.height * 0.15f);
        // 1 = centered
        titleLabel.setAlignment(1);

        Label.LabelStyle textLabelStyle = new Label.LabelStyle(textFont, fontColor);
        textLabel = new Label(createPopupText(areaId), textLabelStyle);
        textLabel.x = (int)(Gdx.graphics.getWidth() - textLabel.width) / 2;
        // With y = divider − 1.05 × height, the label's top edge ends 0.05 × height below the
        // divider.
        textLabel.y = (int)(dividerY - textLabel.height * 1.05f);
        textLabel.setAlignment(1);

        stage.addActor(titleLabel);
        stage.addActor(textLabel);
    }

    private String createPopupText(int id) {

        String shipName = getShipNameForArea(id);
        String areaName = getAreaName(id);

        // The localised main text is a format string that receives two arguments, the ship name
        // first and the area name second.
        return String.format(MenuLocaleManager.getMenuLocaleUtils().getBauMainText(), shipName, areaName);
    }

    private String getAreaName(int areaId) {

        MenuLocaleUtils localeUtils = MenuLocaleManager.getMenuLocaleUtils();

        // Subtracting 17 maps ids 17, 18 and 19 to air, earth and water; any other id throws
        // IllegalArgumentException, which escapes from the constructor through createLabels.
        switch (areaId - ResourceManager.MIN_BONUS_ISLAND_ID) {
            case 0:
                return localeUtils.getBauIslandAir();
            case 1:
                return localeUtils.getBauIslandEarth();
            case 2:
                return localeUtils.getBauIslandWater();
            default:
                throw new IllegalArgumentException("No bonus area with id = " + areaId);
        }
    }

    private String getShipNameForArea(int areaId) {

        MenuLocaleUtils localeUtils = MenuLocaleManager.getMenuLocaleUtils();

        // Uses the same offset mapping as getAreaName; both must stay aligned with the order of
        // the SHIPS and ISLANDS arrays.
        switch (areaId - ResourceManager.MIN_BONUS_ISLAND_ID) {
            case 0:
                return localeUtils.getBauShipAir();
            case 1:
                return localeUtils.getBauShipEarth();
            case 2:
                return localeUtils.getBauShipWater();
            default:
                throw new IllegalArgumentException("No bonus area with id = " + areaId);
        }
    }

    private void initButtons() {
        Texture[] closeButtonTextures = resourceManager.getButtonCloseTextures();
        // Index 0 is the up image and index 1 the pressed image, following the order of
        // BUTTON_CLOSE.
        closeButton = new ImageButton(new TextureRegion(closeButtonTextures[0]), new TextureRegion(closeButtonTextures[1]));
        // The close button's lower-left corner sits at 93% across and 84% up the scroll.
        closeButton.x = scrollImage.x + scrollImage.width * 0.93f;
        closeButton.y = scrollImage.y + scrollImage.height * 0.84f;

        Texture[] playButtonTextures = resourceManager.getButtonOkTextures();
        playButton = new TextImageButton(playButtonTextures[0], playButtonTextures[1], titleFont, MenuLocaleManager.getMenuLocaleUtils().getPlayText());
        // The play button is centred on screen width, 5% of the scroll height above the scroll's
        // bottom edge.
        playButton.setCoordinates((Gdx.graphics.getWidth() - playButton.width) / 2, scrollImage.y + scrollImage.height * 0.05f);


        stage.addActor(closeButton);
        stage.addActor(playButton);
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {

        // Input y grows downward while actor y grows upward, so y is flipped against the fixed
        // screen height before hit testing. Returning true only on a button hit claims just those
        // touches.
        y = (int) GameUtils.SCREEN_HEIGHT - y;

        if (isInside(x, y, playButton)) {
            playButton.isPressed = true;
        }else if(isInside(x, y, closeButton)) {
            closeButton.isPressed = true;
        }else {
            return false;
        }

        return true;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {

        // Dragging moves the pressed state to the button under the finger and clears the other
        // one; leaving both buttons clears both and returns false.
        y = (int) GameUtils.SCREEN_HEIGHT - y;

        if (isInside(x, y, playButton)) {
            playButton.isPressed = true;
            closeButton.isPressed = false;
        }else if(isInside(x, y, closeButton)){
            closeButton.isPressed = true;
            playButton.isPressed = false;
        }else {
            closeButton.isPressed = false;
            playButton.isPressed = false;
            return false;
        }

        return true;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {

        y = (int) GameUtils.SCREEN_HEIGHT - y;

        // An action fires only when the release lands on a button that is still marked pressed;
        // pressing play and releasing over close with no drag events in between therefore does
        // nothing.
        if (isInside(x, y, playButton) && playButton.isPressed) {
            playButton.isPressed = false;
            playButtonSound();
            // dispose runs before the listener call; the listener still receives the right id
            // because dispose leaves the areaId field intact.
            dispose();
            bonusLevelPopupListener.moveToIsland(areaId);
        }else if(isInside(x, y, closeButton) && closeButton.isPressed){
            closeButton.isPressed = false;
            playButtonSound();
            dispose();
        }else {
            return false;
        }

        return true;
    }

    @Override
    public void dispose() {
        // The fonts are only dereferenced here, not disposed.
        titleFont = null;
        textFont = null;

        stage.removeActor(scrollImage);
        stage.removeActor(backgroundImage);
        stage.removeActor(islandImage);
        stage.removeActor(shipImage);
        stage.removeActor(closeButton);
        stage.removeActor(playButton);
        stage.removeActor(titleLabel);
        stage.removeActor(textLabel);

        // Because the manager is static, this clears and unloads the textures that any other live
        // popup instance is also reading.
        resourceManager.dispose(game.getGraphicsLoader(), areaId);

        super.dispose();
    }


    private static class ResourceManager {

        /**
         * First bonus area id; subtracting it from an area id gives the index into SHIPS and
         * ISLANDS, which hold three entries each.
         */
        public static final int MIN_BONUS_ISLAND_ID = 17;

        private final String BACKGROUND = "background.png";

        private final String[] BUTTON_OK = new String[]{
                "button_up.png",
                "button_down.png"};

        private final String[] SHIPS = new String[]{
                "wind_island_ship.png",
                "earth_island_ship.png",
                "water_island_ship.png"
        };

        private final String[] ISLANDS = new String[]{
                "wind_island_map.png",
                "earth_island_map.png",
                "water_island_map.png"
        };

        private final String[] BUTTON_CLOSE = new String[]{
                "button_close_up.png",
                "button_close_down.png"
        };

        private final String BACK = "back.jpg";
        
        /**
         * The %s is filled with the screen size's graphics group, so each resolution group reads
         * from its own folder.
         */
        private final String TEXTURE_ROOT_PATH_PATTERN = "data/graphics/unlockBonusIsland/%s/";
        /**
         * Ship images live in a separate folder and, unlike the rest, are loaded straight from
         * file in init instead of through the loader.
         */
        private final String SHIP_ROOT_PATH_PATTERN = "data/graphics2/slot/status/%s/";

        private String texturePath;
        private String shipTexturePath;

        private Texture backgroundTexture;
        private Texture[] buttonOkTextures;
        private Texture shipTexture;
        private Texture islandTexture;
        private Texture[] buttonCloseTextures;
        private Texture backTexture;


        private ResourceManager() {
        }

        private void initTexturePath() {
            texturePath = String.format(TEXTURE_ROOT_PATH_PATTERN, GameUtils.SCREEN_SIZE.getGraphicsGroup());
            shipTexturePath = String.format(SHIP_ROOT_PATH_PATTERN, GameUtils.SCREEN_SIZE.getGraphicsGroup());
        }

        /**
         * Both paths are null until initTexturePath runs, so this is false on the first load or
         * unload.
         */
        private boolean isPathValid() {
            return texturePath != null && !texturePath.equals("") && shipTexturePath != null && !shipTexturePath.equals("");
        }

        public void loadTextures(BPQGameLoader loader, int areaId) {
            // When the paths are not built yet, the else branch builds them and recurses once;
            // String.format always returns non-empty strings here, so the second call takes this
            // branch.
            if (isPathValid()) {
                loadTextureArray(loader, BUTTON_OK);
                loadTextureArray(loader, BUTTON_CLOSE);
                loader.loadTextureByPath(texturePath + BACKGROUND);
                loader.loadTextureByPath(texturePath + ISLANDS[areaId - MIN_BONUS_ISLAND_ID]);
                loader.loadTextureByPath(texturePath + BACK);
            } else {
                initTexturePath();
                loadTextures(loader,areaId);
            }
        }

        /**
         * Fetches textures under paths built by an earlier loadTextures call; the ship texture is
         * the only one created here.
         */
        public void init(BPQGameLoader loader, int areaId){
            backgroundTexture = loader.getTexture2(texturePath + BACKGROUND);
            // Loaded directly from an internal file, this texture bypasses the loader, so dispose
            // must free it by hand.
            shipTexture = new Texture(Gdx.files.internal(shipTexturePath + SHIPS[areaId - MIN_BONUS_ISLAND_ID]));
            islandTexture = loader.getTexture2(texturePath + ISLANDS[areaId - MIN_BONUS_ISLAND_ID]);
            backTexture = loader.getTexture2(texturePath + BACK);
            buttonOkTextures = getTexturesFromLoader(loader, BUTTON_OK);
            buttonCloseTextures = getTexturesFromLoader(loader, BUTTON_CLOSE);
        }

        /**
         * Mirrors loadTextures path for path, including the lazy path setup, so exactly the queued
         * files are released.
         */
        public void unloadTextures(BPQGameLoader loader, int areaId) {
            if (isPathValid()) {
                unloadTextureArray(loader, BUTTON_OK);
                unloadTextureArray(loader, BUTTON_CLOSE);
                loader.unloadTextureByPath(texturePath + BACKGROUND);
                loader.unloadTextureByPath(texturePath + ISLANDS[areaId - MIN_BONUS_ISLAND_ID]);
                loader.unloadTextureByPath(texturePath + BACK);
            } else {
                initTexturePath();
                unloadTextures(loader,areaId);
            }
        }

        /**
         * Names are resolved against texturePath, so the button images come from the unlock folder
         * of the current graphics group.
         */
        private void loadTextureArray(BPQGameLoader loader, String[] names) {
            int max = names.length;
            for (int i = 0; i < max; i++) {
                loader.loadTextureByPath(texturePath + names[i]);
            }
        }

        private void unloadTextureArray(BPQGameLoader loader, String[] names) {
            int max = names.length;
            for (int i = 0; i < max; i++) {
                loader.unloadTextureByPath(texturePath + names[i]);
            }
        }

        /**
         * The result keeps the order of names, so index 0 stays the up image and index 1 the
         * pressed image.
         */
        private Texture[] getTexturesFromLoader(BPQGameLoader loader, String[] names) {
            Texture[] result = new Texture[names.length];
            int max = names.length;
            for (int i = 0; i < max; i++) {
                result[i] = loader.getTexture2(texturePath + names[i]);
            }
            return result;
        }

        /**
         * The ship texture is disposed directly because this manager created it. The other
         * references are cleared, and the loader is then asked to unload the paths that
         * loadTextures queued.
         */
        public void dispose(BPQGameLoader loader, int areaId) {
            backgroundTexture = null;
            shipTexture.dispose();
            shipTexture = null;
            islandTexture = null;
            // Filling the arrays with null also empties the arrays returned earlier by the
            // getters, since those hand out the same array objects.
            Arrays.fill(buttonOkTextures, null);
            Arrays.fill(buttonCloseTextures, null);
            unloadTextures(loader, areaId);
        }

        public Texture getBackgroundTexture() {
            return backgroundTexture;
        }

        public Texture[] getButtonOkTextures() {
            return buttonOkTextures;
        }

        public Texture getShipTexture() {
            return shipTexture;
        }

        public Texture getIslandTexture() {
            return islandTexture;
        }

        public Texture[] getButtonCloseTextures() {
            return buttonCloseTextures;
        }

        public Texture getBackTexture() {
            return backTexture;
        }

    }
}
