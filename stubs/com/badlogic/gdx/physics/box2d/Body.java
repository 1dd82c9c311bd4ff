// Stand-in for libGDX 0.9.6 com.badlogic.gdx.physics.box2d.Body (headless engine stand-in, see README), handing on to jbox2d.
package com.badlogic.gdx.physics.box2d;

import org.jbox2d.common.Vec2;

import com.badlogic.gdx.math.Vector2;

public class Body {
	final org.jbox2d.dynamics.Body body;
	private Object userData;

	Body(org.jbox2d.dynamics.Body body) {
		this.body = body;
		body.setUserData(this);
	}

	public Fixture createFixture(FixtureDef def) {
		org.jbox2d.dynamics.FixtureDef jboxDef = new org.jbox2d.dynamics.FixtureDef();
		jboxDef.shape = def.shape.shape;
		jboxDef.density = def.density;
		jboxDef.friction = def.friction;
		jboxDef.restitution = def.restitution;
		jboxDef.filter.categoryBits = def.filter.categoryBits & 0xFFFF;
		jboxDef.filter.maskBits = def.filter.maskBits & 0xFFFF;
		return new Fixture(body.createFixture(jboxDef), this);
	}

	public Object getUserData() {
		return userData;
	}

	public void setUserData(Object userData) {
		this.userData = userData;
	}

	/**
	 * Each call builds a new Vector2, unlike libGDX's Body, whose getters return one reused vector
	 * that the next call overwrites.
	 */
	private static Vector2 vector(Vec2 vec) {
		return new Vector2(vec.x, vec.y);
	}

	public Vector2 getLinearVelocity() {
		return vector(body.getLinearVelocity());
	}

	public Vector2 getLocalCenter() {
		return vector(body.getLocalCenter());
	}

	public Vector2 getWorldPoint(Vector2 localPoint) {
		return vector(body.getWorldPoint(new Vec2(localPoint.x, localPoint.y)));
	}

	public float getAngle() {
		return body.getAngle();
	}

	public void applyLinearImpulse(Vector2 impulse, Vector2 point) {
		body.applyLinearImpulse(new Vec2(impulse.x, impulse.y), new Vec2(point.x, point.y));
	}

	public void setSleepingAllowed(boolean allowed) {
		body.setSleepingAllowed(allowed);
	}
}
