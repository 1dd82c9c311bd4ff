/*
 * Shows a modal popup that lets the player unlock a chest either with in-game currency or with a
 * real-money purchase. The constructor takes over input, loads fonts, builds and places the
 * sprites and buttons, and then places the labels relative to those buttons, so
 * initPopupComponents must run before setupTextCoordinates. The touch handlers flip y, highlight
 * the button under the finger and, on release, buy or close. Too little currency starts asset
 * loading that update() polls before it opens the coin-buying popup. dispose restores the previous
 * input processor, removes the actors, notifies the listener and unloads the atlas.
 */
package com.jaltatec.bubblepiratequest.popup;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.jaltatec.bubblepiratequest.billing.BillingMessages;
import com.jaltatec.bubblepiratequest.billing.Purchases;
import com.jaltatec.bubblepiratequest.goods.Inventory;
import com.jaltatec.bubblepiratequest.interfaces.IBillingUIListener;
import com.jaltatec.bubblepiratequest.start.BPQGame;
import com.jaltatec.bubblepiratequest.start.BPQGameLoader;
import com.jaltatec.bubblepiratequest.utils.Chest;
import com.jaltatec.bubblepiratequest.utils.GameScreenStringUtils;
import com.jaltatec.bubblepiratequest.utils.GameUtils;
import com.jaltatec.bubblepiratequest.utils.MenuScreensManager;
import com.jaltatec.bubblepiratequest.utils.MenuScreensUtils;
import com.jaltatec.bubblepiratequest.utils.StringSplitter;
import com.jaltatec.bubblepiratequest.utils.StringUtils;

/**
 * Implementing IBillingUIListener lets the billing helper call onPurchaseStateChange back once an
 * Android real-money purchase finishes.
 */
public class ChestPopup extends BasePopup implements IBillingUIListener {

    private BPQGame game;

    private Image background, chestSprite, scrollSprite, treasureSprite;
    private ImageButton closeButton;
    private ImageButton buyForCacheButton;
    private ImageButton buyForInGameCurrencyButton;
    private Image coinSprite;

    private BitmapFont titleFont, descriptionFont, buttonLabelFont;
    private BitmapFont priceFont;

    private Group popupGroup;
    private Label chestTitleLabel, chestDescriptionLabel;
    private Label buyForCacheLabel, buyForCachePriceLabel;
    private Label buyForInGameCurrencyLabel, buyForInGameCurrencyPriceLabel;

    private Inventory chest;

    private String buyForText, priceRealText, priceInGameText;
    private String chestTitle, chestDescription;

    /**
     * Passed to isInsideWider for the close button in all three touch handlers, so the small close
     * icon gets a hit area that differs from its drawn bounds.
     */
    private final float CLOSE_BUTTON_TAP_REGION_OFFSET_PERC = 0.2f;

    /**
     * Region names looked up in the unlock chest atlas by initPopupComponents; renaming a region
     * in the pack requires changing the matching constant.
     */
    private final String SCROLL = "scroll";
    private final String TREASURE = "treasure";
    private final String GRAY_BTN = "gray_btn";
    private final String GRAY_BTN_ACTIVE = "gray_btn_active";
    private final String WOOD_BTN = "wood_btn";
    private final String WOOD_BTN_ACTIVE = "wood_btn_active";
    private final String COIN = "coin";
    private final String CLOSE_BTN = "close_btn";
    private final String CLOSE_BTN_ACTIVE = "close_btn_active";

    private PopupDisposedListener popupDisposedListener;

    /**
     * The processor that was active before the popup opened. Only dispose puts it back, so input
     * stays with this popup until dispose runs.
     */
    private InputProcessor storedInputProcessor;

    /**
     * True while the assets of the coin-buying popup are loading after a failed in-game purchase;
     * update() polls the loader only while it is set.
     */
    private boolean buyCoinsPopupResourcesLoading;

    /**
     * Shared by every font and label style, so all popup text uses this one color.
     */
    private Color brownTextColor = new Color(0.33725f, 0.12159f, 0.0f, 1.0f);

