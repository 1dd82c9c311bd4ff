/*
 * Lists the chest kinds, each with a numeric code from 54 to 63 and a string name, and finds a
 * chest by either one. Both lookups scan every constant in turn and throw IllegalArgumentException
 * when nothing matches, so callers must pass a valid name or code or handle the exception.
 */
package com.jaltatec.bubblepiratequest.utils;

public enum Chest {
    LIFE_PLUS_ONE(54, "LIFE_PLUS_ONE"),
    LIFE_PLUS_TWO(55, "LIFE_PLUS_TWO"),
    RICHNESS(56, "RICHNESS"),
    RICHNESS_BIG(57, "RICHNESS_BIG"),

    REGENERATION(58, "REGENERATION"),
    SCROLLS(59, "SCROLLS"),
    SMALL_SCORE(60, "SMALL_SCORE"),
    LARGE_SCORE(61, "LARGE_SCORE"),

    ECONOMY(62, "ECONOMY"),
    BOMBARDER(63, "BOMBARDER");

    private int id;
    private String name;

    Chest(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Matches exactly and case-sensitively with String.equals; null or "richness" matches nothing
     * and therefore throws.
     */
    public static Chest getChestByName(String chestName) {
        for (Chest chest : values()) {
            if (chest.getName().equals(chestName)) {
                return chest;
            }
        }
        throw new IllegalArgumentException("No such chest name - '" + chestName + "'");
    }

    /**
     * For example, code 58 returns REGENERATION and code 64 throws.
     */
    public static Chest getChestByCode(int chestCode) {
        for (Chest chest : values()) {
            if (chest.getId() == chestCode) {
                return chest;
            }
        }
        throw new IllegalArgumentException("No such chest code - '" + chestCode + "'");
    }

}
