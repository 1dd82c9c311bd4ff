/*
 * Launches the Android game only to get its database, then builds an AchievementManager over it.
 * The provider records into awarded each id passed to achieveAward or achieveAwardIfUnachived and
 * ignores every other call. Each test calls the manager's event methods directly and checks the
 * recorded ids, so whether an award repeats depends on the manager's own checks against the
 * database.
 */
package com.jaltatec.bubblepiratequest.game.ahievements;

import static com.jaltatec.bubblejourney.BPQStartTest.game;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaltatec.bubblejourney.BPQStartTest;
import com.jaltatec.bubblepiratequest.interfaces.IDbAdapter;
import com.jaltatec.bubblepiratequest.scoreloop.IScoreloopProvider;
import com.jaltatec.bubblepiratequest.utils.Chest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * When play earns an award, over the Android database: the first level, an island's last level,
 * coin totals and a failed level.
 */
@RunWith(RobolectricTestRunner.class)
public class AchievementRulesTest {
    /** The awards the manager hands on, in order. */
    private final List<String> awarded = new ArrayList<String>();
    private IDbAdapter db;
    private AchievementManager manager;

    @Before
    public void start() {
        // Each test launches its own game before building the manager.
        db = game(BPQStartTest.launch(true).get()).getDbAdapter();
        manager = new AchievementManager(new IScoreloopProvider() {
            // Both award calls land in the same list, so the tests see only the ids and their
            // order, not which call made them.
            public void achieveAward(String id) {
                awarded.add(id);
            }

            public void achieveAwardIfUnachived(String awardId) {
                awarded.add(awardId);
            }

            public void startScoreloopActivity() {
            }

            public void showTOS() {
            }

            public void updateAward(String awardId, int value) {
            }

            public void updateAwards(String[] awardIds, int value) {
            }

            public void incrementAwardProgress(String awardId) {
            }

            public void incrementAwardProgress(String[] awardIds) {
            }

            public void levelComplete(int points, int mode) {
            }

            public void showWelcomeBackToast() {
            }

            // The terms are reported as not accepted, and the tests still expect the manager to
            // hand awards on.
            public boolean isTOSAccepted() {
                return false;
            }

            public void loadAchievements() {
            }

            public void loadUserContext() {
            }

            public Map<String, Object> getUserContext() {
                return null;
            }

            public void updateUserContext() {
            }

            public void loadUserProfile() {
            }

            public void storeChestsToContext(List<Chest> chests) {
            }

            public Object getContextObject(String objectKey) {
                return null;
            }

            public void syncSlotProgress() {
            }
        }, db);
    }

    @Test
    public void theFirstLevelAndAnIslandsLastLevelAreAwardedOnTheirFirstClearOnly() {
        manager.onLevelCompleted(1, 1);
        assertEquals("skd.bpg.firstlevelcompleted", awarded.get(0));
        // Recording level 1 as won in the history is what makes the second completion award
        // nothing.
        db.updateLevelHistory(0, 1, 100, 3);
        awarded.clear();
        manager.onLevelCompleted(1, 1);
        assertTrue(awarded.isEmpty());

        // Level 3 ends an island and earns its award, even though its history was never written.
        manager.onLevelCompleted(3, 1);
        assertEquals("skd.bpq.ancientjunglecompleted", awarded.get(0));
    }

    @Test
    public void coinTotalsEarnTheirTiers() {
        manager.onCoinsGained(1499);
        assertTrue(awarded.isEmpty());
        // Exactly 1500 reaches the first tier; 1499 earns nothing.
        manager.onCoinsGained(1500);
        assertEquals(1, awarded.size());
        awarded.clear();
        // Each total reports every tier at or below it: 10000 gives two ids and 100000 gives
        // three, since the recording provider keeps repeats.
        manager.onCoinsGained(10000);
        assertEquals(2, awarded.size());
        awarded.clear();
        manager.onCoinsGained(100000);
        assertEquals(3, awarded.size());
    }

    @Test
    public void aFailedLevelEarnsChinUp() {
        // A failed level earns the lose1time award.
        manager.onLevelFailed(1, 1);
        assertEquals("skd.bpq.lose1time", awarded.get(0));
    }
}
