/*
 * Connects IntegralActivity's eight view fields and four click targets to views under a layout
 * root, and detaches them in unbind. The back icon, detail row, record row and exchange button are
 * each looked up once, stored in the activity's field, and given a debouncing listener. Every
 * listener calls the same onClick, which dispatches on view id. The three count labels and the top
 * bar get fields only. Each clickable view is also kept here, so unbind can remove its listener
 * after nulling the activity's fields.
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

/**
 * 文件描述：
 * 积分界面
 */
public class IntegralActivity_ViewBinding implements Unbinder {

  /**
   * Cleared to null by unbind; a null value means the bindings are already gone.
   */
  private IntegralActivity target;

  /**
   * These four views are held only so their listeners can be removed in unbind.
   */
  private View backView;

  private View recordNextView;

  private View detailNextView;

  private View exchangeView;

  @UiThread
  public IntegralActivity_ViewBinding(IntegralActivity target) {
    // The decor view is the root, so lookups cover the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first because the same view feeds both a field and a click listener;
    // the cast then checks it is an ImageView.
    view = Utils.findRequiredView(source, R.id.integral_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.integral_back, "field 'back'", ImageView.class);
    backView = view;
    // Debouncing drops rapid repeat taps, so a double tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The detail and record rows are RelativeLayouts; a different view type under these ids makes
    // the cast throw.
    view = Utils.findRequiredView(source, R.id.integral_detail_next, "field 'mIntegralDetailNext' and method 'onClick'");
    target.mIntegralDetailNext = Utils.castView(view, R.id.integral_detail_next, "field 'mIntegralDetailNext'", RelativeLayout.class);
    detailNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_record_next, "field 'integralRecordNext' and method 'onClick'");
    target.integralRecordNext = Utils.castView(view, R.id.integral_record_next, "field 'integralRecordNext'", RelativeLayout.class);
    recordNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The count labels and the bar are not clickable, so they are found directly as their type and
    // need no stored view.
    target.mIntegralFrost = Utils.findRequiredViewAsType(source, R.id.integral_frost, "field 'mIntegralFrost'", TextView.class);
    target.mIntegralForecastExchange = Utils.findRequiredViewAsType(source, R.id.integral_forecast_exchange, "field 'mIntegralForecastExchange'", TextView.class);
    target.mIntegralCount = Utils.findRequiredViewAsType(source, R.id.integral_count, "field 'mIntegralCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_exchange, "field 'mBtnExchange' and method 'onClick'");
    target.mBtnExchange = Utils.castView(view, R.id.btn_exchange, "field 'mBtnExchange'", Button.class);
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bar is bound as a RelativeLayout, while the activity casts its layout params to
    // LinearLayout.LayoutParams, which come from its parent.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.integral_bar, "field 'actionBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralActivity target = this.target;
    // Calling unbind a second time throws rather than touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind fails at the check above.
    this.target = null;

    target.back = null;
    target.mIntegralDetailNext = null;
    target.integralRecordNext = null;
    target.mIntegralFrost = null;
    target.mIntegralForecastExchange = null;
    target.mIntegralCount = null;
    target.mBtnExchange = null;
    target.actionBar = null;

    // Detaching each listener releases the anonymous classes' hold on the activity.
    backView.setOnClickListener(null);
    backView = null;
    detailNextView.setOnClickListener(null);
    detailNextView = null;
    recordNextView.setOnClickListener(null);
    recordNextView = null;
    exchangeView.setOnClickListener(null);
    exchangeView = null;
  }
}
