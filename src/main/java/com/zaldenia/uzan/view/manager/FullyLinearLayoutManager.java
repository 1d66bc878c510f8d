package com.zaldenia.uzan.view.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager whose RecyclerView can wrap its content: with a wrap_content size, for
 * instance inside a ScrollView, the RecyclerView is measured to hold every item; with a fixed
 * size it recycles as usual.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Auto-measure lays the items out while measuring, so a wrap_content RecyclerView takes
        // the height of all its items (or as many as the parent allows).
        return true;
    }
}
