// Stand-in for libGDX 0.9.6 com.badlogic.gdx.Application (headless engine stand-in, see README).
package com.badlogic.gdx;

public interface Application {
	public enum ApplicationType {
		Android, Desktop
	}

	public ApplicationType getType();

	public Graphics getGraphics();

	public void exit();
}
