/*
 * Keeps one static SharedPreferences for the application context. init must run before any getter
 * or commit; otherwise prefs() throws IllegalStateException. Writes use commit, so they finish
 * synchronously on the calling thread.
 */
package net.eldazo.common.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Static wrapper over the app's default SharedPreferences. init may run more than once.
 */
public final class PreferenceHelper {

    private static Context sContext;
    private static SharedPreferences sPreferences;

    private PreferenceHelper() {
    }

    /**
     * A repeated call for the same application changes nothing.
     */
    public static synchronized void init(Context context) {
        // Falls back to the given context when getApplicationContext returns null.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Reloads only on the first init, or when the application context differs from the stored
        // one.
        if (sPreferences == null || sContext != app) {
            sContext = app;
            sPreferences = PreferenceManager.getDefaultSharedPreferences(app);
        }
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void commitBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).commit();
    }

    public static void commitString(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    /**
     * The single gate all reads and writes pass through, so a missing init fails loudly at first
     * use.
     */
    private static SharedPreferences prefs() {
        if (sPreferences == null) {
            throw new IllegalStateException("PreferenceHelper.init(Context) has not been called");
        }
        return sPreferences;
    }
}
