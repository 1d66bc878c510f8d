/*
 * Puts the fragment's three views into its fields and clears them again. Construct on the UI
 * thread from the fragment's root view before the fields are read; a subclass overriding unbind
 * must call super.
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

/**
 * Binds CommunityALLFragment's refresh layout, empty-state image and list. Hand-written in the
 * shape of the other bindings (no annotation processor runs).
 */
public class CommunityALLFragment_ViewBinding implements Unbinder {
  private CommunityALLFragment target;

  @UiThread
  public CommunityALLFragment_ViewBinding(CommunityALLFragment target, View source) {
    this.target = target;

    // Throws when source lacks this id or its view is not of the given class; the quoted text
    // names the field in the error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.zwtImage = Utils.findRequiredViewAsType(source, R.id.zwt_image, "field 'zwtImage'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityALLFragment target = this.target;
    // A second unbind throws here, since target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.zwtImage = null;
    target.recycler = null;
  }
}
