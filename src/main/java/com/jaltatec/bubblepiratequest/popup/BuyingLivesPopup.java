/*
 * Shows a popup where the player picks one of two lives packages and pays for it with in-game
 * coins. The constructor reads the layout from a ShopDescription XML and builds the fonts, the
 * close and buy buttons, the title and one Row per package. touchDown turns a touch into a row
 * selection and moves an emerald marker onto that row. The buy button then checks the coin
 * balance, updates lives and money through the database adapter, resets the life timer and
 * disposes the popup. If the player has too few coins, it starts loading the coin shop's textures,
 * and update() must be polled until loading ends so that BuyingCoinsPopup can open.
 */
package com.jaltatec.bubblepiratequest.popup;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaltatec.bubblepiratequest.billing.BillingMessages;
import com.jaltatec.bubblepiratequest.billing.Purchases;
import com.jaltatec.bubblepiratequest.goods.Inventory;
import com.jaltatec.bubblepiratequest.interfaces.IBillingUIListener;
import com.jaltatec.bubblepiratequest.shop.ShopDescription;
import com.jaltatec.bubblepiratequest.start.BPQGame;
import com.jaltatec.bubblepiratequest.utils.GameScreenStringUtils;
import com.jaltatec.bubblepiratequest.utils.GameUtils;
import com.jaltatec.bubblepiratequest.utils.MenuScreensManager;
import com.jaltatec.bubblepiratequest.utils.StringUtils;
import com.jaltatec.bubblepiratequest.widgets.TooltipAsActor;

import java.util.List;

/**
 * Implements IBillingUIListener so the billing helper can report a finished purchase through
 * onPurchaseStateChange.
 */
public class BuyingLivesPopup extends BasePopup implements IBillingUIListener {

    /**
     * Indices into localeStrings, so their order must match the array returned by
     * GameScreenStringUtils.getBuyLivesPopupLabels().
     */
    private static final int STR_BUY = 0;
    private static final int STR_TITLE = 1;
    private static final int STR_ALL = 2;

    /**
     * setRows reads packages[0] to packages[ROWS - 1], so the database must return at least this
     * many type 9 inventories.
     */
    private static final int ROWS = 2;

    Color fontColor = new Color(0.3725f, 0.2275f, 0.1137f, 1f);

    private final Row[] rows = new Row[ROWS];
    /**
     * A value of -1 means no row is picked yet: buying does nothing, and the first selection is
     * what adds the emerald to the stage.
     */
    private int selectedRow = -1;

    /**
     * Holds the tooltip made by showMessage until the next primary touch or dispose removes it.
     */
    private TooltipAsActor messageTip = null;

    /**
     * Field initializers run after the BasePopup constructor returns, so this description is ready
     * for the constructor body but the base class cannot use it.
     */
    private ShopDescription description = getShopDescription();

    private final String[] localeStrings;
    private final Image emerald;
    private BitmapFont bigFont;
    private BitmapFont mediumFont;
    private BitmapFont priceFont;
    private BitmapFont livesFont;
    private final Inventory[] packages;
    private final float xTitlePos;
    private final float yTitlePos;

    private ImageButton closeButton;
    private ImageButton buyButton;
    private Label.LabelStyle priceStyle;
    private Label.LabelStyle livesStyle;
    /**
     * Set once coin shop textures are queued; update() checks it on each call until loading
     * finishes.
     */
    private boolean loadingResourcesForBuyCoinsPopup;

