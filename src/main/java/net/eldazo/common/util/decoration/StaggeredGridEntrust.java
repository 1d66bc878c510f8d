/*
 * Spacing for a RecyclerView using a StaggeredGridLayoutManager. Offsets follow the same equal-gap
 * split as the grid version, and full-span items take the edge gap on both sides. The leading-edge
 * gap needs a first-row test, which getSpanGroupIndex estimates by packing positions. onDraw
 * paints nothing, so the divider color has no effect here.
 */
package net.eldazo.common.util.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class StaggeredGridEntrust extends SpacesItemDecorationEntrust {
    public StaggeredGridEntrust(int leftRight, int topBottom, int color) {
        super(leftRight, topBottom, color);
    }

    @Override
    void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        StaggeredGridLayoutManager lm = (StaggeredGridLayoutManager) parent.getLayoutManager();
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int adapterPosition = parent.getChildAdapterPosition(view);
        int spanCount = lm.getSpanCount();// 列数
        int spanSize;
        // Staggered layout params only distinguish full span from a single span, so spanSize is
        // either spanCount or 1.
        if (params.isFullSpan()) {
            spanSize = lm.getSpanCount();
        } else {
            spanSize = 1;
        }
        boolean firstRow = getSpanGroupIndex(adapterPosition, spanCount, spanSize) == 0;// 第一行
        int orientation = lm.getOrientation();
        if (orientation == StaggeredGridLayoutManager.VERTICAL) {
            if (firstRow) {
                outRect.top = topBottom;
            }
            outRect.bottom = topBottom;
            if (params.isFullSpan()) {
                // item占满一行
                outRect.left = leftRight;
                outRect.right = leftRight;
            } else {
                // Same split as the grid version: with 2 columns and leftRight 20, spanIndex 0
                // gets 20 left and 10 right, and spanIndex 1 gets 10 left and 20 right.
                float leftItem = (float) (spanCount - params.getSpanIndex()) / spanCount;
                outRect.left = (int) (leftItem * leftRight);
                outRect.right = (int) ((float) leftRight * (spanCount + 1) / spanCount - outRect.left);
            }
        } else {
            if (firstRow) {
                outRect.left = leftRight;
            }
            outRect.right = leftRight;
            if (params.isFullSpan()) {
                outRect.top = topBottom;
                outRect.bottom = topBottom;
            } else {
                float topItem = (float) (spanCount - params.getSpanIndex()) / spanCount;
                outRect.top = (int) (topItem * topBottom);

                outRect.bottom = (int) ((float) topBottom * (spanCount + 1) / spanCount - outRect.top);
            }
        }
    }

    /**
     * Counts rows by packing every earlier position with the current item's spanSize, wrapping
     * when a row fills or overflows. With spanCount 2, spanSize 1 and position 4, rows 0 and 1
     * fill and span ends at 0, giving group 2. With spanCount 3, spanSize 2 and position 1, span
     * ends at 2 and 2+2 > 3 moves the item to group 1. Position 0 yields 0.
     */
    public int getSpanGroupIndex(int position, int spanCount, int spanSize) {
        int span = 0;
        int group = 0;
        for (int i = 0; i < position; i++) {
            span += spanSize;
            if (span == spanCount) {
                span = 0;
                group++;
            } else if (span > spanCount) {
                group++;
                span = spanSize;
            }
        }
        // The item itself must still fit in the current row; if it does not, it starts the next
        // one.
        if (span + spanSize > spanCount)
            group++;
        return group;
    }

    @Override
    void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

    }
}
