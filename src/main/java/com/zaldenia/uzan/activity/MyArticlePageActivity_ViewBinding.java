/*
 * Binds MyArticlePageActivity's bar, back button, tab indicator and pager fields to their views
 * and sends back taps to the activity's onClick. The constructor looks up each id under a root
 * view and throws when one is missing or has the wrong type. unbind nulls all four fields and
 * removes the back listener, and a second unbind throws.
 */
package com.zaldenia.uzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.view.TabPagerIndicator;

public class MyArticlePageActivity_ViewBinding implements Unbinder {
    private MyArticlePageActivity target;

    /**
     * The same view as the back field, held separately so unbind can still detach the listener
     * after that field is nulled.
     */
    private View view2131296452;

    @UiThread
    public MyArticlePageActivity_ViewBinding(MyArticlePageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyArticlePageActivity_ViewBinding(final MyArticlePageActivity target, View source) {
        this.target = target;

        View view;
        target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", RelativeLayout.class);
        // Found once and used both for the back field and for the click listener.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131296452 = view;
        // The listener is debounced, so a quick double tap on back calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.tabPager, "field 'pagerIndicator'", TabPagerIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyArticlePageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bar = null;
        target.back = null;
        target.pagerIndicator = null;
        target.viewPager = null;

        // The listener captures the activity, and removing it stops the back view from keeping the
        // activity reachable.
        view2131296452.setOnClickListener(null);
        view2131296452 = null;
    }
}
