// Stand-in for the Chartboost ad SDK (not served by any registry; see README): shows no ad.
package com.chartboost.sdk;

import android.app.Activity;

public class Chartboost {
	private static final Chartboost INSTANCE = new Chartboost();

	public static Chartboost sharedChartboost() {
		return INSTANCE;
	}

	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
	}

	public void startSession() {
	}

	public void onStart(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	/** No interstitial is ever on screen, so the back press is not taken. */
	public boolean onBackPressed() {
		return false;
	}

	/**
	 * Shows nothing, unlike the SDK.
	 */
	public void showInterstitial(String location) {
	}
}
