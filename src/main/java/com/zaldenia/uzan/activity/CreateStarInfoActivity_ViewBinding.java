/*
 * Binds CreateStarInfoActivity's annotated view fields and click handlers to views found in a
 * layout tree, and undoes that binding in unbind. The views sexText, ageText, briefText and
 * headLayout each get a debouncing click listener that forwards to onViewClick, which picks its
 * action by view id. headLayout has a listener but no field. The four View references are kept
 * only so that unbind can remove their listeners.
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

public class CreateStarInfoActivity_ViewBinding implements Unbinder {
  private CreateStarInfoActivity target;

  private View sexTextView;
  private View ageTextView;
  private View briefTextView;
  private View headLayoutView;

  @UiThread
  public CreateStarInfoActivity_ViewBinding(CreateStarInfoActivity target) {
    // Uses the activity's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateStarInfoActivity_ViewBinding(final CreateStarInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type.
    target.createAwayLayout = Utils.findRequiredViewAsType(source, R.id.createAwayLayout, "field 'createAwayLayout'", RelativeLayout.class);
    target.fillDatLabeTv = Utils.findRequiredViewAsType(source, R.id.fillDatLabeTv, "field 'fillDatLabeTv'", TextView.class);
    target.userHeadImg = Utils.findRequiredViewAsType(source, R.id.userHeadImg, "field 'userHeadImg'", ImageView.class);
    target.starNameEdit = Utils.findRequiredViewAsType(source, R.id.starNameEdit, "field 'starNameEdit'", EditText.class);
    View view;
    // One lookup serves both the field and the click listener; the description text names both for
    // the failure message.
    view = Utils.findRequiredView(source, R.id.sexText, "field 'sexText' and method 'onViewClick'");
    target.sexText = Utils.castView(view, R.id.sexText, "field 'sexText'", TextView.class);
    sexTextView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the previous one has been
    // handled, so a double tap opens one dialog or picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ageText, "field 'ageText' and method 'onViewClick'");
    target.ageText = Utils.castView(view, R.id.ageText, "field 'ageText'", TextView.class);
    ageTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.briefText, "field 'briefText' and method 'onViewClick'");
    target.briefText = Utils.castView(view, R.id.briefText, "field 'briefText'", TextView.class);
    briefTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // headLayout is bound for its click only; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.headLayout, "method 'onViewClick'");
    headLayoutView = view;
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
    CreateStarInfoActivity target = this.target;
    // A second unbind call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.createAwayLayout = null;
    target.fillDatLabeTv = null;
    target.userHeadImg = null;
    target.starNameEdit = null;
    target.sexText = null;
    target.ageText = null;
    target.briefText = null;

    // Listeners are removed so the views no longer call back into the released activity.
    sexTextView.setOnClickListener(null);
    sexTextView = null;
    ageTextView.setOnClickListener(null);
    ageTextView = null;
    briefTextView.setOnClickListener(null);
    briefTextView = null;
    headLayoutView.setOnClickListener(null);
    headLayoutView = null;
  }
}
