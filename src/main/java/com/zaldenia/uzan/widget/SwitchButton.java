/*
 * Draws a two-state toggle whose track colour and thumb side both come from mOn. A click flips
 * mOn, redraws and then tells the listener, while setOn changes the state and redraws without
 * calling it. The requested size defaults to 48×28 dp plus padding, and drawing fits the track
 * into whatever padded box the layout gives.
 */
package com.zaldenia.uzan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * An on/off switch drawn as a rounded track with a round thumb. A click flips it and notifies the
 * listener; {@link #setOn(boolean)} changes the state without notifying.
 */
public class SwitchButton extends View {

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(boolean isOn);
    }

    private static final int COLOR_ON = 0xFF4EA7FF;
    private static final int COLOR_OFF = 0xFFDDDDDD;
    private static final int COLOR_THUMB = 0xFFFFFFFF;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mOn;
    private OnSwitchStateChangeListener mListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // Flipped before the listener runs, so both the callback and isOn() see the new state.
        mOn = !mOn;
        invalidate();
        if (mListener != null) {
            mListener.onSwitchStateChange(mOn);
        }
        // super.performClick still fires any plain OnClickListener and the accessibility click
        // event, after the switch listener has run.
        return super.performClick();
    }

    public boolean isOn() {
        return mOn;
    }

    public void setOn(boolean on) {
        // Setting the current state does nothing, so it costs no redraw.
        if (mOn != on) {
            mOn = on;
            invalidate();
        }
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the wanted size under UNSPECIFIED, caps it at the limit under AT_MOST,
        // and takes the spec's size under EXACTLY.
        int w = resolveSize(dp(48) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(dp(28) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        // When padding fills the whole view, the padded box is empty and nothing is drawn.
        if (right <= left || height <= 0) {
            return;
        }
        // Half the height makes both ends of the track full semicircles.
        float radius = height / 2f;
        mRect.set(left, top, right, bottom);
        mPaint.setColor(mOn ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        // This is the gap between thumb and track edge: 8% of the height, but at least 2 px. For a
        // 28 px track, radius is 14 and the inset is max(2, 2.24) = 2.24, so the thumb radius is
        // 11.76.
        float inset = Math.max(2f, height * 0.08f);
        float thumbRadius = radius - inset;
        // The thumb centre sits one track radius in from the end it rests on: the right end when
        // on, the left end when off.
        float cx = mOn ? right - radius : left + radius;
        mPaint.setColor(COLOR_THUMB);
        canvas.drawCircle(cx, top + radius, thumbRadius, mPaint);
    }

    private int dp(float value) {
        // dp(48) on a 2.0-density screen gives 96 px; the cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
