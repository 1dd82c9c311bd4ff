/*
 * Forwards each spin-countdown alarm to SlotFreeSpinRestoreUtil to take the next step.
 */
package com.jaltatec.bubblejourney.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SpinRestoreAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SlotFreeSpinRestoreUtil.proceed(context, intent);
    }
}
