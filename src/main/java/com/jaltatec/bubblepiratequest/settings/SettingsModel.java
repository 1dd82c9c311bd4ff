/*
 * Keeps the current user settings in memory and writes each change through to the database
 * adapter. It also passes invite and rating actions to the communicator. The constructor reads one
 * SettingsData snapshot, the getters answer from the copied fields, and each setter updates its
 * field before persisting it.
 */
package com.jaltatec.bubblepiratequest.settings;

import com.jaltatec.bubblepiratequest.interfaces.ICommunicator;
import com.jaltatec.bubblepiratequest.interfaces.IDbAdapter;
import com.jaltatec.bubblepiratequest.utils.GameScreenStringUtils;

public class SettingsModel {

	private final IDbAdapter dbAdapter;
	private final ICommunicator communicator;
	private boolean soundOn;
	private boolean musicOn;
	private boolean tapToShoot;
	private boolean bubbleButtonRight;
	private boolean notificationsOn;

	public SettingsModel(IDbAdapter dbAdapter, ICommunicator communicator) {
		this.dbAdapter = dbAdapter;
		this.communicator = communicator;
		// The settings are read once here; afterwards the getters answer only from these fields.
		SettingsData settingsData = dbAdapter.getSettingsData();
		soundOn = settingsData.soundOn;
		musicOn = settingsData.musicOn;
		tapToShoot = settingsData.tapToShoot;
		bubbleButtonRight = settingsData.bubbleButtonRight;
		notificationsOn = settingsData.notificationsOn;
	}

	public boolean isSoundOn() {
		return soundOn;
	}

	public void setSoundOn(boolean newSoundOn) {
		// Skips the database write when the value is unchanged; every setter below has the same
		// guard.
		if (newSoundOn == soundOn) {
			return;
		}
		soundOn = newSoundOn;
		dbAdapter.updateSound(soundOn);
	}

	public boolean isMusicOn() {
		return musicOn;
	}

	public void setMusicOn(boolean newMusicOn) {
		if (newMusicOn == musicOn) {
			return;
		}
		musicOn = newMusicOn;
		dbAdapter.updateMusic(musicOn);
	}

	public boolean isTapToShootOn() {
		return tapToShoot;
	}

	public void setTapToShoot(boolean newTapToShoot) {
		if (newTapToShoot == tapToShoot) {
			return;
		}
		tapToShoot = newTapToShoot;
		dbAdapter.updateTapToShoot(tapToShoot);
	}

	public boolean isBubbleButtonRight() {
		return bubbleButtonRight;
	}

	public void setBubbleButtonRight(boolean newBubbleButtonRight) {
		if (newBubbleButtonRight == bubbleButtonRight) {
			return;
		}
		bubbleButtonRight = newBubbleButtonRight;
		dbAdapter.updateBubbleButtonRight(bubbleButtonRight);
	}

	public boolean isNotificationsOn() {
		return notificationsOn;
	}

	public void setNotificationsOn(boolean newNotificationsOn) {
		if (newNotificationsOn == notificationsOn) {
			return;
		}
		notificationsOn = newNotificationsOn;
		dbAdapter.updateNotifications(notificationsOn);
	}

	public void sendSMS() {
		// The same invite text is sent here and by sendEmail, which also adds a fixed subject
		// line.
		communicator.sendSMS(GameScreenStringUtils.getInviteText());
	}

	public void sendEmail() {
		communicator.sendEmail("Bubble Journey", GameScreenStringUtils.getInviteText());
	}

	public void rateGame() {
		// Opens the game's store listing in the browser through the communicator.
		communicator.launchBrowser("https://play.google.com/store/apps/details?id=com.jaltatec.bubblejourney");
	}

	public void resetProgress() {
		// Clears the stored history before re-creating its initial state, so a reset leaves fresh
		// history rather than none.
		dbAdapter.clearHistory();
		dbAdapter.initHistory();
	}
}
