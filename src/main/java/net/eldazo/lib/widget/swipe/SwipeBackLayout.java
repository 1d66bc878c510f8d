package net.eldazo.lib.widget.swipe;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Swipe-back host of an activity. In this plain version the gesture stays off: the layout only
 * keeps the enable flag, and scrollToFinishActivity closes the activity at once.
 */
public class SwipeBackLayout extends FrameLayout {

    private boolean mEnable = false;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    public void scrollToFinishActivity() {
        Activity activity = activity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
