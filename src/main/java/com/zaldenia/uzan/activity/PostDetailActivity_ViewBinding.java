/*
 * Binds PostDetailActivity's thirty-two view fields to views in its layout and sends clicks on two
 * of them, seeTotal and sortView, to onViewClick(View). Every other view is only looked up and
 * stored, so any listeners on those views have to be attached by the activity itself. unbind nulls
 * all thirty-two fields, removes the two listeners it added and throws if called again.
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

public class PostDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null marks the bindings as cleared.
   */
  private PostDetailActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the activity
   * fields are nulled.
   */
  private View view2131624402;

  private View view2131624404;

  @UiThread
  public PostDetailActivity_ViewBinding(PostDetailActivity target) {
    // Binds against the window's decor view, so the activity must have set its content view first
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostDetailActivity_ViewBinding(final PostDetailActivity target, View source) {
    this.target = target;

    // Scratch variable used only for the two clickable views: each is fetched once, then cast,
    // stored and given a listener.
    View view;
    // Several fields, shouyiTv among them, are typed as the app's TextDrawable. The lookup throws
    // IllegalStateException if the view at that id is of another class.
    target.shouyiTv = Utils.findRequiredViewAsType(source, R.id.shouyiTv, "field 'shouyiTv'", TextDrawable.class);
    target.writeArticle = Utils.findRequiredViewAsType(source, R.id.write_article, "field 'writeArticle'", LinearLayout.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'commentLayout'", LinearLayout.class);
    target.communityNavLl = Utils.findRequiredViewAsType(source, R.id.communityNavLl, "field 'communityNavLl'", LinearLayout.class);
    // The id and the field name differ here (dynamicHeaderImg bound into postDetailHeaderImg), so
    // a search for the field name in the layout will not find the view.
    target.postDetailHeaderImg = Utils.findRequiredViewAsType(source, R.id.dynamicHeaderImg, "field 'postDetailHeaderImg'", ImageView.class);
    target.postDetailNickName = Utils.findRequiredViewAsType(source, R.id.postDetailNickName, "field 'postDetailNickName'", TextView.class);
    target.postDetailTypePublishTimeText = Utils.findRequiredViewAsType(source, R.id.postDetailTypePublishTimeText, "field 'postDetailTypePublishTimeText'", TextView.class);
    target.communityNavLeftImg = Utils.findRequiredViewAsType(source, R.id.communityNavLeftImg, "field 'communityNavLeftImg'", ImageView.class);
    target.communityNavTitle = Utils.findRequiredViewAsType(source, R.id.communityNavTitle, "field 'communityNavTitle'", TextView.class);
    target.aCommunityNavRight1MenuIV = Utils.findRequiredViewAsType(source, R.id.aCommunityNavRight1MenuIV, "field 'aCommunityNavRight1MenuIV'", ImageView.class);
    target.aCommunityNavRightMessageIV = Utils.findRequiredViewAsType(source, R.id.aCommunityNavRightMessageIV, "field 'aCommunityNavRightMessageIV'", ImageView.class);
    target.aCommunityNavRightSearchIV = Utils.findRequiredViewAsType(source, R.id.aCommunityNavRightSearchIV, "field 'aCommunityNavRightSearchIV'", ImageView.class);
    target.postDetailTitle = Utils.findRequiredViewAsType(source, R.id.postDetailTitle, "field 'postDetailTitle'", TextView.class);
    target.postDetailDetail = Utils.findRequiredViewAsType(source, R.id.postDetailDetail, "field 'postDetailDetail'", TextView.class);
    target.mediaLayout = Utils.findRequiredViewAsType(source, R.id.mediaLayout, "field 'mediaLayout'", RelativeLayout.class);
    target.postDetailFromParent = Utils.findRequiredViewAsType(source, R.id.postDetailFromParent, "field 'postDetailFromParent'", LinearLayout.class);
    target.postDetailFromCircleName = Utils.findRequiredViewAsType(source, R.id.postDetailFromCircleName, "field 'postDetailFromCircleName'", TextView.class);
    target.picLayout = Utils.findRequiredViewAsType(source, R.id.picLayout, "field 'picLayout'", LinearLayout.class);
    target.attentionLayout = Utils.findRequiredViewAsType(source, R.id.attentionLayout, "field 'attentionLayout'", RelativeLayout.class);
    target.attentionText = Utils.findRequiredViewAsType(source, R.id.attentionText, "field 'attentionText'", TextDrawable.class);
    target.levelText = Utils.findRequiredViewAsType(source, R.id.levelText, "field 'levelText'", TextView.class);
    // seeTotal and sortView are the only views given listeners. Both share onViewClick, so that
    // method has to distinguish them by the view it receives.
    view = Utils.findRequiredView(source, R.id.articledetail_total, "field 'seeTotal' and method 'onViewClick'");
    target.seeTotal = Utils.castView(view, R.id.articledetail_total, "field 'seeTotal'", TextDrawable.class);
    view2131624402 = view;
    // The debouncing listener drops a click that comes before it re-enables itself on the main
    // thread. The anonymous class captures target, which unbind releases by removing it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.articledetail_sort, "field 'sortView' and method 'onViewClick'");
    target.sortView = Utils.castView(view, R.id.articledetail_sort, "field 'sortView'", TextDrawable.class);
    view2131624404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // commentsView is only found and stored here; this binding sets neither its adapter nor its
    // layout manager.
    target.commentsView = Utils.findRequiredViewAsType(source, R.id.articledetail_commentsView, "field 'commentsView'", RecyclerView.class);
    target.counts = Utils.findRequiredViewAsType(source, R.id.comments_counts, "field 'counts'", TextView.class);
    target.loveTv = Utils.findRequiredViewAsType(source, R.id.loveTv, "field 'loveTv'", TextDrawable.class);
    target.treadTv = Utils.findRequiredViewAsType(source, R.id.treadTv, "field 'treadTv'", TextDrawable.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.commentTv, "field 'commentTv'", TextDrawable.class);
    target.layoutBackground = Utils.findRequiredViewAsType(source, R.id.layout_background, "field 'layoutBackground'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.sourceName = Utils.findRequiredViewAsType(source, R.id.source_name, "field 'sourceName'", TextView.class);
    target.contentSynopsisTv = Utils.findRequiredViewAsType(source, R.id.contentSynopsisTv, "field 'contentSynopsisTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostDetailActivity target = this.target;
    // this.target is nulled immediately after this check, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all thirty-two fields releases the activity's hold on the view tree. Later reads of
    // any of them return null.
    target.shouyiTv = null;
    target.writeArticle = null;
    target.commentLayout = null;
    target.communityNavLl = null;
    target.postDetailHeaderImg = null;
    target.postDetailNickName = null;
    target.postDetailTypePublishTimeText = null;
    target.communityNavLeftImg = null;
    target.communityNavTitle = null;
    target.aCommunityNavRight1MenuIV = null;
    target.aCommunityNavRightMessageIV = null;
    target.aCommunityNavRightSearchIV = null;
    target.postDetailTitle = null;
    target.postDetailDetail = null;
    target.mediaLayout = null;
    target.postDetailFromParent = null;
    target.postDetailFromCircleName = null;
    target.picLayout = null;
    target.attentionLayout = null;
    target.attentionText = null;
    target.levelText = null;
    target.seeTotal = null;
    target.sortView = null;
    target.commentsView = null;
    target.counts = null;
    target.loveTv = null;
    target.treadTv = null;
    target.commentTv = null;
    target.layoutBackground = null;
    target.content = null;
    target.sourceName = null;
    target.contentSynopsisTv = null;

    // Only the two listeners added by the constructor are removed. Listeners the activity set on
    // other views stay as they are.
    view2131624402.setOnClickListener(null);
    view2131624402 = null;
    view2131624404.setOnClickListener(null);
    view2131624404 = null;
  }
}
