/*
 * Connects BindStarAccountActivity's annotated fields and click handlers to views in its layout:
 * the search field calls searchEdit and the search layout calls searchUser. unbind reverses every
 * assignment and removes both listeners.
 */
package com.zaldenia.uzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BindStarAccountActivity_ViewBinding implements Unbinder {
  private BindStarAccountActivity target;

  private View viewSearch;

  private View viewSearchLayout;

  @UiThread
  public BindStarAccountActivity_ViewBinding(BindStarAccountActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindStarAccountActivity_ViewBinding(final BindStarAccountActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.lineView = Utils.findRequiredView(source, R.id.searchimg, "field 'lineView'");
    // The search view is both a field and a click target. It is kept in viewSearch so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'searchEdit'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", EditText.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchEdit(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.searchLayout, "method 'searchUser'");
    viewSearchLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchUser(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindStarAccountActivity target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.lineView = null;
    target.search = null;
    target.recyclerView = null;

    // Listeners are removed so the views no longer point back to the activity.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewSearchLayout.setOnClickListener(null);
    viewSearchLayout = null;
  }
}
