/*
 * Binds the statuText of DialogStatus to the layout view with that id, checked to be a
 * TextDrawable, and clears it on unbind. There are no click handlers, so there are no views to
 * detach.
 */
package com.zaldenia.uzan.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.widget.TextDrawable;

public class DialogStatus_ViewBinding implements Unbinder {
  private DialogStatus target;

  @UiThread
  public DialogStatus_ViewBinding(DialogStatus target, View source) {
    this.target = target;

    target.statuText = Utils.findRequiredViewAsType(source, R.id.statuText, "field 'statuText'", TextDrawable.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogStatus target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statuText = null;
  }
}
