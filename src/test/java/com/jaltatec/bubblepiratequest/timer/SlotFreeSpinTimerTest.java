/*
 * Drives SlotFreeSpinTimer through a listener that counts only onFreeSpinRestored calls. It first
 * starts a long countdown, checks its text and cancels it. It then restarts the same timer on a
 * short countdown and waits until the listener fires and the timer stops.
 */
package com.jaltatec.bubblepiratequest.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/**
 * The free spin's countdown: six hours shown as hours, minutes and seconds, and the spin given
 * back when it runs out.
 */
public class SlotFreeSpinTimerTest {
    private final AtomicInteger restored = new AtomicInteger();
    private final SlotFreeSpinTimer.FreeSpinRestoreListener listener = new SlotFreeSpinTimer.FreeSpinRestoreListener() {
        public void onFreeSpinRestored() {
            restored.incrementAndGet();
        }

        public void onTimeCountedDown(long restoreTimeMinutesInMillis) {
        }
    };

    @Test
    public void sixHoursCountDownAndGiveTheSpinBack() throws Exception {
        SlotFreeSpinTimer timer = new SlotFreeSpinTimer(listener);
        timer.restoreFreeSpin(6 * 60);
        String remaining = timer.getRemainingRestoreTime();
        // The text must lie above 05:59:50 and at most 06:00:00, a ten-second margin for ticks;
        // zero-padded hh:mm:ss compares correctly as strings.
        assertTrue(remaining, remaining.compareTo("05:59:50") > 0 && remaining.compareTo("06:00:00") <= 0);
        timer.cancelRestoring();

        // Reuses the timer after cancelRestoring; the listener must fire within the 50 × 100 ms
        // wait below.
        timer.restoreFreeSpin(1500L);
        for (int wait = 0; wait < 50 && restored.get() == 0; wait++)
            Thread.sleep(100);
        assertEquals(1, restored.get());
        assertFalse(timer.isRunning());
    }
}
