// Stand-in for the Flurry analytics SDK (not served by any registry; see README): sends nothing.
package com.flurry.android;

import java.util.Map;

import android.content.Context;

public final class FlurryAgent {
	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onEndSession(Context context) {
	}

	public static void logEvent(String eventId) {
	}

	public static void logEvent(String eventId, Map<String, String> parameters) {
	}
}
