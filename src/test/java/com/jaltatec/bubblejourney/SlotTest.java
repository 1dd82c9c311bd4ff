/*
 * Drives the map's slot island in a Robolectric-launched activity by touching screen points, then
 * checks the results in the database adapter and in private fields read by reflection. Every test
 * calls openSlot first, because it fills the fields that all helpers use and leaves the machine
 * open as input processor 1. spin, betRatio and touchBetButton read the machine through input(1),
 * so they only work while it is open. key closes it with BACK, and touchArea reopens it or touches
 * another island. Touch y values are 480 minus the drawn y, turning the bottom-up drawing origin
 * into the top-down touch origin.
 */
package com.jaltatec.bubblejourney;

import static com.jaltatec.bubblejourney.BPQStartTest.frames;
import static com.jaltatec.bubblejourney.BPQStartTest.game;
import static com.jaltatec.bubblejourney.BPQStartTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.jaltatec.bubblejourney.slot.PrizeType;
import com.jaltatec.bubblejourney.slot.SlotConfig;
import com.jaltatec.bubblejourney.slot.SlotGame;
import com.jaltatec.bubblejourney.slot.SlotMachine;
import com.jaltatec.bubblepiratequest.camera.MapCamera;
import com.jaltatec.bubblepiratequest.interfaces.IDbAdapter;
import com.jaltatec.bubblepiratequest.map.MapItem;
import com.jaltatec.bubblepiratequest.popup.BonusLevelPopup;
import com.jaltatec.bubblepiratequest.popup.BuyingCoinsPopup;
import com.jaltatec.bubblepiratequest.screen.LevelPreloaderScreen;
import com.jaltatec.bubblepiratequest.screen.MainMenuScreen;
import com.jaltatec.bubblepiratequest.start.BPQGame;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The slot island's machine: a spin takes the free spin, then the bet, pays what its lines win
 * and adds slot progress; slot level 6 opens the first bonus island; with too few coins and no
 * free spin the coins are offered instead; the bet stays between one and five steps; the payout
 * table scrolls; a locked line says when it opens. An open bonus island starts its levels and
 * reopens when the map comes back; a locked one says when it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SlotTest {
    /**
     * Set by openSlot and read by the helpers below, so none of them may run before it.
     */
    private ActivityController<BPQ> controller;
    private BPQ bpq;
    private BPQGame game;
    private IDbAdapter db;

    private void openSlot() {
        controller = BPQStartTest.launch(true);
        bpq = controller.get();
        frames(10);
        game = game(bpq);
        db = game.getDbAdapter();
        // Both popups are marked as seen before the first touch, so that touch reaches the screen
        // beneath them.
        db.rememberShowedGame1Popup();
        game.getSessionInfoProvider().setNewsPopupShowed(true);
        touch(bpq, 616, 70);
        frames(5);
        // 2304, 1024 is the slot island's centre in map coordinates; the tests pass the same point
        // to reopen the machine.
        touchArea(2304, 1024);
    }

    /**
     * With a multiplexer, returns its processor at index: 1 is the machine while it is open, 0
     * whatever opened over it, such as the coin shop. Otherwise it returns the single processor,
     * whatever the index.
     */
    private Object input(int index) {
        Object input = Gdx.input.getInputProcessor();
        List<?> processors = ReflectionHelpers.getField(input, "processors");
        return input instanceof InputMultiplexer ? processors.get(index) : input;
    }

    /** Spins and waits for the reels to stop; the coins the lines in play won at the bet. */
    private int spin() {
        // The cast comes first, so a spin tried while the machine is closed fails here.
        SlotMachine machine = (SlotMachine) input(1);
        touch(bpq, 550, 319);
        // Fifteen frames let the reels stop before the combination is read from the machine.
        frames(15);
        SlotGame slotGame = ReflectionHelpers.getField(machine, "slotGame");
        int[][] combination = ReflectionHelpers.getField(machine, "slotCombination");
        Object bet = ReflectionHelpers.getField(machine, "betController");
        // Only coin prizes are summed, each times the bet ratio; a line paying 20 coins at ratio 3
        // adds 60. Other prize types add nothing to the result.
        int ratio = ReflectionHelpers.callInstanceMethod(bet, "getBetRatio");
        int won = 0;
        for (SlotConfig.Prizes prize : slotGame.getLinesAndPrizes(combination).values())
            if (prize.getType() == PrizeType.COINS)
                won += prize.getCount() * ratio;
        return won;
    }

    @Test
    public void aSpinTakesTheFreeSpinThenTheBetPaysTheLinesAndAddsProgress() {
        openSlot();
        assertTrue(input(1) instanceof SlotMachine);
        assertTrue(db.hasFreeSpinForSlot());
        int money = db.getMoney();

        // The first spin uses the free spin, so money grows by exactly what the lines won and no
        // bet is taken.
        int won = spin();
        assertFalse(db.hasFreeSpinForSlot());
        String remaining = game.getSpinFreeRemainingTime();
        // The free-spin timer restarts at six hours; comparing the fixed-width HH:MM:SS strings as
        // text allows up to ten seconds to have passed.
        assertTrue(remaining, remaining.compareTo("05:59:50") > 0 && remaining.compareTo("06:00:00") <= 0);
        assertEquals(money + won, db.getMoney());
        assertEquals(100, db.getSlotProgress()[1]);

        money = db.getMoney();
        won = spin();
        // With the free spin gone, the base bet of 100 is taken: money - 100 + won.
        assertEquals(money - 100 + won, db.getMoney());
        assertEquals(200, db.getSlotProgress()[1]);
    }

    @Test
    public void slotLevelSixOpensTheFirstBonusIsland() {
        openSlot();
        // Slot level 5 with progress 14900: one spin's 100 reaches 15000 and raises the level to
        // 6.
        db.updateSlotProgress(5, 15000 - 100);
        // The machine is closed and reopened after the progress is written, and only then spun.
        key();
        touchArea(2304, 1024);
        spin();
        assertEquals(6, db.getSlotProgress()[0]);
        assertEquals(1, db.getAreasData().get(16).getStat());
    }

    @Test
    public void withTooFewCoinsAndNoFreeSpinTheCoinsAreOffered() {
        openSlot();
        // With no free spin and 950 coins taken, the 50 left are below the bet of 100, so the spin
        // takes nothing and the coin shop opens over the machine.
        db.setFreeSpinForSlot(0);
        db.updateMoney(-950);
        key();
        touchArea(2304, 1024);
        touch(bpq, 550, 319);
        frames(5);
        assertEquals(50, db.getMoney());
        assertTrue(input(0) instanceof BuyingCoinsPopup);
    }

    /** Paused and resumed with the machine open, the reels draw into the buffer it shows. */
    @Test
    public void afterAPauseTheReelsDrawIntoTheBufferTheMachineShows() {
        openSlot();
        // After a pause and resume, the machine, its rolls controller and the left roll must hold
        // the very same buffer object.
        controller.pause().resume();
        frames(1);
        Object buffer = ReflectionHelpers.getField(input(1), "buffer");
        Object rolls = ReflectionHelpers.getField(input(1), "rollsController");
        assertSame(buffer, ReflectionHelpers.getField(rolls, "buffer"));
        assertSame(buffer, ReflectionHelpers.getField(ReflectionHelpers.getField(rolls, "leftRoll"), "buffer"));
    }

    /** Closes the machine with BACK, back to the map. */
    private void key() {
        BPQStartTest.key(bpq, android.view.KeyEvent.KEYCODE_BACK);
        frames(3);
    }

    /** Touches an island on the map, with the map moved to show it, at its point nearest the view's centre. */
    private void touchArea(int cx, int cy) {
        MapCamera camera = ReflectionHelpers.getField(game.getCurScreen(), "mapCamera");
        // Island coordinates are offset by 880, 1296 into camera space before the camera is moved
        // there.
        camera.move(cx - 880, cy - 1296);
        frames(1);
        // The touch is clamped to a 360-wide square around the island, at its point nearest the
        // camera; for an island at x 1424 with the camera at 1700, x becomes 1604.
        float x = Math.max(cx - 880 - 180, Math.min(cx - 880 + 180, camera.getPosition().x));
        float y = Math.max(cy - 1296 - 180, Math.min(cy - 1296 + 180, camera.getPosition().y));
        Vector3 p = camera.project((int) x, (int) y).cpy();
        // The projected point is flipped to touch coordinates, and ten frames let the touched
        // island's screen open.
        touch(bpq, (int) p.x, 480 - (int) p.y);
        frames(10);
    }

    @Test
    public void anOpenBonusIslandStartsItsLevelsAndALockedOneSaysWhenItOpens() {
        openSlot();
        key();
        key();
        // The bonus area is unlocked after both BACKs and before the map is entered again by the
        // same touch openSlot uses.
        db.unlockBonusArea(17);
        touch(bpq, 616, 70);
        frames(5);
        touchArea(512, 512);
        BonusLevelPopup popup = ReflectionHelpers.getField(game.getCurScreen(), "bonusIslandPopup");
        MapItem mark = ReflectionHelpers.getField(popup, "openedLevelMark");
        Sprite sprite = ReflectionHelpers.getField(mark, "itemSprite");
        // Touches the centre of the island popup's open-level mark, which opens that level's
        // preloader.
        touch(bpq, (int) (sprite.getX() + sprite.getWidth() / 2), 480 - (int) (sprite.getY() + sprite.getHeight() / 2));
        frames(3);
        assertTrue(game.getCurScreen() instanceof LevelPreloaderScreen);

        // BACK from the preloader returns to the map with bonus map 17 remembered and its island
        // popup shown again.
        BPQStartTest.key(bpq, android.view.KeyEvent.KEYCODE_BACK);
        frames(10);
        assertEquals(17, db.getBonusLevelMapOpened());
        assertNotNull(ReflectionHelpers.getField(game.getCurScreen(), "bonusIslandPopup"));
        BPQStartTest.key(bpq, android.view.KeyEvent.KEYCODE_BACK);
        frames(3);
        // The island at 1280, 384 is still locked, so touching it only shows a tooltip on the main
        // menu.
        touchArea(1280, 384);
        assertTrue(game.getCurScreen() instanceof MainMenuScreen);
        assertNotNull(ReflectionHelpers.getField(game.getCurScreen(), "tooltip"));
    }

    /** Touches a bet button of the machine where it is drawn. */
    private void touchBetButton(String which) {
        Object bet = ReflectionHelpers.getField(input(1), "betController");
        Sprite up = ReflectionHelpers.getField(ReflectionHelpers.getField(bet, which), "upSprite");
        touch(bpq, (int) (up.getX() + up.getWidth() / 2), 480 - (int) (up.getY() + up.getHeight() / 2));
    }

    private int betRatio() {
        return ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(input(1), "betController"), "getBetRatio");
    }

    @Test
    public void theBetStaysBetweenOneAndFiveStepsAndAPaidSpinTakesIt() {
        openSlot();
        // This first spin uses up the free spin, so the later spin at ratio 5 is paid.
        spin();
        // Six raises against a ceiling of five: the sixth leaves the ratio at 5.
        for (int i = 0; i < 6; i++)
            touchBetButton("raiseButton");
        assertEquals(5, betRatio());
        int money = db.getMoney();
        int won = spin();
        // At ratio 5 the paid spin costs 5 × 100 = 500.
        assertEquals(money - 500 + won, db.getMoney());
        for (int i = 0; i < 6; i++)
            touchBetButton("tearDownButton");
        assertEquals(1, betRatio());
    }

    @Test
    public void thePayoutTableScrollsByItsArrows() {
        openSlot();
        Object panel = ReflectionHelpers.getField(input(1), "payoutPanel");
        Object table = ReflectionHelpers.getField(panel, "payoutTable");
        Sprite down = ReflectionHelpers.getField(ReflectionHelpers.getField(panel, "downButton"), "upState");
        // Touches the centre of the down arrow's upState sprite; the table's scrollY starts at
        // zero and must grow.
        touch(bpq, (int) (down.getX() + down.getWidth() / 2), 480 - (int) (down.getY() + down.getHeight() / 2));
        assertTrue((int) ReflectionHelpers.getField(table, "scrollY") > 0);
    }

    @Test
    public void aLockedLineSaysWhenItOpens() {
        openSlot();
        Object lines = ReflectionHelpers.getField(input(1), "levelController");
        Object[] buttons = ReflectionHelpers.getField(lines, "buttons");
        // The second line button is locked at the start, so touching its centre shows the lines'
        // tooltip.
        Vector2 second = ReflectionHelpers.callInstanceMethod(buttons[1], "getCenter");
        touch(bpq, (int) second.x, 480 - (int) second.y);
        assertNotNull(ReflectionHelpers.getField(lines, "tooltip"));
    }
}
