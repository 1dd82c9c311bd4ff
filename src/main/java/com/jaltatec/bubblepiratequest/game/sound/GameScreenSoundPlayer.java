/*
 * Filters game-screen audio through the player's sound and music settings and hands each game
 * event to one SoundManager call. Every effect method plays its clip only while soundOn is set,
 * and level start begins a track only while musicOn is set. Both flags are false until
 * onSettingsChanged is first called, so settings must be pushed in before any event can be heard.
 * A settings change also starts or stops the looping track at once, without waiting for the next
 * level.
 */
package com.jaltatec.bubblepiratequest.game.sound;

import com.jaltatec.bubblepiratequest.game.entities.SettingsChangedObserver;
import com.jaltatec.bubblepiratequest.settings.SettingsData;

public class GameScreenSoundPlayer implements SettingsChangedObserver {
	private SoundManager soundManager;
	
	/**
	 * Copied from SettingsData on each notification and read by every effect method before it
	 * plays.
	 */
	private boolean soundOn;
	/**
	 * Copied from SettingsData on each notification; read by onLevelStart and by
	 * refreshAfterSettingsChanged.
	 */
	private boolean musicOn;

	
	public GameScreenSoundPlayer(SoundManager soundManager) {
		this.soundManager = soundManager;
	}
	
	/**
	 * playGameScreenMusic stops any track already sounding before it picks a new random game
	 * track, so calling this twice never layers two tracks.
	 */
	public void onLevelStart() {
		if (musicOn) {
			soundManager.playGameScreenMusic();
		}
	}
	
	/**
	 * Unlike the effect methods, this ignores the settings flags, so it stops the track even if
	 * music was switched off after it started.
	 */
	public void onLevelEnd() {
		if (soundManager.isMusicPlaying()) {
			soundManager.stopMusic();
		}
	}
	
	/**
	 * No playing check is needed here because SoundManager.stopMusic makes that check itself.
	 */
	public void stopAnyMusicIfPlaying() {
		soundManager.stopMusic();
	}
	
	public void bubblesChainDestroyed() {
		if (soundOn) {
			soundManager.playBubblesDestroyed();
		}
	}
	
	public void bubbleAddedToMatrix() {
		if (soundOn) {
			soundManager.playBubbleAdded();
		}
	}
	
	public void bubbleFallInBarrel() {
		if (soundOn) {
			soundManager.playBubbleInBarrel();
		}
	}
	
	/**
	 * Each call may play a different one of eight crab-hit clips, chosen at random inside
	 * SoundManager.
	 */
	public void bubbleHitCrab() {
		if (soundOn) {
			soundManager.playBubbleHitCrab();
		}
	}
	
	/**
	 * Plays the ARROW_HIT clip.
	 */
	public void arrowLaunched() {
		if (soundOn) {
			soundManager.playArrowHit();
		}
	}
	
	public void amuletForesightSwitched() {
		if(soundOn){
			soundManager.playAmuletForesight();
		}
	}
	
	public void amuletSkullUsed() {
		if (soundOn) {
			soundManager.playAmuletSkull();
		}
	}
	
	public void amuletAccuracyEnabled() {
		if (soundOn) {
			soundManager.playAmuletAccuracyOn();
		}
	}
	
	public void amuletAccuracyDisabled() {
		if (soundOn) {
			soundManager.playAmuletAccuracyOff();
		}
	}
	
	public void amuletOverviewUsed() {
		if (soundOn) {
			soundManager.playAmuletOverview();
		}
	}
	
	public void amuletWindUsed() {
		if (soundOn) {
			soundManager.playAmuletWind();
		}
	}
	
	public void bombExploded() {
		if (soundOn) {
			soundManager.playBombExplode();
		}
	}
	
	public void superballCharged() {
		if (soundOn) {
			soundManager.playSuperballCharged();
		}
	}
	
	public void bubbleDefreeze() {
		if (soundOn) {
			soundManager.playBubbleDefreeze();
		}
	}
	
	public void bubbleHitBarrel() {
		if (soundOn) {
			soundManager.playBubbleHitBarrel();
		}
	}
	
	public void bubblesChainFalled() {
		if (soundOn) {
			soundManager.playBubblesFall();
		}
	}
	
	public void bubbleAddedToNewRow() {
		if (soundOn) {
			soundManager.playBubblesNewRow();
		}
	}
	
	public void buttonClick() {
		if (soundOn) {
			soundManager.playButtonClick();
		}
	}
	
	public void cannonShot() {
		if (soundOn) {
			soundManager.playCannonFire();
		}
	}
	
	public void bubbleChanged() {
		if (soundOn) {
			soundManager.playChangeBubble();
		}
	}
	
	public void crabAppear() {
		if (soundOn) {
			soundManager.playCrabAppear();
		}
	}
	
	public void crabDisppear() {
		if (soundOn) {
			soundManager.playCrabDisppear();
		}
	}
	
	public void mistExtended() {
		if (soundOn) {
			soundManager.playFogSpread();
		}
	}
	
	public void levelLose() {
		if (soundOn) {
			soundManager.playLevelLose();
		}
	}
	
	public void levelWin() {
		if (soundOn) {
			soundManager.playLevelWin();
		}
	}
	
	public void octopusBubbleDestroy() {
		if (soundOn) {
			soundManager.playOctopusBubbleDestroy();
		}
	}
	
	public void readySetGoStarted() {
		if (soundOn) {
			soundManager.playReadySetGo();
		}
	}
	
	public void starGained() {
		if (soundOn) {
			soundManager.playStrReached();
		}
	}
	
	public void bombActivated() {
		if (soundOn) {
			soundManager.playWickIgnite();
		}
	}
	
	public void playSidePanelAppear() {
		if (soundOn) {
			soundManager.playWoodWindowAppear();
		}
	}

	@Override
	public void onSettingsChanged(SettingsData settings) {
		// Both flags are stored before the refresh because the refresh reads musicOn.
		this.soundOn = settings.soundOn;
		this.musicOn = settings.musicOn;
		refreshAfterSettingsChanged();
	}

	/**
	 * Brings playback in line with musicOn. Music on with nothing playing starts a random game
	 * track, and music off while playing stops it. When the state already matches, the current
	 * track continues untouched, so toggling only the sound setting never restarts music.
	 */
	private void refreshAfterSettingsChanged() {		
		if (musicOn && !soundManager.isMusicPlaying()) {
			soundManager.playGameScreenMusic();
		} 
		else if (!musicOn && soundManager.isMusicPlaying()) {
			soundManager.stopMusic();
		}
	}
}
