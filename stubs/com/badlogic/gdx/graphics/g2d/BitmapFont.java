// Stand-in for libGDX 0.9.6 com.badlogic.gdx.graphics.g2d.BitmapFont (headless engine stand-in, see README).
package com.badlogic.gdx.graphics.g2d;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.graphics.Color;

/** A font that draws nothing but measures text with the metrics of its data's font. */
public class BitmapFont {
	public static class TextBounds {
		public float width;
		public float height;
	}

	public enum HAlignment {
		LEFT, CENTER, RIGHT
	}

	/** The glyph data of a font: here the AWT font at the generated size. */
	public static class BitmapFontData {
		protected Font font;
	}

	private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);
	private final Font font;
	private final float capHeight, lineHeight;
	private final TextBounds bounds = new TextBounds();
	private final Color color = new Color(1, 1, 1, 1);

	public BitmapFont(BitmapFontData data, TextureRegion region, boolean integer) {
		font = data.font;
		LineMetrics metrics = font.getLineMetrics("H", CONTEXT);
		capHeight = (float) font.createGlyphVector(CONTEXT, "H").getVisualBounds().getHeight();
		lineHeight = metrics.getHeight();
	}

	private float width(String line) {
		return (float) font.getStringBounds(line, CONTEXT).getWidth();
	}

	private TextBounds bounds(List<String> lines) {
		float width = 0;
		for (String line : lines)
			width = Math.max(width, width(line));
		bounds.width = width;
		bounds.height = capHeight + (lines.size() - 1) * lineHeight;
		return bounds;
	}

	private static List<String> lines(CharSequence str) {
		List<String> lines = new ArrayList<String>();
		for (String line : str.toString().split("\n", -1))
			lines.add(line);
		return lines;
	}

	public TextBounds getBounds(CharSequence str) {
		List<String> line = new ArrayList<String>();
		line.add(str.toString());
		return bounds(line);
	}

	public TextBounds getMultiLineBounds(CharSequence str) {
		return bounds(lines(str));
	}

	/** Breaks each line at spaces so that no line is wider than wrapWidth, unless one word is. */
	public TextBounds getWrappedBounds(CharSequence str, float wrapWidth) {
		List<String> wrapped = new ArrayList<String>();
		for (String line : lines(str)) {
			String current = null;
			for (String word : line.split(" ")) {
				String longer = current == null ? word : current + " " + word;
				if (current != null && width(longer) > wrapWidth) {
					wrapped.add(current);
					current = word;
				} else
					current = longer;
			}
			wrapped.add(current);
		}
		return bounds(wrapped);
	}

	/**
	 * Draws nothing and only returns the single-line bounds; libGDX's BitmapFont renders the
	 * glyphs with the batch.
	 */
	public TextBounds draw(SpriteBatch spriteBatch, CharSequence str, float x, float y) {
		return getBounds(str);
	}

	/**
	 * Position, alignment width and alignment are ignored; nothing is drawn, and only the
	 * multi-line bounds are returned.
	 */
	public TextBounds drawMultiLine(SpriteBatch spriteBatch, CharSequence str, float x, float y, float alignmentWidth,
			HAlignment alignment) {
		return getMultiLineBounds(str);
	}

	public void setColor(Color color) {
		this.color.set(color.r, color.g, color.b, color.a);
	}

	public void setColor(float r, float g, float b, float a) {
		color.set(r, g, b, a);
	}

	/**
	 * Ignored here; libGDX rounds glyph positions to whole pixels when this is on.
	 */
	public void setUseIntegerPositions(boolean use) {
	}

	public void dispose() {
	}
}
