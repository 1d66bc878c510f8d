package net.eldazo.lib.widget;

import android.os.Build;

/**
 * Which vendor ROM the app runs on.
 */
public final class CheckSystem {

    private CheckSystem() {
    }

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER) || "vivo".equalsIgnoreCase(Build.BRAND);
    }
}
