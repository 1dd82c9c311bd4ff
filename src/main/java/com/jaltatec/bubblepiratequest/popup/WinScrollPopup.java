/*
 * Shows a modal reward popup for a won scroll. The constructor builds the scene in a fixed order:
 * images first, then the "Get prize" button (placed from the scroll image's position), then the
 * labels (the scroll name sits relative to the button). Each piece is added straight to the shared
 * stage. Textures come from one static ResourceManager, which loadPopupResources fills ahead of
 * time. Releasing a touch on the button after pressing it removes every actor and passes the
 * popup's textures to unloadTextures.
 */
package com.jaltatec.bubblepiratequest.popup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Forever;
import com.badlogic.gdx.scenes.scene2d.actions.RotateBy;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Scaling;
import com.jaltatec.bubblepiratequest.controls.TextImageButton;
import com.jaltatec.bubblepiratequest.scrolls.ScrollItem;
import com.jaltatec.bubblepiratequest.start.BPQGame;
import com.jaltatec.bubblepiratequest.start.BPQGameLoader;
import com.jaltatec.bubblepiratequest.utils.AbstractResourceLoader;
import com.jaltatec.bubblepiratequest.utils.GameUtils;
import com.jaltatec.bubblepiratequest.utils.InventoryUtils;
import com.jaltatec.bubblepiratequest.utils.MenuScreensManager;
import com.jaltatec.bubblepiratequest.utils.StringUtils;

public class WinScrollPopup extends BasePopup {

    /**
     * The %s is filled with the graphics group of the current screen size, so each resolution
     * class reads its own texture folder.
     */
    private static final String TEXTURE_PATH_PATTERN = "data/graphics/getScrollPopup/%s/";

    /**
     * Built once when the class is loaded, using the screen size known at that moment, and shared
     * by every popup instance.
     */
    private static ResourceManager resourceManager = new ResourceManager(getFullTexturePath());

    private Image scrollImage;
    private Image leftBack;
    private Image rightBack;
    private Image leftStar;
    private Image rightStar;
    private Image beamsLargeLeft;
    private Image beamsLargeRight;
    private Image beamsSmallLeft;
    private Image beamsSmallRight;
    private Image scrollCell;
    private Image scrollIcon;

    private TextImageButton getPrizeButton;

    private Label titleLabel;
    private Label scrollLabel;

    /**
     * Dark brown ink colour shared by the title and the scroll-name label.
     */
    private final Color fontColor = new Color(0.25f, 0.14f, 0.047f, 1);

    /**
     * The three init calls must keep this order, because initButtons reads scrollImage and
     * initLabels reads getPrizeButton. Calling them in another order would hit null fields.
     */
    public WinScrollPopup(BPQGame game, Stage stage, ScrollItem prizeScroll, IPopupIsClosedListener iPopupIsClosedListener) {
        super(game, stage, iPopupIsClosedListener, 1f);

        initImages(prizeScroll);
        initButtons();
        initLabels(prizeScroll);
    }

    /**
     * Must run through the loader before a popup is constructed, since initImages and initButtons
     * fetch already loaded textures by key.
     */
    public static void loadPopupResources(final BPQGameLoader loader) {
        resourceManager.loadTextures(loader);
    }

    private static String getFullTexturePath() {
        return String.format(TEXTURE_PATH_PATTERN, GameUtils.SCREEN_SIZE.getGraphicsGroup());
    }

    /**
     * The title is English unless the locale is Russian; the other supported locales still get the
     * English title. Both labels are centred horizontally from their own width.
     */
    private void initLabels(ScrollItem prizeScroll) {
        String title = "YOU WIN!";
        if (GameUtils.getCurLocale().equals(GameUtils.localeType.Russian)) {
            title = "ВЫИГРЫШ";
        }

        BitmapFont titleFont = game.getGraphicsLoader().getFont(StringUtils.pirateFontPath,
                MenuScreensManager.getMenuScreensUtils().getBuyingCoinsButtonFontSize());
        Label.LabelStyle titleStyle = new Label.LabelStyle(titleFont, fontColor);
        titleLabel = new Label(title, titleStyle);
        titleLabel.x = (Gdx.graphics.getWidth() - titleLabel.width) / 2;
        // Puts the title's baseline at 77% of the scroll's height, near the top of the parchment.
        titleLabel.y = scrollImage.y + scrollImage.height * 0.77f;

        stage.addActor(titleLabel);

        BitmapFont textFont = game.getGraphicsLoader().getFont(StringUtils.pirateFontPath,
                MenuScreensManager.getMenuScreensUtils().getBuyingCoinsButtonFontSize());
        Label.LabelStyle textStyle = new Label.LabelStyle(textFont, fontColor);
        scrollLabel = new Label(getScrollName(prizeScroll), textStyle);
        scrollLabel.x = (Gdx.graphics.getWidth() - scrollLabel.width) / 2;
        // Places the scroll name just above the button, at 1.05 button heights above the button's
        // bottom edge.
        scrollLabel.y = getPrizeButton.y + getPrizeButton.height * 1.05f;

        stage.addActor(scrollLabel);
    }

