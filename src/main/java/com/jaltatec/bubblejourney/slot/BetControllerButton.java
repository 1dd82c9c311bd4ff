/*
 * Image button with up, pressed and disabled sprites stacked at one position. It reports a tap
 * only when a touch goes down and comes back up inside it while enabled, and dragging off the
 * button cancels the press.
 */
package com.jaltatec.bubblejourney.slot;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class BetControllerButton {

	private Sprite upSprite, downSprite, disabledSprite, currentView;
	private boolean isPressed, enabled;
	
	public BetControllerButton (Sprite upSprite, Sprite downSprite, Sprite disabledSprite, boolean enabled, float x, float y) {
		this.upSprite = upSprite;
		this.upSprite.setPosition((int)x, (int)y);
		this.downSprite = downSprite;
		this.downSprite.setPosition((int)x, (int)y);
		this.disabledSprite = disabledSprite;
		this.disabledSprite.setPosition((int)x, (int)y);
		this.enabled = enabled;
		setupCurrentView();
	}
	
	public void render(SpriteBatch batch) {
		currentView.draw(batch);
	}
	
	/**
	 * Bounds are inclusive on all edges and come from the sprite currently shown.
	 */
	private boolean isCoordinatesInside(int scrX, int scrY) {
		return 	scrX >= currentView.getX() && scrX <= currentView.getX() + currentView.getWidth() &&
				scrY >= currentView.getY() && scrY <= currentView.getY() + currentView.getHeight();
	}
	
	public boolean onTouchDown(int scrX, int scrY) {
		boolean eventConsumed = false;
		if(enabled) {
			isPressed = isCoordinatesInside(scrX, scrY);
			setupCurrentView();
			eventConsumed = isPressed;
		}
		return eventConsumed;
	}
	
	public boolean onTouchUp(int scrX, int scrY) {
		boolean eventConsumed = false;
		// A touch-up counts only after a matching press, so a touch that started elsewhere and
		// ends here is ignored.
		if(isPressed && enabled) {
			isPressed = false;
			setupCurrentView();
			eventConsumed = isCoordinatesInside(scrX, scrY);
		}
		return eventConsumed;
	}
	
	public boolean onTouchDragged(int scrX, int scrY) {
		boolean eventConsumed = false;
		if(enabled) {
			eventConsumed = isCoordinatesInside(scrX, scrY);
			// Once the drag leaves the bounds the press is dropped, and dragging back in does not
			// restore it.
			if(isPressed && !eventConsumed) {
				isPressed = false;
				setupCurrentView();
			}	
		}
		return eventConsumed;
	}
	
	/**
	 * Disabled takes priority, so a disabled button never shows the pressed sprite.
	 */
	private void setupCurrentView() {
		if(!enabled) 
			currentView = disabledSprite;
		else
			currentView = isPressed ? downSprite : upSprite;
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		setupCurrentView();
	}
}
