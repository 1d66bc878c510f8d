/*
 * Connects PublishNoticeActivity's title field, content field and publish button, writing each
 * found view into the activity's fields and routing button clicks to onPublishClick. unbind nulls
 * the fields, then detaches the click listener through its own saved copy of the button view.
 */
package com.zaldenia.uzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;

/**
 * Binds PublishNoticeActivity's inputs and its publish button (onPublishClick). Hand-written in
 * the shape of the other bindings (no annotation processor runs).
 */
public class PublishNoticeActivity_ViewBinding implements Unbinder {
  private PublishNoticeActivity target;

  /**
   * Kept apart from target.noticePublishBtn because unbind nulls that field before it removes the
   * listener.
   */
  private View noticePublishBtnView;

  @UiThread
  public PublishNoticeActivity_ViewBinding(PublishNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishNoticeActivity_ViewBinding(final PublishNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.noticeTitleEdit = Utils.findRequiredViewAsType(source, R.id.noticeTitleEdit, "field 'noticeTitleEdit'", EditText.class);
    target.noticeContentEdit = Utils.findRequiredViewAsType(source, R.id.noticeContentEdit, "field 'noticeContentEdit'", EditText.class);
    // One lookup serves both the field and the click method, so the failure text names both.
    view = Utils.findRequiredView(source, R.id.noticePublishBtn, "field 'noticePublishBtn' and method 'onPublishClick'");
    target.noticePublishBtn = Utils.castView(view, R.id.noticePublishBtn, "field 'noticePublishBtn'", Button.class);
    noticePublishBtnView = view;
    // The debouncing listener drops a rapid repeat tap, so a quick double tap reaches
    // onPublishClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublishClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeTitleEdit = null;
    target.noticeContentEdit = null;
    target.noticePublishBtn = null;

    noticePublishBtnView.setOnClickListener(null);
    noticePublishBtnView = null;
  }
}
