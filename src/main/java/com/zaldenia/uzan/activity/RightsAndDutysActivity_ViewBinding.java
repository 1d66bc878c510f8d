/*
 * Connects the activity's content layout to its mContentLayout field when constructed and releases
 * it in unbind, so the field is only valid between those two calls; the one-argument constructor
 * searches the window's decor view.
 */
package com.zaldenia.uzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;

public class RightsAndDutysActivity_ViewBinding implements Unbinder {
  private RightsAndDutysActivity target;

  @UiThread
  public RightsAndDutysActivity_ViewBinding(RightsAndDutysActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RightsAndDutysActivity_ViewBinding(RightsAndDutysActivity target, View source) {
    this.target = target;

    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'mContentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RightsAndDutysActivity target = this.target;
    // A second unbind call fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentLayout = null;
  }
}
