// Stand-in for libGDX 0.9.6 com.badlogic.gdx.scenes.scene2d.ui.ImageButton (headless engine stand-in, see README).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.esotericsoftware.tablelayout.Cell;

/** A button holding one image, sized to its up region when built. */
public class ImageButton extends Button {
	private final Cell imageCell;

	public ImageButton(TextureRegion up, TextureRegion down) {
		this(up, down, up);
	}

	/**
	 * down and checked unused here, unlike libGDX.
	 */
	public ImageButton(TextureRegion up, TextureRegion down, TextureRegion checked) {
		imageCell = add(new Image(up));
		width = getPrefWidth();
		height = getPrefHeight();
	}

	public Cell getImageCell() {
		return imageCell;
	}
}
