// Stand-in for libGDX 0.9.6 com.badlogic.gdx.scenes.scene2d.Action (headless engine stand-in, see README).
package com.badlogic.gdx.scenes.scene2d;

/** Changes its target over time while the target acts. */
public abstract class Action {
	protected Actor target;
	private OnActionCompleted listener;

	public void setTarget(Actor actor) {
		target = actor;
	}

	public abstract void act(float delta);

	public abstract boolean isDone();

	/** Starts the action over, for repeating wrappers. */
	public abstract void restart();

	public Action setCompletionListener(OnActionCompleted listener) {
		this.listener = listener;
		return this;
	}

	void complete() {
		if (listener != null)
			listener.completed(this);
	}
}
