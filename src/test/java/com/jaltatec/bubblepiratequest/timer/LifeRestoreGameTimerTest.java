/*
 * Exercises LifeRestoreGameTimer through a listener whose only active callback, lifeIsRestored,
 * adds its argument to restored; the other four callbacks do nothing. Each test queues restore
 * times with restoreLife. It then reads back the total or formatted remaining time, the running
 * flag, or what onLifeRestoringWon returns. The first two tests cancel their timers at the end,
 * and the third ends once its queue is emptied.
 */
package com.jaltatec.bubblepiratequest.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jaltatec.bubblepiratequest.interfaces.ILifeRestoreTimerListener;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/**
 * The lives timer's arithmetic: the first life after the time given, each queued one after a
 * full interval (30 minutes, 20 with the regeneration chest), lives won counted against the queue.
 * The timer ticks each second from the start, so times are compared within two seconds.
 */
public class LifeRestoreGameTimerTest {
    private static final long MINUTE = 60 * 1000;
    /**
     * JUnit builds a new test instance for each method, so this count starts at zero in each test.
     */
    private final AtomicInteger restored = new AtomicInteger();
    private final ILifeRestoreTimerListener listener = new ILifeRestoreTimerListener() {
        public void setLifeRestoringTimer() {
        }

        public void cancelLifeRestoringTimer() {
        }

        public void updateLifeRestoringTimer() {
        }

        public void lifeIsRestored(int lives) {
            restored.addAndGet(lives);
        }

        public void allLivesAreRestored() {
        }
    };

    @Test
    public void queuedLivesTakeAFullIntervalEach() {
        LifeRestoreGameTimer timer = new LifeRestoreGameTimer(listener, false);
        timer.restoreLife(10 * MINUTE);
        timer.restoreLife(30 * MINUTE);
        timer.restoreLife(30 * MINUTE);
        // Worked: 10 minutes plus two queued 30-minute intervals is 70 minutes, or 4,200,000 ms;
        // the 2000 ms delta allows for ticks since the first restoreLife.
        assertEquals(10 * MINUTE + 2 * 30 * MINUTE, timer.getAllRemainingRestoreTimeInMillis(), 2000);
        timer.cancelTimer();

        LifeRestoreGameTimer regenerating = new LifeRestoreGameTimer(listener, true);
        regenerating.restoreLife(5 * MINUTE);
        regenerating.restoreLife(20 * MINUTE);
        assertEquals(5 * MINUTE + 20 * MINUTE, regenerating.getAllRemainingRestoreTimeInMillis(), 2000);
        regenerating.cancelTimer();
    }

    @Test
    public void aLifeComesBackWhenItsTimeIsUpAndTheNextStartsAFullInterval() throws Exception {
        LifeRestoreGameTimer timer = new LifeRestoreGameTimer(listener, false);
        timer.restoreLife(1500);
        timer.restoreLife(30 * MINUTE);
        // Polls up to 50 times, 100 ms apart, so the 1.5-second life has about 5 seconds to
        // arrive.
        for (int wait = 0; wait < 50 && restored.get() == 0; wait++)
            Thread.sleep(100);
        assertEquals(1, restored.get());
        assertTrue(timer.isTimerRunning());
        // Zero-padded mm:ss compares correctly as text, so a value above 29:50 shows that the
        // second life started a fresh 30-minute interval once the first came back.
        assertTrue(timer.getRemainingRestoreTime().compareTo("29:50") > 0);
        timer.cancelTimer();
        assertFalse(timer.isTimerRunning());
    }

    @Test
    public void livesWonAreTakenFromTheQueueAndEndItWhenItEmpties() {
        LifeRestoreGameTimer timer = new LifeRestoreGameTimer(listener, false);
        timer.restoreLife(30 * MINUTE);
        timer.restoreLife(30 * MINUTE);
        timer.restoreLife(30 * MINUTE);
        assertEquals(1, timer.onLifeRestoringWon(1));
        assertTrue(timer.isTimerRunning());
        // Winning five with two still queued returns 2, so the result is the number of lives
        // taken, capped at the queue's length; all three lives reach the listener.
        assertEquals(2, timer.onLifeRestoringWon(5));
        assertEquals(3, restored.get());
        assertFalse(timer.isTimerRunning());
    }
}
