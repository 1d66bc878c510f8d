/*
 * Binds SearchDynamicResultFragment's refresh layout and result RecyclerView from the given view
 * into its fields, and unbind sets both back to null.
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

public class SearchDynamicResultFragment_ViewBinding implements Unbinder {
  private SearchDynamicResultFragment target;

  @UiThread
  public SearchDynamicResultFragment_ViewBinding(SearchDynamicResultFragment target, View source) {
    this.target = target;

    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.dynamicRecommendRecView = Utils.findRequiredViewAsType(source, R.id.dynamicRecommendRecView, "field 'dynamicRecommendRecView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDynamicResultFragment target = this.target;
    // Nulling target before the fields makes a second unbind fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshlayout = null;
    target.dynamicRecommendRecView = null;
  }
}
