// Stand-in for libGDX 0.9.6 com.badlogic.gdx.audio.Music (headless engine stand-in, see README).
package com.badlogic.gdx.audio;

public interface Music {
	public void play();

	public void stop();

	public boolean isPlaying();

	public void setLooping(boolean isLooping);

	public void dispose();
}
