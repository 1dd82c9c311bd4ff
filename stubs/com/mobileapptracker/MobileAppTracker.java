// Stand-in for the MobileAppTracker analytics SDK (not served by any registry; see README): sends nothing.
package com.mobileapptracker;

import android.content.Context;

public class MobileAppTracker {
	public MobileAppTracker(Context context, String advertiserId, String key) {
	}

	public int trackInstall() {
		return 0;
	}

	public int trackAction(String event, double revenue) {
		return 0;
	}
}
