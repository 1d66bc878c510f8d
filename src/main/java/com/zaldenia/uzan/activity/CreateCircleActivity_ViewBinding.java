/*
 * Binds CreateCircleActivity's eight view fields from its layout, sends taps on five of them to
 * its onClick, and clears both in unbind. For each clickable view it finds the view once, casts it
 * into the activity field and keeps the same view in its own field, so unbind can remove the
 * listener. The name, reasons and bar views are bound as fields only and get no listener.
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

public class CreateCircleActivity_ViewBinding implements Unbinder {
  private CreateCircleActivity target;

  /**
   * These five fields hold the clickable views from binding until unbind, which uses them to
   * detach the listeners.
   */
  private View view2131296452;

  private View view2131296763;

  private View view2131296762;

  private View view2131296765;

  private View view2131296766;

  @UiThread
  public CreateCircleActivity_ViewBinding(CreateCircleActivity target) {
    // Uses the activity's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateCircleActivity_ViewBinding(final CreateCircleActivity target, View source) {
    this.target = target;

    View view;
    target.createcircleBar = Utils.findRequiredViewAsType(source, R.id.createcircle_bar, "field 'createcircleBar'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.createcircle_name, "field 'name'", EditText.class);
    // findRequiredView followed by castView both fills the activity field and yields the view that
    // gets the listener. Either call throws if the view is missing or is not of the field's type.
    view = Utils.findRequiredView(source, R.id.createcircle_column, "field 'columns' and method 'onClick'");
    target.columns = Utils.castView(view, R.id.createcircle_column, "field 'columns'", TextView.class);
    view2131296762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view also gets a listener, so its taps reach onClick even though no case there acts on
    // its id.
    view = Utils.findRequiredView(source, R.id.createcircle_perorcom, "field 'person' and method 'onClick'");
    target.person = Utils.castView(view, R.id.createcircle_perorcom, "field 'person'", TextView.class);
    view2131296765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // reasons is bound as a field only; its text is read when the apply button is tapped.
    target.reasons = Utils.findRequiredViewAsType(source, R.id.createcircle_reasons, "field 'reasons'", EditText.class);
    view = Utils.findRequiredView(source, R.id.createcircle_doapply, "field 'doApply' and method 'onClick'");
    target.doApply = Utils.castView(view, R.id.createcircle_doapply, "field 'doApply'", TextView.class);
    view2131296763 = view;
    // Debouncing makes a fast double tap on apply reach onClick once, so it sends one create
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.createcircle_personLayout, "field 'personLayot' and method 'onClick'");
    target.personLayot = Utils.castView(view, R.id.createcircle_personLayout, "field 'personLayot'", RelativeLayout.class);
    view2131296766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view is both a field and a click target; onClick finishes the activity for it.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296452 = view;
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
    CreateCircleActivity target = this.target;
    // Calling unbind twice throws, because target is cleared first and any later call hits this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references, and detaching the listeners drops
    // the anonymous listeners' hold on target.
    target.createcircleBar = null;
    target.name = null;
    target.columns = null;
    target.person = null;
    target.reasons = null;
    target.doApply = null;
    target.personLayot = null;
    target.back = null;

    view2131296762.setOnClickListener(null);
    view2131296762 = null;
    view2131296763.setOnClickListener(null);
    view2131296763 = null;
    view2131296765.setOnClickListener(null);
    view2131296765 = null;
    view2131296766.setOnClickListener(null);
    view2131296766 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
  }
}
