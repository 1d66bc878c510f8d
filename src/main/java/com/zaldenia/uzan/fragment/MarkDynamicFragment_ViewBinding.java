/*
 * Binds MarkDynamicFragment's refresh layout, list, refresh-count text and placeholder image from
 * the source view, and unbind sets them back to null. No click listeners are attached.
 */
package com.zaldenia.uzan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MarkDynamicFragment_ViewBinding implements Unbinder {
  private MarkDynamicFragment target;

  @UiThread
  public MarkDynamicFragment_ViewBinding(MarkDynamicFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view is of another
    // type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshCountTv = Utils.findRequiredViewAsType(source, R.id.update_dynamic, "field 'mRefreshCountTv'", TextView.class);
    target.zwtImage = Utils.findRequiredViewAsType(source, R.id.zwt_image, "field 'zwtImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarkDynamicFragment target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.mRefreshCountTv = null;
    target.zwtImage = null;
  }
}
