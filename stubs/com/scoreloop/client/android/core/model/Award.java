// Stand-in for the Scoreloop SDK (not served by any registry; see README): an award's definition.
package com.scoreloop.client.android.core.model;

public class Award {
	private final int achievingValue;

	public Award(int achievingValue) {
		this.achievingValue = achievingValue;
	}

	public int getAchievingValue() {
		return achievingValue;
	}
}
