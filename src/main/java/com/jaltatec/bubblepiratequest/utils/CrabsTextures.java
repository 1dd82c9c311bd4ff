/*
 * Holds the texture keys for crab movement and shrink frames in four colours, plus the transform,
 * digits and spot textures. Each key is the same as its constant's name.
 */
package com.jaltatec.bubblepiratequest.utils;

public enum CrabsTextures {
    PINK_CRAB_MOVE("PINK_CRAB_MOVE"),
    GOLDEN_CRAB_MOVE("GOLDEN_CRAB_MOVE"),
    BLUE_CRAB_MOVE("BLUE_CRAB_MOVE"),
    STRIPED_CRAB_MOVE("STRIPED_CRAB_MOVE"),

    PINK_CRAB_SHRINK("PINK_CRAB_SHRINK"),
    GOLDEN_CRAB_SHRINK("GOLDEN_CRAB_SHRINK"),
    BLUE_CRAB_SHRINK("BLUE_CRAB_SHRINK"),
    STRIPED_CRAB_SHRINK("STRIPED_CRAB_SHRINK"),

    CRAB_TRANSFORM("CRAB_TRANSFORM"),
    CRABS_DIGITS("CRABS_DIGITS"),
    CRAB_SPOT("CRAB_SPOT");


    private String key;

    CrabsTextures(String key) {
        this.key = key;
    }

    /**
     * Callers use this key to look up the texture.
     */
    public String getKey() {
        return key;
    }
}
