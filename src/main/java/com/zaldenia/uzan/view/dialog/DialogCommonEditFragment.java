/*
 * Shows a centered edit dialog and reports either cancel or the edited text through
 * OnSelectListener. Its starting text, button labels and confirm color come from fragment
 * arguments. A getInstance overload packs the arguments, and the caller then sets a listener and
 * calls showDialog. onCreateView styles the window, binds the views and calls initView to apply
 * the arguments. Unlike DialogAddLink, this is a support-library fragment, each getInstance call
 * builds a new instance, and confirm accepts any text, including empty text.
 */
package com.zaldenia.uzan.view.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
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
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldenia.uzan.R;

import net.eldazo.common.util.StringUtil;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class DialogCommonEditFragment extends DialogFragment {

    private DialogCommonEditFragment.OnSelectListener listener;
    // 对话框的tag
    private static final String TAG = "DialogCommonEditFragment";

    @BindView(R.id.cancleText)
    TextView cancleText;
    @BindView(R.id.contentEdit)
    EditText contentEdit;
    @BindView(R.id.sureText)
    TextView sureText;

    private Context mContext;

    /**
     * 创建带内容和按钮文字的编辑对话框
     *
     * @return DialogCommonEditFragment
     */
    public static DialogCommonEditFragment getInstance(String content, String cancleName, String sureName) {
        // The values go through setArguments so they survive the system recreating the fragment,
        // which the listener field does not.
        DialogCommonEditFragment fragment = new DialogCommonEditFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("cancleName", cancleName);
        bundle.putString("sureName", sureName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 创建不带参数的编辑对话框
     *
     * @return DialogCommonEditFragment
     */
    public static DialogCommonEditFragment getInstance() {
        // With no arguments, initView skips the text setup, and the layout's own texts and colors
        // stay.
        return new DialogCommonEditFragment();
    }

    /**
     * 创建带内容、按钮文字和确定按钮颜色的编辑对话框
     *
     * @return DialogCommonEditFragment
     */
    public static DialogCommonEditFragment getInstance(String content, String cancleName, String sureName, int color) {
        DialogCommonEditFragment fragment = new DialogCommonEditFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("cancleName", cancleName);
        bundle.putString("sureName", sureName);
        // initView treats a color of 0 as no override, so the confirm text then keeps its layout
        // color.
        bundle.putInt("color", color);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        mContext = activity;
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Window setup runs here, before the dialog sets its content view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.windowAnimations = R.style.MyDialogStyleBottom;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable());
        View v = inflater.inflate(R.layout.dialog_common_edit, container, false);
        // Binding has to come before initView, which writes into the bound views.
        ButterKnife.bind(this, v);
        initView();
        // Every channel of this color is zero, which makes the background fully transparent and
        // lets the layout's own background show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x0000));
        return v;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    private void initView() {
        Bundle arguments = getArguments();
        int color = 0;
        if (arguments != null) {
            // A missing key reads as an empty string, and each string passes through
            // StringUtil.emptyDataFormat before it is shown.
            String content = arguments.getString("content", "");
            String cancleName = arguments.getString("cancleName", "");
            String sureName = arguments.getString("sureName", "");
            // color stays 0 without arguments or when the three-string getInstance was used,
            // because that overload stores no "color" key.
            color = arguments.getInt("color", 0);

            contentEdit.setText(StringUtil.emptyDataFormat(content));
            cancleText.setText(StringUtil.emptyDataFormat(cancleName));
            sureText.setText(StringUtil.emptyDataFormat(sureName));
        }
        if (color != 0) {
            sureText.setTextColor(color);
        }

    }

    /**
     * Confirm passes the trimmed, formatted text on even when it is empty. Both buttons dismiss
     * whether or not a listener is set.
     */
    @OnClick({R.id.cancleText, R.id.sureText})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.cancleText:
                // Without a listener (the system recreated the fragment) a tap only dismisses.
                // Cancel also notifies the listener, unlike the other dialogs here.
                if (listener != null) listener.onCancelListener();
                dismiss();
                break;
            case R.id.sureText:
                String content = contentEdit.getText().toString().trim();
                if (listener != null) listener.onSelectListener(StringUtil.emptyDataFormat(content));
                dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * The listener is a plain field, not part of the arguments, so it has to be set again whenever
     * a new instance is shown.
     */
    public void setListener(DialogCommonEditFragment.OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 调用DialogFragment中的show()显示对话框
     *
     * @param manager fragment管理器
     */
    public void showDialog(FragmentManager manager) {
        // Adds the fragment through the support FragmentManager under the fixed TAG.
        this.show(manager, TAG);
    }

    public interface OnSelectListener {
        void onCancelListener();

        void onSelectListener(String content);

    }
}
