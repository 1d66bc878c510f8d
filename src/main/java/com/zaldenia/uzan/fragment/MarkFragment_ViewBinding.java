/*
 * Binds MarkFragment's nav bar, flow layout, save text and back icon from the source view, and
 * sends clicks on save and back to its onClick. unbind clears the fields and detaches both
 * listeners.
 */
package com.zaldenia.uzan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.view.FlowLayout;

public class MarkFragment_ViewBinding implements Unbinder {
  private MarkFragment target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131297499;

  private View view2131297201;

  @UiThread
  public MarkFragment_ViewBinding(final MarkFragment target, View source) {
    this.target = target;

    View view;
    target.mainDynamicNavRL = Utils.findRequiredViewAsType(source, R.id.mainDynamicNavRL, "field 'mainDynamicNavRL'", RelativeLayout.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowLayout'", FlowLayout.class);
    // One lookup serves both the field and the listener: findRequiredView finds the view, castView
    // checks that it is a TextView, and then the click is wired.
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    view2131297499 = view;
    // The listener is debounced, so repeat clicks are dropped until a runnable it posts to the
    // view has run. This keeps a fast double tap from sending doMark twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mainDynamicSearchImg, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.mainDynamicSearchImg, "field 'back'", ImageView.class);
    view2131297201 = view;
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
    MarkFragment target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainDynamicNavRL = null;
    target.flowLayout = null;
    target.save = null;
    target.back = null;

    view2131297499.setOnClickListener(null);
    view2131297499 = null;
    view2131297201.setOnClickListener(null);
    view2131297201 = null;
  }
}
