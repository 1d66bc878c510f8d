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

public class MyWalletApplyActivity_ViewBinding implements Unbinder {
  private MyWalletApplyActivity target;

  /**
   * Kept only so unbind() can clear these three listeners.
   */
  private View backView;
  private View walletTypeSelectedView;
  private View applyView;

  @UiThread
  public MyWalletApplyActivity_ViewBinding(MyWalletApplyActivity target) {
    // Uses the decor view, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletApplyActivity_ViewBinding(final MyWalletApplyActivity target, View source) {
    this.target = target;

    View view;
    // These input and label views get no listener. A missing id or wrong type throws here at bind
    // time rather than later in onClick.
    target.walletAccountRelative = Utils.findRequiredViewAsType(source, R.id.wallet_account_relative, "field 'walletAccountRelative'", RelativeLayout.class);
    target.walletRelative = Utils.findRequiredViewAsType(source, R.id.wallet_password_relative, "field 'walletRelative'", RelativeLayout.class);
    target.walletTypeName = Utils.findRequiredViewAsType(source, R.id.wallet_type_password, "field 'walletTypeName'", TextView.class);
    target.walletTypeAccountName = Utils.findRequiredViewAsType(source, R.id.wallet_type_account_name, "field 'walletTypeAccountName'", TextView.class);
    target.walletTypeContent = Utils.findRequiredViewAsType(source, R.id.wallet_type_password_content, "field 'walletTypeContent'", EditText.class);
    target.walletTypeAccountContent = Utils.findRequiredViewAsType(source, R.id.wallet_type_account_content, "field 'walletTypeAccountContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.wallet_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.wallet_back, "field 'back'", ImageView.class);
    backView = view;
    // Debounced, so repeated quick taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The picker label is both a field and a click target. onClick reads its text to validate the
    // chosen method.
    view = Utils.findRequiredView(source, R.id.wallet_type_selected, "field 'mWalletTypeSelected' and method 'onClick'");
    target.mWalletTypeSelected = Utils.castView(view, R.id.wallet_type_selected, "field 'mWalletTypeSelected'", TextView.class);
    walletTypeSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWalletInputCount = Utils.findRequiredViewAsType(source, R.id.wallet_input_count, "field 'mWalletInputCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'mBtnApply' and method 'onClick'");
    target.mBtnApply = Utils.castView(view, R.id.btn_apply, "field 'mBtnApply'", Button.class);
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.wallet_bar, "field 'actionBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletApplyActivity target = this.target;
    // Calling unbind() twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.walletAccountRelative = null;
    target.walletRelative = null;
    target.walletTypeName = null;
    target.walletTypeAccountName = null;
    target.walletTypeContent = null;
    target.walletTypeAccountContent = null;
    target.back = null;
    target.mWalletTypeSelected = null;
    target.mWalletInputCount = null;
    target.mBtnApply = null;
    target.actionBar = null;

    // The target's fields are already null here. These local references are the only way left to
    // detach the listeners.
    backView.setOnClickListener(null);
    backView = null;
    walletTypeSelectedView.setOnClickListener(null);
    walletTypeSelectedView = null;
    applyView.setOnClickListener(null);
    applyView = null;
  }
}
