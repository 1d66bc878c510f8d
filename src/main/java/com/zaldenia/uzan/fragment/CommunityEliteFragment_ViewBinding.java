/*
 * Fills CommunityEliteFragment's list, image and refresh fields from its inflated root and clears
 * them on unbind. The root must contain views with the ids recycler, zwt_image and refreshLayout
 * of the matching types, or construction fails on the first missing one.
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
 * Binds CommunityEliteFragment's list, empty-state image and refresh layout. Hand-written in the
 * shape of the other bindings (no annotation processor runs).
 */
public class CommunityEliteFragment_ViewBinding implements Unbinder {
  private CommunityEliteFragment target;

  @UiThread
  public CommunityEliteFragment_ViewBinding(CommunityEliteFragment target, View source) {
    this.target = target;

    // Assigns directly to the fragment's fields, so they cannot be private; each lookup throws
    // rather than returning null.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.zwtImage = Utils.findRequiredViewAsType(source, R.id.zwt_image, "field 'zwtImage'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityEliteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so a repeated unbind fails fast.
    this.target = null;

    target.recycler = null;
    target.zwtImage = null;
    target.refreshLayout = null;
  }
}
