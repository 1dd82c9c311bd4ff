// Stand-in for libGDX 0.9.6 com.badlogic.gdx.scenes.scene2d.ui.TextButton (headless engine stand-in, see README).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;

/** A button with a label on its up patch, as large as the larger of the two. */
public class TextButton extends Button {
	public static class TextButtonStyle {
		final NinePatch down, up, checked;
		final BitmapFont font;
		final Color fontColor;

		/**
		 * Offsets and the last two colours are dropped, unlike libGDX.
		 */
		public TextButtonStyle(NinePatch down, NinePatch up, NinePatch checked, float pressedOffsetX,
				float pressedOffsetY, float unpressedOffsetX, float unpressedOffsetY, BitmapFont font, Color fontColor,
				Color downFontColor, Color checkedFontColor) {
			this.down = down;
			this.up = up;
			this.checked = checked;
			this.font = font;
			this.fontColor = fontColor;
		}
	}

	public TextButton(String text, TextButtonStyle style) {
		setBackground(style.up);
		add(new Label(text, new Label.LabelStyle(style.font, style.fontColor)));
		width = getPrefWidth();
		height = getPrefHeight();
	}
}
