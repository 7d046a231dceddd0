/*
 * Writes debug messages to the Android log under the tag mus.
 */
package com.jalderio.mus.util;

import android.util.Log;

public class Logger {
    public static void d(String msg) {
        Log.d("mus", msg);
    }
}
