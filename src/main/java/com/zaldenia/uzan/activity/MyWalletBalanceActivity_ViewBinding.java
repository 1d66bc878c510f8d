/*
 * Binds the tab indicator, pager and bar fields of MyWalletBalanceActivity and sends clicks on the
 * back view to its onClick. unbind reverses this and may run only once, because it clears target
 * on the first call.
 */
package com.zaldenia.uzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.view.TabPagerIndicator;

public class MyWalletBalanceActivity_ViewBinding implements Unbinder {
  private MyWalletBalanceActivity target;

  /**
   * Kept only so unbind can detach the back view's listener.
   */
  private View backView;

  @UiThread
  public MyWalletBalanceActivity_ViewBinding(MyWalletBalanceActivity target) {
    // Lookups start at the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletBalanceActivity_ViewBinding(final MyWalletBalanceActivity target, View source) {
    this.target = target;

    View view;
    target.mainDynamicTPI = Utils.findRequiredViewAsType(source, R.id.mainDynamicTPI, "field 'mainDynamicTPI'", TabPagerIndicator.class);
    target.mainDynamicViewPager = Utils.findRequiredViewAsType(source, R.id.mainDynamicViewPager, "field 'mainDynamicViewPager'", ViewPager.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", RelativeLayout.class);
    // The back view has a click handler but no field, so the description names only the method and
    // only the raw view is kept.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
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
    MyWalletBalanceActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainDynamicTPI = null;
    target.mainDynamicViewPager = null;
    target.bar = null;

    // Detaching the listener drops the view's reference to the activity captured by the anonymous
    // listener.
    backView.setOnClickListener(null);
    backView = null;
  }
}