    public ChestPopup(BPQGame game, Stage stage,
                      Inventory chest, PopupDisposedListener listener) {

        super(game, stage, null, 1f);

        this.game = game;
        this.chest = chest;
        this.popupDisposedListener = listener;

        // Must be read before setInputProcessor(this); reading it afterwards would store this
        // popup itself, and dispose could not hand input back.
        storedInputProcessor = Gdx.input.getInputProcessor();
        Gdx.input.setInputProcessor(this);

        preparePopupFonts(game);
        String atlasPath = MenuScreensManager.getMenuScreensUtils().getUnlockChestPopupPackPath();
        // chest.getParams() supplies the atlas region name of the chest picture. This call creates
        // popupGroup and sets the button positions that setupTextCoordinates reads later.
        initPopupComponents(game.getGraphicsLoader(), atlasPath, chest.getParams());

        chestTitle = chest.getName();
        chestDescription = chest.getDescription();

        buyForText = GameScreenStringUtils.getUnlockForText();
        // The real price arrives as a string in cents: "199" gives 199 / 100.0f = 1.99 and then
        // "1.99$", while "500" gives "5.0$". A non-numeric string makes Integer.parseInt throw
        // NumberFormatException.
        priceRealText = new StringBuilder(Float
                .valueOf(Integer.parseInt(chest.getPrice()) / 100.0f).toString()).append("$").toString();
        // The in-game price is shown as a whole number, e.g. 250 becomes "250".
        priceInGameText = Integer.valueOf(chest.getHcPrice()).toString();

        setupTextCoordinates();

        // All children are already in popupGroup, so adding the group once puts the whole popup on
        // the stage.
        stage.addActor(popupGroup);
    }

    private void preparePopupFonts(BPQGame game) {

        MenuScreensUtils screenUtils = MenuScreensManager.getMenuScreensUtils();

        // Each font is snapped to whole-pixel positions and colored the shared brown before any
        // label uses it.
        titleFont = game.getGraphicsLoader().getFont(StringUtils.pirateFontPath,
                                                     screenUtils.getLpScrollsTitleFontSize());
        titleFont.setUseIntegerPositions(true);
        titleFont.setColor(brownTextColor);

        descriptionFont = game.getGraphicsLoader().getFont(
                "data/font/myriadproregular.ttf", screenUtils.getTooltipFontSize());
        descriptionFont.setColor(brownTextColor);
        descriptionFont.setUseIntegerPositions(true);

        buttonLabelFont = game.getGraphicsLoader().getFont(StringUtils.pirateFontPath,
                                                           screenUtils.getCollectionSmallFontSize());
        buttonLabelFont.setColor(brownTextColor);
        buttonLabelFont.setUseIntegerPositions(true);

        priceFont = game.getGraphicsLoader().getFont(
                "data/font/hobostd.ttf",
                screenUtils.getLpPriceFontSize());
        priceFont.setColor(brownTextColor);
        priceFont.setUseIntegerPositions(true);
    }

