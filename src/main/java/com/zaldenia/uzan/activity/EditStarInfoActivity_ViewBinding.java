/*
 * Connects EditStarInfoActivity to its inflated layout. The two-argument constructor finds each
 * required view by id and stores it in the matching activity field. It hooks debounced click
 * listeners that forward to the activity's onClick, or to onFriendCircleClick for the
 * friend-circle text. It also copies four publish strings from resources into the activity.
 * Listener views are also kept in this object's own fields, so unbind can clear the activity's
 * fields and then detach every listener. Build it on the UI thread once the content view exists,
 * and call unbind at most once.
 */
package com.zaldenia.uzan.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.widget.RichEditor;

/**
 * One instance serves one bind. After unbind it keeps no references and cannot be reused.
 */
public class EditStarInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private EditStarInfoActivity target;

  /**
   * Kept apart from target.imag0 because unbind nulls the activity's fields first and still needs
   * the view to remove its listener. The other view fields below follow the same pattern.
   */
  private View viewImag0;

  private View viewImag1;

  private View viewImag2;

  private View viewImag3;

  private View viewImag4;

  private View viewImag5;

  private View viewImag6;

  private View viewTvFriendCircle;

  private View viewPublishCommunityDeleteImg;

  /**
   * post, back, zai and huati have no field on the activity, so these references are the only
   * handles kept for them.
   */
  private View viewPost;

  private View viewBack;

  private View viewZai;

  private View viewHuati;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required-view lookups fail.
   */
  @UiThread
  public EditStarInfoActivity_ViewBinding(EditStarInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view has another type. The quoted text names
   * the field or method in that error.
   */
  @UiThread
  public EditStarInfoActivity_ViewBinding(final EditStarInfoActivity target, View source) {
    this.target = target;

    View view;
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", RelativeLayout.class);
    target.tvShortContext = Utils.findRequiredViewAsType(source, R.id.tvShortContext, "field 'tvShortContext'", TextView.class);
    target.mEditor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'mEditor'", RichEditor.class);
    // A single findRequiredView followed by castView lets one lookup serve both the field
    // assignment and the listener.
    view = Utils.findRequiredView(source, R.id.imag0, "field 'imag0' and method 'onClick'");
    target.imag0 = Utils.castView(view, R.id.imag0, "field 'imag0'", ImageView.class);
    viewImag0 = view;
    // The debouncing listener drops a repeat click that arrives before the main thread has run
    // again. It passes the clicked view on, so onClick must tell sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imag1, "field 'imag1' and method 'onClick'");
    target.imag1 = Utils.castView(view, R.id.imag1, "field 'imag1'", ImageView.class);
    viewImag1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imag2, "field 'imag2' and method 'onClick'");
    target.imag2 = Utils.castView(view, R.id.imag2, "field 'imag2'", ImageView.class);
    viewImag2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imag3, "field 'imag3' and method 'onClick'");
    target.imag3 = Utils.castView(view, R.id.imag3, "field 'imag3'", ImageView.class);
    viewImag3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imag4, "field 'imag4' and method 'onClick'");
    target.imag4 = Utils.castView(view, R.id.imag4, "field 'imag4'", ImageView.class);
    viewImag4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imag5, "field 'imag5' and method 'onClick'");
    target.imag5 = Utils.castView(view, R.id.imag5, "field 'imag5'", ImageView.class);
    viewImag5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imag6, "field 'imag6' and method 'onClick'");
    target.imag6 = Utils.castView(view, R.id.imag6, "field 'imag6'", ImageView.class);
    viewImag6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the only listener routed to onFriendCircleClick rather than onClick.
    view = Utils.findRequiredView(source, R.id.tvFriendCircle, "field 'tvFriendCircle' and method 'onFriendCircleClick'");
    target.tvFriendCircle = Utils.castView(view, R.id.tvFriendCircle, "field 'tvFriendCircle'", TextView.class);
    viewTvFriendCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFriendCircleClick(v);
      }
    });
    // Bound as a field only, with no listener, unlike the delete image bound next.
    target.publishCommunityImg = Utils.findRequiredViewAsType(source, R.id.publishCommunityImg, "field 'publishCommunityImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.publishCommunityDeleteImg, "field 'publishCommunityDeleteImg' and method 'onClick'");
    target.publishCommunityDeleteImg = Utils.castView(view, R.id.publishCommunityDeleteImg, "field 'publishCommunityDeleteImg'", ImageView.class);
    viewPublishCommunityDeleteImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.post, "method 'onClick'");
    viewPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zai, "method 'onClick'");
    viewZai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.huati, "method 'onClick'");
    viewHuati = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The strings are read once, from the source view's context, so they reflect the configuration
    // at bind time.
    Resources res = source.getContext().getResources();
    target.publish_title_info = res.getString(R.string.publish_title_info);
    target.publish_save_drafts = res.getString(R.string.publish_save_drafts);
    target.publish_no_save = res.getString(R.string.publish_no_save);
    target.publish_save = res.getString(R.string.publish_save);
  }

  /**
   * target is nulled before anything else, so a second call throws instead of running again.
   * Clearing the fields and detaching the listeners drops the references that the views held to
   * the activity through the anonymous listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditStarInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar = null;
    target.tvShortContext = null;
    target.mEditor = null;
    target.imag0 = null;
    target.imag1 = null;
    target.imag2 = null;
    target.imag3 = null;
    target.imag4 = null;
    target.imag5 = null;
    target.imag6 = null;
    target.tvFriendCircle = null;
    target.publishCommunityImg = null;
    target.publishCommunityDeleteImg = null;

    // The listener-view fields are dereferenced without checks. They are all set once the
    // constructor completes, so unbind relies on a finished bind.
    viewImag0.setOnClickListener(null);
    viewImag0 = null;
    viewImag1.setOnClickListener(null);
    viewImag1 = null;
    viewImag2.setOnClickListener(null);
    viewImag2 = null;
    viewImag3.setOnClickListener(null);
    viewImag3 = null;
    viewImag4.setOnClickListener(null);
    viewImag4 = null;
    viewImag5.setOnClickListener(null);
    viewImag5 = null;
    viewImag6.setOnClickListener(null);
    viewImag6 = null;
    viewTvFriendCircle.setOnClickListener(null);
    viewTvFriendCircle = null;
    viewPublishCommunityDeleteImg.setOnClickListener(null);
    viewPublishCommunityDeleteImg = null;
    viewPost.setOnClickListener(null);
    viewPost = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewZai.setOnClickListener(null);
    viewZai = null;
    viewHuati.setOnClickListener(null);
    viewHuati = null;
  }
}
