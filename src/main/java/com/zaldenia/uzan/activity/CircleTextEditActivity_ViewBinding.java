/*
 * Generated ButterKnife binder for CircleTextEditActivity: the constructor assigns the screen's
 * five views to the activity's fields and routes clicks on the save text and the back image to the
 * activity's onClick. The two clickable views are also held here so unbind can detach their
 * listeners after nulling the activity's fields; a second unbind throws.
 */
package com.zaldenia.uzan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;

public class CircleTextEditActivity_ViewBinding implements Unbinder {
  private CircleTextEditActivity target;

  private View saveView;

  private View backView;

  @UiThread
  public CircleTextEditActivity_ViewBinding(CircleTextEditActivity target) {
    // Without a given root, views are looked up in the whole window starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleTextEditActivity_ViewBinding(final CircleTextEditActivity target, View source) {
    this.target = target;

    View view;
    // A required view missing from the layout raises an exception naming this field, so binding
    // fails at once.
    target.mainDynamicNavRL = Utils.findRequiredViewAsType(source, R.id.mainDynamicNavRL, "field 'mainDynamicNavRL'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    saveView = view;
    // The debouncing listener drops a click that arrives before the previous one was handled; both
    // save and back go to the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The activity's back field is bound to the mainDynamicSearchImg id, and onClick handles that
    // id as the back action.
    view = Utils.findRequiredView(source, R.id.mainDynamicSearchImg, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.mainDynamicSearchImg, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.circlemain_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleTextEditActivity target = this.target;
    // A null target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainDynamicNavRL = null;
    target.save = null;
    target.back = null;
    target.edittext = null;
    target.title = null;

    // Removing each listener drops the activity reference it holds, so a view that outlives the
    // activity cannot keep it alive.
    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
