/*
 * Shows a modal exit-confirmation overlay on an existing Stage: a half-transparent dimming layer,
 * a scaled background image, a title, two subtitles and two image buttons, all placed from an XML
 * layout read by ShopDescription. The constructor takes over input right away, saving the current
 * processor and installing a multiplexer of this object and the stage; startScreen must then be
 * called to add the actors. A press that starts and ends on one button tears the overlay down with
 * exitFromScreen and then calls exitGame or continueGame on the IExitManager. The back or escape
 * key tears it down without calling either.
 */
package com.jaltatec.bubblepiratequest.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.jaltatec.bubblepiratequest.interfaces.IExitManager;
import com.jaltatec.bubblepiratequest.settings.SettingsData;
import com.jaltatec.bubblepiratequest.shop.ShopDescription;
import com.jaltatec.bubblepiratequest.start.BPQGame;
import com.jaltatec.bubblepiratequest.start.BPQGameLoader;
import com.jaltatec.bubblepiratequest.utils.GameScreenStringUtils;
import com.jaltatec.bubblepiratequest.utils.GameUtils;
import com.jaltatec.bubblepiratequest.utils.MenuScreensManager;
import com.jaltatec.bubblepiratequest.utils.StringUtils;

import java.util.List;

public class ExitScreen extends InputAdapter {
    private ShopDescription description;
    private BitmapFont titleFont;
    private BitmapFont mediumFont;

    /**
     * Indices into localeStrings, so the array returned by getExitScreenText must hold at least
     * five entries.
     */
    private static final int STR_TITLE = 0;
    private static final int STR_YES = 1;
    private static final int STR_NO = 2;
    private static final int STR_SUB_TITLE1 = 3;
    private static final int STR_SUB_TITLE2 = 4;

    private Image bkg;
    private Image transparentBkg;
    private Label title;
    private Label exitButtonTitle;
    private Label continueButtonTitle;
    private ImageButton exitButton;
    private ImageButton continueButton;
    private Label subTitle1;
    private Label subTitle2;

    private final String[] localeStrings;

    private BPQGame game;
    InputMultiplexer localInputMultiplexer;
    /**
     * The processor that was active when the overlay opened; exitFromScreen puts it back.
     */
    InputMultiplexer calledInputMultiplexer;
    private IExitManager actions;
    private Stage stage;

    /**
     * Applied to the background image scale and, through scale(), to every layout offset and
     * button image size.
     */
    private final float screenScaleFactor;

    /**
     * Used for the title and subtitles; the button captions use white instead.
     */
    Color fontColor = new Color(0.3725f, 0.2275f, 0.1137f, 1);

    /**
     * The layout description is parsed and input is redirected here before any actor exists, so
     * startScreen must follow before touches can be tested against the buttons.
     */
    public ExitScreen(BPQGame game, Stage stage, IExitManager actions) {
        this.game = game;
        this.stage = stage;
        this.actions = actions;

        description = getShopDescription();

        // The cast requires the current input processor to be an InputMultiplexer, otherwise it
        // throws.
        calledInputMultiplexer = (InputMultiplexer) Gdx.input.getInputProcessor();
        // This object comes first, so its handlers see each event before the stage does, and the
        // stage only gets events these handlers return false for.
        localInputMultiplexer = new InputMultiplexer(this, stage);
        Gdx.input.setInputProcessor(localInputMultiplexer);

        screenScaleFactor = MenuScreensManager.getMenuScreensUtils().getAvailableAmuletsScreenScaleFactor();

        localeStrings = GameScreenStringUtils.getExitScreenText();

        titleFont = game.getGraphicsLoader().getFont(StringUtils.pirateFontPath,
                MenuScreensManager.getMenuScreensUtils().getBuyingLivesTitleFontSize());
        titleFont.setUseIntegerPositions(true);

        mediumFont = game.getGraphicsLoader().getFont(StringUtils.pirateFontPath,
                MenuScreensManager.getMenuScreensUtils().getBonusesButtonsFontSize());
        mediumFont.setUseIntegerPositions(true);
    }

