package com.jaltatec.bubblejourney;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
