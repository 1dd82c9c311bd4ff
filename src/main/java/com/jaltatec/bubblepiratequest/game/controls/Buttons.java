/*
 * Identifies which on-screen button raised a click for IButtonClickListener.
 */
package com.jaltatec.bubblepiratequest.game.controls;

public enum Buttons {
    SHOT,
    SHUFFLE,
    SETTINGS,
    EXIT,
    OPEN_SETTINGS,
    OPEN_AMULETS,
    AMULET_SCROLL_UP,
    AMULET_SCROLL_DOWN

}
