/*
 * Shared state for the spacing strategies: the horizontal gap leftRight, the vertical gap
 * topBottom, and an optional solid-color divider that subclasses paint into those gaps. Each
 * subclass implements offset calculation and drawing for one layout manager type.
 */
package net.eldazo.common.util.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class SpacesItemDecorationEntrust {

    protected int leftRight;
    protected int topBottom;
    protected Drawable mDivider;

    public SpacesItemDecorationEntrust(int leftRight, int topBottom, int color) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        // A color of 0 leaves mDivider null, which makes the grid and linear onDraw return early,
        // leaving spacing only.
        if (color != 0) mDivider = new ColorDrawable(color);
    }

    abstract void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state);

    abstract void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state);
}
