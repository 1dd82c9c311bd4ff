// Stand-in for libGDX 0.9.6 com.badlogic.gdx.physics.box2d.CircleShape (headless engine stand-in, see README), handing on to jbox2d.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class CircleShape extends Shape {
	public CircleShape() {
		super(new org.jbox2d.collision.shapes.CircleShape());
	}

	public void setRadius(float radius) {
		shape.m_radius = radius;
	}

	public void setPosition(Vector2 position) {
		((org.jbox2d.collision.shapes.CircleShape) shape).m_p.set(position.x, position.y);
	}
}
