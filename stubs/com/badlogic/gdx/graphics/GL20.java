// Stand-in for libGDX 0.9.6 com.badlogic.gdx.graphics.GL20 (headless engine stand-in, see README: draws nothing).
package com.badlogic.gdx.graphics;

public interface GL20 {
	public static final int GL_COLOR_BUFFER_BIT = 0x4000;
	public static final int GL_BLEND = 0x0BE2;
	public static final int GL_TEXTURE_2D = 0x0DE1;

	public void glClear(int mask);

	public void glClearColor(float red, float green, float blue, float alpha);

	public void glEnable(int cap);

	public void glViewport(int x, int y, int width, int height);

	/** The GL of a headless run: every call does nothing. */
	public static class None implements GL10, GL20 {
		public void glClear(int mask) {
		}

		public void glClearColor(float red, float green, float blue, float alpha) {
		}

		public void glEnable(int cap) {
		}

		public void glViewport(int x, int y, int width, int height) {
		}
	}
}
