// Stand-in for libGDX 0.9.6 com.badlogic.gdx.graphics.Camera (headless engine stand-in, see README).
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

/** A camera looking at the plane; project/unproject map between window and world coordinates. */
public abstract class Camera {
	public final Vector3 position = new Vector3();
	/**
	 * Never set in this stub, while libGDX's update() computes it.
	 */
	public final Matrix4 combined = new Matrix4();
	public float viewportWidth;
	public float viewportHeight;

	/** World units per window pixel along x and y. */
	abstract float scale();

	/** Window (origin top left) to world coordinates. */
	public void unproject(Vector3 vec) {
		float w = Gdx.graphics.getWidth(), h = Gdx.graphics.getHeight();
		vec.x = position.x + (vec.x - w / 2) * scale() * viewportWidth / w;
		vec.y = position.y + (h - vec.y - h / 2) * scale() * viewportHeight / h;
	}

	/** World to window coordinates (origin bottom left). */
	public void project(Vector3 vec) {
		float w = Gdx.graphics.getWidth(), h = Gdx.graphics.getHeight();
		vec.x = (vec.x - position.x) / (scale() * viewportWidth / w) + w / 2;
		vec.y = (vec.y - position.y) / (scale() * viewportHeight / h) + h / 2;
	}
}
