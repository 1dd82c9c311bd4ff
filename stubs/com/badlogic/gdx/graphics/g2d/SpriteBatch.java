// Stand-in for libGDX 0.9.6 com.badlogic.gdx.graphics.g2d.SpriteBatch (headless engine stand-in, see README: draws nothing).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

public class SpriteBatch {
	public SpriteBatch() {
	}

	/**
	 * Unchecked here; libGDX throws IllegalStateException on draw or end outside begin.
	 */
	public void begin() {
	}

	public void end() {
	}

	public void setProjectionMatrix(Matrix4 projection) {
	}

	public void enableBlending() {
	}

	public void disableBlending() {
	}

	public void draw(Texture texture, float x, float y) {
	}

	public void draw(Texture texture, float x, float y, float width, float height, int srcX, int srcY, int srcWidth,
			int srcHeight, boolean flipX, boolean flipY) {
	}

	public void draw(TextureRegion region, float x, float y) {
	}

	public void dispose() {
	}
}
