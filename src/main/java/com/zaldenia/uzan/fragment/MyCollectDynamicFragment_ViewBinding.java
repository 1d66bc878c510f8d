/*
 * Attaches a MyCollectDynamicFragment's refreshlayout and dynamicRecommendRecView fields to views
 * found in a source view, and later detaches them through unbind.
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

public class MyCollectDynamicFragment_ViewBinding implements Unbinder {
  private MyCollectDynamicFragment target;

  @UiThread
  public MyCollectDynamicFragment_ViewBinding(MyCollectDynamicFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, and the quoted field name is used in that error message.
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.dynamicRecommendRecView = Utils.findRequiredViewAsType(source, R.id.dynamicRecommendRecView, "field 'dynamicRecommendRecView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectDynamicFragment target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshlayout = null;
    target.dynamicRecommendRecView = null;
  }
}
