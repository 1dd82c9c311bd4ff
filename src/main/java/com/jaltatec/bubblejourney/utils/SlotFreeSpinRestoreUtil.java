/*
 * Counts down to a free slot spin in alarm steps of at most one minute, keeping the remaining time
 * and the length of the last step in "spin_prefs". prepare starts the chain. Each
 * SpinRestoreAlarmReceiver broadcast calls proceed, which subtracts the last step and sets the
 * next alarm. When nothing remains, both values are reset to zero and the spin is granted through
 * the database. finish cancels the alarm and returns the time that was left.
 */
package com.jaltatec.bubblejourney.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.jaltatec.bubblepiratequest.db.DBAdapter;
import com.jaltatec.bubblepiratequest.interfaces.IDbAdapter;

public class SlotFreeSpinRestoreUtil {
    private static final long ALARM_INTERVAL = 60 * 1000;
    /**
     * Zero marks that no countdown is running; proceed does nothing while either stored value is
     * zero.
     */
    private static final long DEF_TIME = 0;
    public static final String PREFS_NAME = "spin_prefs";
    public static final String RESTORE_REMAINING_MS = "totalms";
    public static final String LAST_INTERVAL_MS = "ms";
    public static final String SPIN_RESTORED = "restore";
    private static PendingIntent pi;
    private static Intent intent;

    public static void prepare(Context context, long totalMillisToRestore) {
        // The first step is always a full minute, even when the total is shorter.
        storeTimeToPrefs(context, totalMillisToRestore, ALARM_INTERVAL);
        setupAlarm(context, ALARM_INTERVAL);
    }

    public static void proceed(Context context, Intent intent) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, 0);
        long totalRemainingSeconds = preferences.getLong(RESTORE_REMAINING_MS, DEF_TIME);
        long lastAlarmInterval = preferences.getLong(LAST_INTERVAL_MS, DEF_TIME);
        if (totalRemainingSeconds != DEF_TIME && lastAlarmInterval != DEF_TIME) {
            calculateRemainingTimeAndHandleResult(context, totalRemainingSeconds, lastAlarmInterval);
        }
    }

    private static void storeTimeToPrefs(Context context, long totalTimeRemaining, long lastAlarmInterval) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(RESTORE_REMAINING_MS, totalTimeRemaining);
        editor.putLong(LAST_INTERVAL_MS, lastAlarmInterval);
        editor.commit();
    }

    public static void calculateRemainingTimeAndHandleResult(Context context, long totalRemainingSeconds, long lastAlarmInterval) {
        System.out.println("ZZZ Calculate rem time - " + totalRemainingSeconds +", "+lastAlarmInterval);
        // Treats the whole last step as elapsed. For a total of 150,000 ms, the remainder goes to
        // 90,000 and then 30,000, with delays of 60,000 and 30,000 ms; the third alarm reaches 0
        // and grants the spin.
        long newRemainingSeconds = totalRemainingSeconds - lastAlarmInterval;
        System.out.println("ZZZ totalSecondsToRestore = " + newRemainingSeconds+", last = "+lastAlarmInterval);
        if (newRemainingSeconds > 0) {
            long alarmInterval = ALARM_INTERVAL;
            if(newRemainingSeconds > alarmInterval)
                alarmInterval = ALARM_INTERVAL;
            else
                alarmInterval = newRemainingSeconds;
            storeTimeToPrefs(context, newRemainingSeconds, alarmInterval);
            setupAlarm(context, alarmInterval);
        } else {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(LAST_INTERVAL_MS, DEF_TIME);
            editor.putLong(RESTORE_REMAINING_MS, DEF_TIME);
            editor.commit();
            IDbAdapter db = new DBAdapter(context);
            // Grants the spin by writing 1, then closes this adapter at once.
            db.setFreeSpinForSlot(1);
            db.closeDb();
            System.out.println("free spin restored");
            AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            am.cancel(pi);
            pi = null;
            intent = null;
        }
    }

    /**
     * Returns the stored remaining time, which is 0 when idle, and cancels the pending alarm. The
     * prefs are left as they are, so a later proceed call still sees them.
     */
    public static long finish(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
        long result = prefs.getLong(RESTORE_REMAINING_MS, DEF_TIME);
        AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent toCancel = pi != null ? pi
                : PendingIntent.getBroadcast(context, 0, new Intent(context, SpinRestoreAlarmReceiver.class), 0);
        am.cancel(toCancel);
        System.out.println("ZZZ on finish returned - "+result);
        return result;
    }

    private static void setupAlarm(Context context, long millisToFireAlarm) {
        AlarmManager aManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        intent = new Intent(context, SpinRestoreAlarmReceiver.class);
        // Request code 0 and flags 0 give the same pending broadcast each time, so a new step
        // replaces any pending alarm.
        pi = PendingIntent.getBroadcast(context, 0, intent, 0);
        aManager.set(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + millisToFireAlarm, pi);
    }
}
