/*
 * Connects a BindPayAccountActivity to its layout. It stores the account field, the confirm button
 * and the top bar in the activity. Clicks on the confirm button and on the back view go to the
 * activity's onClick, which switches on the view id. unbind clears those fields, detaches both
 * listeners, and throws if it runs twice.
 */
package com.zaldenia.uzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.widget.ClearableEditText;

public class BindPayAccountActivity_ViewBinding implements Unbinder {
    private BindPayAccountActivity target;

    private View view2131296551;
    private View view2131296452;

    @UiThread
    public BindPayAccountActivity_ViewBinding(BindPayAccountActivity target) {
        // Searches the window's decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPayAccountActivity_ViewBinding(final BindPayAccountActivity target, View source) {
        this.target = target;

        View view;
        target.tbxAccount = Utils.findRequiredViewAsType(source, R.id.tbx_pay_account, "field 'tbxAccount'", ClearableEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm_bind, "field 'btnConfirmBind' and method 'onClick'");
        target.btnConfirmBind = Utils.castView(view, R.id.btn_confirm_bind, "field 'btnConfirmBind'", Button.class);
        view2131296551 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // bar is typed as RelativeLayout here; trySetupData casts its layout params to
        // LinearLayout's, which depends on the parent, not on bar itself.
        target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", RelativeLayout.class);
        // Back is bound for its click only and keeps no activity field.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view2131296452 = view;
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
        BindPayAccountActivity target = this.target;
        // A second call fails because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbxAccount = null;
        target.btnConfirmBind = null;
        target.bar = null;

        view2131296551.setOnClickListener(null);
        view2131296551 = null;
        view2131296452.setOnClickListener(null);
        view2131296452 = null;
    }
}
