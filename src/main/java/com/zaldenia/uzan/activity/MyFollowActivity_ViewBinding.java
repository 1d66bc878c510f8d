/*
 * Connects MyFollowActivity's annotated fields and click handler to views in its layout, and
 * undoes that on unbind. The constructor looks up each view by id under the source view and
 * assigns it to the activity's field. It routes clicks on the search and back views to the
 * activity's onClick. unbind clears the same fields and listeners and may be called only once.
 */
package com.zaldenia.uzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.view.TabPagerIndicator;

public class MyFollowActivity_ViewBinding implements Unbinder {
  private MyFollowActivity target;

  private View searchmoreView;

  private View backView;

  @UiThread
  public MyFollowActivity_ViewBinding(MyFollowActivity target) {
    // The one-argument form searches under the window's decor view, so the activity's content must
    // already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFollowActivity_ViewBinding(final MyFollowActivity target, View source) {
    this.target = target;

    View view;
    target.mainDynamicTPI = Utils.findRequiredViewAsType(source, R.id.mainDynamicTPI, "field 'mainDynamicTPI'", TabPagerIndicator.class);
    target.mainDynamicViewPager = Utils.findRequiredViewAsType(source, R.id.mainDynamicViewPager, "field 'mainDynamicViewPager'", ViewPager.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", RelativeLayout.class);
    // searchmore is both a field and a click target, so it is looked up once, cast to TextView,
    // and kept in searchmoreView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.searchmore, "field 'searchmore' and method 'onClick'");
    target.searchmore = Utils.castView(view, R.id.searchmore, "field 'searchmore'", TextView.class);
    searchmoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view has no field on the activity; backView holds it only so unbind can remove the
    // listener.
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
    MyFollowActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainDynamicTPI = null;
    target.mainDynamicViewPager = null;
    target.bar = null;
    target.searchmore = null;

    searchmoreView.setOnClickListener(null);
    searchmoreView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
