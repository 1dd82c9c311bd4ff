/*
 * Timer callbacks for restoring lives: set, cancel and update the timer, and report one or all
 * lives restored.
 */
package com.jaltatec.bubblepiratequest.interfaces;

public interface ILifeRestoreTimerListener {
        void setLifeRestoringTimer();
        void cancelLifeRestoringTimer();
        void updateLifeRestoringTimer();
        void lifeIsRestored(int lives);
        void allLivesAreRestored();
}
