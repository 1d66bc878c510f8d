/*
 * Binds the rules text view of an ExperienceRuleFragment from its inflated layout and clears it
 * again on unbind.
 */
package com.zaldenia.uzan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;

public class ExperienceRuleFragment_ViewBinding implements Unbinder {
  private ExperienceRuleFragment target;

  @UiThread
  public ExperienceRuleFragment_ViewBinding(ExperienceRuleFragment target, View source) {
    this.target = target;

    // Throws if the layout has no rules view or that view is not a TextView.
    target.rules = Utils.findRequiredViewAsType(source, R.id.rules, "field 'rules'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperienceRuleFragment target = this.target;
    // A second unbind finds target already null and throws, so the binding can be cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rules = null;
  }
}
