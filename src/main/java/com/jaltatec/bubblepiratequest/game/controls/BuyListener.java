/*
 * Callback that BuyBubblesButton.handleClick calls when a click lands on it.
 */
package com.jaltatec.bubblepiratequest.game.controls;

public interface BuyListener {
    void onByuAdditionalBubbles();
}
