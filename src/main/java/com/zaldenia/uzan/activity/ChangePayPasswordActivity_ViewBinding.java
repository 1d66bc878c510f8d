/*
 * Fills ChangePayPasswordActivity's @BindView fields from its window and routes clicks on the
 * send-code view and the save button to onViewClick through debouncing listeners. The constructor
 * has to run after the content view is set. unbind clears the fields and listeners and may be
 * called once. The two View fields are kept only so that unbind can detach those listeners.
 */
package com.zaldenia.uzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.view.CountDownText;

/**
 * Binds ChangePayPasswordActivity's views; the send-code and save views both go to onViewClick.
 * Hand-written in the shape of the other bindings (no annotation processor runs).
 */
public class ChangePayPasswordActivity_ViewBinding implements Unbinder {
  private ChangePayPasswordActivity target;

  private View changePaySendCodeView;

  private View changePaySureBtnView;

  @UiThread
  public ChangePayPasswordActivity_ViewBinding(ChangePayPasswordActivity target) {
    // The decor view covers the whole window, so the lookups can find the layout's views only once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePayPasswordActivity_ViewBinding(final ChangePayPasswordActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes these lookups throw, so the activity's layout
    // has to define every one of them.
    target.changePayPhoneText = Utils.findRequiredViewAsType(source, R.id.changePayPhoneText, "field 'changePayPhoneText'", TextView.class);
    target.changePayCodeEdit = Utils.findRequiredViewAsType(source, R.id.changePayCodeEdit, "field 'changePayCodeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.changePaySendCode, "field 'changePaySendCode' and method 'onViewClick'");
    target.changePaySendCode = Utils.castView(view, R.id.changePaySendCode, "field 'changePaySendCode'", CountDownText.class);
    changePaySendCodeView = view;
    // Debouncing ignores a second tap that arrives too soon after the first, so a quick double tap
    // does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.changePayPwdEdit = Utils.findRequiredViewAsType(source, R.id.changePayPwdEdit, "field 'changePayPwdEdit'", EditText.class);
    target.changePayPwdAgainEdit = Utils.findRequiredViewAsType(source, R.id.changePayPwdAgainEdit, "field 'changePayPwdAgainEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.changePaySureBtn, "field 'changePaySureBtn' and method 'onViewClick'");
    target.changePaySureBtn = Utils.castView(view, R.id.changePaySureBtn, "field 'changePaySureBtn'", Button.class);
    changePaySureBtnView = view;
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
    ChangePayPasswordActivity target = this.target;
    // Fails loudly on a repeat call instead of running into the view fields below, which the first
    // call has already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changePayPhoneText = null;
    target.changePayCodeEdit = null;
    target.changePaySendCode = null;
    target.changePayPwdEdit = null;
    target.changePayPwdAgainEdit = null;
    target.changePaySureBtn = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    changePaySendCodeView.setOnClickListener(null);
    changePaySendCodeView = null;
    changePaySureBtnView.setOnClickListener(null);
    changePaySureBtnView = null;
  }
}
