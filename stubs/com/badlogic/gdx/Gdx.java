// Stand-in for libGDX 0.9.6 com.badlogic.gdx.Gdx (headless engine stand-in, see README).
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GL20;

/** Holder of the running backend's parts, set by the backend before create(). */
public class Gdx {
	public static Application app;
	public static Graphics graphics;
	public static Input input;
	public static Files files;
	public static GL10 gl;
	public static GL20 gl20;
}
