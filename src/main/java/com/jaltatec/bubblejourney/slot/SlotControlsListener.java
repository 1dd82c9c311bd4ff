/*
 * Callbacks for bet changes and game level changes from the slot controls.
 */
package com.jaltatec.bubblejourney.slot;

public interface SlotControlsListener {

	int onBetIncreased(int currentBetSum);
	int onBetDecreased(int currentBetSum);
	void onGameLevelChanged(int level);

}
