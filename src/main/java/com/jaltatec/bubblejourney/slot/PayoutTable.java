/*
 * Builds the payout list for the slot screen: one scene2d Table row per prize, holding the prize's
 * reel icons, an equals sign and the payout, inside a FlickScrollPane four rows tall that is added
 * to the stage. Scrolling happens only through move, in whole-row steps, while canScrollUp and
 * canScrollDown tell the owning PayoutPanel which arrows to enable. A bet change rebuilds every
 * row with coin amounts multiplied by the bet. setCombinationToTop moves a won prize to the first
 * row, resets the scroll and rebuilds with that row's icons pulsing until stopAnimation clears
 * them.
 */
package com.jaltatec.bubblejourney.slot;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Forever;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.scenes.scene2d.ui.FlickScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;

public class PayoutTable {
    private final int PAYOUT_ROWS_VISIBLE = 4;
    private final int COIN_TEXTURE_INDEX = 0;
    private final int HEART_TEXTURE_INDEX = 1;
    private FlickScrollPane scrollPane;
    private Texture[] iconsTextures;
    private Texture[] bonusesTextures;
    private BitmapFont font;
    /**
     * Multiplier for coin payouts; starts at 1 and is replaced on each bet change.
     */
    private int betLevel;

    /**
     * Height of one row, taken from the coin icon; scroll steps and the pane height are multiples
     * of it.
     */
    private float rowHeight;
    private Label.LabelStyle fontStyle;
    /**
     * Pixel scroll offset from the top; move changes it by one row height at a time, truncated to
     * int.
     */
    private int scrollY;
    private Table table;
    private PayoutPanel parentPanel;

    /**
     * Own array from values(), so reordering it leaves the enum untouched; rows are built in this
     * order.
     */
    private SlotConfig.Prizes[] winCombinations;

    public PayoutTable(Stage stage, Rectangle rgnPayoutTable, SlotTextureLoader slotTextureLoader, BitmapFont font, PayoutPanel parentPanel) {
        this.iconsTextures = slotTextureLoader.getSlotIconsSmallSize();
        this.bonusesTextures = slotTextureLoader.getBonusesIcons();
        this.font = font;
        this.parentPanel = parentPanel;
        winCombinations = SlotConfig.Prizes.values();
        betLevel = 1;

        rowHeight = slotTextureLoader.getBonusesIcons()[COIN_TEXTURE_INDEX].getHeight();

        fontStyle = new Label.LabelStyle(font, new Color(0.25f, 0.14f, 0.047f, 1f));
        initScrollPane(stage, rgnPayoutTable);
        refreshPayoutTable();
    }

    private void initScrollPane(Stage stage, Rectangle rgnPayoutTable) {
        // Scrolling is driven only by the panel's arrow buttons, so touch input is ignored
        scrollPane = new FlickScrollPane() {
            @Override
            public void touchUp(float x, float y, int pointer) {

            }

            @Override
            public void touchDragged(float x, float y, int pointer) {

            }

            @Override
            public boolean touchDown(float x, float y, int pointer) {
                return false;
            }
        };

        // The pane shows exactly four rows and is centred vertically in the area; e.g. area height
        // 220 and 40-pixel rows give a 160 pane raised by 30.
        scrollPane.height = rowHeight * PAYOUT_ROWS_VISIBLE;
        scrollPane.width = rgnPayoutTable.width;
        scrollPane.x = (int) (rgnPayoutTable.x + (rgnPayoutTable.height - scrollPane.height) / 2f);
        scrollPane.y = (int) (rgnPayoutTable.y + (rgnPayoutTable.height - scrollPane.height) / 2f);

        stage.addActor(scrollPane);
    }

    private void refreshPayoutTable() {
        refreshPayoutTable(false);
    }

    private void refreshPayoutTable(boolean animateFirstLine) {
        // The previous table's children are cleared before a new table replaces it as the pane's
        // widget.
        removeTableFromStage();
        table = new Table();
        table.align(8);
        for (int i = 0, allWinCombinationsCount = winCombinations.length; i < allWinCombinationsCount; i++) {
            // Only the first row can pulse, and only when setCombinationToTop asks for it.
            createPayoutTableRow(i, i == 0 && animateFirstLine);
        }
        scrollPane.setWidget(table);
    }

    public void move(boolean up) {
        // Up moves toward the first row; the compound assignment narrows the float step to int. No
        // bounds check here, as the limits come from canScrollUp and canScrollDown.
        scrollY += up ? -rowHeight : rowHeight;
        scrollPane.setScrollY(scrollY);
    }

    public boolean canScrollUp() {
        return scrollY > 0;
    }

