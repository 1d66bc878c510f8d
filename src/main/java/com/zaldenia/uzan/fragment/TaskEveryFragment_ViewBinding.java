/*
 * Attaches TaskEveryFragment's three layout views to its fields and detaches them again. The
 * constructor looks up each view by id in the given source tree. unbind nulls those fields and its
 * own target, so a second unbind throws IllegalStateException.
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

public class TaskEveryFragment_ViewBinding implements Unbinder {
  private TaskEveryFragment target;

  @UiThread
  public TaskEveryFragment_ViewBinding(TaskEveryFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes construction throw, so a half-bound fragment
    // never results.
    target.zwtImage = Utils.findRequiredViewAsType(source, R.id.zwt_image, "field 'zwtImage'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskEveryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zwtImage = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
