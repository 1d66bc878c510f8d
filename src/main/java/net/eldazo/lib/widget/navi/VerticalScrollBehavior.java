/*
 * Turns the nested scroll callbacks of a CoordinatorLayout child into three direction-tagged hooks
 * that subclasses implement. Pre-scroll and fling hooks get the current direction, and over-scroll
 * hooks get the scroll the target could not use, plus a running total for the gesture. The
 * direction field keeps its last non-zero value between events. The total is reset when the
 * gesture stops or the over-scroll changes sign.
 */
package net.eldazo.lib.widget.navi;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * Turns vertical nested scrolling into a direction for subclasses: 1 when the content moves up
 * (finger up, dy &gt; 0), -1 when it moves down.
 */
public abstract class VerticalScrollBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    private static final int SCROLL_DIRECTION_UP = 1;
    private static final int SCROLL_DIRECTION_DOWN = -1;

    /**
     * Last direction seen. It starts at 0 and then holds 1 or -1; events with a dy of zero leave
     * it unchanged.
     */
    private int mScrollDirection = 0;
    /**
     * Signed sum of the unconsumed dy since the gesture began or last changed sign.
     */
    private int mTotalDyUnconsumed = 0;

    public VerticalScrollBehavior() {
        super();
    }

    public VerticalScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Scroll the target could not take, with the total so far in this gesture.
     */
    public abstract void onNestedVerticalOverScroll(CoordinatorLayout coordinatorLayout, V child,
            int direction, int currentOverScroll, int totalOverScroll);

    /**
     * Called before the target scrolls, only when dy is not zero. A subclass may fill consumed to
     * take part of the scroll.
     */
    public abstract void onDirectionNestedPreScroll(CoordinatorLayout coordinatorLayout, V child,
            View target, int dx, int dy, int[] consumed, int scrollDirection);

    /**
     * Its return value becomes the result of onNestedFling. It is never called for a vertical
     * velocity of zero.
     */
    protected abstract boolean onNestedDirectionFling(CoordinatorLayout coordinatorLayout, V child,
            View target, float velocityX, float velocityY, int scrollDirection);

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild,
            View target, int axes, int type) {
        // Any gesture with a vertical axis is accepted, and returning false here would stop all
        // the later callbacks for that gesture.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed,
            int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // A sign change resets the total before adding. With a total of +30 and a new dy of -5,
        // the total becomes -5, not +25.
        if (dyUnconsumed > 0 && mTotalDyUnconsumed < 0 || dyUnconsumed < 0 && mTotalDyUnconsumed > 0) {
            // Direction changed: start counting again.
            mTotalDyUnconsumed = 0;
        }
        // Zero unconsumed dy, which includes purely horizontal scrolls, produces no over-scroll
        // callback.
        if (dyUnconsumed != 0) {
            mTotalDyUnconsumed += dyUnconsumed;
            int direction = dyUnconsumed > 0 ? SCROLL_DIRECTION_UP : SCROLL_DIRECTION_DOWN;
            onNestedVerticalOverScroll(coordinatorLayout, child, direction, dyUnconsumed, mTotalDyUnconsumed);
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy,
            int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // dy > 0 means the finger moves up, so the direction is up. A zero dy keeps the previous
        // direction.
        if (dy > 0) {
            mScrollDirection = SCROLL_DIRECTION_UP;
        } else if (dy < 0) {
            mScrollDirection = SCROLL_DIRECTION_DOWN;
        }
        if (dy != 0) {
            onDirectionNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, mScrollDirection);
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
        // Ending the gesture clears the total, so the next gesture starts counting from zero.
        mTotalDyUnconsumed = 0;
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX,
            float velocityY, boolean consumed) {
        super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
        // A zero vertical velocity is reported as not consumed, without calling the subclass or
        // changing the direction.
        if (velocityY == 0) {
            return false;
        }
        // Flings set the direction from the sign of the velocity, the same way dy does for
        // scrolls.
        mScrollDirection = velocityY > 0 ? SCROLL_DIRECTION_UP : SCROLL_DIRECTION_DOWN;
        return onNestedDirectionFling(coordinatorLayout, child, target, velocityX, velocityY, mScrollDirection);
    }
}