    public BuyingLivesPopup(BPQGame game, Stage stage, IPopupIsClosedListener popupIsClosedListener) {
        // The buying-lives scale factor goes to BasePopup, which provides the scale(), deltaW and
        // deltaH values used below.
        super(game, stage, popupIsClosedListener, MenuScreensManager.getMenuScreensUtils().getBuyingLivesScreenScaleFactor());
        menuScreenUtils = MenuScreensManager.getMenuScreensUtils();
        localeStrings = GameScreenStringUtils.getBuyLivesPopupLabels();
        defineBackground(
                description.getTextureRegionDescription("Background"),
                description.getTextureRegionDescription("Background2")
        );

        emerald = createImage(description.getTextureRegionDescription("Emerald"));

        // Integer positions are turned on for each font so glyphs are drawn at whole-pixel
        // coordinates.
        bigFont = game.getGraphicsLoader().getFont(StringUtils.pirateFontPath, menuScreenUtils.getCollectionBigFontSize());
        bigFont.setUseIntegerPositions(true);

        mediumFont = game.getGraphicsLoader().getFont(StringUtils.pirateFontPath, menuScreenUtils.getBuyingLivesTitleFontSize());
        mediumFont.setUseIntegerPositions(true);

        priceFont = game.getGraphicsLoader().getFont("data/font/hobostd.ttf", menuScreenUtils.getTimeFontSize());
        priceFont.setUseIntegerPositions(true);

        livesFont = game.getGraphicsLoader().getFont("data/font/myriadproregular.ttf", menuScreenUtils.getBuyingLivesHeartFontSize());
        livesFont.setUseIntegerPositions(true);

        bigFont.setColor(fontColor);
        priceFont.setColor(fontColor);
        livesFont.setColor(fontColor);

        mediumFont.setColor(fontColor);
        // inventory type 9: lives packages
        packages = game.getDbAdapter().getInventoriesByType(9);
        // The "title_pos" item's left and bottom pads act as the title's x and y, scaled and then
        // shifted by deltaW and deltaH.
        xTitlePos = scale(description.getItemLeftPad("title_pos")) - deltaW;
        yTitlePos = scale(description.getItemBottomPad("title_pos")) - deltaH;
        closeButton = createImageButton(
                description, "Close", "Close_pressed", null
        );
        closeButton.setClickListener(new ClickListener() {
            @Override
            public void click(Actor actor, float x, float y) {
                game.getLogger().restoreLifePageClose();
                BuyingLivesPopup.this.dispose();
            }
        });
        // Makes the close button's bounds 2.5 times larger and moves them left and down by 30% of
        // the new size, which keeps the old bounds inside the new ones. Example: a 40x40 button at
        // x=500 becomes 100x100 at x=470.
        closeButton.width *= 2.5f;
        closeButton.height *= 2.5f;
        closeButton.x -= closeButton.width * 0.3f;
        closeButton.y -= closeButton.height * 0.3f;
        addPermanentActor(closeButton);
        addButton(closeButton);

        // Returns the button at [0] and its caption at [1]; both are added to the stage, but only
        // the button is registered with addButton.
        Actor[] buyButtonPair = createImageButtonWithCaption(
                description, "Buy", "Buy_pressed",
                localeStrings[STR_BUY],
                new Label.LabelStyle(bigFont, Color.WHITE)
        );
        ((ImageButton) buyButtonPair[0]).setClickListener(new ClickListener() {
            @Override
            public void click(Actor actor, float x, float y) {
                playBuySound();
                buyLivesForGameCoins();

            }
        });
        addPermanentActor(buyButtonPair[0]);
        addPermanentActor(buyButtonPair[1]);
        addButton((Button) buyButtonPair[0]);
        buyButton = (ImageButton) buyButtonPair[0];
        Label.LabelStyle titleStyle = new Label.LabelStyle(mediumFont, fontColor);
        // The title position is the background's corner plus the title offset plus half of the
        // screen offsets. Example: a corner x of 10, xTitlePos of 200 and getRightOffset() of 40
        // give 230.
        float baseX = background.getBGl().x + xTitlePos;
        float centerX = GameUtils.getRightOffset() / 2.0f + baseX;
        float baseY = background.getBGl().y + yTitlePos;
        float centerY = GameUtils.getBottomOffset() / 2.0f + baseY;
        addPermanentActor(createLabel(
                centerX,
                centerY,
                1.2f,
                localeStrings[STR_TITLE],
                titleStyle));

        priceStyle = new Label.LabelStyle(priceFont, fontColor);
        livesStyle = new Label.LabelStyle(livesFont, Color.WHITE);
        // Must come after priceStyle and livesStyle are assigned, because each Row's
        // setPricesAndLive builds its labels from these styles.
        setRows();

        game.getLogger().lifePopupOpened();
    }

    /**
     * Builds a new ShopDescription and parses the XML again on every call, so the instance field
     * and each static helper use separate objects.
     */
    private static ShopDescription getShopDescription() {
        ShopDescription description = new ShopDescription();
        description.loadFromXML(MenuScreensManager.getMenuScreensUtils().getBuyingLivesScreenXmlPath());
        return description;
    }

