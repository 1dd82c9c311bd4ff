/*
 * Stores a free-spin restore time and exchanges millisecond counts on activity pause and resume.
 */
package com.jaltatec.bubblepiratequest.interfaces;

public interface FreeSpinRestoreController {
    void storeTimeToRestore(long time);
    long onActivityResumed();
    void onActivityPaused(long missedTimeInMs);
}
