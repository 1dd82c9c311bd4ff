/*
 * Hooks around restoring lives: before, with a delay and timer flag; after, with lives, limit and
 * animation flag; and when the process is over.
 */
package com.jaltatec.bubblepiratequest.interfaces;

public interface ILivesRestoreEventListener {
        void preProcessLivesRestoring(long delay, boolean withTimer);
        void postProcessLivesRestoring(int lives, int livesLimit, boolean animate);
        void livesRestoringProcessIsOver(boolean showTimer);
 }
