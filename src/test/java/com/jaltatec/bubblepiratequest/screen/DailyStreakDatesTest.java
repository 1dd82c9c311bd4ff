package com.jaltatec.bubblepiratequest.screen;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The date arithmetic the daily streak rests on: a gap of one day continues it, more breaks it.
 */
public class DailyStreakDatesTest {

    @Test
    public void countsWholeDaysAcrossMonthsYearsAndClockChanges() {
        assertEquals(1, BonusesScreen.daysBetweenDates("31.1.2025", "1.2.2025"));
        assertEquals(1, BonusesScreen.daysBetweenDates("31.12.2025", "1.1.2026"));
        // 2024 is a leap year, so 29 February lies between and the gap is two days.
        assertEquals(2, BonusesScreen.daysBetweenDates("28.2.2024", "1.3.2024"));
        // A daylight-saving change falls on the 30th in European zones; the day must still count
        // as one.
        assertEquals(1, BonusesScreen.daysBetweenDates("29.3.2025", "30.3.2025"));
        // An earlier second date gives a negative count.
        assertEquals(-3, BonusesScreen.daysBetweenDates("5.6.2025", "2.6.2025"));
    }
}
