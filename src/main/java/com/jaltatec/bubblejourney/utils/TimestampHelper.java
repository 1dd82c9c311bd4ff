package com.jaltatec.bubblejourney.utils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes an event to the log with the wall-clock time it happened.
 */
public class TimestampHelper {
    private static final String TAG = "TimestampHelper";

    public static void logEvent(String event) {
        // SimpleDateFormat is not thread-safe, so a new one is made on each call. Locale.US keeps
        // the digits the same on every device.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        Log.i(TAG, time + " " + event);
    }
}
