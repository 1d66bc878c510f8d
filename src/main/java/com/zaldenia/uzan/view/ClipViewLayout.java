/*
 * Crops by drawing one bitmap through one shared matrix under a dimming mask. onSizeChanged
 * computes the frame rectangle mFrame for the current size. setImageSrc decodes a bitmap about the
 * view's size, and fitToFrame resets the matrix so the image just covers the frame. Drags and
 * pinches post-translate or post-scale that matrix, after which keepFrameCovered pulls the image
 * back over the frame. clip() renders the bitmap through the same matrix, shifted so the frame's
 * corner lands at the origin. A setImageSrc call made before the first layout is parked in
 * mPendingUri and replayed once a size is known.
 */
package com.zaldenia.uzan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zaldenia.uzan.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Crop view: shows an image that can be dragged and pinch-zoomed under a clip frame, and cuts out
 * what lies inside the frame. The frame is a circle or a rectangle (XML attribute clipType,
 * circle = 1, rectangle = 2); the rectangle keeps this view's own aspect ratio.
 */
public class ClipViewLayout extends FrameLayout {

    public static final int TYPE_CIRCLE = 1;
    public static final int TYPE_RECTANGLE = 2;

    private static final String TAG = "ClipViewLayout";
    /**
     * The zoom ceiling is relative, not absolute: at most four times the scale at which the image
     * just covers the frame.
     */
    private static final float MAX_SCALE_FACTOR = 4f;

    private final ImageView mImageView;
    private final FrameView mFrameView;
    /**
     * Maps bitmap pixels to this view's coordinates; the image view, the gestures and clip() all
     * read and write this one instance.
     */
    private final Matrix mMatrix = new Matrix();
    /**
     * The frame in view coordinates; it is empty when the view is no wider than twice the
     * horizontal padding, and then fitting, drawing and clip() do nothing.
     */
    private final RectF mFrame = new RectF();
    private final ScaleGestureDetector mScaleDetector;
    private final int mHorizontalPadding;
    private final int mClipType;

