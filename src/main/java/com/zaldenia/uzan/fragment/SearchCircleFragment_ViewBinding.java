/*
 * Binds SearchCircleFragment's refresh layout, recycler view and create-circle text view by id
 * from the inflated layout, throwing if any of them is missing or of the wrong type. unbind nulls
 * all three fields. It clears its target reference on the first call, so a second call throws.
 */
package com.zaldenia.uzan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchCircleFragment_ViewBinding implements Unbinder {
  private SearchCircleFragment target;

  @UiThread
  public SearchCircleFragment_ViewBinding(SearchCircleFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.createCircleTv = Utils.findRequiredViewAsType(source, R.id.createCircleTv, "field 'createCircleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCircleFragment target = this.target;
    // The null target is the only record that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.createCircleTv = null;
  }
}
