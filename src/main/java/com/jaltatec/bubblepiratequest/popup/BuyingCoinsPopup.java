/*
 * Shows a popup offering the first four coin packages from the database, lets the player pick one
 * by tapping its row, and starts the purchase through the game's billing helper. The constructor
 * loads a layout description from XML, builds the close and buy buttons, and then builds the rows
 * from the description's "Top_row" entry. Each row shows a price label, coin images and count
 * labels. In touchDown, any first-pointer tap clears a shown message; a tap inside a row moves the
 * emerald marker there and records the row index, and any other tap goes to the base popup. On
 * Android a started purchase waits for onPurchaseStateChange, which stops waiting, unregisters the
 * listener and closes the popup; on desktop the popup closes at once.
 */
package com.jaltatec.bubblepiratequest.popup;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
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

public class BuyingCoinsPopup extends BasePopup implements IBillingUIListener {

    /**
     * Number of package rows; setRows reads packages[0] to packages[ROWS-1] and captionY holds
     * exactly four entries, so both must have at least this many elements.
     */
    private final static int ROWS = 4;

    private final Row[] rows = new Row[ROWS];
    private final Image emerald;
    private final TextureRegion coin;
    /**
     * Index of the chosen row, or -1 before any row is tapped; buyCoins does nothing while it is
     * -1, and touchDown adds the emerald actor only on the first selection so it is not added
     * twice.
     */
    private int selectedRow = -1;

    private final BitmapFont bigFont;
    private final BitmapFont priceFont;

    /**
     * Index into localeStrings for the buy button caption.
     */
    private static final int STR_BUY = 0;

    /**
     * Message tooltip currently on the stage, or null; both touchDown and dispose remove it,
     * dispose it and reset it to null.
     */
    private TooltipAsActor messageTip = null;
    private final ImageButton buyButton;
    private final Inventory[] packages;

    /**
     * Runs after the super constructor returns and before the constructor body, so the layout is
     * parsed from XML again for each popup and is ready for defineBackground.
     */
    private ShopDescription description = getShopDescription();
    private final String[] localeStrings = GameScreenStringUtils.getBuyCoinsPopupText();

    public BuyingCoinsPopup(final BPQGame gs, final Stage s, IPopupIsClosedListener popupIsClosedListener) {
        super(gs, s, popupIsClosedListener,
                MenuScreensManager.getMenuScreensUtils().getBuyingCoinsScreenScaleFactor());
        defineBackground(
                description.getTextureRegionDescription("Background"),
                description.getTextureRegionDescription("Background2"));

        emerald = createImage(description.getTextureRegionDescription("Emerald"));
        coin = defineTextureRegion(description.getTextureRegionDescription("Coin"));

        bigFont = gs.getGraphicsLoader().getFont(StringUtils.pirateFontPath,
                menuScreenUtils.getBuyingCoinsButtonFontSize());
        bigFont.setUseIntegerPositions(true);

        priceFont = gs.getGraphicsLoader().getFont("data/font/hobostd.ttf",
                menuScreenUtils.getPriceFontSize());
        priceFont.setUseIntegerPositions(true);

        // Array order decides which package each row shows, and the row index is what buyCoins
        // passes to the billing helper.
        packages = gs.getDbAdapter().getInventoriesByType(10);

        final ImageButton closeButton = createImageButton(description, "Close", "Close_pressed",
                null);
        closeButton.setClickListener(new ClickListener() {
            public void click(Actor actor, float x, float y) {
                dispose();
            }
        });
        // The hit area grows to 2.5 times its size and shifts back by 0.3 of the new size (0.75 of
        // the old), which keeps its centre at the original x + 0.5 × old width.
        closeButton.width *= 2.5f;
        closeButton.height *= 2.5f;
        closeButton.x -= closeButton.width * 0.3f;
        closeButton.y -= closeButton.height * 0.3f;
        addPermanentActor(closeButton);
        addButton(closeButton);

        // Index 0 of the returned pair is the button and index 1 is its caption; both are drawn,
        // but only the button is registered for input.
        final Actor[] buyButtonPair = createImageButtonWithCaption(description, "Buy",
                "Buy_pressed",
                localeStrings[STR_BUY],
                new Label.LabelStyle(bigFont, Color.WHITE));
        ((ImageButton) buyButtonPair[0]).setClickListener(new ClickListener() {
            public void click(Actor actor, float x, float y) {
                playBuySound();
                buyCoins();
            }
        });
        addPermanentActor(buyButtonPair[0]);
        addPermanentActor(buyButtonPair[1]);
        addButton((Button) buyButtonPair[0]);

        // Kept so showMessage can place its tooltip relative to this button.
        buyButton = (ImageButton) buyButtonPair[0];

        // Must run after packages and priceFont are set, because each Row reads its package and
        // builds labels in the price style.
        setRows();
        gs.getLogger().coinsPopupOpened();
    }

