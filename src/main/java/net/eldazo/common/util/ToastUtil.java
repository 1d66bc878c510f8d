/*
 * Shows short toasts from any thread, using the application context. On the main thread the toast
 * shows at once, and from any other thread it is posted to the main looper.
 */
package net.eldazo.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts. Calls from other threads are posted to the main thread.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    /**
     * A null context or an empty message shows nothing.
     */
    public static void showToast(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) return;
        // The application context keeps the toast from holding on to an activity that may be
        // closing.
        final Context app = appContext(context);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
        } else {
            // The lambda captures app and msg, so the toast still shows after this method has
            // returned.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, msg, Toast.LENGTH_SHORT).show());
        }
    }

    public static void showToast(Context context, int resId) {
        // The null check has to come before getString, which would fail on a null context.
        if (context == null) return;
        showToast(context, context.getString(resId));
    }

    private static Context appContext(Context context) {
        Context app = context.getApplicationContext();
        // Falls back to the given context when getApplicationContext returns null.
        return app != null ? app : context;
    }
}
