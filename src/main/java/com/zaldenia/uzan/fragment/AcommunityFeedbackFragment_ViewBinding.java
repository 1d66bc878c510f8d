/*
 * Connects the feedback fragment's four annotated fields to views found by id in the given root
 * view, and clears them again in unbind. Each lookup throws if the id is missing or if the view
 * found has a different type.
 */
package com.zaldenia.uzan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;

public class AcommunityFeedbackFragment_ViewBinding implements Unbinder {
  private AcommunityFeedbackFragment target;

  @UiThread
  public AcommunityFeedbackFragment_ViewBinding(AcommunityFeedbackFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.feedback_count, "field 'tvCount'", TextView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'editContent'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.feedback_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcommunityFeedbackFragment target = this.target;
    // A second unbind throws instead of passing silently, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds these views once it is unbound.
    target.recyclerView = null;
    target.tvCount = null;
    target.editContent = null;
    target.btnSubmit = null;
  }
}
