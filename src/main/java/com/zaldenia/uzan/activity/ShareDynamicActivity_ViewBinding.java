/*
 * Connects ShareDynamicActivity's annotated fields and handlers to its layout. The constructor
 * looks up each required view by id, casts it into the activity field, attaches a text watcher to
 * etComment and debounced click listeners that forward to onFriendCircleClick or onClickView, then
 * loads the bound strings from resources. unbind reverses this by nulling the view fields and
 * detaching every listener from the views it kept, and it may run only once.
 */
package com.zaldenia.uzan.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.emotion.emojicon.EmojiconEditText;

public class ShareDynamicActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; set to null by unbind and used there to detect a second call.
   */
  private ShareDynamicActivity target;

  /**
   * Views are kept here only so unbind can detach the listeners it attached.
   */
  private View etCommentView;
  private TextWatcher etCommentTextWatcher;
  private View tvFriendCircleView;
  private View publishCommentItemCommunityDeleteImgView;
  private View btmContextStyleImgView;
  private View btmMenuMessageImgView;
  private View btmMenuMessageView;
  private View btmMenuDynamicView;

  @UiThread
  public ShareDynamicActivity_ViewBinding(ShareDynamicActivity target) {
    // Binds against the window decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDynamicActivity_ViewBinding(final ShareDynamicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception when the id is missing from the layout or the
    // view has another type; the description string names the field for that message.
    target.topicEditText = Utils.findRequiredViewAsType(source, R.id.topicEditText, "field 'topicEditText'", EditText.class);
    // The description names both the field and the handler so a lookup failure says which binding
    // needed the view.
    view = Utils.findRequiredView(source, R.id.etComment, "field 'etComment' and method 'onCommentTextChang'");
    target.etComment = Utils.castView(view, R.id.etComment, "field 'etComment'", EmojiconEditText.class);
    etCommentView = view;
    // Only afterTextChanged forwards to the activity, matching the AFTER_TEXT_CHANGED callback
    // declared on onCommentTextChang; the other two callbacks do nothing.
    etCommentTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Text set by onCommentTextChang itself also arrives here, so the handler runs again after
        // its own trim.
        target.onCommentTextChang(s);
      }
    };
    ((TextView) view).addTextChangedListener(etCommentTextWatcher);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.dynamicHeaderImg = Utils.findRequiredViewAsType(source, R.id.dynamicHeaderImg, "field 'dynamicHeaderImg'", ImageView.class);
    target.dynamicContentTitleTv = Utils.findRequiredViewAsType(source, R.id.dynamicContentTitleTv, "field 'dynamicContentTitleTv'", TextView.class);
    target.dynamicContentDetailTv = Utils.findRequiredViewAsType(source, R.id.dynamicContentDetailTv, "field 'dynamicContentDetailTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvFriendCircle, "field 'tvFriendCircle' and method 'onFriendCircleClick'");
    target.tvFriendCircle = Utils.castView(view, R.id.tvFriendCircle, "field 'tvFriendCircle'", TextView.class);
    tvFriendCircleView = view;
    // DebouncingOnClickListener ignores a click arriving before the previous one's frame has
    // passed, shared across all its instances, so a double tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFriendCircleClick(p0);
      }
    });
    target.publishCommentItemCommunityImg = Utils.findRequiredViewAsType(source, R.id.publishCommentItemCommunityImg, "field 'publishCommentItemCommunityImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.publishCommentItemCommunityDeleteImg, "field 'publishCommentItemCommunityDeleteImg' and method 'onClickView'");
    target.publishCommentItemCommunityDeleteImg = Utils.castView(view, R.id.publishCommentItemCommunityDeleteImg, "field 'publishCommentItemCommunityDeleteImg'", ImageView.class);
    publishCommentItemCommunityDeleteImgView = view;
    // Several views share onClickView, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.forwardCircleTv = Utils.findRequiredViewAsType(source, R.id.forwardCircleTv, "field 'forwardCircleTv'", TextView.class);
    target.llMenuAdd = Utils.findRequiredViewAsType(source, R.id.btmMenuAdd, "field 'llMenuAdd'", LinearLayout.class);
    target.tvLengthContext = Utils.findRequiredViewAsType(source, R.id.tvLengthContext, "field 'tvLengthContext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btmContextStyleImg, "field 'btmContextStyleImg' and method 'onClickView'");
    target.btmContextStyleImg = Utils.castView(view, R.id.btmContextStyleImg, "field 'btmContextStyleImg'", ImageView.class);
    btmContextStyleImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.btmMenuDigestImg = Utils.findRequiredViewAsType(source, R.id.btmMenuDigestImg, "field 'btmMenuDigestImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btmMenuMessageImg, "field 'btmMenuMessageImg' and method 'onClickView'");
    target.btmMenuMessageImg = Utils.castView(view, R.id.btmMenuMessageImg, "field 'btmMenuMessageImg'", ImageView.class);
    btmMenuMessageImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btmMenuMessage, "field 'btmMenuMessage' and method 'onClickView'");
    target.btmMenuMessage = Utils.castView(view, R.id.btmMenuMessage, "field 'btmMenuMessage'", LinearLayout.class);
    btmMenuMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // btmMenuDynamic has no field in the activity; the view is looked up only to attach its click
    // listener.
    view = Utils.findRequiredView(source, R.id.btmMenuDynamic, "method 'onClickView'");
    btmMenuDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });

    // Strings are read once, at bind time, from the resources of the source view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.yes_comment = res.getString(R.string.yes_comment);
    target.no_comment = res.getString(R.string.no_comment);
    target.yes_forward = res.getString(R.string.yes_forward);
    target.no_forward = res.getString(R.string.no_forward);
    target.short_count_limite = res.getString(R.string.short_count_limite);
    target.publish_title_info = res.getString(R.string.publish_title_info);
    target.mSaveDraftsInfo = res.getString(R.string.publish_save_drafts);
    target.mShareDynamicLoginInfo = res.getString(R.string.publish_login_info);
    target.mShareDynamicSynCircleInfo = res.getString(R.string.publish_syn_circle_info);
    target.mSureInfo = res.getString(R.string.sure);
    target.mCancleInfo = res.getString(R.string.cancle);
    target.mShareDynamicNoSaveInfo = res.getString(R.string.publish_no_save);
    target.mShareDynamicSaveInfo = res.getString(R.string.publish_save);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDynamicActivity target = this.target;
    // A second unbind throws IllegalStateException because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the string fields keep their values.
    target.topicEditText = null;
    target.etComment = null;
    target.tvCount = null;
    target.dynamicHeaderImg = null;
    target.dynamicContentTitleTv = null;
    target.dynamicContentDetailTv = null;
    target.tvFriendCircle = null;
    target.publishCommentItemCommunityImg = null;
    target.publishCommentItemCommunityDeleteImg = null;
    target.forwardCircleTv = null;
    target.llMenuAdd = null;
    target.tvLengthContext = null;
    target.btmContextStyleImg = null;
    target.btmMenuDigestImg = null;
    target.btmMenuMessageImg = null;
    target.btmMenuMessage = null;

    ((TextView) etCommentView).removeTextChangedListener(etCommentTextWatcher);
    etCommentTextWatcher = null;
    etCommentView = null;
    // Clearing the listeners drops the anonymous listeners' references to the activity held by
    // each view.
    tvFriendCircleView.setOnClickListener(null);
    tvFriendCircleView = null;
    publishCommentItemCommunityDeleteImgView.setOnClickListener(null);
    publishCommentItemCommunityDeleteImgView = null;
    btmContextStyleImgView.setOnClickListener(null);
    btmContextStyleImgView = null;
    btmMenuMessageImgView.setOnClickListener(null);
    btmMenuMessageImgView = null;
    btmMenuMessageView.setOnClickListener(null);
    btmMenuMessageView = null;
    btmMenuDynamicView.setOnClickListener(null);
    btmMenuDynamicView = null;
  }
}
