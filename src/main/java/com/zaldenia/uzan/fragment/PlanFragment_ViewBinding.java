/*
 * Connects PlanFragment to its layout. The constructor fills the five view fields from the root
 * and gives the scheduling row a click handler that forwards to onViewClick. Each lookup fails at
 * once if the id is missing or the view has another type. Clicks pass through
 * DebouncingOnClickListener, which suppresses rapid repeat clicks. unbind clears the fields,
 * removes the listener and forgets the row, and it throws if the bindings were already cleared.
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

public class PlanFragment_ViewBinding implements Unbinder {
  private PlanFragment target;

  /**
   * Kept so that unbind can remove the listener set on it.
   */
  private View schedulingRelativeLayoutView;

  @UiThread
  public PlanFragment_ViewBinding(final PlanFragment target, View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.positionEditText = Utils.findRequiredViewAsType(source, R.id.positionEditText, "field 'positionEditText'", EditText.class);
    target.endPostionEditText = Utils.findRequiredViewAsType(source, R.id.endPostionEditText, "field 'endPostionEditText'", EditText.class);
    target.vehiclesEditText = Utils.findRequiredViewAsType(source, R.id.vehiclesEditText, "field 'vehiclesEditText'", EditText.class);
    target.matterEditText = Utils.findRequiredViewAsType(source, R.id.matterEditText, "field 'matterEditText'", EditText.class);
    // The description names the bound method and is used in the error if the row is missing.
    view = Utils.findRequiredView(source, R.id.schedulingRelativeLayout, "method 'onViewClick'");
    schedulingRelativeLayoutView = view;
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
    PlanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.positionEditText = null;
    target.endPostionEditText = null;
    target.vehiclesEditText = null;
    target.matterEditText = null;

    // Removing the listener stops a late tap from calling into a fragment whose view fields are
    // already null.
    schedulingRelativeLayoutView.setOnClickListener(null);
    schedulingRelativeLayoutView = null;
  }
}
