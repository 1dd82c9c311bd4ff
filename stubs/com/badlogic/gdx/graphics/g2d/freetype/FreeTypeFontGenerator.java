// Stand-in for libGDX's gdx-freetype FreeTypeFontGenerator (headless engine stand-in, see README).
package com.badlogic.gdx.graphics.g2d.freetype;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.IOException;
import java.io.InputStream;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** Reads a .ttf with java.awt.Font; the generated data measures text at the given pixel size. */
public class FreeTypeFontGenerator {
	public static class FreeTypeBitmapFontData extends BitmapFont.BitmapFontData {
		FreeTypeBitmapFontData(Font font) {
			this.font = font;
		}

		/** Glyphs are not rasterised: the region is an empty page. */
		public TextureRegion getTextureRegion() {
			return new TextureRegion(new Texture(new Pixmap(1, 1, Pixmap.Format.RGBA8888)));
		}
	}

	private final Font font;

	public FreeTypeFontGenerator(FileHandle file) {
		try (InputStream in = file.read()) {
			font = Font.createFont(Font.TRUETYPE_FONT, in);
		} catch (IOException | FontFormatException e) {
			throw new RuntimeException("Couldn't load font: " + file, e);
		}
	}

	/**
	 * Ignores characters and flip and rasterises no glyphs, unlike gdx-freetype.
	 */
	public FreeTypeBitmapFontData generateData(int size, String characters, boolean flip) {
		return new FreeTypeBitmapFontData(font.deriveFont((float) size));
	}

	public void dispose() {
	}
}
