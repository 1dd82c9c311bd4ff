package com.jaltatec.bubblejourney;

import static com.jaltatec.bubblejourney.BPQStartTest.frames;
import static com.jaltatec.bubblejourney.BPQStartTest.game;
import static com.jaltatec.bubblejourney.BPQStartTest.touch;
import static com.jaltatec.bubblejourney.BPQStartTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaltatec.bubblepiratequest.interfaces.IDbAdapter;
import com.jaltatec.bubblepiratequest.screen.GameScreen;
import com.jaltatec.bubblepiratequest.screen.LevelFailPostloaderScreen;
import com.jaltatec.bubblepiratequest.start.BPQGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Level 4, whose skulls guard the middle of the row: a ball that hits a skull ends the level.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialBubblesTest {

    @Test
    public void aBallOnASkullLosesTheLevel() {
        BPQ bpq = BPQStartTest.preloaderOf(4);
        BPQGame game = game(bpq);
        IDbAdapter db = game.getDbAdapter();
        touch(bpq, 373, 355);
        assertTrue(until(() -> game.getCurScreen() instanceof GameScreen));
        frames(5);

        touch(bpq, 390, 100);
        assertTrue(until(() -> game.getCurScreen() instanceof LevelFailPostloaderScreen));
        assertEquals(2, db.getLives());
    }
}
