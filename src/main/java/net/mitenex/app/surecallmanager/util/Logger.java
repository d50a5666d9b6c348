/*
 * Thin wrapper over android.util.Log that fixes the tag, so callers pass only a message or a
 * throwable.
 */
package net.mitenex.app.surecallmanager.util;

import android.util.Log;

/**
 * Logs through android.util.Log under one tag for the whole app.
 */
public class Logger {
    private static final String TAG = "SurecallManager";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(Throwable throwable) {
        // The message is the throwable's toString ("null" for null), and Log adds its stack trace.
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
