// Stand-in for libGDX 0.9.6 com.badlogic.gdx.Input (headless engine stand-in, see README).
package com.badlogic.gdx;

public interface Input {
	public static class Keys {
		public static final int BACK = 4;
		public static final int ESCAPE = 131;
	}

	public void setInputProcessor(InputProcessor processor);

	public InputProcessor getInputProcessor();

	public void setCatchBackKey(boolean catchBack);
}
