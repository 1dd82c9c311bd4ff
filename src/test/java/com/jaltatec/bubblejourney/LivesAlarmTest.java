/*
 * Checks the life, reminder and free-spin timers across the activity lifecycle, using
 * Robolectric's shadow alarm and notification managers. start launches the activity and stores the
 * controller, game and shadows that every test uses. Pausing through the controller makes the game
 * hand its running countdowns to alarms, and resuming takes them back. Firing alarms one at a time
 * plays the part of time passing. Lives start at three here, as the restore test shows.
 */
package com.jaltatec.bubblejourney;

import static com.jaltatec.bubblejourney.BPQStartTest.frames;
import static com.jaltatec.bubblejourney.BPQStartTest.game;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.jaltatec.bubblejourney.utils.GamePlayUtil;
import com.jaltatec.bubblejourney.utils.LivesRestoreUtil;
import com.jaltatec.bubblepiratequest.interfaces.IDbAdapter;
import com.jaltatec.bubblepiratequest.start.BPQGame;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * A lost life restored by the game's timer, and what happens while the player is away: the
 * lives being restored count down on alarms and a notification tells when they are back; a
 * reminder comes after two days; the free spin comes back, its countdown carried across pause
 * and resume; a reboot re-arms all three.
 */
@RunWith(RobolectricTestRunner.class)
public class LivesAlarmTest {
    /**
     * One minute in milliseconds, the unit the restore durations and alarm times are written in.
     */
    private static final long MINUTE = 60 * 1000;
    private ActivityController<BPQ> controller;
    private BPQ bpq;
    private BPQGame game;
    private ShadowAlarmManager alarms;
    private NotificationManager notifications;

    private IDbAdapter start() {
        controller = BPQStartTest.launch(true);
        frames(10);
        bpq = controller.get();
        game = game(bpq);
        // The shadows wrap the activity's own system services, so the alarms and notifications the
        // game sets are visible here.
        alarms = shadowOf((AlarmManager) bpq.getSystemService(Context.ALARM_SERVICE));
        notifications = (NotificationManager) bpq.getSystemService(Context.NOTIFICATION_SERVICE);
        return game.getDbAdapter();
    }

