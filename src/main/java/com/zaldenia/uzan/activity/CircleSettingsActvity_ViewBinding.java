/*
 * Generated ButterKnife binder for CircleSettingsActvity: it finds the screen's views under a root
 * view, assigns them to the activity's fields and routes clicks on six of them to the activity's
 * single onClick method. The constructor does all binding in one pass, and unbind reverses it by
 * nulling the activity's fields and detaching the listeners. Each clickable view is also kept in a
 * private field here, because unbind needs it after the activity's own references are cleared. A
 * binder is usable once: a second unbind call throws.
 */
package com.zaldenia.uzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;

public class CircleSettingsActvity_ViewBinding implements Unbinder {
  private CircleSettingsActvity target;

  /**
   * One of six views that got a click listener; these fields exist only so unbind can remove that
   * listener later, since the activity field pointing at the same view is nulled first.
   */
  private View blockView;

  private View headlayoutView;

  private View backlayoutView;

  private View backView;

  private View profileView;

  private View ruleView;

  @UiThread
  public CircleSettingsActvity_ViewBinding(CircleSettingsActvity target) {
    // With no explicit root, lookups search the whole window from its decor view, so every id
    // below must be present somewhere in the activity's current layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleSettingsActvity_ViewBinding(final CircleSettingsActvity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception built from this description when the id is absent,
    // so a layout missing 'block' breaks binding right here, not later on a null field.
    view = Utils.findRequiredView(source, R.id.block, "field 'block' and method 'onClick'");
    target.block = Utils.castView(view, R.id.block, "field 'block'", RelativeLayout.class);
    blockView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap calls onClick once; all six clickable views share the same onClick,
    // which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The title bar and the two image views below are bound without listeners, so they only need
    // clearing in unbind.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.personalSettings_Bar, "field 'actionBar'", RelativeLayout.class);
    target.headimg = Utils.findRequiredViewAsType(source, R.id.personalsettings_headimg, "field 'headimg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.personalsettings_headLayout, "field 'headlayout' and method 'onClick'");
    target.headlayout = Utils.castView(view, R.id.personalsettings_headLayout, "field 'headlayout'", RelativeLayout.class);
    headlayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.personalsettings_backgroundLayout, "field 'backlayout' and method 'onClick'");
    target.backlayout = Utils.castView(view, R.id.personalsettings_backgroundLayout, "field 'backlayout'", RelativeLayout.class);
    backlayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.backimg = Utils.findRequiredViewAsType(source, R.id.personalsettings_backgorundimg, "field 'backimg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.profile, "field 'profile' and method 'onClick'");
    target.profile = Utils.castView(view, R.id.profile, "field 'profile'", RelativeLayout.class);
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rule, "field 'rule' and method 'onClick'");
    target.rule = Utils.castView(view, R.id.rule, "field 'rule'", RelativeLayout.class);
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleSettingsActvity target = this.target;
    // A null target means unbind already ran, so calling it twice throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even if a later step fails this binder can never
    // act on the activity again.
    this.target = null;

    target.block = null;
    target.actionBar = null;
    target.headimg = null;
    target.headlayout = null;
    target.backlayout = null;
    target.backimg = null;
    target.back = null;
    target.profile = null;
    target.rule = null;

    // Removing the listeners matters because each one holds the activity, and a view that outlives
    // the activity would otherwise keep it reachable.
    blockView.setOnClickListener(null);
    blockView = null;
    headlayoutView.setOnClickListener(null);
    headlayoutView = null;
    backlayoutView.setOnClickListener(null);
    backlayoutView = null;
    backView.setOnClickListener(null);
    backView = null;
    profileView.setOnClickListener(null);
    profileView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
  }
}