    /**
     * Load texture images from xml into AssetManager
     */
    public static void loadAssetsToAssetManager(AssetManager assetManager) {
        // Only queues the textures; they are usable once the AssetManager finishes updating.
        ShopDescription description = getShopDescription();
        List<String> texturesToLoad = description.getAllTextureNames();
        if (texturesToLoad != null) {
            for (String imageFile : texturesToLoad) {
                assetManager.load(imageFile, Texture.class);
            }
        }
    }

    /**
     * Unload texture images from xml from AssetManager
     */
    public static void unloadAssetsFromAssetManager(AssetManager assetManager) {
        // Builds a new description just to get the same texture names that
        // loadAssetsToAssetManager queued, then disposes it after unloading.
        ShopDescription description = getShopDescription();
        List<String> texturesToLoad = description.getAllTextureNames();
        if (texturesToLoad != null) {
            for (String imageFile : texturesToLoad) {
                assetManager.unload(imageFile);
            }
        }
        description.dispose();
    }

    /**
     * Lays out the rows downward from the "Top_row" region. The left, right and bottom pads of
     * "prices_Xpos" are reused as three x offsets (price, lives, second count), "prices_Ypos"
     * gives the matching y offsets, and its top pad is the gap between rows. Example: a scaled
     * Top_row bottom pad of 300 and a stepY of 120 put row 0 at 300 - deltaH and row 1 at 180 -
     * deltaH.
     */
    private void setRows() {
        ShopDescription.TextureRegionDescription topRowTRD = description.getTextureRegionDescription("Top_row");
        float y = scale(topRowTRD.getBottomPad()) - deltaH;
        float x = scale(topRowTRD.getLeftPad()) - deltaW;
        float width = scale(topRowTRD.getRw());
        float height = scale(topRowTRD.getRh());
        float posX1 = scale(description.getItemLeftPad("prices_Xpos"));
        float posX2 = scale(description.getItemRightPad("prices_Xpos"));
        float posX3 = scale(description.getItemBottomPad("prices_Xpos"));

        float posY1 = scale(description.getItemLeftPad("prices_Ypos"));
        float posY2 = scale(description.getItemRightPad("prices_Ypos"));
        float posY3 = scale(description.getItemBottomPad("prices_Ypos"));

        float stepY = scale(description.getItemTopPad("prices_Ypos"));
        for (int i = 0; i < ROWS; i++) {
            float baseX = background.getBGl().x + x;
            float centerX = GameUtils.getRightOffset() / 2.0f + baseX;
            float baseY = background.getBGl().y + y;
            float centerY = GameUtils.getBottomOffset() / 2.0f + baseY;
            rows[i] = new Row(
                    i,
                    centerX,
                    centerY,
                    width,
                    height,
                    posX1,
                    posX2,
                    posX3,
                    posY1,
                    posY2,
                    posY3,
                    packages[i]
            );
            rows[i].setPricesAndLive();
            // Moves down for the next row; Row i is tied to packages[i], so row order follows the
            // database order.
            y -= stepY;
        }
    }

    @Override
    public void dispose() {
        // Unloads this popup's own textures before removing any open tooltip and before the base
        // class cleans up.
        unloadAssetsFromAssetManager(game.getGraphicsLoader().getManager());
        if (messageTip != null) {
            stage.removeActor(messageTip);
            messageTip.dispose();
            messageTip = null;
        }
        super.dispose();
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        boolean result = true;
        // Touch y is measured from the top, but row rectangles use bottom-up coordinates. Example:
        // with SCREEN_HEIGHT 800, a touch at y=100 is tested as 700.
        int ys = (int) GameUtils.SCREEN_HEIGHT - y;
        // Only the first pointer is handled; touches from other pointers return false and are not
        // consumed.
        if (pointer > 0) {
            result = false;
        } else {
            // Any primary touch closes an open tooltip first, even if the touch misses every row.
            if (messageTip != null) {
                stage.removeActor(messageTip);
                messageTip.dispose();
                messageTip = null;
            }
            // While the waiting state is on, primary touches are consumed (result stays true)
            // without reaching the rows or buttons.
            if (!waitingIsOn()) {
                for (int i = 0; i < ROWS; i++) {
                    if (rows[i].isInside(x, ys)) {
                        playButtonSound();
                        rows[i].setEmeraldPosition();
                        // The emerald is added to the stage only for the first selection; later
                        // selections just move it.
                        if (selectedRow == -1) {
                            addPermanentActor(emerald);
                        }
                        selectedRow = i;
                        return result;
                    }
                }
                // Touches outside every row are passed to BasePopup.touchDown, where the
                // registered buttons get their chance.
                return super.touchDown(x, y, pointer, button);
            }
        }
        return result;
    }