    private void setupTextCoordinates() {

        Label.LabelStyle buyTextLabelStyle = new Label.LabelStyle(buttonLabelFont, brownTextColor);
        Label.LabelStyle titleTextLabelStyle = new Label.LabelStyle(
                titleFont, brownTextColor);
        Label.LabelStyle descriptionLabelStyle = new Label.LabelStyle(
                descriptionFont, brownTextColor);
        Label.LabelStyle priceLabelStyle = new Label.LabelStyle(priceFont, brownTextColor);

        // The description is rewrapped with a length of 27 before its Label is built, so the
        // label's measured width and height already reflect the line breaks used for centering.
        chestDescription = StringSplitter.setNewlinesAccordingToLength(chestDescription,
                                                                       27);

        /* Chest title */
        chestTitleLabel = new Label(chestTitle, titleTextLabelStyle);
        // centered alignment
        chestTitleLabel.setAlignment(1);
        // Centers the title across the screen and sets its bottom 1.3 title-heights below the
        // scroll's top edge, which leaves 0.3 of its height as a top margin.
        chestTitleLabel.x = (Gdx.graphics.getWidth() - chestTitleLabel.width) / 2;
        chestTitleLabel.y = scrollSprite.y + scrollSprite.height - chestTitleLabel.height * 1.3f;
        popupGroup.addActor(chestTitleLabel);

        /* Chest description */
        chestDescriptionLabel = new Label(chestDescription, descriptionLabelStyle);
        chestDescriptionLabel.setAlignment(1);
        chestDescriptionLabel.x = (Gdx.graphics.getWidth() - chestDescriptionLabel.width) / 2;
        // Centers the description vertically between the title's bottom and the top of the
        // real-money button. E.g. title y 600, button y 300 and height 100 give (600 + 400) / 2 =
        // 500, minus half the label height.
        chestDescriptionLabel.y =
                (chestTitleLabel.y + buyForCacheButton.y + buyForCacheButton.height) / 2
                        - chestDescriptionLabel.height / 2;
        popupGroup.addActor(chestDescriptionLabel);

        /* Buttons captions and prices */
        buyForCacheLabel = new Label(buyForText, buyTextLabelStyle);
        popupGroup.addActor(buyForCacheLabel);

        buyForCachePriceLabel = new Label(priceRealText, priceLabelStyle);
        popupGroup.addActor(buyForCachePriceLabel);

        // Caption and price are centered as one unit with a 5% caption-width gap. E.g. caption
        // 100, price 60 gives 165; with button x 200 and width 300, caption x = 350 - 82.5 = 267.5
        // and price x = 267.5 + 105 = 372.5.
        float fullCacheLabelPriceLength = buyForCacheLabel.width * 1.05f
                + buyForCachePriceLabel.width;
        buyForCacheLabel.x = buyForCacheButton.x + buyForCacheButton.width / 2
                - fullCacheLabelPriceLength / 2;
        // Multiplying the button's y by 0.985 shifts the text slightly below the button's vertical
        // center, by an amount that grows with the button's height above the screen bottom.
        buyForCacheLabel.y = buyForCacheButton.y * 0.985f
                + (buyForCacheButton.height - buyForCacheLabel.height) / 2;
        buyForCachePriceLabel.x = buyForCacheLabel.x + buyForCacheLabel.width * 1.05f;
        buyForCachePriceLabel.y = buyForCacheButton.y * 0.985f
                + (buyForCacheButton.height - buyForCachePriceLabel.height) / 2;

        buyForInGameCurrencyLabel = new Label(buyForText, buyTextLabelStyle);
        popupGroup.addActor(buyForInGameCurrencyLabel);

        buyForInGameCurrencyPriceLabel = new Label(priceInGameText, priceLabelStyle);
        popupGroup.addActor(buyForInGameCurrencyPriceLabel);

        // The coin's width is included so that caption, price and coin are centered together on
        // the wooden button, each text part followed by a 5% gap.
        float textWidthWithCoin = (buyForInGameCurrencyLabel.width * 1.05f
                + buyForInGameCurrencyPriceLabel.width * 1.05f + coinSprite.width);
        buyForInGameCurrencyLabel.x = buyForInGameCurrencyButton.x
                + buyForInGameCurrencyButton.width / 2 - textWidthWithCoin / 2;
        // The 1.005 factor shifts this row slightly upward, unlike the 0.985 used on the gray
        // button.
        buyForInGameCurrencyLabel.y = buyForInGameCurrencyButton.y * 1.005f
                + (buyForInGameCurrencyButton.height - buyForInGameCurrencyLabel.height) / 2;
        buyForInGameCurrencyPriceLabel.x = buyForInGameCurrencyLabel.x
                + buyForInGameCurrencyLabel.width * 1.05f;
        buyForInGameCurrencyPriceLabel.y = buyForInGameCurrencyButton.y * 1.005f
                + (buyForInGameCurrencyButton.height - buyForInGameCurrencyPriceLabel.height)
                / 2;

        // Moves the coin just right of the price, replacing the x set in initPopupComponents while
        // keeping its y.
        coinSprite.x = buyForInGameCurrencyPriceLabel.x
                + buyForInGameCurrencyPriceLabel.width * 1.05f;
    }

