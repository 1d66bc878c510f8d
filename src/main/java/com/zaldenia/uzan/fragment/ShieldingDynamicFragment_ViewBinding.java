/*
 * Looks up the recycler and refresh layout by id, stores them on ShieldingDynamicFragment, and
 * nulls both fields on unbind. A second unbind throws IllegalStateException.
 */
package com.zaldenia.uzan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShieldingDynamicFragment_ViewBinding implements Unbinder {
    private ShieldingDynamicFragment target;

    @UiThread
    public ShieldingDynamicFragment_ViewBinding(ShieldingDynamicFragment target, View source) {
        this.target = target;

        // Throws if either id is absent from the inflated layout or belongs to a different view
        // type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShieldingDynamicFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.smartRefreshLayout = null;
    }
}
