// Stand-in for libGDX 0.9.6 com.badlogic.gdx.scenes.scene2d.ui.ClickListener (headless engine stand-in, see README).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public interface ClickListener {
	/** A touch went down and up on the actor; x and y are local to it. */
	public void click(Actor actor, float x, float y);
}