    /**
     * Actors are added in draw order: dimmed background, treasure, chest, scroll, buttons and
     * finally the coin, so later ones draw over earlier ones.
     */
    private void initPopupComponents(BPQGameLoader loader, String atlasssPath, String chestRegionStringCode) {

        TextureAtlas atlas = loader.getTextureAtlas(atlasssPath);

        popupGroup = new Group();

        // The full-screen background ignores the parent alpha and always draws at 0.5 alpha,
        // dimming whatever is behind the popup.
        background = new Image(
                new TextureRegion(game.getGraphicsLoader().getTexture(menuScreenUtils.getTipBGTexPath()))) {

            @Override
            public void draw(SpriteBatch batch, float parentAlpha) {
                super.draw(batch, 0.5f);
            }
        };
        background.width = Gdx.graphics.getWidth();
        background.height = Gdx.graphics.getHeight();
        popupGroup.addActor(background);

        // The scroll is created first because its size drives the layout, but it is added after
        // the treasure and chest so that it draws over them.
        scrollSprite = new Image(atlas.findRegion(SCROLL));
        treasureSprite = new Image(atlas.findRegion(TREASURE));
        popupGroup.addActor(treasureSprite);
        chestSprite = new Image(atlas.findRegion(chestRegionStringCode));
        popupGroup.addActor(chestSprite);
        //add scroll at top of chest and treasure sprites (over them)
        popupGroup.addActor(scrollSprite);
        coinSprite = new Image(atlas.findRegion(COIN));

        TextureRegion grayButtonUpRegion = atlas.findRegion(GRAY_BTN);
        TextureRegion grayButtonDownRegion = atlas.findRegion(GRAY_BTN_ACTIVE);
        buyForCacheButton = new ImageButton(grayButtonUpRegion, grayButtonDownRegion);
        popupGroup.addActor(buyForCacheButton);

        TextureRegion woodButtonUpRegion = atlas.findRegion(WOOD_BTN);
        TextureRegion woodButtonDownRegion = atlas.findRegion(WOOD_BTN_ACTIVE);
        buyForInGameCurrencyButton = new ImageButton(woodButtonUpRegion, woodButtonDownRegion);
        popupGroup.addActor(buyForInGameCurrencyButton);

        TextureRegion closeButtonUp = atlas.findRegion(CLOSE_BTN);
        TextureRegion closeButtonDown = atlas.findRegion(CLOSE_BTN_ACTIVE);
        closeButton = new ImageButton(closeButtonUp, closeButtonDown);
        popupGroup.addActor(closeButton);

        float scrollHeight = scrollSprite.height;
        float scrollWidth = scrollSprite.width;
        float chestHeight = chestSprite.height;
        float chestWidth = chestSprite.width;
        float treasureHeight = treasureSprite.height;
        float treasureWidth = treasureSprite.width;

        float totalPopupHeight, totalPopupWidth, popupBottomY, popupLeftX;
        float closeButtonX, closeButtonY;
        float chestSpriteX, chestSpriteY, treasureSpriteX, treasureSpriteY;
        float woodButtonX, woodButtonY;
        float grayButtonX, grayButtonY;
        float coinX, coinY;

        // Only these fractions of the treasure and chest heights sit below the scroll's top edge
        // and enter the height used for vertical centering.
        treasureHeight *= 0.5f;
        chestHeight *= 0.2f;

        totalPopupWidth = scrollSprite.width;
        // Example: scroll 400, chest 200 (scaled to 40) and treasure 100 (scaled to 50) give 390;
        // on an 800-pixel screen popupBottomY = (800 - 390) / 2 = 205.
        totalPopupHeight = scrollHeight + chestHeight - treasureHeight;

        popupBottomY = (Gdx.graphics.getHeight() - totalPopupHeight) / 2;
        popupLeftX = (Gdx.graphics.getWidth() - totalPopupWidth) / 2;

        scrollSprite.x = popupLeftX;
        scrollSprite.y = popupBottomY;

        treasureSpriteX = (Gdx.graphics.getWidth() - treasureWidth) / 2;
        treasureSpriteY = popupBottomY + scrollHeight - treasureHeight;

        treasureSprite.x = treasureSpriteX;
        treasureSprite.y = treasureSpriteY;

        chestSpriteX = (Gdx.graphics.getWidth() - chestWidth) / 2;
        chestSpriteY = popupBottomY + scrollHeight - chestHeight;
        chestSprite.x = chestSpriteX;
        chestSprite.y = chestSpriteY;

        // The wooden button sits 30% of the scroll height above the scroll's bottom, and the gray
        // button is stacked above it with a gap of 10% of the wooden button's height.
        woodButtonX = (Gdx.graphics.getWidth() - buyForInGameCurrencyButton.width) / 2;
        woodButtonY = popupBottomY + scrollHeight * 0.3f;
        buyForInGameCurrencyButton.x = woodButtonX;
        buyForInGameCurrencyButton.y = woodButtonY;

        grayButtonX = (Gdx.graphics.getWidth() - buyForCacheButton.width) / 2;
        grayButtonY = woodButtonY + buyForInGameCurrencyButton.height * 1.1f;

        buyForCacheButton.x = grayButtonX;
        buyForCacheButton.y = grayButtonY;

        // The int casts truncate to whole pixels. The coin starts flush with the wooden button's
        // right edge and slightly below its vertical center (0.45 of its own height);
        // setupTextCoordinates later replaces x.
        coinX = (int)((float)buyForInGameCurrencyButton.width
                                       + woodButtonX - coinSprite.width);
        coinY = (int)(((float)buyForInGameCurrencyButton.height / 2) + woodButtonY
                                       - (float)coinSprite.height * 0.45f);
        coinSprite.x = coinX;
        coinSprite.y = coinY;
        popupGroup.addActor(coinSprite);

        // Places the close button near the scroll's top-right corner, at 88% of its width and 91%
        // of its height.
        closeButtonX = popupLeftX + 0.88f * scrollWidth;
        closeButtonY = popupBottomY + 0.91f * scrollHeight;

        closeButton.x = closeButtonX;
        closeButton.y = closeButtonY;
    }

