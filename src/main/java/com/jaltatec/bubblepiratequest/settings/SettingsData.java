/*
 * Immutable snapshot of five on/off user settings, set once in the constructor; SettingsModel
 * copies these fields into its own mutable state when it is built.
 */
package com.jaltatec.bubblepiratequest.settings;

public class SettingsData {
	public final boolean soundOn;
	public final boolean musicOn;
	public final boolean tapToShoot;
	public final boolean bubbleButtonRight;
	public final boolean notificationsOn;

	public SettingsData(boolean soundOn, boolean musicOn, boolean tapToShoot, boolean bubbleButtonRight, boolean notificationsOn) {
		this.soundOn = soundOn;
		this.musicOn = musicOn;
		this.tapToShoot = tapToShoot;
		this.bubbleButtonRight = bubbleButtonRight;
		this.notificationsOn = notificationsOn;
	}
}
