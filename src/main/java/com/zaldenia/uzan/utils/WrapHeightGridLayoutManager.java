package com.zaldenia.uzan.utils;

import android.content.Context;

import com.zaldenia.uzan.view.manager.FullyGridLayoutManager;

/**
 * Same as {@link FullyGridLayoutManager}: the RecyclerView wraps the height of its rows.
 */
public class WrapHeightGridLayoutManager extends FullyGridLayoutManager {

    public WrapHeightGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
