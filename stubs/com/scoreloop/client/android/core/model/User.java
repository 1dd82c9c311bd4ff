// Stand-in for the Scoreloop SDK (not served by any registry; see README): a user and the context stored with them.
package com.scoreloop.client.android.core.model;

import java.util.HashMap;
import java.util.Map;

public class User {
	private final Map<String, Object> context = new HashMap<String, Object>();

	public Map<String, Object> getContext() {
		return context;
	}
}
