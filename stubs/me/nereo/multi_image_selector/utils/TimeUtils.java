// Stand-in for MultiImageSelector (me.nereo.multi_image_selector, no registry artifact): only what this app calls.
package me.nereo.multi_image_selector.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /** The moment formatted with the SimpleDateFormat pattern as given. */
    public static String timeFormat(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timeMillis));
    }
}
