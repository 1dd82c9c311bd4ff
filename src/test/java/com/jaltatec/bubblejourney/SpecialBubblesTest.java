package com.jaltatec.bubblejourney;

import static com.jaltatec.bubblejourney.BPQStartTest.frames;
import static com.jaltatec.bubblejourney.BPQStartTest.game;
import static com.jaltatec.bubblejourney.BPQStartTest.touch;
import static com.jaltatec.bubblejourney.BPQStartTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.jaltatec.bubblepiratequest.interfaces.IDbAdapter;
import com.jaltatec.bubblepiratequest.map.LevelInfo;
import com.jaltatec.bubblepiratequest.screen.GameScreen;
import com.jaltatec.bubblepiratequest.screen.LevelFailPostloaderScreen;
import com.jaltatec.bubblepiratequest.screen.LevelPreloaderScreen;
import com.jaltatec.bubblepiratequest.start.BPQGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Level 4, whose skulls guard the middle of the row: a ball that hits a skull ends the level, and
 * the fail screen's restart opens the level's preloader again.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialBubblesTest {

    @Test
    public void aBallOnASkullLosesTheLevel() {
        BPQ bpq = BPQStartTest.preloaderOf(4);
        BPQGame game = game(bpq);
        IDbAdapter db = game.getDbAdapter();
        // the first Play may only close the preloader's random tip on scrolls
        for (int i = 0; i < 3 && !(game.getCurScreen() instanceof GameScreen); i++) {
            touch(bpq, 373, 355);
            until(() -> game.getCurScreen() instanceof GameScreen, 5);
        }
        assertTrue(game.getCurScreen() instanceof GameScreen);
        frames(5);

        touch(bpq, 390, 100);
        assertTrue(until(() -> game.getCurScreen() instanceof LevelFailPostloaderScreen));
        assertEquals(2, db.getLives());

        Image restart = ReflectionHelpers.getField(game.getCurScreen(), "playBtnImg");
        touch(bpq, (int) (restart.x + restart.width * restart.scaleX / 2),
                480 - (int) (restart.y + restart.height * restart.scaleY / 2));
        assertTrue(until(() -> game.getCurScreen() instanceof LevelPreloaderScreen));
        LevelInfo level = ReflectionHelpers.getField(game.getCurScreen(), "levelInfo");
        assertEquals(4, level.getLevelId());
    }
}
