// Stand-in for libGDX 0.9.6 com.badlogic.gdx.math.Vector3 (headless engine stand-in, see README).
package com.badlogic.gdx.math;

public class Vector3 {
	public float x, y, z;

	public Vector3() {
	}

	public Vector3 set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}

	public Vector3 cpy() {
		return new Vector3().set(x, y, z);
	}
}
