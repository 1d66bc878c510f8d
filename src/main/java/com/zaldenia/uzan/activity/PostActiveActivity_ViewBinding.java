/*
 * Wires PostActiveActivity to its layout: thirteen views get debounced click listeners, nine of
 * those also fill activity fields, and seven strings are read from resources into the activity.
 * Every click goes to onClick(View) except a tap on tvFriendCircle, which goes to
 * onFriendCircleClick. unbind clears the thirteen view fields and every listener but leaves the
 * string fields set, and it throws if called twice.
 */
package com.zaldenia.uzan.activity;

import android.content.Context;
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

public class PostActiveActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind nulls it, and that null is how a repeated unbind is detected.
   */
  private PostActiveActivity target;

  /**
   * These thirteen fields keep every clickable view, including four that have no activity field.
   * unbind has no other way to reach those four to detach their listeners.
   */
  private View view2131624366;

  private View view2131624354;

  private View view2131624355;

  private View view2131624356;

  private View view2131624357;

  private View view2131624358;

  private View view2131624359;

  private View view2131624360;

  private View view2131624364;

  private View view2131624363;

  private View view2131624369;

  private View view2131624367;

  private View view2131624361;

  @UiThread
  public PostActiveActivity_ViewBinding(PostActiveActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostActiveActivity_ViewBinding(final PostActiveActivity target, View source) {
    this.target = target;

    View view;
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", RelativeLayout.class);
    target.tvShortContext = Utils.findRequiredViewAsType(source, R.id.tvShortContext, "field 'tvShortContext'", TextView.class);
    // The view at this id must be the app's RichEditor; otherwise the lookup throws
    // IllegalStateException naming mEditor.
    target.mEditor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'mEditor'", RichEditor.class);
    // imag0 through imag6 are bound the same way, one id each. Each view is stored for unbind and
    // routed to onClick.
    view = Utils.findRequiredView(source, R.id.imag0, "field 'imag0' and method 'onClick'");
    target.imag0 = Utils.castView(view, R.id.imag0, "field 'imag0'", ImageView.class);
    view2131624354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Twelve views share this handler, so onClick has to dispatch on the view it receives, for
        // example by comparing its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imag1, "field 'imag1' and method 'onClick'");
    target.imag1 = Utils.castView(view, R.id.imag1, "field 'imag1'", ImageView.class);
    view2131624355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imag2, "field 'imag2' and method 'onClick'");
    target.imag2 = Utils.castView(view, R.id.imag2, "field 'imag2'", ImageView.class);
    view2131624356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imag3, "field 'imag3' and method 'onClick'");
    target.imag3 = Utils.castView(view, R.id.imag3, "field 'imag3'", ImageView.class);
    view2131624357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imag4, "field 'imag4' and method 'onClick'");
    target.imag4 = Utils.castView(view, R.id.imag4, "field 'imag4'", ImageView.class);
    view2131624358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imag5, "field 'imag5' and method 'onClick'");
    target.imag5 = Utils.castView(view, R.id.imag5, "field 'imag5'", ImageView.class);
    view2131624359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imag6, "field 'imag6' and method 'onClick'");
    target.imag6 = Utils.castView(view, R.id.imag6, "field 'imag6'", ImageView.class);
    view2131624360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This listener calls onFriendCircleClick instead of onClick, so taps on tvFriendCircle never
    // reach onClick.
    view = Utils.findRequiredView(source, R.id.tvFriendCircle, "field 'tvFriendCircle' and method 'onFriendCircleClick'");
    target.tvFriendCircle = Utils.castView(view, R.id.tvFriendCircle, "field 'tvFriendCircle'", TextView.class);
    view2131624366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFriendCircleClick(p0);
      }
    });
    // publishCommunityImg gets only a field and no listener, unlike the delete image bound next.
    target.publishCommunityImg = Utils.findRequiredViewAsType(source, R.id.publishCommunityImg, "field 'publishCommunityImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.publishCommunityDeleteImg, "field 'publishCommunityDeleteImg' and method 'onClick'");
    target.publishCommunityDeleteImg = Utils.castView(view, R.id.publishCommunityDeleteImg, "field 'publishCommunityDeleteImg'", ImageView.class);
    view2131624364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // post, back, zai and huati are bound for clicks only. Their description names just the
    // method, and the activity gets no field for them, so only the stored view fields below
    // reference them.
    view = Utils.findRequiredView(source, R.id.post, "method 'onClick'");
    view2131624363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131624369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zai, "method 'onClick'");
    view2131624367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huati, "method 'onClick'");
    view2131624361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The strings are resolved through the source view's context, so they follow that context's
    // configuration, such as its locale. They are read once here and not refreshed afterwards.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.publish_title_info = res.getString(R.string.publish_title_info);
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
    PostActiveActivity target = this.target;
    // this.target is cleared right after this check, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the thirteen view fields are cleared. The seven string fields assigned in the
    // constructor keep their values after unbind.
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

    // Listener removal covers all thirteen stored views, including the four click-only ones that
    // have no field on the activity.
    view2131624354.setOnClickListener(null);
    view2131624354 = null;
    view2131624355.setOnClickListener(null);
    view2131624355 = null;
    view2131624356.setOnClickListener(null);
    view2131624356 = null;
    view2131624357.setOnClickListener(null);
    view2131624357 = null;
    view2131624358.setOnClickListener(null);
    view2131624358 = null;
    view2131624359.setOnClickListener(null);
    view2131624359 = null;
    view2131624360.setOnClickListener(null);
    view2131624360 = null;
    view2131624366.setOnClickListener(null);
    view2131624366 = null;
    view2131624364.setOnClickListener(null);
    view2131624364 = null;
    view2131624363.setOnClickListener(null);
    view2131624363 = null;
    view2131624369.setOnClickListener(null);
    view2131624369 = null;
    view2131624367.setOnClickListener(null);
    view2131624367 = null;
    view2131624361.setOnClickListener(null);
    view2131624361 = null;
  }
}
