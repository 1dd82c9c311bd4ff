// Stand-in for libGDX 0.9.6 com.badlogic.gdx.scenes.scene2d.ui.Label (headless engine stand-in, see README).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;

/** Text in a style's font, sized to the text's bounds. */
public class Label extends Widget {
	public static class LabelStyle {
		public BitmapFont font;
		public Color fontColor;

		public LabelStyle() {
		}

		public LabelStyle(BitmapFont font, Color fontColor) {
			this.font = font;
			this.fontColor = fontColor;
		}
	}

	private final LabelStyle style;

	public Label(CharSequence text, LabelStyle style) {
		this(text, style, null);
	}

	public Label(CharSequence text, LabelStyle style, String name) {
		super(name);
		this.style = style;
		setText(text);
	}

	/**
	 * Only the text's size is kept, not the text; the alignment and wrap setters below do nothing,
	 * unlike libGDX.
	 */
	public void setText(CharSequence text) {
		TextBounds bounds = style.font.getMultiLineBounds(text);
		width = bounds.width;
		height = bounds.height;
	}

	public void setAlignment(int alignment) {
	}

	public void setAlignment(int wrapAlign, int lineAlign) {
	}

	public void setWrap(boolean wrap) {
	}
}
