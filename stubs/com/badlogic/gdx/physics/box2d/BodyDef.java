// Stand-in for libGDX 0.9.6 com.badlogic.gdx.physics.box2d.BodyDef (headless engine stand-in, see README).
package com.badlogic.gdx.physics.box2d;

public class BodyDef {
	public enum BodyType {
		StaticBody, KinematicBody, DynamicBody
	}

	/**
	 * Only the type exists; libGDX fields such as position are absent.
	 */
	public BodyType type = BodyType.StaticBody;

	public BodyDef() {
	}
}
