/*
 * Wires the digest dialog's inflated view to its fragment. It assigns the EditText and counter
 * fields, sends afterTextChanged on the EditText to onCommentTextChang, and sends taps on the
 * cancel and sure views to onViewClick. It keeps the EditText, its watcher and the two clickable
 * views so that unbind can detach them. unbind clears the fragment's fields and throws if it is
 * called a second time.
 */
package com.zaldenia.uzan.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;

public class DialogContextDigestFragment_ViewBinding implements Unbinder {
  private DialogContextDigestFragment target;

  private View view2131296809;

  /**
   * Kept so that unbind can remove exactly this watcher from the EditText.
   */
  private TextWatcher view2131296809TextWatcher;

  private View view2131296594;

  private View view2131297651;

  @UiThread
  public DialogContextDigestFragment_ViewBinding(final DialogContextDigestFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.digestEditText, "field 'digestEditText' and method 'onCommentTextChang'");
    target.digestEditText = Utils.castView(view, R.id.digestEditText, "field 'digestEditText'", EditText.class);
    view2131296809 = view;
    // Only afterTextChanged is forwarded; the other two callbacks do nothing. The fragment
    // therefore sees the finished Editable after each edit, which includes its own truncating
    // setText.
    view2131296809TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onCommentTextChang(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296809TextWatcher);
    // The counter has no listener, so it is stored only in the fragment and is not kept here.
    target.contentCountTv = Utils.findRequiredViewAsType(source, R.id.contentCountTv, "field 'contentCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancleText, "method 'onViewClick'");
    view2131296594 = view;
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
    DialogContextDigestFragment target = this.target;
    // Because target is nulled right after this check, a second unbind ends here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.digestEditText = null;
    target.contentCountTv = null;

    ((TextView) view2131296809).removeTextChangedListener(view2131296809TextWatcher);
    // The watcher was detached from the EditText just before this, so both references can now be
    // dropped.
    view2131296809TextWatcher = null;
    view2131296809 = null;

    // Clearing the click listeners removes their references to the fragment.
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131297651.setOnClickListener(null);
    view2131297651 = null;
  }
}
