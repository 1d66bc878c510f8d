/*
 * Binds RichDocumentActivity's editor screen: fifteen view fields, click listeners on fifteen
 * views, and seven strings read from resources. tvFriendCircle's taps go to onFriendCircleClick,
 * and every other listener calls onClick with the tapped view. post, back, zai and huati get a
 * listener but no field. unbind nulls the fifteen view fields and detaches all fifteen listeners,
 * but leaves the string fields set.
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

public class RichDocumentActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which lets a repeated unbind be detected.
   */
  private RichDocumentActivity target;

  /**
   * Each View field of this kind keeps one clicked view only so unbind can remove its listener.
   * For post, back, zai and huati it is the only reference kept.
   */
  private View view2131297031;

  private View view2131297032;

  private View view2131297033;

  private View view2131297034;

  private View view2131297035;

  private View view2131297036;

  private View view2131297037;

  private View view2131297374;

  private View view2131297861;

  private View view2131297727;

  private View view2131297414;

  private View view2131297380;

  private View view2131296452;

  private View view2131297860;

  private View view2131296987;

  @UiThread
  public RichDocumentActivity_ViewBinding(RichDocumentActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RichDocumentActivity_ViewBinding(final RichDocumentActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required. A missing id throws IllegalStateException naming the field,
    // and so does a view of the wrong class, such as an editor id that is not a RichEditor.
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", RelativeLayout.class);
    target.tvShortContext = Utils.findRequiredViewAsType(source, R.id.tvShortContext, "field 'tvShortContext'", TextView.class);
    target.mEditor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'mEditor'", RichEditor.class);
    // Fetching the view untyped first lets the same instance be cast into imag0 and also get a
    // listener.
    view = Utils.findRequiredView(source, R.id.imag0, "field 'imag0' and method 'onClick'");
    target.imag0 = Utils.castView(view, R.id.imag0, "field 'imag0'", ImageView.class);
    view2131297031 = view;
    // The debouncing listener ignores a tap that closely follows an accepted one on any debounced
    // view. It then forwards the tapped view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imag1, "field 'imag1' and method 'onClick'");
    target.imag1 = Utils.castView(view, R.id.imag1, "field 'imag1'", ImageView.class);
    view2131297032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imag2, "field 'imag2' and method 'onClick'");
    target.imag2 = Utils.castView(view, R.id.imag2, "field 'imag2'", ImageView.class);
    view2131297033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imag3, "field 'imag3' and method 'onClick'");
    target.imag3 = Utils.castView(view, R.id.imag3, "field 'imag3'", ImageView.class);
    view2131297034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imag4, "field 'imag4' and method 'onClick'");
    target.imag4 = Utils.castView(view, R.id.imag4, "field 'imag4'", ImageView.class);
    view2131297035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imag5, "field 'imag5' and method 'onClick'");
    target.imag5 = Utils.castView(view, R.id.imag5, "field 'imag5'", ImageView.class);
    view2131297036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imag6, "field 'imag6' and method 'onClick'");
    target.imag6 = Utils.castView(view, R.id.imag6, "field 'imag6'", ImageView.class);
    view2131297037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pinglun, "field 'pinglun' and method 'onClick'");
    target.pinglun = Utils.castView(view, R.id.pinglun, "field 'pinglun'", ImageView.class);
    view2131297374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuan, "field 'zhuan' and method 'onClick'");
    target.zhuan = Utils.castView(view, R.id.zhuan, "field 'zhuan'", ImageView.class);
    view2131297861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the only listener routed to onFriendCircleClick, not onClick.
    view = Utils.findRequiredView(source, R.id.tvFriendCircle, "field 'tvFriendCircle' and method 'onFriendCircleClick'");
    target.tvFriendCircle = Utils.castView(view, R.id.tvFriendCircle, "field 'tvFriendCircle'", TextView.class);
    view2131297727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFriendCircleClick(p0);
      }
    });
    // publishCommunityImg is bound without a listener; only the delete image next to it reacts to
    // taps.
    target.publishCommunityImg = Utils.findRequiredViewAsType(source, R.id.publishCommunityImg, "field 'publishCommunityImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.publishCommunityDeleteImg, "field 'publishCommunityDeleteImg' and method 'onClick'");
    target.publishCommunityDeleteImg = Utils.castView(view, R.id.publishCommunityDeleteImg, "field 'publishCommunityDeleteImg'", ImageView.class);
    view2131297414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views get only a listener and no activity field.
    view = Utils.findRequiredView(source, R.id.post, "method 'onClick'");
    view2131297380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zai, "method 'onClick'");
    view2131297860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huati, "method 'onClick'");
    view2131296987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The strings are read once, from the source view's context, so they reflect the resources in
    // effect at bind time.
    Resources res = source.getContext().getResources();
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
    RichDocumentActivity target = this.target;
    // Keeping a local copy and clearing the field makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared here; the seven string fields set in the constructor keep their
    // values.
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
    target.pinglun = null;
    target.zhuan = null;
    target.tvFriendCircle = null;
    target.publishCommunityImg = null;
    target.publishCommunityDeleteImg = null;

    // Each listener captured target, so every one of the fifteen is removed before its stored view
    // reference is dropped.
    view2131297031.setOnClickListener(null);
    view2131297031 = null;
    view2131297032.setOnClickListener(null);
    view2131297032 = null;
    view2131297033.setOnClickListener(null);
    view2131297033 = null;
    view2131297034.setOnClickListener(null);
    view2131297034 = null;
    view2131297035.setOnClickListener(null);
    view2131297035 = null;
    view2131297036.setOnClickListener(null);
    view2131297036 = null;
    view2131297037.setOnClickListener(null);
    view2131297037 = null;
    view2131297374.setOnClickListener(null);
    view2131297374 = null;
    view2131297861.setOnClickListener(null);
    view2131297861 = null;
    view2131297727.setOnClickListener(null);
    view2131297727 = null;
    view2131297414.setOnClickListener(null);
    view2131297414 = null;
    view2131297380.setOnClickListener(null);
    view2131297380 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131297860.setOnClickListener(null);
    view2131297860 = null;
    view2131296987.setOnClickListener(null);
    view2131296987 = null;
  }
}