    public boolean canScrollDown() {
        // The bottom limit is the offset that shows the last four rows; e.g. 10 prizes with
        // 40-pixel rows allow up to 240.
        return scrollY < ((SlotConfig.Prizes.values().length - PAYOUT_ROWS_VISIBLE) * rowHeight);
    }

    public void dispose() {
        // Only drops texture references; the textures themselves are not disposed here.
        iconsTextures = null;
        bonusesTextures = null;
    }

    private void createPayoutTableRow(int rowNumber, boolean animate) {
        table.row();

        SlotConfig.Prizes currentWinCombination = winCombinations[rowNumber];
        int[] combination = currentWinCombination.getCombination();
        for (int i = 0; i < combination.length; i++) {
            // Combination values index the small icon textures.
            Image iconImage = new Image(iconsTextures[combination[i]]);
            if (animate) {
                final float STEP_TIME = 0.5f;
                // Endless pulse, up to 1.1x over 0.5 s and back; the origin moves to the centre so
                // each icon grows around its middle.
                Sequence sequence = Sequence.$(ScaleTo.$(1.1f, 1.1f, STEP_TIME), ScaleTo.$(1f, 1f, STEP_TIME));
                iconImage.originX = iconImage.width / 2f;
                iconImage.originY = iconImage.height / 2f;
                iconImage.action(Forever.$(sequence));
            }
            table.add(iconImage);
        }
        Label equalLabel = new Label(" = ", fontStyle);
        table.add(equalLabel);
        if (currentWinCombination.getType().equals(PrizeType.COINS)) {
            // The coin amount scales with the bet: a count of 50 at bet 3 shows 150, followed by
            // the coin icon.
            Label label = new Label(Integer.valueOf(currentWinCombination.getCount() * betLevel).toString(), fontStyle);
            table.add(label);
            Image bonusImage = new Image(bonusesTextures[COIN_TEXTURE_INDEX]);
            table.add(bonusImage);
        } else if (currentWinCombination.getType().equals(PrizeType.LIFE)) {
            // Lives are not multiplied by the bet: a count of 2 shows "2 X " and the heart icon.
            Label label = new Label(new StringBuilder(String.valueOf(currentWinCombination.getCount())).append(" X ").toString(), fontStyle);
            table.add(label);
            Image bonusImage = new Image(bonusesTextures[HEART_TEXTURE_INDEX]);
            table.add(bonusImage);
        } else {
            // Other prize types show only the word, with no icon.
            Label label = new Label("Bonus", fontStyle);
            table.add(label);
        }
    }

    private void removeTableFromStage() {
        if (table != null) {
            table.clear();
        }
    }

    public void onBetLevelChanged(int totalBetSum) {
        // The rebuild keeps the current order and scroll but drops any pulse, since it builds
        // without animation.
        betLevel = totalBetSum;
        refreshPayoutTable();
    }

    public void setCombinationToTop(SlotConfig.Prizes winCombinationPrize) {
        int combinationIndex = getPrizeIndex(winCombinationPrize);
        setPrizeToFirstPosition(combinationIndex);
        refreshPayoutTable(true);
    }

    private void setPrizeToFirstPosition(int combinationIndex) {
        // Shifts the entries before the index down by one and puts the prize first, keeping the
        // rest in order; e.g. [A, B, C, D] with C at 2 becomes [C, A, B, D].
        SlotConfig.Prizes toTop = winCombinations[combinationIndex];
        for (int i = combinationIndex; i > 0; i--) {
            winCombinations[i] = winCombinations[i - 1];
        }
        winCombinations[0] = toTop;
        // Back to the top so the moved row is visible, then the panel re-reads which arrows can
        // scroll.
        scrollY = 0;
        scrollPane.setScrollY(scrollY);
        parentPanel.refreshButtonsState();
    }

    /**
     * Return index of prize in array of prizes.
     *
     * @param winCombinationPrize prize to find index for
     * @return index of searched prize in array
     */
    private int getPrizeIndex(SlotConfig.Prizes winCombinationPrize) {
        // Linear scan; a prize not found in the array throws instead of returning an index.
        for (int i = 0, allCombinationsCount = winCombinations.length; i < allCombinationsCount; i++) {
            if (winCombinations[i].equals(winCombinationPrize)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No such prize in payout table - " + winCombinationPrize);
    }

    public void stopAnimation() {
        // The icons are direct children of the table, so clearing each actor's actions stops every
        // pulse, and the scale reset undoes any mid-pulse size.
        for (Actor actor : table.getActors()) {
            actor.clearActions();
            actor.scaleX = 1;
            actor.scaleY = 1;
        }
    }
}
