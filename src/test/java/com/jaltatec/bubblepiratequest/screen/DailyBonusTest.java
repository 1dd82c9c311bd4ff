package com.jaltatec.bubblepiratequest.screen;

import static com.jaltatec.bubblepiratequest.start.DesktopRun.screen;
import static com.jaltatec.bubblepiratequest.start.DesktopRun.tapUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaltatec.bubblepiratequest.interfaces.IDbAdapter;
import com.jaltatec.bubblepiratequest.start.DesktopRun;

import java.util.Calendar;

import org.junit.Test;

/**
 * The daily login bonus on the desktop: a streak of five days opens the bonus screen on Start,
 * and Get pays the days of the streak up to today, each day once.
 */
public class DailyBonusTest {
    /**
     * Inventory rows this test writes directly: 26 takes the streak's count and date, 27 the first
     * bonus day's state and date.
     */
    private static final int STREAK_ROW = 26, FIRST_DAY = 27;

    /**
     * Yesterday as day.month.year without leading zeros, with the month made 1-based from
     * Calendar's 0-based one, e.g. 5.6.2025, the form daysBetweenDates reads.
     */
    private static String yesterday() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        return day.get(Calendar.DAY_OF_MONTH) + "." + (day.get(Calendar.MONTH) + 1) + "." + day.get(Calendar.YEAR);
    }

    /**
     * A count of 5 dated yesterday is a gap of one day, so the streak continues when Start is
     * tapped.
     */
    private static void reachStreak(IDbAdapter db) {
        db.updateInventoryState(STREAK_ROW, 5);
        db.updateInventoryParams(STREAK_ROW, yesterday());
    }

    @Test
    public void aReachedStreakOpensTheBonusesAndGetPaysEachDayOnce() throws Exception {
        IDbAdapter db = DesktopRun.start().getDbAdapter();
        assertTrue(DesktopRun.waitFor(() -> screen() instanceof GameMenuScreen, 30));
        reachStreak(db);
        // Money is read after the streak is set, so the checks below count only what Get pays.
        int money = db.getMoney();

        assertTrue(tapUntil(616, 70, () -> screen() instanceof BonusesScreen));
        assertTrue(tapUntil(400, 390, () -> screen() instanceof MainMenuScreen));
        assertEquals(money + 100, db.getMoney());
        assertEquals(1, db.getInventoryById(FIRST_DAY).getStat());

        assertTrue(DesktopRun.keyUntil(131, () -> screen() instanceof GameMenuScreen));
        // the next day: the streak goes on from the first day, which was paid already
        reachStreak(db);
        // Day one is dated as already paid, so the second Get should add only the next day's 200.
        db.updateInventoryParams(FIRST_DAY, yesterday());
        assertTrue(tapUntil(616, 70, () -> screen() instanceof BonusesScreen));
        assertTrue(tapUntil(400, 390, () -> screen() instanceof MainMenuScreen));
        assertEquals(money + 100 + 200, db.getMoney());
    }
}
