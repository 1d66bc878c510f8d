/*
 * Connects LikeDislikeActivity's bound view fields and its back-button click when constructed, and
 * undoes both in unbind. Each lookup is required, so a view that is missing from the layout or has
 * the wrong type throws at bind time, with the field name in the message. The click goes through a
 * DebouncingOnClickListener that forwards to target.onClick.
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

public class LikeDislikeActivity_ViewBinding implements Unbinder {
  private LikeDislikeActivity target;

  /**
   * Keeps a reference to the back view so unbind can remove its click listener.
   */
  private View view2131296452;

  @UiThread
  public LikeDislikeActivity_ViewBinding(LikeDislikeActivity target) {
    // When given only the activity, it looks views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LikeDislikeActivity_ViewBinding(final LikeDislikeActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.Settings_title, "field 'title'", TextView.class);
    target.mainDynamicTPI = Utils.findRequiredViewAsType(source, R.id.mainDynamicTPI, "field 'mainDynamicTPI'", TabPagerIndicator.class);
    target.mainDynamicViewPager = Utils.findRequiredViewAsType(source, R.id.mainDynamicViewPager, "field 'mainDynamicViewPager'", ViewPager.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", RelativeLayout.class);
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
    LikeDislikeActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer holds these views after unbinding.
    target.title = null;
    target.mainDynamicTPI = null;
    target.mainDynamicViewPager = null;
    target.bar = null;

    view2131296452.setOnClickListener(null);
    view2131296452 = null;
  }
}
