/*
 * Connects SettingsSafeFragment to its inflated layout. The constructor finds each annotated view
 * by id, casts it to the field's type and stores it on the fragment. For the six clickable views
 * it also installs a listener that forwards the click to the fragment's onClick. unbind reverses
 * this exactly once, nulling the fragment's view fields and removing the listeners from the views
 * it kept. The fragment gets an instance through ButterKnife.bind in onCreateView and calls unbind
 * in onDestroy.
 */
package com.zaldenia.uzan.fragment;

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

public class SettingsSafeFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. unbind sets it to null, which is how a second unbind call is detected.
     */
    private SettingsSafeFragment target;

    /**
     * Clickable views kept one per installed listener, so unbind can remove each listener from the
     * exact view that received it.
     */
    private View view2131297570;

    private View view2131297569;

    private View view2131297573;

    private View view2131297564;

    private View view2131297568;

    private View view2131297571;

    @UiThread
    public SettingsSafeFragment_ViewBinding(final SettingsSafeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type. The quoted text names the field in that error.
        target.settings_title = Utils.findRequiredViewAsType(source, R.id.settings_title, "field 'settings_title'", TextView.class);
        target.settings_changeImg = Utils.findRequiredViewAsType(source, R.id.settings_changeImg, "field 'settings_changeImg'", ImageView.class);
        // For clickable views the view is found once, cast for the field, and also stored here so
        // the same reference can later drop its listener.
        view = Utils.findRequiredView(source, R.id.settings_changepswlayout, "field 'changePswLayout' and method 'onClick'");
        target.changePswLayout = Utils.castView(view, R.id.settings_changepswlayout, "field 'changePswLayout'", RelativeLayout.class);
        view2131297570 = view;
        // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so
        // a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.settings_changepaylayout, "field 'payLayout' and method 'onClick'");
        target.payLayout = Utils.castView(view, R.id.settings_changepaylayout, "field 'payLayout'", RelativeLayout.class);
        view2131297569 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.settings_feedbacklayout, "field 'feedbackLayout' and method 'onClick'");
        target.feedbackLayout = Utils.castView(view, R.id.settings_feedbacklayout, "field 'feedbackLayout'", RelativeLayout.class);
        view2131297573 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.settings_certificationlayout, "field 'certifyLayout' and method 'onClick'");
        target.certifyLayout = Utils.castView(view, R.id.settings_certificationlayout, "field 'certifyLayout'", RelativeLayout.class);
        view2131297564 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.settings_changeNameLayout, "field 'nameLayout' and method 'onClick'");
        target.nameLayout = Utils.castView(view, R.id.settings_changeNameLayout, "field 'nameLayout'", RelativeLayout.class);
        view2131297568 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The phone, Weibo-binding and name text views are only looked up; they get no listener
        // because they are not in the onClick id list.
        target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.settings_safe_telephone, "field 'phoneTextView'", TextView.class);
        target.bindWeibo = Utils.findRequiredViewAsType(source, R.id.settings_bindweibo, "field 'bindWeibo'", TextView.class);
        // The change-phone text view itself, not a layout row, carries the click here.
        view = Utils.findRequiredView(source, R.id.settings_changetel, "field 'changetel' and method 'onClick'");
        target.changetel = Utils.castView(view, R.id.settings_changetel, "field 'changetel'", TextView.class);
        view2131297571 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.username = Utils.findRequiredViewAsType(source, R.id.settings_username, "field 'username'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsSafeFragment target = this.target;
        // A second call fails fast instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first makes any later call hit the check above.
        this.target = null;

        target.settings_title = null;
        target.settings_changeImg = null;
        target.changePswLayout = null;
        target.payLayout = null;
        target.feedbackLayout = null;
        target.certifyLayout = null;
        target.nameLayout = null;
        target.phoneTextView = null;
        target.bindWeibo = null;
        target.changetel = null;
        target.username = null;

        // Detaching the listeners means the views no longer hold the anonymous listeners, which
        // capture the fragment.
        view2131297570.setOnClickListener(null);
        view2131297570 = null;
        view2131297569.setOnClickListener(null);
        view2131297569 = null;
        view2131297573.setOnClickListener(null);
        view2131297573 = null;
        view2131297564.setOnClickListener(null);
        view2131297564 = null;
        view2131297568.setOnClickListener(null);
        view2131297568 = null;
        view2131297571.setOnClickListener(null);
        view2131297571 = null;
    }
}
