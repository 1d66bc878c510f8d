/*
 * Binds SearchResultMainFragment's tab indicator and view pager to views of its inflated root, and
 * on unbind drops both references together with the one to the fragment; a second unbind throws.
 */
package com.zaldenia.uzan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.view.TabPagerIndicator;

public class SearchResultMainFragment_ViewBinding implements Unbinder {
  private SearchResultMainFragment target;

  @UiThread
  public SearchResultMainFragment_ViewBinding(SearchResultMainFragment target, View source) {
    this.target = target;

    // The view with id tabIndicator must be a TabPagerIndicator or a subclass of it, else this
    // lookup throws.
    target.tabIndicator = Utils.findRequiredViewAsType(source, R.id.tabIndicator, "field 'tabIndicator'", TabPagerIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabIndicator = null;
    target.viewPager = null;
  }
}
