// Stand-in for libGDX 0.9.6 com.badlogic.gdx.graphics.GL10 (headless engine stand-in, see README: draws nothing).
package com.badlogic.gdx.graphics;

public interface GL10 {
	public static final int GL_COLOR_BUFFER_BIT = 0x4000;

	public void glClear(int mask);
}
