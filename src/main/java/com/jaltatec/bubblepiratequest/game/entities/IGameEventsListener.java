package com.jaltatec.bubblepiratequest.game.entities;

/**
 * Listener for game events.
 */
public interface IGameEventsListener {

    /**
     * Triggers after a bomb explodes.
     */
    void onBombBangs();

    /**
     * Triggers when last bubble has been removed from the matrix.
     */
    void onMatrixClear();

    /**
     * Triggers on a missing shot.
     */
    void onMissingShot();

    /**
     * Triggers when a skull is activated.
     */
    void onSkullActivated();
}
