/*
 * Connects MyDraftActivity's fields to its views and strings in ButterKnife's binding form. The
 * one-argument constructor uses the window's decor view as the source. The two-argument one looks
 * up refreshLayout and recyclerView by id, failing if either is missing or of the wrong type, then
 * reads three strings. unbind clears the target link and both view fields but leaves the strings
 * set, and a second call throws IllegalStateException.
 */
package com.zaldenia.uzan.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyDraftActivity_ViewBinding implements Unbinder {
  private MyDraftActivity target;

  @UiThread
  public MyDraftActivity_ViewBinding(MyDraftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDraftActivity_ViewBinding(MyDraftActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The strings come from the source view's context resources, so they are fixed at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.publishLoginInfoStr = res.getString(R.string.publish_login_info);
    target.sureStr = res.getString(R.string.sure);
    target.cancelStr = res.getString(R.string.cancle);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDraftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
