/*
 * Drives level play through Robolectric with simulated touches at fixed screen coordinates and key
 * presses, then checks the current screen, fields read by reflection and the database adapter.
 * Each level-1 test calls toPreloader first, which sets the bpq and game fields that the other
 * helpers read. play then enters the level from the preloader. The level-2 tutorial test starts
 * from its own preloader instead. The adapter these helpers return is the game's own, so it shows
 * what play changed.
 */
package com.jaltatec.bubblejourney;

import static com.jaltatec.bubblejourney.BPQStartTest.frames;
import static com.jaltatec.bubblejourney.BPQStartTest.game;
import static com.jaltatec.bubblejourney.BPQStartTest.key;
import static com.jaltatec.bubblejourney.BPQStartTest.touch;
import static com.jaltatec.bubblejourney.BPQStartTest.touchActor;
import static com.jaltatec.bubblejourney.BPQStartTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.jaltatec.bubblepiratequest.game.entities.Bubble;
import com.jaltatec.bubblepiratequest.game.entities.ShotCassete;
import com.jaltatec.bubblepiratequest.interfaces.IDbAdapter;
import com.jaltatec.bubblepiratequest.screen.GameScreen;
import com.jaltatec.bubblepiratequest.screen.LevelFailPostloaderScreen;
import com.jaltatec.bubblepiratequest.screen.LevelPostloaderScreen;
import com.jaltatec.bubblepiratequest.screen.LevelPreloaderScreen;
import com.jaltatec.bubblepiratequest.screen.MainMenuScreen;
import com.jaltatec.bubblepiratequest.start.BPQGame;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Level 1 from the map's intro popup: its preloader, the controls tutorial, the shuffle button
 * (right of the cannon) swapping the two front balls, aim and shoot (a tap aims, the shot button
 * shoots), no second shot while a ball flies, play to a
 * win, and leaving it through the exit confirmation, which costs a life, then the fail screen
 * back to the map; level 2's tutorial, shown
 * once.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelTest {
    private BPQ bpq;
    private BPQGame game;

    /**
     * Opens the map from the game menu at (616,70), then starts level 1 from the intro popup at
     * (400,394). The frames rendered between touches let each screen change happen before the next
     * touch.
     */
    private IDbAdapter toPreloader() {
        bpq = BPQStartTest.launch(true).get();
        frames(10);
        game = game(bpq);
        touch(bpq, 616, 70);
        frames(3);
        touch(bpq, 400, 394);
        frames(3);
        assertTrue(game.getCurScreen() instanceof LevelPreloaderScreen);
        return game.getDbAdapter();
    }

    /** Play, then the controls tutorial's popup closed and tap to shoot chosen. */
    private void play() {
        touch(bpq, 373, 355);
        frames(3);
        assertTrue(game.getCurScreen() instanceof GameScreen);
        touch(bpq, 399, 273);
        touch(bpq, 280, 220);
        frames(5);
    }

    @Test
    public void withNoLivesPlayIsRefused() {
        IDbAdapter db = toPreloader();
        // Zeroes the lives whatever their count: with 3 lives this calls updateLives(-3), leaving
        // 0.
        db.updateLives(-db.getLives());
        touch(bpq, 373, 355);
        frames(3);
        // Play at (373,355) must leave the preloader in place when there is no life to spend.
        assertTrue(game.getCurScreen() instanceof LevelPreloaderScreen);
    }

    @Test
    public void aChainReachingTheFirstRowWinsAndOpensTheNextLevel() {
        IDbAdapter db = toPreloader();
        int money = db.getMoney();
        play();
        // Shoots at most five times straight up at (390,100). After each shot, until waits for the
        // win screen, and the loop stops as soon as it shows.
        for (int shot = 0; shot < 5 && !(game.getCurScreen() instanceof LevelPostloaderScreen); shot++) {
            touch(bpq, 390, 100);
            until(() -> game.getCurScreen() instanceof LevelPostloaderScreen, 4);
        }
        assertTrue(game.getCurScreen() instanceof LevelPostloaderScreen);
        assertTrue(db.isLevelCompleted(1));
        assertEquals(2, db.getLastOpenedLevelId());
        assertTrue(db.getTotalStars() > 0);
        // The win must pay coins, so money is compared with the value read before play.
        assertTrue(db.getMoney() > money);
    }

    @Test
    public void inAimAndShootATapAimsAndTheShotButtonShoots() {
        toPreloader();
        touch(bpq, 373, 355);
        frames(3);
        touch(bpq, 399, 273);
        // The input processor is a multiplexer, and its first processor holds the aimAndShoot
        // actor. That actor is touched instead of play's (280,220) to choose the aim-and-shoot
        // control.
        List<?> inputs = ReflectionHelpers.getField(Gdx.input.getInputProcessor(), "processors");
        touchActor(bpq, ReflectionHelpers.getField(inputs.get(0), "aimAndShoot"));
        frames(5);
        ShotCassete cassete = ReflectionHelpers.getField(game.getCurScreen(), "shotCassete");
        int shots = cassete.getShotsRemaining();
        // In this mode a tap on the field only aims, so the shot count is unchanged; the button at
        // (60,420) then fires.
        touch(bpq, 390, 100);
        assertEquals(shots, cassete.getShotsRemaining());
        touch(bpq, 60, 420);
        assertTrue(cassete.getShotsRemaining() < shots);
    }

    @Test
    public void theShuffleButtonSwapsTheTwoFrontBalls() {
        toPreloader();
        play();
        ShotCassete cassete = ReflectionHelpers.getField(game.getCurScreen(), "shotCassete");
        Bubble head = cassete.getCurrentBubble();
        // Two presses at (740,420). The first must bring another bubble to the front, and the
        // second must bring back the very same object, which shows the two front balls were
        // swapped.
        touch(bpq, 740, 420);
        frames(1);
        assertNotSame(head, cassete.getCurrentBubble());
        touch(bpq, 740, 420);
        frames(1);
        assertSame(head, cassete.getCurrentBubble());
    }

    @Test
    public void aSecondTapWhileTheBallFliesShootsNothing() {
        toPreloader();
        play();
        ShotCassete cassete = ReflectionHelpers.getField(game.getCurScreen(), "shotCassete");
        int shots = cassete.getShotsRemaining();
        for (int tap = 0; tap < 2; tap++) {
            // Two quick taps at the same point, the second while the first ball is still flying.
            BPQStartTest.tapBriefly(bpq, 390, 100);
        }
        // Exactly one shot may be spent by the two taps.
        assertEquals(shots - 1, cassete.getShotsRemaining());
    }

    @Test
    public void leavingThroughTheConfirmationFailsTheLevelAndCostsALife() {
        IDbAdapter db = toPreloader();
        play();
        // Back opens the exit confirmation, and (290,320) confirms it.
        key(bpq, KeyEvent.KEYCODE_BACK);
        touch(bpq, 290, 320);
        assertTrue(until(() -> game.getCurScreen() instanceof LevelFailPostloaderScreen));
        // Leaving costs one life, leaving 2, and starts the restore timer.
        assertEquals(2, db.getLives());
        assertTrue(game.isLifeRestoreRunning());
        // Back on the fail screen returns to the map.
        key(bpq, KeyEvent.KEYCODE_BACK);
        assertTrue(until(() -> game.getCurScreen() instanceof MainMenuScreen));
    }

    @Test
    public void aLevelsTutorialShowsOnceAndIsMarkedShown() {
        bpq = BPQStartTest.preloaderOf(2);
        game = game(bpq);
        IDbAdapter db = game.getDbAdapter();
        // Level 2 starts with exactly one tutorial not yet shown. After it is closed at (400,240)
        // the list must be empty, so it will not show again.
        assertEquals(1, db.getTutorialsForLevel(2).size());
        BPQStartTest.pressPlay(bpq);
        assertTrue(game.getCurScreen() instanceof GameScreen);
        frames(5);
        touch(bpq, 400, 240);
        frames(3);
        assertEquals(0, db.getTutorialsForLevel(2).size());
    }
}
