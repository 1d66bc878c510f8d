/*
 * Binds the three text views of DialogSaveDraftsFragment to its layout and sends clicks on the
 * cancel and confirm views to onViewClick. The constructor writes the target's fields directly and
 * keeps the two clickable views so that unbind can detach their listeners. unbind clears both the
 * fields and the listeners, and it may run only once.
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

public class DialogSaveDraftsFragment_ViewBinding implements Unbinder {
  private DialogSaveDraftsFragment target;

  private View cancleTextView;
  private View sureTextView;

  @UiThread
  public DialogSaveDraftsFragment_ViewBinding(final DialogSaveDraftsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancleText, "field 'cancleText' and method 'onViewClick'");
    // castView throws, with the field named in the message, if the view it finds is not a
    // TextView.
    target.cancleText = Utils.castView(view, R.id.cancleText, "field 'cancleText'", TextView.class);
    cancleTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // contentText takes no clicks, so no view reference is kept for it.
    target.contentText = Utils.findRequiredViewAsType(source, R.id.contentText, "field 'contentText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sureText, "field 'sureText' and method 'onViewClick'");
    target.sureText = Utils.castView(view, R.id.sureText, "field 'sureText'", TextView.class);
    sureTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the target's fields be cleared after this.target is set to null to mark
    // the binding as released.
    DialogSaveDraftsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancleText = null;
    target.contentText = null;
    target.sureText = null;

    cancleTextView.setOnClickListener(null);
    cancleTextView = null;
    sureTextView.setOnClickListener(null);
    sureTextView = null;
  }
}
