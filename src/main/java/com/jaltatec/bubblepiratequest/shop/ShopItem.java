package com.jaltatec.bubblepiratequest.shop;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.esotericsoftware.tablelayout.Cell;
import com.jaltatec.bubblepiratequest.goods.Inventory;
import com.jaltatec.bubblepiratequest.screen.ShopScreen;
import com.jaltatec.bubblepiratequest.settings.SettingsData;
import com.jaltatec.bubblepiratequest.start.BPQGame;
import com.jaltatec.bubblepiratequest.utils.InventoryUtils;
import com.jaltatec.bubblepiratequest.utils.MenuScreensManager;
import com.jaltatec.bubblepiratequest.utils.MenuScreensUtils;
import com.jaltatec.bubblepiratequest.widgets.OverlayActors;

/**
 * The Class provides to mark all shop items.
 */
public class ShopItem extends Table {
    /** Indicates whether this item is closed (not yet available). */
    private boolean closed;

    /** The shop description (contains textures, pads and scaleM). */
    private ShopDescription description;

    /** Shows correctness of iteam choosing process (false - when not chosen item, true - chosen item). */
    private boolean highlighed;

    /**  The NinePatch for background of item by default. */
    NinePatch highlightBackgroundInvisible;

    /** Describes a single amulet - its price (current purchase), stat, ID etc. */
    private Inventory inventory;

    /**
     * Unscaled open-slot texture; its region size sets slotWidth and slotHeight and the centre
     * used to place the amulet image.
     */
    TextureRegion openSlotTexture;

    /** The price table. */
    private Table pricetTable;

    /** The description scale factor. */
    private float scaleM;

    /** The table holding the slot background and its content. */
    private final Table highlightSlotTable = new Table("highlightSlotTable");

    /** The item slot texture height. */
    private float slotHeight;

    /** The item slot texture width. */
    private float slotWidth;

    /** The a single item number. */
    private int itemNumber;

    /** The Label.LabelStyle. */
    private Label.LabelStyle style;

    /** Image shown when the item is bought. */
    private Image itemBoughtImage = null;

    /** Label with price cost. */
    private Label price = null;

    /** Actual TextureRegion of amulet in given moment. */
    private TextureRegion amuletTextureRegion;

    /** The instance of the main game class. */
    private BPQGame game;

    /**
     * Instantiates a new shop item.
     *
     * @param shopItemName the shop item name
     * @param itemNumber numeric value of a given item
     */
    public ShopItem(final BPQGame game, String shopItemName, int itemNumber) {
        // The name passed here is the table name; ShopTable passes "Amulet" plus the row index, so
        // items in one row share a name.
        super(shopItemName);
        this.itemNumber = itemNumber;
        this.game = game;
    }