    @Override
    public void dispose() {
        // Input is restored first, so the previous screen receives events again before any
        // teardown runs.
        Gdx.input.setInputProcessor(storedInputProcessor);

        stage.removeActor(chestTitleLabel);
        stage.removeActor(chestDescriptionLabel);
        stage.removeActor(buyForCacheLabel);
        stage.removeActor(buyForCachePriceLabel);
        stage.removeActor(buyForInGameCurrencyLabel);
        stage.removeActor(buyForInGameCurrencyPriceLabel);

        stage.removeActor(scrollSprite);
        stage.removeActor(chestSprite);
        stage.removeActor(treasureSprite);
        stage.removeActor(coinSprite);

        stage.removeActor(background);
        stage.removeActor(closeButton);
        stage.removeActor(buyForCacheButton);
        stage.removeActor(buyForInGameCurrencyButton);
        stage.removeActor(popupGroup);

        // The listener runs before the atlas is unloaded, so actor textures are still loaded while
        // it runs.
        if (popupDisposedListener != null) {
            popupDisposedListener.onPopupDisposed();
        }

        String atlasPath = MenuScreensManager.getMenuScreensUtils().getUnlockChestPopupPackPath();
        // After this, the atlas regions used by the popup's images and buttons no longer belong to
        // a loaded atlas, so the popup must not be drawn or reused after dispose.
        game.getGraphicsLoader().unloadTextureAtlas(atlasPath);
        super.dispose();
    }

