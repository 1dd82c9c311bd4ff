// Stand-in for libGDX 0.9.6 com.badlogic.gdx.physics.box2d.Shape (headless engine stand-in, see README), handing on to jbox2d.
package com.badlogic.gdx.physics.box2d;

public abstract class Shape {
	final org.jbox2d.collision.shapes.Shape shape;

	Shape(org.jbox2d.collision.shapes.Shape shape) {
		this.shape = shape;
	}

	public void dispose() {
	}
}
