/*
 * Connects BrowseAllFragment's two view fields to the views with the matching IDs in the inflated
 * layout. A missing view or a wrong type fails during binding. unbind nulls both fields and clears
 * the stored target, so calling it a second time throws IllegalStateException.
 */
package com.zaldenia.uzan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;

public class BrowseAllFragment_ViewBinding implements Unbinder {
  private BrowseAllFragment target;

  @UiThread
  public BrowseAllFragment_ViewBinding(BrowseAllFragment target, View source) {
    this.target = target;

    target.peripheryTableLayout = Utils.findRequiredViewAsType(source, R.id.peripheryTableLayout, "field 'peripheryTableLayout'", TabLayout.class);
    target.peripheryViewPager = Utils.findRequiredViewAsType(source, R.id.peripheryViewPager, "field 'peripheryViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowseAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.peripheryTableLayout = null;
    target.peripheryViewPager = null;
  }
}
