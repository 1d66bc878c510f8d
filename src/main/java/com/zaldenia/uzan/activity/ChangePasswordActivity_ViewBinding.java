/*
 * Binds ChangePasswordActivity's layout views into its fields and attaches debounced click
 * listeners, in Butter Knife's binding style. The constructor looks up every view under the given
 * source view, and unbind later clears the target's fields and detaches the listeners. The binding
 * keeps the target and the two clickable views as state between those two calls, so unbind must
 * follow construction and can succeed only once.
 */
package com.zaldenia.uzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.view.CountDownText;

/**
 * Connects ChangePasswordActivity's views and its shared click handler; unbind may run only once.
 */
public class ChangePasswordActivity_ViewBinding implements Unbinder {

  private ChangePasswordActivity target;

  /**
   * Kept so unbind can detach the listener, since the target's field holds the same view cast to
   * CountDownText.
   */
  private View forgetPwdSendVerificationView;

  /**
   * The button has no field on the target, so this is the only reference unbind can use to remove
   * its listener.
   */
  private View forgetPwdBtnView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Searching the decor view covers the activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws here, with the quoted description in the message, instead of leaving the
    // field null.
    target.forgetPwdImgBg = Utils.findRequiredViewAsType(source, R.id.forgetPwdImgBg, "field 'forgetPwdImgBg'", ImageView.class);
    target.forgetPwdPhoneEdit = Utils.findRequiredViewAsType(source, R.id.forgetPwdPhoneEdit, "field 'forgetPwdPhoneEdit'", EditText.class);
    target.forgetPwdVerificationEdit = Utils.findRequiredViewAsType(source, R.id.forgetPwdVerificationEdit, "field 'forgetPwdVerificationEdit'", EditText.class);
    target.forgetPwdFirstEdit = Utils.findRequiredViewAsType(source, R.id.forgetPwdFirstEdit, "field 'forgetPwdFirstEdit'", EditText.class);
    target.forgetPwdAgainPwdEdit = Utils.findRequiredViewAsType(source, R.id.forgetPwdAgainPwdEdit, "field 'forgetPwdAgainPwdEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forgetPwdSendVerification, "field 'forgetPwdSendVerification' and method 'onGetVerificationCode'");
    // castView throws if the view found is not a CountDownText.
    target.forgetPwdSendVerification = Utils.castView(view, R.id.forgetPwdSendVerification, "field 'forgetPwdSendVerification'", CountDownText.class);
    forgetPwdSendVerificationView = view;
    // A debouncing listener ignores further clicks until it re-enables itself, so quick taps
    // trigger the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetVerificationCode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPwdBtn, "method 'onGetVerificationCode'");
    forgetPwdBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetVerificationCode(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call hit the exception above.
    this.target = null;

    target.forgetPwdImgBg = null;
    target.forgetPwdPhoneEdit = null;
    target.forgetPwdVerificationEdit = null;
    target.forgetPwdFirstEdit = null;
    target.forgetPwdAgainPwdEdit = null;
    target.forgetPwdSendVerification = null;

    // The listeners capture the target, so removing them lets the activity be collected.
    forgetPwdSendVerificationView.setOnClickListener(null);
    forgetPwdSendVerificationView = null;
    forgetPwdBtnView.setOnClickListener(null);
    forgetPwdBtnView = null;
  }
}
