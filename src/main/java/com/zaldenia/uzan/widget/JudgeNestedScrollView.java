/*
 * A NestedScrollView whose interception of move events can be switched at runtime through
 * setNeedScroll, while other touch actions go through the normal NestedScrollView handling.
 */
package com.zaldenia.uzan.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class JudgeNestedScrollView extends NestedScrollView {

    private boolean isNeedScroll = true;

    public JudgeNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public JudgeNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public JudgeNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // True, the default, takes every move event from the children so this view handles
                // the drag, and false lets moves reach the children because this view then never
                // intercepts them.
                return isNeedScroll;
            default:
                return super.onInterceptTouchEvent(ev);
        }
    }

    /**
     * 设置是否需要拦截滚动事件
     * @param needScroll 是否需要滚动
     */
    public void setNeedScroll(boolean needScroll) {
        this.isNeedScroll = needScroll;
    }
}
