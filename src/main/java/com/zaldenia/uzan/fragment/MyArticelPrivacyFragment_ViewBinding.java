/*
 * Binds MyArticelPrivacyFragment's refresh layout, list and empty-state image by id from the
 * inflated view, and releases them on unbind. A missing id or a mismatched view type makes
 * Utils.findRequiredViewAsType fail during construction. unbind clears the target reference before
 * the fields, so calling it again throws IllegalStateException rather than touching a released
 * fragment.
 */
package com.zaldenia.uzan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyArticelPrivacyFragment_ViewBinding implements Unbinder {
  private MyArticelPrivacyFragment target;

  @UiThread
  public MyArticelPrivacyFragment_ViewBinding(MyArticelPrivacyFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.zwtImage = Utils.findRequiredViewAsType(source, R.id.zwt_image, "field 'zwtImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyArticelPrivacyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.zwtImage = null;
  }
}
