/*
 * Connects a SchedulingFragment to its layout. The constructor fills the time view and the two
 * edit-text fields by id and routes clicks on the scheduling row to onClickView. unbind nulls
 * those fields and detaches the listener.
 */
package com.zaldenia.uzan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;

public class SchedulingFragment_ViewBinding implements Unbinder {
  private SchedulingFragment target;

  /**
   * Keeps the clickable row so unbind can still remove its listener after the fragment reference
   * is cleared.
   */
  private View view2131297503;

  @UiThread
  public SchedulingFragment_ViewBinding(final SchedulingFragment target, View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.positionEditText = Utils.findRequiredViewAsType(source, R.id.positionEditText, "field 'positionEditText'", EditText.class);
    target.matterEditText = Utils.findRequiredViewAsType(source, R.id.matterEditText, "field 'matterEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.schedulingRelativeLayout, "method 'onClickView'");
    view2131297503 = view;
    // The debouncing listener ignores repeat clicks that arrive before the first one is handled,
    // so one tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SchedulingFragment target = this.target;
    // A second unbind throws because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.positionEditText = null;
    target.matterEditText = null;

    view2131297503.setOnClickListener(null);
    view2131297503 = null;
  }
}
