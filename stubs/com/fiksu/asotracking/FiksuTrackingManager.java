// Stand-in for the Fiksu tracking SDK (not served by any registry; see README): sends nothing.
package com.fiksu.asotracking;

import android.app.Application;
import android.content.Context;

public class FiksuTrackingManager {
	public static void initialize(Application application) {
	}

	public static void uploadRegistrationEvent(Context context, String username) {
	}

	public static void uploadPurchaseEvent(Context context, String username, double price, String currency) {
	}
}