    /**
     * Static so the asset load and unload methods can use it without an instance; each call parses
     * the XML again.
     */
    private static ShopDescription getShopDescription() {
        ShopDescription theDescription = new ShopDescription();
        theDescription.loadFromXML(MenuScreensManager.getMenuScreensUtils().getBuyingCoinsScreenXmlPath());
        return theDescription;
    }

    /**
     * Queues every texture named in the layout, which must be loaded before the constructor uses
     * them.
     */
    public static void loadAssetsToAssetManager(final AssetManager assetManager) {
        ShopDescription theDescription = getShopDescription();
        List<String> texturesToLoad = theDescription.getAllTextureNames();
        if (texturesToLoad != null) {
            for (String imageFile : texturesToLoad) {
                assetManager.load(imageFile, Texture.class);
            }
        }
    }

    public static void unloadAssetsFromAssetManager(final AssetManager assetManager) {
        ShopDescription theDescription = getShopDescription();
        List<String> texturesToLoad = theDescription.getAllTextureNames();
        if (texturesToLoad != null) {
            for (String imageFile : texturesToLoad) {
                assetManager.unload(imageFile);
            }
        }
        // Disposes only the description created in this call.
        theDescription.dispose();
    }

    /**
     * Needs a selected row. When the billing helper accepts the request, Android waits for a
     * callback while desktop closes immediately; when it refuses, a localized billing message
     * appears beside the buy button.
     */
    private void buyCoins() {
        if (selectedRow == -1) {
            return;
        }
        if (game.getBillingHelper().buyCoins(selectedRow)) {
            System.out.println("buyCoins started");
            if (Gdx.app.getType().equals(Application.ApplicationType.Android)) {
                startWaiting();
                game.getBillingHelper().addUIListener(this);
            }
            if (Gdx.app.getType().equals(Application.ApplicationType.Desktop)) {
                dispose();
            }
        } else {
            String msg = BillingMessages.getMessage(0, GameUtils.getCurLocale());
            showMessage(msg);
        }
    }

    private void showMessage(String messageText) {
        // The same type value selects both the tooltip kind and its texture.
        int tipType = 3;
        // Anchors the tooltip a quarter of the way across and halfway up the buy button.
        float x = buyButton.x + buyButton.width * 0.25f;
        float y = buyButton.y + buyButton.height * 0.5f;
        messageTip = new TooltipAsActor(
                tipType,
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
                game.getGraphicsLoader().getFont("data/font/myriadproregular.ttf",
                        menuScreenUtils.getTooltipFontSize()));
        stage.addActor(messageTip);
    }

    public void dispose() {
        // Unloads the textures that loadAssetsToAssetManager queued, so a new popup needs them
        // loaded again.
        unloadAssetsFromAssetManager(game.getGraphicsLoader().getManager());

        if (messageTip != null) {
            stage.removeActor(messageTip);
            messageTip.dispose();
            messageTip = null;
        }
        super.dispose();
    }

    public boolean touchDown(int x, int y, int pointer, int button) {
        boolean s = true;
        // Flips the touch y into the bottom-up coordinates used by the row rectangles; for
        // example, with a screen height of 800 a touch at y 100 becomes 700.
        int ys = (int) GameUtils.SCREEN_HEIGHT - y;
        // Only the first pointer is handled; touches from any other pointer return false.
        if (pointer > 0) {
            s = false;
        } else {
            if (messageTip != null) {
                stage.removeActor(messageTip);
                messageTip.dispose();
                messageTip = null;
            }
            // While waiting for billing, taps neither change the selection nor reach the base
            // popup's buttons.
            if (!waitingIsOn()) {
                for (int i = 0; i < ROWS; i++) {
                    if (rows[i].isInside(x, ys)) {
                        playButtonSound();
                        rows[i].setEmeraldPosition();
                        if (selectedRow == -1) {
                            addPermanentActor(emerald);
                        }
                        selectedRow = i;
                        // A row hit consumes the touch and returns true.
                        return s;
                    }
                }
                // The base popup receives the original, unflipped y.
                s = super.touchDown(x, y, pointer, button);
            }
        }
        return s;
    }

