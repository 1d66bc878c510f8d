/*
 * Butter Knife binder for ACommunityFeedBackActivity. It binds the tab indicator, pager and bar
 * fields, and routes clicks on the back view to onClick through a debounced listener. unbind
 * clears them once.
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

public class ACommunityFeedBackActivity_ViewBinding implements Unbinder {
  private ACommunityFeedBackActivity target;

  private View backView;

  @UiThread
  public ACommunityFeedBackActivity_ViewBinding(ACommunityFeedBackActivity target) {
    // Searches the whole window's decor view, so binding must follow setting the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ACommunityFeedBackActivity_ViewBinding(final ACommunityFeedBackActivity target,
      View source) {
    this.target = target;

    View view;
    target.mainDynamicTPI = Utils.findRequiredViewAsType(source, R.id.mainDynamicTPI, "field 'mainDynamicTPI'", TabPagerIndicator.class);
    target.mainDynamicViewPager = Utils.findRequiredViewAsType(source, R.id.mainDynamicViewPager, "field 'mainDynamicViewPager'", ViewPager.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", RelativeLayout.class);
    // back has no field; its view is kept only in backView so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ACommunityFeedBackActivity target = this.target;
    // Binding is single-use: a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainDynamicTPI = null;
    target.mainDynamicViewPager = null;
    target.bar = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
