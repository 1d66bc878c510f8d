/*
 * Binds four layout views of MarkUserActivity to its fields and sends clicks on the back view to
 * its onClick. unbind reverses this and may run only once. The back view is looked up only to
 * attach its listener, so no field holds it. The binder keeps that view itself so the listener can
 * be cleared later.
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

public class MarkUserActivity_ViewBinding implements Unbinder {
  private MarkUserActivity target;

  private View view2131296452;

  @UiThread
  public MarkUserActivity_ViewBinding(MarkUserActivity target) {
    // The window's decor view is the lookup root, so ids may be anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarkUserActivity_ViewBinding(final MarkUserActivity target, View source) {
    this.target = target;

    View view;
    target.mainDynamicNavRL = Utils.findRequiredViewAsType(source, R.id.mainDynamicNavRL, "field 'mainDynamicNavRL'", RelativeLayout.class);
    target.mainDynamicTPI = Utils.findRequiredViewAsType(source, R.id.mainDynamicTPI, "field 'mainDynamicTPI'", TabPagerIndicator.class);
    target.mainDynamicViewPager = Utils.findRequiredViewAsType(source, R.id.mainDynamicViewPager, "field 'mainDynamicViewPager'", ViewPager.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", RelativeLayout.class);
    // No field receives this view, but the required lookup still throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296452 = view;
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
    MarkUserActivity target = this.target;
    // Throws on a repeat call, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainDynamicNavRL = null;
    target.mainDynamicTPI = null;
    target.mainDynamicViewPager = null;
    target.bar = null;

    // Detaching the listener drops the anonymous class's captured reference to the activity.
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
  }
}
