/*
 * Binds the four view fields of a StarListAdapter.StarInfoHoler (the header image, the name and
 * two buttons) to views in its row by id, failing if any view is missing or of the wrong type.
 * unbind clears those fields once; a second call throws IllegalStateException because target is
 * already null.
 */
package com.zaldenia.uzan.activity.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;

public class StarListAdapter$StarInfoHoler_ViewBinding implements Unbinder {
  private StarListAdapter.StarInfoHoler target;

  @UiThread
  public StarListAdapter$StarInfoHoler_ViewBinding(StarListAdapter.StarInfoHoler target,
      View source) {
    this.target = target;

    target.userHeaderImg = Utils.findRequiredViewAsType(source, R.id.userHeaderImg, "field 'userHeaderImg'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    target.blacklistEditBtn = Utils.findRequiredViewAsType(source, R.id.blacklistEditBtn, "field 'blacklistEditBtn'", Button.class);
    target.blacklistDeleteBtn = Utils.findRequiredViewAsType(source, R.id.blacklistDeleteBtn, "field 'blacklistDeleteBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarListAdapter.StarInfoHoler target = this.target;
    // The stored target is nulled before its fields, which marks this binding as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHeaderImg = null;
    target.userNameTv = null;
    target.blacklistEditBtn = null;
    target.blacklistDeleteBtn = null;
  }
}
