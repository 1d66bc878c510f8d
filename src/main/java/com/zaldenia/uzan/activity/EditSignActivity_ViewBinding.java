/*
 * Binds EditSignActivity's five annotated views to their fields and routes clicks on back and save
 * to the activity's onClick through debounced listeners. Only those two views are also kept in
 * this class's own fields, because unbind must later detach their listeners. unbind clears the
 * fields and listeners and throws if it is called again.
 */
package com.zaldenia.uzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;

public class EditSignActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks this binding as already cleared.
   */
  private EditSignActivity target;

  private View boundBackView;
  private View boundSaveView;

  @UiThread
  public EditSignActivity_ViewBinding(EditSignActivity target) {
    // Looks views up in the whole window, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSignActivity_ViewBinding(final EditSignActivity target, View source) {
    this.target = target;

    View view;
    // The error text names both the field and the method, so a missing id reports what the view
    // was needed for.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    boundBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
    boundSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", EditText.class);
    // The actionBar field is bound to the id bar.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'actionBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSignActivity target = this.target;
    // A second call throws here instead of failing on the listener views, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.save = null;
    target.count = null;
    target.sign = null;
    target.actionBar = null;

    // Removing the listeners releases their references to the activity after it is unbound.
    boundBackView.setOnClickListener(null);
    boundBackView = null;
    boundSaveView.setOnClickListener(null);
    boundSaveView = null;
  }
}
