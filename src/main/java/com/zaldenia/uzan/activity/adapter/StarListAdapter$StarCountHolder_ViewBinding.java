/*
 * Binds the six view fields of a StarListAdapter.StarCountHolder to views in its row, and clears
 * them again. The constructor looks up each view by id through ButterKnife's Utils, which throws
 * if a view is absent or of another type and puts the quoted field name in the message. unbind
 * nulls every field and may run only once; a second call throws IllegalStateException.
 */
package com.zaldenia.uzan.activity.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;

public class StarListAdapter$StarCountHolder_ViewBinding implements Unbinder {
  private StarListAdapter.StarCountHolder target;

  @UiThread
  public StarListAdapter$StarCountHolder_ViewBinding(StarListAdapter.StarCountHolder target,
      View source) {
    this.target = target;

    target.dynamicHeaderImg = Utils.findRequiredViewAsType(source, R.id.dynamicHeaderImg, "field 'dynamicHeaderImg'", ImageView.class);
    target.accountNameTv = Utils.findRequiredViewAsType(source, R.id.accountNameTv, "field 'accountNameTv'", TextView.class);
    target.attentionNumText = Utils.findRequiredViewAsType(source, R.id.attentionNumText, "field 'attentionNumText'", TextView.class);
    target.fansNumText = Utils.findRequiredViewAsType(source, R.id.fansNumText, "field 'fansNumText'", TextView.class);
    target.releaseRelationTv = Utils.findRequiredViewAsType(source, R.id.releaseRelationTv, "field 'releaseRelationTv'", TextView.class);
    target.levelText = Utils.findRequiredViewAsType(source, R.id.levelText, "field 'levelText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarListAdapter.StarCountHolder target = this.target;
    // Because target is cleared first, a repeated unbind finds null and throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dynamicHeaderImg = null;
    target.accountNameTv = null;
    target.attentionNumText = null;
    target.fansNumText = null;
    target.releaseRelationTv = null;
    target.levelText = null;
  }
}