    private void buyLivesForCache() {
        if (selectedRow != -1) {
            if (game.getBillingHelper().buyLives(selectedRow)) {
                if (Gdx.app.getType().equals(Application.ApplicationType.Android)) {
                    startWaiting();
                    game.getBillingHelper().addUIListener(this);
                }
                if (Gdx.app.getType().equals(Application.ApplicationType.Desktop)) {
                    game.updateLifeRestoringTimer();
                    dispose();
                }
            } else {
                String msg = BillingMessages.getMessage(0, GameUtils.getCurLocale());
                showMessage(msg);
            }
        }
    }

    /**
     * Does nothing until a row is selected. The price comes from packages[selectedRow] and the
     * amount from Purchases.LIVES_PACKAGES[selectedRow], so both arrays must list packages in the
     * same order.
     */
    private void buyLivesForGameCoins() {
        if (selectedRow != -1) {
            int price = packages[selectedRow].getInventoryPrice();
            // Equal balance is enough, because the check uses >=. Example: 30 coins buys a package
            // priced 30 and leaves 0.
            if (isEnoughMoneyForPurchase(price)) {
                Purchases.LivesPackage pack = Purchases.LIVES_PACKAGES[selectedRow];
                // A package of exactly one life adds that single life; any other amount restores
                // all lives instead.
                if (pack.livesAmount == 1) {
                    // buy one life
                    game.getDbAdapter().updateLives(pack.livesAmount);
                    game.getDbAdapter().updateMoney(-price);
                    game.getLogger().purchaseLife(pack.livesAmount);
                } else {
                    // buy all lives
                    game.getDbAdapter().restoreAllLives();
                    game.getDbAdapter().updateMoney(-price);
                    game.getLogger().purchaseLife(3);
                }
                // update timer for restoring next life
                game.updateLifeRestoringTimer();
                dispose();
            } else {
                // if not enough money to buy then invite the user to buy some coins
                launchLoadResourcesForBuyCoinsPopup();
            }

        }
    }

    /**
     * The waiting state blocks touches here until showBuyCoinsPopup calls stopWaiting.
     */
    private void launchLoadResourcesForBuyCoinsPopup() {
        startWaiting();
        BuyingCoinsPopup.loadAssetsToAssetManager(game.getGraphicsLoader().getManager());
        loadingResourcesForBuyCoinsPopup = true;
    }


    /**
     * Must be called often by the owner, as updateManager is what moves the queued loading
     * forward. The flag is cleared after the coin popup is created, so that popup opens only once
     * per load.
     */
    public void update() {
        if (loadingResourcesForBuyCoinsPopup && game.getGraphicsLoader().updateManager()) {
            showBuyCoinsPopup();
            loadingResourcesForBuyCoinsPopup = false;
        }
    }

    private void showBuyCoinsPopup() {
        stopWaiting();
        // The coin popup is created with no close listener, so this popup gets no callback when it
        // closes.
        new BuyingCoinsPopup(game, stage, null);
    }

    private boolean isEnoughMoneyForPurchase(int price) {
        return game.getDbAdapter().getMoney() >= price;
    }

    private void showMessage(String messageText) {
        // Tooltip type 3 picks both the texture and the type passed to TooltipAsActor; the tip is
        // anchored a quarter of the way across and halfway up the buy button.
        int tipType = 3;
        float x = buyButton.x + buyButton.width * 0.25f;
        float y = buyButton.y + buyButton.height * 0.5f;
        messageTip = new TooltipAsActor(tipType,
                game.getGraphicsLoader().getTooltipTexture(tipType),
                (int) menuScreenUtils.getLmTooltipRgnBounds().width,
                (int) menuScreenUtils.getLmTooltipRgnBounds().height,
                (int) menuScreenUtils.getLmTooltipNinePatchBounds().x,
                (int) menuScreenUtils.getLmTooltipNinePatchBounds().y,
                (int) menuScreenUtils.getLmTooltipNinePatchBounds().width,
                (int) menuScreenUtils.getLmTooltipNinePatchBounds().height,
                (int) x,
                (int) y,
                messageText,
                game.getGraphicsLoader().getFont("data/font/myriadproregular.ttf", menuScreenUtils.getTooltipFontSize())
        );
        stage.addActor(messageTip);
    }

