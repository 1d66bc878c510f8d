package net.eldazo.lib.widget.swipe;

import android.app.Activity;
import android.os.Build;

/**
 * Window helpers for swipe-back.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * Lets the activity below show through. Only API 30+ offers this publicly; older systems
     * keep the window opaque.
     */
    public static void convertActivityToTranslucent(Activity activity) {
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(true);
        }
    }
}
