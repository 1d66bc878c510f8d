/*
 * Connects MyProfileFragment's fields to views in its inflated layout and routes clicks on
 * seventeen views to its dobtnclick. The constructor looks up each view by id, casts it to the
 * field's type and stores it on the fragment. For each clickable view it also keeps the view in a
 * private field and attaches a DebouncingOnClickListener that forwards the click. unbind undoes
 * all of this: it clears target, nulls the fragment's fields and detaches every listener. It may
 * be called only once after construction.
 */
package com.zaldenia.uzan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;

public class MyProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there is how a second unbind is detected.
   */
  private MyProfileFragment target;

  private View nologinClick;
  private View levelClick;
  private View myprofileTaskClick;
  private View headimgClick;
  private View walletClick;
  private View activeClick;
  private View settingsClick;
  private View followClick;
  private View browseClick;
  private View energyClick;
  private View scoreClick;
  private View benefitClick;
  private View myfansClick;
  private View mydynamicClick;
  private View userinfoClick;
  private View myDraftLayoutClick;
  private View collectLayoutClick;

  /**
   * Runs on the UI thread. source is the root under which every id is looked up, and any missing
   * or mistyped view stops the binding at that point with an exception.
   */
  @UiThread
  public MyProfileFragment_ViewBinding(final MyProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent under source; the
    // description string names the field and method for that message.
    view = Utils.findRequiredView(source, R.id.myprofile_nologin, "field 'nologin' and method 'dobtnclick'");
    // castView throws if the found view is not a LinearLayout, so the layout's view type must
    // match the field's declared type.
    target.nologin = Utils.castView(view, R.id.myprofile_nologin, "field 'nologin'", LinearLayout.class);
    nologinClick = view;
    // The listener passes the clicked view to dobtnclick, which dispatches on its id. The
    // library's debounce shares one flag across all such listeners, so a click on any of these
    // views blocks clicks on the others until the re-enable it posts to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dobtnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.level, "field 'level' and method 'dobtnclick'");
    target.level = Utils.castView(view, R.id.level, "field 'level'", LinearLayout.class);
    levelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dobtnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myprofile_task, "field 'myprofile_task' and method 'dobtnclick'");
    target.myprofile_task = Utils.castView(view, R.id.myprofile_task, "field 'myprofile_task'", RelativeLayout.class);
    myprofileTaskClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dobtnclick(p0);
      }
    });
    // The head image is the one click that dobtnclick turns into startActivityForResult, which
    // leads back into the fragment's onActivityResult.
    view = Utils.findRequiredView(source, R.id.myprofile_headimg, "field 'headimg' and method 'dobtnclick'");
    target.headimg = Utils.castView(view, R.id.myprofile_headimg, "field 'headimg'", ImageView.class);
    headimgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dobtnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myprofile_wallet, "field 'myprofile_wallet' and method 'dobtnclick'");
    target.myprofile_wallet = Utils.castView(view, R.id.myprofile_wallet, "field 'myprofile_wallet'", RelativeLayout.class);
    walletClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dobtnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myprofile_active, "field 'myprofile_active' and method 'dobtnclick'");
    target.myprofile_active = Utils.castView(view, R.id.myprofile_active, "field 'myprofile_active'", RelativeLayout.class);
    activeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dobtnclick(p0);
      }
    });
    // myprofile_total gets no listener; the fragment only switches its visibility between the
    // logged-in and logged-out states.
    target.myprofile_total = Utils.findRequiredViewAsType(source, R.id.myprofile_total, "field 'myprofile_total'", RelativeLayout.class);
    // The settings row is bound like the others but is dispatched before the shared login guard in
    // dobtnclick.
    view = Utils.findRequiredView(source, R.id.myprofile_settings, "field 'myprofile_settings' and method 'dobtnclick'");
    target.myprofile_settings = Utils.castView(view, R.id.myprofile_settings, "field 'myprofile_settings'", RelativeLayout.class);
    settingsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dobtnclick(p0);
      }
    });
    // The view with id myprofile_myfollow is stored in the fragment field named myfollow, as the
    // description string records.
    view = Utils.findRequiredView(source, R.id.myprofile_myfollow, "field 'myfollow' and method 'dobtnclick'");
    target.myfollow = Utils.castView(view, R.id.myprofile_myfollow, "field 'myfollow'", LinearLayout.class);
    followClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dobtnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.browselayout, "field 'browselayout' and method 'dobtnclick'");
    target.browselayout = Utils.castView(view, R.id.browselayout, "field 'browselayout'", RelativeLayout.class);
    browseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dobtnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.energy, "field 'energy' and method 'dobtnclick'");
    target.energy = Utils.castView(view, R.id.energy, "field 'energy'", LinearLayout.class);
    energyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dobtnclick(p0);
      }
    });
    // Plain text views that show counts, name and year; they are bound without any click handling.
    target.myprofile_energyCounts = Utils.findRequiredViewAsType(source, R.id.myprofile_energyCounts, "field 'myprofile_energyCounts'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.myprofile_name, "field 'name'", TextView.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.myprofile_year, "field 'year'", TextView.class);
    // score and benefit are TextViews that are also clickable; in dobtnclick they open
    // IntegralActivity and MyWalletActivity.
    view = Utils.findRequiredView(source, R.id.myprofile_totalscore, "field 'score' and method 'dobtnclick'");
    target.score = Utils.castView(view, R.id.myprofile_totalscore, "field 'score'", TextView.class);
    scoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dobtnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myprofile_totalbenefits, "field 'benefit' and method 'dobtnclick'");
    target.benefit = Utils.castView(view, R.id.myprofile_totalbenefits, "field 'benefit'", TextView.class);
    benefitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dobtnclick(p0);
      }
    });
    target.sign = Utils.findRequiredViewAsType(source, R.id.myprofile_sign, "field 'sign'", TextView.class);
    // refreshLayout must be bound before the fragment's initView and trySetupData run, since both
    // register its refresh listener and the fragment's onResume posts to it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.focous = Utils.findRequiredViewAsType(source, R.id.myprofile_focousCounts, "field 'focous'", TextView.class);
    target.fans = Utils.findRequiredViewAsType(source, R.id.myprofile_fansCounts, "field 'fans'", TextView.class);
    target.dynamics = Utils.findRequiredViewAsType(source, R.id.myprofile_dynamicCounts, "field 'dynamics'", TextView.class);
    // myfans, mydynamic and userinfo are the three entries outside the myprofile_ id prefix that
    // still carry both a field and a click binding.
    view = Utils.findRequiredView(source, R.id.myfans, "field 'myfans' and method 'dobtnclick'");
    target.myfans = Utils.castView(view, R.id.myfans, "field 'myfans'", LinearLayout.class);
    myfansClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dobtnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mydynamic, "field 'mydynamic' and method 'dobtnclick'");
    target.mydynamic = Utils.castView(view, R.id.mydynamic, "field 'mydynamic'", LinearLayout.class);
    mydynamicClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dobtnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userinfo, "field 'userinfo' and method 'dobtnclick'");
    target.userinfo = Utils.castView(view, R.id.userinfo, "field 'userinfo'", LinearLayout.class);
    userinfoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dobtnclick(p0);
      }
    });
    // myDraftLayout has only a click binding: the description names just the method, and the view
    // is held only in myDraftLayoutClick.
    view = Utils.findRequiredView(source, R.id.myDraftLayout, "method 'dobtnclick'");
    myDraftLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dobtnclick(p0);
      }
    });
    // collectLayout is bound the same way, with no fragment field, so only this class holds a
    // reference to it.
    view = Utils.findRequiredView(source, R.id.collectLayout, "method 'dobtnclick'");
    collectLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dobtnclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means a repeated call fails at the check above without
    // touching the fragment or the views.
    this.target = null;

    // From here on, fragment code that reads any of these twenty-four fields, including
    // refreshLayout used in posted runnables, finds null.
    target.nologin = null;
    target.level = null;
    target.myprofile_task = null;
    target.headimg = null;
    target.myprofile_wallet = null;
    target.myprofile_active = null;
    target.myprofile_total = null;
    target.myprofile_settings = null;
    target.myfollow = null;
    target.browselayout = null;
    target.energy = null;
    target.myprofile_energyCounts = null;
    target.name = null;
    target.year = null;
    target.score = null;
    target.benefit = null;
    target.sign = null;
    target.refreshLayout = null;
    target.focous = null;
    target.fans = null;
    target.dynamics = null;
    target.myfans = null;
    target.mydynamic = null;
    target.userinfo = null;

    // These views are non-null at this point because the constructor either assigns every one or
    // throws before unbind can be reached.
    nologinClick.setOnClickListener(null);
    nologinClick = null;
    levelClick.setOnClickListener(null);
    levelClick = null;
    myprofileTaskClick.setOnClickListener(null);
    myprofileTaskClick = null;
    headimgClick.setOnClickListener(null);
    headimgClick = null;
    walletClick.setOnClickListener(null);
    walletClick = null;
    activeClick.setOnClickListener(null);
    activeClick = null;
    settingsClick.setOnClickListener(null);
    settingsClick = null;
    followClick.setOnClickListener(null);
    followClick = null;
    browseClick.setOnClickListener(null);
    browseClick = null;
    energyClick.setOnClickListener(null);
    energyClick = null;
    scoreClick.setOnClickListener(null);
    scoreClick = null;
    benefitClick.setOnClickListener(null);
    benefitClick = null;
    myfansClick.setOnClickListener(null);
    myfansClick = null;
    mydynamicClick.setOnClickListener(null);
    mydynamicClick = null;
    userinfoClick.setOnClickListener(null);
    userinfoClick = null;
    // The last two are the views with no fragment field; these references are the only way to
    // detach their listeners.
    myDraftLayoutClick.setOnClickListener(null);
    myDraftLayoutClick = null;
    collectLayoutClick.setOnClickListener(null);
    collectLayoutClick = null;
  }
}
