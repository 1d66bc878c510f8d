// Stand-in for EtsyBlur 0.2.3 (com.ms_square, not served by Maven Central): only what this app calls.
package com.ms_square.etsyblur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a blurred copy of another view, the part lying under this view: the view is drawn at
 * 1/8 scale and stretched back with filtering, under a light veil.
 */
public class BlurringView extends View {

    private static final int DOWNSAMPLE = 8;
    private static final int OVERLAY = 0x99FFFFFF;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final int[] selfLocation = new int[2];
    private final int[] blurredLocation = new int[2];
    private View blurredView;
    private Bitmap buffer;
    private boolean drawing;

    public BlurringView(Context context) {
        this(context, null);
    }

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The view whose content this view shows blurred. */
    public void blurredView(View blurredView) {
        this.blurredView = blurredView;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() / DOWNSAMPLE;
        int height = getHeight() / DOWNSAMPLE;
        if (blurredView != null && !drawing && width > 0 && height > 0) {
            if (buffer == null || buffer.getWidth() != width || buffer.getHeight() != height) {
                buffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            buffer.eraseColor(0);
            getLocationOnScreen(selfLocation);
            blurredView.getLocationOnScreen(blurredLocation);
            Canvas small = new Canvas(buffer);
            small.scale(1f / DOWNSAMPLE, 1f / DOWNSAMPLE);
            small.translate(blurredLocation[0] - selfLocation[0], blurredLocation[1] - selfLocation[1]);
            // Guards against drawing itself when it lies inside the blurred view.
            drawing = true;
            try {
                blurredView.draw(small);
            } finally {
                drawing = false;
            }
            canvas.drawBitmap(buffer, null, new Rect(0, 0, getWidth(), getHeight()), paint);
        }
        canvas.drawColor(OVERLAY);
    }
}
