/*
 * Butter Knife view binder for ACommunityActivity. The constructor looks up each required view by
 * id under the source view, assigns it into the activity's fields, attaches debounced click
 * listeners that forward to onViewClick, and loads three strings from resources. Views that carry
 * a listener are also kept in this binder's own fields so unbind can detach them. unbind may run
 * once; it clears the activity's view fields and the listeners, then drops the target.
 */
package com.zaldenia.uzan.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.view.TabPagerIndicator;

public class ACommunityActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which is how a second unbind is detected.
   */
  private ACommunityActivity target;

  private View aCommunityHeaderImgView;

  private View communityNavLeftImgView;

  private View aCommunityNavRightSearchIVView;

  private View dopostView;

  private View dofollowView;

  private View sortLayoutView;

  @UiThread
  public ACommunityActivity_ViewBinding(ACommunityActivity target) {
    // Uses the window's decor view as the search root, so it must run after the content view is
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ACommunityActivity_ViewBinding(final ACommunityActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is missing from the layout or the
    // view is not of the given class. A layout change that removes or retypes a view therefore
    // fails here, at construction.
    target.circleMainLayout = Utils.findRequiredViewAsType(source, R.id.circleMainLayout, "field 'circleMainLayout'", RelativeLayout.class);
    target.titleToolView = Utils.findRequiredView(source, R.id.titleToolView, "field 'titleToolView'");
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.circleHeaderImage = Utils.findRequiredViewAsType(source, R.id.circleHeaderImage, "field 'circleHeaderImage'", ImageView.class);
    // Click targets are fetched untyped first and then cast, so the same View reference can be
    // kept for unbinding. The description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.aCommunityHeaderImg, "field 'aCommunityHeaderImg' and method 'onViewClick'");
    target.aCommunityHeaderImg = Utils.castView(view, R.id.aCommunityHeaderImg, "field 'aCommunityHeaderImg'", ImageView.class);
    aCommunityHeaderImgView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // runs, so a rapid double tap calls onViewClick once. All six targets route to the same
    // onViewClick, passing the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.llTags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'llTags'", LinearLayout.class);
    target.aCommunitySummary = Utils.findRequiredViewAsType(source, R.id.aCommunitySummary, "field 'aCommunitySummary'", TextView.class);
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qrCode'", ImageView.class);
    target.communityNavTitle = Utils.findRequiredViewAsType(source, R.id.communityNavTitle, "field 'communityNavTitle'", TextView.class);
    target.aCommunityNavRL = Utils.findRequiredViewAsType(source, R.id.aCommunityNavRL, "field 'aCommunityNavRL'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.communityNavLeftImg, "field 'communityNavLeftImg' and method 'onViewClick'");
    target.communityNavLeftImg = Utils.castView(view, R.id.communityNavLeftImg, "field 'communityNavLeftImg'", ImageView.class);
    communityNavLeftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aCommunityNavRightSearchIV, "field 'aCommunityNavRightSearchIV' and method 'onViewClick'");
    target.aCommunityNavRightSearchIV = Utils.castView(view, R.id.aCommunityNavRightSearchIV, "field 'aCommunityNavRightSearchIV'", ImageView.class);
    aCommunityNavRightSearchIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.aCommunityNavRight1MenuIV = Utils.findRequiredViewAsType(source, R.id.aCommunityNavRight1MenuIV, "field 'aCommunityNavRight1MenuIV'", ImageView.class);
    target.aCommunityNavRightMessageIV = Utils.findRequiredViewAsType(source, R.id.aCommunityNavRightMessageIV, "field 'aCommunityNavRightMessageIV'", ImageView.class);
    target.aCommunityTabPager = Utils.findRequiredViewAsType(source, R.id.aCommunityTabPager, "field 'aCommunityTabPager'", TabPagerIndicator.class);
    target.aCommunityViewPager = Utils.findRequiredViewAsType(source, R.id.aCommunityViewPager, "field 'aCommunityViewPager'", ViewPager.class);
    // The field dopost is bound to the view with id aCommunityAddClickRL, not an id of its own
    // name, and that view must be an ImageView.
    view = Utils.findRequiredView(source, R.id.aCommunityAddClickRL, "field 'dopost' and method 'onViewClick'");
    target.dopost = Utils.castView(view, R.id.aCommunityAddClickRL, "field 'dopost'", ImageView.class);
    dopostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dofollow, "field 'dofollow' and method 'onViewClick'");
    target.dofollow = Utils.castView(view, R.id.dofollow, "field 'dofollow'", TextView.class);
    dofollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.updateDynamic = Utils.findRequiredViewAsType(source, R.id.update_dynamic, "field 'updateDynamic'", TextView.class);
    target.sortDescroibe = Utils.findRequiredViewAsType(source, R.id.sortDescribe, "field 'sortDescroibe'", TextView.class);
    // sortLayout has no activity field; only its click is bound, so this binder reaches it only
    // through sortLayoutView.
    view = Utils.findRequiredView(source, R.id.sortLayout, "method 'onViewClick'");
    sortLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });

    // Strings come from the source view's context, which is the activity's window context when the
    // one-argument constructor is used.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.publishLoginInfoStr = res.getString(R.string.publish_login_info);
    target.sureStr = res.getString(R.string.sure);
    target.cancelStr = res.getString(R.string.cancle);
  }

  @Override
  @CallSuper
  public void unbind() {
    ACommunityActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are nulled; the three string fields set during binding stay on the
    // activity.
    target.circleMainLayout = null;
    target.titleToolView = null;
    target.mAppBarLayout = null;
    target.circleHeaderImage = null;
    target.aCommunityHeaderImg = null;
    target.llTags = null;
    target.aCommunitySummary = null;
    target.qrCode = null;
    target.communityNavTitle = null;
    target.aCommunityNavRL = null;
    target.communityNavLeftImg = null;
    target.aCommunityNavRightSearchIV = null;
    target.aCommunityNavRight1MenuIV = null;
    target.aCommunityNavRightMessageIV = null;
    target.aCommunityTabPager = null;
    target.aCommunityViewPager = null;
    target.dopost = null;
    target.dofollow = null;
    target.updateDynamic = null;
    target.sortDescroibe = null;

    // Each listener is removed before its reference is dropped, so the views stop holding
    // anonymous listeners that capture the activity.
    aCommunityHeaderImgView.setOnClickListener(null);
    aCommunityHeaderImgView = null;
    communityNavLeftImgView.setOnClickListener(null);
    communityNavLeftImgView = null;
    aCommunityNavRightSearchIVView.setOnClickListener(null);
    aCommunityNavRightSearchIVView = null;
    dopostView.setOnClickListener(null);
    dopostView = null;
    dofollowView.setOnClickListener(null);
    dofollowView = null;
    sortLayoutView.setOnClickListener(null);
    sortLayoutView = null;
  }
}
