package com.zaldenia.uzan.utils;

import android.content.Context;

import com.zaldenia.uzan.view.manager.FullyLinearLayoutManager;

/**
 * Same as {@link FullyLinearLayoutManager}: the RecyclerView wraps the height of its items.
 */
public class WrapHeightLinearLayoutManager extends FullyLinearLayoutManager {

    public WrapHeightLinearLayoutManager(Context context) {
        super(context);
    }
}
