/*
 * Links UGCPreviewActivity's title bar, WebView, cover image and title text fields to views under
 * a root view and sends back-button clicks to its onClick; unbind clears all of it. The
 * one-argument constructor takes the window's decor view as root, so the content view must be set
 * first. Each field lookup throws if its id is missing or the view has another type, and unbind
 * may only be called once.
 */
package com.zaldenia.uzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;

public class UGCPreviewActivity_ViewBinding implements Unbinder {
  private UGCPreviewActivity target;

  /**
   * Keeps the back view so its click listener can be removed in unbind.
   */
  private View view2131296452;

  @UiThread
  public UGCPreviewActivity_ViewBinding(UGCPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UGCPreviewActivity_ViewBinding(final UGCPreviewActivity target, View source) {
    this.target = target;

    View view;
    // The quoted field name appears in the exception message when a lookup fails.
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", RelativeLayout.class);
    target.articleDetailWebView = Utils.findRequiredViewAsType(source, R.id.articleDetailWebView, "field 'articleDetailWebView'", WebView.class);
    target.articleDetailCoverImg = Utils.findRequiredViewAsType(source, R.id.articleDetailCoverImg, "field 'articleDetailCoverImg'", ImageView.class);
    target.articleDetailContentTitle = Utils.findRequiredViewAsType(source, R.id.articleDetailContentTitle, "field 'articleDetailContentTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296452 = view;
    // Clicks arriving in quick succession are dropped before one is passed on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UGCPreviewActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar = null;
    target.articleDetailWebView = null;
    target.articleDetailCoverImg = null;
    target.articleDetailContentTitle = null;

    // The listener is removed before the reference is dropped, so later taps no longer reach the
    // unbound activity.
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
  }
}
