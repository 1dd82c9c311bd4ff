/*
 * Pre and post hooks around a gameplay notification; the pre hook can be told to hide the level
 * number.
 */
package com.jaltatec.bubblepiratequest.interfaces;

public interface IGamePlayEventListener {
	public void preProcessGamePlayNotification(boolean hideLevelNumber);
	public void postProcessGamePlayNotification();
}
