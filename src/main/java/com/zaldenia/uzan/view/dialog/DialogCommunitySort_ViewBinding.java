/*
 * Binds the community sort dialog's views to its DialogCommunitySort target. It finds four sort
 * TextViews and a cancel view, stores the four TextViews in the target's fields, and sends taps on
 * all five views to target.onViewClick. It keeps its own reference to each clicked view so that
 * unbind can detach their listeners later. unbind can run only once; a second call throws
 * IllegalStateException.
 */
package com.zaldenia.uzan.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;

public class DialogCommunitySort_ViewBinding implements Unbinder {
  private DialogCommunitySort target;

  private View view2131296787;

  private View view2131297472;

  private View view2131297428;

  private View view2131296985;

  private View view2131296594;

  /**
   * Uses the dialog window's decor view as the lookup root. Every ID below must already be present
   * in that tree, or findRequiredView throws.
   */
  @UiThread
  public DialogCommunitySort_ViewBinding(DialogCommunitySort target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogCommunitySort_ViewBinding(final DialogCommunitySort target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the ID is missing. castView then
    // checks that the found view is a TextView before it is stored in the target.
    view = Utils.findRequiredView(source, R.id.defaultSortText, "field 'defaultSortText' and method 'onViewClick'");
    target.defaultSortText = Utils.castView(view, R.id.defaultSortText, "field 'defaultSortText'", TextView.class);
    view2131296787 = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so a double tap runs onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.replayTimeSortText, "field 'replayTimeSortText' and method 'onViewClick'");
    target.replayTimeSortText = Utils.castView(view, R.id.replayTimeSortText, "field 'replayTimeSortText'", TextView.class);
    view2131297472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publistTimeSortText, "field 'publistTimeSortText' and method 'onViewClick'");
    target.publistTimeSortText = Utils.castView(view, R.id.publistTimeSortText, "field 'publistTimeSortText'", TextView.class);
    view2131297428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotSortText, "field 'hotSortText' and method 'onViewClick'");
    target.hotSortText = Utils.castView(view, R.id.hotSortText, "field 'hotSortText'", TextView.class);
    view2131296985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The cancel view is bound only for clicks and gets no target field, so unbind has only its
    // listener to clear.
    view = Utils.findRequiredView(source, R.id.cancleText, "method 'onViewClick'");
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogCommunitySort target = this.target;
    // The target is cleared first, so this check turns a repeated unbind into an exception instead
    // of a second pass over views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.defaultSortText = null;
    target.replayTimeSortText = null;
    target.publistTimeSortText = null;
    target.hotSortText = null;

    // Removing each listener drops the anonymous listener's reference to the dialog, so the views
    // no longer keep it reachable.
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131297472.setOnClickListener(null);
    view2131297472 = null;
    view2131297428.setOnClickListener(null);
    view2131297428 = null;
    view2131296985.setOnClickListener(null);
    view2131296985 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
  }
}
