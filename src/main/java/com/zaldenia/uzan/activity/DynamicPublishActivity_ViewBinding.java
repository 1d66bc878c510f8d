/*
 * Wires the publish screen's views, listeners and string resources into DynamicPublishActivity
 * through Butter Knife's Unbinder contract. The two-argument constructor looks up each view under
 * source and stores it in the activity's fields. It then attaches a text watcher to the comment
 * box and debounced click listeners that call onFriendCircleClick or onClickView, and copies
 * string resources into activity fields. Views that get a listener are also kept in this class's
 * own fields, so unbind can detach exactly those listeners. unbind may run only once after
 * construction.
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
import com.zaldenia.uzan.view.PhotoView;
import com.emotion.emojicon.EmojiconEditText;

public class DynamicPublishActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind sets it to null, and a later unbind call sees null and
   * throws.
   */
  private DynamicPublishActivity target;

  /**
   * Views that received a listener are held here so unbind can detach them without searching the
   * hierarchy again, even though the activity's own fields are cleared first.
   */
  private View boundCommentView;
  /**
   * Kept because removeTextChangedListener only detaches the exact watcher instance that was
   * added.
   */
  private TextWatcher commentTextWatcher;
  private View boundFriendCircleView;
  private View boundDeleteImgView;
  private View boundLengthContextView;
  private View boundStyleImgView;
  private View boundMessageImgView;
  private View boundMessageView;
  private View boundDynamicView;

  @UiThread
  public DynamicPublishActivity_ViewBinding(DynamicPublishActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be set;
    // otherwise each required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicPublishActivity_ViewBinding(final DynamicPublishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming this field when the id is absent,
    // and fails if the view is not an EditText.
    target.topicEditText = Utils.findRequiredViewAsType(source, R.id.topicEditText, "field 'topicEditText'", EditText.class);
    // The lookup and the cast are split so the untyped view stays available for attaching the
    // watcher and for boundCommentView.
    view = Utils.findRequiredView(source, R.id.etComment, "field 'etComment' and method 'onCommentTextChang'");
    target.etComment = Utils.castView(view, R.id.etComment, "field 'etComment'", EmojiconEditText.class);
    boundCommentView = view;
    commentTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onCommentTextChang(s);
      }
    };
    ((TextView) view).addTextChangedListener(commentTextWatcher);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvFriendCircle, "field 'tvFriendCircle' and method 'onFriendCircleClick'");
    target.tvFriendCircle = Utils.castView(view, R.id.tvFriendCircle, "field 'tvFriendCircle'", TextView.class);
    boundFriendCircleView = view;
    // Debouncing listeners share one gate, so a rapid second tap on any bound view is dropped
    // instead of running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFriendCircleClick(p0);
      }
    });
    target.publishCommentItemCommunityImg = Utils.findRequiredViewAsType(source, R.id.publishCommentItemCommunityImg, "field 'publishCommentItemCommunityImg'", ImageView.class);
    // Several views route to the same onClickView, which must tell them apart by the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.publishCommentItemCommunityDeleteImg, "field 'publishCommentItemCommunityDeleteImg' and method 'onClickView'");
    target.publishCommentItemCommunityDeleteImg = Utils.castView(view, R.id.publishCommentItemCommunityDeleteImg, "field 'publishCommentItemCommunityDeleteImg'", ImageView.class);
    boundDeleteImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.publishPhotoView = Utils.findRequiredViewAsType(source, R.id.publishPhotoView, "field 'publishPhotoView'", PhotoView.class);
    // The llMenuAdd field is filled from the id btmMenuAdd, so renaming either one must keep this
    // pairing.
    target.llMenuAdd = Utils.findRequiredViewAsType(source, R.id.btmMenuAdd, "field 'llMenuAdd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvLengthContext, "field 'tvLengthContext' and method 'onClickView'");
    target.tvLengthContext = Utils.castView(view, R.id.tvLengthContext, "field 'tvLengthContext'", TextView.class);
    boundLengthContextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btmContextStyleImg, "field 'btmContextStyleImg' and method 'onClickView'");
    target.btmContextStyleImg = Utils.castView(view, R.id.btmContextStyleImg, "field 'btmContextStyleImg'", ImageView.class);
    boundStyleImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.btmMenuDigestImg = Utils.findRequiredViewAsType(source, R.id.btmMenuDigestImg, "field 'btmMenuDigestImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btmMenuMessageImg, "field 'btmMenuMessageImg' and method 'onClickView'");
    target.btmMenuMessageImg = Utils.castView(view, R.id.btmMenuMessageImg, "field 'btmMenuMessageImg'", ImageView.class);
    boundMessageImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btmMenuMessage, "field 'btmMenuMessage' and method 'onClickView'");
    target.btmMenuMessage = Utils.castView(view, R.id.btmMenuMessage, "field 'btmMenuMessage'", LinearLayout.class);
    boundMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // btmMenuDynamic gets only a click handler and no activity field, so it is reachable
    // afterwards only through boundDynamicView.
    view = Utils.findRequiredView(source, R.id.btmMenuDynamic, "method 'onClickView'");
    boundDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });

    // Strings come from the source view's context and are copied into the fields once, at bind
    // time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.yes_comment = res.getString(R.string.yes_comment);
    target.no_comment = res.getString(R.string.no_comment);
    target.yes_forward = res.getString(R.string.yes_forward);
    target.no_forward = res.getString(R.string.no_forward);
    target.short_count_limite = res.getString(R.string.short_count_limite);
    target.publish_title_info = res.getString(R.string.publish_title_info);
    target.mSaveDraftsInfo = res.getString(R.string.publish_save_drafts);
    target.mPublishLoginInfo = res.getString(R.string.publish_login_info);
    target.mPublishSynCircleInfo = res.getString(R.string.publish_syn_circle_info);
    target.mSureInfo = res.getString(R.string.sure);
    target.mCancleInfo = res.getString(R.string.cancle);
    target.mPublishNoSaveInfo = res.getString(R.string.publish_no_save);
    target.mPublishSaveInfo = res.getString(R.string.publish_save);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicPublishActivity target = this.target;
    // Throwing on a second call makes double unbinding fail loudly rather than call
    // setOnClickListener on views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicEditText = null;
    target.etComment = null;
    target.tvCount = null;
    target.tvFriendCircle = null;
    target.publishCommentItemCommunityImg = null;
    target.publishCommentItemCommunityDeleteImg = null;
    target.publishPhotoView = null;
    target.llMenuAdd = null;
    target.tvLengthContext = null;
    target.btmContextStyleImg = null;
    target.btmMenuDigestImg = null;
    target.btmMenuMessageImg = null;
    target.btmMenuMessage = null;

    ((TextView) boundCommentView).removeTextChangedListener(commentTextWatcher);
    commentTextWatcher = null;
    boundCommentView = null;
    // Clearing each click listener drops the listeners' hold on the activity, so the views no
    // longer keep it reachable.
    boundFriendCircleView.setOnClickListener(null);
    boundFriendCircleView = null;
    boundDeleteImgView.setOnClickListener(null);
    boundDeleteImgView = null;
    boundLengthContextView.setOnClickListener(null);
    boundLengthContextView = null;
    boundStyleImgView.setOnClickListener(null);
    boundStyleImgView = null;
    boundMessageImgView.setOnClickListener(null);
    boundMessageImgView = null;
    boundMessageView.setOnClickListener(null);
    boundMessageView = null;
    boundDynamicView.setOnClickListener(null);
    boundDynamicView = null;
  }
}
