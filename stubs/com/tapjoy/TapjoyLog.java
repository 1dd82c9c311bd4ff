// Stand-in for the Tapjoy ad SDK (not served by any registry; see README): logs nothing.
package com.tapjoy;

public class TapjoyLog {
	public static void enableLogging(boolean enable) {
	}
}