    /**
     * Picks the localized name getter that matches the current locale.
     */
    private String getScrollName(ScrollItem scrollItem) {
        String name;
        switch (GameUtils.getCurLocale()) {
            case English:
                name = scrollItem.getName_en();
                break;
            case German:
                name = scrollItem.getName_ge();
                break;
            case French:
                name = scrollItem.getName_fr();
                break;
            case Italian:
                name = scrollItem.getName_it();
                break;
            case Portuguese:
                name = scrollItem.getName_po();
                break;
            case Russian:
                name = scrollItem.getName_ru();
                break;
            case Spanish:
                name = scrollItem.getName_sp();
                break;
            default:
                // Any locale without a case here fails fast rather than showing an empty name.
                throw new IllegalArgumentException("locale is not supported yet - " + GameUtils.getCurLocale());
        }
        return name;
    }

    private void initButtons() {
        BitmapFont buttonFont = game.getGraphicsLoader().getFont(StringUtils.pirateFontPath,
                MenuScreensManager.getMenuScreensUtils().getBuyingCoinsButtonFontSize());
        // Index 0 is the released texture and index 1 the pressed texture, matching the order of
        // the BUTTON key array.
        Texture[] getPrizeTextures = resourceManager
                .getTextureArrayByKey(game.getGraphicsLoader(), ResourceManager.BUTTON);

        String s = "Get prize";
        if (GameUtils.getCurLocale().equals(GameUtils.localeType.Russian)) {
            s = "ЗАБРАТЬ";
        }
        getPrizeButton = new TextImageButton(getPrizeTextures[0], getPrizeTextures[1], buttonFont, s);
        // Centred horizontally, with its bottom at 10% of the scroll's height, so it sits on the
        // lower part of the parchment.
        getPrizeButton.setCoordinates((Gdx.graphics.getWidth() - getPrizeButton.width) / 2, scrollImage.y + scrollImage.height * 0.1f);

        stage.addActor(getPrizeButton);
    }

