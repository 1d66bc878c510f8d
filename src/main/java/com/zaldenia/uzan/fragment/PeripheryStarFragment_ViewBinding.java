/*
 * Binds PeripheryStarFragment's views. The constructor finds the refresh layout and the recycler
 * view under the given root, failing if either is missing or has the wrong type, and loads the
 * attention_number string. unbind clears the two view fields and drops the target; a second call
 * throws IllegalStateException.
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

public class PeripheryStarFragment_ViewBinding implements Unbinder {
  private PeripheryStarFragment target;

  @UiThread
  public PeripheryStarFragment_ViewBinding(PeripheryStarFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.starRecView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'starRecView'", RecyclerView.class);
    target.attention_number = source.getContext().getResources().getString(R.string.attention_number);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeripheryStarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call hit the check above.
    this.target = null;

    target.refreshLayout = null;
    target.starRecView = null;
  }
}
