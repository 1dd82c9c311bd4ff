// Stand-in for libGDX 0.9.6 com.badlogic.gdx.graphics.OrthographicCamera (headless engine stand-in, see README).
package com.badlogic.gdx.graphics;

public class OrthographicCamera extends Camera {
	public float zoom = 1;

	public OrthographicCamera(float viewportWidth, float viewportHeight) {
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
	}

	/**
	 * yDown is ignored here, while libGDX flips y.
	 */
	public void setToOrtho(boolean yDown, float viewportWidth, float viewportHeight) {
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
		position.set(viewportWidth / 2, viewportHeight / 2, 0);
	}

	/** The transform is computed from position, zoom and viewport on each use. */
	public void update() {
	}

	@Override
	float scale() {
		return zoom;
	}
}
