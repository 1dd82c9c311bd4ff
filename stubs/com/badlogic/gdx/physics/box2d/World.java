// Stand-in for libGDX 0.9.6 com.badlogic.gdx.physics.box2d.World (headless engine stand-in, see README), handing on to jbox2d.
package com.badlogic.gdx.physics.box2d;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jbox2d.common.Vec2;

import com.badlogic.gdx.math.Vector2;

/** A Box2D world simulated by jbox2d. */
public class World {
	private final org.jbox2d.dynamics.World world;

	public World(Vector2 gravity, boolean doSleep) {
		world = new org.jbox2d.dynamics.World(new Vec2(gravity.x, gravity.y));
		world.setAllowSleep(doSleep);
	}

	public Body createBody(BodyDef def) {
		org.jbox2d.dynamics.BodyDef jboxDef = new org.jbox2d.dynamics.BodyDef();
		// A KinematicBody becomes a static body here, unlike libGDX, which makes it kinematic.
		jboxDef.type = def.type == BodyDef.BodyType.DynamicBody ? org.jbox2d.dynamics.BodyType.DYNAMIC
				: org.jbox2d.dynamics.BodyType.STATIC;
		return new Body(world.createBody(jboxDef));
	}

	public void destroyBody(Body body) {
		world.destroyBody(body.body);
	}

	/** The live bodies, as they are when called. */
	public Iterator<Body> getBodies() {
		List<Body> bodies = new ArrayList<Body>();
		for (org.jbox2d.dynamics.Body body = world.getBodyList(); body != null; body = body.getNext())
			bodies.add((Body) body.getUserData());
		return bodies.iterator();
	}

	public void setContactListener(final ContactListener listener) {
		world.setContactListener(new org.jbox2d.callbacks.ContactListener() {
			public void beginContact(org.jbox2d.dynamics.contacts.Contact contact) {
				listener.beginContact(new Contact(contact));
			}

			public void endContact(org.jbox2d.dynamics.contacts.Contact contact) {
				listener.endContact(new Contact(contact));
			}

			public void preSolve(org.jbox2d.dynamics.contacts.Contact contact, org.jbox2d.collision.Manifold manifold) {
				// The Manifold and ContactImpulse passed on carry no data, unlike libGDX's, which
				// hold the contact's points and impulses.
				listener.preSolve(new Contact(contact), new Manifold());
			}

			public void postSolve(org.jbox2d.dynamics.contacts.Contact contact,
					org.jbox2d.callbacks.ContactImpulse impulse) {
				listener.postSolve(new Contact(contact), new ContactImpulse());
			}
		});
	}

	public void step(float timeStep, int velocityIterations, int positionIterations) {
		world.step(timeStep, velocityIterations, positionIterations);
	}

	public void dispose() {
	}
}
