/*
 * Binds PeripheryImageFragment's refresh layout and grid to views found by id in the inflated
 * layout, and clears those fields again on unbind.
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

public class PeripheryImageFragment_ViewBinding implements Unbinder {
  private PeripheryImageFragment target;

  @UiThread
  public PeripheryImageFragment_ViewBinding(PeripheryImageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.imageClipsRecView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'imageClipsRecView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeripheryImageFragment target = this.target;
    // A second unbind throws, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.imageClipsRecView = null;
  }
}
