/*
 * Connects CommunityMenuDialog to its inflated layout: it finds each required view, stores three
 * of them in the dialog's fields and attaches a click handler to five views that forwards to the
 * dialog's onClick. The clickable views are kept in fields so that unbind can detach their
 * listeners and null every reference. unbind works once and throws on a second call.
 */
package com.zaldenia.uzan.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.view.RoundedTriangleView;

public class CommunityMenuDialog_ViewBinding implements Unbinder {
  private CommunityMenuDialog target;

  /**
   * view2131296725 holds circleinfo, view2131296593 cancelfollow, view2131296727 share,
   * view2131296726 feedback and view2131296728 store, and they are kept only so unbind can reach
   * them.
   */
  private View view2131296725;

  private View view2131296593;

  private View view2131296727;

  private View view2131296726;

  private View view2131296728;

  @UiThread
  public CommunityMenuDialog_ViewBinding(CommunityMenuDialog target) {
    // Uses the window's decor view as the search root, so lookups succeed only after the dialog
    // has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityMenuDialog_ViewBinding(final CommunityMenuDialog target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted description when the id is absent or the view has
    // the wrong type.
    target.dialogCommunityMenuRTV = Utils.findRequiredViewAsType(source, R.id.dialogCommunityMenuRTV, "field 'dialogCommunityMenuRTV'", RoundedTriangleView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.community_circleinfo, "field 'circleinfo' and method 'onClick'");
    target.circleinfo = Utils.castView(view, R.id.community_circleinfo, "field 'circleinfo'", TextView.class);
    view2131296725 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap does not send two codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelfollow, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancelfollow, "field 'cancel'", TextView.class);
    view2131296593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Share, feedback and store only take clicks, so they get no dialog field and are stored only
    // for unbind.
    view = Utils.findRequiredView(source, R.id.community_share, "method 'onClick'");
    view2131296727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.community_feedback, "method 'onClick'");
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.community_store, "method 'onClick'");
    view2131296728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityMenuDialog target = this.target;
    // Nulling target right after the check makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogCommunityMenuRTV = null;
    target.circleinfo = null;
    target.cancel = null;

    // Removing each listener drops the click closures that capture the dialog.
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
    view2131296593.setOnClickListener(null);
    view2131296593 = null;
    view2131296727.setOnClickListener(null);
    view2131296727 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131296728.setOnClickListener(null);
    view2131296728 = null;
  }
}
