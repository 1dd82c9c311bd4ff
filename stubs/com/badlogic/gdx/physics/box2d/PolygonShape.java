// Stand-in for libGDX 0.9.6 com.badlogic.gdx.physics.box2d.PolygonShape (headless engine stand-in, see README), handing on to jbox2d.
package com.badlogic.gdx.physics.box2d;

import org.jbox2d.common.Vec2;

import com.badlogic.gdx.math.Vector2;

public class PolygonShape extends Shape {
	public PolygonShape() {
		super(new org.jbox2d.collision.shapes.PolygonShape());
	}

	/** A convex polygon through the vertices. */
	public void set(Vector2[] vertices) {
		Vec2[] vecs = new Vec2[vertices.length];
		for (int i = 0; i < vertices.length; i++)
			vecs[i] = new Vec2(vertices[i].x, vertices[i].y);
		((org.jbox2d.collision.shapes.PolygonShape) shape).set(vecs, vecs.length);
	}
}
