/*
 * Posts the two-day reminder and then schedules the next one, so reminders repeat while
 * notifications stay enabled.
 */
package com.jaltatec.bubblejourney.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OnGamePlayAlarmReceiver extends BroadcastReceiver
{
	@Override
    public void onReceive(Context context, Intent intent)
    {
		GamePlayUtil.sendGamePlayNotification(context);
		GamePlayUtil.reCreateAlarm(context);
    }
}
