/*
 * Binds FeedBackActivity's five fields to views by id, throwing if an id is missing or has another
 * type. No listeners are set here, because the activity attaches its own. unbind nulls the fields
 * once and throws on a repeat call.
 */
package com.zaldenia.uzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * Uses the window's decor view, so the content view must already be set.
   */
  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    target.tvCount = Utils.findRequiredViewAsType(source, R.id.feedback_count, "field 'tvCount'", TextView.class);
    target.feedBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'feedBack'", ImageView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'editContent'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.feedback_submit, "field 'btnSubmit'", Button.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.feedback_bar, "field 'actionBar'", RelativeLayout.class);
  }

  /**
   * Clearing target first makes a second call fail fast rather than touch the activity again.
   */
  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;
    target.feedBack = null;
    target.editContent = null;
    target.btnSubmit = null;
    target.actionBar = null;
  }
}
