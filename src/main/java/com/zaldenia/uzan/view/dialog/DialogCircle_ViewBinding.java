/*
 * Binds a DialogCircle activity to its views. The one-argument constructor uses the activity
 * window's decor view as the root. The two-argument constructor stores the recycler, the load-more
 * row and the refresh layout in the activity's fields, and forwards root layout clicks to
 * onViewClick. unbind clears the fields and the listener, and may run only once.
 */
package com.zaldenia.uzan.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DialogCircle_ViewBinding implements Unbinder {
  private DialogCircle target;

  private View view2131297494;

  @UiThread
  public DialogCircle_ViewBinding(DialogCircle target) {
    // The lookup searches the decor view, so binding has to happen after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogCircle_ViewBinding(final DialogCircle target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view has another class, so these three ids
    // and rootLayout must all stay in the activity's layout.
    target.rvFriendCircle = Utils.findRequiredViewAsType(source, R.id.rvFriendCircle, "field 'rvFriendCircle'", RecyclerView.class);
    target.tvFriendCircleLoadMore = Utils.findRequiredViewAsType(source, R.id.tv_friend_circle_load_more, "field 'tvFriendCircleLoadMore'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rootLayout, "method 'onViewClick'");
    view2131297494 = view;
    // The debouncing listener keeps a quick second tap from calling setResult and finish twice.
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
    DialogCircle target = this.target;
    // A second call throws. The target is cleared before the views, so the check still holds if a
    // later step throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFriendCircle = null;
    target.tvFriendCircleLoadMore = null;
    target.smartRefreshLayout = null;

    view2131297494.setOnClickListener(null);
    view2131297494 = null;
  }
}
