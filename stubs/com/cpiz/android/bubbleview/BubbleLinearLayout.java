// Stand-in for BubbleView 1.0.2 (com.cpiz, not served by Maven Central): only what this app calls.
package com.cpiz.android.bubbleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout drawn as a rounded bubble with an arrow on one side; the popup that shows it
 * sets the arrow's side and its position along that side.
 */
public class BubbleLinearLayout extends LinearLayout implements BubbleStyle {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF body = new RectF();
    private final float arrowSize;
    private final float radius;
    private final int[] basePadding = new int[4];
    private ArrowDirection arrowDirection = ArrowDirection.None;
    private float arrowOffset = -1;

    public BubbleLinearLayout(Context context) {
        this(context, null);
    }

    public BubbleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        arrowSize = 6 * density;
        radius = 4 * density;
        paint.setColor(0xEE333333);
        setWillNotDraw(false);
        basePadding[0] = getPaddingLeft();
        basePadding[1] = getPaddingTop();
        basePadding[2] = getPaddingRight();
        basePadding[3] = getPaddingBottom();
        applyPadding();
    }

    /** offset: where along its side the arrow sits, in px from the left or top; -1 centres it. */
    void setArrow(ArrowDirection direction, float offset) {
        arrowDirection = direction == null ? ArrowDirection.None : direction;
        arrowOffset = offset;
        applyPadding();
        invalidate();
    }

    private void applyPadding() {
        int arrow = (int) arrowSize;
        setPadding(basePadding[0] + (arrowDirection == ArrowDirection.Left ? arrow : 0),
                basePadding[1] + (arrowDirection == ArrowDirection.Up ? arrow : 0),
                basePadding[2] + (arrowDirection == ArrowDirection.Right ? arrow : 0),
                basePadding[3] + (arrowDirection == ArrowDirection.Down ? arrow : 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        body.set(arrowDirection == ArrowDirection.Left ? arrowSize : 0,
                arrowDirection == ArrowDirection.Up ? arrowSize : 0,
                w - (arrowDirection == ArrowDirection.Right ? arrowSize : 0),
                h - (arrowDirection == ArrowDirection.Down ? arrowSize : 0));
        path.reset();
        path.addRoundRect(body, radius, radius, Path.Direction.CW);
        boolean horizontalSide = arrowDirection == ArrowDirection.Up || arrowDirection == ArrowDirection.Down;
        float along = arrowOffset >= 0 ? arrowOffset : (horizontalSide ? w : h) / 2f;
        along = Math.max(radius + arrowSize, Math.min((horizontalSide ? w : h) - radius - arrowSize, along));
        switch (arrowDirection) {
            case Down:
                triangle(along - arrowSize, body.bottom, along, h, along + arrowSize, body.bottom);
                break;
            case Up:
                triangle(along - arrowSize, body.top, along, 0, along + arrowSize, body.top);
                break;
            case Left:
                triangle(body.left, along - arrowSize, 0, along, body.left, along + arrowSize);
                break;
            case Right:
                triangle(body.right, along - arrowSize, w, along, body.right, along + arrowSize);
                break;
            default:
                break;
        }
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }

    private void triangle(float x1, float y1, float x2, float y2, float x3, float y3) {
        Path arrow = new Path();
        arrow.moveTo(x1, y1);
        arrow.lineTo(x2, y2);
        arrow.lineTo(x3, y3);
        arrow.close();
        path.addPath(arrow);
    }
}
