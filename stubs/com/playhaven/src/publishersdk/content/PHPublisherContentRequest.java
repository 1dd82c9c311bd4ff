// Stand-in for the PlayHaven ad SDK (not served by any registry; see README): requests no content.
package com.playhaven.src.publishersdk.content;

import android.app.Activity;

public class PHPublisherContentRequest {
	public PHPublisherContentRequest(Activity activity, String placement) {
	}

	public void send() {
	}
}
