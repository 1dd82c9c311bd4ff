/*
 * Holds the texture keys for the cannon, its carriage and barrel parts, and the shot, swap, border
 * and sight controls of the game screen. Keys match constant names except BUTTON_HIGHLIGHT, whose
 * key is "HIGHLIGHT".
 */
package com.jaltatec.bubblepiratequest.utils;

public enum GameScreenObjectsTexturesMap {
    CARRIAGE("CARRIAGE"),
    CANNON("CANNON"),
    BARREL_BOTTOM("BARREL_BOTTOM"),
    BARREL_TOP("BARREL_TOP"),
    SHOT_BUTTON("SHOT_BUTTON"),
    BORDER("BORDER"),
    BUTTON_HIGHLIGHT("HIGHLIGHT"),
    SIGHT_POINTER("SIGHT_POINTER"),
    SWAP_BUTTON_2("SWAP_BUTTON_2"),
    SWAP_BUTTON_3("SWAP_BUTTON_3");

    private String textureKey;

    private GameScreenObjectsTexturesMap (String textureKey) {
        this.textureKey = textureKey;
    }

    public String getTextureKey() {
        return textureKey;
    }
}
