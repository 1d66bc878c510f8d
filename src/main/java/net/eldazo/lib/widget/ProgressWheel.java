/*
 * Draws an endless spinner: a faint full circle, with a round-capped arc of the bar colour that
 * turns over it. The angle comes from the system uptime on each frame, so no animator or state is
 * needed. Each onDraw asks for the next frame while the view is shown. Sizes are in dp, converted
 * with the display density.
 */
package net.eldazo.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Indeterminate spinner: an arc that turns round a faint rim, in the bar colour.
 */
public class ProgressWheel extends View {

    /**
     * Content size in dp when the parent leaves it free; padding is added on top of it.
     */
    private static final int DEFAULT_SIZE_DP = 40;
    private static final int BAR_WIDTH_DP = 3;
    /**
     * Degrees per second, and the arc's length.
     */
    private static final float SPEED = 270f;
    /**
     * Length of the turning arc, in degrees.
     */
    private static final float ARC = 100f;

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private int mBarColor = 0xFF5588FF;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The stroke width is fixed at construction from the density, for example 3 dp × 2.0 = 6
        // px. Both paints use it.
        float barWidth = BAR_WIDTH_DP * getResources().getDisplayMetrics().density;
        mBarPaint.setStyle(Paint.Style.STROKE);
        mBarPaint.setStrokeCap(Paint.Cap.ROUND);
        mBarPaint.setStrokeWidth(barWidth);
        mRimPaint.setStyle(Paint.Style.STROKE);
        mRimPaint.setStrokeWidth(barWidth);
        // Must run after the paints are set up, because it only sets their colours.
        applyColor();
    }

    /**
     * Invalidates so that the new colour shows on the next frame.
     */
    public void setBarColor(int color) {
        mBarColor = color;
        applyColor();
        invalidate();
    }

    public int getBarColor() {
        return mBarColor;
    }

    private void applyColor() {
        mBarPaint.setColor(mBarColor);
        // The rim is the bar colour at a fifth of its alpha.
        mRimPaint.setColor((mBarColor & 0x00FFFFFF) | ((((mBarColor >>> 24) / 5) & 0xFF) << 24));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The 40 dp default plus padding, for example 80 px at density 2 with 8 px of padding each
        // side, gives 96. resolveSize then lets an exact or at-most spec override it.
        int size = Math.round(DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        int w = resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bounds are inset by half the stroke so the stroke is not clipped at the view's edge.
        float half = mBarPaint.getStrokeWidth() / 2f;
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The circle fits the smaller side and is centred in the other, so a wide view draws a
        // centred circle.
        float d = Math.min(w, h);
        float left = getPaddingLeft() + (w - d) / 2f;
        float top = getPaddingTop() + (h - d) / 2f;
        mBounds.set(left + half, top + half, left + d - half, top + d - half);
        canvas.drawArc(mBounds, 0, 360, false, mRimPaint);
        // 270 degrees per second: at an uptime of 1500 ms, 1500 × 270 / 1000 = 405, and 405 mod
        // 360 = 45 degrees. Wrapping the uptime at 360 000 ms keeps the float small, and 97 200
        // degrees is a whole number of turns, so the wrap does not make the arc jump.
        float start = (SystemClock.uptimeMillis() % 360_000L) * SPEED / 1000f % 360f;
        canvas.drawArc(mBounds, start, ARC, false, mBarPaint);
        // Frames are only requested while the view is shown, so a hidden wheel stops redrawing
        // itself.
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