    /************************************************
     ********** IBillingUIListener methods  *********
     ***********************************************/
    @Override
    public void onPurchaseStateChange(String itemId) {

        // On Android the listener is removed here, matching the place where it was added.
        game.updateLifeRestoringTimer();
        System.out.println("BuyingLivesPopup: onPurchaseStateChange");
        if (Gdx.app.getType().equals(Application.ApplicationType.Android)) {
            stopWaiting();
            game.getBillingHelper().removeUIListener(this);
        }

        dispose();
    }

    /**
     * One selectable package line. rect is both the touch area and the anchor for labels, which
     * sit at rect.x plus an x offset and at rect's vertical middle plus a y offset.
     */
    private class Row {
        private final Rectangle rect;
        private final int rowNum;
        private final float posX1;
        private final float posX2;
        private final float posX3;
        private final float posY1;
        private final float posY2;
        private final float posY3;
        private int price;

        private final JsonArray items;

        public Row(
                int rowNum,
                float x,
                float y,
                float width,
                float height,
                float posX1,
                float posX2,
                float posX3,

                float posY1,
                float posY2,
                float posY3,
                Inventory pkg) {
            rect = new Rectangle(x, y, width, height);
            this.rowNum = rowNum;
            this.posX1 = posX1;
            this.posX2 = posX2;
            this.posX3 = posX3;
            // Row 0 ignores the configured y offsets, so its labels sit exactly at the row's
            // vertical middle; only later rows get the extra offsets.
            if (rowNum > 0) {
                this.posY1 = posY1;
                this.posY2 = posY2;
                this.posY3 = posY3;
            } else {
                this.posY1 = 0;
                this.posY2 = 0;
                this.posY3 = 0;
            }
            // pkg.getItems() must hold a JSON array of objects with a "count" field; any other
            // top-level JSON value fails the cast to JsonArray.
            this.price = pkg.getInventoryPrice();
            JsonParser parser = new JsonParser();
            JsonElement obj = parser.parse(pkg.getItems());
            items = (JsonArray) obj;
        }

        /**
         * The first item's count picks the lives label: 1 shows "1", more than 1 shows the
         * localized "all" text, and 0 or less shows none. A second item, when present with a count
         * above 0, gets its own label at posX3 in the price style. The price label is always
         * added.
         */
        public void setPricesAndLive() {
            JsonElement item0 = items.get(0);
            int num0 = ((JsonObject) item0).get("count").getAsInt();
            int num1 = 0;

            if (items.size() > 1) {
                JsonElement item1 = items.get(1);
                num1 = ((JsonObject) item1).get("count").getAsInt();
            }

            addPermanentActor(createLabel(
                    rect.x + posX1,
                    rect.y + rect.height / 2 + posY1,
                    1.2f,
                    Integer.valueOf(price).toString(),
                    priceStyle));

            if (num0 > 0) {
                if (num0 > 1) {
                    addPermanentActor(createLabel(
                            rect.x + posX2,
                            rect.y + rect.height / 2 + posY2,
                            1.2f,
                            localeStrings[STR_ALL],
                            livesStyle));
                } else {
                    addPermanentActor(createLabel(
                            rect.x + posX2,
                            rect.y + rect.height / 2 + posY2,
                            1.2f,
                            "" + num0,
                            livesStyle));
                }
                livesFont.setColor(fontColor);
            }

            if (num1 > 0) {
                addPermanentActor(createLabel(
                        rect.x + posX3,
                        rect.y + rect.height / 2 + posY3,
                        1.2f,
                        "" + num1,
                        priceStyle));
            }


        }

        /**
         * Snaps the marker to the row's bottom-left corner, so the emerald texture is expected to
         * be laid out for that anchor.
         */
        public void setEmeraldPosition() {
            emerald.x = rect.x;
            emerald.y = rect.y;
        }

        /**
         * Expects bottom-up coordinates, like the flipped ys that touchDown passes in.
         */
        public boolean isInside(float x, float y) {
            return rect.contains(x, y);
        }
    }
}
