/*
 * Spacing and divider painting for a RecyclerView laid out by a GridLayoutManager in either
 * orientation. getItemOffsets reserves gaps around each item so that column gaps and outer edges
 * come out close to leftRight and row gaps equal topBottom. onDraw then paints mDivider into those
 * reserved gaps, reading the offsets back from the layout manager. Both methods cast the layout
 * manager to GridLayoutManager and rely on its SpanSizeLookup for each adapter position's span
 * index, span size and row (group) index.
 */
package net.eldazo.common.util.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridEntrust extends SpacesItemDecorationEntrust {
    public GridEntrust(int leftRight, int topBottom, int color) {
        super(leftRight, topBottom, color);
    }

    /**
     * 画分割线
     *
     * @param c
     * @param parent
     * @param state
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager lm = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup ssl = lm.getSpanSizeLookup();
        // With no color there is nothing to paint, but the spacing from getItemOffsets still
        // applies.
        if (mDivider == null || lm.getChildCount() == 0) {
            return;
        }
        int spanCount = lm.getSpanCount();
        int childCount = parent.getChildCount();
        if (lm.getOrientation() == GridLayoutManager.VERTICAL) {
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                // An item's left and right offsets sum to about leftRight*(spanCount+1)/spanCount,
                // so scaling by spanCount/(spanCount+1) recovers leftRight. The remainder plus 1,
                // halved, is a small shift that absorbs truncation: with 3 columns and leftRight
                // 30 the offsets sum to 40, 40*3/4 = 30, and (30+1-30)/2 = 0.5.
                float leftSpace = (((float) (lm.getLeftDecorationWidth(child)
                        + lm.getRightDecorationWidth(child)) * spanCount / (spanCount + 1)) + 1 - leftRight) / 2;
                // Integer division happens before the float assignment, so with a bottom offset
                // equal to topBottom this is (1)/2 = 0.
                float topSpace = (lm.getBottomDecorationHeight(child) + 1 - topBottom) / 2;
                int adapterPosition = parent.getChildAdapterPosition(child);
                int spanSize = ssl.getSpanSize(adapterPosition);
                int spanIndex = ssl.getSpanIndex(adapterPosition, lm.getSpanCount());
                int groupIndex = lm.getSpanSizeLookup().getSpanGroupIndex(adapterPosition, spanCount);
                boolean firstRow = groupIndex == 0;
                // True when the item's spans reach the far edge; no vertical divider follows such
                // an item.
                boolean lastColumn = spanIndex + spanSize == spanCount;
                if (!firstRow) {
                    // 非第一行的首列:在上方画横线
                    if (spanIndex == 0) {
                        final int left = lm.getLeftDecorationWidth(child);
                        final int right = parent.getWidth() - lm.getLeftDecorationWidth(child);
                        final int top = (int) (child.getTop() - topSpace) - topBottom;
                        final int bottom = top + topBottom;
                        mDivider.setBounds(left, top, right, bottom);
                        mDivider.draw(c);
                    }
                }
                if (!lastColumn) {
                    final int left = (int) (child.getRight() + leftSpace);
                    final int right = left + leftRight;
                    int top = child.getTop();
                    if (!firstRow) {
                        // Below the first row the vertical line is stretched upward by topSpace to
                        // meet the row separator.
                        top = (int) (top - topSpace);
                    }
                    final int bottom = (int) (child.getBottom() + topSpace);
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
            }
        } else {
            // Horizontal scrolling mirrors the vertical case with the axes swapped: groups advance
            // along x and spans stack along y.
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                float leftSpace = (lm.getRightDecorationWidth(child) + 1 - leftRight) / 2;
                float topSpace = (((float) (lm.getTopDecorationHeight(child) + lm.getBottomDecorationHeight(child))
                        * spanCount / (spanCount + 1)) - topBottom) / 2;
                int adapterPosition = parent.getChildAdapterPosition(child);
                int spanSize = ssl.getSpanSize(adapterPosition);
                int spanIndex = ssl.getSpanIndex(adapterPosition, lm.getSpanCount());
                int groupIndex = lm.getSpanSizeLookup().getSpanGroupIndex(adapterPosition, spanCount);
                boolean firstRow = groupIndex == 0;
                boolean lastColumn = spanIndex + spanSize == spanCount;
                if (!firstRow) {
                    // >第一列
                    if (spanIndex == 0) {
                        // Column separator for each group after the first, drawn once by its
                        // span-0 item across the full height minus the top offset at both ends.
                        final int left = (int) (child.getLeft() - leftSpace) - leftRight;
                        final int right = left + leftRight;
                        final int top = lm.getTopDecorationHeight(child);
                        final int bottom = parent.getHeight() - lm.getTopDecorationHeight(child);
                        mDivider.setBounds(left, top, right, bottom);
                        mDivider.draw(c);
                    }
                }
                if (!lastColumn) {
                    int left = child.getLeft();
                    if (!firstRow) {
                        left = (int) (left - leftSpace);
                    }
                    int right = (int) (child.getRight() + leftSpace);
                    // Horizontal line under every item that is not in the last span, inside the
                    // gap reserved by its bottom offset.
                    int top = (int) (child.getBottom() + topSpace);
                    int bottom = top + topBottom;
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
            }
        }
    }

    /**
     * 计算间隔
     *
     * @param outRect
     * @param view
     * @param parent
     * @param state
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager lm = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int adapterPosition = parent.getChildAdapterPosition(view);
        int spanCount = lm.getSpanCount();// 列数
        // Group index 0 is the first row when scrolling vertically and the first column when
        // scrolling horizontally. Only that group gets the leading-edge gap; later groups rely on
        // the trailing gap of the group before them.
        boolean firstRow = lm.getSpanSizeLookup().getSpanGroupIndex(adapterPosition, spanCount) == 0;// 第一行
        int orientation = lm.getOrientation();
        if (orientation == GridLayoutManager.VERTICAL) {
            if (firstRow) {
                outRect.top = topBottom;
            }
            outRect.bottom = topBottom;
            // A full-width item simply takes the edge gap on both sides.
            if (params.getSpanSize() == spanCount) {
                // item占满一行
                outRect.left = leftRight;
                outRect.right = leftRight;
            } else {
                // The left offset shrinks by leftRight/spanCount per column, and the right offset
                // makes each item's total leftRight*(spanCount+1)/spanCount, so all items get
                // equal width. With 3 columns and leftRight 30, lefts are 30, 20, 10 and rights
                // 10, 20, 30, giving 30 at both edges and 10+20 = 30 between columns.
                float leftItem = (float) (spanCount - params.getSpanIndex()) / spanCount;
                outRect.left = (int) (leftItem * leftRight);
                outRect.right = (int) ((float) leftRight * (spanCount + 1) / spanCount - outRect.left);
            }

        } else {
            if (firstRow) {
                outRect.left = leftRight;
            }
            outRect.right = leftRight;
            if (params.getSpanSize() == spanCount) {
                outRect.top = topBottom;
                outRect.bottom = topBottom;
            } else {
                // Same split as the vertical case, applied to top and bottom along the span axis.
                float topItem = (float) (spanCount - params.getSpanIndex()) / spanCount;
                outRect.top = (int) (topItem * topBottom);

                outRect.bottom = (int) ((float) topBottom * (spanCount + 1) / spanCount - outRect.top);
            }
        }
    }
}
