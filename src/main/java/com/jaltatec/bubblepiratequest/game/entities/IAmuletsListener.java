package com.jaltatec.bubblepiratequest.game.entities;

/**
 * Listener for amulet activation.
 */

public interface IAmuletsListener {

    /**
     * Triggers when an amulet is activated.
     */
    void onAmuletActivated(AmuletType amuletType);
}
