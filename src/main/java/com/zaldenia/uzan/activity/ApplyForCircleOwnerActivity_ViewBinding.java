/*
 * Wires ApplyForCircleOwnerActivity's view fields and its back and save clicks to views found by
 * id. The constructor fills the fields and installs the click listeners. unbind nulls those fields
 * and removes the listeners again, and it may run only once per binding.
 */
package com.zaldenia.uzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;

public class ApplyForCircleOwnerActivity_ViewBinding implements Unbinder {
  private ApplyForCircleOwnerActivity target;

  private View backClickView;
  private View saveClickView;

  @UiThread
  public ApplyForCircleOwnerActivity_ViewBinding(ApplyForCircleOwnerActivity target) {
    // Uses the window's decor view as the root, so every id must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyForCircleOwnerActivity_ViewBinding(final ApplyForCircleOwnerActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The text names the field and
    // method and goes into that error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    // DebouncingOnClickListener drops clicks that come right after one it has just handled, so
    // onClick does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", EditText.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'actionBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyForCircleOwnerActivity target = this.target;
    // Clearing target first makes a second unbind call fail fast instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.save = null;
    target.count = null;
    target.sign = null;
    target.actionBar = null;

    // Removing the listeners stops the views, which may outlive this binding, from calling back
    // into the released activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
  }
}
