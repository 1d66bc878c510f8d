/*
 * Generated ButterKnife binder for CircleSquareActivity: the constructor looks up the screen's
 * views under a root view, stores them in the activity's fields and routes clicks on the search
 * row, the search field and the back button to the activity's onClick. Those three clickable views
 * are also held here so unbind can detach their listeners after it nulls the activity's fields.
 * Calling unbind a second time throws.
 */
package com.zaldenia.uzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleSquareActivity_ViewBinding implements Unbinder {
  private CircleSquareActivity target;

  private View searchlayoutView;

  private View searchView;

  private View backView;

  @UiThread
  public CircleSquareActivity_ViewBinding(CircleSquareActivity target) {
    // Without an explicit root, all ids are looked up in the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleSquareActivity_ViewBinding(final CircleSquareActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing from the layout raises an exception carrying this
    // description, so binding fails at once.
    view = Utils.findRequiredView(source, R.id.searchlayout, "field 'searchlayout' and method 'onClick'");
    target.searchlayout = Utils.castView(view, R.id.searchlayout, "field 'searchlayout'", LinearLayout.class);
    searchlayoutView = view;
    // The debouncing listener ignores a click that arrives before the last one was handled;
    // onClick receives the clicked view and branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These five views get no listener; they are only assigned here and nulled in unbind.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.searchimg, "field 'imageView'", ImageView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", RelativeLayout.class);
    target.leftrv = Utils.findRequiredViewAsType(source, R.id.recyclerViewleft, "field 'leftrv'", RecyclerView.class);
    target.rightrv = Utils.findRequiredViewAsType(source, R.id.recyclerViewright, "field 'rightrv'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", EditText.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Back has no field in the activity, so it is only looked up to attach the click and is kept
    // solely in backView for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleSquareActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind fails instead of
    // clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchlayout = null;
    target.imageView = null;
    target.bar = null;
    target.leftrv = null;
    target.rightrv = null;
    target.refreshlayout = null;
    target.search = null;

    // Detaching each listener drops the activity reference it holds, so a view that outlives the
    // activity cannot keep it alive.
    searchlayoutView.setOnClickListener(null);
    searchlayoutView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
