/*
 * Maps each button texture constant to the string key used to look up its TextureRegion;
 * ButtonsController reads the SHOT and SWAP codes and removes those entries from the shared
 * texture map.
 */
package com.jaltatec.bubblepiratequest.game.controls;

public enum ButtonsTextures {
    SHOT_BUTTON_DARK("SHOT_BUTTON_DARK"),
    SHOT_BUTTON_LIGHT("SHOT_BUTTON_LIGHT"),
    SWAP_BUTTON_DARK("SWAP_BUTTON_DARK"),
    SWAP_BUTTON_LIGHT("SWAP_BUTTON_LIGHT"),
    QUIT_BUTTON_UP("QUIT_BUTTON_UP"),
    QUIT_BUTTON_DOWN("QUIT_BUTTON_DOWN"),
    SETTINGS_BUTTON_UP("SETTINGS_BUTTON_UP"),
    SETTINGS_BUTTON_DOWN("SETTINGS_BUTTON_DOWN"),
    NEXT_AMULET_DARK("NEXT_AMULET_DARK"),
    NEXT_AMULET_LIGHT("NEXT_AMULET_LIGHT"),
    PREVIOUS_AMULET_DARK("PREVIOUS_AMULET_DARK"),
    PREVIOUS_AMULET_LIGHT("PREVIOUS_AMULET_LIGHT");

    private String code;

    private ButtonsTextures(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
