package net.eldazo.common.util;

import android.util.Log;

/**
 * Logging that only happens when IS_DEBUG is set (BodeLib sets it from isDebug()).
 */
public final class LogUtil {

    public static boolean IS_DEBUG = false;

    private LogUtil() {
    }

    public static void e(String tag, String msg) {
        if (IS_DEBUG) Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (IS_DEBUG) Log.i(tag, String.valueOf(msg));
    }
}
