// Stand-in for libGDX 0.9.6 com.badlogic.gdx.scenes.scene2d.ui.Image (headless engine stand-in, see README).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Scaling;

/** A widget showing a region, texture or nine-patch, sized to it when built. */
public class Image extends Widget {
	private TextureRegion region;
	private ClickListener clickListener;

	public Image(Texture texture) {
		this(new TextureRegion(texture));
	}

	/**
	 * The scaling argument is ignored here, unlike libGDX, whose image scales the drawn region by
	 * it.
	 */
	public Image(Texture texture, Scaling scaling) {
		this(new TextureRegion(texture));
	}

	public Image(TextureRegion region) {
		this(region, Scaling.none, 1, null);
	}

	public Image(TextureRegion region, Scaling scaling, int align) {
		this(region, scaling, align, null);
	}

	public Image(TextureRegion region, Scaling scaling, int align, String name) {
		super(name);
		setRegion(region);
		width = region.getRegionWidth();
		height = region.getRegionHeight();
	}

	/**
	 * Only the patch's size is kept, not the patch, unlike libGDX, whose image draws it.
	 */
	public Image(NinePatch patch) {
		width = patch.getTotalWidth();
		height = patch.getTotalHeight();
	}

	public void setRegion(TextureRegion region) {
		this.region = region;
	}

	public void setClickListener(ClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		return clickListener != null;
	}

	@Override
	public void touchUp(float x, float y, int pointer) {
		if (clickListener != null && hit(x, y) != null)
			clickListener.click(this, x, y);
	}
}
