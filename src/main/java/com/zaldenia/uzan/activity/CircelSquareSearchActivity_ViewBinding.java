/*
 * Finds the search screen's views by id under a root view, stores them in the activity's fields,
 * and routes clicks on the search row, search field and back button through debounced listeners to
 * onClick. The back button gets a click listener but no field. unbind nulls each field and
 * detaches each listener, and throws if bindings were already cleared.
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

public class CircelSquareSearchActivity_ViewBinding implements Unbinder {
  private CircelSquareSearchActivity target;

  /**
   * Each of these three views holds a click listener and is kept only so unbind can remove it.
   */
  private View searchlayoutView;

  private View searchView;

  private View backView;

  @UiThread
  public CircelSquareSearchActivity_ViewBinding(CircelSquareSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircelSquareSearchActivity_ViewBinding(final CircelSquareSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so every bound id must exist in
    // activity_circel_square_search.
    view = Utils.findRequiredView(source, R.id.searchlayout, "field 'searchlayout' and method 'onClick'");
    target.searchlayout = Utils.castView(view, R.id.searchlayout, "field 'searchlayout'", LinearLayout.class);
    searchlayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // back has no field in the activity, so backView is the only reference to it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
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
    CircelSquareSearchActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here rather than act on nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchlayout = null;
    target.imageView = null;
    target.bar = null;
    target.leftrv = null;
    target.rightrv = null;
    target.refreshlayout = null;
    target.search = null;

    // Listeners are removed so the views no longer call into the released activity.
    searchlayoutView.setOnClickListener(null);
    searchlayoutView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
