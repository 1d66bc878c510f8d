/*
 * CoordinatorLayout behavior that slides its child down by the child's own height when
 * VerticalScrollBehavior reports scrolling or flinging in direction 1, and slides it back to zero
 * on direction -1. While the child moves, an update listener resets the bottom margin of any
 * Snackbar and FloatingActionButton so they stay above the visible part of the child. Those views
 * are captured as a side effect of layoutDependsOn, the FAB's original bottom margin is recorded
 * once, and layout changes of the Snackbar feed snackBarY so the FAB also clears it. Below KitKat
 * a new ObjectAnimator is built for every move; on KitKat and later one ViewPropertyAnimatorCompat
 * is reused.
 */
package net.eldazo.lib.widget.navi;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorUpdateListener;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import net.eldazo.lib.R;

/**
 * 随滚动方向平移隐藏/显示底部视图，并同步调整Snackbar与FAB的底边距
 */

public class BottomNaviBehavior<V extends View> extends VerticalScrollBehavior<V> {

    /**
     * Milliseconds used when animate is true; false uses 0, so the move completes at once.
     */
    private static final int ANIM_DURATION = 300;
    private static final Interpolator INTERPOLATOR = new LinearOutSlowInInterpolator();
    private Snackbar.SnackbarLayout snackbarLayout;
    private ViewPropertyAnimatorCompat translationAnimator;
    private ObjectAnimator translationObjectAnimator;
    /**
     * Resource id of a TabLayout inside the child; -1 when the XML attribute is absent, and 0 with
     * the code-only constructors.
     */
    private int mTabLayoutId;
    private TabLayout mTabLayout;
    /**
     * Tracks the state set by the last direction change, so repeated events in the same direction
     * start no new animation.
     */
    private boolean hidden = false;
    /**
     * -1 means not yet recorded; only the first Snackbar's height is ever stored.
     */
    private int mSnackbarHeight = -1;

    /**
     * fab相关
     */

    private FloatingActionButton floatingActionButton;
    /**
     * Makes fabDefaultBottomMargin come from the first FAB seen, before any animation has changed
     * its margin.
     */
    private boolean fabBottomMarginInitialized = false;

    /**
     * Snackbar bottom margin = child measured height minus child translationY, which is the height
     * of the child still on screen.
     */
    private float targetOffset = 0;
    /**
     * FAB bottom margin = its original margin minus the child's translationY plus snackBarY.
     */
    private float fabTargetOffset = 0;
    private float fabDefaultBottomMargin =  0;
    /**
     * Snackbar height less its translationY from its last layout, which is the extra distance the
     * FAB must rise; reset to 0 when that Snackbar detaches.
     */
    private float snackBarY =  0;
    /**
     * When false, scroll and fling moves are ignored, but hideView and resetOffset still move the
     * child because they pass ignoreScrollable.
     */
    private boolean behaviorTranslationEnabled = true;

