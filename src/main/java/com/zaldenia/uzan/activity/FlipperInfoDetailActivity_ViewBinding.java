/*
 * Connects FlipperInfoDetailActivity's annotated fields and its back handler to views found by id.
 * The constructor finds the title row, title text and body text, casts each to its field type, and
 * wires the back image to onBack through a debouncing click listener. unbind reverses this by
 * nulling the fields and detaching that listener.
 */
package com.zaldenia.uzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;

public class FlipperInfoDetailActivity_ViewBinding implements Unbinder {
  private FlipperInfoDetailActivity target;

  private View view2131296453;

  @UiThread
  public FlipperInfoDetailActivity_ViewBinding(FlipperInfoDetailActivity target) {
    // With no source view given, the views are searched in the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlipperInfoDetailActivity_ViewBinding(final FlipperInfoDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.titleNameText = Utils.findRequiredViewAsType(source, R.id.titleNameText, "field 'titleNameText'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    // The back image has no field in the activity; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.backImg, "method 'onBack'");
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FlipperInfoDetailActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.titleNameText = null;
    target.contentTv = null;

    view2131296453.setOnClickListener(null);
    view2131296453 = null;
  }
}
