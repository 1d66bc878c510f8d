/*
 * Makes a RelativeLayout whose side is the width its parent allows, so it is laid out as a square
 * and its children are measured within that square.
 */
package com.zaldenia.uzan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout{
    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Measures both sides with the measured width so the layout stays square.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This first pass records the spec sizes so that getMeasuredWidth has a value to read; an
        // UNSPECIFIED spec gives 0 here.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childMeasureSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        // Both specs become EXACTLY the width, and RelativeLayout's measure replaces the earlier
        // size: a width spec of EXACTLY 300 with a height of AT_MOST 500 first records 300x500,
        // then ends at 300x300.
        super.onMeasure(childMeasureSpec, childMeasureSpec);
    }
}
