package com.jaltatec.bubblepiratequest.shop;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.esotericsoftware.tablelayout.Cell;
import com.jaltatec.bubblepiratequest.goods.Inventory;
import com.jaltatec.bubblepiratequest.screen.ShopScreen;
import com.jaltatec.bubblepiratequest.start.BPQGame;

/**
 * Main table in shop menu contains all shop items being set into it.
 */
public class ShopTable extends Table {

    /** All items in this table (cells). */
    private ShopItem[] items;

    /** Number of the item whose tip was shown last, -1 if none. */
    private int lastTipNumber;

    /** Instance of the shop menu screen. */
    private ShopScreen shopScreen;

    /** The instance of the main game class. */
    private BPQGame game;

    /**
     * The constructor of a new shop items table.
     *
     * @param game the access to the game
     * @param shopTableName the shop table name
     * @param shopScreen the shop screen
     */
    public ShopTable(final BPQGame game, String shopTableName, ShopScreen shopScreen) {
        super(shopTableName);
        this.shopScreen = shopScreen;
        lastTipNumber = -1;
        this.game = game;
    }

    /**
     * Creates an items table holding all the amulets.
     *
     * @param gameLevel current number of the game level depending on the player's Hero
     * @param rows the rows in menu table holding shop items
     * @param cols the cols in menu table holding shop items
     * @param description the shop description containing data of cells separation
     * @param font style of the upper title text
     * @param inventories the shop items data
     * @param amuletsTextureRegions the amulets textures
     */
    public void createTable(int gameLevel, int rows, int cols, ShopDescription description,
            BitmapFont font, Inventory[] inventories, TextureRegion[] amuletsTextureRegions) {
        int count_real;

        int slotItemTopPad = description.getItemTopPad("slot_item");
        int slotItemBottomPad = description.getItemBottomPad("slot_item");
        int slotItemLeftPad = description.getItemLeftPad("slot_item");
        int slotItemRightPad = description.getItemRightPad("slot_item");

        TextureRegion highlightSlot =
                description.getTextureRegion("Highlight_slot", game.getGraphicsLoader());
        // One item per grid cell; inventories and amuletsTextureRegions must hold at least
        // rows*cols entries after the index remap below.
        items = new ShopItem[rows * cols];
        int count = 0;
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {

                // Remaps layout position to data index by half rows. On even rows the right half
                // reads cols/2 ahead and on odd rows the left half reads cols/2 back. With cols 6:
                // row 0 gives 0,1,2,6,7,8 and row 1 gives 3,4,5,9,10,11. This only pairs up for an
                // even row count; an odd final row with this math may read past the array.
                if ((i % 2) == 0) {
                    if (j < cols / 2) {
                        count_real = count;
                    }
                    else {
                        count_real = count + cols / 2;
                    }
                }
                else {
                    if (j < cols / 2) {
                        count_real = count - cols / 2;
                    }
                    else {
                        count_real = count;
                    }
                }

                // itemNumber is the layout position (count), not the data index, and outputSlotTip
                // relies on that.
                items[count] = new ShopItem(game, "Amulet" + i, count);
                // An item is closed when its level is above gameLevel, unless stat is exactly 1,
                // so bought items stay open at any level.
                if ((inventories[count_real].getNeedLevel() > gameLevel)
                        && (inventories[count_real].getStat() != 1)) {
                    items[count].createShopItem(true, description, font,
                            inventories[count_real], amuletsTextureRegions[count_real],
                            shopScreen);
                }
                else {
                    items[count].createShopItem(false, description, font,
                            inventories[count_real], amuletsTextureRegions[count_real],
                            shopScreen);
                }

                Cell itemCell =
                        add(items[count]).padLeft(slotItemLeftPad).padRight(slotItemRightPad);
                description.modifyCellSize(itemCell,highlightSlot.getRegionWidth(), highlightSlot.getRegionHeight());
                count++;
            }
            // The first row gets bottom padding and later rows top padding.
            if (i == 0) {
                row().padBottom(slotItemBottomPad);
            }
            else {
                row().padTop(slotItemTopPad);
            }
        }
    }

    /**
     * Releases references held by all items.
     */
    public void dispose() {
        // Throws if createTable was never called, since items is then null.
        for (int i = 0; i < items.length; i++) {
            items[i].dispose();
        }
    }

    /**
     * Resets all table items for their reusing.
     *
     * @param inventories items parameters data
     * @param rows the rows in menu table holding shop items
     * @param cols the cols in menu table holding shop items
     */
    public void resetTable(Inventory[] inventories, int rows, int cols) {
        int count = 0;
        int count_real;
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {

                // Must match the index remap in createTable, otherwise items get the wrong
                // inventory.
                if ((i % 2) == 0) {
                    if (j < cols / 2) {
                        count_real = count;
                    }
                    else {
                        count_real = count + cols / 2;
                    }
                }
                else {
                    if (j < cols / 2) {
                        count_real = count - cols / 2;
                    }
                    else {
                        count_real = count;
                    }
                }
                items[count].resetItem(inventories[count_real]);
                count++;
            }

        }
    }

    /**
     * Instantly hides choosing of all items in this table.
     */
    public void hideAllHighLighing() {
        // Casts every child to ShopItem, so only ShopItems may be added to this table.
        for (int i = 0; i < getActors().size(); i++) {
            ShopItem item = (ShopItem) getActors().get(i);
            if (item.isHighlighed()) {
                item.hideHighLighing();
            }
        }
    }

    /**
     * Saves last tip data.
     *
     * @param lastTipNumber the tip value to set
     */
    public void setLastTipNumber(int lastTipNumber) {
        this.lastTipNumber = lastTipNumber;
    }

    /**
     * Outputs an item tip.
     *
     * @param itemNumber sign of a given item
     * @param xc x-coordinate for a tip to set
     * @param yc y-coordinate for a tip to set
     * @param text tip text
     */
    public void outputSlotTip(int itemNumber, float xc, float yc, String text) {
        shopScreen.playButtonSound();


        // A second tap on the same item clears the stored number; no tip is output on that call,
        // so hiding is left to the screen.
        if (lastTipNumber == itemNumber) {
            lastTipNumber = -1;
        }
        else {
            lastTipNumber = itemNumber;
            int necessaryNumber = itemNumber;

            // Undoes the layout order for a 6-column grid: positions 3 to 5 and 9 and up are moved
            // back by 3. For example 4 becomes 1 and 10 becomes 7.
            if ((((itemNumber > 2) && (itemNumber < 6))) || (itemNumber > 8)) {
                necessaryNumber -= 3;
            }
            // Type 4 is the default. Only positions 0 to 2 and 6 to 8 are mapped, and 7 and 8 give
            // the default anyway.
            int tipType = 4;
            if (necessaryNumber == 0) {
                tipType = 2;
            }
            else if (necessaryNumber == 1) {
                tipType = 1;
            }
            else if (necessaryNumber == 2) {
                tipType = 1;
            }
            else if (necessaryNumber == 6) {
                tipType = 3;
            }
            else if (necessaryNumber == 7) {
                tipType = 4;
            }
            else if (necessaryNumber == 8) {
                tipType = 4;
            }

            // The tip uses the remapped item's position plus parent offset, so the coordinates
            // come from an item in the left half, not the tapped one.
            shopScreen.outputSlotTableTip(tipType, parent.x + items[necessaryNumber].x + xc, parent.y
                    + items[necessaryNumber].y + yc, text);
        }
    }

}
