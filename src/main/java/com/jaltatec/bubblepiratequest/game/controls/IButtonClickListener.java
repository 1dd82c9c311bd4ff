package com.jaltatec.bubblepiratequest.game.controls;

/**
 * Interface to handle click events from buttons.
 */

public interface IButtonClickListener {
    /**
     * Receives which button was clicked.
     */
    public void onButtonClick(Buttons button);
}
