/*
 * Binds the placeholder image, recycler and refresh layout of a FrostIntegralFragment from its
 * inflated layout and releases them on unbind.
 */
package com.zaldenia.uzan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FrostIntegralFragment_ViewBinding implements Unbinder {
    private FrostIntegralFragment target;

    @UiThread
    public FrostIntegralFragment_ViewBinding(FrostIntegralFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or the view is of another type, so the layout
        // must hold all three views.
        target.zwtImage = Utils.findRequiredViewAsType(source, R.id.zwt_image, "field 'zwtImage'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FrostIntegralFragment target = this.target;
        // A second unbind throws since target is already null; the fields are nulled only after
        // this check passes.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.zwtImage = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;
    }
}
