// Stand-in for SwipeBackLayout 1.1.0 (me.imid, not served by Maven Central): only what this app calls.
package me.imid.swipebacklayout.lib.app;

import android.support.v7.app.AppCompatActivity;

/**
 * Base activity of the swipe-to-close library, without the edge swipe gesture itself.
 */
public class SwipeBackActivity extends AppCompatActivity {

    /** Turns the swipe-to-close gesture on or off; with no gesture here there is nothing to switch. */
    public void setSwipeBackEnable(boolean enable) {
    }
}
