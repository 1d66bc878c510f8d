/*
 * Binds a ShieldingUserFragment's recycler and refresh views from an inflated view tree and clears
 * them again later. The constructor fills both fields together. unbind drops them along with its
 * own target reference, so it may run only once per binding.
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

public class ShieldingUserFragment_ViewBinding implements Unbinder {
  private ShieldingUserFragment target;

  @UiThread
  public ShieldingUserFragment_ViewBinding(ShieldingUserFragment target, View source) {
    this.target = target;

    // Each lookup throws when the source tree lacks the id or holds a view of another type, so the
    // layout must contain both views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShieldingUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
