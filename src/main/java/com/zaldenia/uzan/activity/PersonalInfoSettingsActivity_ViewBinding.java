/*
 * Connects PersonalInfoSettingsActivity's view fields to the views of its layout and sends taps on
 * eight of those views to the activity's single onClick(View) method. The constructor looks up
 * each view by id, casts it to the field's type and stores it on the activity. For each clickable
 * view it also keeps its own reference and attaches a debouncing listener. unbind undoes this: it
 * nulls the activity fields, detaches the listeners and refuses a second call.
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

public class PersonalInfoSettingsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind sets it to null, which is how a
   * repeated unbind is detected.
   */
  private PersonalInfoSettingsActivity target;

  /**
   * This field and the seven below hold the clickable views, so unbind can detach their listeners
   * after it has already nulled the matching activity fields.
   */
  private View view2131624101;

  private View view2131624104;

  private View view2131624108;

  private View view2131624116;

  private View view2131624130;

  private View view2131624119;

  private View view2131624134;

  private View view2131624096;

  @UiThread
  public PersonalInfoSettingsActivity_ViewBinding(PersonalInfoSettingsActivity target) {
    // Binds against the window's decor view, so this must run after the activity has set its
    // content view. Otherwise the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view that contains the layout's ids, such as an inflated view rather
   * than the window.
   */
  @UiThread
  public PersonalInfoSettingsActivity_ViewBinding(final PersonalInfoSettingsActivity target,
      View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is fetched once, then cast for the field, saved
    // for unbind and given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException with the quoted description when the id
    // is absent or the view is not a RelativeLayout. A layout mismatch therefore fails at bind
    // time rather than later as a null field.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.personalSettings_Bar, "field 'actionBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.personalsettings_sexLayout, "field 'sexLayout' and method 'onClick'");
    target.sexLayout = Utils.castView(view, R.id.personalsettings_sexLayout, "field 'sexLayout'", RelativeLayout.class);
    view2131624101 = view;
    // The debouncing listener ignores a click that arrives before it re-enables itself on the main
    // thread, so a fast double tap reaches onClick once. The anonymous class captures target,
    // which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views share this one handler, so onClick has to tell them apart by
        // the view it receives, for example by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personalsettings_birthdayLayout, "field 'birthdayLayout' and method 'onClick'");
    target.birthdayLayout = Utils.castView(view, R.id.personalsettings_birthdayLayout, "field 'birthdayLayout'", RelativeLayout.class);
    view2131624104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sexText = Utils.findRequiredViewAsType(source, R.id.personalsettings_sexText, "field 'sexText'", TextView.class);
    target.birthday = Utils.findRequiredViewAsType(source, R.id.personalsettings_birthdayText, "field 'birthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personalsettings_educationlayout, "field 'educationLayout' and method 'onClick'");
    target.educationLayout = Utils.castView(view, R.id.personalsettings_educationlayout, "field 'educationLayout'", RelativeLayout.class);
    view2131624108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.educationText = Utils.findRequiredViewAsType(source, R.id.personalsettings_educationText, "field 'educationText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personalsettings_savebtn, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.personalsettings_savebtn, "field 'btnSave'", TextView.class);
    view2131624116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // name, schoolText and companyText are bound as EditText, so the layout must declare those ids
    // as editable fields or binding throws.
    target.name = Utils.findRequiredViewAsType(source, R.id.personalsettings_nameText, "field 'name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.personalsettings_signText, "field 'signText' and method 'onClick'");
    target.signText = Utils.castView(view, R.id.personalsettings_signText, "field 'signText'", TextView.class);
    view2131624130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.schoolText = Utils.findRequiredViewAsType(source, R.id.personalsettings_schoolText, "field 'schoolText'", EditText.class);
    target.companyText = Utils.findRequiredViewAsType(source, R.id.personalsettings_companyText, "field 'companyText'", EditText.class);
    target.headimg = Utils.findRequiredViewAsType(source, R.id.personalsettings_headimg, "field 'headimg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.personalsettings_headLayout, "field 'headlayout' and method 'onClick'");
    target.headlayout = Utils.castView(view, R.id.personalsettings_headLayout, "field 'headlayout'", RelativeLayout.class);
    view2131624119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personalsettings_backgroundLayout, "field 'backlayout' and method 'onClick'");
    target.backlayout = Utils.castView(view, R.id.personalsettings_backgroundLayout, "field 'backlayout'", RelativeLayout.class);
    view2131624134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.backimg = Utils.findRequiredViewAsType(source, R.id.personalsettings_backgorundimg, "field 'backimg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.personalSettings_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.personalSettings_back, "field 'back'", ImageView.class);
    view2131624096 = view;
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
    PersonalInfoSettingsActivity target = this.target;
    // Because this.target is cleared right after this check, a second unbind call lands here and
    // throws instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references into the view tree. Any code that reads
    // these fields after unbind sees null.
    target.actionBar = null;
    target.sexLayout = null;
    target.birthdayLayout = null;
    target.sexText = null;
    target.birthday = null;
    target.educationLayout = null;
    target.educationText = null;
    target.btnSave = null;
    target.name = null;
    target.signText = null;
    target.schoolText = null;
    target.companyText = null;
    target.headimg = null;
    target.headlayout = null;
    target.backlayout = null;
    target.backimg = null;
    target.back = null;

    // Removing each listener breaks the chain from view to listener to activity that the anonymous
    // classes created. The stored view fields are used here because the activity fields above are
    // already null.
    view2131624101.setOnClickListener(null);
    view2131624101 = null;
    view2131624104.setOnClickListener(null);
    view2131624104 = null;
    view2131624108.setOnClickListener(null);
    view2131624108 = null;
    view2131624116.setOnClickListener(null);
    view2131624116 = null;
    view2131624130.setOnClickListener(null);
    view2131624130 = null;
    view2131624119.setOnClickListener(null);
    view2131624119 = null;
    view2131624134.setOnClickListener(null);
    view2131624134 = null;
    view2131624096.setOnClickListener(null);
    view2131624096 = null;
  }
}
