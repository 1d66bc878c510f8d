/*
 * Binds the record list screen's recycler, refresh layout, title bar and placeholder image into
 * the activity's fields. It also routes taps on the back view to the activity's onClick. unbind
 * nulls those fields and removes the back listener, and it may run only once.
 */
package com.zaldenia.uzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegralRecordListActivity_ViewBinding implements Unbinder {
  private IntegralRecordListActivity target;

  private View backClickView;

  @UiThread
  public IntegralRecordListActivity_ViewBinding(IntegralRecordListActivity target) {
    // With no explicit source, ids are looked up under the window's decor view, so the content
    // view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralRecordListActivity_ViewBinding(final IntegralRecordListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, so layout errors
    // surface at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", RelativeLayout.class);
    target.zwtImage = Utils.findRequiredViewAsType(source, R.id.zwt_image, "field 'zwtImage'", ImageView.class);
    // The back view is bound only for clicks and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralRecordListActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.bar = null;
    target.zwtImage = null;

    // Detaching the listener stops the back view from holding the activity after unbinding.
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
