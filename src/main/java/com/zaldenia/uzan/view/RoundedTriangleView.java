/*
 * Draws its own background: a rounded rectangle in mBgColor with a triangular pointer attached to
 * the top or bottom edge. onDraw reads the view size and the triangle settings each time, fills a
 * rounded rectangle that leaves a strip mTriangleHeight tall for the pointer, and then fills the
 * triangle path with the same paint. The constructor sets the default triangle size and corner
 * radius in dp and clears the normal background so only these shapes show. Setters only store
 * values, which the next onDraw uses.
 */
package com.zaldenia.uzan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.RelativeLayout;

/**
 * 带三角形的圆角布局
 */

public class RoundedTriangleView extends RelativeLayout {



    /**
     * The TOP and BOTTOM values are used by mTriangleState to pick the edge the pointer sits on;
     * TOP is 0, so it is the default.
     */
    public static final int TOP = 0;

    public static final int BOTTOM = 1;


    /**
     * 画笔
     */
    private Paint mPaint;

    /**
     * Bounds of the rounded rectangle, reused between draws; only the edges each case sets are
     * updated.
     */
    private RectF mRect;

    /**
     * 三角形的宽度(底部的宽度)
     */
    private int mTriangleWidth;
    /**
     * 三角形的高度
     */
    private int mTriangleHeight;

    /**
     * 圆角半径
     */
    private int mFillet;

    /**
     * 背景颜色
     */
    private int mBgColor = Color.WHITE;


    /**
     * View size copied from getWidth()/getHeight() at the start of each onDraw.
     */
    private int mWidth, mHeight;

    /**
     * 三角形左边距或右边距
     */
    private int mTriangleMarginLeft;

    /**
     * 三角形 右边距使用
     */
    private int mTriangleMarginRight = -1;


    /**
     * 三角形的位置
     */
    private int mTriangleState;

    public RoundedTriangleView(Context context) {
        this(context, null);

    }


    public RoundedTriangleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(mBgColor);
        mRect = new RectF();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Defaults of 20 dp base, 10 dp height and 8 dp corner radius, converted to pixels with
        // the screen density.
        mTriangleWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, dm);
        mTriangleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, dm);
        mFillet = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, dm);

        setBackgroundColor(Color.TRANSPARENT);
        // ViewGroups skip onDraw by default, so without this nothing would be painted.
        setWillNotDraw(false);//让onDraw方法可用
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mWidth = getWidth();
        mHeight = getHeight();

        if (mTriangleMarginRight != -1) {
            // Example: a width of 300 px and a right margin of 40 px put the apex at x = 260, with
            // the base running from 260 - w/2 to 260 + w/2.
            mTriangleMarginLeft = mWidth - mTriangleMarginRight;
        }

        mPaint.setStyle(Paint.Style.FILL);
        Path path = new Path();
        switch (mTriangleState) {
            case TOP:
                // The rectangle starts below the pointer, whose base sits on that edge and whose
                // apex touches y = 0.
                mRect.top = mTriangleHeight;
                mRect.bottom = mHeight;
                path.moveTo(mTriangleMarginLeft - mTriangleWidth / 2, mTriangleHeight);
                path.lineTo(mTriangleMarginLeft, 0);
                path.lineTo(mTriangleMarginLeft + mTriangleWidth / 2, mTriangleHeight);
                path.close();//路径闭合
                break;
            case BOTTOM:
                mRect.top = 0;
                // The rectangle ends above the pointer, whose apex touches the bottom edge.
                mRect.bottom = mHeight - mTriangleHeight;
                path.moveTo(mTriangleMarginLeft - mTriangleWidth / 2, mHeight - mTriangleHeight);
                path.lineTo(mTriangleMarginLeft, mHeight);
                path.lineTo(mTriangleMarginLeft + mTriangleWidth / 2, mHeight - mTriangleHeight);
                path.close();//路径闭合
                break;
        }

        mRect.left = 0;
        mRect.right = mWidth;
        // The rectangle is drawn before the triangle, and both use the one fill paint, so they
        // merge into a single shape. Any state other than TOP or BOTTOM leaves the path empty and
        // keeps the rectangle's previous top and bottom.
        canvas.drawRoundRect(mRect, mFillet, mFillet, mPaint);//矩形框圆角div
        canvas.drawPath(path, mPaint);//画出三角形

    }


    public int getTriangleWidth() {
        return mTriangleWidth;
    }

    public void setTriangleWidth(int triangleWidth) {
        mTriangleWidth = triangleWidth;
    }

    public int getTriangleHeight() {
        return mTriangleHeight;
    }

    public void setTriangleHeight(int triangleHeight) {
        mTriangleHeight = triangleHeight;
    }

    public int getFillet() {
        return mFillet;
    }

    public void setFillet(int fillet) {
        mFillet = fillet;
    }

    public int getBgColor() {
        return mBgColor;
    }

    /**
     * The paint is created by the constructors; the check guards the color update.
     */
    public void setBgColor(int bgColor) {
        mBgColor = bgColor;
        // Keeps the paint color in step with mBgColor.
        if (mPaint != null) {
            mPaint.setColor(bgColor);
        }
    }

    public int getTriangleMarginLeft() {
        return mTriangleMarginLeft;
    }

    public void setTriangleMarginLeft(int triangleMarginLeft) {
        mTriangleMarginLeft = triangleMarginLeft;
    }


    public int getTriangleMarginRight() {
        return mTriangleMarginRight;
    }

    public void setTriangleMarginRight(int triangleMarginRight) {
        mTriangleMarginRight = triangleMarginRight;
    }

    public int getTriangleState() {
        return mTriangleState;
    }

    public void setTriangleState(int triangleState) {
        mTriangleState = triangleState;
    }


}
