// Stand-in for libGDX 0.9.6 com.badlogic.gdx.audio.Sound (headless engine stand-in, see README).
package com.badlogic.gdx.audio;

public interface Sound {
	public void play();

	public void dispose();
}
