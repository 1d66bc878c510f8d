/*
 * Butter Knife view binding for MyArticlePublishFragment. The constructor finds the three required
 * views by id in source, checks their types and stores them in the fragment's fields. unbind()
 * clears those fields and may run only once per binding.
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

public class MyArticlePublishFragment_ViewBinding implements Unbinder {
  private MyArticlePublishFragment target;

  @UiThread
  public MyArticlePublishFragment_ViewBinding(MyArticlePublishFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.zwtImage = Utils.findRequiredViewAsType(source, R.id.zwt_image, "field 'zwtImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyArticlePublishFragment target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, which makes any later unbind call fail at the check
    // above.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.zwtImage = null;
  }
}
