// Part of the headless libGDX 0.9.6 stand-in (see README): the common timing of the timed actions.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

/** An action that lasts a duration and updates its target by the share of it that has passed. */
abstract class TimedAction extends Action {
	private final float duration;
	private float time;
	private boolean started;

	TimedAction(float duration) {
		this.duration = duration;
	}

	/** Called once before the first update. */
	void begin() {
	}

	abstract void update(float percent);

	@Override
	public void act(float delta) {
		if (!started) {
			begin();
			started = true;
		}
		time += delta;
		update(duration <= 0 ? 1 : Math.min(1, time / duration));
	}

	@Override
	public boolean isDone() {
		return started && time >= duration;
	}

	@Override
	public void restart() {
		time = 0;
		started = false;
	}
}
