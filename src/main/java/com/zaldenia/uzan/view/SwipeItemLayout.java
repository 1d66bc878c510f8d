/*
 * The row reveals its menu by scrolling its own content horizontally: scrollX 0 is closed and
 * scrollX equal to getMenuWidth() is fully open, with the menus laid out just past the right edge.
 * OnSwipeItemTouchListener, added to a RecyclerView, finds the row under a touch. On a horizontal
 * drag it takes over the gesture and calls dragBy for each move. On release, settle chooses open
 * or closed from fling speed or distance and animates through the OverScroller. The listener keeps
 * the one open row in mOpened, so the next touch elsewhere closes it.
 */
package com.zaldenia.uzan.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

/**
 * A list row that swipes left to show its menu. The first child is the row's content and fills
 * the width; every further child is a menu item (a delete button, for example), laid out to the
 * right of the content at the content's height. The swiping is driven by
 * {@link OnSwipeItemTouchListener} on the RecyclerView.
 */
public class SwipeItemLayout extends ViewGroup {

    /**
     * Drives the open and close animations; computeScroll applies its position on each frame.
     */
    private final OverScroller mScroller;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
    }

    /** Width of all menu children together, in pixels. */
    public int getMenuWidth() {
        int width = 0;
        // Starts at 1 to skip the content child; GONE menus count for nothing.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                width += child.getMeasuredWidth();
            }
        }
        return width;
    }

    public boolean isOpen() {
        // Any partial scroll counts as open, including a row left halfway by a drag.
        return getScrollX() > 0;
    }

    public void open() {
        smoothScrollTo(getMenuWidth());
    }

    public void close() {
        smoothScrollTo(0);
    }

    /** Moves the content by dx pixels (positive opens), kept within the menu width. */
    void dragBy(int dx) {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        // Clamped to [0, menu width]. For example, with a menu 200 wide and scrollX 150, dx 80
        // gives 230, which is clamped to 200.
        int x = Math.max(0, Math.min(getMenuWidth(), getScrollX() + dx));
        scrollTo(x, 0);
    }

    private void smoothScrollTo(int x) {
        // A running animation is stopped first, so the new one starts from where the row is now.
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        int start = getScrollX();
        if (start == x) {
            return;
        }
        // Takes 250 ms from the current scroll; invalidating starts the computeScroll loop.
        mScroller.startScroll(start, 0, x - start, 0, 250);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // While the scroller runs, each frame moves the row and asks for the next frame; the loop
        // ends when computeScrollOffset returns false.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A recycled row comes back closed.
        mScroller.abortAnimation();
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        // The content alone decides the row's size: it is measured against the parent spec, and
        // the row's width and height follow from it.
        measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
        MarginLayoutParams clp = (MarginLayoutParams) content.getLayoutParams();
        int contentHeight = content.getMeasuredHeight() + clp.topMargin + clp.bottomMargin;
        int width = resolveSize(content.getMeasuredWidth() + clp.leftMargin + clp.rightMargin
                + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        // Menus get the row's inner height, so each menu is exactly as tall as the content area.
        int menuHeight = height - getPaddingTop() - getPaddingBottom();
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = menu.getLayoutParams();
            // A fixed width in the menu's params is used exactly; wrap or match width lets the
            // menu take its natural width.
            int widthSpec = lp.width >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            // Clamped at 0, so padding larger than the row's height cannot give a negative size.
            menu.measure(widthSpec, MeasureSpec.makeMeasureSpec(Math.max(menuHeight, 0), MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        // Only the content uses its margins; menus are placed flush against each other and at the
        // top padding.
        int top = getPaddingTop();
        View content = getChildAt(0);
        MarginLayoutParams clp = (MarginLayoutParams) content.getLayoutParams();
        int left = getPaddingLeft() + clp.leftMargin;
        content.layout(left, top + clp.topMargin, left + content.getMeasuredWidth(), top + clp.topMargin + content.getMeasuredHeight());
        // The first menu starts at the inner right edge, outside the visible area until the row
        // scrolls.
        int x = r - l - getPaddingRight();
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            menu.layout(x, top, x + menu.getMeasuredWidth(), top + menu.getMeasuredHeight());
            x += menu.getMeasuredWidth();
        }
        // If a relayout shrank the menus, the scroll is clamped so no blank space is left past the
        // last menu.
        if (getScrollX() > getMenuWidth()) {
            scrollTo(getMenuWidth(), 0);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children default to the full width, so content added without params fills the row.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /**
     * Swipes the SwipeItemLayout rows of a RecyclerView: a horizontal drag opens or closes the
     * touched row, only one row stays open, and a touch elsewhere while a row is open just
     * closes it.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        private final int mTouchSlop;
        private final int mMinFlingVelocity;
        private SwipeItemLayout mTouched;
        private SwipeItemLayout mOpened;
        private VelocityTracker mVelocityTracker;
        private float mDownX;
        private float mDownY;
        private float mLastX;
        private boolean mDragging;
        /** The rest of this gesture is swallowed (it only closed an open row). */
        private boolean mSwallow;

        public OnSwipeItemTouchListener(Context context) {
            ViewConfiguration vc = ViewConfiguration.get(context);
            mTouchSlop = vc.getScaledTouchSlop();
            // Four times the platform's minimum fling speed; slower releases are decided by
            // position.
            mMinFlingVelocity = vc.getScaledMinimumFlingVelocity() * 4;
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    mDragging = false;
                    mSwallow = false;
                    mDownX = e.getX();
                    mDownY = e.getY();
                    mLastX = mDownX;
                    trackVelocity(e, true);
                    mTouched = findSwipeItem(rv, e.getX(), e.getY());
                    // A different row is open: that row is closed and the whole gesture is taken,
                    // so the touched row gets no tap or drag from it.
                    if (mOpened != null && mOpened != mTouched && mOpened.isOpen()) {
                        mOpened.close();
                        mOpened = null;
                        mSwallow = true;
                        return true;
                    }
                    if (mTouched != null && mTouched.isOpen()) {
                        // A touch on the open row's content closes it; its menu stays clickable.
                        int[] itemLoc = new int[2];
                        int[] rvLoc = new int[2];
                        mTouched.getLocationOnScreen(itemLoc);
                        rv.getLocationOnScreen(rvLoc);
                        // Converts the touch x from RecyclerView coordinates to the row's own
                        // coordinates through both views' screen positions.
                        float xInItem = e.getX() + rvLoc[0] - itemLoc[0];
                        // In row coordinates the content shows from 0 to width - scrollX. For
                        // example, with width 1080 and scrollX 200, a touch below x 880 is on the
                        // content, and 880 to 1080 is the menu.
                        if (xInItem < mTouched.getWidth() - mTouched.getScrollX()) {
                            mTouched.close();
                            mOpened = null;
                            mSwallow = true;
                            return true;
                        }
                    }
                    // Not intercepting lets the down reach the row and its menu views, so taps
                    // keep working.
                    return false;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (mSwallow) {
                        return true;
                    }
                    trackVelocity(e, false);
                    if (mTouched == null || mDragging) {
                        // Once dragging, every move keeps the claim; with no row under the finger,
                        // nothing is claimed.
                        return mDragging;
                    }
                    float dx = e.getX() - mDownX;
                    float dy = e.getY() - mDownY;
                    // A drag counts as a swipe only past the touch slop and only when it is more
                    // horizontal than vertical; vertical drags are left to the list's scrolling.
                    if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                        mDragging = true;
                        mLastX = e.getX();
                        if (rv.getParent() != null) {
                            // Keeps parents of the RecyclerView from taking over the horizontal
                            // gesture once the row is being swiped.
                            rv.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        return true;
                    }
                    return false;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    boolean swallow = mSwallow;
                    reset();
                    return swallow;
                default:
                    // Other actions, such as a second pointer, keep whatever claim the gesture
                    // already has.
                    return mSwallow || mDragging;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    trackVelocity(e, false);
                    if (mDragging && mTouched != null) {
                        // dx is positive when the finger moves left, which opens the row. Only the
                        // whole pixels moved are subtracted from mLastX, so the fraction carries
                        // to the next move: 500.0 to 497.6 moves 2 px and leaves mLastX at 498.0.
                        int dx = (int) (mLastX - e.getX());
                        mTouched.dragBy(dx);
                        mLastX -= dx;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    trackVelocity(e, false);
                    if (mDragging && mTouched != null) {
                        // Only a real release may fling; a cancel is decided by position alone.
                        settle(e.getActionMasked() == MotionEvent.ACTION_UP);
                    }
                    reset();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        private void settle(boolean allowFling) {
            boolean open;
            float xv = 0;
            if (allowFling && mVelocityTracker != null) {
                // Velocity in pixels per second.
                mVelocityTracker.computeCurrentVelocity(1000);
                xv = mVelocityTracker.getXVelocity();
            }
            if (Math.abs(xv) > mMinFlingVelocity) {
                // A fast fling to the left (negative velocity) opens; a fast fling to the right
                // closes.
                open = xv < 0;
            } else {
                // Otherwise the row opens only if it is past half the menu: with a menu 200 wide,
                // scrollX 120 opens and 90 closes.
                open = mTouched.getScrollX() > mTouched.getMenuWidth() / 2;
            }
            if (open) {
                mTouched.open();
                // Remembered across gestures, so a touch on another row, or on this row's content,
                // closes it.
                mOpened = mTouched;
            } else {
                mTouched.close();
                if (mOpened == mTouched) {
                    mOpened = null;
                }
            }
        }

        private void trackVelocity(MotionEvent e, boolean restart) {
            if (mVelocityTracker == null) {
                mVelocityTracker = VelocityTracker.obtain();
            } else if (restart) {
                mVelocityTracker.clear();
            }
            mVelocityTracker.addMovement(e);
        }

        /**
         * mOpened is deliberately left alone, so the open row is carried over to the next gesture.
         */
        private void reset() {
            mDragging = false;
            mSwallow = false;
            mTouched = null;
            if (mVelocityTracker != null) {
                mVelocityTracker.recycle();
                mVelocityTracker = null;
            }
        }

        /** The SwipeItemLayout of the row under (x, y): the row root or the first one inside it. */
        private static SwipeItemLayout findSwipeItem(RecyclerView rv, float x, float y) {
            View row = rv.findChildViewUnder(x, y);
            return row == null ? null : findIn(row);
        }

        /**
         * Depth-first search in child order; the first SwipeItemLayout found wins, and null means
         * the row has none.
         */
        private static SwipeItemLayout findIn(View view) {
            if (view instanceof SwipeItemLayout) {
                return (SwipeItemLayout) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    SwipeItemLayout found = findIn(group.getChildAt(i));
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }
    }
}
