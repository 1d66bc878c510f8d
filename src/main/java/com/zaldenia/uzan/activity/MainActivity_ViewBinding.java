/*
 * Binds MainActivity's bottom menu tabs, pager, container and publish views through ButterKnife,
 * and loads three strings from resources into the activity. The constructor finds each view under
 * a root view and casts it into the activity's field. For the four menu tabs and the add button,
 * it also keeps the view here and attaches a debounced listener. unbind runs once: it clears the
 * activity's view fields and detaches the five listeners.
 */
package com.zaldenia.uzan.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.view.CustomViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats null as a repeated call.
   */
  private MainActivity target;

  /**
   * These views are kept only so unbind can detach their click listeners.
   */
  private View btmMenuDynamicView;

  private View btmMenuCommunityView;

  private View mainBottomMenuAddView;

  private View btmMenuMessageView;

  private View btmMenuMineView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // All four tabs share onBottomClick, which receives the clicked view and can branch on its id.
    // Each lookup fails with an exception naming the field if the id is missing or has another
    // type.
    view = Utils.findRequiredView(source, R.id.btmMenuDynamic, "field 'btmMenuDynamic' and method 'onBottomClick'");
    target.btmMenuDynamic = Utils.castView(view, R.id.btmMenuDynamic, "field 'btmMenuDynamic'", RelativeLayout.class);
    btmMenuDynamicView = view;
    // The debouncing listener ignores a repeat click that arrives before the main thread
    // re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btmMenuCommunity, "field 'btmMenuCommunity' and method 'onBottomClick'");
    target.btmMenuCommunity = Utils.castView(view, R.id.btmMenuCommunity, "field 'btmMenuCommunity'", RelativeLayout.class);
    btmMenuCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btmMenuMessage, "field 'btmMenuMessage' and method 'onBottomClick'");
    target.btmMenuMessage = Utils.castView(view, R.id.btmMenuMessage, "field 'btmMenuMessage'", RelativeLayout.class);
    btmMenuMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btmMenuMine, "field 'btmMenuMine' and method 'onBottomClick'");
    target.btmMenuMine = Utils.castView(view, R.id.btmMenuMine, "field 'btmMenuMine'", RelativeLayout.class);
    btmMenuMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomClick(v);
      }
    });
    target.idContainer = Utils.findRequiredViewAsType(source, R.id.id_container, "field 'idContainer'", RelativeLayout.class);
    target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.mainViewPager, "field 'mainViewPager'", CustomViewPager.class);
    target.btmMenuDynamicText = Utils.findRequiredViewAsType(source, R.id.btmMenuDynamicText, "field 'btmMenuDynamicText'", TextView.class);
    target.btmMenuCommunityText = Utils.findRequiredViewAsType(source, R.id.btmMenuCommunityText, "field 'btmMenuCommunityText'", TextView.class);
    target.btmMenuMessageText = Utils.findRequiredViewAsType(source, R.id.btmMenuMessageText, "field 'btmMenuMessageText'", TextView.class);
    target.btmMenuMineText = Utils.findRequiredViewAsType(source, R.id.btmMenuMineText, "field 'btmMenuMineText'", TextView.class);
    target.btmMenuDynamicImg = Utils.findRequiredViewAsType(source, R.id.btmMenuDynamicImg, "field 'btmMenuDynamicImg'", ImageView.class);
    target.btmMenuCommunityImg = Utils.findRequiredViewAsType(source, R.id.btmMenuCommunityImg, "field 'btmMenuCommunityImg'", ImageView.class);
    target.btmMenuMessageImg = Utils.findRequiredViewAsType(source, R.id.btmMenuMessageImg, "field 'btmMenuMessageImg'", ImageView.class);
    target.btmMenuMineImg = Utils.findRequiredViewAsType(source, R.id.btmMenuMineImg, "field 'btmMenuMineImg'", ImageView.class);
    target.publishFrameLayout = Utils.findRequiredViewAsType(source, R.id.publishFrameLayout, "field 'publishFrameLayout'", FrameLayout.class);
    // The view with id mainBottomMenuAddClick becomes the field mainBottomMenuAddLayout and sends
    // its clicks to onViewClick instead of onBottomClick, so the add button is handled apart from
    // the tabs.
    view = Utils.findRequiredView(source, R.id.mainBottomMenuAddClick, "field 'mainBottomMenuAddLayout' and method 'onViewClick'");
    target.mainBottomMenuAddLayout = Utils.castView(view, R.id.mainBottomMenuAddClick, "field 'mainBottomMenuAddLayout'", RelativeLayout.class);
    mainBottomMenuAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);

    // The strings are read once, at bind time, from the source view's context resources, so they
    // reflect the configuration current then. unbind leaves these three fields as they are.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.publishLoginInfoStr = res.getString(R.string.publish_login_info);
    target.sureStr = res.getString(R.string.sure);
    target.cancelStr = res.getString(R.string.cancle);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Throws on a second call because the first call has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's view references so they are not used after unbinding.
    target.btmMenuDynamic = null;
    target.btmMenuCommunity = null;
    target.btmMenuMessage = null;
    target.btmMenuMine = null;
    target.idContainer = null;
    target.mainViewPager = null;
    target.btmMenuDynamicText = null;
    target.btmMenuCommunityText = null;
    target.btmMenuMessageText = null;
    target.btmMenuMineText = null;
    target.btmMenuDynamicImg = null;
    target.btmMenuCommunityImg = null;
    target.btmMenuMessageImg = null;
    target.btmMenuMineImg = null;
    target.publishFrameLayout = null;
    target.mainBottomMenuAddLayout = null;
    target.count = null;

    // Each listener captures the activity, so detaching them before dropping the references stops
    // a view that outlives the binding from keeping MainActivity reachable.
    btmMenuDynamicView.setOnClickListener(null);
    btmMenuDynamicView = null;
    btmMenuCommunityView.setOnClickListener(null);
    btmMenuCommunityView = null;
    btmMenuMessageView.setOnClickListener(null);
    btmMenuMessageView = null;
    btmMenuMineView.setOnClickListener(null);
    btmMenuMineView = null;
    mainBottomMenuAddView.setOnClickListener(null);
    mainBottomMenuAddView = null;
  }
}
