/*
 * Wires the views of a MediaDetailActivity to its fields and sends clicks on the search icon, the
 * total label and the sort label to the activity's single onViewClick handler. The constructor
 * looks up each id under a root view, casts it to the field's type and assigns it. unbind reverses
 * this by nulling every field and removing the three click listeners. The binding holds the
 * activity until unbind runs, and unbind may be called only once.
 */
package com.zaldenia.uzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.widget.TextDrawable;

public class MediaDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and that is how a second unbind call is
     * detected.
     */
    private MediaDetailActivity target;

    /**
     * Search icon view, kept only so unbind can remove its click listener.
     */
    private View view2131296325;

    /**
     * Total label view, kept only so unbind can remove its click listener.
     */
    private View view2131296438;

    /**
     * Sort label view, kept only so unbind can remove its click listener.
     */
    private View view2131296436;

    @UiThread
    public MediaDetailActivity_ViewBinding(MediaDetailActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // window. The content view must already be set, or the required lookups find nothing and
        // throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MediaDetailActivity_ViewBinding(final MediaDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the field when the id is
        // missing under source. The typed variant also fails when the view has another class, so a
        // layout change that drops or retypes one of these views fails here rather than later.
        target.mediaLayout = Utils.findRequiredViewAsType(source, R.id.mediaLayout, "field 'mediaLayout'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.commentLayout = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'commentLayout'", LinearLayout.class);
        target.communityNavLl = Utils.findRequiredViewAsType(source, R.id.communityNavLl, "field 'communityNavLl'", LinearLayout.class);
        target.communityNavLeftImg = Utils.findRequiredViewAsType(source, R.id.communityNavLeftImg, "field 'communityNavLeftImg'", ImageView.class);
        target.communityNavTitle = Utils.findRequiredViewAsType(source, R.id.communityNavTitle, "field 'communityNavTitle'", TextView.class);
        target.aCommunityNavRight1MenuIV = Utils.findRequiredViewAsType(source, R.id.aCommunityNavRight1MenuIV, "field 'aCommunityNavRight1MenuIV'", ImageView.class);
        target.aCommunityNavRightMessageIV = Utils.findRequiredViewAsType(source, R.id.aCommunityNavRightMessageIV, "field 'aCommunityNavRightMessageIV'", ImageView.class);
        // A view that carries both a field and a click handler is found once. It is cast for the
        // field, then stored in its own view field so unbind can later detach its listener.
        view = Utils.findRequiredView(source, R.id.aCommunityNavRightSearchIV, "field 'aCommunityNavRightSearchIV' and method 'onViewClick'");
        target.aCommunityNavRightSearchIV = Utils.castView(view, R.id.aCommunityNavRightSearchIV, "field 'aCommunityNavRightSearchIV'", ImageView.class);
        view2131296325 = view;
        // All three listeners call the same onViewClick and pass the clicked view, so the activity
        // tells them apart by id. The debouncing base drops further clicks until the main thread
        // has handled the first, so a quick double tap triggers onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.titleNameText = Utils.findRequiredViewAsType(source, R.id.titleNameText, "field 'titleNameText'", TextView.class);
        target.publishNameText = Utils.findRequiredViewAsType(source, R.id.publishNameText, "field 'publishNameText'", TextView.class);
        target.publishTimeText = Utils.findRequiredViewAsType(source, R.id.publishTimeText, "field 'publishTimeText'", TextView.class);
        target.scoreTotalText = Utils.findRequiredViewAsType(source, R.id.scoreTotalText, "field 'scoreTotalText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.articledetail_total, "field 'seeTotal' and method 'onViewClick'");
        target.seeTotal = Utils.castView(view, R.id.articledetail_total, "field 'seeTotal'", TextDrawable.class);
        view2131296438 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.articledetail_sort, "field 'sortView' and method 'onViewClick'");
        target.sortView = Utils.castView(view, R.id.articledetail_sort, "field 'sortView'", TextDrawable.class);
        view2131296436 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.commentsView = Utils.findRequiredViewAsType(source, R.id.articledetail_commentsView, "field 'commentsView'", RecyclerView.class);
        target.counts = Utils.findRequiredViewAsType(source, R.id.comments_counts, "field 'counts'", TextView.class);
        target.loveTv = Utils.findRequiredViewAsType(source, R.id.loveTv, "field 'loveTv'", TextDrawable.class);
        target.treadTv = Utils.findRequiredViewAsType(source, R.id.treadTv, "field 'treadTv'", TextDrawable.class);
        target.commentTv = Utils.findRequiredViewAsType(source, R.id.commentTv, "field 'commentTv'", TextDrawable.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target before anything else makes a repeat call throw instead of running the
        // cleanup twice.
        MediaDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the activity holding no references to views that are being
        // torn down.
        target.mediaLayout = null;
        target.recyclerView = null;
        target.commentLayout = null;
        target.communityNavLl = null;
        target.communityNavLeftImg = null;
        target.communityNavTitle = null;
        target.aCommunityNavRight1MenuIV = null;
        target.aCommunityNavRightMessageIV = null;
        target.aCommunityNavRightSearchIV = null;
        target.titleNameText = null;
        target.publishNameText = null;
        target.publishTimeText = null;
        target.scoreTotalText = null;
        target.seeTotal = null;
        target.sortView = null;
        target.commentsView = null;
        target.counts = null;
        target.loveTv = null;
        target.treadTv = null;
        target.commentTv = null;

        // Each listener is an inner class that captures the activity. Removing it stops the view
        // from keeping the activity reachable after unbind.
        view2131296325.setOnClickListener(null);
        view2131296325 = null;
        view2131296438.setOnClickListener(null);
        view2131296438 = null;
        view2131296436.setOnClickListener(null);
        view2131296436 = null;
    }
}
