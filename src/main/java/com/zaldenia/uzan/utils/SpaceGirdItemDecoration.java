/*
 * Gives each grid item a space-sized gap on its left and bottom, except that items whose position
 * is a multiple of itemCounts (the first column) get no left gap.
 */
package com.zaldenia.uzan.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceGirdItemDecoration extends RecyclerView.ItemDecoration {
    private int space, itemCounts;

    public SpaceGirdItemDecoration(int space, int itemCounts) {
        this.space = space;
        this.itemCounts = itemCounts;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.bottom = space;
        if (view != null) {
            // Example with itemCounts 3: positions 0, 3 and 6 get left 0, all others get left
            // equal to space.
            if (parent.getChildLayoutPosition(view) % itemCounts == 0) {
                outRect.left = 0;
            }
        }
    }
}
