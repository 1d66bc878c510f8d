/*
 * Binds the share-to-user dialog's views by id into its package-visible fields and routes the
 * cancel and confirm clicks to ViewClick. The constructor does all lookups at once against the
 * inflated root. unbind clears every field and detaches both click listeners.
 */
package com.zaldenia.uzan.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldenia.uzan.R;

public class DialogDynamicShareToUser_ViewBinding implements Unbinder {
  private DialogDynamicShareToUser target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners later.
   */
  private View viewCancelText;

  private View viewSureText;

  @UiThread
  public DialogDynamicShareToUser_ViewBinding(DialogDynamicShareToUser target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view has a different
    // type. A layout change that drops or retypes a view therefore fails at bind time.
    target.photoImg = Utils.findRequiredViewAsType(source, R.id.userHeaderImg, "field 'photoImg'", ImageView.class);
    target.levelText = Utils.findRequiredViewAsType(source, R.id.levelText, "field 'levelText'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    target.mDynamicHeaderImg = Utils.findRequiredViewAsType(source, R.id.dynamicHeaderImg, "field 'mDynamicHeaderImg'", ImageView.class);
    target.mDynamicTitleTv = Utils.findRequiredViewAsType(source, R.id.dynamicContentTitle, "field 'mDynamicTitleTv'", TextView.class);
    target.mDynamicDetailTv = Utils.findRequiredViewAsType(source, R.id.dynamicContentDetail, "field 'mDynamicDetailTv'", TextView.class);
    target.msgEdit = Utils.findRequiredViewAsType(source, R.id.msgEdit, "field 'msgEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cancleText, "method 'ViewClick'");
    viewCancelText = view;
    // DebouncingOnClickListener ignores rapid repeated clicks. This keeps a double tap on confirm
    // from sending the share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sureText, "method 'ViewClick'");
    viewSureText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogDynamicShareToUser target = this.target;
    // A second unbind throws, because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoImg = null;
    target.levelText = null;
    target.userNameTv = null;
    target.mDynamicHeaderImg = null;
    target.mDynamicTitleTv = null;
    target.mDynamicDetailTv = null;
    target.msgEdit = null;

    viewCancelText.setOnClickListener(null);
    viewCancelText = null;
    viewSureText.setOnClickListener(null);
    viewSureText = null;
  }
}
