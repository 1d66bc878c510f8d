/*
 * Binds MarkUserFragment's refresh layout, list, counter text and empty-state image from the
 * inflated view by id, and clears them on unbind. Utils.findRequiredViewAsType fails when an id is
 * missing or a view has another type, so the layout must contain all four views. The target
 * reference also serves as the bound flag: unbind nulls it first, and a second unbind throws
 * instead of clearing twice.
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

public class MarkUserFragment_ViewBinding implements Unbinder {
  private MarkUserFragment target;

  @UiThread
  public MarkUserFragment_ViewBinding(MarkUserFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshCountTv = Utils.findRequiredViewAsType(source, R.id.update_dynamic, "field 'mRefreshCountTv'", TextView.class);
    target.zwtImage = Utils.findRequiredViewAsType(source, R.id.zwt_image, "field 'zwtImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarkUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.mRefreshCountTv = null;
    target.zwtImage = null;
  }
}
