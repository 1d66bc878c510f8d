/*
 * Connects BrowseContentFragment's refresh layout and RecyclerView fields to the views with the
 * matching IDs in the inflated layout. A missing view or a wrong type fails during binding. unbind
 * nulls both fields and the stored target, so a second call throws IllegalStateException.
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

public class BrowseContentFragment_ViewBinding implements Unbinder {
  private BrowseContentFragment target;

  @UiThread
  public BrowseContentFragment_ViewBinding(BrowseContentFragment target, View source) {
    this.target = target;

    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.dynamicRecommendRecView, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowseContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshlayout = null;
    target.rv = null;
  }
}
