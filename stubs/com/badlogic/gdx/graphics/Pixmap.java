// Stand-in for libGDX 0.9.6 com.badlogic.gdx.graphics.Pixmap (headless engine stand-in, see README).
package com.badlogic.gdx.graphics;

/** An image in memory; only its size is kept. */
public class Pixmap {
	public enum Format {
		RGBA8888
	}

	final int width, height;

	public Pixmap(int width, int height, Format format) {
		this.width = width;
		this.height = height;
	}

	public void setColor(float r, float g, float b, float a) {
	}

	public void fill() {
	}
}
