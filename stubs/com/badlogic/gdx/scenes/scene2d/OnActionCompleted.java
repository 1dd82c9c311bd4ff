// Stand-in for libGDX 0.9.6 com.badlogic.gdx.scenes.scene2d.OnActionCompleted (headless engine stand-in, see README).
package com.badlogic.gdx.scenes.scene2d;

public interface OnActionCompleted {
	public void completed(Action action);
}
