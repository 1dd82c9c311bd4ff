// Stand-in for libGDX 0.9.6 com.badlogic.gdx.math.Vector2 (headless engine stand-in, see README).
package com.badlogic.gdx.math;

public class Vector2 {
	public float x, y;

	public Vector2() {
	}

	public Vector2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Vector2(Vector2 v) {
		this(v.x, v.y);
	}

	public Vector2 set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	public Vector2 cpy() {
		return new Vector2(this);
	}

	public float dst(Vector2 v) {
		return (float) Math.hypot(v.x - x, v.y - y);
	}

	@Override
	public String toString() {
		return "[" + x + ":" + y + "]";
	}
}
