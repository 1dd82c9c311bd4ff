// Stand-in for libGDX 0.9.6 com.badlogic.gdx.graphics.glutils.FrameBuffer (headless engine stand-in, see README: draws nothing).
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

public class FrameBuffer {
	private final Texture colorTexture;

	public FrameBuffer(Pixmap.Format format, int width, int height, boolean hasDepth) {
		colorTexture = new Texture(new Pixmap(width, height, format));
	}

	public Texture getColorBufferTexture() {
		return colorTexture;
	}

	public int getWidth() {
		return colorTexture.getWidth();
	}

	public int getHeight() {
		return colorTexture.getHeight();
	}

	/**
	 * Binds nothing; libGDX redirects drawing into this buffer until end().
	 */
	public void begin() {
	}

	public void end() {
	}

	public void dispose() {
	}
}
