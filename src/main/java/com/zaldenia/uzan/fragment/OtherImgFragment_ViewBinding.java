/*
 * Connects OtherImgFragment to its inflated layout. The constructor finds the bar and image views
 * by id and writes them into the fragment's fields. It also routes clicks on the exit text to
 * onViewClick through a debouncing listener. unbind undoes each of these steps and may run only
 * once.
 */
package com.zaldenia.uzan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;

public class OtherImgFragment_ViewBinding implements Unbinder {
  private OtherImgFragment target;

  /**
   * Held only so that unbind can detach the click listener from the same view.
   */
  private View view2131297326;

  @UiThread
  public OtherImgFragment_ViewBinding(final OtherImgFragment target, View source) {
    this.target = target;

    View view;
    target.otherImgNavParent = Utils.findRequiredViewAsType(source, R.id.otherImgNavParent, "field 'otherImgNavParent'", LinearLayout.class);
    target.otherImg = Utils.findRequiredViewAsType(source, R.id.otherImg, "field 'otherImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.otherImgNavExitLoginTV, "method 'onViewClick'");
    view2131297326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherImgFragment target = this.target;
    // Because target is cleared first, a second unbind fails here instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otherImgNavParent = null;
    target.otherImg = null;

    view2131297326.setOnClickListener(null);
    view2131297326 = null;
  }
}
