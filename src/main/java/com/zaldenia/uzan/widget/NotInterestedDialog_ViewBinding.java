/*
 * Assigns the dialog's two view fields from its inflated view tree and clears them again on
 * unbind. It must be constructed after the dialog's content view is set.
 */
package com.zaldenia.uzan.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.view.RoundedTriangleView;

public class NotInterestedDialog_ViewBinding implements Unbinder {
  private NotInterestedDialog target;

  @UiThread
  public NotInterestedDialog_ViewBinding(NotInterestedDialog target) {
    // Uses the dialog window's decor view as the search root, so the layout must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotInterestedDialog_ViewBinding(NotInterestedDialog target, View source) {
    this.target = target;

    // Throws if no view has this id or the view is not of the expected type, naming the field in
    // the message.
    target.notInterestedParent = Utils.findRequiredViewAsType(source, R.id.notInterestedParent, "field 'notInterestedParent'", RoundedTriangleView.class);
    target.notInterestedRecView = Utils.findRequiredViewAsType(source, R.id.notInterestedRecView, "field 'notInterestedRecView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotInterestedDialog target = this.target;
    // A second unbind call is rejected, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notInterestedParent = null;
    target.notInterestedRecView = null;
  }
}
