/*
 * Binds the scheduling screen's tab indicator and pager to their fields and loads three publish
 * strings from resources at bind time; unbind clears only the two view fields and leaves the
 * strings set.
 */
package com.zaldenia.uzan.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.view.TabPagerIndicator;

public class SchedulingActivity_ViewBinding implements Unbinder {
  private SchedulingActivity target;

  @UiThread
  public SchedulingActivity_ViewBinding(SchedulingActivity target) {
    // Without an explicit root, views are searched for in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchedulingActivity_ViewBinding(SchedulingActivity target, View source) {
    this.target = target;

    target.schedulingRoutPlanT = Utils.findRequiredViewAsType(source, R.id.schedulingRoutPlanT, "field 'schedulingRoutPlanT'", TabPagerIndicator.class);
    target.schedulingViewPager = Utils.findRequiredViewAsType(source, R.id.schedulingViewPager, "field 'schedulingViewPager'", ViewPager.class);
    // The strings are copied once from the source view's context resources, not looked up as
    // views.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.publish_save_drafts = res.getString(R.string.publish_save_drafts);
    target.publish_no_save = res.getString(R.string.publish_no_save);
    target.publish_save = res.getString(R.string.publish_save);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchedulingActivity target = this.target;
    // Unbinding twice throws rather than touching fields that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.schedulingRoutPlanT = null;
    target.schedulingViewPager = null;
  }
}
