/*
 * Connects StarInfoDetailActivity to its views. The constructor finds the title layout, title
 * text, avatar, name, sex-age and description views by id and casts each to its field type. It
 * also forwards clicks on the back image to onBack through a debounced listener. unbind clears all
 * six fields and the listener, and it may run only once.
 */
package com.zaldenia.uzan.activity;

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

public class StarInfoDetailActivity_ViewBinding implements Unbinder {
  private StarInfoDetailActivity target;

  /**
   * Holds the back image so that unbind can detach its click listener.
   */
  private View view7f0900c5;

  @UiThread
  public StarInfoDetailActivity_ViewBinding(StarInfoDetailActivity target) {
    // Lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarInfoDetailActivity_ViewBinding(final StarInfoDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is absent from the layout or its view has another
    // type; the quoted text names the field in that error.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.userHeadImg = Utils.findRequiredViewAsType(source, R.id.userHeadImg, "field 'userHeadImg'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    target.sexAgeTv = Utils.findRequiredViewAsType(source, R.id.sexAgeTv, "field 'sexAgeTv'", TextView.class);
    target.starBriefText = Utils.findRequiredViewAsType(source, R.id.starBriefText, "field 'starBriefText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backImg, "method 'onBack'");
    view7f0900c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StarInfoDetailActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.titleTv = null;
    target.userHeadImg = null;
    target.userNameTv = null;
    target.sexAgeTv = null;
    target.starBriefText = null;

    view7f0900c5.setOnClickListener(null);
    view7f0900c5 = null;
  }
}
