// Stand-in for libGDX 0.9.6 com.badlogic.gdx.ApplicationListener (headless engine stand-in, see README).
package com.badlogic.gdx;

public interface ApplicationListener {
	public void create();

	public void resize(int width, int height);

	public void render();

	public void pause();

	public void resume();

	public void dispose();
}
