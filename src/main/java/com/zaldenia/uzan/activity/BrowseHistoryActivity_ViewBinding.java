/*
 * Connects BrowseHistoryActivity's back, bar, tab indicator and pager fields to views in its
 * layout, and routes back clicks to onClick. unbind nulls those fields and detaches the click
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

public class BrowseHistoryActivity_ViewBinding implements Unbinder {
  private BrowseHistoryActivity target;

  private View viewBack;

  @UiThread
  public BrowseHistoryActivity_ViewBinding(BrowseHistoryActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowseHistoryActivity_ViewBinding(final BrowseHistoryActivity target, View source) {
    this.target = target;

    View view;
    // The back view is both a field and the click source for onClick. It is kept in viewBack so
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = view;
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", RelativeLayout.class);
    target.mainDynamicTPI = Utils.findRequiredViewAsType(source, R.id.aCommunityTabPager, "field 'mainDynamicTPI'", TabPagerIndicator.class);
    target.mainDynamicViewPager = Utils.findRequiredViewAsType(source, R.id.mainDynamicViewPager, "field 'mainDynamicViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowseHistoryActivity target = this.target;
    // A second unbind throws because target was already cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.bar = null;
    target.mainDynamicTPI = null;
    target.mainDynamicViewPager = null;

    // Clearing the listener drops the view's reference back to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
