/*
 * Connects a DialogAddLink to its inflated view. The constructor looks up both edit texts by id
 * and stores them in the fragment's fields, then attaches click listeners on the cancel and
 * confirm views that forward to onViewClick. unbind undoes all of this once.
 */
package com.zaldenia.uzan.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;

public class DialogAddLink_ViewBinding implements Unbinder {
  private DialogAddLink target;

  private View view2131296594;

  private View view2131297651;

  @UiThread
  public DialogAddLink_ViewBinding(final DialogAddLink target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type, so a layout that drops one of these ids fails at bind time rather than on the first
    // click.
    target.linkEditText = Utils.findRequiredViewAsType(source, R.id.linkEditText, "field 'linkEditText'", EditText.class);
    target.linkNameEditText = Utils.findRequiredViewAsType(source, R.id.linkNameEditText, "field 'linkNameEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cancleText, "method 'onViewClick'");
    view2131296594 = view;
    // The debouncing listener ignores a click that arrives before the previous click's reset has
    // run, so a quick double tap on confirm cannot deliver the link twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sureText, "method 'onViewClick'");
    view2131297651 = view;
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
    DialogAddLink target = this.target;
    // A second unbind throws instead of running again. The target field is cleared first, so the
    // check keeps holding even if a later step throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linkEditText = null;
    target.linkNameEditText = null;

    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131297651.setOnClickListener(null);
    view2131297651 = null;
  }
}
