/*
 * Connects ArticleDetailActivity's view fields to views found by id in a given root, and routes
 * clicks on four of those views to the activity's onViewClick. The constructor binds every field
 * first. It keeps the four clickable views in fields of its own so that unbind can later detach
 * their listeners. unbind nulls every bound field and those four references, and then clears the
 * target so that a repeated call throws.
 */
package com.zaldenia.uzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.widget.TextDrawable;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * The four *ClickView fields are the only views this binding keeps itself. They exist so unbind
 * can remove click listeners that would otherwise still point at the activity.
 */
public class ArticleDetailActivity_ViewBinding implements Unbinder {
  private ArticleDetailActivity target;

  private View communityNavLeftImgClickView;
  private View aCommunityNavRightSearchIVClickView;
  private View seeTotalClickView;
  private View sortViewClickView;

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both looks up the id and casts it. It throws when the id is absent or
    // the view is of another class, with the quoted field name in the message.
    target.articleDetailNav = Utils.findRequiredViewAsType(source, R.id.articleDetailNav, "field 'articleDetailNav'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'scrollView'", NestedScrollView.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'commentLayout'", LinearLayout.class);
    // The three nav-bar image views bound next take no clicks here, so only the left image and the
    // search image lead to onViewClick.
    view = Utils.findRequiredView(source, R.id.communityNavLeftImg, "field 'communityNavLeftImg' and method 'onViewClick'");
    target.communityNavLeftImg = Utils.castView(view, R.id.communityNavLeftImg, "field 'communityNavLeftImg'", ImageView.class);
    communityNavLeftImgClickView = view;
    // Every clickable view gets its own DebouncingOnClickListener, but all of them call the same
    // onViewClick, which has to tell the views apart by their View argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.communityNavTitle = Utils.findRequiredViewAsType(source, R.id.communityNavTitle, "field 'communityNavTitle'", TextView.class);
    target.aCommunityNavRight1MenuIV = Utils.findRequiredViewAsType(source, R.id.aCommunityNavRight1MenuIV, "field 'aCommunityNavRight1MenuIV'", ImageView.class);
    target.aCommunityNavRightMessageIV = Utils.findRequiredViewAsType(source, R.id.aCommunityNavRightMessageIV, "field 'aCommunityNavRightMessageIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.aCommunityNavRightSearchIV, "field 'aCommunityNavRightSearchIV' and method 'onViewClick'");
    target.aCommunityNavRightSearchIV = Utils.castView(view, R.id.aCommunityNavRightSearchIV, "field 'aCommunityNavRightSearchIV'", ImageView.class);
    aCommunityNavRightSearchIVClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.articleDetailCoverImg = Utils.findRequiredViewAsType(source, R.id.articleDetailCoverImg, "field 'articleDetailCoverImg'", ImageView.class);
    target.contentSynopsisTv = Utils.findRequiredViewAsType(source, R.id.contentSynopsisTv, "field 'contentSynopsisTv'", TextView.class);
    target.contentSynopsis = Utils.findRequiredViewAsType(source, R.id.contentSynopsis, "field 'contentSynopsis'", TextView.class);
    target.aCommunityNavRL = Utils.findRequiredViewAsType(source, R.id.aCommunityNavRL, "field 'aCommunityNavRL'", RelativeLayout.class);
    target.articleDetailWebView = Utils.findRequiredViewAsType(source, R.id.articleDetailWebView, "field 'articleDetailWebView'", WebView.class);
    target.articleDetailContentTitle = Utils.findRequiredViewAsType(source, R.id.articleDetailContentTitle, "field 'articleDetailContentTitle'", TextView.class);
    // The field name differs from the layout id here: articleDetailHeaderImg comes from
    // R.id.dynamicHeaderImg. Renaming either side means editing this line as well.
    target.articleDetailHeaderImg = Utils.findRequiredViewAsType(source, R.id.dynamicHeaderImg, "field 'articleDetailHeaderImg'", ImageView.class);
    target.articleDetailNickName = Utils.findRequiredViewAsType(source, R.id.articleDetailNickName, "field 'articleDetailNickName'", TextView.class);
    target.articleDetailTypePublishTimeText = Utils.findRequiredViewAsType(source, R.id.articleDetailTypePublishTimeText, "field 'articleDetailTypePublishTimeText'", TextView.class);
    // articleDetailLevelText is bound to the id R.id.levelText, not to an id that matches its own
    // name.
    target.articleDetailLevelText = Utils.findRequiredViewAsType(source, R.id.levelText, "field 'articleDetailLevelText'", TextView.class);
    target.circleLayout = Utils.findRequiredViewAsType(source, R.id.circleLayout, "field 'circleLayout'", LinearLayout.class);
    target.circleNameText = Utils.findRequiredViewAsType(source, R.id.circleNameText, "field 'circleNameText'", TextView.class);
    target.attentionLayout = Utils.findRequiredViewAsType(source, R.id.attentionLayout, "field 'attentionLayout'", RelativeLayout.class);
    // attentionText and the views after it must be TextDrawable in the layout; a plain TextView
    // with this id would fail the cast check at bind time.
    target.attentionText = Utils.findRequiredViewAsType(source, R.id.attentionText, "field 'attentionText'", TextDrawable.class);
    // seeTotal is found under R.id.articledetail_total, and its click also goes to onViewClick.
    view = Utils.findRequiredView(source, R.id.articledetail_total, "field 'seeTotal' and method 'onViewClick'");
    target.seeTotal = Utils.castView(view, R.id.articledetail_total, "field 'seeTotal'", TextDrawable.class);
    seeTotalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // sortView, under R.id.articledetail_sort, is the last of the four views whose click listener
    // unbind must remove.
    view = Utils.findRequiredView(source, R.id.articledetail_sort, "field 'sortView' and method 'onViewClick'");
    target.sortView = Utils.castView(view, R.id.articledetail_sort, "field 'sortView'", TextDrawable.class);
    sortViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The comment list's RecyclerView is bound without any adapter or listener; the binding only
    // assigns the reference.
    target.commentsView = Utils.findRequiredViewAsType(source, R.id.articledetail_commentsView, "field 'commentsView'", RecyclerView.class);
    target.counts = Utils.findRequiredViewAsType(source, R.id.comments_counts, "field 'counts'", TextView.class);
    target.writeArticle = Utils.findRequiredViewAsType(source, R.id.write_article, "field 'writeArticle'", LinearLayout.class);
    target.loveTv = Utils.findRequiredViewAsType(source, R.id.loveTv, "field 'loveTv'", TextDrawable.class);
    target.treadTv = Utils.findRequiredViewAsType(source, R.id.treadTv, "field 'treadTv'", TextDrawable.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.commentTv, "field 'commentTv'", TextDrawable.class);
    target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", AVLoadingIndicatorView.class);
    target.layoutBackground = Utils.findRequiredViewAsType(source, R.id.layout_background, "field 'layoutBackground'", LinearLayout.class);
    // transformContent comes from R.id.dynamicContentTitle, a second case where the field name and
    // the layout id differ.
    target.transformContent = Utils.findRequiredViewAsType(source, R.id.dynamicContentTitle, "field 'transformContent'", TextView.class);
    target.sourceName = Utils.findRequiredViewAsType(source, R.id.source_name, "field 'sourceName'", TextView.class);
    target.transformTitle = Utils.findRequiredViewAsType(source, R.id.transformTitle, "field 'transformTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailActivity target = this.target;
    // The binding can be released once. After this line target is null, so any later unbind call
    // throws at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the view tree, so no later code in the
    // activity may use these fields after unbind.
    target.articleDetailNav = null;
    target.scrollView = null;
    target.commentLayout = null;
    target.communityNavLeftImg = null;
    target.communityNavTitle = null;
    target.aCommunityNavRight1MenuIV = null;
    target.aCommunityNavRightMessageIV = null;
    target.aCommunityNavRightSearchIV = null;
    target.articleDetailCoverImg = null;
    target.contentSynopsisTv = null;
    target.contentSynopsis = null;
    target.aCommunityNavRL = null;
    target.articleDetailWebView = null;
    target.articleDetailContentTitle = null;
    target.articleDetailHeaderImg = null;
    target.articleDetailNickName = null;
    target.articleDetailTypePublishTimeText = null;
    target.articleDetailLevelText = null;
    target.circleLayout = null;
    target.circleNameText = null;
    target.attentionLayout = null;
    target.attentionText = null;
    target.seeTotal = null;
    target.sortView = null;
    target.commentsView = null;
    target.counts = null;
    target.writeArticle = null;
    target.loveTv = null;
    target.treadTv = null;
    target.commentTv = null;
    target.avi = null;
    target.layoutBackground = null;
    target.transformContent = null;
    target.sourceName = null;
    target.transformTitle = null;

    // Listener removal happens after the fields are nulled; it works through this binding's own
    // references, which do not depend on the activity's fields.
    communityNavLeftImgClickView.setOnClickListener(null);
    communityNavLeftImgClickView = null;
    aCommunityNavRightSearchIVClickView.setOnClickListener(null);
    aCommunityNavRightSearchIVClickView = null;
    seeTotalClickView.setOnClickListener(null);
    seeTotalClickView = null;
    sortViewClickView.setOnClickListener(null);
    sortViewClickView = null;
  }
}
