/*
 * Binds a DialogCommonEditFragment to its inflated view. The cancel and confirm text views are
 * stored in fields and given click listeners that forward to onViewClick, while the edit text is
 * only stored. unbind clears all three fields and both listeners, and throws if it is called
 * twice.
 */
package com.zaldenia.uzan.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;

public class DialogCommonEditFragment_ViewBinding implements Unbinder {
  private DialogCommonEditFragment target;

  private View view2131296594;

  private View view2131297651;

  @UiThread
  public DialogCommonEditFragment_ViewBinding(final DialogCommonEditFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then cast, so a single lookup serves both the field and the
    // click listener. castView throws when the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.cancleText, "field 'cancleText' and method 'onViewClick'");
    target.cancleText = Utils.castView(view, R.id.cancleText, "field 'cancleText'", TextView.class);
    view2131296594 = view;
    // The debouncing listener drops a tap that arrives before the previous one's reset has run, so
    // a double tap does not report twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The content edit text has no click handler and is only stored in its field.
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.contentEdit, "field 'contentEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sureText, "field 'sureText' and method 'onViewClick'");
    target.sureText = Utils.castView(view, R.id.sureText, "field 'sureText'", TextView.class);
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
    DialogCommonEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind fails the check above.
    this.target = null;

    target.cancleText = null;
    target.contentEdit = null;
    target.sureText = null;

    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131297651.setOnClickListener(null);
    view2131297651 = null;
  }
}
