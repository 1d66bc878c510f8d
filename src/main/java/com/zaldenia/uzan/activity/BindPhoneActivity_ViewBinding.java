/*
 * Connects a BindPhoneActivity to its layout. It fills the six view fields and sends clicks on the
 * send-code view and the confirm button to onGetVerificationCode. It also copies the promptInfo
 * string into the activity. Because the activity's init formats promptInfo into promptText, this
 * binding has to run before init does. unbind clears the view fields, detaches both listeners and
 * throws on a second call.
 */
package com.zaldenia.uzan.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.view.CountDownText;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    private BindPhoneActivity target;

    /**
     * Both held views have a listener to onGetVerificationCode, which tells them apart by view id;
     * these fields exist so unbind can remove the listeners.
     */
    private View view2131297650;
    private View view2131297557;

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException if the id is missing under source or the view
        // has another type.
        target.promptText = Utils.findRequiredViewAsType(source, R.id.promptText, "field 'promptText'", TextView.class);
        target.bindPhoneImgBg = Utils.findRequiredViewAsType(source, R.id.bindPhoneImgBg, "field 'bindPhoneImgBg'", ImageView.class);
        target.bindInfoText = Utils.findRequiredViewAsType(source, R.id.bindInfoText, "field 'bindInfoText'", TextView.class);
        target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", EditText.class);
        target.verificationEdit = Utils.findRequiredViewAsType(source, R.id.verificationEdit, "field 'verificationEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.sendVerificationText, "field 'sendVerification' and method 'onGetVerificationCode'");
        // The send view must be a CountDownText, because the activity calls its onStart when a
        // code is requested.
        target.sendVerification = Utils.castView(view, R.id.sendVerificationText, "field 'sendVerification'", CountDownText.class);
        view2131297557 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGetVerificationCode(p0);
            }
        });
        // sureBtn is bound for its click only.
        view = Utils.findRequiredView(source, R.id.sureBtn, "method 'onGetVerificationCode'");
        view2131297650 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGetVerificationCode(p0);
            }
        });

        Context context = source.getContext();
        Resources res = context.getResources();
        // Unlike the view fields, promptInfo is not cleared by unbind.
        target.promptInfo = res.getString(R.string.promptInfo);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.promptText = null;
        target.bindPhoneImgBg = null;
        target.bindInfoText = null;
        target.phoneEdit = null;
        target.verificationEdit = null;
        target.sendVerification = null;

        view2131297557.setOnClickListener(null);
        view2131297557 = null;
        view2131297650.setOnClickListener(null);
        view2131297650 = null;
    }
}
