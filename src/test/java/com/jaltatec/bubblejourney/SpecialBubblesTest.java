package com.jaltatec.bubblejourney;

import static com.jaltatec.bubblejourney.BPQStartTest.frames;
import static com.jaltatec.bubblejourney.BPQStartTest.game;
import static com.jaltatec.bubblejourney.BPQStartTest.touch;
import static com.jaltatec.bubblejourney.BPQStartTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.jaltatec.bubblepiratequest.game.ahievements.AchievementManager;
import com.jaltatec.bubblepiratequest.game.entities.AdvancedMatrixGrid.GridPosition;
import com.jaltatec.bubblepiratequest.game.entities.Bubble;
import com.jaltatec.bubblepiratequest.game.entities.BubbleColor;
import com.jaltatec.bubblepiratequest.game.entities.BubbleType;
import com.jaltatec.bubblepiratequest.game.entities.BubblesMatrix;
import com.jaltatec.bubblepiratequest.game.entities.FrozenBubble;
import com.jaltatec.bubblepiratequest.game.entities.LevelBubbleGenerator;
import com.jaltatec.bubblepiratequest.game.entities.MistBubble;
import com.jaltatec.bubblepiratequest.game.entities.PointsDrawer;
import com.jaltatec.bubblepiratequest.game.entities.SkullBubble;
import com.jaltatec.bubblepiratequest.interfaces.IDbAdapter;
import com.jaltatec.bubblepiratequest.map.LevelInfo;
import com.jaltatec.bubblepiratequest.scoreloop.IScoreloopProvider;
import com.jaltatec.bubblepiratequest.screen.GameScreen;
import com.jaltatec.bubblepiratequest.screen.LevelFailPostloaderScreen;
import com.jaltatec.bubblepiratequest.screen.LevelPreloaderScreen;
import com.jaltatec.bubblepiratequest.start.BPQGame;
import com.jaltatec.bubblepiratequest.utils.InventoryUtils;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Level 4, whose skulls guard the middle of the row: a ball that hits a skull ends the level, and
 * the fail screen's restart opens the level's preloader again. Then the matching rules, each on a
 * field of its own set into the level's game screen, where shot balls land as the flying ball
 * leaves them: chains and their points, falling groups, and each special bubble.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialBubblesTest {
    /** Cell letters of the fields below and their level map codes; '.' is an empty cell. */
    private static final String CODES = "r0_4 g0_3 y0_2 c0_1 S1_0 A2_0 B3_2 M4_1 F5_4 O6_4 G8_1";
    /** A first row that never chains and is never cut below nine bubbles. */
    private static final String TOP = "ycycycycycycycycy";

    private BPQ bpq;
    private BPQGame game;
    private GameScreen screen;

    private void playLevel4() {
        bpq = BPQStartTest.preloaderOf(4);
        game = game(bpq);
        // the first Play may only close the preloader's random tip on scrolls
        for (int i = 0; i < 3 && !(game.getCurScreen() instanceof GameScreen); i++) {
            touch(bpq, 373, 355);
            until(() -> game.getCurScreen() instanceof GameScreen, 5);
        }
        assertTrue(game.getCurScreen() instanceof GameScreen);
        screen = (GameScreen) game.getCurScreen();
        frames(5);
    }

    /** A field from rows of cell letters, wired into the game screen as the screen wires its own. */
    private BubblesMatrix field(String... rows) {
        List<List<String>> config = new ArrayList<List<String>>();
        for (int i = 0; i < rows.length; i++) {
            List<String> row = new ArrayList<String>();
            for (int j = 0; j < 17 - i % 2; j++) {
                String code = "0";
                for (String letterCode : CODES.split(" ")) {
                    if (j < rows[i].length() && letterCode.charAt(0) == rows[i].charAt(j)) {
                        code = letterCode.substring(1);
                    }
                }
                row.add(code);
            }
            config.add(row);
        }
        BubblesMatrix matrix = new BubblesMatrix(config, generator(),
                new ArrayList<InventoryUtils.ScrollTypes>(),
                ReflectionHelpers.getField(screen, "soundPlayer"));
        matrix.setiGameEventsListener(screen);
        matrix.setiPointsCounter(screen);
        matrix.setObservationListener(screen);
        ReflectionHelpers.setField(screen, "matrix", matrix);
        return matrix;
    }

    private LevelBubbleGenerator generator() {
        return ReflectionHelpers.getField(screen, "bubbleGenerator");
    }

    private Bubble red() {
        return generator().createOrdinaryBubbleSpecifiedColor(BubbleColor.RED);
    }

    /** The ball lands at the cell after striking the bubble at struckRow, struckCell. */
    private void land(Bubble ball, int row, int cell, int struckRow, int struckCell) {
        ReflectionHelpers.setField(screen, "strikedBubblePosition", new GridPosition(struckRow, struckCell));
        ReflectionHelpers.setField(screen, "ballStickPosition", new GridPosition(row, cell));
        screen.onBallMovingEnd(ball);
    }

    private int points() {
        return ((PointsDrawer) ReflectionHelpers.getField(screen, "pointsDrawer")).getPurePointsAchieved();
    }

    private boolean gameOver() {
        return ReflectionHelpers.getField(screen, "gameOver");
    }

    @Test
    public void aBallOnASkullLosesTheLevel() {
        playLevel4();
        IDbAdapter db = game.getDbAdapter();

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

    /** Points a bubble by chain length: 25 for 3-4, 30 for 5, 35 for 6-7, 40 for 8-10, 50 above. */
    @Test
    public void chainsOfThreeOrMoreScoreByLengthAndWhatHungFromThemFalls() {
        playLevel4();
        for (int[] chain : new int[][]{{3, 25}, {5, 30}, {6, 35}, {8, 40}, {11, 50}}) {
            field(TOP, "rrrrrrrrrr".substring(0, chain[0] - 1));
            int before = points();
            land(red(), 1, chain[0] - 1, 1, chain[0] - 2);
            assertEquals(chain[0] * chain[1], points() - before);
        }

        BubblesMatrix matrix = field(TOP, "r");
        int before = points();
        land(red(), 1, 1, 1, 0);
        assertEquals(before, points());
        assertNotNull(matrix.getBubbleAtPosition(1, 0));

        matrix = field(TOP, "rr", ".g");
        land(red(), 1, 2, 1, 1);
        assertEquals(1, matrix.getCountBubblesQueuedToBodyCreation());
        assertFalse(gameOver());
    }

    @Test
    public void anAntiskullPopsSkullsAndAMulticolourTakesTheGroupsItTouches() {
        playLevel4();
        BubblesMatrix matrix = field(TOP, "SS.r");
        land(generator().createSpecialBubble(BubbleType.ANTISKULL), 1, 2, 1, 1);
        assertFalse(gameOver());
        assertNull(matrix.getBubbleAtPosition(1, 0));
        assertNull(matrix.getBubbleAtPosition(1, 1));

        // two reds and two greens go; the anchor and the single cyan above stay
        matrix = field("ycAcycycycycycycy", "rr.gg......y");
        int before = points();
        land(generator().createSpecialBubble(BubbleType.MULTICOLOR), 1, 2, 1, 1);
        assertEquals(5 * 30, points() - before);
        assertNull(matrix.getBubbleAtPosition(1, 1));
        assertNull(matrix.getBubbleAtPosition(1, 3));
        assertNotNull(matrix.getBubbleAtPosition(0, 2));
        assertNotNull(matrix.getBubbleAtPosition(0, 3));
    }

    /** The bomb of two steps counts the step of the burst beside it, then a miss sets it off. */
    @Test
    public void aBombSetOffByABurstBesideItEndsTheLevelWhenItsStepsRunOut() {
        playLevel4();
        field(TOP, "rrB");
        land(red(), 2, 1, 1, 1);
        assertFalse(gameOver());
        land(red(), 1, 14, 0, 14);
        assertEquals(102, (int) ReflectionHelpers.getField(screen, "gameOverCode"));
    }

    @Test
    public void mistAndSkullsSpreadEachStepAndAFrozenBubbleThawsBesideABurst() {
        playLevel4();
        List<String> awards = new ArrayList<String>();
        AchievementManager achievements = ReflectionHelpers.getField(screen, "achievementManager");
        ReflectionHelpers.setField(achievements, "scoreloop", Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IScoreloopProvider.class}, (proxy, method, args) -> {
                    if (args != null && args[0] instanceof String) {
                        awards.add((String) args[0]);
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                }));
        BubblesMatrix matrix = field(TOP, "rOF.r...M...G", "........g...g");

        // a red on the frozen red does not chain; the mist and the skull generator take a child
        land(red(), 2, 3, 1, 2);
        assertTrue(matrix.getBubbleAtPosition(1, 2) instanceof FrozenBubble);
        assertTrue(((MistBubble) matrix.getBubbleAtPosition(2, 8)).isInfected());
        assertTrue(matrix.getBubbleAtPosition(2, 12) instanceof SkullBubble);
        assertEquals(1, matrix.onWindAmuletRequest());
        assertFalse(matrix.getBubbleAtPosition(2, 8) instanceof MistBubble);

        // the octopus bursts in a chain, drops two oil drops and thaws the frozen bubble
        land(red(), 2, 1, 1, 1);
        assertEquals(2, ((List<?>) ReflectionHelpers.getField(screen, "fallingDrops")).size());
        assertTrue(awards.contains("skd.bpq.defrost100balls"));
        land(red(), 1, 3, 1, 2);
        assertNull(matrix.getBubbleAtPosition(1, 2));
        assertFalse(gameOver());
    }
}
