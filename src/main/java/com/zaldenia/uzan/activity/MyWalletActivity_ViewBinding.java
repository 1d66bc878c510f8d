/*
 * Binds the views of a MyWalletActivity to its fields and sends clicks on five of them to the
 * activity's single onClick, then undoes all of this in unbind. The constructor finds each
 * required view by id in the source view and casts it to the field's declared type. For clickable
 * views it also keeps the raw view in a private field, so unbind can later detach that view's
 * listener. unbind may run only once, because target is null after the first call.
 */
package com.zaldenia.uzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here marks the bindings as already cleared.
   */
  private MyWalletActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners; views bound without a
   * click handler are not stored here.
   */
  private View backView;
  private View integralDetailNextView;
  private View integralRecordNextView;
  private View integralDealNextView;
  private View btnExchangeView;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Searching from the window's decor view covers the whole activity layout, so the content view
    // must already be set or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view has this id; the description string only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.integral_back, "field 'back' and method 'onClick'");
    // castView throws if the found view is not an ImageView, so the layout and the field type must
    // agree.
    target.back = Utils.castView(view, R.id.integral_back, "field 'back'", ImageView.class);
    backView = view;
    // Each debouncing listener passes the clicked view to onClick, which tells the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_detail_next, "field 'mIntegralDetailNext' and method 'onClick'");
    target.mIntegralDetailNext = Utils.castView(view, R.id.integral_detail_next, "field 'mIntegralDetailNext'", RelativeLayout.class);
    integralDetailNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_record_next, "field 'integralRecordNext' and method 'onClick'");
    target.integralRecordNext = Utils.castView(view, R.id.integral_record_next, "field 'integralRecordNext'", RelativeLayout.class);
    integralRecordNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_deal_next, "field 'integralDealNext' and method 'onClick'");
    target.integralDealNext = Utils.castView(view, R.id.integral_deal_next, "field 'integralDealNext'", RelativeLayout.class);
    integralDealNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only TextViews get no listener, so unbind only has to null their fields.
    target.mIntegralFrost = Utils.findRequiredViewAsType(source, R.id.integral_frost, "field 'mIntegralFrost'", TextView.class);
    target.mIntegralForecastExchange = Utils.findRequiredViewAsType(source, R.id.integral_forecast_exchange, "field 'mIntegralForecastExchange'", TextView.class);
    target.mIntegralCount = Utils.findRequiredViewAsType(source, R.id.integral_count, "field 'mIntegralCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_exchange, "field 'mBtnExchange' and method 'onClick'");
    target.mBtnExchange = Utils.castView(view, R.id.btn_exchange, "field 'mBtnExchange'", Button.class);
    btnExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.integral_bar, "field 'actionBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.back = null;
    target.mIntegralDetailNext = null;
    target.integralRecordNext = null;
    target.integralDealNext = null;
    target.mIntegralFrost = null;
    target.mIntegralForecastExchange = null;
    target.mIntegralCount = null;
    target.mBtnExchange = null;
    target.actionBar = null;

    // Removing the listeners matters because each anonymous listener captures target, so a view
    // that outlives the binding would otherwise keep the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    integralDetailNextView.setOnClickListener(null);
    integralDetailNextView = null;
    integralRecordNextView.setOnClickListener(null);
    integralRecordNextView = null;
    integralDealNextView.setOnClickListener(null);
    integralDealNextView = null;
    btnExchangeView.setOnClickListener(null);
    btnExchangeView = null;
  }
}
