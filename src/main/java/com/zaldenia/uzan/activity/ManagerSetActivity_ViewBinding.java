/*
 * Binds the views of the ManagerSetActivity layout into the activity's fields and sends clicks on
 * four of them to its onClick. unbind undoes all of this. The constructor looks up each view by id
 * under a root view and fails if a view is absent or of the wrong type. It keeps its own reference
 * to every clickable view so that unbind can detach that view's listener. The target reference
 * also marks whether the binding is still live, so unbind can run only once.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ManagerSetActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets this to null, which marks the binding as
   * cleared.
   */
  private ManagerSetActivity target;

  /**
   * Views that carry click listeners. They are kept only so unbind can remove those listeners
   * later.
   */
  private View view2131297513;

  private View view2131297533;

  private View view2131296452;

  private View view2131297609;

  @UiThread
  public ManagerSetActivity_ViewBinding(ManagerSetActivity target) {
    // Uses the window's decor view as the lookup root, so each id may sit anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerSetActivity_ViewBinding(final ManagerSetActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if the id is missing. The description string names the field and
    // the method in that error.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", EditText.class);
    view2131297513 = view;
    // All four listeners forward to the same target.onClick, which tells the views apart by id.
    // The ButterKnife debouncing base class suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchlayout, "field 'searchlayout' and method 'onClick'");
    target.searchlayout = Utils.castView(view, R.id.searchlayout, "field 'searchlayout'", LinearLayout.class);
    view2131297533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are looked up and cast in one step. A wrong type fails here
    // rather than at first use.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.searchimg, "field 'imageView'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.userinfo_dynamicRV, "field 'recyclerView'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'actionBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.sort, "field 'sort' and method 'onClick'");
    target.sort = Utils.castView(view, R.id.sort, "field 'sort'", TextView.class);
    view2131297609 = view;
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
    ManagerSetActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call already dropped
    // the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.searchlayout = null;
    target.imageView = null;
    target.recyclerView = null;
    target.refreshlayout = null;
    target.back = null;
    target.actionBar = null;
    target.sort = null;

    // Removing each listener releases the anonymous class and, through it, its captured reference
    // to the activity.
    view2131297513.setOnClickListener(null);
    view2131297513 = null;
    view2131297533.setOnClickListener(null);
    view2131297533 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131297609.setOnClickListener(null);
    view2131297609 = null;
  }
}
