// Stand-in for libGDX 0.9.6 com.badlogic.gdx.physics.box2d.FixtureDef (headless engine stand-in, see README).
package com.badlogic.gdx.physics.box2d;

public class FixtureDef {
	public Shape shape;
	public float density;
	public float friction = 0.2f;
	public float restitution;
	public final Filter filter = new Filter();

	public FixtureDef() {
	}
}
