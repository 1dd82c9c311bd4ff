// Stand-in for libGDX 0.9.6 com.badlogic.gdx.scenes.scene2d.ui.Widget (headless engine stand-in, see README).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** A leaf actor hit inside its bounds, whose size is its preferred size. */
public abstract class Widget extends Actor {
	public Widget() {
	}

	public Widget(String name) {
		super(name);
	}

	public float getMinWidth() {
		return width;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
	}

	@Override
	public Actor hit(float x, float y) {
		return x > 0 && x < width && y > 0 && y < height ? this : null;
	}
}
