/*
 * Connects QRcodeLoginActivity's tip label and its confirm and cancel buttons, writing each view
 * into the activity's fields. Both buttons get a debouncing listener that calls the same
 * onViewClick, which tells them apart by view id. unbind nulls the fields and the stored target,
 * then detaches both listeners through the button views kept here.
 */
package com.zaldenia.uzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;

/**
 * Binds QRcodeLoginActivity's views; confirm and cancel both go to onViewClick. Hand-written in
 * the shape of the other bindings (no annotation processor runs).
 */
public class QRcodeLoginActivity_ViewBinding implements Unbinder {
  private QRcodeLoginActivity target;

  private View qrLoginConfirmBtnView;

  private View qrLoginCancelBtnView;

  @UiThread
  public QRcodeLoginActivity_ViewBinding(QRcodeLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRcodeLoginActivity_ViewBinding(final QRcodeLoginActivity target, View source) {
    this.target = target;

    // view is reused for both buttons; each is saved to its own field before the variable is
    // overwritten.
    View view;
    target.qrLoginTipText = Utils.findRequiredViewAsType(source, R.id.qrLoginTipText, "field 'qrLoginTipText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qrLoginConfirmBtn, "field 'qrLoginConfirmBtn' and method 'onViewClick'");
    target.qrLoginConfirmBtn = Utils.castView(view, R.id.qrLoginConfirmBtn, "field 'qrLoginConfirmBtn'", Button.class);
    qrLoginConfirmBtnView = view;
    // The listener captures target, which is why the constructor parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrLoginCancelBtn, "field 'qrLoginCancelBtn' and method 'onViewClick'");
    target.qrLoginCancelBtn = Utils.castView(view, R.id.qrLoginCancelBtn, "field 'qrLoginCancelBtn'", Button.class);
    qrLoginCancelBtnView = view;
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
    QRcodeLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrLoginTipText = null;
    target.qrLoginConfirmBtn = null;
    target.qrLoginCancelBtn = null;

    // Removing the listeners drops the views' references to the activity, which the anonymous
    // listeners hold; a second unbind throws before reaching here.
    qrLoginConfirmBtnView.setOnClickListener(null);
    qrLoginConfirmBtnView = null;
    qrLoginCancelBtnView.setOnClickListener(null);
    qrLoginCancelBtnView = null;
  }
}
