// Stand-in for libGDX 0.9.6 com.badlogic.gdx.physics.box2d.Filter (headless engine stand-in, see README).
package com.badlogic.gdx.physics.box2d;

public class Filter {
	public short categoryBits = 0x0001;
	public short maskBits = -1;
}
