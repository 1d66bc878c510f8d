/*
 * Binds WebViewActivity's single web view by id into its webViewWV field, searching the window's
 * decor view unless a source view is given. unbind clears the field and the stored target and
 * throws if called again.
 */
package com.zaldenia.uzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;

/**
 * Binds WebViewActivity's web view. Hand-written in the shape of the other bindings (no annotation
 * processor runs).
 */
public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // ButterKnife throws here when the layout has no view with this id or that view is not a
    // WebView.
    target.webViewWV = Utils.findRequiredViewAsType(source, R.id.webViewWV, "field 'webViewWV'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewWV = null;
  }
}
