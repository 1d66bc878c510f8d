/*
 * Binds the seven views of UzanLevelFragment's layout (three text labels for level, name and
 * upgrade need, an experience label, the avatar image, the level grid and the progress bar) to its
 * fields, and releases them on unbind. Every lookup happens in the constructor against the
 * supplied source view. unbind nulls each field and the stored target, so it works only once.
 */
package com.zaldenia.uzan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;

public class UzanLevelFragment_ViewBinding implements Unbinder {
  private UzanLevelFragment target;

  @UiThread
  public UzanLevelFragment_ViewBinding(UzanLevelFragment target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view has another class, so
    // construction either binds all seven fields or fails.
    target.userLevel = Utils.findRequiredViewAsType(source, R.id.user_level, "field 'userLevel'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.upLevel = Utils.findRequiredViewAsType(source, R.id.up_level, "field 'upLevel'", TextView.class);
    target.experience = Utils.findRequiredViewAsType(source, R.id.experience, "field 'experience'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.progressBarHorizontal = Utils.findRequiredViewAsType(source, R.id.progressBarHorizontal, "field 'progressBarHorizontal'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UzanLevelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the fragment outlive its views without holding them, and any
    // later access to these fields sees null.
    target.userLevel = null;
    target.name = null;
    target.upLevel = null;
    target.experience = null;
    target.head = null;
    target.recyclerView = null;
    target.progressBarHorizontal = null;
  }
}
