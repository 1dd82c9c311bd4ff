/*
 * Pairs two arrow buttons with a PayoutTable placed between them, scrolling the table one row per
 * tap and enabling each arrow only when the table can move that way. As a SlotControlsListener it
 * receives bet changes and has the table rebuild its amounts for the new bet. Touches go to the up
 * arrow before the down arrow; a completed tap on either scrolls the list and then refreshes both
 * arrows' states. The table also calls refreshButtonsState when it jumps back to the top.
 */
package com.jaltatec.bubblejourney.slot;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class PayoutPanel implements SlotControlsListener {

    private BlockableButton upButton, downButton;
    private PayoutTable payoutTable;

    public PayoutPanel(Stage stage, SlotTextureLoader slotTextureLoader, BitmapFont hoboStdFont, Vector2 upButtonPosition, Vector2 downButtonPosition) {
        // The buttons must exist before the table area is computed, because that area uses their
        // sizes.
        initButtons(slotTextureLoader, upButtonPosition, downButtonPosition);
        Rectangle rgnPayoutTable = calculateAreaForTable(downButtonPosition, upButtonPosition);
        payoutTable = new PayoutTable(stage, rgnPayoutTable, slotTextureLoader, hoboStdFont, this);
    }

    public void render(SpriteBatch batch) {
        upButton.render(batch);
        downButton.render(batch);
    }

    private Rectangle calculateAreaForTable(Vector2 downButtonPosition, Vector2 upButtonPosition) {
        Rectangle result = new Rectangle();
        // The area starts at the down button's right edge and spans from its bottom to the up
        // button's top, with a fixed width of 300; e.g. down at (10, 20) 40 wide and up at y 200,
        // 40 tall give x 50, y 20, height 220.
        result.x = downButtonPosition.x + downButton.getButtonWidth();
        result.y = downButtonPosition.y;
        final int TABLE_WIDTH = 300;
        result.width = TABLE_WIDTH;
        result.height = upButtonPosition.y + upButton.getButtonHeight() - downButtonPosition.y;
        return result;
    }


    private void initButtons(SlotTextureLoader slotTextureLoader, Vector2 upButtonPosition, Vector2 downButtonPosition) {
        Texture[] arrowUpButtons = slotTextureLoader.getArrowUpButton();
        // Arrow textures come in the order normal, pressed, blocked.
        Sprite normalSp = new Sprite(arrowUpButtons[0]);
        Sprite pressedSp = new Sprite(arrowUpButtons[1]);
        Sprite blockedSp = new Sprite(arrowUpButtons[2]);

        upButton = new BlockableButton(
                normalSp,
                pressedSp,
                blockedSp,
                false
        );
        upButton.setPosition(upButtonPosition.x, upButtonPosition.y);

        Texture[] arrowDownButtons = slotTextureLoader.getArrowDownButton();
        normalSp = new Sprite(arrowDownButtons[0]);
        pressedSp = new Sprite(arrowDownButtons[1]);
        blockedSp = new Sprite(arrowDownButtons[2]);

        downButton = new BlockableButton(
                normalSp,
                pressedSp,
                blockedSp,
                true
        );
        downButton.setPosition(downButtonPosition.x, downButtonPosition.y);
    }

    @Override
    public int onBetIncreased(int totalBetSum) {
        payoutTable.onBetLevelChanged(totalBetSum);
        // Always returns 0; the panel only refreshes the table's amounts.
        return 0;
    }

    @Override
    public int onBetDecreased(int totalBetSum) {
        payoutTable.onBetLevelChanged(totalBetSum);
        return 0;
    }

    @Override
    public void onGameLevelChanged(int currentLevel) {
    }

    public boolean onTouchDown(int x, int y) {
        // Short-circuit: if the up arrow takes the touch, the down arrow is not asked.
        return upButton.onTouchDown(x, y) || downButton.onTouchDown(x, y);
    }

    public boolean onTouchUp(int x, int y) {
        boolean result = false;
        // At most one arrow reacts per release, the up arrow first; up scrolls toward the first
        // row.
        if (upButton.onTouchUp(x, y)) {
            result = true;
            scrollList(true);
        } else if (downButton.onTouchUp(x, y)) {
            result = true;
            scrollList(false);
        }
        return result;
    }

    public boolean onTouchDrag(int x, int y) {
        return upButton.onTouchDrag(x, y) || downButton.onTouchDrag(x, y);
    }

    private void scrollList(boolean up) {
        payoutTable.move(up);
        // Arrow states are re-read from the table after every move, since a step can reach either
        // end.
        refreshButtonsState();
    }

    public void refreshButtonsState() {
        upButton.setEnabled(payoutTable.canScrollUp());
        downButton.setEnabled(payoutTable.canScrollDown());
    }

    public void dispose() {
        payoutTable.dispose();
        upButton.dispose();
        downButton.dispose();
    }

    public void setPrizeToTop(SlotConfig.Prizes winCombinationPrize) {
        payoutTable.setCombinationToTop(winCombinationPrize);
    }

    public void stopAnimation() {
        payoutTable.stopAnimation();
    }
}
