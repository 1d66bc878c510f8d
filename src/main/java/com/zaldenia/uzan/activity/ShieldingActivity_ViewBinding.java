/*
 * Connects ShieldingActivity to its views. The constructor finds the tab indicator, pager and bar
 * by id, casts each to its field type, and gives the back view a debounced click listener that
 * calls the activity's onClick. unbind reverses this once, clearing the fields and removing the
 * listener.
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

public class ShieldingActivity_ViewBinding implements Unbinder {
  private ShieldingActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back view.
   */
  private View view7f0900c4;

  @UiThread
  public ShieldingActivity_ViewBinding(ShieldingActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShieldingActivity_ViewBinding(final ShieldingActivity target, View source) {
    this.target = target;

    View view;
    target.mainDynamicTPI = Utils.findRequiredViewAsType(source, R.id.tabIndicator, "field 'mainDynamicTPI'", TabPagerIndicator.class);
    target.mainDynamicViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mainDynamicViewPager'", ViewPager.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f0900c4 = view;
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
    ShieldingActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainDynamicTPI = null;
    target.mainDynamicViewPager = null;
    target.bar = null;

    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;
  }
}
