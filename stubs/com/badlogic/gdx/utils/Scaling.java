// Stand-in for libGDX 0.9.6 com.badlogic.gdx.utils.Scaling (headless engine stand-in, see README).
package com.badlogic.gdx.utils;

public enum Scaling {
	fit, fill, fillX, fillY, stretch, stretchX, stretchY, none
}
