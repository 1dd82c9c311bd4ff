/*
 * Receives each one-minute lives alarm and passes it to LivesRestoreUtil to advance the countdown.
 */
package com.jaltatec.bubblejourney.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OnAlarmReceiver extends BroadcastReceiver {
	@Override
    public void onReceive(Context context, Intent intent) {
		LivesRestoreUtil.proceedLivesRestore(context);
    }
}
