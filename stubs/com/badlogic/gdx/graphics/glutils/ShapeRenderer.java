// Stand-in for libGDX 0.9.6 com.badlogic.gdx.graphics.glutils.ShapeRenderer (headless engine stand-in, see README: draws nothing).
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

public class ShapeRenderer {
	public enum ShapeType {
		FilledRectangle, FilledCircle
	}

	public ShapeRenderer() {
	}

	public void setProjectionMatrix(Matrix4 matrix) {
	}

	public void begin(ShapeType type) {
	}

	public void end() {
	}

	public void setColor(Color color) {
	}

	public void setColor(float r, float g, float b, float a) {
	}

	/**
	 * No check of the begun shape type here, unlike libGDX, which throws.
	 */
	public void filledRect(float x, float y, float width, float height) {
	}

	public void filledCircle(float x, float y, float radius) {
	}

	public void dispose() {
	}
}
