package net.eldazo.common.util.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Item spacing (and an optional divider colour) for any of the three standard layout managers.
 * The strategy is chosen from the layout manager on first use, so the decoration may be added
 * before setLayoutManager.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int leftRight;
    private final int topBottom;
    private final int color;
    private SpacesItemDecorationEntrust mEntrust;
    private Class<?> mEntrustFor;

    public SpacesItemDecoration(int leftRight, int topBottom) {
        this(leftRight, topBottom, 0);
    }

    /**
     * @param color divider colour; 0 draws no divider
     */
    public SpacesItemDecoration(int leftRight, int topBottom, int color) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        this.color = color;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        SpacesItemDecorationEntrust entrust = entrust(parent.getLayoutManager());
        if (entrust != null) entrust.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        SpacesItemDecorationEntrust entrust = entrust(parent.getLayoutManager());
        if (entrust != null) entrust.getItemOffsets(outRect, view, parent, state);
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so it is tested first. Any other layout
     * manager gets no spacing. A new layout manager class picks the strategy again.
     */
    private SpacesItemDecorationEntrust entrust(RecyclerView.LayoutManager lm) {
        if (lm == null) return null;
        if (mEntrustFor != lm.getClass()) {
            mEntrustFor = lm.getClass();
            mEntrust = null;
            if (lm instanceof GridLayoutManager) {
                mEntrust = new GridEntrust(leftRight, topBottom, color);
            } else if (lm instanceof StaggeredGridLayoutManager) {
                mEntrust = new StaggeredGridEntrust(leftRight, topBottom, color);
            } else if (lm instanceof LinearLayoutManager) {
                mEntrust = new LinearEntrust(leftRight, topBottom, color);
            }
        }
        return mEntrust;
    }
}
