/*
 * Wires the vote detail screen's views into the activity's fields and routes clicks on four of
 * them to the activity's onViewClick. Each clickable view is also kept in a private field here, so
 * that unbind can detach its listener after nulling the activity's view fields. A missing view
 * fails at construction through ButterKnife's required lookups, and the error message names the
 * field. One string resource is copied in at bind time and is left in place by unbind.
 */
package com.zaldenia.uzan.activity;

import android.content.Context;
import android.content.res.Resources;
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

public class SelectVoteActivity_ViewBinding implements Unbinder {
  private SelectVoteActivity target;

  /**
   * Held only so that unbind can remove the click listeners, because the activity's own fields are
   * nulled first.
   */
  private View communityNavLeftImgView;
  private View aCommunityNavRightSearchIVView;
  private View seeTotalView;
  private View sortViewView;

  @UiThread
  public SelectVoteActivity_ViewBinding(SelectVoteActivity target) {
    // The single-argument form binds against the whole window, so the activity's content view must
    // already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the click listeners below capture it.
   */
  @UiThread
  public SelectVoteActivity_ViewBinding(final SelectVoteActivity target, View source) {
    this.target = target;

    target.communityNavLl = Utils.findRequiredViewAsType(source, R.id.communityNavLl, "field 'communityNavLl'", LinearLayout.class);
    View view;
    // A clickable view is looked up untyped first so that the raw View can both be cast into the
    // field and receive the listener; the description string names the field and the method in any
    // error.
    view = Utils.findRequiredView(source, R.id.communityNavLeftImg, "field 'communityNavLeftImg' and method 'onViewClick'");
    target.communityNavLeftImg = Utils.castView(view, R.id.communityNavLeftImg, "field 'communityNavLeftImg'", ImageView.class);
    communityNavLeftImgView = view;
    // The debouncing listener suppresses rapid repeat clicks and then passes the clicked view on,
    // so one handler serves all four views and tells them apart only by that view.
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
    aCommunityNavRightSearchIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mediaLayout = Utils.findRequiredViewAsType(source, R.id.mediaLayout, "field 'mediaLayout'", RelativeLayout.class);
    // The field name and the layout id differ here: selectVoteHeaderImg is bound to
    // dynamicHeaderImg, so any rename must keep this id.
    target.selectVoteHeaderImg = Utils.findRequiredViewAsType(source, R.id.dynamicHeaderImg, "field 'selectVoteHeaderImg'", ImageView.class);
    target.selectVoteNickName = Utils.findRequiredViewAsType(source, R.id.selectVoteNickName, "field 'selectVoteNickName'", TextView.class);
    // shouyiTv and several later fields are typed as the custom TextDrawable widget, so the layout
    // must declare that class at these ids or the typed lookup throws.
    target.shouyiTv = Utils.findRequiredViewAsType(source, R.id.shouyiTv, "field 'shouyiTv'", TextDrawable.class);
    target.selectVoteTypePublishTimeText = Utils.findRequiredViewAsType(source, R.id.selectVoteTypePublishTimeText, "field 'selectVoteTypePublishTimeText'", TextView.class);
    target.selectVoteContentTitle = Utils.findRequiredViewAsType(source, R.id.selectVoteContentTitle, "field 'selectVoteContentTitle'", TextView.class);
    target.selectVoteContentDetail = Utils.findRequiredViewAsType(source, R.id.selectVoteContentDetail, "field 'selectVoteContentDetail'", TextView.class);
    target.selectVoteLL = Utils.findRequiredViewAsType(source, R.id.selectVoteLL, "field 'selectVoteLL'", LinearLayout.class);
    target.selectVoteImgParentGL = Utils.findRequiredViewAsType(source, R.id.selectVoteImgParentGL, "field 'selectVoteImgParentGL'", LinearLayout.class);
    target.selectTimeVote = Utils.findRequiredViewAsType(source, R.id.selectTimeVote, "field 'selectTimeVote'", TextView.class);
    target.postDetailFromParent = Utils.findRequiredViewAsType(source, R.id.postDetailFromParent, "field 'postDetailFromParent'", LinearLayout.class);
    target.postDetailFromCircleName = Utils.findRequiredViewAsType(source, R.id.postDetailFromCircleName, "field 'postDetailFromCircleName'", TextView.class);
    target.attentionLayout = Utils.findRequiredViewAsType(source, R.id.attentionLayout, "field 'attentionLayout'", RelativeLayout.class);
    target.attentionText = Utils.findRequiredViewAsType(source, R.id.attentionText, "field 'attentionText'", TextDrawable.class);
    target.levelText = Utils.findRequiredViewAsType(source, R.id.levelText, "field 'levelText'", TextView.class);
    // Several fields from here on use layout ids unlike their names, such as commentLayout from
    // layout_comment and seeTotal from articledetail_total, so search by id rather than by field
    // name when editing the layout.
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'commentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.articledetail_total, "field 'seeTotal' and method 'onViewClick'");
    target.seeTotal = Utils.castView(view, R.id.articledetail_total, "field 'seeTotal'", TextDrawable.class);
    seeTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.articledetail_sort, "field 'sortView' and method 'onViewClick'");
    target.sortView = Utils.castView(view, R.id.articledetail_sort, "field 'sortView'", TextDrawable.class);
    sortViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Only the RecyclerView itself is bound here; the binding sets no adapter or layout manager on
    // it.
    target.commentsView = Utils.findRequiredViewAsType(source, R.id.articledetail_commentsView, "field 'commentsView'", RecyclerView.class);
    target.counts = Utils.findRequiredViewAsType(source, R.id.comments_counts, "field 'counts'", TextView.class);
    target.loveTv = Utils.findRequiredViewAsType(source, R.id.loveTv, "field 'loveTv'", TextDrawable.class);
    target.treadTv = Utils.findRequiredViewAsType(source, R.id.treadTv, "field 'treadTv'", TextDrawable.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.commentTv, "field 'commentTv'", TextDrawable.class);
    target.layoutBackground = Utils.findRequiredViewAsType(source, R.id.layout_background, "field 'layoutBackground'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.sourceName = Utils.findRequiredViewAsType(source, R.id.source_name, "field 'sourceName'", TextView.class);
    target.contentSynopsisTv = Utils.findRequiredViewAsType(source, R.id.contentSynopsisTv, "field 'contentSynopsisTv'", TextView.class);
    target.writeArticle = Utils.findRequiredViewAsType(source, R.id.write_article, "field 'writeArticle'", LinearLayout.class);
    // The context comes from the source view, so the string resolves from the resources of
    // whichever view the binding was built against.
    Context context = source.getContext();
    Resources res = context.getResources();
    // mVoteTimeStr is a plain copy of the string and is not cleared by unbind.
    target.mVoteTimeStr = res.getString(R.string.vote_time);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectVoteActivity target = this.target;
    // A second unbind throws here instead of dereferencing the already-nulled listener views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields releases its references to the layout; the listeners
    // still hold the activity until they are removed below.
    target.communityNavLl = null;
    target.communityNavLeftImg = null;
    target.communityNavTitle = null;
    target.aCommunityNavRight1MenuIV = null;
    target.aCommunityNavRightMessageIV = null;
    target.aCommunityNavRightSearchIV = null;
    target.mediaLayout = null;
    target.selectVoteHeaderImg = null;
    target.selectVoteNickName = null;
    target.shouyiTv = null;
    target.selectVoteTypePublishTimeText = null;
    target.selectVoteContentTitle = null;
    target.selectVoteContentDetail = null;
    target.selectVoteLL = null;
    target.selectVoteImgParentGL = null;
    target.selectTimeVote = null;
    target.postDetailFromParent = null;
    target.postDetailFromCircleName = null;
    target.attentionLayout = null;
    target.attentionText = null;
    target.levelText = null;
    target.commentLayout = null;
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
    target.writeArticle = null;

    // Removing each listener drops the anonymous class that captured the activity, so the views no
    // longer reference it, and the retained fields are then cleared.
    communityNavLeftImgView.setOnClickListener(null);
    communityNavLeftImgView = null;
    aCommunityNavRightSearchIVView.setOnClickListener(null);
    aCommunityNavRightSearchIVView = null;
    seeTotalView.setOnClickListener(null);
    seeTotalView = null;
    sortViewView.setOnClickListener(null);
    sortViewView = null;
  }
}