    /** Fires the soonest alarm, as the clock reaching it would. */
    private void fireNextAlarm() {
        // Picks the alarm with the smallest trigger time, so when several are pending only the
        // earliest fires on each call.
        ShadowAlarmManager.ScheduledAlarm next = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms())
            if (next == null || alarm.getTriggerAtMs() < next.getTriggerAtMs())
                next = alarm;
        alarms.fireAlarm(next);
        frames(1);
    }

    private String postedText() {
        // Returns the text only when exactly one notification is posted, otherwise null, so
        // callers can loop until one appears.
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        return posted.size() == 1 ? posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString() : null;
    }

    @Test
    public void aLostLifeComesBackWhenItsTimeIsUp() throws Exception {
        IDbAdapter db = start();
        db.updateLives(-1);
        // A one-second restore. Sleeping 2.5 s of real time and then rendering a frame lets the
        // game's timer find the time is up.
        game.restoreLife(1000);
        Thread.sleep(2500);
        frames(1);
        assertEquals(3, db.getLives());
        assertFalse(game.isLifeRestoreRunning());
    }

    @Test
    public void pausingWhileALifeIsRestoredSetsTheAlarmAndItsReceiverNotifies() {
        start().updateLives(-1);
        // A 30-minute restore still running at pause must be handed to an alarm.
        game.restoreLife(30 * MINUTE);
        controller.pause();

        assertNotNull(alarms.peekNextScheduledAlarm());
        // Fires up to 40 alarms, stopping at the first posted notification. Forty is enough for 30
        // minutes, since the resume test shows each alarm advancing the countdown by one minute.
        for (int tick = 0; tick < 40 && postedText() == null; tick++)
            fireNextAlarm();
        assertEquals(bpq.getString(R.string.lifeNotifText), postedText());
    }

    @Test
    public void resumingCancelsTheAlarmsAndTheGameCountsOnFromTheTimeAway() {
        start().updateLives(-1);
        game.restoreLife(30 * MINUTE);
        controller.pause();
        // Ten fired alarms count as ten minutes away.
        for (int tick = 0; tick < 10; tick++)
            fireNextAlarm();

        controller.resume();
        frames(1);
        assertNull(alarms.peekNextScheduledAlarm());
        assertTrue(game.isLifeRestoreRunning());
        String remaining = game.getRemainingLifeRestoreTime();
        // 30:00 minus ten minutes gives 20:00, and the seconds the test itself takes may bring it
        // just below that. Fixed-width two-digit mm:ss strings compare in the same order as the
        // times, so the range is checked with compareTo.
        assertTrue(remaining, remaining.compareTo("19:50") > 0 && remaining.compareTo("20:00") <= 0);
    }

    @Test
    public void aProcessRestartedWhileAwayStillCancelsTheAlarmsOnResume() {
        start().updateLives(-1);
        game.restoreLife(30 * MINUTE);
        controller.pause();
        // a new process holds none of the pending intents that set the alarms
        ReflectionHelpers.setStaticField(LivesRestoreUtil.class, "pi", null);
        ReflectionHelpers.setStaticField(GamePlayUtil.class, "pi", null);

        controller.resume();
        frames(1);
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void withNotificationsOnTheReminderComesAfterTwoDays() {
        start();
        long now = System.currentTimeMillis();
        controller.pause();
        ShadowAlarmManager.ScheduledAlarm reminder = alarms.peekNextScheduledAlarm();
        // Two days in milliseconds, allowing one minute either way for the time between reading
        // now and the pause.
        assertEquals(now + 2 * 24 * 60 * MINUTE, reminder.getTriggerAtMs(), 60 * 1000);
        // Firing the reminder must post the game-play notification text.
        alarms.fireAlarm(reminder);
        frames(1);
        assertEquals(bpq.getString(R.string.gamePlayNotifText), postedText());
    }

    @Test
    public void missingLivesWithNoCountdownStoredComeBackAtTheirFullTimeAfterAResume() throws Exception {
        IDbAdapter db = start();
        // A life is missing but restoreLife is never called, so no countdown exists at pause.
        db.updateLives(-1);
        controller.pause();
        controller.resume();
        Thread.sleep(1500);
        frames(1);
        assertEquals(2, db.getLives());
        String remaining = game.getRemainingLifeRestoreTime();
        // Resume must start a full 30-minute countdown: after the 1.5 s sleep it reads between
        // 29:50 and 30:00, and lives stay at 2.
        assertTrue(remaining, remaining.compareTo("29:50") > 0 && remaining.compareTo("30:00") <= 0);
    }

    @Test
    public void notificationsTurnedOffInSettingsStayOffAfterAReboot() {
        IDbAdapter db = start();
        // Opens settings from the game menu at (616,173), switches to the third tab and touches
        // that tab's seventh actor. The assertion below shows that this actor turns notifications
        // off.
        BPQStartTest.touch(bpq, 616, 173);
        Object view = ReflectionHelpers.getField(game.getCurScreen(), "view");
        BPQStartTest.touchActor(bpq, ((ImageButton[]) ReflectionHelpers.getField(view, "tabButton"))[2]);
        BPQStartTest.touchActor(bpq, ((Actor[][]) ReflectionHelpers.getField(view, "tabActors"))[2][6]);
        assertFalse(db.getSettingsData().notificationsOn);
        controller.pause();
        // With notifications off, pausing schedules no alarm at all.
        assertNull(alarms.peekNextScheduledAlarm());

        // A boot broadcast must not bring the notification back: firing the earliest alarm posts
        // nothing under id 2.
        bpq.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        frames(1);
        fireNextAlarm();
        assertNull(shadowOf(notifications).getNotification(2));
    }

    @Test
    public void theFreeSpinAlarmGivesTheSpinBackAndARebootRearmsTheAlarms() {
        IDbAdapter db = start();
        db.setFreeSpinForSlot(0);
        // Stores a spin countdown in spin_prefs so the reboot has one to re-arm.
        bpq.getSharedPreferences("spin_prefs", 0).edit().putLong("totalms", 2 * MINUTE).putLong("ms", MINUTE).commit();
        db.updateLives(-1);
        game.restoreLife(30 * MINUTE);
        controller.pause();
        // Alarms set by the pause are dropped, so the count after the boot broadcast shows only
        // what the reboot sets: three, for lives, reminder and spin.
        alarms.getScheduledAlarms().clear();

        bpq.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        frames(1);
        assertEquals(3, alarms.getScheduledAlarms().size());
        assertFalse(db.hasFreeSpinForSlot());

        // Delivering the spin receiver's broadcast directly must give the spin back.
        bpq.sendBroadcast(new Intent(bpq, com.jaltatec.bubblejourney.utils.SpinRestoreAlarmReceiver.class));
        frames(1);
        assertTrue(db.hasFreeSpinForSlot());
    }

    @Test
    public void theFreeSpinsCountdownGoesOnAcrossPauseAndResume() {
        IDbAdapter db = start();
        db.setFreeSpinForSlot(0);
        // Starts the free-spin countdown, which the pause must save to spin_prefs with a total of
        // more than five hours.
        game.restoreSlotFreeSpin(null);
        controller.pause();
        assertTrue(bpq.getSharedPreferences("spin_prefs", 0).getLong("totalms", 0) > 5 * 60 * MINUTE);

        controller.resume();
        frames(1);
        String remaining = game.getSpinFreeRemainingTime();
        // Resume reads the saved countdown back, just under 06:00:00 right after it began.
        // Fixed-width hh:mm:ss strings compare in time order.
        assertTrue(remaining, remaining.compareTo("05:59:50") > 0 && remaining.compareTo("06:00:00") <= 0);
    }
}
