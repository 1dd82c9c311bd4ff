/*
 * Keeps a bet multiplier between 1 and 5 and drives a plus/minus pair of BetControllerButton
 * widgets that change it. Touch events go to both buttons. A completed tap moves the step by one,
 * tells every registered SlotControlsListener the new step, and updates which button is enabled.
 * lockBetControls freezes both buttons, and unlockBetControls restores them from the current step.
 */
package com.jaltatec.bubblejourney.slot;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class BetController {

	/**
	 * The bet per line is this value times the step, so steps 1 to 5 give 100 to 500.
	 */
	public static final int BET_STEP_VALUE = 100;
	
	public static final int MIN_BET_STEP = 1;
	public static final int MAX_BET_STEP = 5;
			
	private int betStep;
	
	private BetControllerButton raiseButton;
	private BetControllerButton tearDownButton;
	
	private SlotControlsListener[] slotControlsListeners;
	
	public BetController(SlotTextureLoader textureLoader, Vector2 raiseCoords,
			Vector2 tearDoenCoords, SlotControlsListener... slotControlsListeners) {
		this.slotControlsListeners = slotControlsListeners;
		betStep = MIN_BET_STEP;
		// The plus button is built enabled and the minus button disabled, which matches the
		// starting step of MIN_BET_STEP.
		setupButtons(textureLoader.getBetMinusButton(), textureLoader.getBetPlusButton(), raiseCoords, tearDoenCoords);
	}
	
	private void setupButtons(Texture[] minusButton, Texture[] plusButton, Vector2 raiseCoords, Vector2 tearDoenCoords) {
		raiseButton = new BetControllerButton(new Sprite(plusButton[0]), new Sprite(plusButton[1]), new Sprite(plusButton[2]),
				true, (int)raiseCoords.x, (int)raiseCoords.y);
		tearDownButton = new BetControllerButton(new Sprite(minusButton[0]), new Sprite(minusButton[1]),
				new Sprite(minusButton[2]), false, (int)tearDoenCoords.x, (int)tearDoenCoords.y);
	}
	
	public boolean onTouchDown(int scrX, int scrY) {
		// This is a short-circuit, so when the plus button takes the touch the minus button never
		// sees it.
		return raiseButton.onTouchDown(scrX, scrY) || tearDownButton.onTouchDown(scrX, scrY);
	}
	
	public boolean onTouchUp(int scrX, int scrY) {
		boolean eventConsumed = false;
		// The else-if lets a single touch-up change the bet by at most one step.
		if(raiseButton.onTouchUp(scrX, scrY)) {
			onBetRaised();
			eventConsumed = true;
		} else if(tearDownButton.onTouchUp(scrX, scrY)) {
			onBetTearDown();
			eventConsumed = true;
		}
		return eventConsumed;
	}
	
	private void onBetRaised() {
		betStep++;
		// Listeners are told after the increment, so they receive the new step; going from 4 to 5
		// then disables plus.
		alarmListenersBetIncreased();
		if(betStep == MAX_BET_STEP) 
			raiseButton.setEnabled(false);
		tearDownButton.setEnabled(true);
	}
	
	public void onBetTearDown() {
		betStep--;
		alarmListenersBetDecreased();
		if(betStep == MIN_BET_STEP) 
			tearDownButton.setEnabled(false);
		raiseButton.setEnabled(true);
	}
	
	public boolean isMinBet() {
		return betStep == MIN_BET_STEP;
	}
	
	public boolean onTouchDragged (int screenX, int screenY) {
		return raiseButton.onTouchDragged(screenX, screenY) || tearDownButton.onTouchDragged(screenX, screenY);
	}
	
	public void render(SpriteBatch batch) {
		raiseButton.render(batch);
		tearDownButton.render(batch);
	}
	
	private void alarmListenersBetIncreased() {
		for(int i = 0, max = slotControlsListeners.length; i < max; i++) {
			slotControlsListeners[i].onBetIncreased(betStep);
		}
	}

	private void alarmListenersBetDecreased() {
		for(int i = 0, max = slotControlsListeners.length; i < max; i++) {
			slotControlsListeners[i].onBetDecreased(betStep);
		}
	}
	
	public void lockBetControls() {
		raiseButton.setEnabled(false);
		tearDownButton.setEnabled(false);
	}
	
	public void unlockBetControls() {
		raiseButton.setEnabled(betStep < MAX_BET_STEP);
		tearDownButton.setEnabled(betStep > MIN_BET_STEP);
	}
	
	public void setBetToMinimal() {
		// Each pass goes through onBetTearDown, so from step 5 the listeners hear 4, 3, 2 and 1 in
		// turn, and plus is re-enabled.
		while(betStep != MIN_BET_STEP) {
			onBetTearDown();
		}
	}
	
	public int getBetPerLine() {
		return betStep * BET_STEP_VALUE;
	}
	
	public int getBetRatio() {
		return betStep;
	}
}
