/*
 * Binds WithDrawApplyProgressActivity's seven view fields and sends clicks on the back and confirm
 * buttons to its onClick(). The two-argument constructor finds every view under the given root and
 * fails fast if an id is missing or has the wrong type. It keeps the two clicked views so unbind()
 * can detach their listeners, and unbind() clears the fields and may be called only once.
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

public class WithDrawApplyProgressActivity_ViewBinding implements Unbinder {
    private WithDrawApplyProgressActivity target;

    /**
     * Neither button is assigned to an activity field; these two references exist only so unbind()
     * can remove their listeners.
     */
    private View view2131296452;

    private View view2131296555;

    @UiThread
    public WithDrawApplyProgressActivity_ViewBinding(WithDrawApplyProgressActivity target) {
        // Searches the whole window, so the activity's layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithDrawApplyProgressActivity_ViewBinding(final WithDrawApplyProgressActivity target, View source) {
        this.target = target;

        View view;
        target.tbxMoney = Utils.findRequiredViewAsType(source, R.id.withdrawapply_Money, "field 'tbxMoney'", TextView.class);
        target.tbxType = Utils.findRequiredViewAsType(source, R.id.withdrawapply_Type, "field 'tbxType'", TextView.class);
        target.tbxAccount = Utils.findRequiredViewAsType(source, R.id.withdrawapply_Account, "field 'tbxAccount'", TextView.class);
        target.tbxArriveDesc = Utils.findRequiredViewAsType(source, R.id.imgWithDrawArrive_Desc, "field 'tbxArriveDesc'", TextView.class);
        target.imgArrive = Utils.findRequiredViewAsType(source, R.id.imgWithDrawArrive, "field 'imgArrive'", ImageView.class);
        // vwArriveProgress is declared as a plain View, so no type cast is needed.
        target.vwArriveProgress = Utils.findRequiredView(source, R.id.imgWithDrawArrive_progress, "field 'vwArriveProgress'");
        target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view2131296452 = view;
        // Both buttons share onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_got_it, "method 'onClick'");
        view2131296555 = view;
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
        WithDrawApplyProgressActivity target = this.target;
        // Throws on a second unbind() because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbxMoney = null;
        target.tbxType = null;
        target.tbxAccount = null;
        target.tbxArriveDesc = null;
        target.imgArrive = null;
        target.vwArriveProgress = null;
        target.bar = null;

        view2131296452.setOnClickListener(null);
        view2131296452 = null;
        view2131296555.setOnClickListener(null);
        view2131296555 = null;
    }
}
