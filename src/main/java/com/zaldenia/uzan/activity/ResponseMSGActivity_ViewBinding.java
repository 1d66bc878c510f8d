/*
 * Fills ResponseMSGActivity's bar, backBtn and titleView from the layout and sends taps on the
 * back view to onClick. unbind clears the three fields and detaches that one listener.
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

public class ResponseMSGActivity_ViewBinding implements Unbinder {
  private ResponseMSGActivity target;

  private View view2131296452;

  @UiThread
  public ResponseMSGActivity_ViewBinding(ResponseMSGActivity target) {
    // Searches from the window's decor view, so the layout must already be set. Each of the three
    // ids is required, and a missing one throws at bind time.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResponseMSGActivity_ViewBinding(final ResponseMSGActivity target, View source) {
    this.target = target;

    View view;
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.back, "field 'backBtn'", ImageView.class);
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.Settings_title, "field 'titleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResponseMSGActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar = null;
    target.backBtn = null;
    target.titleView = null;

    // Removing the listener drops the link from the back view to the activity, which the anonymous
    // listener captured.
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
  }
}
