/*
 * Binds the edit dialog's input field and send button into its fields. The one-argument
 * constructor finds them under the dialog window's decor view.
 */
package com.zaldenia.uzan.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;

public class DialogEditView_ViewBinding implements Unbinder {
  private DialogEditView target;

  @UiThread
  public DialogEditView_ViewBinding(DialogEditView target) {
    // The window's decor view serves as the root, so the binding only works after setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogEditView_ViewBinding(DialogEditView target, View source) {
    this.target = target;

    target.input = Utils.findRequiredViewAsType(source, R.id.input_edittext, "field 'input'", EditText.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'send'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogEditView target = this.target;
    // unbind can run only once. The second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input = null;
    target.send = null;
  }
}
