/*
 * Binds the rules screen's back icon, rules text and title bar from its layout into the activity's
 * fields. The back icon and the rules text both get click listeners that call the activity's
 * onClick. The references to those two clickable views are kept so that a single unbind call can
 * null the fields and detach the listeners again.
 */
package com.zaldenia.uzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;

public class IntegralExchangeDetailedRulesActivity_ViewBinding implements Unbinder {
  private IntegralExchangeDetailedRulesActivity target;

  private View backClickView;
  private View rulesClickView;

  @UiThread
  public IntegralExchangeDetailedRulesActivity_ViewBinding(IntegralExchangeDetailedRulesActivity target) {
    // With no explicit source, ids are looked up under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralExchangeDetailedRulesActivity_ViewBinding(final IntegralExchangeDetailedRulesActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw here, so a broken layout fails at bind time
    // instead of producing a null field.
    view = Utils.findRequiredView(source, R.id.integral_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.integral_back, "field 'back'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rules text gets a listener as well, which routes its taps into onClick like the back
    // icon.
    view = Utils.findRequiredView(source, R.id.integral_rules_text, "field 'mIntegralRulesText' and method 'onClick'");
    target.mIntegralRulesText = Utils.castView(view, R.id.integral_rules_text, "field 'mIntegralRulesText'", TextView.class);
    rulesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.integral_exchange_bar, "field 'actionBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralExchangeDetailedRulesActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.mIntegralRulesText = null;
    target.actionBar = null;

    // Removing the listeners stops the views from holding the activity after unbinding.
    backClickView.setOnClickListener(null);
    backClickView = null;
    rulesClickView.setOnClickListener(null);
    rulesClickView = null;
  }
}
