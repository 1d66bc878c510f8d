/*
 * Binds RegisterActivity's fields to views in its layout, sends taps on six views to the
 * activity's onClick, and undoes both in unbind. The constructor finds each view by id under a
 * root view and casts it to the field's type. It also keeps each clicked view in its own private
 * field so unbind can detach that view's listener. The activity's content view must be set before
 * construction, because every lookup is required. unbind may run only once.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.view.CountDownText;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private RegisterActivity target;

  /**
   * Each View field of this kind holds one view that was given a click listener, only so unbind
   * can detach it. For loginDisplayConcealmentIV it is the only reference kept.
   */
  private View view2131297183;

  private View view2131297170;

  private View view2131297168;

  private View view2131297172;

  private View view2131296452;

  private View view2131297173;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the window's decor view, so ids are resolved across the whole window and the
    // layout must already be inflated into it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, the lookup throws IllegalStateException naming the quoted field. The
    // typed variant also throws if the view is not of the given class. Either way, a layout
    // mismatch fails at bind time instead of leaving a null field.
    target.thirdView = Utils.findRequiredView(source, R.id.thirdView, "field 'thirdView'");
    target.loginBgImgIV = Utils.findRequiredViewAsType(source, R.id.loginBgImgIV, "field 'loginBgImgIV'", ImageView.class);
    target.loginPwdStateParent = Utils.findRequiredViewAsType(source, R.id.loginPwdStateParent, "field 'loginPwdStateParent'", LinearLayout.class);
    target.loginVerificationStateParent = Utils.findRequiredViewAsType(source, R.id.loginVerificationStateParent, "field 'loginVerificationStateParent'", LinearLayout.class);
    target.loginPhoneEdit = Utils.findRequiredViewAsType(source, R.id.loginPhoneEdit, "field 'loginPhoneEdit'", EditText.class);
    // The view is fetched untyped first so the same instance can be cast into the field and also
    // given a listener. The description names both uses, so the error says which one needed it.
    view = Utils.findRequiredView(source, R.id.loginSendVerification, "field 'loginSendVerification" + "' and method 'onClick'");
    target.loginSendVerification = Utils.castView(view, R.id.loginSendVerification, "field 'loginSendVerification'", CountDownText.class);
    view2131297183 = view;
    // DebouncingOnClickListener ignores a tap that closely follows an accepted one on any
    // debounced view, then calls doClick. All six listeners forward the tapped view to the same
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field loginEditParentLL is filled from the loginPwdEditParentLL id, so any rename must
    // keep this pairing in step.
    target.loginEditParentLL = Utils.findRequiredViewAsType(source, R.id.loginPwdEditParentLL, "field 'loginEditParentLL'", RelativeLayout.class);
    target.loginPwdEdit = Utils.findRequiredViewAsType(source, R.id.loginPwdEdit, "field 'loginPwdEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.loginAgreementAuthorizationTV, "field 'loginAgreementAuthorizationTV" + "' and method 'onClick'");
    target.loginAgreementAuthorizationTV = Utils.castView(view, R.id.loginAgreementAuthorizationTV, "field 'loginAgreementAuthorizationTV'", TextView.class);
    view2131297170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginAgreementAuthorizationImg, "field 'loginAgreementAuthorizationImg" + "' and method 'onClick'");
    target.loginAgreementAuthorizationImg = Utils.castView(view, R.id.loginAgreementAuthorizationImg, "field 'loginAgreementAuthorizationImg'", ImageView.class);
    view2131297168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", Button.class);
    view2131297172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginVerificationEdit = Utils.findRequiredViewAsType(source, R.id.loginVerificationEdit, "field 'loginVerificationEdit'", EditText.class);
    // This view gets a click listener but has no activity field.
    view = Utils.findRequiredView(source, R.id.loginDisplayConcealmentIV, "method 'onClick'");
    view2131297173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and then clearing the field lets the rest of unbind use it, while
    // a second call sees null and throws.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thirdView = null;
    target.loginBgImgIV = null;
    target.loginPwdStateParent = null;
    target.loginVerificationStateParent = null;
    target.loginPhoneEdit = null;
    target.loginSendVerification = null;
    target.loginEditParentLL = null;
    target.loginPwdEdit = null;
    target.loginAgreementAuthorizationTV = null;
    target.loginAgreementAuthorizationImg = null;
    target.loginBtn = null;
    target.back = null;
    target.loginVerificationEdit = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the activity reachable. The stored view references are then dropped as well.
    view2131297183.setOnClickListener(null);
    view2131297183 = null;
    view2131297170.setOnClickListener(null);
    view2131297170 = null;
    view2131297168.setOnClickListener(null);
    view2131297168 = null;
    view2131297172.setOnClickListener(null);
    view2131297172 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131297173.setOnClickListener(null);
    view2131297173 = null;
  }
}
