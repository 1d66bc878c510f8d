/*
 * Binds the bar and label container of MarkUserOptionsActiviity and sends clicks on the back and
 * submit views to its onClick, where they are told apart by id. unbind clears both fields and both
 * listeners and may run only once. The two clickable views get no field in the activity, so the
 * binder keeps them itself for unbinding.
 */
package com.zaldenia.uzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;

public class MarkUserOptionsActiviity_ViewBinding implements Unbinder {
  private MarkUserOptionsActiviity target;

  private View view2131296452;

  private View view2131296563;

  @UiThread
  public MarkUserOptionsActiviity_ViewBinding(MarkUserOptionsActiviity target) {
    // The window's decor view is the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarkUserOptionsActiviity_ViewBinding(final MarkUserOptionsActiviity target, View source) {
    this.target = target;

    View view;
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", RelativeLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mark_user_main, "field 'mainLayout'", LinearLayout.class);
    // Both click lookups are required and throw if their id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mark_user, "method 'onClick'");
    view2131296563 = view;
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
    MarkUserOptionsActiviity target = this.target;
    // A repeat call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar = null;
    target.mainLayout = null;

    // Clearing each listener drops the anonymous class's reference to the activity.
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
  }
}
