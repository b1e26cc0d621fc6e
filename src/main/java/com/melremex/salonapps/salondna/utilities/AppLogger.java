/*
 * Writes debug and info messages to the Android log under a single tag.
 */
package com.melremex.salonapps.salondna.utilities;

import android.util.Log;

/** The app's log, under one tag. */
public class AppLogger {
    private static final String TAG = "SalonDNA";

    public static void debug(String message) {
        // String.valueOf turns a null message into the text "null" rather than passing null on.
        Log.d(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
