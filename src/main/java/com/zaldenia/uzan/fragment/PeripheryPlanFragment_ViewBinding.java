/*
 * Binds the two views of PeripheryPlanFragment by id when the constructor runs, and clears them
 * again in unbind.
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

public class PeripheryPlanFragment_ViewBinding implements Unbinder {
  private PeripheryPlanFragment target;

  @UiThread
  public PeripheryPlanFragment_ViewBinding(PeripheryPlanFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has a different type, and
    // the quoted field name is used in that error.
    target.peripheryTableLayout = Utils.findRequiredViewAsType(source, R.id.peripheryTableLayout, "field 'peripheryTableLayout'", TabLayout.class);
    target.peripheryViewPager = Utils.findRequiredViewAsType(source, R.id.peripheryViewPager, "field 'peripheryViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeripheryPlanFragment target = this.target;
    // Clearing target marks the binding as released, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.peripheryTableLayout = null;
    target.peripheryViewPager = null;
  }
}
