/*
 * Binds DoingContentActivity's views, one string and four click handlers from its layout, and
 * undoes the binding on unbind. Each view that gets a click handler is looked up untyped, cast
 * into the activity's field, and also kept in a private field here so unbind can detach its
 * listener. All four clicks go to the activity's onViewClick with the clicked view. unbind may run
 * only once; it nulls the activity's view fields and then removes the four listeners.
 */
package com.zaldenia.uzan.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class DoingContentActivity_ViewBinding implements Unbinder {
  private DoingContentActivity target;

  /**
   * These four fields exist only for unbind, which removes their listeners; they are separate from
   * the activity's own fields.
   */
  private View viewCommunityNavLeftImg;

  private View viewNavRightSearch;

  private View viewSeeTotal;

  private View viewSort;

  @UiThread
  public DoingContentActivity_ViewBinding(DoingContentActivity target) {
    // The decor view as root lets the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoingContentActivity_ViewBinding(final DoingContentActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent, so every id used here has to exist in the
    // activity's layout.
    target.shouyiTv = Utils.findRequiredViewAsType(source, R.id.shouyiTv, "field 'shouyiTv'", TextDrawable.class);
    target.cropLayout = Utils.findRequiredViewAsType(source, R.id.cropLayout, "field 'cropLayout'", RelativeLayout.class);
    View view;
    // The description names both the field and the method, so a missing view's error mentions the
    // click binding too; castView then checks the type for the field.
    view = Utils.findRequiredView(source, R.id.communityNavLeftImg, "field 'communityNavLeftImg' and method 'onViewClick'");
    target.communityNavLeftImg = Utils.castView(view, R.id.communityNavLeftImg, "field 'communityNavLeftImg'", ImageView.class);
    viewCommunityNavLeftImg = view;
    // The debouncing listener ignores a click that arrives while a previous one is still pending,
    // so rapid double taps reach onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.communityNavTitle = Utils.findRequiredViewAsType(source, R.id.communityNavTitle, "field 'communityNavTitle'", TextView.class);
    target.aCommunityNavRight1MenuIV = Utils.findRequiredViewAsType(source, R.id.aCommunityNavRight1MenuIV, "field 'aCommunityNavRight1MenuIV'", ImageView.class);
    target.aCommunityNavRightMessageIV = Utils.findRequiredViewAsType(source, R.id.aCommunityNavRightMessageIV, "field 'aCommunityNavRightMessageIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.aCommunityNavRightSearchIV, "field 'aCommunityNavRightSearchIV' and method 'onViewClick'");
    target.aCommunityNavRightSearchIV = Utils.castView(view, R.id.aCommunityNavRightSearchIV, "field 'aCommunityNavRightSearchIV'", ImageView.class);
    viewNavRightSearch = view;
    // Same pattern as the back image; the icon itself is passed, so the shared handler can tell it
    // from the other three.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.doingContentContentTitle = Utils.findRequiredViewAsType(source, R.id.doingContentContentTitle, "field 'doingContentContentTitle'", TextView.class);
    target.aCommunityNavRL = Utils.findRequiredViewAsType(source, R.id.aCommunityNavRL, "field 'aCommunityNavRL'", RelativeLayout.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
    // The lookup uses the layout id dynamicHeaderImg, not the field's name, so renaming either
    // side has to keep this pairing.
    target.doingContentHeaderImg = Utils.findRequiredViewAsType(source, R.id.dynamicHeaderImg, "field 'doingContentHeaderImg'", ImageView.class);
    target.doingContentNickName = Utils.findRequiredViewAsType(source, R.id.doingContentNickName, "field 'doingContentNickName'", TextView.class);
    target.doingContentTypePublishTimeText = Utils.findRequiredViewAsType(source, R.id.doingContentTypePublishTimeText, "field 'doingContentTypePublishTimeText'", TextView.class);
    target.articleDetailWebView = Utils.findRequiredViewAsType(source, R.id.articleDetailWebView, "field 'articleDetailWebView'", WebView.class);
    target.doingContentQRCodeImg = Utils.findRequiredViewAsType(source, R.id.doingContentQRCodeImg, "field 'doingContentQRCodeImg'", ImageView.class);
    target.postDetailFromParent = Utils.findRequiredViewAsType(source, R.id.postDetailFromParent, "field 'postDetailFromParent'", LinearLayout.class);
    target.postDetailFromCircleName = Utils.findRequiredViewAsType(source, R.id.postDetailFromCircleName, "field 'postDetailFromCircleName'", TextView.class);
    // Bound to the levelText id, typed as TextView.
    target.doingContentLevelBgImg = Utils.findRequiredViewAsType(source, R.id.levelText, "field 'doingContentLevelBgImg'", TextView.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'commentLayout'", LinearLayout.class);
    // The comment total and sort controls are clickable and forwarded to onViewClick like the nav
    // icons.
    view = Utils.findRequiredView(source, R.id.articledetail_total, "field 'seeTotal' and method 'onViewClick'");
    target.seeTotal = Utils.castView(view, R.id.articledetail_total, "field 'seeTotal'", TextDrawable.class);
    viewSeeTotal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.articledetail_sort, "field 'sortView' and method 'onViewClick'");
    target.sortView = Utils.castView(view, R.id.articledetail_sort, "field 'sortView'", TextDrawable.class);
    viewSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The comment list and its count label are plain required views with no handlers here.
    target.commentsView = Utils.findRequiredViewAsType(source, R.id.articledetail_commentsView, "field 'commentsView'", RecyclerView.class);
    target.counts = Utils.findRequiredViewAsType(source, R.id.comments_counts, "field 'counts'", TextView.class);
    target.layoutBackground = Utils.findRequiredViewAsType(source, R.id.layout_background, "field 'layoutBackground'", LinearLayout.class);
    target.transformContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'transformContent'", TextView.class);
    target.sourceName = Utils.findRequiredViewAsType(source, R.id.source_name, "field 'sourceName'", TextView.class);
    target.contentSynopsisTv = Utils.findRequiredViewAsType(source, R.id.contentSynopsisTv, "field 'contentSynopsisTv'", TextView.class);
    target.writeArticle = Utils.findRequiredViewAsType(source, R.id.write_article, "field 'writeArticle'", LinearLayout.class);
    // loveTv, treadTv and commentTv are bound as TextDrawable, the same custom widget used for
    // shouyiTv, seeTotal and sortView.
    target.loveTv = Utils.findRequiredViewAsType(source, R.id.loveTv, "field 'loveTv'", TextDrawable.class);
    target.treadTv = Utils.findRequiredViewAsType(source, R.id.treadTv, "field 'treadTv'", TextDrawable.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.commentTv, "field 'commentTv'", TextDrawable.class);
    target.joinText = Utils.findRequiredViewAsType(source, R.id.joinText, "field 'joinText'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The only string binding, read from resources at bind time and left untouched by unbind.
    target.activity_time = res.getString(R.string.activity_time);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoingContentActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching nulled state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shouyiTv = null;
    target.cropLayout = null;
    target.communityNavLeftImg = null;
    target.communityNavTitle = null;
    target.aCommunityNavRight1MenuIV = null;
    target.aCommunityNavRightMessageIV = null;
    target.aCommunityNavRightSearchIV = null;
    target.doingContentContentTitle = null;
    target.aCommunityNavRL = null;
    target.timeText = null;
    target.doingContentHeaderImg = null;
    target.doingContentNickName = null;
    target.doingContentTypePublishTimeText = null;
    target.articleDetailWebView = null;
    target.doingContentQRCodeImg = null;
    target.postDetailFromParent = null;
    target.postDetailFromCircleName = null;
    target.doingContentLevelBgImg = null;
    target.commentLayout = null;
    target.seeTotal = null;
    target.sortView = null;
    target.commentsView = null;
    target.counts = null;
    target.layoutBackground = null;
    target.transformContent = null;
    target.sourceName = null;
    target.contentSynopsisTv = null;
    target.writeArticle = null;
    target.loveTv = null;
    target.treadTv = null;
    target.commentTv = null;
    target.joinText = null;

    // Each anonymous listener refers to the activity, so detaching them removes the views' hold on
    // it once the fields are nulled.
    viewCommunityNavLeftImg.setOnClickListener(null);
    viewCommunityNavLeftImg = null;
    viewNavRightSearch.setOnClickListener(null);
    viewNavRightSearch = null;
    viewSeeTotal.setOnClickListener(null);
    viewSeeTotal = null;
    viewSort.setOnClickListener(null);
    viewSort = null;
  }
}
