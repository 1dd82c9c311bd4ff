// Stand-in for libGDX 0.9.6 com.badlogic.gdx.scenes.scene2d.ui.Button (headless engine stand-in, see README).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;

/** A table that is pressed while touched and clicked (and toggled) on touch-up inside. */
public class Button extends Table {
	public boolean isPressed;
	private boolean isChecked;

	Button() {
	}

	public Button(NinePatch up) {
		this(up, up);
	}

	/**
	 * down is ignored here; libGDX shows it while pressed.
	 */
	public Button(NinePatch up, NinePatch down) {
		setBackground(up);
		width = getPrefWidth();
		height = getPrefHeight();
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		isPressed = true;
		return true;
	}

	@Override
	public void touchUp(float x, float y, int pointer) {
		isPressed = false;
		if (hit(x, y) != null) {
			isChecked = !isChecked;
			super.touchUp(x, y, pointer);
		}
	}
}
