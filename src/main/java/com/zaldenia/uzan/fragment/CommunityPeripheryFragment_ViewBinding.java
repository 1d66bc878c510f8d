/*
 * Binds the two views of CommunityPeripheryFragment. The constructor finds the required TabLayout
 * and ViewPager in source by id and assigns them to the fragment's fields; a missing or wrongly
 * typed view makes the lookup fail. unbind nulls both fields and may run only once: a second call
 * throws IllegalStateException because target has already been cleared.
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

public class CommunityPeripheryFragment_ViewBinding implements Unbinder {
  private CommunityPeripheryFragment target;

  @UiThread
  public CommunityPeripheryFragment_ViewBinding(CommunityPeripheryFragment target, View source) {
    this.target = target;

    target.peripheryTableLayout = Utils.findRequiredViewAsType(source, R.id.peripheryTableLayout, "field 'peripheryTableLayout'", TabLayout.class);
    target.peripheryViewPager = Utils.findRequiredViewAsType(source, R.id.peripheryViewPager, "field 'peripheryViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityPeripheryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.peripheryTableLayout = null;
    target.peripheryViewPager = null;
  }
}