    private void setRows() {
        ShopDescription.TextureRegionDescription topRowTRD = description.getTextureRegionDescription("Top_row");
        // Rows are laid out from the "Top_row" description values, scaled and shifted by the base
        // popup's offsets.
        float top = scale(topRowTRD.getBottomPad()) - deltaH; // vertical
                                                                // position of
                                                                // the top row
        float x = scale(topRowTRD.getLeftPad()) - deltaW; // horizontal position
                                                            // of the rows
        float width = scale(topRowTRD.getRw()); // width of a row
        float height = scale(topRowTRD.getRh()); // height of a row
        float stepY = scale(topRowTRD.getFloat("stepY")); // vertical step
                                                                  // between
                                                                  // rows
        float[] pos = {     // horizontal positions
                scale(topRowTRD.getFloat("offset0")),
                scale(topRowTRD.getFloat("offset1")),
                scale(topRowTRD.getFloat("offset2")),
                scale(topRowTRD.getFloat("offset3")),
                scale(topRowTRD.getFloat("offset4")) };
        // One caption height per row, indexed by row number.
        float[] captionY = {     // vertical positions for the
                                         // captions
                scale(topRowTRD.getFloat("captionY0")),
                scale(topRowTRD.getFloat("captionY1")),
                scale(topRowTRD.getFloat("captionY2")),
                scale(topRowTRD.getFloat("captionY3")) };

        Label.LabelStyle priceStyle = new Label.LabelStyle(priceFont, new Color(0.3725f,
                0.2275f, 0.1137f, 1f));
        for (int i = 0; i < ROWS; i++) {
            // Every row shares the same x, width and height; only the vertical position changes.
            rows[i] = new Row(background.getBGl().x + x + GameUtils.getRightOffset() / 2.0f,
                    background.getBGl().y + top + GameUtils.getBottomOffset() / 2.0f,
                    width,
                    height,
                    pos,
                    captionY[i],
                    packages[i],
                    priceStyle);
            // Rows run downward, so row i sits at the top position minus i × stepY.
            top -= stepY;
        }
    }

    /**
     * Registered only on Android in buyCoins; any purchase state change ends the wait and closes
     * the popup.
     */
    @Override
    public void onPurchaseStateChange(String item) {
        System.out.println("BuyingCoinsPopup: onPurchaseStateChange");
        if (Gdx.app.getType().equals(Application.ApplicationType.Android)) {
            stopWaiting();
            game.getBillingHelper().removeUIListener(this);
        }
        dispose();
    }

    private class Row {
        private final Rectangle rect;

        public Row(float x, float y, float width, float height, float[] pos, float captionY,
                Inventory pack, Label.LabelStyle style) {

            // Stored in the same bottom-up coordinates that touchDown passes to isInside.
            this.rect = new Rectangle(x, y, width, height);

            // the price is stored in cents
            String priceValue = pack.getPrice();
            // Inserts a decimal point before the last two digits, so "499" becomes "4.99"; a value
            // of two digits or fewer is prefixed instead, so "99" becomes "0.99".
            int len = priceValue.length();
            if (len > 2) {
                priceValue = priceValue.substring(0, len - 2) + "." + priceValue.substring(len - 2);
            } else {
                priceValue = "0." + priceValue;
            }
            String price = priceValue + " $";
            JsonParser parser = new JsonParser();
            // The items string is a JSON array of objects with a "count" field; the first entry is
            // required and the second is optional.
            JsonArray items = (JsonArray) parser.parse(pack.getItems());
            JsonElement i1 = items.get(0);
            int num0 = ((JsonObject) i1).get("count").getAsInt();
            int num1 = 0;
            if (items.size() > 1) {
                JsonElement i2 = items.get(1);
                i2 = (JsonObject) i2;
                num1 = ((JsonObject) i2).get("count").getAsInt();
            }

            // The pos offsets are, in order: the price, the first coin image, the first count, the
            // second coin image and the second count.
            addPermanentActor(createLabel(rect.x + pos[0], rect.y + captionY, 0.65f, price, style));
            addPermanentActor(createImage(coin, rect.x + pos[1], rect.y));
            addPermanentActor(createLabel(rect.x + pos[2], rect.y + captionY, 0.65f,
                    num0 + "", style));

            // The second coin image and count are drawn only when the package has a positive
            // second count.
            if (num1 > 0) {
                addPermanentActor(createLabel(rect.x + pos[4], rect.y + captionY, 0.65f,
                        num1 + "", style));
                addPermanentActor(createImage(coin, rect.x + pos[3], rect.y));
            }
        }

        /**
         * Places the selection marker at the row's lower-left corner.
         */
        public void setEmeraldPosition() {
            emerald.x = rect.x;
            emerald.y = rect.y;
        }

        public boolean isInside(float x, float y) {
            return rect.contains(x, y);
        }
    }

}
