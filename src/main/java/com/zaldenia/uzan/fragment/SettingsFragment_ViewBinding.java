/*
 * Connects SettingsFragment's annotated fields and click handler to the views of its inflated
 * root. The constructor looks up each required view and stores it in the target's field. For the
 * six clickable rows it also keeps the view and attaches a listener that forwards to
 * target.onClick. unbind undoes all of this once, so that the fragment no longer holds references
 * to those views.
 */
package com.zaldenia.uzan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as used up.
   */
  private SettingsFragment target;

  /**
   * Each of these six fields holds one clickable row so unbind can detach its listener.
   */
  private View view2131297572;

  private View view2131297575;

  private View view2131297577;

  private View view2131297579;

  private View view2131297574;

  private View view2131297576;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    target.cache = Utils.findRequiredViewAsType(source, R.id.cache, "field 'cache'", TextView.class);
    // A single lookup per clickable row fills the field, keeps the view and attaches the listener.
    view = Utils.findRequiredView(source, R.id.settings_clearlayout, "field 'clearLayout' and method 'onClick'");
    target.clearLayout = Utils.castView(view, R.id.settings_clearlayout, "field 'clearLayout'", RelativeLayout.class);
    view2131297572 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding the click to
    // the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_logoutlayout, "field 'logoutLayout' and method 'onClick'");
    target.logoutLayout = Utils.castView(view, R.id.settings_logoutlayout, "field 'logoutLayout'", RelativeLayout.class);
    view2131297575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_msglayout, "field 'msgLayout' and method 'onClick'");
    target.msgLayout = Utils.castView(view, R.id.settings_msglayout, "field 'msgLayout'", RelativeLayout.class);
    view2131297577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_safelayout, "field 'safeLayout' and method 'onClick'");
    target.safeLayout = Utils.castView(view, R.id.settings_safelayout, "field 'safeLayout'", RelativeLayout.class);
    view2131297579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_homelayout, "field 'homeLayout' and method 'onClick'");
    target.homeLayout = Utils.castView(view, R.id.settings_homelayout, "field 'homeLayout'", RelativeLayout.class);
    view2131297574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_marklayout, "field 'markLayout' and method 'onClick'");
    target.markLayout = Utils.castView(view, R.id.settings_marklayout, "field 'markLayout'", RelativeLayout.class);
    view2131297576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The version text only gets a field and no click listener.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.id_tv_version, "field 'tvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // A second call fails here, because the target is cleared before anything else is released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cache = null;
    target.clearLayout = null;
    target.logoutLayout = null;
    target.msgLayout = null;
    target.safeLayout = null;
    target.homeLayout = null;
    target.markLayout = null;
    target.tvVersion = null;

    // Detaching each listener releases the reference that the anonymous listener holds to the
    // fragment.
    view2131297572.setOnClickListener(null);
    view2131297572 = null;
    view2131297575.setOnClickListener(null);
    view2131297575 = null;
    view2131297577.setOnClickListener(null);
    view2131297577 = null;
    view2131297579.setOnClickListener(null);
    view2131297579 = null;
    view2131297574.setOnClickListener(null);
    view2131297574 = null;
    view2131297576.setOnClickListener(null);
    view2131297576 = null;
  }
}
