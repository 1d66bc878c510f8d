/*
 * Binds the exchange screen's views from its layout into the activity's fields. Taps on the back
 * icon, the rules link and the exchange button are routed to the activity's single onClick, which
 * tells them apart by view id. The constructor looks up each id under a source view and assigns
 * the typed view. unbind may run only once: it nulls those fields and detaches the three click
 * listeners it kept.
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

public class IntegralExchangeActivity_ViewBinding implements Unbinder {
  private IntegralExchangeActivity target;

  /**
   * These three views are kept only so that unbind can remove their listeners.
   */
  private View backClickView;
  private View rulesClickView;
  private View exchangeClickView;

  @UiThread
  public IntegralExchangeActivity_ViewBinding(IntegralExchangeActivity target) {
    // With no explicit source, ids are looked up under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralExchangeActivity_ViewBinding(final IntegralExchangeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source, so a layout without one of
    // these views fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.integral_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.integral_back, "field 'back'", ImageView.class);
    backClickView = view;
    // DebouncingOnClickListener ignores quick repeat taps, so a double tap on a view is delivered
    // to onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIntegralExchangeEdit = Utils.findRequiredViewAsType(source, R.id.integral_exchange_edit, "field 'mIntegralExchangeEdit'", EditText.class);
    target.mIntegralGetBalanceCount = Utils.findRequiredViewAsType(source, R.id.integral_get_balance_count, "field 'mIntegralGetBalanceCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.integral_detailed_rules, "field 'mIntegralDetailedRules' and method 'onClick'");
    target.mIntegralDetailedRules = Utils.castView(view, R.id.integral_detailed_rules, "field 'mIntegralDetailedRules'", TextView.class);
    rulesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exchange, "field 'mBtnExchange' and method 'onClick'");
    target.mBtnExchange = Utils.castView(view, R.id.btn_exchange, "field 'mBtnExchange'", Button.class);
    exchangeClickView = view;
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
    IntegralExchangeActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.mIntegralExchangeEdit = null;
    target.mIntegralGetBalanceCount = null;
    target.mIntegralDetailedRules = null;
    target.mBtnExchange = null;
    target.actionBar = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    backClickView.setOnClickListener(null);
    backClickView = null;
    rulesClickView.setOnClickListener(null);
    rulesClickView = null;
    exchangeClickView.setOnClickListener(null);
    exchangeClickView = null;
  }
}
