/*
 * Hosts the slot machine game inside a popup and passes update, render, pause and resume calls
 * straight to it. The textures come from a static SlotTextureLoader whose loading is started by
 * startResourcesLoading. The constructor prepares those textures from the game's loader and then
 * builds the machine, which calls back into this popup to close it or play the button sound.
 * Disposing syncs slot progress through the game's score provider, disposes the machine, releases
 * the textures and then closes the base popup.
 */
package com.jaltatec.bubblepiratequest.popup;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.jaltatec.bubblejourney.slot.SlotDataProvider;
import com.jaltatec.bubblejourney.slot.SlotMachine;
import com.jaltatec.bubblejourney.slot.SlotTextureLoader;
import com.jaltatec.bubblepiratequest.start.BPQGame;
import com.jaltatec.bubblepiratequest.start.BPQGameLoader;

import java.io.FileNotFoundException;

public class SlotPopup extends BasePopup implements SlotMachine.SlotPopupController {
	
	/**
	 * Static, so that startResourcesLoading can queue textures before any popup exists.
	 */
	private static SlotTextureLoader graphicsLoader = new SlotTextureLoader();
	private SlotMachine slotMachine;

	public SlotPopup(BPQGame game, final Stage stage,
					 SpriteBatch batch, final IPopupIsClosedListener popupIsClosedListener,
					 final SlotDataProvider.GameProgressCallbackListener areaUnlockListener) throws FileNotFoundException {
		super(game, stage, popupIsClosedListener, 1f);

		// The textures must be prepared before the SlotMachine is built, because the machine is
		// given this loader.
		graphicsLoader.initTextures(game.getGraphicsLoader());
		slotMachine = new SlotMachine(batch, graphicsLoader, game, areaUnlockListener);
        // Registering itself here makes onSlotClosed and playSound reach this popup.
        slotMachine.setSlotClosedListener(this);
	}

	@Override
	public void dispose() {
		// Progress is synced before the machine is disposed.
		storeSlotProgressToScoreloop();
		slotMachine.dispose();
		graphicsLoader.dispose(game.getGraphicsLoader());

		super.dispose();
	}
	
	private void storeSlotProgressToScoreloop(){
		game.getScoreloopProvider().syncSlotProgress();
	}

	public static void startResourcesLoading(BPQGameLoader loader) {
		graphicsLoader.loadTextures(loader);
	}
	
	public void updateLifesCount(){
		slotMachine.updateLives();
	}

	public void update(float deltaTime) {
		slotMachine.update(deltaTime);
	}

	public void render(SpriteBatch batch) {
		slotMachine.render(batch);
	}

	@Override
	public void onSlotClosed() {
		dispose();
	}

	@Override
	public void playSound() {
		playButtonSound();
	}
	
	public void onPause() {
		slotMachine.onPause();
	}
	
	public void onResume() {
        slotMachine.onResume();
	}

}
