/*
 * Binds the RecyclerView and the refresh layout of PeripheryPlanPageFragment by id when the
 * constructor runs, and clears them again in unbind.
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

public class PeripheryPlanPageFragment_ViewBinding implements Unbinder {
  private PeripheryPlanPageFragment target;

  @UiThread
  public PeripheryPlanPageFragment_ViewBinding(PeripheryPlanPageFragment target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type causes a failure here, and the quoted field name
    // appears in the error.
    target.starRecView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'starRecView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeripheryPlanPageFragment target = this.target;
    // target is set to null on the first unbind, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.starRecView = null;
    target.smartRefreshLayout = null;
  }
}
