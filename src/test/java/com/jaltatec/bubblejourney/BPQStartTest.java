package com.jaltatec.bubblejourney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.jaltatec.bubblepiratequest.screen.GameMenuScreen;
import com.jaltatec.bubblepiratequest.screen.GameScreen;
import com.jaltatec.bubblepiratequest.screen.LevelPreloaderScreen;
import com.jaltatec.bubblepiratequest.screen.MainMenuScreen;
import com.jaltatec.bubblepiratequest.start.BPQGame;
import com.jaltatec.bubblepiratequest.start.DesktopRun;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app as the launcher starts it, at 800x480 landscape, with frames run on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class BPQStartTest {

    /**
     * setup() takes the activity through create, start and resume. Without the assets extra, the
     * game needs the expansion file in place first, as the expansion-zip test arranges.
     */
    public static ActivityController<BPQ> launch(boolean useAssets) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BPQ.class);
        if (useAssets)
            intent.putExtra("com.jaltatec.bubblepiratequest.USE_ASSETS", true);
        return Robolectric.buildActivity(BPQ.class, intent).setup();
    }

    /**
     * Moves the main looper's clock on by whole seconds and runs every message that falls due,
     * posted frames among them.
     */
    public static void frames(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Runs frames until the condition holds, for up to 20 (or the given) seconds of real time:
     * parts of the game (barrels, timers) run on real-time threads beside the looper's clock.
     */
    public static boolean until(java.util.function.BooleanSupplier condition) {
        return until(condition, 20);
    }

    public static boolean until(java.util.function.BooleanSupplier condition, int seconds) {
        // Each pass runs one looper second, then sleeps 100 ms of real time. At the default 20
        // that is up to 200 passes: about 200 looper seconds and 20 real ones.
        for (int i = 0; i < seconds * 10 && !condition.getAsBoolean(); i++) {
            frames(1);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interrupt gives up at once and does not check the condition again.
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /**
     * The app started with the first levels won up to the given one, the start-up popups seen,
     * and that level's preloader opened from the map's zoom-in button.
     */
    public static BPQ preloaderOf(int level) {
        BPQ bpq = launch(true).get();
        frames(10);
        BPQGame game = game(bpq);
        com.jaltatec.bubblepiratequest.interfaces.IDbAdapter db = game.getDbAdapter();
        db.rememberShowedGame1Popup();
        db.rememberShowedMapPopup();
        game.getSessionInfoProvider().setNewsPopupShowed(true);
        // Levels 1 to level - 1 are stored as won, with 100 and 3 stars. For level 1 the loop does
        // nothing.
        for (int won = 1; won < level; won++) {
            db.updateLevelHistory(0, won, 100, 3);
            db.updateLevelsData(0, won, 3);
            db.updateAreasData();
        }
        // The same point opens the map from the game menu in the start test.
        touch(bpq, 616, 70);
        frames(20);
        openLevelFromMap(bpq);
        return bpq;
    }

    /** The last opened level's preloader, from the map's zoom-in button. */
    public static void openLevelFromMap(BPQ bpq) {
        BPQGame game = game(bpq);
        // A second tap in case the first did not open the preloader; it stops as soon as the
        // preloader shows.
        for (int i = 0; i < 2 && !(game.getCurScreen() instanceof LevelPreloaderScreen); i++) {
            touch(bpq, 76, 68);
            frames(5);
        }
    }

    /** Play in the level preloader: the first tap may only close its random tip on scrolls. */
    public static void pressPlay(BPQ bpq) {
        BPQGame game = game(bpq);
        // Up to three taps, each followed by up to 5 seconds of waiting, because the first tap may
        // only close the tip.
        for (int i = 0; i < 3 && !(game.getCurScreen() instanceof GameScreen); i++) {
            touch(bpq, 373, 355);
            until(() -> game.getCurScreen() instanceof GameScreen, 5);
        }
    }

    public static BPQGame game(BPQ bpq) {
        // Read by field name, so renaming the activity's field breaks every test that uses this.
        return ReflectionHelpers.getField(bpq, "bpqGame");
    }

    /** A finger down at the first point, moved through the others and lifted at the last. */
    public static void touch(BPQ bpq, int... xy) {
        // Events go to the content view's first child, the view the game draws into and reads
        // touches from.
        View view = ((ViewGroup) bpq.findViewById(android.R.id.content)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        frames(1);
        // Points come as x, y pairs, so xy needs an even length of at least two. With a single
        // pair there is only a down and an up at that point.
        for (int i = 2; i < xy.length; i += 2) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50 * i, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
            frames(1);
        }
        int n = xy.length;
        // Event times grow by 50 ms per array index. For three points (n = 6), the moves come at
        // 100 and 200 ms and the up at 300 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50 * n, MotionEvent.ACTION_UP, xy[n - 2], xy[n - 1], 0));
        frames(3);
    }

    /** A finger down and up at the point, with the looper run on for only 50 ms after. */
    public static void tapBriefly(BPQ bpq, int x, int y) {
        View view = ((ViewGroup) bpq.findViewById(android.R.id.content)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Only 50 ms, so whatever the tap starts is still running when the caller looks at it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Touches an actor's centre, where the screen shows it. */
    public static void touchActor(BPQ bpq, Actor actor) {
        // onScreen gives the x, y of the actor's centre in the same top-left coordinates that
        // touch takes.
        touch(bpq, DesktopRun.onScreen(actor, 0.5f, 0.5f));
    }

    public static void key(BPQ bpq, int keyCode) {
        View view = ((ViewGroup) bpq.findViewById(android.R.id.content)).getChildAt(0);
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        frames(3);
    }

    @Test
    public void startsFromAssetsAndOpensTheMapFromStart() {
        BPQ bpq = launch(true).get();
        frames(10);
        BPQGame game = game(bpq);
        assertTrue(game.getCurScreen() instanceof GameMenuScreen);
        // A fresh install starts with 1000 coins.
        assertEquals(1000, game.getDbAdapter().getMoney());
        assertTrue(bpq.getSharedPreferences(BPQ.INSTALL_PREFRENCES, Context.MODE_PRIVATE)
                .getBoolean(BPQ.IS_INSTALLED_KEY, false));

        touch(bpq, 616, 70);
        assertTrue(game.getCurScreen() instanceof MainMenuScreen);
    }

    @Test
    public void startsFromTheExpansionZip() throws Exception {
        // The obb directory exists only with external storage mounted and an external dir added.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("external");
        File obbDir = RuntimeEnvironment.getApplication().getObbDir();
        obbDir.mkdirs();
        // The file name follows the main.<version>.<package>.obb pattern. It is copied from one
        // level above the working directory.
        Files.copy(new File("../main.1.com.jaltatec.bubblejourney.obb").toPath(),
                new File(obbDir, "main.1.com.jaltatec.bubblejourney.obb").toPath());
        BPQ bpq = launch(false).get();
        frames(10);
        assertTrue(game(bpq).getCurScreen() instanceof GameMenuScreen);
    }
}
