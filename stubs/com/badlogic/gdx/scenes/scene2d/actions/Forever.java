// Stand-in for libGDX 0.9.6 com.badlogic.gdx.scenes.scene2d.actions.Forever (headless engine stand-in, see README).
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Starts its action over each time it ends; never completes. */
public class Forever extends Action {
	private final Action action;

	private Forever(Action action) {
		this.action = action;
	}

	public static Forever $(Action action) {
		return new Forever(action);
	}

	@Override
	public void setTarget(Actor actor) {
		super.setTarget(actor);
		action.setTarget(actor);
	}

	@Override
	public void act(float delta) {
		action.act(delta);
		if (action.isDone())
			action.restart();
	}

	@Override
	public boolean isDone() {
		return false;
	}

	@Override
	public void restart() {
		action.restart();
	}
}
