// Stand-in for libGDX 0.9.6 com.badlogic.gdx.physics.box2d.ContactListener (headless engine stand-in, see README).
package com.badlogic.gdx.physics.box2d;

public interface ContactListener {
	public void beginContact(Contact contact);

	public void endContact(Contact contact);

	public void preSolve(Contact contact, Manifold oldManifold);

	public void postSolve(Contact contact, ContactImpulse impulse);
}
