/*
 * Shows a centered confirm dialog with a message and two buttons. Their texts, and optionally the
 * confirm color, come from the arguments. ButterKnife binds the three text views in onCreateView
 * before initView fills them, and onViewClick reports cancel or confirm to the optional listener
 * and then dismisses. The listener lives only in a field, so after recreation taps still close the
 * dialog but report nothing.
 */
package com.zaldenia.uzan.view.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldenia.uzan.R;

import net.eldazo.common.util.StringUtil;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class DialogSaveDraftsFragment extends DialogFragment {
  private static final String TAG = "DialogSaveDraftsFragment";
  private OnSelectListener listener;

  public interface OnSelectListener {
    void onSelectListener(View view);

    void onCancelListener();
  }

  public static DialogSaveDraftsFragment getInstance(String content, String cancleName, String sureName) {
    DialogSaveDraftsFragment instance = new DialogSaveDraftsFragment();
    Bundle bundle = new Bundle();
    bundle.putString("content", content);
    bundle.putString("cancleName", cancleName);
    bundle.putString("sureName", sureName);
    instance.setArguments(bundle);
    return instance;
  }

  /**
   * Works like the three-argument factory but also stores a confirm text color. initView treats a
   * color of 0 as absent.
   */
  public static DialogSaveDraftsFragment getInstance(String content, String cancleName, String sureName, int color) {
    DialogSaveDraftsFragment instance = new DialogSaveDraftsFragment();
    Bundle bundle = new Bundle();
    bundle.putString("content", content);
    bundle.putString("cancleName", cancleName);
    bundle.putString("sureName", sureName);
    bundle.putInt("color", color);
    instance.setArguments(bundle);
    return instance;
  }

  private Context mContext;

  @Override
  public void onAttach(Activity context) {
    mContext = context;
    super.onAttach(context);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); // 让DialogFragment显示的时候没有头部
    Window window = getDialog().getWindow();
    WindowManager.LayoutParams wl = window.getAttributes();
    wl.gravity = Gravity.CENTER; //设置重力
    wl.windowAnimations = R.style.MyDialogStyleBottom; //添加动画
    window.setAttributes(wl);
    window.setBackgroundDrawable(new ColorDrawable());
    View view = inflater.inflate(R.layout.dialog_save_drafts, container, false);
    // Binding has to come before initView, which writes to the bound fields; until then they are
    // null.
    ButterKnife.bind(this, view);
    initView();
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
    return view;
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
  private void initView() {
    // These defaults cover a missing arguments bundle: the texts stay null but still pass through
    // StringUtil.emptyDataFormat, and color stays 0.
    String content = null, cancleName = null, sureName = null;
    int color = 0;
    Bundle bundle = getArguments();
    if (bundle != null) {
      content = bundle.getString("content", "");
      cancleName = bundle.getString("cancleName", "");
      sureName = bundle.getString("sureName", "");
      color = bundle.getInt("color", 0);
    }
    contentText.setText(StringUtil.emptyDataFormat(content));
    cancleText.setText(StringUtil.emptyDataFormat(cancleName));
    sureText.setText(StringUtil.emptyDataFormat(sureName));
    // A color of 0 means none was given, so the layout's color stays. For example, the
    // three-argument factory never writes "color", so getInt returns the default 0.
    if (color != 0) {
      sureText.setTextColor(color);
    }
  }

  /**
   * These fields are package-private, not private, because the binding class in this package
   * assigns them directly.
   */
  @BindView(R.id.cancleText) TextView cancleText;
  @BindView(R.id.contentText) TextView contentText;
  @BindView(R.id.sureText) TextView sureText;

  public void setListener(OnSelectListener listener) {
    this.listener = listener;
  }

  /**
   * Each branch calls the listener first and then dismisses, whether or not a listener is set.
   */
  @OnClick({ R.id.cancleText, R.id.sureText }) void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.cancleText:
        if (listener != null) listener.onCancelListener();
        dismiss();
        break;
      case R.id.sureText:
        if (listener != null) listener.onSelectListener(view);
        dismiss();
        break;
    }
  }

  public void showDialog(FragmentManager manager) {
    show(manager, TAG);
  }
}