    private Bitmap mBitmap;
    private Uri mPendingUri;
    /**
     * Set by fitToFrame; pinching never goes below it, so the image can always cover the frame.
     */
    private float mMinScale = 1f;
    private float mLastX;
    private float mLastY;
    /**
     * Pointer count seen on the previous event; 0 means the next event starts a fresh drag.
     */
    private int mLastPointerCount;

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int type = TYPE_CIRCLE;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClipViewLayout);
            type = a.getInt(R.styleable.ClipViewLayout_clipType, TYPE_CIRCLE);
            a.recycle();
        }
        mClipType = type;
        // 30dp kept free on each side of the frame, converted to pixels once.
        mHorizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                getResources().getDisplayMetrics());

        mImageView = new ImageView(context);
        // MATRIX scale type makes the image view draw exactly through mMatrix, so screen positions
        // and clip() stay in step.
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mFrameView = new FrameView(context);
        addView(mFrameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (mBitmap == null) {
                    return false;
                }
                float current = currentScale();
                float factor = detector.getScaleFactor();
                // Example: with mMinScale 0.5 and a current scale of 1.8, a pinch factor of 1.5
                // asks for 2.7. That is clamped to the 2.0 ceiling, so the factor actually applied
                // becomes 2.0 / 1.8 ≈ 1.11.
                float target = Math.max(mMinScale, Math.min(mMinScale * MAX_SCALE_FACTOR, current * factor));
                factor = target / current;
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Scaling about the finger focus can pull an image edge inside the frame. The
                // clamp above keeps the image at least frame-sized, so a shift back can always
                // cover it.
                keepFrameCovered();
                mImageView.setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    /**
     * Loads the image at uri and fits it so that it covers the clip frame.
     */
    public void setImageSrc(Uri uri) {
        if (uri == null) {
            return;
        }
        // Before the first layout there is no size to choose a sample size or a frame from, so the
        // uri waits for onSizeChanged.
        if (getWidth() == 0 || getHeight() == 0) {
            mPendingUri = uri;
            return;
        }
        mPendingUri = null;
        // On failure the method returns here, and any bitmap shown before stays in place.
        Bitmap bitmap = decode(uri, getWidth(), getHeight());
        if (bitmap == null) {
            Log.e(TAG, "cannot decode " + uri);
            return;
        }
        mBitmap = bitmap;
        mImageView.setImageBitmap(bitmap);
        // Any earlier zoom and pan are discarded; the new image starts centred at the cover scale.
        fitToFrame();
    }

    /**
     * The part of the image inside the clip frame, at screen resolution; null without an image.
     */
    public Bitmap clip() {
        if (mBitmap == null || mFrame.width() <= 0 || mFrame.height() <= 0) {
            return null;
        }
        // The output has the frame's size in view pixels. For the circle type it is the frame's
        // square, and the area outside the circle is filled with image as well.
        Bitmap out = Bitmap.createBitmap(Math.round(mFrame.width()), Math.round(mFrame.height()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Matrix m = new Matrix(mMatrix);
        // Shifting by the frame's top-left corner puts that corner at the output's origin, so the
        // output shows exactly what is on screen inside the frame.
        m.postTranslate(-mFrame.left, -mFrame.top);
        canvas.drawBitmap(mBitmap, m, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        return out;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateFrame(w, h);
        if (mPendingUri != null) {
            Uri uri = mPendingUri;
            // Posted rather than called directly, so the decode and setImageBitmap run after this
            // layout pass instead of inside it.
            post(() -> setImageSrc(uri));
        } else if (mBitmap != null) {
            // A new size means a new frame, so the image is refitted and the user's zoom and pan
            // are lost.
            fitToFrame();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claims every touch, so neither the image view nor the frame view receives one and all
        // gestures are handled in onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            // Without an image, the gesture is still consumed, so nothing beneath the view reacts
            // to it.
            return true;
        }
        // The scale detector sees every event first; the same event can then also pan by the move
        // of the pointers' centre.
        mScaleDetector.onTouchEvent(event);
        // The drag follows the centre of all pointers, reset whenever their number changes.
        int count = event.getPointerCount();
        float x = 0;
        float y = 0;
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        // When a finger lands or lifts, the centre jumps; taking the new centre as the drag origin
        // stops the image from jumping with it.
        if (count != mLastPointerCount) {
            mLastX = x;
            mLastY = y;
            mLastPointerCount = count;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mMatrix.postTranslate(x - mLastX, y - mLastY);
                keepFrameCovered();
                mImageView.setImageMatrix(mMatrix);
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Zeroing the count makes the next gesture's first event reset the drag origin.
                mLastPointerCount = 0;
                break;
            default:
                break;
        }
        return true;
    }

    private void updateFrame(int w, int h) {
        // Example: a width of 1080 px with 30dp at density 3 (90 px) gives a frame 900 px wide.
        float frameWidth = w - 2f * mHorizontalPadding;
        if (frameWidth <= 0) {
            mFrame.setEmpty();
            mFrameView.invalidate();
            return;
        }
        float frameHeight;
        if (mClipType == TYPE_CIRCLE) {
            // The circle's square is limited by the shorter side, so a wide, short view still fits
            // it.
            frameWidth = Math.min(frameWidth, h - 2f * mHorizontalPadding);
            frameHeight = frameWidth;
        } else {
            // The rectangle keeps the view's aspect ratio: at 1080×1920, a 900 px wide frame is
            // 1600 px tall.
            frameHeight = frameWidth * h / w;
        }
        // The frame is centred in the view on both axes.
        float left = (w - frameWidth) / 2f;
        float top = (h - frameHeight) / 2f;
        mFrame.set(left, top, left + frameWidth, top + frameHeight);
        mFrameView.invalidate();
    }

    /** Scales the image so it just covers the frame and centres it on the frame. */
    private void fitToFrame() {
        if (mBitmap == null || mFrame.isEmpty()) {
            return;
        }
        float bw = mBitmap.getWidth();
        float bh = mBitmap.getHeight();
        // The larger ratio makes both sides at least frame-sized. For example, a 2000×1000 bitmap
        // and a 900×900 frame give max(0.45, 0.9) = 0.9, so the image becomes 1800×900: it fills
        // the height exactly and overhangs the width.
        mMinScale = Math.max(mFrame.width() / bw, mFrame.height() / bh);
        mMatrix.reset();
        mMatrix.postScale(mMinScale, mMinScale);
        // After scaling, the image is translated so its centre sits on the frame's centre.
        mMatrix.postTranslate(mFrame.centerX() - bw * mMinScale / 2f, mFrame.centerY() - bh * mMinScale / 2f);
        mImageView.setImageMatrix(mMatrix);
    }

    /** Moves the image back so no part of the frame is left uncovered. */
    private void keepFrameCovered() {
        // The bitmap's bounds are mapped through the matrix to get where the image now lies on
        // screen.
        RectF r = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mMatrix.mapRect(r);
        float dx = 0;
        float dy = 0;
        // Each axis is corrected on its own. Because the image is at least as large as the frame,
        // at most one side per axis can be uncovered, and moving that edge back to the frame edge
        // fixes it.
        if (r.left > mFrame.left) {
            dx = mFrame.left - r.left;
        } else if (r.right < mFrame.right) {
            dx = mFrame.right - r.right;
        }
        if (r.top > mFrame.top) {
            dy = mFrame.top - r.top;
        } else if (r.bottom < mFrame.bottom) {
            dy = mFrame.bottom - r.bottom;
        }
        mMatrix.postTranslate(dx, dy);
    }

    private float currentScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        // The x scale alone is the zoom, because the matrix only ever holds uniform scales and
        // translations, never rotation.
        return values[Matrix.MSCALE_X];
    }

    /** Decodes with a power-of-two sample size that keeps at least the view's size. */
    private Bitmap decode(Uri uri, int reqWidth, int reqHeight) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // The stream is opened twice: the bounds-only pass consumes the first one.
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int sample = 1;
            // The sample size doubles while the result would still be at least the view's size.
            // For example, 4320×7680 into 1080×1920: 2 gives 2160×3840, 4 gives 1080×1920, and 8
            // would give 540 wide, so the sample is 4. If the bounds were not read, the loop does
            // not run and the sample stays 1.
            while (bounds.outWidth / (sample * 2) >= reqWidth && bounds.outHeight / (sample * 2) >= reqHeight) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "decode failed", e);
            return null;
        }
    }

    /** Dims everything outside the clip frame and outlines the frame. */
    private class FrameView extends View {
        private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        FrameView(Context context) {
            super(context);
            // The mask is a translucent black; the border is an opaque white 1dp stroke.
            mMaskPaint.setColor(0xAA000000);
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setColor(0xFFFFFFFF);
            mBorderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (mFrame.isEmpty()) {
                return;
            }
            mPath.reset();
            // With EVEN_ODD, the area inside both the full-view rectangle and the frame shape is
            // left unfilled, so only the region outside the frame is dimmed.
            mPath.setFillType(Path.FillType.EVEN_ODD);
            mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (mClipType == TYPE_CIRCLE) {
                // For the circle type the frame is square, so half its width is the radius.
                mPath.addCircle(mFrame.centerX(), mFrame.centerY(), mFrame.width() / 2f, Path.Direction.CW);
            } else {
                mPath.addRect(mFrame, Path.Direction.CW);
            }
            canvas.drawPath(mPath, mMaskPaint);
            if (mClipType == TYPE_CIRCLE) {
                canvas.drawCircle(mFrame.centerX(), mFrame.centerY(), mFrame.width() / 2f, mBorderPaint);
            } else {
                canvas.drawRect(mFrame, mBorderPaint);
            }
        }
    }
}
