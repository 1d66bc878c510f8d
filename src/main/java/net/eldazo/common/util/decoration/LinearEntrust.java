/*
 * Spacing and divider painting for a RecyclerView using a LinearLayoutManager. getItemOffsets
 * gives every item a leading gap plus gaps on both sides, and the last adapter item an extra
 * trailing gap, so adjacent items are separated by exactly one gap. onDraw paints mDivider into
 * the leading gap of each following item, for every attached child except the last.
 */
package net.eldazo.common.util.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LinearEntrust extends SpacesItemDecorationEntrust {

    public LinearEntrust(int leftRight, int topBottom, int color) {
        super(leftRight, topBottom, color);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager lm = (LinearLayoutManager) parent.getLayoutManager();
        if (mDivider == null || lm.getChildCount() == 0) {
            return;
        }
        final int childCount = parent.getChildCount();
        int orientation = lm.getOrientation();
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Stops one short, so no line is drawn after the last attached child; the line under
            // child i lies in the top gap of child i+1.
            for (int i = 0; i < childCount - 1; i++) {
                final View currentView = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) currentView.getLayoutParams();
                // Integer division: when the top offset equals topBottom this is (1)/2 = 0, so the
                // line starts right at the child's bottom edge.
                float topSpace = (lm.getTopDecorationHeight(currentView) + 1 - topBottom) / 2;
                // 分割线绘制的区域
                final int left = lm.getLeftDecorationWidth(currentView);
                // Uses the left offset at both ends, which matches the symmetric leftRight inset
                // set in getItemOffsets.
                final int right = parent.getWidth() - lm.getLeftDecorationWidth(currentView);
                final int top = (int) (currentView.getBottom() + topSpace);
                final int bottom = top + topBottom;// 分割线的宽度
                // 创建矩形
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        } else {
            for (int i = 0; i < childCount - 1; i++) {
                final View currentView = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) currentView.getLayoutParams();
                // Same computation along x, which gives zero when the left offset equals
                // leftRight.
                float leftSpace = (lm.getLeftDecorationWidth(currentView) + 1 - leftRight) / 2;
                // 分割线绘制的区域
                final int left = (int)(currentView.getRight() + leftSpace);
                final int right = left + leftRight;// 分割线的宽度
                final int top = lm.getTopDecorationHeight(currentView);
                final int bottom = parent.getHeight() - lm.getTopDecorationHeight(currentView);
                // 创建矩形
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager lm = (LinearLayoutManager) parent.getLayoutManager();
        int orientation = lm.getOrientation();
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Only the last adapter item gets a bottom gap. Every other item's gap below comes
            // from the next item's top offset, which keeps the spacing between items at topBottom
            // instead of twice that.
            if (parent.getChildAdapterPosition(view) == lm.getItemCount() - 1) {
                outRect.bottom = topBottom;
            }
            outRect.top = topBottom;
            outRect.left = leftRight;
            outRect.right = leftRight;
        } else {
            // Horizontal mirror: every item gets a leading left gap, and only the last item also
            // gets a trailing right gap.
            if (parent.getChildAdapterPosition(view) == lm.getItemCount() - 1) {
                outRect.right = leftRight;
            }
            outRect.top = topBottom;
            outRect.left = leftRight;
            outRect.bottom = topBottom;
        }
    }
}
