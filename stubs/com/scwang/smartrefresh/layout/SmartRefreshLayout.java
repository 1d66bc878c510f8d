// Stand-in for SmartRefreshLayout 1.1.0 (not served by Maven Central): only what this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * A container around one content view. Pulling the content down past the header height, while
 * the content is at its top, fires the refresh listener; pulling it up at its end, or scrolling
 * it to its end, fires the load-more listener while load-more is enabled, no load is running and
 * there is more data. The finish calls end the running state after their delay.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;
    private static final Object INDICATOR = new Object();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int indicatorHeight;
    private final TextView header;
    private final TextView footer;
    private View content;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    // As in the library, a load-more listener turns load-more on unless it was set by hand.
    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private boolean scrollContentWhenLoaded;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;

    private int drag = DRAG_NONE;
    private float startY;
    private float offset;

    private final Runnable endRefresh = this::endRefresh;
    private final Runnable endLoadMore = this::endLoadMore;
    private final Runnable hideFooter = this::hideFooter;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        indicatorHeight = DensityUtil.dp2px(50);
        // Plain text rows stand in for the library's header and footer views, which draw their own
        // animated indicators; here only the text and visibility of these rows change with the
        // drag.
        header = indicator(context, Gravity.TOP);
        footer = indicator(context, Gravity.BOTTOM);
    }

    private TextView indicator(Context context, int gravity) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setVisibility(INVISIBLE);
        view.setTag(INDICATOR);
        // Added before the layout's own child, so the content is drawn over it.
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, indicatorHeight, gravity));
        return view;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (content == null && child.getTag() != INDICATOR) {
            content = child;
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == content) {
            content = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View target = scrollTarget();
        if (target != null) {
            // Reaching the end by scrolling loads more, as the library's auto load-more does.
            target.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                if (drag == DRAG_NONE && canLoadMore() && !v.canScrollVertically(1)
                        && v.canScrollVertically(-1)) {
                    startLoadMore();
                }
            });
        }
    }

    /** The view that scrolls: the content itself or the first scrolling view inside it. */
    private View scrollTarget() {
        return content == null ? null : findScrolling(content);
    }

    private static View findScrolling(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView
                || view instanceof ScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrolling(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean atTop() {
        View target = scrollTarget();
        return target == null || !target.canScrollVertically(-1);
    }

    private boolean atEnd() {
        View target = scrollTarget();
        return target == null || !target.canScrollVertically(1);
    }

    private boolean canRefresh() {
        return refreshListener != null && !refreshing && !loading;
    }

    private boolean canLoadMore() {
        return enableLoadMore && loadMoreListener != null && !noMoreData && !loading && !refreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null || !isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                drag = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                detectDrag(ev.getY());
                break;
            default:
                break;
        }
        return drag != DRAG_NONE;
    }

    private void detectDrag(float y) {
        if (drag != DRAG_NONE) {
            return;
        }
        float dy = y - startY;
        if (dy > touchSlop && canRefresh() && atTop()) {
            drag = DRAG_DOWN;
            startY = y;
        } else if (dy < -touchSlop && enableLoadMore && !loading && !refreshing && atEnd()) {
            drag = DRAG_UP;
            startY = y;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (content == null || !isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                drag = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                detectDrag(ev.getY());
                if (drag == DRAG_DOWN) {
                    move(Math.max(0f, ev.getY() - startY) / 2f);
                } else if (drag == DRAG_UP) {
                    move(Math.min(0f, ev.getY() - startY) / 2f);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (drag == DRAG_DOWN && released && offset >= indicatorHeight) {
                    startRefresh();
                } else if (drag == DRAG_UP && released && -offset >= indicatorHeight && canLoadMore()) {
                    startLoadMore();
                } else {
                    settle(0);
                    if (drag == DRAG_UP && noMoreData) {
                        handler.postDelayed(hideFooter, 1000);
                    }
                }
                drag = DRAG_NONE;
                return true;
            default:
                return true;
        }
    }

    private void move(float to) {
        offset = to;
        content.animate().cancel();
        content.setTranslationY(to);
        if (to > 0) {
            header.setText(to >= indicatorHeight ? "释放立即刷新" : "下拉刷新");
            header.setVisibility(VISIBLE);
        } else if (to < 0) {
            footer.setText(noMoreData ? "没有更多数据了" : -to >= indicatorHeight ? "释放立即加载" : "上拉加载更多");
            footer.setVisibility(VISIBLE);
        }
    }

    private void settle(float to) {
        offset = to;
        if (content != null) {
            content.animate().translationY(to).setDuration(200).start();
        }
        if (to <= 0 && !refreshing) {
            header.setVisibility(INVISIBLE);
        }
        if (to >= 0 && !loading && !(drag == DRAG_UP && noMoreData)) {
            footer.setVisibility(INVISIBLE);
        }
    }

    private void startRefresh() {
        refreshing = true;
        header.setText("正在刷新...");
        header.setVisibility(VISIBLE);
        settle(indicatorHeight);
        refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        loading = true;
        footer.setText("正在加载...");
        footer.setVisibility(VISIBLE);
        settle(-indicatorHeight);
        loadMoreListener.onLoadMore(this);
    }

    private void endRefresh() {
        refreshing = false;
        settle(0);
    }

    private void endLoadMore() {
        loading = false;
        settle(0);
        View target = scrollTarget();
        if (scrollContentWhenLoaded && target != null && target.canScrollVertically(1)) {
            target.scrollBy(0, indicatorHeight);
        }
    }

    private void hideFooter() {
        if (!loading) {
            footer.setVisibility(INVISIBLE);
        }
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        handler.removeCallbacks(endRefresh);
        handler.postDelayed(endRefresh, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        handler.removeCallbacks(endLoadMore);
        handler.postDelayed(endLoadMore, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        setNoMoreData(true);
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        scrollContentWhenLoaded = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }
}
