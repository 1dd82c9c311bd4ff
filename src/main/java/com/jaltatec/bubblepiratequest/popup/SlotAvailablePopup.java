/*
 * Shows a popup over the stage that offers the player a try of the slot machine, with a close
 * button and a spin button. The constructor adds the images first, then the buttons, then the
 * labels, because the buttons and labels are placed relative to the scroll image's position.
 * Textures come from one static resource manager whose folder depends on the screen's graphics
 * group, so loadResourcesForPopup must run before the popup is built. Touch input is handled
 * directly: a press marks a button, a drag moves that mark, and a release over a still-marked
 * button acts on it. Closing removes every actor and unloads the textures.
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
import com.jaltatec.bubblepiratequest.utils.AbstractResourceLoader;
import com.jaltatec.bubblepiratequest.utils.GameUtils;
import com.jaltatec.bubblepiratequest.utils.MenuLocaleManager;
import com.jaltatec.bubblepiratequest.utils.MenuScreensManager;
import com.jaltatec.bubblepiratequest.utils.StringUtils;

public class SlotAvailablePopup extends BasePopup {

    /**
     * The background, scroll and areas images, and both buttons and both labels, are kept as
     * fields so that dispose can remove each of them from the stage again.
     */
    private Image backgroundImage;
    private Image scrollImage;
    private Image areasImage;
    private ImageButton closeButton;
    private TextImageButton spinButton;
    private Label titleLabel;
    private Label textLabel;
    /**
     * Called only after a release on the spin button, once the popup has already been disposed.
     */
    private TrySlotListener trySlotListener;
    /**
     * The same colour is used for the title and text label styles, and it is also set on the spin
     * button's font.
     */
    private Color fontColor = new Color(0.25f, 0.14f, 0.047f, 1f);

    private static final String TEXTURE_PATH_PATTERN = "data/graphics/unlockBonusIsland/%s/";
    /**
     * Shared by all instances; its root path is fixed once in the static block from the screen's
     * graphics group.
     */
    private static ResourceManager resourceManager;

    static {
        String fullTextureRootPath = defineFullTexturePath();
        resourceManager = new ResourceManager(fullTextureRootPath);
    }

    public SlotAvailablePopup(BPQGame game, Stage stage, TrySlotListener trySlotListener,
                              IPopupIsClosedListener closeCallback) {
        super(game, stage, closeCallback, 1f);
        this.trySlotListener = trySlotListener;

        initImages();
        initButtons();
        initLabels();
    }

    public static void loadResourcesForPopup(BPQGameLoader loader) {
        resourceManager.loadTextures(loader);
    }

    public interface TrySlotListener {
        void onTrySlotAccepted();
    }

    private void initLabels() {
        // Both labels are placed around a line at 80.36% of the scroll's height. For example, a
        // scroll at y=100 with height 500 gives dividerY = 100 + 401.8 = 501.8.
        float dividerY = scrollImage.y + scrollImage.height * 0.8036f;

        BitmapFont titleFont = game.getGraphicsLoader().getFont(StringUtils.pirateFontPath,
                MenuScreensManager.getMenuScreensUtils().getCollectionPopupMediumFontSize());
        // Integer positions make glyphs snap to whole pixels, so the text is not drawn between
        // pixels.
        titleFont.setUseIntegerPositions(true);
        Label.LabelStyle titleStyle = new Label.LabelStyle(titleFont, fontColor);
        titleLabel = new Label(MenuLocaleManager.getMenuLocaleUtils().getSlotTitle(), titleStyle);
        // The cast applies before the division, so integer division gives a whole-pixel x. For
        // example, with a screen width of 1280 and a label width of 301.5, (int)978.5 = 978, and
        // 978 / 2 = 489.
        titleLabel.x = (int) (Gdx.graphics.getWidth() - titleLabel.width) / 2;
        // The title sits just above the divider, raised by 15% of its own height.
        titleLabel.y = (int) (dividerY + titleLabel.height * 0.15f);

        BitmapFont textFont = game.getGraphicsLoader()
                .getFont(StringUtils.pirateFontPath,
                        MenuScreensManager.getMenuScreensUtils().getLpScrollsTitleFontSize());
        textFont.setUseIntegerPositions(true);
        Label.LabelStyle textStyle = new Label.LabelStyle(textFont, fontColor);
        textLabel = new Label(MenuLocaleManager.getMenuLocaleUtils().getSlotText(), textStyle);
        // centered alignment
        textLabel.setAlignment(1);
        textLabel.x = (int) (Gdx.graphics.getWidth() - textLabel.width) / 2;
        // The bottom is set 1.05 label heights under the divider, so the label's top ends 5% of
        // its height below the line.
        textLabel.y = (int) (dividerY - textLabel.height * 1.05f);

        stage.addActor(titleLabel);
        stage.addActor(textLabel);
    }

    private void initButtons() {
        final BPQGameLoader loader = game.getGraphicsLoader();
        BitmapFont spinFont = loader.getFont(StringUtils.pirateFontPath,
                MenuScreensManager.getMenuScreensUtils().getCollectionBigFontSize());
        spinFont.setColor(fontColor);
        // Index 0 is the up (released) image and index 1 is the down (pressed) image, following
        // the order of BUTTON_SPIN.
        Texture[] spinButtonTextures = resourceManager.getButtonSpinTextures(loader);
        spinButton = new TextImageButton(spinButtonTextures[0], spinButtonTextures[1], spinFont, MenuLocaleManager
                .getMenuLocaleUtils().getSlotSpin());
        // The spin button is centred horizontally, and its bottom hangs 20% of its own height
        // below the scroll's bottom edge, so it overlaps the edge.
        spinButton.setCoordinates((Gdx.graphics.getWidth() - spinButton.width) / 2.0f,
                scrollImage.y - 0.2f * spinButton.height);

        Texture[] closeButtonTextures = resourceManager.getButtonCloseTextures(loader);
        closeButton = new ImageButton(new TextureRegion(closeButtonTextures[0]), new TextureRegion(
                closeButtonTextures[1]));
        // The close button is placed at 93% of the scroll's width and 84% of its height, near its
        // upper right corner.
        closeButton.x = scrollImage.x + scrollImage.width * 0.93f;
        closeButton.y = scrollImage.y + scrollImage.height * 0.84f;

        stage.addActor(closeButton);
        stage.addActor(spinButton);
    }

    private void initImages() {
        final BPQGameLoader loader = game.getGraphicsLoader();

        // The anonymous subclass ignores parentAlpha and always draws at half opacity, so the
        // background dims what lies behind the popup.
        backgroundImage = new Image(resourceManager.getBackgroundTexture(loader)) {
            @Override
            public void draw(SpriteBatch batch, float parentAlpha) {
                super.draw(batch, 0.5f);
            }
        };
        // The background is stretched to the full screen size.
        backgroundImage.width = Gdx.graphics.getWidth();
        backgroundImage.height = Gdx.graphics.getHeight();

        scrollImage = new Image(resourceManager.getScrollTexture(loader));
        scrollImage.x = (Gdx.graphics.getWidth() - scrollImage.width) / 2.0f;
        scrollImage.y = (Gdx.graphics.getHeight() - scrollImage.height) / 2.0f;

        areasImage = new Image(resourceManager.getAreasTexture(loader));
        areasImage.x = (Gdx.graphics.getWidth() - areasImage.width) / 2.0f;
        // The areas image is centred horizontally, with its vertical centre at 40% of the scroll's
        // height.
        areasImage.y = scrollImage.y + 0.4f * scrollImage.height - areasImage.height / 2.0f;

        // Actors added later are drawn on top. The order here, then the buttons, then the labels,
        // puts the text above everything else.
        stage.addActor(backgroundImage);
        stage.addActor(scrollImage);
        stage.addActor(areasImage);
    }

    private static String defineFullTexturePath() {
        return String.format(TEXTURE_PATH_PATTERN, GameUtils.SCREEN_SIZE.getGraphicsGroup());
    }

    @Override
    public boolean keyUp(int keycode) {
        // Any release of these two keys closes the popup without the button sound and reports the
        // input as handled.
        boolean inputHasBeenProcessed = false;
        // escape or back key closes the popup
        if (keycode == 131 || keycode == 4) {
            dispose();
            inputHasBeenProcessed = true;
        }
        return inputHasBeenProcessed;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        boolean inputHasBeenProcessed = false;
        // Touch y is counted from the top of the screen, while actor positions are counted from
        // the bottom. For example, on an 800-pixel-high screen a touch at y=100 becomes 700.
        y = Gdx.graphics.getHeight() - y;
        // The close button is tested first, so it wins where the two buttons overlap.
        if (isInside(x, y, closeButton)) {
            closeButton.isPressed = true;
            inputHasBeenProcessed = true;
        } else if (isInside(x, y, spinButton)) {
            spinButton.isPressed = true;
            inputHasBeenProcessed = true;
        }
        return inputHasBeenProcessed;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        boolean inputHasBeenProcessed = false;
        y = Gdx.graphics.getHeight() - y;
        if (isInside(x, y, closeButton)) {
            closeButton.isPressed = true;
            spinButton.isPressed = false;
            inputHasBeenProcessed = true;
        } else if (isInside(x, y, spinButton)) {
            spinButton.isPressed = true;
            closeButton.isPressed = false;
            inputHasBeenProcessed = true;
        } else {
            spinButton.isPressed = false;
            closeButton.isPressed = false;
        }
        return inputHasBeenProcessed;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        boolean inputHasBeenProcessed = false;
        y = Gdx.graphics.getHeight() - y;
        // A release acts only if the button is still marked, that is, the press or a drag ended
        // over this same button.
        if (isInside(x, y, closeButton) && closeButton.isPressed) {
            closeButton.isPressed = false;
            playButtonSound();
            dispose();
            inputHasBeenProcessed = true;
        } else if (isInside(x, y, spinButton) && spinButton.isPressed) {
            spinButton.isPressed = false;
            playButtonSound();
            // The popup is disposed before the listener runs, so its actors are already gone and
            // its textures already unloaded when onTrySlotAccepted is called.
            dispose();
            trySlotListener.onTrySlotAccepted();
            inputHasBeenProcessed = true;
        }
        return inputHasBeenProcessed;
    }

    @Override
    public void dispose() {
        stage.removeActor(backgroundImage);
        stage.removeActor(scrollImage);
        stage.removeActor(areasImage);
        stage.removeActor(spinButton);
        stage.removeActor(closeButton);
        stage.removeActor(titleLabel);
        stage.removeActor(textLabel);

        // If the static manager is missing, it is rebuilt with the same screen-dependent path so
        // the unload can still go ahead.
        if (resourceManager == null) {
            resourceManager = new ResourceManager(defineFullTexturePath());
        }
        // The same five texture entries that loadTextures loaded are unloaded here.
        resourceManager.unloadTextures(game.getGraphicsLoader());

        super.dispose();
    }
    
    /**
     * Holds the file names of the popup's textures, relative to the root path. Each button array
     * lists the up image and then the down image.
     */
    private static class ResourceManager extends AbstractResourceLoader {

        private final String AREAS = "areas.png";

        private final String BACK = "back.jpg";

        private final String SCROLL = "background.png";

        private final String[] BUTTON_CLOSE = new String[] { "button_close_up.png",
                "button_close_down.png" };

        private final String[] BUTTON_SPIN = new String[] { "button_spin_up.png",
                "button_spin_down.png" };

        public ResourceManager(String rootPath) {
            super(rootPath);
        }

        @Override
        public void loadTextures(BPQGameLoader loader) {
            loadTexture(loader, AREAS);
            loadTexture(loader, BACK);
            loadTexture(loader, SCROLL);
            loadTextureArray(loader, BUTTON_CLOSE);
            loadTextureArray(loader, BUTTON_SPIN);
        }

        @Override
        public void unloadTextures(BPQGameLoader loader) {
            unloadTexture(loader, AREAS);
            unloadTexture(loader, BACK);
            unloadTexture(loader, SCROLL);
            unloadTextureArray(loader, BUTTON_CLOSE);
            unloadTextureArray(loader, BUTTON_SPIN);
        }

        public Texture[] getButtonCloseTextures(BPQGameLoader loader) {
            return getTexturesFromLoader(loader, BUTTON_CLOSE);
        }

        public Texture[] getButtonSpinTextures(BPQGameLoader loader) {
            return getTexturesFromLoader(loader, BUTTON_SPIN);
        }

        public Texture getAreasTexture(BPQGameLoader loader) {
            return getLoadedTexture(loader, AREAS);
        }

        public Texture getBackgroundTexture(BPQGameLoader loader) {
            return getLoadedTexture(loader, BACK);
        }
        
        public Texture getScrollTexture(BPQGameLoader loader) {
            return getLoadedTexture(loader, SCROLL);
        }

    }

}
