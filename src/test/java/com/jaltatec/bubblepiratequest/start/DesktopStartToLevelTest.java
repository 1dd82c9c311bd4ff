package com.jaltatec.bubblepiratequest.start;

import static com.jaltatec.bubblepiratequest.start.DesktopRun.screen;
import static com.jaltatec.bubblepiratequest.start.DesktopRun.tapUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaltatec.bubblepiratequest.game.tutorial.TutorialList;
import com.jaltatec.bubblepiratequest.screen.GameMenuScreen;
import com.jaltatec.bubblepiratequest.screen.GameScreen;
import com.jaltatec.bubblepiratequest.screen.LevelFailPostloaderScreen;
import com.jaltatec.bubblepiratequest.screen.LevelPostloaderScreen;
import com.jaltatec.bubblepiratequest.screen.LevelPreloaderScreen;
import com.jaltatec.bubblepiratequest.screen.MainMenuScreen;
import com.jaltatec.bubblepiratequest.settings.SettingsView;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/**
 * The desktop program from its start, driven by standard input in its 800x480 window: game menu,
 * Start to the map, the intro popup's Play to level 1's preloader, Play, the controls tutorial
 * (tap to shoot), shots until the level is won, the result in the database, and the played level
 * and the first-level award reported by the desktop's event logger and leaderboard provider; then
 * level 2, left through the exit confirmation: a loss that costs a life.
 */
public class DesktopStartToLevelTest {

    @Test
    public void startsAndWinsTheFirstLevel() throws Exception {
        // The program and database are shared with the other tests in the JVM, so the levels,
        // lives and money checked here carry over from tests run before it.
        BPQGame game = DesktopRun.start();
        assertTrue(DesktopRun.waitFor(() -> screen() instanceof GameMenuScreen, 30));

        assertTrue(tapUntil(616, 70, () -> screen() instanceof MainMenuScreen));
        assertTrue(tapUntil(400, 394, () -> screen() instanceof LevelPreloaderScreen));
        assertTrue(tapUntil(373, 355, () -> screen() instanceof GameScreen));

        // The taps below rely on SettingsView having become the first input processor.
        assertTrue(DesktopRun.waitFor(() -> DesktopRun.firstInput() instanceof SettingsView, 20));
        Thread.sleep(1000);
        DesktopRun.tap(399, 273);      // closes the controls tutorial's popup
        Thread.sleep(1500);
        DesktopRun.tap(280, 220);      // chooses tap to shoot
        Thread.sleep(2000);
        // Up to four rounds of tapUntil at the same point: at most 20 shots.
        boolean won = false;           // shots at the top until the level is won
        for (int i = 0; i < 4 && !won; i++)
            won = tapUntil(390, 100, () -> screen() instanceof LevelPostloaderScreen);
        assertTrue(won);

        assertTrue(game.getDbAdapter().isLevelCompleted(1));
        // Winning level 1 opens level 2.
        assertEquals(2, game.getDbAdapter().getLastOpenedLevelId());
        String printed = DesktopRun.output();
        assertTrue(printed.contains("levelPlayed"));
        assertTrue(printed.contains("achieve award request..."));

        // back on the map, level 2 from its zoom-in button, left through the exit confirmation
        for (TutorialList.Tutorial tutorial : game.getDbAdapter().getTutorialsForLevel(2))
            game.getDbAdapter().setTutorialAsShowed(tutorial.getId());
        // Level 2's tutorials were marked as shown just above, so none opens over its preloader or
        // the level.
        assertTrue(DesktopRun.keyUntil(131, () -> screen() instanceof MainMenuScreen));
        assertTrue(tapUntil(76, 68, () -> screen() instanceof LevelPreloaderScreen));
        assertTrue(tapUntil(373, 355, () -> screen() instanceof GameScreen));
        assertTrue(DesktopRun.keyUntil(131, () -> ReflectionHelpers.getField(screen(), "exitLevelConfirmDialog") != null));
        assertTrue(tapUntil(290, 320, () -> screen() instanceof LevelFailPostloaderScreen));
        // Leaving through the confirmation counts as a loss; the lives are expected to be 2
        // afterwards.
        assertEquals(2, game.getDbAdapter().getLives());
    }
}
