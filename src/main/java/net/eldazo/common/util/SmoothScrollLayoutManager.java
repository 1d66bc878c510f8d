/*
 * A LinearLayoutManager whose smoothScrollToPosition uses a LinearSmoothScroller with its own
 * speed, so RecyclerView smooth scrolls move at a fixed per-pixel pace.
 */
package net.eldazo.common.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * <b>创建描述：</b>实现完美的RecyclerView平滑滚动到指定位置。<br>
 */
public class SmoothScrollLayoutManager extends LinearLayoutManager {

    public SmoothScrollLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        final LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The return value is milliseconds per pixel: at 480 dpi it is 150 / 480 = 0.3125
                // ms, so 1000 px takes about 312 ms.
                return 150f / displayMetrics.densityDpi;
            }
        };

        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
