/*
 * Connects IntegralDetailsListActivity's tab indicator, pager and top bar fields to views under a
 * layout root, and forwards debounced back clicks to its onClick. The back view gets no field on
 * the activity; it is kept here only so unbind can remove its listener. unbind nulls the three
 * fields and clears that listener, and throws if called again.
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

public class IntegralDetailsListActivity_ViewBinding implements Unbinder {

  /**
   * Becomes null in unbind, which marks the bindings as cleared.
   */
  private IntegralDetailsListActivity target;

  private View backView;

  @UiThread
  public IntegralDetailsListActivity_ViewBinding(IntegralDetailsListActivity target) {
    // Searches from the window's decor view, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralDetailsListActivity_ViewBinding(final IntegralDetailsListActivity target,
                                                 View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has a different type, so the layout
    // must provide all three.
    target.mainDynamicTPI = Utils.findRequiredViewAsType(source, R.id.mainDynamicTPI, "field 'mainDynamicTPI'", TabPagerIndicator.class);
    target.mainDynamicViewPager = Utils.findRequiredViewAsType(source, R.id.mainDynamicViewPager, "field 'mainDynamicViewPager'", ViewPager.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", RelativeLayout.class);
    // Only a listener is attached here, so the lookup message names the method and no field.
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
    IntegralDetailsListActivity target = this.target;
    // A repeated unbind throws instead of acting on already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainDynamicTPI = null;
    target.mainDynamicViewPager = null;
    target.bar = null;

    // Removing the listener drops the back view's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