    /**
     * Positions every decoration relative to the centred scroll image, then adds the actors in
     * back-to-front order.
     */
    private void initImages(ScrollItem prizeScroll) {
        BPQGameLoader loader = game.getGraphicsLoader();

        scrollImage = new Image(resourceManager.getTextureByKey(loader, ResourceManager.SCROLL));
        // Centres the scroll on screen; for example, an 800-wide screen and a 500-wide scroll give
        // x = 150.
        scrollImage.x = (Gdx.graphics.getWidth() - scrollImage.width) / 2;
        scrollImage.y = (Gdx.graphics.getHeight() - scrollImage.height) / 2;

        // The side pieces are pulled inward so they overlap the scroll's edges. With a 500-wide
        // scroll, the horns overlap by 50 and the stars by 65.
        float hornsElementsCorr = scrollImage.width * 0.1f;
        float starsElementsCorr = scrollImage.width * 0.13f;

        Texture[] hornTextures = resourceManager.getTextureArrayByKey(loader, ResourceManager.BACK_STARS);
        leftBack = new Image(hornTextures[0]);
        // The left piece's right edge lands hornsElementsCorr inside the scroll's left edge; the
        // right piece mirrors this from the scroll's right edge.
        leftBack.x = scrollImage.x - leftBack.width + hornsElementsCorr;
        leftBack.y = (Gdx.graphics.getHeight() - leftBack.height) / 2;

        rightBack = new Image(hornTextures[1]);
        rightBack.x = scrollImage.x + scrollImage.width - hornsElementsCorr;
        rightBack.y = (Gdx.graphics.getHeight() - rightBack.height) / 2;

        Texture[] starsTextures = resourceManager.getTextureArrayByKey(loader, ResourceManager.TOP_STAR);
        leftStar = new Image(starsTextures[0]);
        leftStar.x = scrollImage.x - leftStar.width + starsElementsCorr;
        // Both stars share one height, 29% up the scroll.
        leftStar.y = scrollImage.y + scrollImage.height * 0.29f;

        rightStar = new Image(starsTextures[1]);
        rightStar.x = scrollImage.x + scrollImage.width - starsElementsCorr;
        rightStar.y = scrollImage.y + scrollImage.height * 0.29f;

        // The slot that frames the scroll icon is centred horizontally, 45% up the scroll.
        scrollCell = new Image(resourceManager.getTextureByKey(loader, ResourceManager.SLOT));
        scrollCell.x = (Gdx.graphics.getWidth() - scrollCell.width) / 2;
        scrollCell.y = scrollImage.y + scrollImage.height * 0.45f;

        Texture scrollsTextures = game.getGraphicsLoader().getTexture(MenuScreensManager.getMenuScreensUtils()
                .getLpScrollsTexPath());
        // The prize's id selects a scroll type, whose bounds give the icon's pixel rectangle
        // inside the shared scrolls texture. The float bounds are truncated to ints for the
        // region.
        InventoryUtils.ScrollTypes type = InventoryUtils.ScrollTypes.getScrollTypeByOrderNum(prizeScroll.getId());
        Rectangle scrollBounds = type.getScrollBounds();
        TextureRegion iconReg = new TextureRegion(scrollsTextures, (int) scrollBounds.x, (int) scrollBounds.y,
                (int) scrollBounds.width, (int) scrollBounds.height);
        scrollIcon = new Image(iconReg);
        // The image size is set to the region's size so the centring below uses the real icon
        // dimensions.
        scrollIcon.height = scrollBounds.height;
        scrollIcon.width = scrollBounds.width;
        scrollIcon.x = scrollCell.x + (scrollCell.width - scrollIcon.width) / 2;
        // The 0.6 factor puts the icon slightly above the slot's vertical centre. For a 100-high
        // slot and a 60-high icon, the offset is 24 instead of the centred 20.
        scrollIcon.y = scrollCell.y + (scrollCell.height - scrollIcon.height) * 0.6f;

        // The burst images are centred on the star centres, so the beams appear to radiate from
        // behind each star.
        float leftBeamCenterX = leftStar.x + leftStar.width / 2;
        float leftBeamCenterY = leftStar.y + leftStar.height / 2;
        float rightBeamCenterX = rightStar.x + rightStar.width / 2;
        float rightBeamCenterY = rightStar.y + rightStar.height / 2;

        beamsLargeLeft = new Image(resourceManager.getTextureByKey(loader, ResourceManager.BURST));
        beamsLargeLeft.x = leftBeamCenterX - beamsLargeLeft.width / 2;
        beamsLargeLeft.y = leftBeamCenterY - beamsLargeLeft.height / 2;
        // The rotation origin is set to the image centre so the burst spins in place rather than
        // around its corner.
        beamsLargeLeft.originX = beamsLargeLeft.width / 2;
        beamsLargeLeft.originY = beamsLargeLeft.height / 2;
        // Rotates by -6.28 every 0.02 seconds, repeated forever, so the large bursts turn one way
        // and the small ones turn the other way at the same rate.
        beamsLargeLeft.action(Forever.$(RotateBy.$(-6.28f, 0.02f)));

        beamsLargeRight = new Image(resourceManager.getTextureByKey(loader, ResourceManager.BURST));
        beamsLargeRight.x = rightBeamCenterX - beamsLargeRight.width / 2;
        beamsLargeRight.y = rightBeamCenterY - beamsLargeRight.height / 2;
        beamsLargeRight.originX = beamsLargeRight.width / 2;
        beamsLargeRight.originY = beamsLargeRight.height / 2;
        beamsLargeRight.action(Forever.$(RotateBy.$(-6.28f, 0.02f)));

        beamsSmallLeft = new Image(resourceManager.getTextureByKey(loader, ResourceManager.BURST), Scaling.fill);
        // Scaling to 0.9 about the centre origin keeps the small burst concentric with the large
        // one while exposing the large burst's beams around it.
        beamsSmallLeft.scaleX = 0.9f;
        beamsSmallLeft.scaleY = 0.9f;
        beamsSmallLeft.x = leftBeamCenterX - beamsSmallLeft.width / 2;
        beamsSmallLeft.y = leftBeamCenterY - beamsSmallLeft.height / 2;
        beamsSmallLeft.originX = beamsSmallLeft.width / 2;
        beamsSmallLeft.originY = beamsSmallLeft.height / 2;
        beamsSmallLeft.action(Forever.$(RotateBy.$(6.28f, 0.02f)));

        beamsSmallRight =
                new Image(resourceManager.getTextureByKey(loader, ResourceManager.BURST), Scaling.fill);
        beamsSmallRight.scaleX = 0.9f;
        beamsSmallRight.scaleY = 0.9f;
        beamsSmallRight.x = rightBeamCenterX - beamsSmallRight.width / 2;
        beamsSmallRight.y = rightBeamCenterY - beamsSmallRight.height / 2;
        beamsSmallRight.originX = beamsSmallRight.width / 2;
        beamsSmallRight.originY = beamsSmallRight.height / 2;
        beamsSmallRight.action(Forever.$(RotateBy.$(6.28f, 0.02f)));

        // Stage actors are drawn in the order they are added, so the backs go under the bursts,
        // the bursts under the stars, and the scroll, slot and icon on top. The button and labels
        // come later and cover all of these.
        stage.addActor(leftBack);
        stage.addActor(rightBack);
        stage.addActor(beamsLargeLeft);
        stage.addActor(beamsLargeRight);
        stage.addActor(beamsSmallLeft);
        stage.addActor(beamsSmallRight);
        stage.addActor(leftStar);
        stage.addActor(rightStar);
        stage.addActor(scrollImage);
        stage.addActor(scrollCell);
        stage.addActor(scrollIcon);
    }

