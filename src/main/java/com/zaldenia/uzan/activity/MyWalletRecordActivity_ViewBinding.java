/*
 * Binds MyWalletRecordActivity's annotated view fields and its back-button handler to views found
 * under a root view, and undoes this in unbind. The one-argument constructor uses the window's
 * decor view as that root, so the activity's content must already be set.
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

public class MyWalletRecordActivity_ViewBinding implements Unbinder {
  private MyWalletRecordActivity target;

  private View backView;

  @UiThread
  public MyWalletRecordActivity_ViewBinding(MyWalletRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletRecordActivity_ViewBinding(final MyWalletRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all four views and the back button.
    target.zwtImage = Utils.findRequiredViewAsType(source, R.id.zwt_image, "field 'zwtImage'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.wallet_RV, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap on back calls onClick only once.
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
    MyWalletRecordActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zwtImage = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.bar = null;

    // backView is kept so its listener can be removed here and the view stops pointing back at the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
