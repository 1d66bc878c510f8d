/*
 * Connects TaskNewPersonalFragment's image, recycler and refresh views to its fields, and
 * disconnects them on unbind. Lookups happen once, in the constructor, against the supplied source
 * view. unbind then nulls the fields and the stored target, which makes any repeated unbind throw
 * IllegalStateException.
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

public class TaskNewPersonalFragment_ViewBinding implements Unbinder {
  private TaskNewPersonalFragment target;

  @UiThread
  public TaskNewPersonalFragment_ViewBinding(TaskNewPersonalFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view's class differs, so all
    // three views must exist in the layout.
    target.zwtImage = Utils.findRequiredViewAsType(source, R.id.zwt_image, "field 'zwtImage'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskNewPersonalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zwtImage = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
