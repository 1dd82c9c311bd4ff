// Stand-in for the Scoreloop leaderboard and sign-in SDK (not served by any registry; see README): no service is reached.
package com.scoreloop.client.android.core.model;

import android.content.Context;

public class Client {
	public static void init(Context context, String secret, Object observer) {
	}
}
