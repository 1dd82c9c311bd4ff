// Stand-in for the PlayHaven ad SDK (not served by any registry; see README): its settings.
package com.playhaven.src.common;

public class PHConfig {
	public static String token;
	public static String secret;
}
