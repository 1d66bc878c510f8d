/*
 * Connects MyActiveActivity's indicator, pager and bar fields to their views and sends clicks on
 * the back view to the activity's onClick. The constructor resolves each id under a root view and
 * throws as soon as one is missing. unbind nulls the fields and detaches the listener, and it may
 * be called only once.
 */
package com.zaldenia.uzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.view.TabPagerIndicator;

public class MyActiveActivity_ViewBinding implements Unbinder {
    private MyActiveActivity target;

    /**
     * Back view, which has a click handler but no field of its own, kept only so unbind can remove
     * its listener.
     */
    private View view2131296452;

    @UiThread
    public MyActiveActivity_ViewBinding(MyActiveActivity target) {
        // With the decor view as the root, ids are looked up across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyActiveActivity_ViewBinding(final MyActiveActivity target, View source) {
        this.target = target;

        View view;
        target.mainDynamicTPI = Utils.findRequiredViewAsType(source, R.id.mainDynamicTPI, "field 'mainDynamicTPI'", TabPagerIndicator.class);
        target.mainDynamicViewPager = Utils.findRequiredViewAsType(source, R.id.mainDynamicViewPager, "field 'mainDynamicViewPager'", ViewPager.class);
        target.activeBar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'activeBar'", RelativeLayout.class);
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
        MyActiveActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainDynamicTPI = null;
        target.mainDynamicViewPager = null;
        target.activeBar = null;

        // The listener captures the activity, so detaching it stops the back view from keeping the
        // activity reachable.
        view2131296452.setOnClickListener(null);
        view2131296452 = null;
    }
}
