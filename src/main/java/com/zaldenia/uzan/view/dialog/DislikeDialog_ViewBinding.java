/*
 * Binds DislikeDialog's three view fields to their ids in the inflated layout and sends clicks on
 * the notinterest view to the dialog's onClick. The constructor does the binding, and unbind
 * undoes it exactly once.
 */
package com.zaldenia.uzan.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.view.FlowLayout;
import com.zaldenia.uzan.view.RoundedTriangleView;

public class DislikeDialog_ViewBinding implements Unbinder {
  private DislikeDialog target;

  private View viewNotinterest;

  @UiThread
  public DislikeDialog_ViewBinding(final DislikeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type, so the layout must contain all three ids.
    target.notInterestedParent = Utils.findRequiredViewAsType(source, R.id.notInterestedParent, "field 'notInterestedParent'", RoundedTriangleView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowLayout'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.notinterest, "field 'notinterest' and method 'onClick'");
    target.notinterest = Utils.castView(view, R.id.notinterest, "field 'notinterest'", TextView.class);
    // The clicked view is kept so unbind can remove its listener.
    viewNotinterest = view;
    // DebouncingOnClickListener drops clicks that come too quickly after one another, so a double
    // tap does not send doMark twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DislikeDialog target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notInterestedParent = null;
    target.flowLayout = null;
    target.notinterest = null;

    viewNotinterest.setOnClickListener(null);
    viewNotinterest = null;
  }
}
