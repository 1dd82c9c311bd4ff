/*
 * Gives each kind of bubble, bubble animation and bomb or lightning effect the string key used to
 * find its texture. The key can be changed through setTextureName, and because enum constants are
 * shared by the whole program, every later getTextureName call on that constant sees the change.
 */
package com.jaltatec.bubblepiratequest.utils;

public enum BubblesTexturesMap {
    ORDINARY_BLUE_BALL("BLUE_BALL"),
    ORDINARY_CYAN_BALL("CYAN_BALL"),
    ORDINARY_RED_BALL("RED_BALL"),
    ORDINARY_GREEN_BALL("GREEN_BALL"),
    ORDINARY_YELLOW_BALL("YELLOW_BALL"),

    OCTOPUS_BLUE_BALL("OCTOPUS_BLUE_BALL"),
    OCTOPUS_CYAN_BALL("OCTOPUS_CYAN_BALL"),
    OCTOPUS_RED_BALL("OCTOPUS_RED_BALL"),
    OCTOPUS_GREEN_BALL("OCTOPUS_GREEN_BALL"),
    OCTOPUS_YELLOW_BALL("OCTOPUS_YELLOW_BALL"),

    SKULL_BALL("SKULL_BALL"),
    ANTISKULL_BALL("ANTISKULL_BALL"),
    BOMB_BALL("BOMB_BALL"),

    FROZEN_BALL_TYPE_1("FROZEN_BALL_1"),
    FROZEN_BALL_TYPE_2("FROZEN_BALL_2"),
    FROZEN_BALL_TYPE_3("FROZEN_BALL_3"),

    /**
     * Keys need not match constant names: MIST_BALL uses "MIST_ANIMATION", EYE_ANIMATION uses
     * "EYE" and SEA_STAR uses "STAR".
     */
    MIST_BALL("MIST_ANIMATION"),
    ANCHOR_BALL("ANCHOR_BALL"),
    EYE_ANIMATION("EYE"),
    UNFREEZE_ANIMATION("UNFREEZE"),
    MULTICOLOR_ANIMATION("MULTICOLOR"),

    SEA_STAR("STAR"),
    
    BOMB_SPARK("BOMB_SPARK"),
    BOMB_BOOM("BOMB_BOOM"),
    BOMB_NUMBERS("BOMB_NUMBERS"),
    LIGHTING("LIGHTING"),
    
    BONES_BUBBLE("BONES_BUBBLE"),
    BLACK_OVERLAY_BUBBLE("BLACK_OVERLAY_BUBBLE");

    private String textureName;

    private BubblesTexturesMap(String textureName) {
        this.textureName = textureName;
    }

    public String getTextureName() {
        return textureName;
    }

    /**
     * Changes the key for every user of this constant, with no check on the new value.
     */
    public void setTextureName(String textureName) {
        this.textureName = textureName;
    }
}
