/*
 * Looks up the list and refresh layout of MyCollectPictureFragment in its inflated root, must be
 * built on the UI thread, and must be unbound at most once.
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

/**
 * Binds the views of MyCollectPictureFragment and clears them again on unbind.
 */
public class MyCollectPictureFragment_ViewBinding implements Unbinder {
  private MyCollectPictureFragment target;

  @UiThread
  public MyCollectPictureFragment_ViewBinding(MyCollectPictureFragment target, View source) {
    this.target = target;

    // Both ids come from the same source view; a missing id or a view of another class throws here
    // instead of leaving the field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectPictureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
