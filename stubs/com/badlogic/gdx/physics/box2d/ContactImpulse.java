// Stand-in for libGDX 0.9.6 com.badlogic.gdx.physics.box2d.ContactImpulse (headless engine stand-in, see README: a type only).
package com.badlogic.gdx.physics.box2d;

public class ContactImpulse {
}
