/*
 * Wires MainDynamicFragment to its views. The constructor fills the nav bar, tab indicator and
 * pager fields from the source view and routes clicks on the search and QR icons to
 * getSecurityCode. unbind later clears those fields and detaches both listeners.
 */
package com.zaldenia.uzan.fragment;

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

public class MainDynamicFragment_ViewBinding implements Unbinder {
  private MainDynamicFragment target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131297201;

  private View view2131297200;

  @UiThread
  public MainDynamicFragment_ViewBinding(final MainDynamicFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is of
    // another type, so the layout must contain all three views.
    target.mainDynamicNavRL = Utils.findRequiredViewAsType(source, R.id.mainDynamicNavRL, "field 'mainDynamicNavRL'", RelativeLayout.class);
    target.mainDynamicTPI = Utils.findRequiredViewAsType(source, R.id.mainDynamicTPI, "field 'mainDynamicTPI'", TabPagerIndicator.class);
    target.mainDynamicViewPager = Utils.findRequiredViewAsType(source, R.id.mainDynamicViewPager, "field 'mainDynamicViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.mainDynamicSearchImg, "method 'getSecurityCode'");
    view2131297201 = view;
    // DebouncingOnClickListener drops repeat clicks until a runnable it posts to the view has run,
    // so a fast double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getSecurityCode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainDynamicQRCodeImg, "method 'getSecurityCode'");
    view2131297200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getSecurityCode(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDynamicFragment target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainDynamicNavRL = null;
    target.mainDynamicTPI = null;
    target.mainDynamicViewPager = null;

    view2131297201.setOnClickListener(null);
    view2131297201 = null;
    view2131297200.setOnClickListener(null);
    view2131297200 = null;
  }
}
