/*
 * Connects an ArticlesPublishActivity to its layout. The constructor looks up each required view
 * under a root view and stores it in the activity's fields. It attaches click listeners that
 * forward to one of four activity handlers, and it copies six string resources into the activity.
 * Every view that gets a listener is also kept in a field of this object so that unbind can detach
 * the listener later. unbind undoes the field and listener work once, and a second call throws.
 */
package com.zaldenia.uzan.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.widget.RichEditor;

public class ArticlesPublishActivity_ViewBinding implements Unbinder {
    /**
     * Activity the views are written into; unbind sets it to null, and that null is how a repeat
     * unbind is detected.
     */
    private ArticlesPublishActivity target;

    /**
     * Each of these twelve fields holds a view that got a click listener from this class, so
     * unbind can clear that listener; views bound without a listener, such as mEditor and
     * publishCommunityImg, have no field here.
     */
    private View view2131296452;
    private View view2131297006;
    private View view2131297018;
    private View view2131297025;
    private View view2131297015;
    private View view2131297017;
    private View view2131297028;
    private View view2131297021;
    private View view2131297019;
    private View view2131297727;
    private View view2131297414;
    private View view2131297380;

    /**
     * Uses the window's decor view as the search root, so the content view must already be set or
     * the required lookups fail.
     */
    @UiThread
    public ArticlesPublishActivity_ViewBinding(ArticlesPublishActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any id not found under source, or found with the wrong view type, makes Utils throw an
     * IllegalStateException carrying the quoted description, so the layout must contain every id
     * listed here.
     */
    @UiThread
    public ArticlesPublishActivity_ViewBinding(final ArticlesPublishActivity target, View source) {
        this.target = target;

        View view;
        // The back view both fills tvBack and forwards clicks to onClickNav; the local variable is
        // reused for each view that needs both a field and a listener.
        view = Utils.findRequiredView(source, R.id.back, "field 'tvBack' and method 'onClickNav'");
        target.tvBack = Utils.castView(view, R.id.back, "field 'tvBack'", TextView.class);
        view2131296452 = view;
        // DebouncingOnClickListener drops further clicks until the main thread gets back to its
        // message queue, so a fast double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNav(p0);
            }
        });
        // mEditor is type-checked as RichEditor but gets no listener, so unbind only has to null
        // the field.
        target.mEditor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'mEditor'", RichEditor.class);
        // The fonts, justify and text colour buttons all route to onClickREMMultiple, which
        // receives the clicked view as its only way to tell the three apart.
        view = Utils.findRequiredView(source, R.id.id_fonts, "field 'ivFonts' and method 'onClickREMMultiple'");
        target.ivFonts = Utils.castView(view, R.id.id_fonts, "field 'ivFonts'", ImageView.class);
        view2131297006 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickREMMultiple(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_justifys, "field 'ivJustifys' and method 'onClickREMMultiple'");
        target.ivJustifys = Utils.castView(view, R.id.id_justifys, "field 'ivJustifys'", ImageView.class);
        view2131297018 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickREMMultiple(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_textColors, "field 'ivTextColors' and method 'onClickREMMultiple'");
        target.ivTextColors = Utils.castView(view, R.id.id_textColors, "field 'ivTextColors'", ImageView.class);
        view2131297025 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickREMMultiple(p0);
            }
        });
        // The image select, insert link, undo, redo and keyboard buttons share onClickREMSingle in
        // the same way.
        view = Utils.findRequiredView(source, R.id.id_imageSel, "field 'ivSel' and method 'onClickREMSingle'");
        target.ivSel = Utils.castView(view, R.id.id_imageSel, "field 'ivSel'", ImageView.class);
        view2131297015 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickREMSingle(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_insertLink, "field 'ivInserLink' and method 'onClickREMSingle'");
        target.ivInserLink = Utils.castView(view, R.id.id_insertLink, "field 'ivInserLink'", ImageView.class);
        view2131297017 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickREMSingle(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_undo, "field 'ivUndo' and method 'onClickREMSingle'");
        target.ivUndo = Utils.castView(view, R.id.id_undo, "field 'ivUndo'", ImageView.class);
        view2131297028 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickREMSingle(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_redo, "field 'ivRedo' and method 'onClickREMSingle'");
        target.ivRedo = Utils.castView(view, R.id.id_redo, "field 'ivRedo'", ImageView.class);
        view2131297021 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickREMSingle(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_keyboard, "field 'ivKeyboard' and method 'onClickREMSingle'");
        target.ivKeyboard = Utils.castView(view, R.id.id_keyboard, "field 'ivKeyboard'", ImageView.class);
        view2131297019 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickREMSingle(p0);
            }
        });
        // The friend circle text and the delete image below both go to onFriendCircleClick.
        view = Utils.findRequiredView(source, R.id.tvFriendCircle, "field 'tvFriendCircle' and method 'onFriendCircleClick'");
        target.tvFriendCircle = Utils.castView(view, R.id.tvFriendCircle, "field 'tvFriendCircle'", TextView.class);
        view2131297727 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFriendCircleClick(p0);
            }
        });
        // Stored only; this image has no click handling here.
        target.publishCommunityImg = Utils.findRequiredViewAsType(source, R.id.publishCommunityImg, "field 'publishCommunityImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.publishCommunityDeleteImg, "field 'publishCommunityDeleteImg' and method 'onFriendCircleClick'");
        target.publishCommunityDeleteImg = Utils.castView(view, R.id.publishCommunityDeleteImg, "field 'publishCommunityDeleteImg'", ImageView.class);
        view2131297414 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFriendCircleClick(p0);
            }
        });
        // The post view is needed only for its click, so it has no activity field and shares
        // onClickNav with back.
        view = Utils.findRequiredView(source, R.id.post, "method 'onClickNav'");
        view2131297380 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNav(p0);
            }
        });

        // Strings are resolved once, from the root view's context, and stored as plain text, so
        // later resource changes are not reflected until binding runs again.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.publish_save_drafts = res.getString(R.string.publish_save_drafts);
        target.publish_no_save = res.getString(R.string.publish_no_save);
        target.publish_save = res.getString(R.string.publish_save);
        target.publish_syn_circle_info = res.getString(R.string.publish_syn_circle_info);
        target.sure = res.getString(R.string.sure);
        target.cancle = res.getString(R.string.cancle);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArticlesPublishActivity target = this.target;
        // A null target means unbind already ran; failing here stops a second pass that would call
        // setOnClickListener on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is copied to a local and nulled first, so this object already counts as
        // unbound while the rest of the method uses the local.
        this.target = null;

        // Only view fields are cleared; the six string fields stay set on the activity.
        target.tvBack = null;
        target.mEditor = null;
        target.ivFonts = null;
        target.ivJustifys = null;
        target.ivTextColors = null;
        target.ivSel = null;
        target.ivInserLink = null;
        target.ivUndo = null;
        target.ivRedo = null;
        target.ivKeyboard = null;
        target.tvFriendCircle = null;
        target.publishCommunityImg = null;
        target.publishCommunityDeleteImg = null;

        // Each listener is removed before its field is dropped, because afterwards this object has
        // no reference left to the view.
        view2131296452.setOnClickListener(null);
        view2131296452 = null;
        view2131297006.setOnClickListener(null);
        view2131297006 = null;
        view2131297018.setOnClickListener(null);
        view2131297018 = null;
        view2131297025.setOnClickListener(null);
        view2131297025 = null;
        view2131297015.setOnClickListener(null);
        view2131297015 = null;
        view2131297017.setOnClickListener(null);
        view2131297017 = null;
        view2131297028.setOnClickListener(null);
        view2131297028 = null;
        view2131297021.setOnClickListener(null);
        view2131297021 = null;
        view2131297019.setOnClickListener(null);
        view2131297019 = null;
        view2131297727.setOnClickListener(null);
        view2131297727 = null;
        view2131297414.setOnClickListener(null);
        view2131297414 = null;
        view2131297380.setOnClickListener(null);
        view2131297380 = null;
    }
}
