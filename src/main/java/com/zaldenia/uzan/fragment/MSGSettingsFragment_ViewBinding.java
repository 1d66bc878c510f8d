/*
 * Connects MSGSettingsFragment to its inflated layout: the constructor looks up each view by id,
 * stores it in the fragment's fields and routes clicks on the three audience rows to the
 * fragment's onClick, and unbind undoes all of it. ButterKnife.bind in the fragment's onCreateView
 * returns this object as the Unbinder, which the fragment releases when its view is destroyed.
 */
package com.zaldenia.uzan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.widget.SwitchButton;

public class MSGSettingsFragment_ViewBinding implements Unbinder {
  private MSGSettingsFragment target;

  /**
   * Row views kept only so unbind can remove the listeners attached here.
   */
  private View allView;
  private View closeView;
  private View followView;

  @UiThread
  public MSGSettingsFragment_ViewBinding(final MSGSettingsFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw, naming the quoted field, when the layout lacks the id or the
    // view has another type, so a layout change fails at bind time instead of at first use.
    target.msg = Utils.findRequiredViewAsType(source, R.id.switchbtn_msg, "field 'msg'", SwitchButton.class);
    target.push = Utils.findRequiredViewAsType(source, R.id.switchbtn_push, "field 'push'", SwitchButton.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.checkbox_all, "field 'all'", ImageView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.checkbox_close, "field 'close'", ImageView.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.checkbox_follow, "field 'follow'", ImageView.class);
    // Each row is found once, cast for its field and given a debouncing listener, which ignores
    // further clicks until the main thread has handled the first, so a double tap sends one
    // request.
    view = Utils.findRequiredView(source, R.id.layout_all, "field 'allbtn' and method 'onClick'");
    target.allbtn = Utils.castView(view, R.id.layout_all, "field 'allbtn'", RelativeLayout.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_close, "field 'closebtn' and method 'onClick'");
    target.closebtn = Utils.castView(view, R.id.layout_close, "field 'closebtn'", RelativeLayout.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_follow, "field 'followbtn' and method 'onClick'");
    target.followbtn = Utils.castView(view, R.id.layout_follow, "field 'followbtn'", RelativeLayout.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MSGSettingsFragment target = this.target;
    // A second unbind is refused; target is cleared first so this check trips on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msg = null;
    target.push = null;
    target.all = null;
    target.close = null;
    target.follow = null;
    target.allbtn = null;
    target.closebtn = null;
    target.followbtn = null;

    // Removing the listeners means a view that outlives the binding can no longer call into the
    // fragment.
    allView.setOnClickListener(null);
    allView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    followView.setOnClickListener(null);
    followView = null;
  }
}
