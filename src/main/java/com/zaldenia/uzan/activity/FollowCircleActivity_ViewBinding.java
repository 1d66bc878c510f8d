/*
 * Binds FollowCircleActivity's annotated fields to views found by id and routes clicks on three
 * views to its onClick. The constructor casts each required view to its field type and attaches a
 * DebouncingOnClickListener to the search layout, the search field and the back button. Those
 * three views are kept in the view fields so that unbind can detach their listeners after nulling
 * the activity's fields.
 */
package com.zaldenia.uzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowCircleActivity_ViewBinding implements Unbinder {
  private FollowCircleActivity target;

  private View view2131296452;

  private View view2131297533;

  private View view2131297513;

  @UiThread
  public FollowCircleActivity_ViewBinding(FollowCircleActivity target) {
    // With no source view given, the views are searched in the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowCircleActivity_ViewBinding(final FollowCircleActivity target, View source) {
    this.target = target;

    View view;
    // The search layout is both a field and a click target, so it is found once, then cast for the
    // field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.searchlayout, "field 'searchlayout' and method 'onClick'");
    target.searchlayout = Utils.castView(view, R.id.searchlayout, "field 'searchlayout'", LinearLayout.class);
    view2131297533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.searchimg, "field 'imageView'", ImageView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", RelativeLayout.class);
    target.rightrv = Utils.findRequiredViewAsType(source, R.id.recyclerViewright, "field 'rightrv'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", EditText.class);
    view2131297513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back has no field in the activity; view2131296452 keeps it only so its listener can be
    // removed later.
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
    FollowCircleActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchlayout = null;
    target.imageView = null;
    target.bar = null;
    target.rightrv = null;
    target.refreshlayout = null;
    target.search = null;

    // Clearing each listener stops these views from calling onClick on an activity whose fields
    // are now null.
    view2131297533.setOnClickListener(null);
    view2131297533 = null;
    view2131297513.setOnClickListener(null);
    view2131297513 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
  }
}
