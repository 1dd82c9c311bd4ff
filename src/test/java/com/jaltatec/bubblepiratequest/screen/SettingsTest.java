/*
 * Starts the desktop game, opens the settings screen from the game menu and drives it by taps.
 * Each change is confirmed through the settings row or the game's output, with a timed wait on the
 * value it should change. The reset part first records a win for level 1, then confirms the reset
 * and checks that level 1 is back at stat 2 with money unchanged.
 */
package com.jaltatec.bubblepiratequest.screen;

import static com.jaltatec.bubblepiratequest.start.DesktopRun.screen;
import static com.jaltatec.bubblepiratequest.start.DesktopRun.tap;
import static com.jaltatec.bubblepiratequest.start.DesktopRun.tapUntil;
import static com.jaltatec.bubblepiratequest.start.DesktopRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaltatec.bubblepiratequest.interfaces.IDbAdapter;
import com.jaltatec.bubblepiratequest.start.DesktopRun;

import org.junit.Test;

/**
 * Settings from the desktop game menu: sound, music and shot mode written to the settings,
 * an invitation by SMS, and progress reset through the confirmation.
 */
public class SettingsTest {

    @Test
    public void settingsAreWrittenSharedAndProgressReset() throws Exception {
        IDbAdapter db = DesktopRun.start().getDbAdapter();
        assertTrue(waitFor(() -> screen() instanceof GameMenuScreen, 30));
        assertTrue(tapUntil(616, 173, () -> screen() instanceof SettingsScreen));

        tap(300, 240);
        assertTrue(waitFor(() -> !db.getSettingsData().soundOn, 5));
        tap(500, 240);
        assertTrue(waitFor(() -> !db.getSettingsData().musicOn, 5));

        tap(400, 100);
        // The pause lets the first tap take effect before the second, which must turn tapToShoot
        // off.
        Thread.sleep(500);
        tap(520, 220);
        assertTrue(waitFor(() -> !db.getSettingsData().tapToShoot, 5));

        tap(580, 100);
        Thread.sleep(500);
        tap(296, 208);
        // The invitation is checked by the sendSMS line in the game's output.
        assertTrue(waitFor(() -> DesktopRun.output().contains("sendSMS: "), 5));

        db.updateLevelHistory(0, 1, 100, 3);
        db.updateOrdinaryLevelStat();
        // After the win, level 1's stat reads 1, so the return to 2 below shows the reset ran.
        assertEquals(1, db.getLevelStatById(1, 0));
        int money = db.getMoney();
        tap(400, 387);
        Thread.sleep(1500);
        tap(290, 320);
        assertTrue(waitFor(() -> DesktopRun.output().contains("resetGameProgress"), 5));
        assertEquals(2, db.getLevelStatById(1, 0));
        // The reset leaves the coins untouched, as clearHistory does in the database test.
        assertEquals(money, db.getMoney());
    }
}
