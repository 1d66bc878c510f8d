/*
 * Finds the circle-card screen's bar, list, refresh layout, send button and back button under a
 * root view and stores them in the activity's fields. Clicks on send and back are routed through
 * debounced listeners to the activity's onClick. unbind clears the fields and listeners, and a
 * second call throws.
 */
package com.zaldenia.uzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleCardActivity_ViewBinding implements Unbinder {
  private CircleCardActivity target;

  private View sendView;

  private View backView;

  @UiThread
  public CircleCardActivity_ViewBinding(CircleCardActivity target) {
    // Binding from the decor view requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleCardActivity_ViewBinding(final CircleCardActivity target, View source) {
    this.target = target;

    View view;
    // Views with no click handler are looked up and cast in one step.
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.userinfo_dynamicRV, "field 'recyclerView'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    // The view is cast to TextView for the field but kept as a plain View for removing its
    // listener later.
    view = Utils.findRequiredView(source, R.id.circlecard_send, "field 'send' and method 'onClick'");
    target.send = Utils.castView(view, R.id.circlecard_send, "field 'send'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleCardActivity target = this.target;
    // target is cleared before the fields, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar = null;
    target.recyclerView = null;
    target.refreshlayout = null;
    target.send = null;
    target.back = null;

    // Detaching the listeners stops clicks from reaching an activity whose fields are now null.
    sendView.setOnClickListener(null);
    sendView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