    /**
     * Each call parses the XML again; it is static so the asset load and unload methods can use it
     * without an instance.
     */
    private static ShopDescription getShopDescription() {
        ShopDescription description = new ShopDescription();
        description.loadFromXML(MenuScreensManager.getMenuScreensUtils().getExitScreenXmlPath());
        return description;
    }

    /**
     * Only queues the textures named in the layout; a null list queues nothing.
     */
    public static void loadAssetsToAssetManager(AssetManager assets) {
        ShopDescription description = getShopDescription();
        List<String> texturesToLoad = description.getAllTextureNames();
        if (texturesToLoad != null) {
            for (String imageFile : texturesToLoad) {
                assets.load(imageFile, Texture.class);
            }
        }
    }

    /**
     * Builds its own temporary description to learn the texture names, unloads each one and
     * disposes that temporary description.
     */
    public static void unloadAssetsFromAssetManager(AssetManager manager) {
        ShopDescription description = getShopDescription();
        List<String> texturesToLoad = description.getAllTextureNames();
        if (texturesToLoad != null) {
            for (String imageFile : texturesToLoad) {
                manager.unload(imageFile);
            }
        }
        description.dispose();
    }

    /**
     * Actors are added in draw order: dimming layer, background, text, then each button followed
     * by its caption so the caption draws on top.
     */
    public void startScreen() {
        final BPQGameLoader gameLoader = game.getGraphicsLoader();

        transparentBkg = createTransparentBackground();
        stage.addActor(transparentBkg);

        final TextureRegion background = description.getTextureRegion("Background", gameLoader);
        bkg = new Image(background);
        bkg.scaleX = screenScaleFactor;
        bkg.scaleY = screenScaleFactor;
        // The image width is unscaled, so the scale factor is passed in to center the scaled size.
        setCenteredXY(bkg, (float) stage.width() / 2, (float) stage.height() / 2, screenScaleFactor);
        stage.addActor(bkg);

        // Layout pads are offsets from the stage center, scaled; with a factor of 0.5 and a left
        // pad of 100 the title sits 50 pixels right of center.
        float xTitlePos = (float) stage.width() / 2 + scale(description.getItemLeftPad("title_pos"));
        float yTitlePos = (float) stage.height() / 2 + scale(description.getItemBottomPad("title_pos"));
        title = createLable(localeStrings[STR_TITLE], titleFont, fontColor, xTitlePos, yTitlePos, null);
        stage.addActor(title);

        float xSubTitle1Pos = (float) stage.width() / 2 + scale(description.getItemLeftPad("sub_title1_pos"));
        float ySubTitle1Pos = (float) stage.height() / 2 + scale(description.getItemBottomPad("sub_title1_pos"));
        subTitle1 = createLable(localeStrings[STR_SUB_TITLE1], mediumFont, fontColor, xSubTitle1Pos, ySubTitle1Pos, null);
        stage.addActor(subTitle1);

        float xSubTitle2Pos = (float) stage.width() / 2 + scale(description.getItemLeftPad("sub_title2_pos"));
        float ySubTitle2Pos = (float) stage.height() / 2 + scale(description.getItemBottomPad("sub_title2_pos"));
        subTitle2 = createLable(localeStrings[STR_SUB_TITLE2], mediumFont, fontColor, xSubTitle2Pos, ySubTitle2Pos, null);
        stage.addActor(subTitle2);

        exitButton = createImageButton("ExitButton", "ExitButton_pressed", gameLoader);
        stage.addActor(exitButton);
        // Created after the button because createLable reads the button's position and size to
        // center the caption.
        exitButtonTitle = createLable(localeStrings[STR_YES], titleFont, Color.WHITE, 0, 0, exitButton);
        stage.addActor(exitButtonTitle);

        continueButton = createImageButton("ContinueButton", "ContinueButton_pressed", gameLoader);
        stage.addActor(continueButton);
        continueButtonTitle = createLable(localeStrings[STR_NO], titleFont, Color.WHITE, 0, 0, continueButton);
        stage.addActor(continueButtonTitle);
    }

