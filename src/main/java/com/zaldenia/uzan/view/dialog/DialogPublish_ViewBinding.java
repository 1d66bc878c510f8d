/*
 * Connects a DialogPublish to its inflated layout with ButterKnife. The constructor looks up five
 * clickable layouts in the source view and sends each click to the target's onViewClick, and
 * unbind later detaches those listeners. The view fields exist only so unbind can reach the same
 * views again, and nothing is written into the target's fields. The constructor must run on the UI
 * thread before any click is expected, and unbind may run only once per instance.
 */
package com.zaldenia.uzan.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;

public class DialogPublish_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings were already released.
   */
  private DialogPublish target;

  private View shorArticleLayoutView;
  private View articleLayoutView;
  private View takePhotoLayoutView;
  private View voteLayoutView;
  private View galleryLayoutView;

  @UiThread
  public DialogPublish_ViewBinding(final DialogPublish target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, with the method named in the
    // message, so a layout without this id fails when bound rather than when clicked.
    view = Utils.findRequiredView(source, R.id.shorArticleLayout, "method 'onViewClick'");
    shorArticleLayoutView = view;
    // All five listeners pass the clicked view on unchanged, so the target has to tell the layouts
    // apart itself. The debouncing base class ignores clicks that follow too closely after one it
    // has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.articleLayout, "method 'onViewClick'");
    articleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.takePhotoLayout, "method 'onViewClick'");
    takePhotoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.voteLayout, "method 'onViewClick'");
    voteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.galleryLayout, "method 'onViewClick'");
    galleryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws instead of touching views whose fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners ends the anonymous classes' hold on the target, so these views no
    // longer keep the dialog reachable.
    shorArticleLayoutView.setOnClickListener(null);
    shorArticleLayoutView = null;
    articleLayoutView.setOnClickListener(null);
    articleLayoutView = null;
    takePhotoLayoutView.setOnClickListener(null);
    takePhotoLayoutView = null;
    voteLayoutView.setOnClickListener(null);
    voteLayoutView = null;
    galleryLayoutView.setOnClickListener(null);
    galleryLayoutView = null;
  }
}
