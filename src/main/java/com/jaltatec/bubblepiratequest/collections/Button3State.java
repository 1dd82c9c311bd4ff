/*
 * Draws a sprite button with normal, pressed and inactive looks plus an optional caption, and
 * reports clicks to a listener. Input code calls isInside for hit tests, setPressed while the
 * button is held, and click on release. click fires the listener only when the button is active.
 * render(batch, deltaTime) adds a fade after setActiveSmoothly changes the state, counting
 * transitionTime down each frame.
 */
package com.jaltatec.bubblepiratequest.collections;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Button3State {
	private static final float TRANSITION_TIME = 0.5f;
	private OnClickListener listener;
	private String caption;
	private BitmapFont font;
	private Color inactiveCaptionColor;
	private Color activeCaptionColor;

	/**
	 * Remaining fade time, where -1 means no fade. It also serves as the alpha of the fading
	 * sprite, so a fade starts at 0.5 opacity, not full opacity.
	 */
	private float transitionTime = -1f;
	private float clickAreaCoefficient = 1f;
	private float textPosYCoefficient = 0.1f;

	private Sprite normalSprite;
	private Sprite pressedSprite;
	private Sprite inactiveSprite;
	private boolean isActive;
	private boolean isPressed;
	private final float centerX;
	private final float centerY;

	public Button3State(float centerX, float centerY, Sprite normalSprite,
			Sprite pressedSprite, Sprite inactiveSprite, boolean isActive) {
		this.centerX = centerX;
		this.centerY = centerY;

		this.normalSprite = normalSprite;
		// Normal and pressed sprites are placed at whole-number coordinates; the inactive sprite
		// keeps fractional ones.
		normalSprite.setPosition((int) (centerX - normalSprite.getWidth() / 2f),
				(int) (centerY - normalSprite.getHeight() / 2f));

		this.pressedSprite = pressedSprite;
		pressedSprite.setPosition(
				(int) (centerX - pressedSprite.getWidth() / 2f),
				(int) (centerY - pressedSprite.getHeight() / 2f));

		// The inactive sprite is optional and is positioned only when supplied.
		if (inactiveSprite != null) {
			this.inactiveSprite = inactiveSprite;
			inactiveSprite.setPosition(centerX - inactiveSprite.getWidth() / 2f,
					centerY - inactiveSprite.getHeight() / 2f);
		}

		this.isActive = isActive;
	}

	public void render(SpriteBatch batch) {
		Color color = activeCaptionColor;

		if (isActive) {
			if (isPressed) {
				pressedSprite.draw(batch);
			} else {
				normalSprite.draw(batch);
			}
		} else {
			inactiveSprite.draw(batch);
			color = inactiveCaptionColor;
		}

		if (caption != null) {
			font.setColor(color);

			// The caption is centred horizontally. Its top line sits at centerY plus
			// textPosYCoefficient times the normal sprite height plus half the text height, so the
			// default 0.1 puts it a little above centre. The font and both caption colours must be
			// set before a caption is drawn.
			TextBounds tb = font.getMultiLineBounds(caption);
			font.drawMultiLine(
					batch,
					caption,
					(centerX - tb.width * 0.5f),
					(centerY + normalSprite.getHeight()*textPosYCoefficient + tb.height * 0.5f),
					tb.width, HAlignment.CENTER);
		}
	}

	public void render(SpriteBatch batch, float deltaTime) {
		Color color = activeCaptionColor;

		if (isActive) {
			if (isPressed) {
				pressedSprite.draw(batch);
			} else {
				// While active, the old inactive look fades out over the normal sprite; a pressed
				// button shows no fade.
				drawSpriteStack(batch, normalSprite, inactiveSprite,
						transitionTime);
			}
		} else {
			// While inactive, the old normal look fades out over the inactive sprite.
			drawSpriteStack(batch, inactiveSprite, normalSprite,
					transitionTime);
			color = inactiveCaptionColor;
		}

		if (caption != null) {
			font.setColor(color);

			TextBounds tb = font.getMultiLineBounds(caption);
			font.drawMultiLine(
					batch,
					caption,
					(centerX - tb.width * 0.5f),
					(centerY + normalSprite.getHeight()*textPosYCoefficient + tb.height * 0.5f),
					tb.width, HAlignment.CENTER);
		}

		// The timer counts down only after drawing. With deltaTime 0.1 the alphas run 0.5, 0.4,
		// 0.3, 0.2 and 0.1, and the fade stops once the time reaches about zero or below.
		if (transitionTime > 0) {
			transitionTime -= deltaTime;
		}
	}

	// Draws the ground sprite and fades the stacked one over it while stackAlpha is positive.
	private void drawSpriteStack(SpriteBatch batch, Sprite ground, Sprite stack,
			float stackAlpha) {
		ground.draw(batch);

		if (stackAlpha > 0) {
			stack.setColor(1, 1, 1, stackAlpha);
			stack.draw(batch);
			stack.setColor(1, 1, 1, 1);
		}
	}

	public boolean isInside(int x, int y) {
		// The hit box uses the normal sprite size in every state, scaled by clickAreaCoefficient,
		// with inclusive edges. A 100x60 sprite with a coefficient of 1.2 accepts x within 60 and
		// y within 36 of the centre.
		float offsetX = normalSprite.getWidth() * 0.5f * clickAreaCoefficient;
		float offsetY = normalSprite.getHeight() * 0.5f * clickAreaCoefficient;
		return (x >= (centerX - offsetX) && x <= (centerX + offsetX)
				&& y >= (centerY - offsetY) && y <= (centerY + offsetY));
	}

	public void setClickAreaCoefficient(float clickAreaCoefficient) {
		this.clickAreaCoefficient = clickAreaCoefficient;
	}
	
	public void setTextPosYCoefficient(float textPosYCoefficient) {
		this.textPosYCoefficient = textPosYCoefficient;
	}

	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}

	public void setActiveSmoothly(boolean isActive) {
		// A fade starts only when the state actually changes.
		if (this.isActive != isActive) {
			transitionTime = TRANSITION_TIME;
		}

		this.isActive = isActive;
	}

	public void setPressed(boolean isPressed) {
		// Ignored while the button is inactive, so the pressed flag cannot be set then.
		if (isActive) {
			this.isPressed = isPressed;
		}
	}

	public boolean isPressed() {
		return isPressed;
	}

	public void setListener(OnClickListener listener) {
		this.listener = listener;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setFont(BitmapFont font) {
		this.font = font;
	}

	public void setInactiveCaptionColor(Color inactiveCaptionColor) {
		this.inactiveCaptionColor = inactiveCaptionColor;
	}

	public void setActiveCaptionColor(Color activeCaptionColor) {
		this.activeCaptionColor = activeCaptionColor;
	}

	public void click() {
		// Clears the pressed state even when the button is inactive or has no listener.
		isPressed = false;

		if (isActive && (listener != null)) {
			listener.onClick(this);
		}
	}

	public interface OnClickListener {
		public void onClick(Button3State button);
	}
}