    /**
     * A 32 by 32 black pixmap at alpha 0.5 is wrapped in a NinePatch so the Image can stretch it
     * across the whole stage.
     */
    private Image createTransparentBackground() {
        Pixmap pixmap = new Pixmap(32, 32, Pixmap.Format.RGBA8888);
        pixmap.setColor(0, 0, 0, 0.5f);
        pixmap.fill();

        Texture transparentTexture = new Texture(pixmap);
        NinePatch bkg = new NinePatch(transparentTexture);
        Image transparent = new Image(bkg);
        transparent.width = stage.width();
        transparent.height = stage.height();

        return transparent;
    }

    /**
     * Positions are truncated to whole pixels; for x 400, width 200 and factor 0.5 the actor's x
     * becomes 400 - 50 = 350.
     */
    private void setCenteredXY(Actor actor, float x, float y, float scalefactor) {
        actor.x = (int) (x - actor.width * scalefactor / 2);
        actor.y = (int) (y - actor.height * scalefactor / 2);
    }

    /**
     * Returns the value unchanged when the factor is exactly 1.
     */
    private float scale(float value) {
        return screenScaleFactor != 1 ? value * screenScaleFactor : value;
    }

    /**
     * Removes all nine actors and clears their references, empties the local multiplexer, unloads
     * the layout textures and restores the saved input processor, so the callers' callbacks run
     * with the previous input setup back in place.
     */
    private void exitFromScreen() {

        stage.removeActor(bkg);
        stage.removeActor(title);
        stage.removeActor(subTitle1);
        stage.removeActor(subTitle2);
        stage.removeActor(exitButton);
        stage.removeActor(exitButtonTitle);
        stage.removeActor(continueButton);
        stage.removeActor(continueButtonTitle);
        stage.removeActor(transparentBkg);

        bkg = null;
        title = null;
        subTitle1 = null;
        subTitle2 = null;
        exitButton = null;
        exitButtonTitle = null;
        continueButton = null;
        continueButtonTitle = null;
        transparentBkg = null;

        if (localInputMultiplexer != null) {
            localInputMultiplexer.clear();
            localInputMultiplexer = null;
        }
        unloadAssetsFromAssetManager(game.getGraphicsLoader().getManager());
        Gdx.input.setInputProcessor(calledInputMultiplexer);
    }

    /**
     * Each state's region comes from a layout entry holding a texture path and a rectangle within
     * that texture.
     */
    private ImageButton createImageButton(String nameForUp, String nameForPressed, BPQGameLoader gameLoader) {

        ShopDescription.TextureRegionDescription textureRegionDescriptionForUp =
                description.getTextureRegionDescription(nameForUp);
        String texturePathForUp = textureRegionDescriptionForUp.getTexturePath();
        Texture textureForUp = gameLoader.getTexture2(texturePathForUp);
        TextureRegion textureRegionForUp = new TextureRegion(textureForUp,
                textureRegionDescriptionForUp.getRx(),
                textureRegionDescriptionForUp.getRy(),
                textureRegionDescriptionForUp.getRw(),
                textureRegionDescriptionForUp.getRh());

        ShopDescription.TextureRegionDescription textureRegionDescriptionForPressed =
                description.getTextureRegionDescription(nameForPressed);
        String texturePathForPressed = textureRegionDescriptionForPressed.getTexturePath();
        Texture textureForPressed = gameLoader.getTexture2(texturePathForPressed);
        TextureRegion textureRegionPressed = new TextureRegion(textureForPressed,
                textureRegionDescriptionForPressed.getRx(),
                textureRegionDescriptionForPressed.getRy(),
                textureRegionDescriptionForPressed.getRw(),
                textureRegionDescriptionForPressed.getRh());

        ImageButton button = new ImageButton(textureRegionForUp, textureRegionPressed);
        // The image cell is sized to the button's initial width and height times the scale factor.
        button.getImageCell().width((int) scale(button.width));
        button.getImageCell().height((int) scale(button.height));

        // The button is centered on the stage center plus the scaled pads of the up-state entry,
        // using the button's current width and height.
        float x = (float) stage.width() / 2 + scale(textureRegionDescriptionForUp.getLeftPad());
        float y = (float) stage.height() / 2 + scale(textureRegionDescriptionForUp.getBottomPad());
        float w = button.width;
        float h = button.height;

        button.x = (int) (x - (float) w / 2);
        button.y = (int) (y - (float) h / 2);

        return button;
    }

