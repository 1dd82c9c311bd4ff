// Stand-in for libGDX 0.9.6 com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup (headless engine stand-in, see README).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/** A group that places its children in layout(), again whenever it is invalid or resized. */
public abstract class WidgetGroup extends Group {
	private boolean needsLayout = true;
	private float laidOutWidth = -1, laidOutHeight = -1;

	public WidgetGroup() {
	}

	public WidgetGroup(String name) {
		super(name);
	}

	public float getPrefWidth() {
		return width;
	}

	public float getPrefHeight() {
		return height;
	}

	public void invalidate() {
		needsLayout = true;
	}

	protected abstract void layout();

	protected void validate() {
		if (needsLayout || laidOutWidth != width || laidOutHeight != height) {
			needsLayout = false;
			layout();
			laidOutWidth = width;
			laidOutHeight = height;
		}
	}

	@Override
	public void act(float delta) {
		validate();
		super.act(delta);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		validate();
		super.draw(batch, parentAlpha);
	}

	@Override
	public Actor hit(float x, float y) {
		validate();
		return super.hit(x, y);
	}
}
