/*
 * Fills ChangePhoneBindingActivity's ten @BindView fields and attaches debounced listeners to the
 * two send-code views and the next button. Each listener passes the clicked view to onViewClick,
 * which branches on its id. The three clickable views are also kept here because unbind needs them
 * after the activity's fields are cleared. unbind works once; a second call throws.
 */
package com.zaldenia.uzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.view.CountDownText;

/**
 * Binds ChangePhoneBindingActivity's views; both send-code views and the next button go to
 * onViewClick. Hand-written in the shape of the other bindings (no annotation processor runs).
 */
public class ChangePhoneBindingActivity_ViewBinding implements Unbinder {
  private ChangePhoneBindingActivity target;

  private View changePhoneOldSendCodeView;

  private View changePhoneNewSendCodeView;

  private View changePhoneNextBtnView;

  @UiThread
  public ChangePhoneBindingActivity_ViewBinding(ChangePhoneBindingActivity target) {
    // Uses the window's decor view, so this must be called after the activity's content view is in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneBindingActivity_ViewBinding(final ChangePhoneBindingActivity target, View source) {
    this.target = target;

    View view;
    // Both step layouts are looked up even though one of them is hidden; visibility does not
    // affect the lookup, and showStep needs both.
    target.changePhoneStepText = Utils.findRequiredViewAsType(source, R.id.changePhoneStepText, "field 'changePhoneStepText'", TextView.class);
    target.changePhoneOldLayout = Utils.findRequiredViewAsType(source, R.id.changePhoneOldLayout, "field 'changePhoneOldLayout'", LinearLayout.class);
    target.changePhoneOldText = Utils.findRequiredViewAsType(source, R.id.changePhoneOldText, "field 'changePhoneOldText'", TextView.class);
    target.changePhoneOldCodeEdit = Utils.findRequiredViewAsType(source, R.id.changePhoneOldCodeEdit, "field 'changePhoneOldCodeEdit'", EditText.class);
    // The description string is used only in the exception message when the id is missing or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.changePhoneOldSendCode, "field 'changePhoneOldSendCode' and method 'onViewClick'");
    target.changePhoneOldSendCode = Utils.castView(view, R.id.changePhoneOldSendCode, "field 'changePhoneOldSendCode'", CountDownText.class);
    changePhoneOldSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.changePhoneNewLayout = Utils.findRequiredViewAsType(source, R.id.changePhoneNewLayout, "field 'changePhoneNewLayout'", LinearLayout.class);
    target.changePhoneNewEdit = Utils.findRequiredViewAsType(source, R.id.changePhoneNewEdit, "field 'changePhoneNewEdit'", EditText.class);
    target.changePhoneNewCodeEdit = Utils.findRequiredViewAsType(source, R.id.changePhoneNewCodeEdit, "field 'changePhoneNewCodeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.changePhoneNewSendCode, "field 'changePhoneNewSendCode' and method 'onViewClick'");
    target.changePhoneNewSendCode = Utils.castView(view, R.id.changePhoneNewSendCode, "field 'changePhoneNewSendCode'", CountDownText.class);
    changePhoneNewSendCodeView = view;
    // The new-number send view gets its own listener instance. The click carries no data, since
    // onViewClick reads and validates the typed number itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changePhoneNextBtn, "field 'changePhoneNextBtn' and method 'onViewClick'");
    target.changePhoneNextBtn = Utils.castView(view, R.id.changePhoneNextBtn, "field 'changePhoneNextBtn'", Button.class);
    changePhoneNextBtnView = view;
    // What the next button does depends on the activity's isNewStep, not on anything held in this
    // binding.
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
    ChangePhoneBindingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is cleared before the fields, so any later call stops at the null check above.
    this.target = null;

    target.changePhoneStepText = null;
    target.changePhoneOldLayout = null;
    target.changePhoneOldText = null;
    target.changePhoneOldCodeEdit = null;
    target.changePhoneOldSendCode = null;
    target.changePhoneNewLayout = null;
    target.changePhoneNewEdit = null;
    target.changePhoneNewCodeEdit = null;
    target.changePhoneNewSendCode = null;
    target.changePhoneNextBtn = null;

    // Listener removal comes after the fields are set to null and uses the views saved in the
    // constructor, which is why they are stored here.
    changePhoneOldSendCodeView.setOnClickListener(null);
    changePhoneOldSendCodeView = null;
    changePhoneNewSendCodeView.setOnClickListener(null);
    changePhoneNewSendCodeView = null;
    changePhoneNextBtnView.setOnClickListener(null);
    changePhoneNextBtnView = null;
  }
}
