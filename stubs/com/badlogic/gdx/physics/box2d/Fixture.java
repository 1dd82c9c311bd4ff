// Stand-in for libGDX 0.9.6 com.badlogic.gdx.physics.box2d.Fixture (headless engine stand-in, see README), handing on to jbox2d.
package com.badlogic.gdx.physics.box2d;

public class Fixture {
	private final Body body;

	Fixture(org.jbox2d.dynamics.Fixture fixture, Body body) {
		this.body = body;
		fixture.setUserData(this);
	}

	public Body getBody() {
		return body;
	}
}
