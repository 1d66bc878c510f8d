/*
 * Binds CircleInfoActivity's views with ButterKnife. The constructor finds each required view by
 * id in a source view, stores it in the activity's fields, and wires the set and back icons to the
 * activity's onClick. unbind undoes all of this and may run only once.
 */
package com.zaldenia.uzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;

public class CircleInfoActivity_ViewBinding implements Unbinder {
    private CircleInfoActivity target;

    /**
     * These two fields are kept so unbind can remove the click listeners from the set and back
     * views.
     */
    private View view2131297560;
    private View view2131296452;

    @UiThread
    public CircleInfoActivity_ViewBinding(CircleInfoActivity target) {
        // Uses the activity's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CircleInfoActivity_ViewBinding(final CircleInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the id is missing from source, so
        // binding needs every listed id to be in the layout.
        view = Utils.findRequiredView(source, R.id.set, "field 'set' and method 'onClick'");
        target.set = Utils.castView(view, R.id.set, "field 'set'", ImageView.class);
        view2131297560 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.circleinfo_rv, "field 'recyclerView'", RecyclerView.class);
        target.mainDynamicNavRL = Utils.findRequiredViewAsType(source, R.id.bar, "field 'mainDynamicNavRL'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131296452 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleInfoActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.set = null;
        target.recyclerView = null;
        target.mainDynamicNavRL = null;
        target.back = null;
        target.refreshLayout = null;

        // Listeners are removed so these views no longer call into the activity after unbinding.
        view2131297560.setOnClickListener(null);
        view2131297560 = null;
        view2131296452.setOnClickListener(null);
        view2131296452 = null;
    }
}
