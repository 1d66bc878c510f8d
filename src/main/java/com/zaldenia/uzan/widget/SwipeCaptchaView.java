package com.zaldenia.uzan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;

import java.util.Random;

/**
 * Slide captcha over the shown image: a notch is cut at a random place and a piece of the image
 * starts at the left edge. The caller moves the piece with {@link #setCurrentSwipeValue(int)}
 * (0 to {@link #getMaxSwipeValue()}) and checks it with {@link #matchCaptcha()}.
 */
public class SwipeCaptchaView extends AppCompatImageView {

    public interface OnCaptchaMatchCallback {
        void matchSuccess(SwipeCaptchaView swipeCaptchaView);

        void matchFailed(SwipeCaptchaView swipeCaptchaView);
    }

    private final Random mRandom = new Random();
    private final Paint mNotchPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mNotchPath = new Path();

    private OnCaptchaMatchCallback mCallback;
    /** A captcha is shown (notch and piece). */
    private boolean mActive;
    /** createCaptcha was asked for before the view had a size or an image. */
    private boolean mPending;
    private boolean mMatched;
    private int mPieceSize;
    private int mNotchX;
    private int mNotchY;
    private int mSwipeValue;
    private final int mTolerance;

    public SwipeCaptchaView(Context context) {
        this(context, null);
    }

    public SwipeCaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTolerance = dp(5);
        mNotchPaint.setColor(0x99000000);
        mOutlinePaint.setStyle(Paint.Style.STROKE);
        mOutlinePaint.setStrokeWidth(Math.max(1, dp(1)));
        mOutlinePaint.setColor(0xCCFFFFFF);
    }

    public void setOnCaptchaMatchCallback(OnCaptchaMatchCallback callback) {
        mCallback = callback;
    }

    /**
     * Cuts a new notch at a random place and puts the piece back at the start. Without a size or
     * an image yet, it is done once both are there.
     */
    public void createCaptcha() {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0 || getDrawable() == null) {
            mPending = true;
            mActive = false;
            invalidate();
            return;
        }
        mPending = false;
        mPieceSize = Math.max(1, Math.min(dp(50), Math.min(w, h) / 3));
        int margin = Math.min(dp(5), mPieceSize / 4);
        // The notch lies in the right two thirds, so the piece always has to travel.
        int minX = Math.max(mPieceSize + margin, w / 3);
        int maxX = w - mPieceSize - margin;
        mNotchX = maxX > minX ? minX + mRandom.nextInt(maxX - minX + 1) : Math.max(0, maxX);
        int maxY = h - mPieceSize - margin;
        mNotchY = maxY > margin ? margin + mRandom.nextInt(maxY - margin + 1) : 0;
        float r = mPieceSize / 6f;
        mNotchPath.reset();
        mNotchPath.addRoundRect(new RectF(mNotchX, mNotchY, mNotchX + mPieceSize, mNotchY + mPieceSize), r, r, Path.Direction.CW);
        mSwipeValue = 0;
        mMatched = false;
        mActive = true;
        invalidate();
    }

    /**
     * A fresh captcha for another try.
     */
    public void resetCaptcha() {
        createCaptcha();
    }

    /**
     * The farthest the piece can move, in pixels.
     */
    public int getMaxSwipeValue() {
        int max = getWidth() - (mPieceSize > 0 ? mPieceSize : 0);
        return Math.max(max, 0);
    }

    /**
     * Moves the piece so its left edge is value pixels from the view's left edge.
     */
    public void setCurrentSwipeValue(int value) {
        if (!mActive || mMatched) {
            return;
        }
        mSwipeValue = Math.max(0, Math.min(value, getMaxSwipeValue()));
        invalidate();
    }

    /**
     * Succeeds when the piece lies over the notch within a few pixels.
     */
    public void matchCaptcha() {
        if (!mActive || mMatched) {
            return;
        }
        if (Math.abs(mSwipeValue - mNotchX) <= mTolerance) {
            mMatched = true;
            mSwipeValue = mNotchX;
            invalidate();
            if (mCallback != null) {
                mCallback.matchSuccess(this);
            }
        } else if (mCallback != null) {
            mCallback.matchFailed(this);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mPending || mActive) {
            createCaptcha();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (mPending && drawable != null) {
            post(() -> {
                if (mPending) {
                    createCaptcha();
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = getDrawable();
        if (!mActive || mMatched || drawable == null) {
            return;
        }
        canvas.drawPath(mNotchPath, mNotchPaint);

        // The piece is the notch's part of the image, drawn shifted to the swipe position.
        int save = canvas.save();
        canvas.translate(mSwipeValue - mNotchX, 0);
        canvas.clipPath(mNotchPath);
        canvas.translate(getPaddingLeft(), getPaddingTop());
        canvas.concat(getImageMatrix());
        drawable.draw(canvas);
        canvas.restoreToCount(save);

        save = canvas.save();
        canvas.translate(mSwipeValue - mNotchX, 0);
        canvas.drawPath(mNotchPath, mOutlinePaint);
        canvas.restoreToCount(save);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
