/*
 * Callback interface declaring one method for each tutorial-related game event.
 */
package com.jaltatec.bubblepiratequest.game.tutorial;

public interface TutorialTriggerListener {
    void onStart();

    void onFirstCut();

    void onBubblesCleared();

    void onSecondShot();

    void onCutInactiveBomb();

    void onEyeRemoved();
}
