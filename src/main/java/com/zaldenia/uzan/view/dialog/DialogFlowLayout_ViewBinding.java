/*
 * Connects a DialogFlowLayout to its views. The constructor looks up the flow layout and the
 * cancel and confirm buttons in a source view, stores them in the dialog's fields, and routes
 * clicks on both buttons to the dialog's onClick. unbind reverses this by clearing those fields
 * and both click listeners, and it may run only once per binding.
 */
package com.zaldenia.uzan.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.view.FlowLayout;

public class DialogFlowLayout_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. A null here is how unbind detects a second
     * call.
     */
    private DialogFlowLayout target;

    /**
     * view2131296801 and view2131296802 keep the cancel and confirm views so unbind can still
     * remove their listeners after the dialog's own fields are cleared.
     */
    private View view2131296801;
    private View view2131296802;

    @UiThread
    public DialogFlowLayout_ViewBinding(DialogFlowLayout target) {
        // Binds against the window's decor view, so the dialog's content must already be set, or
        // the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DialogFlowLayout_ViewBinding(final DialogFlowLayout target, View source) {
        this.target = target;

        View view;
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowLayout'", FlowLayout.class);
        view = Utils.findRequiredView(source, R.id.dialog_cancel, "field 'btnCancel' and method 'onClick'");
        target.btnCancel = Utils.castView(view, R.id.dialog_cancel, "field 'btnCancel'", TextView.class);
        view2131296801 = view;
        // DebouncingOnClickListener drops further clicks until a posted reset runs on the main
        // thread, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_confirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = Utils.castView(view, R.id.dialog_confirm, "field 'btnConfirm'", TextView.class);
        view2131296802 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogFlowLayout target = this.target;
        // A second unbind throws here, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flowLayout = null;
        target.btnCancel = null;
        target.btnConfirm = null;

        view2131296801.setOnClickListener(null);
        view2131296801 = null;
        view2131296802.setOnClickListener(null);
        view2131296802 = null;
    }
}
