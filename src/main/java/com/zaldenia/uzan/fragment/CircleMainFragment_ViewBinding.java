/*
 * Connects CircleMainFragment's annotated fields and click handler to views found under a root
 * view, and later disconnects them. The constructor looks up each required view by id and assigns
 * it to the fragment. It also puts debouncing click listeners on the message and search icons, and
 * both listeners call getSecurityCode. unbind clears those fields and listeners and may run only
 * once per binding.
 */
package com.zaldenia.uzan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;

public class CircleMainFragment_ViewBinding implements Unbinder {
  private CircleMainFragment target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View viewCirclemainLing;

  private View viewMainDynamicSearchImg;

  @UiThread
  public CircleMainFragment_ViewBinding(final CircleMainFragment target, View source) {
    this.target = target;

    View view;
    target.mainDynamicNavRL = Utils.findRequiredViewAsType(source, R.id.mainDynamicNavRL, "field 'mainDynamicNavRL'", RelativeLayout.class);
    // The message icon is both a field and a click target, so it is found once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.circlemain_ling, "field 'message' and method 'getSecurityCode'");
    target.message = Utils.castView(view, R.id.circlemain_ling, "field 'message'", ImageView.class);
    viewCirclemainLing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getSecurityCode(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.circlemain_title, "field 'title'", TextView.class);
    target.myRecyclerview = Utils.findRequiredViewAsType(source, R.id.circlemain_recyclerview, "field 'myRecyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // The search icon is bound only for clicks; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.mainDynamicSearchImg, "method 'getSecurityCode'");
    viewMainDynamicSearchImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getSecurityCode(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleMainFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainDynamicNavRL = null;
    target.message = null;
    target.title = null;
    target.myRecyclerview = null;
    target.refreshLayout = null;

    // Removing the listeners stops these views from calling back into the fragment after
    // unbinding.
    viewCirclemainLing.setOnClickListener(null);
    viewCirclemainLing = null;
    viewMainDynamicSearchImg.setOnClickListener(null);
    viewMainDynamicSearchImg = null;
  }
}
