/*
 * Resizes an activity's content so that it stays visible above the soft keyboard when the visible
 * window area shrinks. assistActivity builds an instance that registers a global layout listener
 * on the first child of the content frame, and the listener keeps the instance alive. On every
 * layout pass, possiblyResizeChildOfContent compares the usable height from computeUsableHeight
 * with the last value it saw. When the height has changed, it writes a new height into the child's
 * layout params and requests a layout. usableHeightPrevious starts at 0, so the first layout pass
 * always sets a height.
 */
package net.eldazo.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 *
 * 沉侵式软件盘与edittext冲突的bug
 * <p>
 * 原理：在onGlobalLayout回调中计算主布局的可视高度，若与根视图高度的差超过根视图高度的1/4，
 * 则认为键盘已显示，把内容布局的高度减去该差值；否则恢复为根视图高度。
 */
public class AndroidBug5497Workaround {

    // To use this class, simply invoke assistActivity() on an Activity that already has its content view set.

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private View mChildOfContent;
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;
    private Context context;

    private AndroidBug5497Workaround(Activity activity) {
        this.context = activity;
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        // This is the LayoutParams object attached to the child, so later writes to its height
        // take effect once requestLayout runs.
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    /**
     *实时动态检查根视图区域大小，如果变化就重新设置。
     */
    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();//实时检查可视区域<可获得高度>
        // Comparing with the previous value keeps the requestLayout below from resizing again on
        // every pass it triggers. Example with a root height of 2000: usable 1200 gives a
        // difference of 800, which exceeds 500, so the height becomes 1200; usable 1900 gives 100,
        // so the height returns to 2000.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();//根视图高度
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            if (heightDifference > (usableHeightSansKeyboard / 4)) {//大于1/4表示键盘显示
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;//改变高度，减去键盘占用的高度
            } else {//键盘隐藏
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * 计算可视区域高度
     *
     * @return 可视区域高度加上状态栏高度
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);//实时检查可视区域矩形
        return r.bottom - r.top + ScreenUtils.getStatusHeight(context);//可视区域高度加上状态栏高度
    }
}
