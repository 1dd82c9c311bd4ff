// Stand-in for the Scoreloop SDK (not served by any registry; see README): a request to the service.
package com.scoreloop.client.android.core.controller;

public class RequestController {
	final RequestControllerObserver observer;

	RequestController(RequestControllerObserver observer) {
		this.observer = observer;
	}

	/** The service can't be reached: every request fails. */
	void send() {
		observer.requestControllerDidFail(this, new IllegalStateException("Scoreloop service unreachable"));
	}
}
