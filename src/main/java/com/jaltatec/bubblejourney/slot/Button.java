/*
 * Level-select button centred on a given point that shows either a lock overlay or its level
 * number over an enabled or disabled background. touchDown records a press when the point is
 * inside, and touchUp reports a tap if the touch also ends inside; neither checks the enabled or
 * locked flags. unlock removes the overlay and enables the button, so the number is drawn from
 * then on.
 */
package com.jaltatec.bubblejourney.slot;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class Button {

	private Sprite enabledSprite, disabledSprite, currentSprite, lockSprite;
	private BitmapFont font;
	private int textX, textY, level;
	private boolean enabled, locked, pressed;

	public Button (int level, Sprite enabledSptite, Sprite disabledSprite, Sprite lockSprite, BitmapFont font, boolean enabled, float centerX, float centerY, boolean locked) {
		this.level = level;
		this.enabledSprite = enabledSptite;
		this.disabledSprite = disabledSprite;
		this.lockSprite = lockSprite;
		this.font = font;
		this.enabled = enabled;
		this.locked = locked;
		setupSpritesPosition(centerX, centerY);
		setupCurrentSprite();
		setupDigitPosition();
	}

	private void setupDigitPosition() {
		BitmapFont.TextBounds bounds = font.getBounds(Integer.valueOf(level).toString());
		// Centres the number horizontally and places it near 55% of the height; for example,
		// sprite x 100, width 80 and text width 20 give textX 130. It is computed once, from the
		// sprite chosen at construction.
		textX = (int)(currentSprite.getX() + currentSprite.getWidth() / 2 - bounds.width / 2);
		textY = (int)(currentSprite.getY() + currentSprite.getHeight() * 0.55f + bounds.height / 2);
	}

	private void setupSpritesPosition(float centerX, float centerY) {
		// Each sprite is centred on its own size, so centerX 200 and width 80 place it at x 160.
		enabledSprite.setPosition((int)(centerX - enabledSprite.getWidth() / 2), (int)(centerY - enabledSprite.getHeight() / 2));
		disabledSprite.setPosition((int)(centerX - disabledSprite.getWidth() / 2), (int)(centerY - disabledSprite.getHeight() / 2));
		if(lockSprite != null) {
			lockSprite.setPosition((int)(centerX - lockSprite.getWidth() / 2), (int)(centerY - lockSprite.getHeight() / 2));
		}
	}

	public boolean touchDown(int scrX, int scrY) {
		pressed = isInside(scrX, scrY);
		return pressed;
	}
	
	public boolean touchUp(int scrX, int scrY) {
		boolean eventConsumed = false;
		if(pressed) {
			pressed = false;
			eventConsumed = isInside(scrX, scrY);
		}
		return eventConsumed;
	}
	
	private boolean isInside(int scrX, int scrY) {
		return scrX >= currentSprite.getX() && scrX <= currentSprite.getX() + currentSprite.getWidth()
				&& scrY >= currentSprite.getY() && scrY <= currentSprite.getY() + currentSprite.getHeight();		
	}
	
	public void render(SpriteBatch batch) {
		currentSprite.draw(batch);
		if(lockSprite != null) 
			lockSprite.draw(batch);
		else {
			// The number is drawn only when there is no lock overlay, and the font colour is set
			// to white before each draw.
			font.setColor(Color.WHITE);
			font.draw(batch, Integer.valueOf(level).toString(), textX, textY);
		}
	}
	
	public int getLevel() {
		return level;
	}
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		setupCurrentSprite();
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
	private void setupCurrentSprite() {
		// A locked button always shows the disabled sprite, whatever the enabled flag says.
		currentSprite = enabled && !locked ? enabledSprite : disabledSprite;
	}

	public boolean isLocked() {
		return locked;
	}
	
	public void unlock() {
		locked = false;
		lockSprite = null;
		setEnabled(true);
	}
	
	public Vector2 getCenter() {
		return new Vector2(currentSprite.getX() + currentSprite.getWidth() / 2, currentSprite.getY() + currentSprite.getHeight() / 2);
	}
}
