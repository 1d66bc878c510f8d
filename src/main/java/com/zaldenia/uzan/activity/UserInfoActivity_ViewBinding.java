/*
 * Links nine view fields of UserInfoActivity to views under a root view and sends clicks from
 * three of them (back, the follow row and the more menu) to its onClick. Each of those three is
 * found once, cast to its field type, kept in a field of this binding and given a debouncing click
 * listener. Some field names differ from their ids: followbtn comes from flowbtn, recyclerView
 * from userinfo_dynamicRV, bottom from bottom_bar and btnMore from aCommunityNavRight1MenuIV.
 * unbind nulls every field, removes the three listeners and may run only once.
 */
package com.zaldenia.uzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.widget.TextDrawable;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the guard there reads it to reject a second call.
   */
  private UserInfoActivity target;

  /**
   * Holds the back view for listener removal in unbind.
   */
  private View view2131296452;

  /**
   * Holds the follow-row view for listener removal in unbind.
   */
  private View view2131297784;

  /**
   * Holds the more-menu view for listener removal in unbind.
   */
  private View view2131296323;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.userinfo_sendmsg = Utils.findRequiredViewAsType(source, R.id.userinfo_sendmsg, "field 'userinfo_sendmsg'", LinearLayout.class);
    // Lookup and cast are separate so the same view feeds both the field and the listener;
    // castView throws if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.back, "field 'userBack' and method 'onClick'");
    target.userBack = Utils.castView(view, R.id.back, "field 'userBack'", ImageView.class);
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound from the flowbtn id and must be a TextDrawable.
    target.followbtn = Utils.findRequiredViewAsType(source, R.id.flowbtn, "field 'followbtn'", TextDrawable.class);
    view = Utils.findRequiredView(source, R.id.userinfo_dofollow, "field 'doFollow' and method 'onClick'");
    // The follow row must be a LinearLayout, or the cast throws.
    target.doFollow = Utils.castView(view, R.id.userinfo_dofollow, "field 'doFollow'", LinearLayout.class);
    view2131297784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list comes from userinfo_dynamicRV and the refresh container from refreshlayout; a
    // missing id or another type throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.userinfo_dynamicRV, "field 'recyclerView'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottom'", LinearLayout.class);
    target.bottom_barup = Utils.findRequiredViewAsType(source, R.id.bottom_barup, "field 'bottom_barup'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.aCommunityNavRight1MenuIV, "field 'btnMore' and method 'onClick'");
    // The more-menu field is bound from aCommunityNavRight1MenuIV and must be an ImageView.
    target.btnMore = Utils.castView(view, R.id.aCommunityNavRight1MenuIV, "field 'btnMore'", ImageView.class);
    view2131296323 = view;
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
    UserInfoActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userinfo_sendmsg = null;
    target.userBack = null;
    target.followbtn = null;
    target.doFollow = null;
    target.recyclerView = null;
    target.refreshlayout = null;
    target.bottom = null;
    target.bottom_barup = null;
    target.btnMore = null;

    // Each stored view's listener is cleared before its reference is dropped, so taps after
    // unbinding no longer call into the activity.
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131297784.setOnClickListener(null);
    view2131297784 = null;
    view2131296323.setOnClickListener(null);
    view2131296323 = null;
  }
}
