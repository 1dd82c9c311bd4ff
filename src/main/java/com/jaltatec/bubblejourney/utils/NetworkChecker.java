/*
 * Reports the device as online whenever the connectivity service returns any active network info,
 * without checking that network's connection state.
 */
package com.jaltatec.bubblejourney.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {
	public static boolean isOnline(Context context) {
		boolean isOnline = false;
		ConnectivityManager cManager = (ConnectivityManager)
				context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo nInfo = cManager.getActiveNetworkInfo();
		if(nInfo != null) isOnline = true;
		return isOnline;
	}
}
