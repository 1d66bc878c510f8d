/*
 * Wires a LoginActivity to its layout with ButterKnife: the constructor finds each required view
 * under a root view, stores typed references in the activity's fields, and attaches debounced
 * click listeners that forward to the activity's handler methods. Every clickable view is also
 * kept in a private field of this binder so that unbind can later detach its listener.
 * Construction needs the activity's content view to exist already. unbind may run only once; it
 * clears the activity's view fields, then removes and drops each of the eleven listeners.
 */
package com.zaldenia.uzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.view.CountDownText;
import com.zaldenia.uzan.widget.SwipeCaptchaView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value here marks the bindings as already cleared.
   */
  private LoginActivity target;

  /**
   * Clickable views are kept only so unbind can call setOnClickListener(null) on them. The
   * activity's own fields would not be enough, because several of these views, such as the two
   * state parents and the three third-party buttons, have no field in the activity.
   */
  private View loginSendVerificationView;

  private View loginForgetPwdView;

  private View loginRegisterTVView;

  private View loginBtnView;

  private View backView;

  private View loginPwdStateParentView;

  private View loginVerificationStateParentView;

  private View loginDisplayConcealmentIVView;

  private View loginThirdQQView;

  private View loginThirdWechatView;

  private View loginThirdWeiboView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so this must run after the content view is
    // set; otherwise the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup, in this order: assigned, cast into the activity
    // field where there is one, cached in this binder, then given a listener.
    View view;
    // Each description string names the field or method and is used in the exception raised when
    // the id is missing or the view has another type.
    target.loginBgImgIV = Utils.findRequiredViewAsType(source, R.id.loginBgImgIV, "field 'loginBgImgIV'", ImageView.class);
    target.swipeCaptchaView = Utils.findRequiredViewAsType(source, R.id.loginSwipeCaptchaView, "field 'swipeCaptchaView'", SwipeCaptchaView.class);
    target.loginPwdStateTitle = Utils.findRequiredViewAsType(source, R.id.loginPwdStateTitle, "field 'loginPwdStateTitle'", TextView.class);
    target.loginPwdStateLine = Utils.findRequiredView(source, R.id.loginPwdStateLine, "field 'loginPwdStateLine'");
    target.loginVerificationStateTitle = Utils.findRequiredViewAsType(source, R.id.loginVerificationStateTitle, "field 'loginVerificationStateTitle'", TextView.class);
    target.loginVerificationStateLine = Utils.findRequiredView(source, R.id.loginVerificationStateLine, "field 'loginVerificationStateLine'");
    // Send-verification, the login button and the three third-party views all route to
    // getSecurityCodeClick; the handler receives the clicked view and can tell them apart by its
    // id.
    view = Utils.findRequiredView(source, R.id.loginSendVerification, "field 'loginSendVerification' and method 'getSecurityCodeClick'");
    target.loginSendVerification = Utils.castView(view, R.id.loginSendVerification, "field 'loginSendVerification'", CountDownText.class);
    loginSendVerificationView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread re-enables
    // clicks, so a quick double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getSecurityCodeClick(v);
      }
    });
    target.loginVerificationParent = Utils.findRequiredViewAsType(source, R.id.loginVerificationParent, "field 'loginVerificationParent'", RelativeLayout.class);
    target.loginPwdEditParentLL = Utils.findRequiredViewAsType(source, R.id.loginPwdEditParentLL, "field 'loginPwdEditParentLL'", RelativeLayout.class);
    target.loginPwdEdit = Utils.findRequiredViewAsType(source, R.id.loginPwdEdit, "field 'loginPwdEdit'", EditText.class);
    target.dragBar = Utils.findRequiredViewAsType(source, R.id.loginDragBar, "field 'dragBar'", SeekBar.class);
    target.loginAgreementAuthorizationParent = Utils.findRequiredViewAsType(source, R.id.loginAgreementAuthorizationParent, "field 'loginAgreementAuthorizationParent'", LinearLayout.class);
    // Forgot-password, register, back and the display-concealment icon share onReOrForgetClick,
    // which likewise gets the clicked view.
    view = Utils.findRequiredView(source, R.id.loginForgetPwd, "field 'loginForgetPwd' and method 'onReOrForgetClick'");
    target.loginForgetPwd = Utils.castView(view, R.id.loginForgetPwd, "field 'loginForgetPwd'", TextView.class);
    loginForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReOrForgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginRegisterTV, "field 'loginRegisterTV' and method 'onReOrForgetClick'");
    target.loginRegisterTV = Utils.castView(view, R.id.loginRegisterTV, "field 'loginRegisterTV'", TextView.class);
    loginRegisterTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReOrForgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'getSecurityCodeClick'");
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getSecurityCodeClick(v);
      }
    });
    target.loginPhoneEdit = Utils.findRequiredViewAsType(source, R.id.loginPhoneEdit, "field 'loginPhoneEdit'", EditText.class);
    target.loginVerificationEdit = Utils.findRequiredViewAsType(source, R.id.loginVerificationEdit, "field 'loginVerificationEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onReOrForgetClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReOrForgetClick(v);
      }
    });
    // This view has no field in the activity, so the lookup string names only the method, and the
    // reference held here is its only handle.
    view = Utils.findRequiredView(source, R.id.loginPwdStateParent, "method 'onParentClick'");
    loginPwdStateParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onParentClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginVerificationStateParent, "method 'onParentClick'");
    loginVerificationStateParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onParentClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginDisplayConcealmentIV, "method 'onReOrForgetClick'");
    loginDisplayConcealmentIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReOrForgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginThirdQQ, "method 'getSecurityCodeClick'");
    loginThirdQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getSecurityCodeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginThirdWechat, "method 'getSecurityCodeClick'");
    loginThirdWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getSecurityCodeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginThirdWeibo, "method 'getSecurityCodeClick'");
    loginThirdWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getSecurityCodeClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target and nulls it first, so a second call fails fast with IllegalStateException
    // instead of reaching the view fields below, which are already null.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references so that nothing can use them after unbinding.
    target.loginBgImgIV = null;
    target.swipeCaptchaView = null;
    target.loginPwdStateTitle = null;
    target.loginPwdStateLine = null;
    target.loginVerificationStateTitle = null;
    target.loginVerificationStateLine = null;
    target.loginSendVerification = null;
    target.loginVerificationParent = null;
    target.loginPwdEditParentLL = null;
    target.loginPwdEdit = null;
    target.dragBar = null;
    target.loginAgreementAuthorizationParent = null;
    target.loginForgetPwd = null;
    target.loginRegisterTV = null;
    target.loginBtn = null;
    target.loginPhoneEdit = null;
    target.loginVerificationEdit = null;
    target.back = null;

    // Listeners are removed before the references are dropped. Each anonymous listener captures
    // the final target, so leaving one attached would keep the activity reachable through any view
    // that outlives it.
    loginSendVerificationView.setOnClickListener(null);
    loginSendVerificationView = null;
    loginForgetPwdView.setOnClickListener(null);
    loginForgetPwdView = null;
    loginRegisterTVView.setOnClickListener(null);
    loginRegisterTVView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
    loginPwdStateParentView.setOnClickListener(null);
    loginPwdStateParentView = null;
    loginVerificationStateParentView.setOnClickListener(null);
    loginVerificationStateParentView = null;
    loginDisplayConcealmentIVView.setOnClickListener(null);
    loginDisplayConcealmentIVView = null;
    loginThirdQQView.setOnClickListener(null);
    loginThirdQQView = null;
    loginThirdWechatView.setOnClickListener(null);
    loginThirdWechatView = null;
    loginThirdWeiboView.setOnClickListener(null);
    loginThirdWeiboView = null;
  }
}
