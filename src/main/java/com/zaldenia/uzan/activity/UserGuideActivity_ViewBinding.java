/*
 * Links UserGuideActivity's single ViewPager field to a view under a root view, by default the
 * window's decor view, and nulls it in unbind; there are no click handlers. A second unbind call
 * throws IllegalStateException.
 */
package com.zaldenia.uzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;

public class UserGuideActivity_ViewBinding implements Unbinder {
  private UserGuideActivity target;

  @UiThread
  public UserGuideActivity_ViewBinding(UserGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserGuideActivity_ViewBinding(UserGuideActivity target, View source) {
    this.target = target;

    // Throws if userGuidePager is missing from the root or is not a ViewPager.
    target.userGuidePager = Utils.findRequiredViewAsType(source, R.id.userGuidePager, "field 'userGuidePager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the reference leaves userGuidePager null for any later use.
    target.userGuidePager = null;
  }
}
