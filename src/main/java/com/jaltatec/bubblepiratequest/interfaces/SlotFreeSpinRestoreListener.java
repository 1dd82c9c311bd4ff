/*
 * Pause and resume hooks for slot free spins, passing elapsed time as long values.
 */
package com.jaltatec.bubblepiratequest.interfaces;

public interface SlotFreeSpinRestoreListener {
    void onActivityPaused(long elapsedTime);
    long onActivityResumed();
}
