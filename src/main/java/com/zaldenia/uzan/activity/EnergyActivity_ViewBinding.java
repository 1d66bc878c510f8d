/*
 * Connects EnergyActivity's annotated fields to the views with those ids in its layout. It routes
 * clicks on the like row, the dislike row and the back icon to the activity's onClick through
 * debounced listeners. unbind clears the fields and detaches those three listeners, and it throws
 * if called a second time. Construct it on the UI thread after the content view is set.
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
import com.zaldenia.uzan.widget.CircleProgress;
import com.zaldenia.uzan.widget.TextDrawable;

public class EnergyActivity_ViewBinding implements Unbinder {
  private EnergyActivity target;

  /**
   * Held here so unbind can still remove the listeners after it has nulled the activity's fields.
   */
  private View viewLikelayout;

  private View viewDislikelayout;

  private View viewBack;

  /**
   * Searches from the window's decor view, so lookups fail if the layout is not yet set.
   */
  @UiThread
  public EnergyActivity_ViewBinding(EnergyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Field names differ from some ids: progress binds to totalEnergy, bar to mainDynamicNavRL and
   * totalllike to totallike. A missing id or wrong view type throws here.
   */
  @UiThread
  public EnergyActivity_ViewBinding(final EnergyActivity target, View source) {
    this.target = target;

    View view;
    target.totalEnergy = Utils.findRequiredViewAsType(source, R.id.progress, "field 'totalEnergy'", TextDrawable.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.totallike = Utils.findRequiredViewAsType(source, R.id.totalllike, "field 'totallike'", TextView.class);
    target.today = Utils.findRequiredViewAsType(source, R.id.today, "field 'today'", TextView.class);
    target.todaylike = Utils.findRequiredViewAsType(source, R.id.todaylike, "field 'todaylike'", TextView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", TextView.class);
    target.dislike = Utils.findRequiredViewAsType(source, R.id.dislike, "field 'dislike'", TextView.class);
    view = Utils.findRequiredView(source, R.id.likelayout, "field 'likelayout' and method 'onClick'");
    target.likelayout = Utils.castView(view, R.id.likelayout, "field 'likelayout'", RelativeLayout.class);
    viewLikelayout = view;
    // Forwards the clicked view, so onClick chooses its action by switching on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dislikelayout, "field 'dislikelayout' and method 'onClick'");
    target.dislikelayout = Utils.castView(view, R.id.dislikelayout, "field 'dislikelayout'", RelativeLayout.class);
    viewDislikelayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circleProgress, "field 'circleProgress'", CircleProgress.class);
    target.mainDynamicNavRL = Utils.findRequiredViewAsType(source, R.id.bar, "field 'mainDynamicNavRL'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls target first, so a repeated call throws. The listener views are then detached, which
   * drops their references to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    EnergyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalEnergy = null;
    target.time = null;
    target.total = null;
    target.totallike = null;
    target.today = null;
    target.todaylike = null;
    target.like = null;
    target.dislike = null;
    target.likelayout = null;
    target.dislikelayout = null;
    target.circleProgress = null;
    target.mainDynamicNavRL = null;
    target.back = null;

    viewLikelayout.setOnClickListener(null);
    viewLikelayout = null;
    viewDislikelayout.setOnClickListener(null);
    viewDislikelayout = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
