package net.eldazo.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Unit conversion.
 */
public final class UIUtil {

    private UIUtil() {
    }

    /**
     * dp to px; with a null context the system density is used.
     */
    public static float dp2px(Context context, float dp) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
    }
}
