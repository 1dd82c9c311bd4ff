// Stand-in for libGDX 0.9.6 com.badlogic.gdx.Graphics (headless engine stand-in, see README).
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public interface Graphics {
	public GL20 getGL20();

	public int getWidth();

	public int getHeight();

	/** Seconds since the last frame. */
	public float getDeltaTime();

	/** Frames rendered in the last whole second. */
	public int getFramesPerSecond();
}
