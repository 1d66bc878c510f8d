/*
 * Binds the activity's view fields by finding each required id in a source view, casting it and
 * storing it on the target. The back view also gets a debouncing listener that forwards to the
 * activity's onClick. unbind reverses all of this and may run only once.
 */
package com.zaldenia.uzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;

public class WithDrawCashActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private WithDrawCashActivity target;

    /**
     * Kept only so unbind can detach its click listener.
     */
    private View backView;

    @UiThread
    public WithDrawCashActivity_ViewBinding(WithDrawCashActivity target) {
        // Searches from the window's decor view, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithDrawCashActivity_ViewBinding(final WithDrawCashActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type, naming
        // the quoted field in the message.
        target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'backBtn' and method 'onClick'");
        target.backBtn = Utils.castView(view, R.id.back, "field 'backBtn'", ImageView.class);
        backView = view;
        // The debouncing listener drops a click that closely follows another, then passes the
        // clicked view to onClick, where its id is R.id.back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titleView = Utils.findRequiredViewAsType(source, R.id.Settings_title, "field 'titleView'", TextView.class);
        target.cashProgress = Utils.findRequiredViewAsType(source, R.id.cash_progress, "field 'cashProgress'", TextView.class);
        target.money_1 = Utils.findRequiredViewAsType(source, R.id.btn_cash_1, "field 'money_1'", TextView.class);
        target.money_5 = Utils.findRequiredViewAsType(source, R.id.btn_cash_5, "field 'money_5'", TextView.class);
        target.money_10 = Utils.findRequiredViewAsType(source, R.id.btn_cash_10, "field 'money_10'", TextView.class);
        target.money_50 = Utils.findRequiredViewAsType(source, R.id.btn_cash_50, "field 'money_50'", TextView.class);
        target.money_100 = Utils.findRequiredViewAsType(source, R.id.btn_cash_100, "field 'money_100'", TextView.class);
        target.money_all = Utils.findRequiredViewAsType(source, R.id.btn_cash_all, "field 'money_all'", FrameLayout.class);
        target.btnCash = Utils.findRequiredViewAsType(source, R.id.btn_cash_now, "field 'btnCash'", Button.class);
        target.tbxAlipayAccount = Utils.findRequiredViewAsType(source, R.id.alipayAccount, "field 'tbxAlipayAccount'", TextView.class);
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.alipayIcon, "field 'imgIcon'", ImageView.class);
        target.btnBindAccount = Utils.findRequiredViewAsType(source, R.id.alipayBind, "field 'btnBindAccount'", TextView.class);
        target.lblBalance = Utils.findRequiredViewAsType(source, R.id.money, "field 'lblBalance'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithDrawCashActivity target = this.target;
        // Stops a second unbind from nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bar = null;
        target.backBtn = null;
        target.titleView = null;
        target.cashProgress = null;
        target.money_1 = null;
        target.money_5 = null;
        target.money_10 = null;
        target.money_50 = null;
        target.money_100 = null;
        target.money_all = null;
        target.btnCash = null;
        target.tbxAlipayAccount = null;
        target.imgIcon = null;
        target.btnBindAccount = null;
        target.lblBalance = null;

        // Removing the listener lets the view drop its reference to the target held by the
        // anonymous class.
        backView.setOnClickListener(null);
        backView = null;
    }
}
