/*
 * Fills PeripherVideoFragment's refresh layout and grid fields from its inflated view by id, and
 * fails if either view is missing or has the wrong type. No click listeners are attached, so
 * unbind only has to null these two fields.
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

public class PeripherVideoFragment_ViewBinding implements Unbinder {
  private PeripherVideoFragment target;

  @UiThread
  public PeripherVideoFragment_ViewBinding(PeripherVideoFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.moveClipsRecView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'moveClipsRecView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeripherVideoFragment target = this.target;
    // A second unbind throws here because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.moveClipsRecView = null;
  }
}