    /**
     * Takes every actor this popup added off the stage, then hands the shared manager's textures
     * to unloadTextures before the base class disposal. Because the manager is static, this
     * affects any other instance that uses the same textures.
     */
    public void dispose(final BPQGameLoader loader) {
        stage.removeActor(scrollImage);
        stage.removeActor(leftBack);
        stage.removeActor(rightBack);
        stage.removeActor(leftStar);
        stage.removeActor(rightStar);
        stage.removeActor(scrollCell);
        stage.removeActor(scrollIcon);
        stage.removeActor(beamsLargeLeft);
        stage.removeActor(beamsLargeRight);
        stage.removeActor(beamsSmallLeft);
        stage.removeActor(beamsSmallRight);

        stage.removeActor(getPrizeButton);
        stage.removeActor(titleLabel);
        stage.removeActor(scrollLabel);

        // Re-creates the manager from the current screen size if the static reference is null, so
        // the unload call below always has an instance.
        if (resourceManager == null) {
            resourceManager = new ResourceManager(getFullTexturePath());
        }
        resourceManager.unloadTextures(loader);

        super.dispose();
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        boolean isProcessed = true;
        // Touch y is measured from the top of the screen, so it is flipped to the stage's
        // bottom-up y before the hit test.
        if (isInside(x, Gdx.graphics.getHeight() - y, getPrizeButton)) {
            getPrizeButton.isPressed = true;
        } else {
            // A touch outside the button is reported as unhandled, so it can be passed on to other
            // input processors.
            isProcessed = false;
        }
        return isProcessed;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        boolean isProcessed = false;
        // The prize is taken only when the touch is released inside the button after a press that
        // began inside it. A release elsewhere returns false.
        if (isInside(x, Gdx.graphics.getHeight() - y, getPrizeButton)) {
            if (getPrizeButton.isPressed) {
                getPrizeButton.isPressed = false;
                dispose(game.getGraphicsLoader());
                isProcessed = true;
            }
        }
        return isProcessed;
    }

    /**
     * Keys are texture file names under the popup's root path. The array keys hold left/right or
     * up/down pairs that callers read by index 0 and 1.
     */
    private static class ResourceManager extends AbstractResourceLoader {

        private static final String BURST = "burst.png";
        private static final String SCROLL = "scroll.png";
        private static final String SLOT = "slot.png";

        private static final String[] BACK_STARS = {"back_stars_left.png", "back_stars_right.png"};
        private static final String[] BUTTON = {"button_up.png", "button_down.png"};
        private static final String[] TOP_STAR = {"top_star_left.png", "top_star_right.png"};

        public ResourceManager(final String rootPath) {
            super(rootPath);
        }

        public Texture getTextureByKey(final BPQGameLoader loader, final String key) {
            Texture result = getLoadedTexture(loader, key);
            return result;
        }

        public Texture[] getTextureArrayByKey(final BPQGameLoader loader, final String[] keys) {
            Texture[] result = getTexturesFromLoader(loader, keys);
            return result;
        }

        @Override
        public void loadTextures(final BPQGameLoader loader) {
            loadTexture(loader, BURST);
            loadTexture(loader, SCROLL);
            loadTexture(loader, SLOT);

            loadTextureArray(loader, BACK_STARS);
            loadTextureArray(loader, TOP_STAR);
            loadTextureArray(loader, BUTTON);
        }

        @Override
        public void unloadTextures(final BPQGameLoader loader) {
            unloadTexture(loader, BURST);
            unloadTexture(loader, SCROLL);
            unloadTexture(loader, SLOT);

            unloadTextureArray(loader, BACK_STARS);
            unloadTextureArray(loader, TOP_STAR);
            unloadTextureArray(loader, BUTTON);
        }
    }
}
