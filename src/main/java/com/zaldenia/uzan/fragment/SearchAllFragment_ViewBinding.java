/*
 * Binds four views of a SearchAllFragment from its inflated layout and clears them again,
 * following the ButterKnife Unbinder pattern. The constructor looks up each view by id in the
 * source view and casts it to the field's type, throwing if the view is missing or of the wrong
 * type. unbind nulls the same fields and may run only once per instance, because it drops its
 * target reference and throws on a second call.
 */
package com.zaldenia.uzan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchAllFragment_ViewBinding implements Unbinder {
  private SearchAllFragment target;

  @UiThread
  public SearchAllFragment_ViewBinding(SearchAllFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.searchCircleLayout = Utils.findRequiredViewAsType(source, R.id.searchCircleLayout, "field 'searchCircleLayout'", LinearLayout.class);
    target.searchUserLayout = Utils.findRequiredViewAsType(source, R.id.searchUserLayout, "field 'searchUserLayout'", LinearLayout.class);
    // This field is filled from the layout's generic recyclerView id, not from an id named after
    // the field.
    target.searchDynamicRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'searchDynamicRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.searchCircleLayout = null;
    target.searchUserLayout = null;
    target.searchDynamicRecyclerView = null;
  }
}
