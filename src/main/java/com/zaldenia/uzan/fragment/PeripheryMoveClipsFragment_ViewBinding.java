/*
 * Binds PeripheryMoveClipsFragment's grid to the view with the recycler id, and clears it again on
 * unbind.
 */
package com.zaldenia.uzan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;

public class PeripheryMoveClipsFragment_ViewBinding implements Unbinder {
  private PeripheryMoveClipsFragment target;

  @UiThread
  public PeripheryMoveClipsFragment_ViewBinding(PeripheryMoveClipsFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView.
    target.moveClipsRecView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'moveClipsRecView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeripheryMoveClipsFragment target = this.target;
    // A second unbind throws, because target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moveClipsRecView = null;
  }
}
