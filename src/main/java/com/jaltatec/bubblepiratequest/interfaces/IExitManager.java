/*
 * Two choices offered on leaving: continue the game or exit it.
 */
package com.jaltatec.bubblepiratequest.interfaces;

public interface IExitManager {
	public void continueGame();
	public void exitGame();
}
