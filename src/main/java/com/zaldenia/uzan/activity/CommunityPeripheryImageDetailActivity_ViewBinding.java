/*
 * Connects the views of CommunityPeripheryImageDetailActivity's layout to its fields and wires the
 * total and sort views to its onViewClick. The constructor needs the content view to be set
 * already, because every lookup is required and fails when the id is missing. unbind reverses the
 * wiring once: it clears the fields and click listeners, and a second call throws.
 */
package com.zaldenia.uzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;

public class CommunityPeripheryImageDetailActivity_ViewBinding implements Unbinder {
    private CommunityPeripheryImageDetailActivity target;

    /**
     * These views are kept only so unbind can detach their click listeners.
     */
    private View view7f0900ac;
    private View view7f0900aa;

    @UiThread
    public CommunityPeripheryImageDetailActivity_ViewBinding(CommunityPeripheryImageDetailActivity target) {
        // Searches from the window's decor view, which covers the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommunityPeripheryImageDetailActivity_ViewBinding(final CommunityPeripheryImageDetailActivity target, View source) {
        this.target = target;

        View view;
        target.titleNameText = Utils.findRequiredViewAsType(source, R.id.titleNameText, "field 'titleNameText'", TextView.class);
        target.publishNameText = Utils.findRequiredViewAsType(source, R.id.publishNameText, "field 'publishNameText'", TextView.class);
        target.publishTimeText = Utils.findRequiredViewAsType(source, R.id.publishTimeText, "field 'publishTimeText'", TextView.class);
        target.scoreTotalText = Utils.findRequiredViewAsType(source, R.id.scoreTotalText, "field 'scoreTotalText'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // One lookup serves both the seeTotal field and the click target, so the field and the
        // click handler always refer to the same view.
        view = Utils.findRequiredView(source, R.id.articledetail_total, "field 'seeTotal' and method 'onViewClick'");
        target.seeTotal = Utils.castView(view, R.id.articledetail_total, "field 'seeTotal'", TextView.class);
        view7f0900ac = view;
        // Butterknife's debouncing listener filters rapid repeat clicks before forwarding them to
        // onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.articledetail_sort, "field 'sortView' and method 'onViewClick'");
        target.sortView = Utils.castView(view, R.id.articledetail_sort, "field 'sortView'", TextView.class);
        view7f0900aa = view;
        // Both views share the same handler, and onViewClick tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.commentsView = Utils.findRequiredViewAsType(source, R.id.articledetail_commentsView, "field 'commentsView'", RecyclerView.class);
        target.counts = Utils.findRequiredViewAsType(source, R.id.comments_counts, "field 'counts'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityPeripheryImageDetailActivity target = this.target;
        // A cleared target marks a previous unbind, so calling again fails rather than clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleNameText = null;
        target.publishNameText = null;
        target.publishTimeText = null;
        target.scoreTotalText = null;
        target.recyclerView = null;
        target.seeTotal = null;
        target.sortView = null;
        target.commentsView = null;
        target.counts = null;

        // Removing the listeners drops the anonymous classes' references to the activity, so the
        // views no longer keep it reachable.
        view7f0900ac.setOnClickListener(null);
        view7f0900ac = null;
        view7f0900aa.setOnClickListener(null);
        view7f0900aa = null;
    }
}
