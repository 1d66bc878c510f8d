/*
 * Binds the share dialog's three RecyclerViews and two empty-state TextViews by id into its
 * fields, and clears them again in unbind. The dialog class itself is not shown.
 */
package com.zaldenia.uzan.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;

public class DialogDynamicShare_ViewBinding implements Unbinder {
  private DialogDynamicShare target;

  @UiThread
  public DialogDynamicShare_ViewBinding(DialogDynamicShare target, View source) {
    this.target = target;

    // Each lookup is required, so a layout without one of these ids or with a mismatched type
    // throws while binding.
    target.attentionUserRecy = Utils.findRequiredViewAsType(source, R.id.attentionUserRecy, "field 'attentionUserRecy'", RecyclerView.class);
    target.attentionCircleRecy = Utils.findRequiredViewAsType(source, R.id.attentionCircleRecy, "field 'attentionCircleRecy'", RecyclerView.class);
    target.appShareRecy = Utils.findRequiredViewAsType(source, R.id.appShareRecy, "field 'appShareRecy'", RecyclerView.class);
    target.noUserAttentionTv = Utils.findRequiredViewAsType(source, R.id.noUserAttentionTv, "field 'noUserAttentionTv'", TextView.class);
    target.noCircleAttentionTv = Utils.findRequiredViewAsType(source, R.id.noCircleAttentionTv, "field 'noCircleAttentionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogDynamicShare target = this.target;
    // Clearing target first means a repeated unbind fails fast instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attentionUserRecy = null;
    target.attentionCircleRecy = null;
    target.appShareRecy = null;
    target.noUserAttentionTv = null;
    target.noCircleAttentionTv = null;
  }
}
