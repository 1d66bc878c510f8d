/*
 * Connects ComplainActivity's layout views to its fields, routes taps on the back and report
 * buttons to its onClick, and undoes both in unbind. The two clickable views are kept in fields
 * only so unbind can remove their listeners; the reason rows get their listener from the activity
 * itself.
 */
package com.zaldenia.uzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;

public class ComplainActivity_ViewBinding implements Unbinder {
  private ComplainActivity target;

  private View view2131296452;

  private View view2131296571;

  @UiThread
  public ComplainActivity_ViewBinding(ComplainActivity target) {
    // Uses the activity's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplainActivity_ViewBinding(final ComplainActivity target, View source) {
    this.target = target;

    View view;
    // findRequired calls throw when a view with that id is missing from the layout, so the layout
    // must contain all three.
    target.tbxReportReason = Utils.findRequiredViewAsType(source, R.id.report_reason, "field 'tbxReportReason'", EditText.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", RelativeLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.complain_main, "field 'mainLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296452 = view;
    // DebouncingOnClickListener ignores a second tap until the first has been handled, so a quick
    // double tap on report runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_report, "method 'onClick'");
    view2131296571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplainActivity target = this.target;
    // A second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbxReportReason = null;
    target.bar = null;
    target.mainLayout = null;

    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131296571.setOnClickListener(null);
    view2131296571 = null;
  }
}
