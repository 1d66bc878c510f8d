/*
 * Binds the views of VoteActivity's layout to its fields and routes their clicks and the comment
 * box's text edits to the activity's handlers. The two-argument constructor does all the work: it
 * looks each view up under the given root and stores it on the activity. It keeps a private
 * reference to each view that gets a listener, then copies several string resources into activity
 * fields. unbind() reverses this by clearing those activity fields and detaching every listener it
 * attached, and it may be called only once per binding.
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
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.view.PhotoView;
import com.emotion.emojicon.EmojiconEditText;

/**
 * Holds the activity plus one reference per view that received a listener, so unbind() can detach
 * exactly those listeners and no others.
 */
public class VoteActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind() sets it to null, which is how a second unbind() call is
     * detected.
     */
    private VoteActivity target;

    private View view2131297727;

    private View view2131297412;

    private View view2131296511;

    private View view2131296500;

    private View view2131296512;

    private View view2131296879;

    /**
     * Kept next to the etComment view because removeTextChangedListener needs this same instance
     * to detach it.
     */
    private TextWatcher view2131296879TextWatcher;

    private View view2131297830;

    private View view2131297825;

    private View view2131297831;

    private View view2131297832;

    private View view2131296507;

    private View view2131297827;

    @UiThread
    public VoteActivity_ViewBinding(VoteActivity target) {
        // Uses the window's decor view as the search root, so every id below must be somewhere in
        // the activity's window, and the activity's content must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VoteActivity_ViewBinding(final VoteActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing under source, and castView throws if the
        // view is not of the declared type. A layout change that drops or retypes one of these
        // views therefore fails at bind time rather than later. The description string only
        // appears in that error message.
        view = Utils.findRequiredView(source, R.id.tvFriendCircle, "field 'tvFriendCircle' and method 'onFriendCircleClick'");
        target.tvFriendCircle = Utils.castView(view, R.id.tvFriendCircle, "field 'tvFriendCircle'", TextView.class);
        view2131297727 = view;
        // DebouncingOnClickListener ignores a click that follows another too quickly, so a double
        // tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFriendCircleClick(p0);
            }
        });
        target.publishCommentItemCommunityImg = Utils.findRequiredViewAsType(source, R.id.publishCommentItemCommunityImg, "field 'publishCommentItemCommunityImg'", ImageView.class);
        // Most clickable views share onViewClick, which receives the clicked View and has to tell
        // them apart by its id.
        view = Utils.findRequiredView(source, R.id.publishCommentItemCommunityDeleteImg, "field 'publishCommentItemCommunityDeleteImg' and method 'onViewClick'");
        target.publishCommentItemCommunityDeleteImg = Utils.castView(view, R.id.publishCommentItemCommunityDeleteImg, "field 'publishCommentItemCommunityDeleteImg'", ImageView.class);
        view2131297412 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btmMenuMessage, "field 'btmMenuMessage' and method 'onViewClick'");
        target.btmMenuMessage = Utils.castView(view, R.id.btmMenuMessage, "field 'btmMenuMessage'", LinearLayout.class);
        view2131296511 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btmContextStyleImg, "field 'btmContextStyleImg' and method 'onViewClick'");
        target.btmContextStyleImg = Utils.castView(view, R.id.btmContextStyleImg, "field 'btmContextStyleImg'", ImageView.class);
        view2131296500 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.btmMenuDigestImg = Utils.findRequiredViewAsType(source, R.id.btmMenuDigestImg, "field 'btmMenuDigestImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btmMenuMessageImg, "field 'btmMenuMessageImg' and method 'onViewClick'");
        target.btmMenuMessageImg = Utils.castView(view, R.id.btmMenuMessageImg, "field 'btmMenuMessageImg'", ImageView.class);
        view2131296512 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tvLengthContext = Utils.findRequiredViewAsType(source, R.id.tvLengthContext, "field 'tvLengthContext'", TextView.class);
        target.btmMenuAdd = Utils.findRequiredViewAsType(source, R.id.btmMenuAdd, "field 'btmMenuAdd'", LinearLayout.class);
        target.publishPhotoView = Utils.findRequiredViewAsType(source, R.id.publishPhotoView, "field 'publishPhotoView'", PhotoView.class);
        view = Utils.findRequiredView(source, R.id.etComment, "field 'etComment' and method 'onCommentTextChang'");
        target.etComment = Utils.castView(view, R.id.etComment, "field 'etComment'", EmojiconEditText.class);
        view2131296879 = view;
        // Only afterTextChanged forwards, passing the Editable after each edit. The other two
        // callbacks are empty, so the activity never sees the text before a change.
        view2131296879TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onCommentTextChang(p0);
            }
        };
        ((TextView) view).addTextChangedListener(view2131296879TextWatcher);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        target.voteEditText = Utils.findRequiredViewAsType(source, R.id.voteEditText, "field 'voteEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.voteSingleRadioButton, "field 'voteSingleRadioButton' and method 'onViewClick'");
        target.voteSingleRadioButton = Utils.castView(view, R.id.voteSingleRadioButton, "field 'voteSingleRadioButton'", RadioButton.class);
        view2131297830 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.voteMultipleRadioButton, "field 'voteMultipleRadioButton' and method 'onViewClick'");
        target.voteMultipleRadioButton = Utils.castView(view, R.id.voteMultipleRadioButton, "field 'voteMultipleRadioButton'", RadioButton.class);
        view2131297825 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.voteAddSelect = Utils.findRequiredViewAsType(source, R.id.voteAddSelect, "field 'voteAddSelect'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.voteStartTimeTV, "field 'voteStartTimeTV' and method 'onViewClick'");
        target.voteStartTimeTV = Utils.castView(view, R.id.voteStartTimeTV, "field 'voteStartTimeTV'", TextView.class);
        view2131297831 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.voteStopTimeTV, "field 'voteStopTimeTV' and method 'onViewClick'");
        target.voteStopTimeTV = Utils.castView(view, R.id.voteStopTimeTV, "field 'voteStopTimeTV'", TextView.class);
        view2131297832 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The field name differs from the id here: voteTopicEditText is looked up under
        // R.id.topicEditText.
        target.voteTopicEditText = Utils.findRequiredViewAsType(source, R.id.topicEditText, "field 'voteTopicEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btmMenuDynamic, "field 'btmMenuDynamic' and method 'onViewClick'");
        target.btmMenuDynamic = Utils.castView(view, R.id.btmMenuDynamic, "field 'btmMenuDynamic'", LinearLayout.class);
        view2131296507 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // voteSelectAddParent gets a click handler but no activity field, so only the listener
        // reference is kept.
        view = Utils.findRequiredView(source, R.id.voteSelectAddParent, "method 'onViewClick'");
        view2131297827 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        // Strings are resolved through the source view's context, so they follow that context's
        // configuration, such as its locale.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.yes_comment = res.getString(R.string.yes_comment);
        target.no_comment = res.getString(R.string.no_comment);
        target.yes_forward = res.getString(R.string.yes_forward);
        target.no_forward = res.getString(R.string.no_forward);
        target.publish_title_info = res.getString(R.string.publish_title_info);
        target.publish_no_save = res.getString(R.string.publish_no_save);
        target.publish_save = res.getString(R.string.publish_save);
        target.publish_save_drafts = res.getString(R.string.publish_save_drafts);
        target.publish_syn_circle_info = res.getString(R.string.publish_syn_circle_info);
        // publish_syn_circle_info is loaded into two fields, so both hold the same text.
        target.mPublishSynCircleInfo = res.getString(R.string.publish_syn_circle_info);
    }

    @Override
    @CallSuper
    public void unbind() {
        VoteActivity target = this.target;
        // A second unbind() finds target already null and throws IllegalStateException instead of
        // clearing anything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped before the fields are cleared, so from here on the binding no longer references
        // the activity.
        this.target = null;

        target.tvFriendCircle = null;
        target.publishCommentItemCommunityImg = null;
        target.publishCommentItemCommunityDeleteImg = null;
        target.btmMenuMessage = null;
        target.btmContextStyleImg = null;
        target.btmMenuDigestImg = null;
        target.btmMenuMessageImg = null;
        target.tvLengthContext = null;
        target.btmMenuAdd = null;
        target.publishPhotoView = null;
        target.etComment = null;
        target.tvCount = null;
        target.voteEditText = null;
        target.voteSingleRadioButton = null;
        target.voteMultipleRadioButton = null;
        target.voteAddSelect = null;
        target.voteStartTimeTV = null;
        target.voteStopTimeTV = null;
        target.voteTopicEditText = null;
        target.btmMenuDynamic = null;

        // Detaching each listener means none of these views keeps a listener that calls back into
        // the activity.
        view2131297727.setOnClickListener(null);
        view2131297727 = null;
        view2131297412.setOnClickListener(null);
        view2131297412 = null;
        view2131296511.setOnClickListener(null);
        view2131296511 = null;
        view2131296500.setOnClickListener(null);
        view2131296500 = null;
        view2131296512.setOnClickListener(null);
        view2131296512 = null;
        ((TextView) view2131296879).removeTextChangedListener(view2131296879TextWatcher);
        // Nulled only after removeTextChangedListener has used it; clearing it first would pass
        // null and leave the watcher attached to etComment.
        view2131296879TextWatcher = null;
        view2131296879 = null;
        view2131297830.setOnClickListener(null);
        view2131297830 = null;
        view2131297825.setOnClickListener(null);
        view2131297825 = null;
        view2131297831.setOnClickListener(null);
        view2131297831 = null;
        view2131297832.setOnClickListener(null);
        view2131297832 = null;
        view2131296507.setOnClickListener(null);
        view2131296507 = null;
        view2131297827.setOnClickListener(null);
        view2131297827 = null;
    }
}
