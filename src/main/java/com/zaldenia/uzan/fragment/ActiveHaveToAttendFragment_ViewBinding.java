/*
 * Connects the fragment's recycler and refresh fields to views found by id in the given root, and
 * nulls them in unbind. A lookup throws when the id is absent or the view is of a different type.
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

public class ActiveHaveToAttendFragment_ViewBinding implements Unbinder {

  private ActiveHaveToAttendFragment target;

  @UiThread
  public ActiveHaveToAttendFragment_ViewBinding(ActiveHaveToAttendFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveHaveToAttendFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, the fragment no longer refers to these views.
    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
