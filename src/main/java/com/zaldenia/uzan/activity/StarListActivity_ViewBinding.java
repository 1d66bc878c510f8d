/*
 * Wires StarListActivity's refresh layout and list by id into the activity's fields, searching the
 * window's decor view when no source view is given. unbind nulls both fields and the stored
 * target.
 */
package com.zaldenia.uzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StarListActivity_ViewBinding implements Unbinder {
  private StarListActivity target;

  @UiThread
  public StarListActivity_ViewBinding(StarListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarListActivity_ViewBinding(StarListActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarListActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
