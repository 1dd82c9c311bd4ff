// Stand-in for libGDX 0.9.6 AndroidApplicationConfiguration (headless engine stand-in, see README).
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
	public boolean useGL20;
	public boolean useAccelerometer = true;
	public boolean useCompass = true;
	public boolean useWakelock;
	public int touchSleepTime;

	public AndroidApplicationConfiguration() {
	}
}
