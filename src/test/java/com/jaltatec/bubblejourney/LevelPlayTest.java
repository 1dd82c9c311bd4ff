package com.jaltatec.bubblejourney;

import static com.jaltatec.bubblejourney.BPQStartTest.frames;
import static com.jaltatec.bubblejourney.BPQStartTest.game;
import static com.jaltatec.bubblejourney.BPQStartTest.key;
import static com.jaltatec.bubblejourney.BPQStartTest.touchActor;
import static com.jaltatec.bubblejourney.BPQStartTest.touch;
import static com.jaltatec.bubblejourney.BPQStartTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.jaltatec.bubblepiratequest.game.ahievements.AchievementManager;
import com.jaltatec.bubblepiratequest.game.entities.AdvancedMatrixGrid.GridPosition;
import com.jaltatec.bubblepiratequest.game.entities.AdvancedSight;
import com.jaltatec.bubblepiratequest.game.entities.AntiskullBubble;
import com.jaltatec.bubblepiratequest.game.entities.Bubble;
import com.jaltatec.bubblepiratequest.game.entities.BubbleColor;
import com.jaltatec.bubblepiratequest.game.entities.BubbleType;
import com.jaltatec.bubblepiratequest.game.entities.BubblesMatrix;
import com.jaltatec.bubblepiratequest.game.entities.FlyingBall;
import com.jaltatec.bubblepiratequest.game.entities.FrozenBubble;
import com.jaltatec.bubblepiratequest.game.entities.LevelBubbleGenerator;
import com.jaltatec.bubblepiratequest.game.entities.MistBubble;
import com.jaltatec.bubblepiratequest.game.entities.MulticolorBubble;
import com.jaltatec.bubblepiratequest.game.entities.PointsDrawer;
import com.jaltatec.bubblepiratequest.game.entities.ShotCassete;
import com.jaltatec.bubblepiratequest.game.entities.SkullBubble;
import com.jaltatec.bubblepiratequest.game.physics.WorldConverter;
import com.jaltatec.bubblepiratequest.game.controls.BuyBubblesButton;
import com.jaltatec.bubblepiratequest.interfaces.IDbAdapter;
import com.jaltatec.bubblepiratequest.map.LevelInfo;
import com.jaltatec.bubblepiratequest.popup.BuyingCoinsPopup;
import com.jaltatec.bubblepiratequest.scoreloop.IScoreloopProvider;
import com.jaltatec.bubblepiratequest.screen.GameScreen;
import com.jaltatec.bubblepiratequest.screen.LevelFailPostloaderScreen;
import com.jaltatec.bubblepiratequest.screen.LevelPreloaderScreen;
import com.jaltatec.bubblepiratequest.start.BPQGame;
import com.jaltatec.bubblepiratequest.start.DesktopRun;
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
 * the fail screen's restart opens the level's preloader again. Then the rules of play, each on a
 * field of its own set into the level's game screen, where shot balls land as the flying ball
 * leaves them: chains and their points, falling groups, each special bubble, crabs and barrels;
 * and the level's side tabs and the offer of more bubbles. Level 7 offers an amulet to try.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelPlayTest {
    /** Cell letters of the fields below and their level map codes; '.' is an empty cell. */
    private static final String CODES = "r0_4 g0_3 y0_2 c0_1 S1_0 A2_0 B3_2 M4_1 F5_4 O6_4 E7_2 G8_1";
    /** A first row that never chains and is never cut below nine bubbles. */
    private static final String TOP = "ycycycycycycycycy";

    private BPQ bpq;
    private BPQGame game;
    private GameScreen screen;

    private void playLevel4() {
        bpq = BPQStartTest.preloaderOf(4);
        game = game(bpq);
        play();
    }

    private void play() {
        BPQStartTest.pressPlay(bpq);
        assertTrue(game.getCurScreen() instanceof GameScreen);
        screen = (GameScreen) game.getCurScreen();
        frames(5);
    }

    /** A field from rows of cell letters, wired into the game screen as the screen wires its own. */
    private BubblesMatrix field(String... rows) {
        List<List<String>> config = new ArrayList<List<String>>();
        String[] letterCodes = CODES.split(" ");
        for (int i = 0; i < rows.length; i++) {
            List<String> row = new ArrayList<String>();
            for (int j = 0; j < 17 - i % 2; j++) {
                String code = "0";
                for (String letterCode : letterCodes) {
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
        ReflectionHelpers.setField(ReflectionHelpers.getField(screen, "sight"), "matrix", matrix);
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

    /** A ball stuck to a skull in a new row below a field as tall as the screen scrolls the field up. */
    @Test
    public void aBallOnASkullInANewRowStillScrollsTheField() {
        playLevel4();
        BubblesMatrix matrix = field(TOP, TOP, TOP, TOP, TOP, TOP, TOP, TOP, "S");
        land(red(), 9, 0, 8, 0);
        assertTrue(gameOver());
        assertTrue(matrix.isMoving());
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
    public void mistSkullsAndEyesChangeWithTheStepsAndAFrozenBubbleThawsBesideABurst() {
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
        BubblesMatrix matrix = field(TOP, "rOF.r...M...G.E", "........g...g");
        Bubble eye = matrix.getBubbleAtPosition(1, 14);

        // a red on the frozen red does not chain; the mist and the skull generator take a child
        land(red(), 2, 3, 1, 2);
        assertFalse((boolean) ReflectionHelpers.getField(eye, "playAnimation"));
        assertTrue(matrix.getBubbleAtPosition(1, 2) instanceof FrozenBubble);
        assertTrue(((MistBubble) matrix.getBubbleAtPosition(2, 8)).isInfected());
        assertTrue(matrix.getBubbleAtPosition(2, 12) instanceof SkullBubble);
        assertEquals(1, matrix.onWindAmuletRequest());
        assertFalse(matrix.getBubbleAtPosition(2, 8) instanceof MistBubble);

        // the octopus bursts in a chain, drops two oil drops and thaws the frozen bubble; the eye
        // of two steps blinks to a new colour
        land(red(), 2, 1, 1, 1);
        assertTrue((boolean) ReflectionHelpers.getField(eye, "playAnimation"));
        assertEquals(2, ((List<?>) ReflectionHelpers.getField(screen, "fallingDrops")).size());
        assertTrue(awards.contains("skd.bpq.defrost100balls"));
        land(red(), 1, 3, 1, 2);
        assertNull(matrix.getBubbleAtPosition(1, 2));
        assertFalse(gameOver());
    }

    /** A burst chain brings a crab and a miss takes it; a bubble cut loose falls and scores. */
    @Test
    public void crabsComeWithChainsAndGoWithMissesAndFallenBubblesScore() {
        playLevel4();
        Object crabs = ReflectionHelpers.getField(screen, "crabManager");
        field(TOP, "......rrrr", ".......ggg");
        int before = points();
        land(red(), 1, 10, 1, 9);
        assertEquals(1, (int) ReflectionHelpers.getField(crabs, "totalActiveCrabs"));
        assertTrue(until(() -> points() > before + 5 * 30));
        land(red(), 1, 14, 0, 14);
        assertEquals(0, (int) ReflectionHelpers.getField(crabs, "totalActiveCrabs"));
    }

    /**
     * Five shots left bring the buy button; out of shots, the offer sells five more for 1500
     * coins; the next time, with too few coins, it opens the coin shop, and cancelling it loses
     * the level.
     */
    @Test
    public void outOfShotsFiveMoreAreBoughtOrTheLevelIsLost() {
        playLevel4();
        IDbAdapter db = game.getDbAdapter();
        field("ccccccccccccccccc");
        ShotCassete cassete = ReflectionHelpers.getField(screen, "shotCassete");
        cassete.addBubbles(6 - cassete.getShotsRemaining());
        shoot();
        assertNotNull(ReflectionHelpers.getField(screen, "buyBubblesButton"));
        for (int shot = 0; shot < 5; shot++) {
            shoot();
        }
        frames(5);
        db.updateMoney(1600 - db.getMoney());
        BuyBubblesButton buy = ReflectionHelpers.getField(screen, "buyBubblesButton");
        touch(bpq, (int) buy.getCenterX(), 480 - (int) buy.getCenterY());
        assertEquals(100, db.getMoney());
        assertEquals(5, cassete.getShotsRemaining());
        assertFalse(gameOver());

        for (int shot = 0; shot < 5; shot++) {
            shoot();
        }
        frames(5);
        // 100 coins are too few for the next five at 2000: the coin shop opens, and on its close
        // the offer goes on
        touch(bpq, (int) buy.getCenterX(), 480 - (int) buy.getCenterY());
        assertTrue(until(() -> ((List<?>) ReflectionHelpers.getField(Gdx.input.getInputProcessor(), "processors"))
                .get(0) instanceof BuyingCoinsPopup, 5));
        key(bpq, KeyEvent.KEYCODE_BACK);
        assertEquals(0, cassete.getShotsRemaining());
        assertFalse(gameOver());
        Object offer = ReflectionHelpers.getField(ReflectionHelpers.getField(screen, "animator"), "buyBubblesAnimation");
        Sprite noBubblesLeft = ReflectionHelpers.getField(offer, "noBubblesLeftSprite");
        touch(bpq, (int) (noBubblesLeft.getX() + noBubblesLeft.getWidth() / 2),
                480 - (int) (noBubblesLeft.getY() + noBubblesLeft.getHeight() / 2));
        assertEquals(101, (int) ReflectionHelpers.getField(screen, "gameOverCode"));
        assertTrue(until(() -> game.getCurScreen() instanceof LevelFailPostloaderScreen));
    }

    /** A tap aiming straight up, once the last ball has landed and the field stands still. */
    private void shoot() {
        FlyingBall ball = ReflectionHelpers.getField(screen, "flyingBall");
        until(() -> !ball.isMoving() && !screen.getMatrix().isMoving());
        touch(bpq, 400, 150);
        until(() -> !ball.isMoving());
    }

    /**
     * The settings tab opens the side panel: its settings button opens the settings over the
     * level, where a change of shot mode reaches the level's buttons, and its exit button asks
     * whether to leave.
     */
    @Test
    public void theSettingsTabOpensSettingsOverTheLevelAndAsksBeforeLeaving() {
        playLevel4();
        Object panel = ReflectionHelpers.getField(ReflectionHelpers.getField(screen, "panelsController"), "settingsPanel");
        tapWorld(ReflectionHelpers.getField(ReflectionHelpers.getField(panel, "iconButton"), "center"));
        frames(2);
        tapWorld(ReflectionHelpers.getField(ReflectionHelpers.getField(panel, "settingsButton"), "buttonCenter"));
        assertTrue(until(() -> ReflectionHelpers.getField(screen, "settingsView") != null, 5));
        Object view = ReflectionHelpers.getField(screen, "settingsView");
        touchActor(bpq, ((ImageButton[]) ReflectionHelpers.getField(view, "tabButton"))[1]);
        touchActor(bpq, ReflectionHelpers.getField(view, "aimAndShoot"));
        assertTrue((boolean) ReflectionHelpers.getField(ReflectionHelpers.getField(screen, "buttonsController"), "aimAndShoot"));
        key(bpq, KeyEvent.KEYCODE_BACK);
        assertSame(screen, game.getCurScreen());
        assertNull(ReflectionHelpers.getField(screen, "exitLevelConfirmDialog"));

        tapWorld(ReflectionHelpers.getField(ReflectionHelpers.getField(panel, "exitButton"), "buttonCenter"));
        assertNotNull(ReflectionHelpers.getField(screen, "exitLevelConfirmDialog"));
    }

    private void tapWorld(Vector2 point) {
        touch(bpq, (int) WorldConverter.convertToScene(point.x), 480 - (int) WorldConverter.convertToScene(point.y));
    }

    /**
     * An Amulet of Skull and a Superball scroll held, taken from the amulets tab, load an
     * antiskull ball and a multicolour ball.
     */
    @Test
    public void theSkullAmuletAndTheSuperballScrollLoadTheirBalls() {
        playLevel4Holding(() -> game.getDbAdapter().purchaseScroll(
                InventoryUtils.ScrollTypes.Superball.getScrollOrderNum(), 0, 3),
                InventoryUtils.amuletTypes.Amulet_of_Skull);
        useAmulet(0);
        ShotCassete cassete = ReflectionHelpers.getField(screen, "shotCassete");
        assertTrue(cassete.getCurrentBubble() instanceof AntiskullBubble);
        assertTrue((boolean) ReflectionHelpers.getField(screen, "amuletActivatedDuringLevel"));
        assertFalse((boolean) ReflectionHelpers.getField(screen, "amuletsPanelOpen"));
        useAmulet(1);
        assertTrue(cassete.getCurrentBubble() instanceof MulticolorBubble);
    }

    /**
     * Observation shows the whole field, with input off until the field is back; Wind clears the
     * mist.
     */
    @Test
    public void theObservationAndWindAmuletsShowTheFieldAndClearTheMist() {
        playLevel4Holding(InventoryUtils.amuletTypes.Amulet_of_Observation, InventoryUtils.amuletTypes.Amulet_of_Wind);
        BubblesMatrix matrix = field(TOP, "M", "g");
        land(red(), 1, 14, 0, 14);
        assertTrue(((MistBubble) matrix.getBubbleAtPosition(2, 0)).isInfected());
        useAmulet(0);
        assertNull(Gdx.input.getInputProcessor());
        assertTrue(until(() -> Gdx.input.getInputProcessor() != null));
        useAmulet(1);
        assertFalse(matrix.getBubbleAtPosition(2, 0) instanceof MistBubble);
    }

    /** On a field as tall as the screen shows, Observation has nothing to scroll and gives the input back. */
    @Test
    public void observationOnAFieldThatFitsTheScreenGivesTheInputBack() {
        playLevel4Holding(InventoryUtils.amuletTypes.Amulet_of_Observation);
        field(TOP, TOP, TOP, TOP, TOP, TOP, TOP, TOP, TOP);
        useAmulet(0);
        assertTrue(until(() -> Gdx.input.getInputProcessor() != null));
    }

    /**
     * Foresight and Accuracy switch the preview and the sight; Assistance brings two crabs that
     * stay, and with Tenacity a miss takes one crab, not two.
     */
    @Test
    public void theSwitchingAmuletsAndTheCrabAmulets() {
        playLevel4Holding(InventoryUtils.amuletTypes.Amulet_of_Accuracy, InventoryUtils.amuletTypes.Amulet_of_Foresight,
                InventoryUtils.amuletTypes.Amulet_of_Assistance, InventoryUtils.amuletTypes.Amulet_of_Tenacity);
        Object crabs = ReflectionHelpers.getField(screen, "crabManager");
        assertEquals(2, (int) ReflectionHelpers.getField(crabs, "totalActiveCrabs"));
        field(TOP, "rr.gg");
        land(red(), 1, 2, 1, 1);
        land(generator().createOrdinaryBubbleSpecifiedColor(BubbleColor.GREEN), 1, 2, 1, 3);
        assertEquals(4, (int) ReflectionHelpers.getField(crabs, "totalActiveCrabs"));
        // the new crabs walk in, as they do while the next ball flies
        frames(1);
        land(red(), 1, 14, 0, 14);
        assertEquals(3, (int) ReflectionHelpers.getField(crabs, "totalActiveCrabs"));

        AdvancedSight sight = ReflectionHelpers.getField(screen, "sight");
        boolean accurate = sight.isAccuracyAmulet();
        useAmulet(0);
        assertEquals(!accurate, sight.isAccuracyAmulet());
        ShotCassete cassete = ReflectionHelpers.getField(screen, "shotCassete");
        boolean foreseeing = cassete.isForeseeAmulet();
        useAmulet(1);
        assertEquals(!foreseeing, cassete.isForeseeAmulet());
    }

    private void playLevel4Holding(InventoryUtils.amuletTypes... amulets) {
        playLevel4Holding(() -> { }, amulets);
    }

    /** Level 4 played holding the amulets, after the scrolls that the purchase buys. */
    private void playLevel4Holding(Runnable purchase, InventoryUtils.amuletTypes... amulets) {
        bpq = BPQStartTest.preloaderOf(4);
        game = game(bpq);
        purchase.run();
        SQLiteDatabase db = ReflectionHelpers.getField(game.getDbAdapter(), "db");
        for (InventoryUtils.amuletTypes amulet : amulets) {
            db.execSQL("update Inventory set stat=1 where type=6 and orderNum=?", new Object[]{amulet.getAmuletOrderNum()});
        }
        play();
    }

    /** Opens the amulets tab and takes the amulet of the given row. */
    private void useAmulet(int row) {
        Object panel = ReflectionHelpers.getField(ReflectionHelpers.getField(screen, "panelsController"), "amuletsPanel");
        tapWorld(ReflectionHelpers.getField(ReflectionHelpers.getField(panel, "iconButton"), "center"));
        frames(2);
        Table amulets = ReflectionHelpers.getField(ReflectionHelpers.getField(panel, "layout"), "table");
        // the button takes touches on its back, a cell's square at the foot of its group; the
        // looper runs on only briefly, while what the amulet starts is still going
        int[] xy = DesktopRun.onScreen(amulets.getActors().get(row), 0.5f, 0.4f);
        BPQStartTest.tapBriefly(bpq, xy[0], xy[1]);
    }

    /** From level 7 the Amulet of Accuracy is offered at the start; trying it adds it to the level. */
    @Test
    public void anAmuletOfferedAtTheStartIsTriedForFree() {
        bpq = BPQStartTest.preloaderOf(7);
        game = game(bpq);
        play();
        assertTrue(until(() -> ReflectionHelpers.getField(screen, "availableAmuletsScreen") != null, 5));
        frames(2);
        touchActor(bpq, ReflectionHelpers.getField(ReflectionHelpers.getField(screen, "availableAmuletsScreen"), "tryButton"));
        List<?> amulets = ReflectionHelpers.getField(screen, "amulets");
        assertTrue(amulets.contains(InventoryUtils.amuletTypes.Amulet_of_Accuracy));
        assertTrue(game.getDbAdapter().isInventoryTested(InventoryUtils.amuletTypes.Amulet_of_Accuracy.getAmuletOrderNum()));
    }
}
