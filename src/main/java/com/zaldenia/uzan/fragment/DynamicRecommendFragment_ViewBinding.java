/*
 * Binds the fragment's four view fields to views found by id in the inflated layout, and unbind
 * sets them back to null; a second unbind throws.
 */
package com.zaldenia.uzan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DynamicRecommendFragment_ViewBinding implements Unbinder {
  private DynamicRecommendFragment target;

  @UiThread
  public DynamicRecommendFragment_ViewBinding(DynamicRecommendFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the view is missing or has another
    // type.
    target.zwtImage = Utils.findRequiredViewAsType(source, R.id.zwt_image, "field 'zwtImage'", ImageView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.dynamicRecommendRecView = Utils.findRequiredViewAsType(source, R.id.dynamicRecommendRecView, "field 'dynamicRecommendRecView'", RecyclerView.class);
    target.mRefreshCountTv = Utils.findRequiredViewAsType(source, R.id.update_dynamic, "field 'mRefreshCountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call reaches the exception
    // above.
    this.target = null;

    target.zwtImage = null;
    target.refreshlayout = null;
    target.dynamicRecommendRecView = null;
    target.mRefreshCountTv = null;
  }
}
