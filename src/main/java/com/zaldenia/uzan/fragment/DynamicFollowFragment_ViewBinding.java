/*
 * Looks up the fragment's four views by id in the given root view and stores them in its fields;
 * unbind clears them again.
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

public class DynamicFollowFragment_ViewBinding implements Unbinder {
  private DynamicFollowFragment target;

  @UiThread
  public DynamicFollowFragment_ViewBinding(DynamicFollowFragment target, View source) {
    this.target = target;

    // Each lookup fails if the view is missing or has another type, and the message names the
    // field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshCountTv = Utils.findRequiredViewAsType(source, R.id.update_dynamic, "field 'mRefreshCountTv'", TextView.class);
    target.zwtImage = Utils.findRequiredViewAsType(source, R.id.zwt_image, "field 'zwtImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicFollowFragment target = this.target;
    // A second unbind throws because the first one cleared target. Nulling the fields makes the
    // fragment drop its view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.mRefreshCountTv = null;
    target.zwtImage = null;
  }
}
