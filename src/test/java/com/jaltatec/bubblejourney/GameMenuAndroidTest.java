/*
 * Launches the app with its assets, runs ten seconds of frames to reach the game menu, then taps
 * fixed points of the 800x480 screen. The tests check the activity's finishing state, the intents
 * Robolectric records as started, the stored answer to the service's terms, and the current
 * screen. The language test keeps its ActivityController so it can push configuration changes to
 * the same running activity.
 */
package com.jaltatec.bubblejourney;

import static com.jaltatec.bubblejourney.BPQStartTest.frames;
import static com.jaltatec.bubblejourney.BPQStartTest.game;
import static com.jaltatec.bubblejourney.BPQStartTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

import com.jaltatec.bubblepiratequest.screen.GameMenuScreen;
import com.jaltatec.bubblepiratequest.screen.MainMenuScreen;
import com.jaltatec.bubblepiratequest.screen.Screen;
import com.jaltatec.bubblepiratequest.utils.GameUtils;

import java.lang.reflect.Field;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The game menu on Android: BACK opens the exit dialog, Continue closes it and Exit leaves the
 * app; the game-center button meets a service that can't be reached; the settings' invitation
 * and rating open their apps; on a French device the menu loads and opens the map; each change
 * of the device's language reaches the running game and shows the restart tooltip.
 */
@RunWith(RobolectricTestRunner.class)
public class GameMenuAndroidTest {

    @Test
    public void backOpensTheExitDialogWhereContinueStaysAndExitLeaves() {
        BPQ bpq = BPQStartTest.launch(true).get();
        frames(10);
        BPQStartTest.key(bpq, KeyEvent.KEYCODE_BACK);
        // Continue in the exit dialog: the activity stays and the menu is still current.
        touch(bpq, 510, 320);
        assertFalse(bpq.isFinishing());
        assertTrue(game(bpq).getCurScreen() instanceof GameMenuScreen);

        BPQStartTest.key(bpq, KeyEvent.KEYCODE_BACK);
        // Exit: the activity is finishing.
        touch(bpq, 290, 320);
        assertTrue(bpq.isFinishing());
    }

    @Test
    public void theGameCenterButtonAsksTheUnreachableServiceAndTheTermsStayUnanswered() {
        BPQ bpq = BPQStartTest.launch(true).get();
        frames(10);
        touch(bpq, 616, 272);
        // Status 0 means the terms were never answered, and the tap leaves the menu current.
        assertEquals(0, game(bpq).getDbAdapter().getScoreloopTosStatus());
        assertTrue(game(bpq).getCurScreen() instanceof GameMenuScreen);
    }

    @Test
    public void settingsInviteBySmsAndRateThroughTheirApps() {
        BPQ bpq = BPQStartTest.launch(true).get();
        frames(10);
        // Opens the settings and their page before the invitation is tapped.
        touch(bpq, 616, 173);
        touch(bpq, 580, 100);
        touch(bpq, 296, 208);
        // Robolectric records started activities instead of opening them; each read takes the next
        // one recorded.
        Intent sms = shadowOf(bpq).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms", sms.getData().getScheme());

        touch(bpq, 400, 331);
        Intent rate = shadowOf(bpq).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rating may open a web page or the store app.
        assertTrue(rate.getData().getScheme().startsWith("http") || rate.getData().getScheme().equals("market"));
    }

    @Test
    @Config(qualifiers = "+fr")
    public void onAFrenchDeviceTheMenuLoadsAndStartOpensTheMap() {
        BPQ bpq = BPQStartTest.launch(true).get();
        frames(10);
        assertEquals(GameUtils.localeType.French, GameUtils.getCurLocale());
        assertTrue(game(bpq).getCurScreen() instanceof GameMenuScreen);
        touch(bpq, 616, 70);
        assertTrue(game(bpq).getCurScreen() instanceof MainMenuScreen);
    }

    @Test
    public void eachNewDeviceLanguageShowsTheRestartTooltipOnTheRunningGame() throws Exception {
        // The screen's batch is private; after each change it must still be set.
        Field batch = Screen.class.getDeclaredField("batch");
        batch.setAccessible(true);
        ActivityController<BPQ> controller = BPQStartTest.launch(true);
        frames(10);
        BPQ bpq = controller.get();
        Screen menu = game(bpq).getCurScreen();
        for (Locale locale : new Locale[] { Locale.FRENCH, Locale.GERMAN }) {
            Configuration configuration = new Configuration(bpq.getResources().getConfiguration());
            configuration.setLocale(locale);
            // The change goes to the running activity; assertSame checks that controller.get still
            // returns the same activity afterwards.
            controller.configurationChange(configuration);
            frames(1);
            assertSame(bpq, controller.get());
            assertNotNull(menu.getLocaleTooltip());
            assertNotNull(batch.get(menu));
            // A tap dismisses the tooltip, so the next language must bring it up anew.
            touch(bpq, 200, 240);
            assertNull(menu.getLocaleTooltip());
        }
    }
}
