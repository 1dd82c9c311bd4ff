/*
 * Names six amulet kinds as plain constants with no extra data.
 */
package com.jaltatec.bubblepiratequest.game.entities;

public enum AmuletType {

    FORESEE,
    ACCURACY,
    WIND,
    MULTICOLOR,
    SKULL,
    OVERVIEW
}