    /**
     * A non-null button overrides x and y and centers the label on that button.
     */
    private Label createLable(String LableText, BitmapFont font, Color color, float x, float y, ImageButton button) {
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = font;
        labelStyle.fontColor = color;
        Label label = new Label(LableText, labelStyle);
        if (button != null) {
            // The vertical center is height / 1.8 above the button's bottom, a little above the
            // middle; for a 100-pixel-tall button that is about 55.6 pixels up.
            setCenteredXY(label, (float) button.x + (float) button.width / 2, (float)button.y + (float)button.height / 1.8f, 1);
        } else {
            setCenteredXY(label, x, y, 1);
        }
        // centered both horizontally and vertically
        label.setAlignment(1, 1);
        return label;
    }

    /**
     * The sound setting is read on each click.
     */
    private void playButtonSound() {
        final SettingsData settings = game.getDbAdapter().getSettingsData();
        if (settings.soundOn) {
            game.getGraphicsLoader().getSoundManager().playButtonClick();
        }
    }

    @Override
    public boolean keyUp(int keycode) {
        // back key or escape
        if (keycode == 4 || keycode == 131) {
            playButtonSound();
            exitFromScreen();
        }

        // Returns true for every key, so no key-up reaches the stage.
        return true;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // Only the first pointer is handled; other pointers return false and pass on to the stage.
        boolean handled = true;
        if (pointer > 0) {
            handled = false;
        } else {
            // Input y counts down from the top while actor y counts up from the bottom; with
            // SCREEN_HEIGHT 800 a touch at y 100 becomes 700.
            int yTouch = (int) (GameUtils.SCREEN_HEIGHT - y);
            if (isInside(x, yTouch, exitButton)) {
                exitButton.isPressed = true;
                playButtonSound();
            } else if (isInside(x, yTouch, continueButton)) {
                continueButton.isPressed = true;
                playButtonSound();
            }
        }
        // Returns true for the first pointer even outside both buttons, so the stage never sees
        // that touch-down.
        return handled;
    }

    /**
     * Edges count as inside, and the test uses the actor's unscaled x, y, width and height.
     */
    public boolean isInside(int x, int y, Actor actor) {
        return (x >= actor.x) && (x <= actor.x + actor.width) && (y >= actor.y) && (y <= actor.y + actor.height);
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        boolean handled = false;
        if (pointer > 0) {
            handled = false;
        } else {
            int yTouch = (int) (GameUtils.SCREEN_HEIGHT - y);
            // A release triggers an action only if the press also began on the same button, which
            // set isPressed in touchDown.
            if (isInside(x, yTouch, exitButton) && exitButton.isPressed) {
                exitButton.isPressed = false;
                exitFromScreen();
                actions.exitGame();
                handled = true;
            } else if (isInside(x, yTouch, continueButton) && continueButton.isPressed) {
                continueButton.isPressed = false;
                exitFromScreen();
                actions.continueGame();
                handled = true;
            } else {
                // A release anywhere else cancels both pending presses, so dragging off a button
                // cancels it.
                exitButton.isPressed = false;
                continueButton.isPressed = false;
                handled = true;
            }
        }
        return handled;
    }
}
