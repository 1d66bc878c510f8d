/*
 * Binds DefaultSearchActivity's five annotated views and two strings from its layout and
 * resources, and clears the view fields again on unbind.
 */
package com.zaldenia.uzan.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;

public class DefaultSearchActivity_ViewBinding implements Unbinder {
  private DefaultSearchActivity target;

  @UiThread
  public DefaultSearchActivity_ViewBinding(DefaultSearchActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DefaultSearchActivity_ViewBinding(DefaultSearchActivity target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing from the layout, naming the field in the
    // message.
    target.searchTitleLineView = Utils.findRequiredView(source, R.id.searchTitleLineView, "field 'searchTitleLineView'");
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'searchLayout'", LinearLayout.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.searchText, "field 'searchText'", TextView.class);
    target.searchFrameLayout = Utils.findRequiredViewAsType(source, R.id.searchFrameLayout, "field 'searchFrameLayout'", FrameLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Strings are resolved once, at bind time, from the view's context resources.
    target.mSearch = res.getString(R.string.search);
    target.mCancle = res.getString(R.string.cancel);
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultSearchActivity target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; the two bound strings keep their values.
    target.searchTitleLineView = null;
    target.searchLayout = null;
    target.searchEdit = null;
    target.searchText = null;
    target.searchFrameLayout = null;
  }
}
