package com.BrineZa.Sleep.utils;

import android.util.Log;

/**
 * Writes the app's log lines to logcat at error level.
 */
public class Logger {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
