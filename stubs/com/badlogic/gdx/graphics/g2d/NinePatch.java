// Stand-in for libGDX 0.9.6 com.badlogic.gdx.graphics.g2d.NinePatch (headless engine stand-in, see README).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

/** A stretchable image; its total size is the size of its region. */
public class NinePatch {
	private final float totalWidth, totalHeight;
	private final Color color = new Color(1, 1, 1, 1);

	public NinePatch(Texture texture) {
		this(new TextureRegion(texture));
	}

	public NinePatch(Texture texture, int left, int right, int top, int bottom) {
		this(new TextureRegion(texture));
	}

	public NinePatch(TextureRegion region) {
		totalWidth = region.getRegionWidth();
		totalHeight = region.getRegionHeight();
	}

	/**
	 * Split sizes are ignored here; libGDX cuts the region into nine patches.
	 */
	public NinePatch(TextureRegion region, int left, int right, int top, int bottom) {
		this(region);
	}

	public NinePatch(NinePatch ninePatch, Color color) {
		totalWidth = ninePatch.totalWidth;
		totalHeight = ninePatch.totalHeight;
		setColor(color);
	}

	public void setColor(Color color) {
		this.color.set(color.r, color.g, color.b, color.a);
	}

	/**
	 * Draws nothing here.
	 */
	public void draw(SpriteBatch batch, float x, float y, float width, float height) {
	}

	public float getTotalWidth() {
		return totalWidth;
	}

	public float getTotalHeight() {
		return totalHeight;
	}
}
