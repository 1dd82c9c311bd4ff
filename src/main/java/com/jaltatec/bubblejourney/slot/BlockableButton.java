package com.jaltatec.bubblejourney.slot;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

/**
 * Button with up, down and disabled sprites, positioned after construction through setPosition.
 */
public class BlockableButton {

	private Sprite upState, downState, currentSprite, disabledState;
	private boolean pressed, enabled;

	public BlockableButton(Sprite upState, Sprite downState, Sprite disabledState, boolean enabled) {
		this.upState = upState;
		this.downState = downState;
		this.disabledState = disabledState;
		this.enabled = enabled;
		refreshCurrentSprite();
	}

	/**
	 * Set screen coordinate, where the image displayed**/
	public void setPosition(float x, float y) {
		upState.setPosition((int) x, (int) y);
		downState.setPosition((int) x, (int) y);
		disabledState.setPosition((int) x, (int) y);
	}

	/**
	 * Check if given screen coordinates is contained by visible rectangular area of button
	 * @return true if current position is within button area**/
	private boolean isInside(int scrX, int scrY) {
		// The null check makes hit tests return false after dispose instead of failing.
		return 	currentSprite != null && scrX >= currentSprite.getX() &&
				scrX <= currentSprite.getX() + currentSprite.getWidth()  &&
				scrY >= currentSprite.getY() &&
				scrY <= currentSprite.getY() + currentSprite.getHeight();
	}

	/**
	 * Method is an event handler for LibGDX "touch down" event**/
	public boolean onTouchDown(int x, int y) {
		boolean eventConsumed = false;
		if (enabled) {
			pressed = isInside(x, y);
			refreshCurrentSprite();
			eventConsumed = pressed;
		}
		return eventConsumed;
	}

	/**
	 * Method is an event handler for LibGDX "touch up" event.
	 * COnsumes the touch event**/
	public boolean onTouchUp(int x, int y) {
		boolean eventConsumed = false;
		if (enabled && pressed) {
			pressed = false;
			refreshCurrentSprite();
			eventConsumed = isInside(x, y);
		}
		return eventConsumed;
	}

	/**
	 * Method is an event handler for LibGDX "touch dragged" event**/
	public boolean onTouchDrag(int x, int y) {
		boolean eventConsumed = isInside(x, y);
		if (pressed && !eventConsumed) {
			pressed = false;
			refreshCurrentSprite();
		}
		return eventConsumed;
	}

	/**
	 * Retrieve visible area of the button**/
	public Vector2 getButtonSize() {
		return new Vector2(currentSprite.getWidth(), currentSprite.getHeight());
	}

	/**
	 * Restores current sprite by state of the button**/
	private void refreshCurrentSprite() {
		// The pressed state takes priority over disabled, so disabling a held button keeps showing
		// the down sprite until it is released.
		if(pressed) {
			currentSprite = downState;
		} else {
			if(!enabled) {
				currentSprite = disabledState;
			} else {
				currentSprite = upState;
			}
		}
	}

	/**
	 * Drawing on specified batch with preset textures:
	 * enabled/disabled and pressed/released**/
	public void render(SpriteBatch batch) {
		currentSprite.draw(batch);
	}

	/**
	 * Set buttons enabled/disabled state**/
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		refreshCurrentSprite();
	}

	/**
	 * Retrieve width of the button**/
	public float getButtonWidth() {
		return currentSprite.getWidth();
	}

	/**
	 * Retrieve height of the button**/
	public float getButtonHeight() {
		return currentSprite.getHeight();
	}

	/**
	 * After this call, render and the size getters would fail on the null sprite; only hit tests
	 * stay guarded.
	 */
	public void dispose() {
		upState = null;
		downState = null;
		disabledState = null;
		currentSprite = null;
	}
}
