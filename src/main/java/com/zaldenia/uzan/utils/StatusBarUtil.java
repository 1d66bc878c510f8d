/*
 * Gives a window's status bar a colour darkened toward black. setColor first runs the colour
 * through darken, then branches on the platform level. From Lollipop on, the window paints the bar
 * itself. On KitKat the bar is made translucent and an added view, sized by statusBarHeight, fills
 * the strip beneath it. Below KitKat the call changes nothing.
 */
package com.zaldenia.uzan.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Tints the status bar.
 */
public class StatusBarUtil {

    /**
     * Created once per process, so findViewById on a later call finds the strip added earlier and
     * recolours it instead of stacking a second one.
     */
    private static final int FAKE_STATUS_BAR_ID = View.generateViewId();

    private StatusBarUtil() {
    }

    /**
     * Sets the status bar to color darkened by statusBarAlpha (0 = the color itself, 255 = black).
     * Below Lollipop a view of that colour is put under the translucent status bar.
     */
    public static void setColor(Activity activity, @ColorInt int color, int statusBarAlpha) {
        int tinted = darken(color, statusBarAlpha);
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The window paints the bar with setStatusBarColor only while
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and FLAG_TRANSLUCENT_STATUS is cleared,
            // which also undoes a KitKat-style call made on this window.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(tinted);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decor = (ViewGroup) window.getDecorView();
            View bar = decor.findViewById(FAKE_STATUS_BAR_ID);
            if (bar == null) {
                bar = new View(activity);
                bar.setId(FAKE_STATUS_BAR_ID);
                // The strip is only as tall as the platform status bar; if that dimension cannot
                // be found, the height is 0 and the strip shows nothing.
                decor.addView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight(activity)));
            }
            bar.setBackgroundColor(tinted);
            bar.setVisibility(View.VISIBLE);
        }
    }

    private static int darken(@ColorInt int color, int alpha) {
        if (alpha <= 0) {
            return color;
        }
        // a is the share of each channel kept. For example, alpha 112 gives a = 1 - 112/255 ≈
        // 0.561, so red 200 becomes (int)(112.2 + 0.5) = 112. An alpha above 255 is clamped,
        // giving black. The result is always opaque, whatever alpha the input colour had.
        float a = 1 - Math.min(alpha, 255) / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.argb(0xff, red, green, blue);
    }

    private static int statusBarHeight(Activity activity) {
        // Looks the platform dimension up by name; when it is absent, the id is 0 and the height
        // falls back to 0.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
