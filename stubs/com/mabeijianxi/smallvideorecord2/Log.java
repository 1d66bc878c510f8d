// Stand-in for small-video-record2 (com.mabeijianxi, not served by Maven Central): only its Log class, which this app calls.
package com.mabeijianxi.smallvideorecord2;

/** Forwards to android.util.Log; the one-argument form logs under a fixed tag. */
public class Log {

    private static final String TAG = "SmallVideoRecord";

    public static void e(String msg) {
        android.util.Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
