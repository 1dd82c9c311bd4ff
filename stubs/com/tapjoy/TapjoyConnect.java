// Stand-in for the Tapjoy ad SDK (not served by any registry; see README): connects to nothing.
package com.tapjoy;

import android.content.Context;

public class TapjoyConnect {
	private static final TapjoyConnect INSTANCE = new TapjoyConnect();

	public static boolean requestTapjoyConnect(Context context, String appId, String secretKey) {
		return false;
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return INSTANCE;
	}

	public void actionComplete(String actionId) {
	}
}
