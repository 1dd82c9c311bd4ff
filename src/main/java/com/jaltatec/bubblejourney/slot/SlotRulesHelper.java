/*
 * Static lookup tables that map a level number or an area id to the slot level needed to unlock
 * it.
 */
package com.jaltatec.bubblejourney.slot;

import java.util.HashMap;

/**
 * Helper class used to get the slot level at which areas/levels become available.
 */
public class SlotRulesHelper {
    //================================================================================
    // Constants
    //================================================================================
    public static final int SLOT_AREA_ID = 20;
    /**
     * Levels 2 and 3 need slot level 2, and levels 4 and 5 need slot level 4.
     */
    public static final HashMap<Integer,Integer> levelsAvailability = new HashMap<Integer,Integer>();
    public static final HashMap<Integer,Integer> areasAvailability;

    //================================================================================
    // Static initializer
    //================================================================================
    static {
        levelsAvailability.put(2, 2);
        levelsAvailability.put(3, 2);
        levelsAvailability.put(4, 4);
        levelsAvailability.put(5, 4);

        // Areas 17, 18 and 19 unlock at slot levels 5, 10 and 15, one for each completed ship.
        areasAvailability = new HashMap<Integer,Integer>();
        areasAvailability.put(17, 5);
        areasAvailability.put(18, 10);
        areasAvailability.put(19, 15);
    }

    //================================================================================
    // Class methods
    //================================================================================
    public static int getAreaAvailableAt(int areaId) {
        //get level where area becomes available
        return areasAvailability.get(areaId);
    }

    /**
     * Only keys in the map are valid; for any other key get returns null, and unboxing it to int
     * throws NullPointerException.
     */
    public static int getLevelAvailableAt(int levelNumber) {
        return levelsAvailability.get(levelNumber);
    }
}
