// Stand-in for libGDX 0.9.6 com.badlogic.gdx.graphics.g2d.TextureRegion (headless engine stand-in, see README).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

/** A rectangle of a texture. */
public class TextureRegion {
	Texture texture;
	int regionX, regionY, regionWidth, regionHeight;
	boolean flipX, flipY;

	public TextureRegion() {
	}

	public TextureRegion(Texture texture) {
		this(texture, 0, 0, texture.getWidth(), texture.getHeight());
	}

	public TextureRegion(Texture texture, int x, int y, int width, int height) {
		this.texture = texture;
		regionX = x;
		regionY = y;
		regionWidth = width;
		regionHeight = height;
	}

	public TextureRegion(TextureRegion region, int x, int y, int width, int height) {
		this(region.texture, region.regionX + x, region.regionY + y, width, height);
	}

	public void setRegion(TextureRegion region) {
		texture = region.texture;
		regionX = region.regionX;
		regionY = region.regionY;
		regionWidth = region.regionWidth;
		regionHeight = region.regionHeight;
		flipX = region.flipX;
		flipY = region.flipY;
	}

	public Texture getTexture() {
		return texture;
	}

	public int getRegionWidth() {
		return regionWidth;
	}

	public int getRegionHeight() {
		return regionHeight;
	}

	/**
	 * Only toggles flags; libGDX also swaps the region's texture coordinates.
	 */
	public void flip(boolean x, boolean y) {
		flipX ^= x;
		flipY ^= y;
	}
}
