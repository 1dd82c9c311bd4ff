// Stand-in for the Scoreloop SDK (not served by any registry; see README): loads and stores the user; the service can't be reached.
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.User;

public class UserController extends RequestController {
	private final User user = new User();

	public UserController(RequestControllerObserver observer) {
		super(observer);
	}

	public User getUser() {
		return user;
	}

	public void loadUser() {
		send();
	}

	public void loadUserContext() {
		send();
	}

	public void submitUserContext() {
		send();
	}
}
