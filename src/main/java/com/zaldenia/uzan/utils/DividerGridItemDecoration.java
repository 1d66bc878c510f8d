package com.zaldenia.uzan.utils;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

import net.eldazo.common.util.decoration.SpacesItemDecoration;

/**
 * 1dp dividers of the given colour resource between the items of a grid or list.
 */
public class DividerGridItemDecoration extends SpacesItemDecoration {

    public DividerGridItemDecoration(Context context, @ColorRes int colorRes) {
        super(dividerSize(context), dividerSize(context), ContextCompat.getColor(context, colorRes));
    }

    private static int dividerSize(Context context) {
        return Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                context.getResources().getDisplayMetrics()));
    }
}
