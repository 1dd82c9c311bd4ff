/*
 * Restarts the three alarm chains from stored state: lives and free spins resume only if time
 * remains, while the game-play alarm is always set.
 */
package com.jaltatec.bubblejourney.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OnBootReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
      LivesRestoreUtil.proceedLivesRestore(context);
      GamePlayUtil.checkGamePlayNotificationWasShown(context);
      SlotFreeSpinRestoreUtil.proceed(context, intent);
  }
}