    /**
     * 布局子view时查找TabLayout
     */
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection)
    {
        boolean handled = super.onLayoutChild(parent, child, layoutDirection);
        // The search runs once, after layout, among the child's descendants. The code-only
        // constructors leave the id at 0, which passes this check, so the 0 guard in findTabLayout
        // is what stops that lookup.
        if (mTabLayout == null && mTabLayoutId != -1) {
            mTabLayout = findTabLayout(child);
        }
        return handled;
    }

    public BottomNaviBehavior()
    {
    }

    public BottomNaviBehavior(boolean scrollable)
    {
        behaviorTranslationEnabled = scrollable;
    }

    public BottomNaviBehavior(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // Reads tabLayoutId from the XML behavior declaration; recycle releases the TypedArray.
        TypedArray a = context
                .obtainStyledAttributes(attrs, R.styleable.BottomNaviBehavior);
        mTabLayoutId = a.getResourceId(R.styleable.BottomNaviBehavior_tabLayoutId,
                -1);
        a.recycle();
    }

    private TabLayout findTabLayout(View v) {
        if (mTabLayoutId == 0) {
            return null;
        }
        View view = v.findViewById(mTabLayoutId);
        // A view with that id that is not a TabLayout throws ClassCastException.
        return view == null ? null : (TabLayout) view;
    }

    public boolean onDependentViewChanged(CoordinatorLayout coordinatorLayout, V child, View dependency)
    {
        return super.onDependentViewChanged(coordinatorLayout, child, dependency);
    }

    public void onDependentViewRemoved(CoordinatorLayout parent, V child, View dependency)
    {
        super.onDependentViewRemoved(parent, child, dependency);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, V child, View dependency) {
        // CoordinatorLayout asks this for its sibling views, so Snackbar and FAB references are
        // picked up here, while the answer itself still comes from the superclass.
        updateSnackbar(child, dependency);
        updateFloatingActionButton(dependency);
        return super.layoutDependsOn(parent, child, dependency);
    }

    /**
     * 嵌套预滚动时按方向显示或隐藏
     * @param coordinatorLayout 父容器
     * @param child             CoordinatorLayout 的直接子view
     * @param target            接收滚动事件的子 view
     * @param dx                水平方向的滚动
     * @param dy                竖直方向的滚动
     * @param consumed          用于得到 target 消耗了多少滚动距离的输出参数
     * @param scrollDirection   滚动方向
     */
    @Override
    public void onDirectionNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx,
            int dy, int[] consumed, int scrollDirection) {
        handleDirection(child, scrollDirection);
    }

    /**
     * 方向为-1时显示，为1时隐藏
     * @param scrollDirection 滚动方向
     */
    private void handleDirection(V view, int scrollDirection) {
        // Example: with a child 56 high, direction 1 while shown sets hidden and animates
        // translationY to 56 (fully below); direction -1 while hidden animates back to 0. Any
        // other value, or a direction matching the current state, does nothing.
        if (scrollDirection == -1 && hidden) {
            hidden = false;
            animateOffset(view, 0, false, true);
        } else if (scrollDirection == 1 && !this.hidden) {
            hidden = true;
            animateOffset(view, view.getHeight(), false, true);
        }
    }

    /**
     * 惯性滑动时按方向显示或隐藏
     */
    @Override
    protected boolean onNestedDirectionFling(CoordinatorLayout coordinatorLayout, V child,
            View target, float velocityX, float velocityY, int scrollDirection) {
        handleDirection(child, scrollDirection);
        // Returns true after every fling, whatever its direction.
        return true;
    }

    /**
     * 平移到指定偏移
     * @param view 要平移的视图
     */
    private void animateOffset(final V view, final int offset, boolean ignoreScrollable, boolean animate)
    {
        // Scroll and fling calls pass ignoreScrollable false, so they stop here when translation
        // is disabled.
        if (!behaviorTranslationEnabled && !ignoreScrollable) {
            return;
        }

        // Below KitKat a fresh ObjectAnimator is built and started each call; otherwise the shared
        // ViewPropertyAnimatorCompat is retargeted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
        {
            ensureOrCancelObjectAnimation(view, offset, animate);
            translationObjectAnimator.start();
        }
        else
        {
            ensureOrCancelAnimator(view, animate);
            // translationY takes an absolute target, so 0 means fully shown and the child's height
            // means fully hidden.
            translationAnimator.translationY(offset).start();
        }
    }

    // 保证创建动画
    private void ensureOrCancelAnimator(final V view, boolean animate)
    {
        // The animator and its update listener are built once, for the first view passed. Later
        // calls only reset the duration and cancel any running move, so the new target replaces it
        // instead of queuing behind it.
        if(translationAnimator == null)
        {
            translationAnimator = ViewCompat.animate(view);
            translationAnimator.setDuration(animate ? ANIM_DURATION : 0);

            translationAnimator.setUpdateListener(new ViewPropertyAnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(View view) {
                    if(snackbarLayout != null && snackbarLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
                    {
                        // Example: measured height 56 and translationY 20 give the Snackbar a
                        // bottom margin of 36, which keeps it just above the visible strip.
                        targetOffset = view.getMeasuredHeight() - view.getTranslationY();
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) snackbarLayout.getLayoutParams();
                        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, (int) targetOffset);
                        snackbarLayout.requestLayout();
                    }

                    if(floatingActionButton != null && floatingActionButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
                    {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) floatingActionButton.getLayoutParams();
                        // Example: original FAB margin 16, translationY 20 and snackBarY 48 give
                        // 16 - 20 + 48 = 44.
                        fabTargetOffset = fabDefaultBottomMargin - view.getTranslationY() + snackBarY;
                        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, (int) fabTargetOffset);
                        floatingActionButton.requestLayout();
                    }
                }
            });
            translationAnimator.setInterpolator(INTERPOLATOR);
        } else {
            translationAnimator.setDuration(animate ? ANIM_DURATION : 0);
            translationAnimator.cancel();
        }
    }

    // 保证创建动画
    private void ensureOrCancelObjectAnimation(final V view, int offset, boolean animate) {
        // Cancelling the previous animator stops it from competing with the new one over
        // translationY.
        if (translationObjectAnimator != null) {
            translationObjectAnimator.cancel();
        }
        // With a single value, ofFloat animates from the current translationY to offset.
        translationObjectAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, offset);
        translationObjectAnimator.setDuration(animate ? ANIM_DURATION : 0);
        translationObjectAnimator.setInterpolator(INTERPOLATOR);
        // Applies the same Snackbar and FAB margin updates as the listener on the KitKat-and-later
        // path.
        translationObjectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator)
            {
                if(snackbarLayout != null && snackbarLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
                {
                    targetOffset = view.getMeasuredHeight() - view.getTranslationY();
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) snackbarLayout.getLayoutParams();
                    params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, (int) targetOffset);
                    snackbarLayout.requestLayout();
                }

                if(floatingActionButton != null && floatingActionButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
                {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) floatingActionButton.getLayoutParams();
                    fabTargetOffset = fabDefaultBottomMargin - view.getTranslationY() + snackBarY;
                    params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, (int) fabTargetOffset);
                    floatingActionButton.requestLayout();
                }
            }
        });
    }

    /**
     * 获取view关联的Behavior
     * @param v CoordinatorLayout 的直接子view
     * @return 关联的BottomNaviBehavior
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> BottomNaviBehavior<V> from(V v)
    {
        // Throws IllegalArgumentException unless v sits directly in a CoordinatorLayout and its
        // behavior is a BottomNaviBehavior; the cast to V is unchecked.
        ViewGroup.LayoutParams params = v.getLayoutParams();
        if ( !(params instanceof CoordinatorLayout.LayoutParams) )
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams)params).getBehavior();
        if ( !(behavior instanceof BottomNaviBehavior) )
            throw new IllegalArgumentException("The view is not associated with BottomNaviBehavior");
        return ( (BottomNaviBehavior<V>) behavior );
    }

    /**
     * Takes effect only if set before the layout pass that finds the TabLayout, because once a
     * TabLayout is found it is kept.
     */
    public void setTabLayoutId(int tabLayoutId) {
        this.mTabLayoutId = tabLayoutId;
    }

    /**
     * 隐藏视图
     * @param v 要隐藏的视图
     */
    public void hideView(V v, int offset, boolean animate) {
        // Bypasses behaviorTranslationEnabled and leaves hidden unchanged, so after hiding a child
        // that was shown, a direction -1 scroll will not bring it back until a direction 1 event
        // has set hidden.
        animateOffset(v, offset, true, animate);
    }

    /**
     * 重置偏移量
     * @param child 要复位的视图
     * @param animate 是否使用动画
     */
    public void resetOffset(V child, boolean animate)
    {
        // Also leaves hidden unchanged, so after resetting a hidden child the next direction 1
        // event is ignored until a -1 event clears the flag.
        animateOffset(child, 0, true, animate);
    }

    /**
     * 更新snackbar
     * @param child             child
     * @param dependency        view
     */
    public void updateSnackbar(final View child, final View dependency)
    {
        if ((dependency != null) && dependency instanceof Snackbar.SnackbarLayout) {
            // layoutDependsOn runs many times for the same Snackbar, so listeners are added only
            // when a different instance arrives, and only on KitKat and later.
            boolean newSnackbar = this.snackbarLayout != dependency;
            this.snackbarLayout = (Snackbar.SnackbarLayout) dependency;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && newSnackbar)
            {
                snackbarLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        // A listener left on an older Snackbar must not clear the offset that
                        // belongs to the current one.
                        if (v == snackbarLayout) {
                            snackBarY = 0;
                        }
                    }
                });
                snackbarLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        if(floatingActionButton != null && floatingActionButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
                        {
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) floatingActionButton.getLayoutParams();
                            // bottom minus getY equals the Snackbar's height minus its
                            // translationY, so this grows as the Snackbar slides in.
                            snackBarY = bottom - v.getY();
                            fabTargetOffset = fabDefaultBottomMargin - child.getTranslationY() + snackBarY;
                            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, (int) fabTargetOffset);
                            floatingActionButton.requestLayout();
                        }
                    }
                });
            }

            // 记录snackbar初始高度
            if (mSnackbarHeight == -1) {
                mSnackbarHeight = dependency.getHeight();
            }

            // Same visible-child calculation as the animation listeners, applied now so a newly
            // shown Snackbar starts above the child.
            int margin = (int)(child.getMeasuredHeight() - child.getTranslationY());

            // bringToFront raises the child in drawing order so that it is drawn over the
            // Snackbar.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // 预5.0
                child.bringToFront();
            }

            if (dependency.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) dependency.getLayoutParams();
                params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, margin);
                dependency.requestLayout();
            }
        }
    }

    public void updateFloatingActionButton(final View dependency)
    {
        if(dependency != null && dependency instanceof FloatingActionButton)
        {
            floatingActionButton = (FloatingActionButton) dependency;
            // Only the first FAB's margin is recorded; a different FAB seen later inherits that
            // default.
            if(!fabBottomMarginInitialized && dependency.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
            {
                fabBottomMarginInitialized = true;
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) dependency.getLayoutParams();
                fabDefaultBottomMargin = params.bottomMargin;
            }
        }
    }

    @Override
    public void onNestedVerticalOverScroll(CoordinatorLayout coordinatorLayout, V child, int direction,
            int currentOverScroll, int totalOverScroll) {
        // not need
    }
}
