// Stand-in for the Scoreloop SDK (not served by any registry; see README): a user's progress on one award.
package com.scoreloop.client.android.core.model;

public class Achievement {
	private final Award award;
	private int value;
	private boolean achieved;

	public Achievement(Award award) {
		this.award = award;
	}

	public boolean isAchieved() {
		return achieved;
	}

	public void setAchieved() {
		achieved = true;
	}

	public Award getAward() {
		return award;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