    @Override
    public boolean keyUp(int keycode) {
        // back key
        if (keycode == 4) {
            dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // libGDX reports touch y from the top of the screen; flipping it matches the bottom-origin
        // coordinates used for the actor positions above.
        y = Gdx.graphics.getHeight() - y;
        // The checks run in a fixed order, so if hit areas overlap the wooden button wins, then
        // the gray one, then close. A touch outside all of them returns false and is not consumed.
        if (isInside(x, y, buyForInGameCurrencyButton)) {
            buyForInGameCurrencyButton.isPressed = true;
        } else if (isInside(x, y, buyForCacheButton)) {
            buyForCacheButton.isPressed = true;
        } else if (isInsideWider(closeButton, x, y, CLOSE_BUTTON_TAP_REGION_OFFSET_PERC)) {
            closeButton.isPressed = true;
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        y = Gdx.graphics.getHeight() - y;
        // Clearing every flag first means that when a drag leaves one button, only the button now
        // under the finger stays highlighted.
        skipIsPressedModeFromAllButtons();
        if (isInside(x, y, buyForInGameCurrencyButton)) {
            buyForInGameCurrencyButton.isPressed = true;
        } else if (isInside(x, y, buyForCacheButton)) {
            buyForCacheButton.isPressed = true;
        } else if (isInsideWider(closeButton, x, y, CLOSE_BUTTON_TAP_REGION_OFFSET_PERC)) {
            closeButton.isPressed = true;
        } else {
            return false;
        }
        return true;
    }

    private void skipIsPressedModeFromAllButtons() {
        closeButton.isPressed = false;
        buyForInGameCurrencyButton.isPressed = false;
        buyForCacheButton.isPressed = false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {

        y = Gdx.graphics.getHeight() - y;
        // A purchase or close happens only when the finger is lifted over a button, not when it is
        // pressed.
        if (isInside(x, y, buyForInGameCurrencyButton)) {
            buyForInGameCurrencyButton.isPressed = false;
            buyChestForInGame();
        } else if (isInside(x, y, buyForCacheButton)) {
            buyForCacheButton.isPressed = false;
            buyChestForCache();
        } else if (isInsideWider(closeButton, x, y, CLOSE_BUTTON_TAP_REGION_OFFSET_PERC)) {
            closeButton.isPressed = false;
            dispose();
        } else {
            return false;
        }

        return true;
    }

    private void buyChestForInGame() {
        // Example: money 300 and an in-game price of 250 means 250 is deducted (leaving 50), the
        // chest is recorded as owned and opened, life timers are adjusted for life chests, and
        // purchased chests go to the Scoreloop context. With money 200, the coin-buying popup is
        // loaded instead.
        int money = game.getDbAdapter().getMoney();
        if (money >= chest.getHcPrice()) {
            game.getDbAdapter().updateMoney(-chest.getHcPrice());
            game.getDbAdapter().updateInventoryState(chest.getId(), 1);
            game.getDbAdapter().updateChestLevelAsOpened(chest.getId());

            Chest chestType = Chest.getChestByCode(chest.getId());

            if (chestType.equals(Chest.LIFE_PLUS_ONE)
                    || chestType.equals(Chest.LIFE_PLUS_TWO)) {

                game.cancelLifeRestoringTimer();
            } else if (chestType.equals(Chest.REGENERATION)) {

                game.refreshLifeRestoreGameTimerAfterChestRegenerationBought();
            }
            game.getScoreloopProvider().storeChestsToContext(game.getDbAdapter().getPurchasedChests());
            dispose();
        } else {
            startLoadingForBuyCoinsPopup();
        }
    }

    private void buyChestForCache() {
        // On success, Android registers this popup and shows the wait indicator until
        // onPurchaseStateChange closes it, while Desktop closes at once. On other platforms and on
        // failure, the popup stays open.
        boolean success = game.getBillingHelper().buyChest(chest.getId());
        if (success) {
            if (Gdx.app.getType().equals(Application.ApplicationType.Android)) {
                game.getBillingHelper().addUIListener(this);
                startWaiting();
            }
            if (Gdx.app.getType().equals(Application.ApplicationType.Desktop)) {
                dispose();
            }
        } else {
            BillingMessages.getMessage(0,
                                       GameUtils.getCurLocale());
        }
    }

    private void startLoadingForBuyCoinsPopup() {
        // The wait indicator stays up until update() sees loading finish; the flag must be set so
        // that update() starts polling.
        startWaiting();
        buyCoinsPopupResourcesLoading = true;
        BuyingCoinsPopup.loadAssetsToAssetManager(game.getGraphicsLoader().getManager());
    }

    private void showBuyCoinsPopup() {
        // The new popup gets the same stage and no dispose listener; no reference to it is kept
        // here.
        new BuyingCoinsPopup(game, stage, null);
    }

    @Override
    public void onPurchaseStateChange(String sku) {
        if (Gdx.app.getType().equals(Application.ApplicationType.Android)) {
            stopWaiting();
            game.getBillingHelper().removeUIListener(this);
        }
        // Life chests cancel the life-restoring timer and the regeneration chest refreshes it, as
        // in the in-game purchase path.
        Purchases.ItemsForSale item = Purchases.ItemsForSale.getItemByCode(sku);
        if (item != null) {
            if (item.equals(Purchases.ItemsForSale.LIFE_CHEST_PLUS_1)
                    || item.equals(Purchases.ItemsForSale.LIFE_CHEST_PLUS_2)) {

                game.cancelLifeRestoringTimer();
            } else if (item.equals(Purchases.ItemsForSale.REGENERATION_CHEST)) {

                game.refreshLifeRestoreGameTimerAfterChestRegenerationBought();
            }
        }

        dispose();
    }

    /**
     * Only opens the coin-buying popup once updateManager reports that loading is done, and only
     * while the flag is set. The owner must call it regularly, otherwise that popup never appears.
     */
    public void update() {
        if (buyCoinsPopupResourcesLoading && game.getGraphicsLoader().updateManager()) {
            stopWaiting();
            buyCoinsPopupResourcesLoading = false;
            showBuyCoinsPopup();
        }
    }

    /**
     * Called from dispose after the popup's input and actors are released, so the owner can react
     * to the popup closing.
     */
    public interface PopupDisposedListener {

        public abstract void onPopupDisposed();
    }
}