    /**
     * Creates a single item representation.
     *
     * @param closed the closed
     * @param description the shop description with textures and pads
     * @param font style of the upper title text
     * @param inventory Describes amulet - its price, stat, ID etc.
     * @param amuletTextureRegion TextureRegion of amulet in given moment
     * @param shopScreen Shop screen
     */
    public void createShopItem(boolean closed, ShopDescription description, BitmapFont font, Inventory inventory,
            TextureRegion amuletTextureRegion, ShopScreen shopScreen) {
        this.inventory = inventory;
        this.description = description;
        this.amuletTextureRegion = amuletTextureRegion;
        this.closed = closed;
        scaleM = description.getScaleM();

        // Brown text colour shared by the title, price and overlay labels, and passed to
        // OverlayActors so all lines match.
        Color fontColor = new Color(0.25f, 0.14f, 0.047f, 1f);

        // Sets text style properties.
        style = new Label.LabelStyle();
        style.font = font;
        style.fontColor = fontColor;

        // Sets TextureRegion for background of cell in the table when it is
        // chosen
        TextureRegion highlightSlot = description
                .getTextureRegion("Highlight_slot", game.getGraphicsLoader());
        // Kept final because the click listener swaps the background to this patch when the item
        // is chosen.
        final NinePatch highlightBackground = new NinePatch(highlightSlot);

        // Color(1,1,1,0) makes the background transparent
        Color transparent = new Color(1, 1, 1, 0);

        // sets NinePatch transparent and sets it NOT chosen
        highlightBackgroundInvisible = new NinePatch(highlightBackground, transparent);
        // Starting with an alpha 0 copy of the highlight patch gives the table the same background
        // size in both states, so highlighting does not shift the layout.
        setBackground(highlightBackgroundInvisible);
        highlighed = false;

        openSlotTexture = description.getTextureRegion("Open_slot", game.getGraphicsLoader());

        // Sets the width and height of a single cell
        slotWidth = openSlotTexture.getRegionWidth();
        slotHeight = openSlotTexture.getRegionHeight();

        // The slot patch sits on the inner table, while the highlight patch sits on this item, so
        // the highlight frames the slot.
        NinePatch slotBackground = new NinePatch(openSlotTexture);
        highlightSlotTable.setBackground(slotBackground);

        // Add items menu data and sets the closed table style
        if (closed) {
            // Closed items show name, "available at" text and the required level instead of price
            // and amulet image; resetItem never rebuilds them.
            Table closeSlotTable = new Table("closeSlotTable");
            TextureRegion closeSlotTexture =
                    description.getTextureRegion("Close_slot", game.getGraphicsLoader());
            NinePatch titleBackground = new NinePatch(closeSlotTexture);
            closeSlotTable.setBackground(titleBackground);

            // Sets the title text of the item
            Label title = new Label(inventory.getName(), style);
            // Alignment 1 is centre in libgdx, so the title is centred both ways.
            title.setAlignment(1, 1);
            int closeSlottitleBottomPad = description.getItemBottomPad("close_slot_title");
            closeSlotTable.add(title).top().padBottom(closeSlottitleBottomPad);
            closeSlotTable.row();

            MenuScreensUtils menuScreenUtils = MenuScreensManager.getMenuScreensUtils();

            // Sets Available at label
            String availableAtTitle1 = description.getItemText("available_at1");
            String availableAtTitle2 = description.getItemText("available_at2");
            int betweenStringsPad = description.getItemBottomPad("available_at1");

            OverlayActors availableAt =
                    new OverlayActors("closeSlot0", availableAtTitle1, availableAtTitle2,
                            game
                            .getGraphicsLoader().getFont(
                                    "data/font/myriadproregular.ttf",
                                    menuScreenUtils.getShopFontSize()),
                            fontColor, betweenStringsPad);
            int availableAtBottomPad = description.getItemBottomPad("available_at2");
            closeSlotTable.add(availableAt).padBottom(availableAtBottomPad);
            closeSlotTable.row();

            // Form level name string
            String closeSlotTitle3 = description.getItemText("level");
            OverlayActors closeSlot3 =
                    new OverlayActors("levelText",
                            closeSlotTitle3 + " ", Integer.toString(inventory
                            .getNeedLevel()),
                            game
                            .getGraphicsLoader().getFont(
                                    "data/font/myriadproregular.ttf",
                                    menuScreenUtils.getShopFontSize()),
                            game.getGraphicsLoader().getFont("data/font/hobostd.ttf",
                                    menuScreenUtils.getTimeFontSize()),
                            fontColor);
            int levelPad = description.getItemBottomPad("level");
            closeSlotTable.add(closeSlot3).center().padBottom(levelPad);
            closeSlotTable.row();

            Cell closeSlotCell =
                    highlightSlotTable.add(closeSlotTable).center();
            description.modifyCellSize(closeSlotCell, slotWidth, slotHeight);
            highlightSlotTable.row();

        }
        else {
            // Open slots are built by a helper so resetItem can rebuild them after a reset.
            fillOpenSlotTable();
        }

        // Add item to the table
        Cell highlightSloCell = add(highlightSlotTable).center().expand();
        description.modifyCellSize(highlightSloCell, slotWidth, slotHeight);
        row();

        // Implementation of click handler for this case
        highlightSlotTable.setClickListener(new ClickListener() {

            @Override
            public void click(Actor actor, float xc, float yc) {
                // Taps in the top-right quarter region (right half, top quarter of the scaled
                // slot) open the tip. With slotWidth 200, slotHeight 160 and scaleM 1, x must be
                // between 100 and 200 and y between 120 and 160. Bounds are strict, so the edges
                // fall to the highlight branch.
                if ((xc > ((slotWidth * scaleM) / 2)) && (xc < (slotWidth * scaleM))
                        && (yc > ((slotHeight * scaleM / 4) * 3)) && (yc < (slotHeight * scaleM))) {
                    float x = description.getItemRightPad("tip");
                    float y = description.getItemTopPad("tip");
                    ((ShopTable) parent).outputSlotTip(itemNumber, x, y,
                            inventory.getDescription());
                }
                else {
                    // Checked before the closed and stat test, so an already highlighted item is
                    // always unhighlighted on a second tap.
                    if (highlighed) {// a second click removes highlighing
                        playButtonSound();
                        hideHighLighing();
                    }
                    else {
                        // Stat 0 means not yet bought; fillOpenSlotTable shows the bought image
                        // for stat 1 or above. Closed or bought items ignore the tap apart from
                        // the tip area.
                        if ((!closed) && (ShopItem.this.inventory.getStat() == 0)) {// can only buy open, not yet bought items
                            ((ShopTable) parent).hideAllHighLighing();
                            playButtonSound();
                            highlighed = true;
                            setBackground(highlightBackground);
                            shopScreen.playBuySound();
                            // The screen stores the id before the purchase starts, so any result
                            // handling has it ready.
                            shopScreen.setAmuletId(inventory.getId());
                            // A false result only shows an error; the highlight set above stays.
                            if (buyAmulet()) {
                                if ((inventory.getId() == InventoryUtils.amuletTypes
                                        .getAmuletOfLife().getAmuletOrderNum())
                                        || (inventory.getId() == InventoryUtils.amuletTypes
                                                .getAmuletOfImmortality().getAmuletOrderNum())) {
                                    // Buying either life amulet stops the life restoring timer.
                                    game.cancelLifeRestoringTimer();
                                }
                                // The waiting state starts only on Android.
                                if (Gdx.app.getType().equals(Application.ApplicationType.Android)) {
                                    shopScreen.startWaiting();
                                }
                            }
                            else {
                                shopScreen.showPurchaseErrorMessage();
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Hiding mechanism of item when it is choosing.
     */
    public void hideHighLighing() {
        highlighed = false;
        setBackground(highlightBackgroundInvisible);
    }

    /**
     * Accessor for the "highlighed" field.
     *
     * @return the  true - if chosen, otherwise false
     */
    public boolean isHighlighed() {
        return highlighed;
    }

    /**
     * Start buying amulet process.
     *
     * @return the boolean value of purchase result
     */
    public boolean buyAmulet() {
        // The returned value is only whether the billing request started; stat is not changed
        // here.
        return game.getBillingHelper().buyAmulet(inventory.getId());
    }

    /**
     * Resets all table items for their reusing.
     *
     * @param inventory items parameters data
     */
    public void resetItem(Inventory inventory) {
        // Closed items are left unchanged, including their inventory, even if the new data would
        // open them.
        if (!closed) {
            this.inventory = inventory;
            hideHighLighing();
            // pricetTable and highlightSlotTable must be cleared before fillOpenSlotTable adds
            // cells again, or cells would pile up. The slot background on highlightSlotTable is
            // set only in createShopItem.
            pricetTable.reset();
            highlightSlotTable.reset();
            fillOpenSlotTable();
        }
    }

    /**
     * Fills open slot table with data.
     */
    private void fillOpenSlotTable() {
        Table titleAndPriceTable = new Table("titleAndPriceTable");
        // Sets the title text of the item
        Label title = new Label(inventory.getName(), style);
        title.setAlignment(1, 1);

        // Sets price content of table
        pricetTable = new Table("priceTable");
        TextureRegion itemBought = description
                .getTextureRegion("Item_bought", game.getGraphicsLoader());
        // The bought image and price label are built on every call, although only one of them is
        // added.
        itemBoughtImage = new Image(itemBought);

        // The price is stored in hundredths. For example 199 becomes 1.99, shown as "1.99 $".
        // Float formatting can show values like "2.0 $".
        float floPrice = inventory.getInventoryPrice() / 100.0f;
        price = new Label(floPrice + " $", style);

        // Pad keys differ between bought and not-bought layouts, and only the not-bought title
        // cell expands.
        if (inventory.getStat() >= 1) {
            int openSlotBottomPad1 = description.getItemBottomPad("open_slot_bought1");
            int openSlotBottomPad2 = description.getItemBottomPad("open_slot_bought2");
            titleAndPriceTable.add(title).center().padBottom(openSlotBottomPad1);
            titleAndPriceTable.row();
            Cell itemBoughtCell =
                    pricetTable.add(itemBoughtImage).expand().center();
            description.modifyCellSize(itemBoughtCell, itemBoughtImage.width, itemBoughtImage.height);
            pricetTable.row();
            titleAndPriceTable.add(pricetTable).center().padBottom(openSlotBottomPad2);
        }
        else {
            int openSlotBottomPad1 = description.getItemBottomPad("open_slot_notbought1");
            int openSlotBottomPad2 = description.getItemBottomPad("open_slot_notbought2");
            titleAndPriceTable.add(title).expand().center().padBottom(openSlotBottomPad1);
            titleAndPriceTable.row();
            pricetTable.add(price).center();
            pricetTable.row();
            titleAndPriceTable.add(pricetTable).center().expand().padBottom(openSlotBottomPad2);
        }
        Cell titleAndPriceCell =
                highlightSlotTable.add(titleAndPriceTable).center().expand();
        description.modifyCellSize(titleAndPriceCell, slotWidth, slotHeight);
        highlightSlotTable.row();

        // Sets picture of amulet and centers it in the slot
        Image amuletImage = new Image(amuletTextureRegion);
        description.modifyImageSize(amuletImage);
        // Added as a free actor, not a cell, so it overlaps the title and price cells and is
        // placed by hand below.
        highlightSlotTable.addActor(amuletImage);

        amuletImage.originX = amuletImage.width / 2;
        amuletImage.originY = amuletImage.height / 2;

        // Centres the image in the scaled slot. With width 200, scaleM 1 and image width 64, x =
        // 100 - 32 = 68. The int cast snaps to whole pixels.
        amuletImage.x =
                (int) ((openSlotTexture.getRegionWidth() * description.getScaleM()) / 2 - amuletImage.width / 2);
        amuletImage.y =
                (int) ((openSlotTexture.getRegionHeight() * description.getScaleM()) / 2 - amuletImage.height / 2);
    }

    /**
     * Releases references held by this item.
     */
    public void dispose() {
        // Only drops references; textures, fonts and the item stay in the stage.
        itemBoughtImage = null;
        price = null;
        pricetTable = null;
        style = null;
        amuletTextureRegion = null;
    }

    /**
     * Makes button click sound.
     */
    public void playButtonSound() {
        SettingsData set = game.getDbAdapter().getSettingsData();
        if (set.soundOn) {
            game.getGraphicsLoader().getSoundManager().playButtonClick();
        }
    }
}
