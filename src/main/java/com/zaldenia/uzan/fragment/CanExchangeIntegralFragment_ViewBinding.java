/*
 * Binds CanExchangeIntegralFragment's placeholder image, list and refresh layout from the inflated
 * root by id, and clears those fields on unbind. ButterKnife's findRequiredViewAsType throws if an
 * id is absent or the view has another type.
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

public class CanExchangeIntegralFragment_ViewBinding implements Unbinder {
  private CanExchangeIntegralFragment target;

  @UiThread
  public CanExchangeIntegralFragment_ViewBinding(CanExchangeIntegralFragment target,
      View source) {
    this.target = target;

    target.zwtImage = Utils.findRequiredViewAsType(source, R.id.zwt_image, "field 'zwtImage'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CanExchangeIntegralFragment target = this.target;
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call fails at the check above.
    this.target = null;

    target.zwtImage = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
