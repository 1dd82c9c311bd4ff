/*
 * Declares twelve game-event callbacks for a sound player; only onChainCutted takes an argument,
 * an int count.
 */
package com.jaltatec.bubblepiratequest.game.sound;

public interface ISoundPlayer {	
	void onTutorialPopupClosed();
	void onBubbleUnfrozen();
	void onBallHitBarrel();
	void onBallHitCrab();
	void onCrabAppear();
	void onCrabDisappear();
	void onArrowHit();
	void onMistExtended();
	void onWickActivated();
	void onStarGained();
	void onChainCutted(int remnantsCount);
	void bubblesRowAdded();
}
