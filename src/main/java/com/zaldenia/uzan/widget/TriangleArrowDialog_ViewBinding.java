/*
 * Binds TriangleArrowDialog's four view fields from a view tree, routes cancel-icon clicks to
 * onViewClick, and undoes all of it in unbind. The one-argument constructor searches the dialog
 * window's decor view. Each lookup is required, so a missing id or wrong view type fails instead
 * of leaving a field null.
 */
package com.zaldenia.uzan.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.view.RoundedTriangleView;

public class TriangleArrowDialog_ViewBinding implements Unbinder {
  private TriangleArrowDialog target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View dialogTACancelView;

  @UiThread
  public TriangleArrowDialog_ViewBinding(TriangleArrowDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TriangleArrowDialog_ViewBinding(final TriangleArrowDialog target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.dialogRTV = Utils.findRequiredViewAsType(source, R.id.dialogRTV, "field 'dialogRTV'", RoundedTriangleView.class);
    view = Utils.findRequiredView(source, R.id.dialogTACancel, "field 'dialogTACancel' and method 'onViewClick'");
    target.dialogTACancel = Utils.castView(view, R.id.dialogTACancel, "field 'dialogTACancel'", ImageView.class);
    dialogTACancelView = view;
    // ButterKnife's debouncing listener ignores repeat clicks in quick succession before
    // forwarding to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.blurImage = Utils.findRequiredViewAsType(source, R.id.blurImage, "field 'blurImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TriangleArrowDialog target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.dialogRTV = null;
    target.dialogTACancel = null;
    target.blurImage = null;

    // Removing the listener drops the inner class's reference to the dialog.
    dialogTACancelView.setOnClickListener(null);
    dialogTACancelView = null;
  }
}
