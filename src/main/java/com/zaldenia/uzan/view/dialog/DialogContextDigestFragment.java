/*
 * Shows a centred, untitled dialog with a text field limited to MAX_LENGTH characters and a live
 * "count/max" counter under it. Confirming passes the trimmed text to the registered
 * OnSelectListener and then dismisses; cancelling only dismisses. getInstance hands out one shared
 * static fragment, so a listener set earlier stays in place until it is replaced. The views are
 * bound in onCreateView and cleared in onDestroyView, and mContext is valid from onAttach to
 * onDetach.
 */
package com.zaldenia.uzan.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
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
import butterknife.OnTextChanged;

import com.zaldenia.uzan.R;

import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.ToastUtil;

public class DialogContextDigestFragment extends DialogFragment {
    /**
     * Used as the fragment tag when showDialog adds the dialog to a FragmentManager.
     */
    private static final String TAG = "DialogLandlordLiveRoomInfo";

    private int i = 0;
    /**
     * Created on the first getInstance call and then held by the class, so every caller shares the
     * same fragment.
     */
    private static DialogContextDigestFragment instance;
    private Context mContext;
    @BindView(R.id.digestEditText)
    EditText digestEditText;
    @BindView(R.id.contentCountTv)
    TextView contentCountTv;
    /**
     * The longest digest allowed, in characters. It is also the denominator shown in the counter.
     */
    private final int MAX_LENGTH = 44;


    /**
     * Creates the fragment only when none exists yet. Later calls return that same object, along
     * with its listener.
     */
    public static DialogContextDigestFragment getInstance() {
        if (instance == null) {
            instance = new DialogContextDigestFragment();
        }
        return instance;
    }

    @Override
    public void onAttach(Activity activity) {
        // Kept separately because it is needed to show the toast in onCommentTextChang.
        this.mContext = activity;
        super.onAttach(activity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        digestEditText = null;
        contentCountTv = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mContext = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The title must be removed before the dialog window gets its content, so this happens
        // before the layout is inflated and returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);  //去掉title
        // Tapping outside does not close the dialog, so the cancel and sure views are the
        // on-screen ways to leave it.
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        // The window spans the full width, wraps its height and sits in the centre, with the decor
        // padding removed above so the layout reaches the edges.
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;
        wl.windowAnimations = R.style.MyDialogStyleBottom;
        window.setAttributes(wl);
        // The transparent background set at the end of this method replaces this one.
        window.setBackgroundDrawable(new ColorDrawable());

        View rootView = inflater.inflate(R.layout.dialog_digest, container, false);
        ButterKnife.bind(this, rootView);
        // The counter starts at "0/44" because the field is empty when inflated.
        contentCountTv.setText("0/"+MAX_LENGTH);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @OnTextChanged(value = R.id.digestEditText, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onCommentTextChang(Editable s) {
        // Example: pasting 50 characters gives length 50 > 44. The text is cut to its first 44
        // characters, the counter reads "44/44" and a toast appears. The setText call fires this
        // method again with length 44, which goes to the else branch.
        if (!StringUtil.isEmpty(s.toString()) && s.length() > MAX_LENGTH) {
            contentCountTv.setText(MAX_LENGTH+"/" + MAX_LENGTH);
            digestEditText.setText(s.subSequence(0, MAX_LENGTH));
            // setText puts the cursor at the start, so it is moved back to the end of the
            // truncated text.
            digestEditText.setSelection(digestEditText.getText().toString().length());
            ToastUtil.showToast(mContext, "短文内容字数不能超过" + MAX_LENGTH);
        } else {
            contentCountTv.setText(s.length() + "/" + MAX_LENGTH);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @OnClick({R.id.cancleText, R.id.sureText})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.cancleText:
                dismiss();
                break;
            case R.id.sureText:
                if (listener != null) {
                    // When no listener is set, the confirm tap only closes the dialog and the text
                    // is discarded.
                    listener.onSelectListener(digestEditText.getText().toString().trim());
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Lives on the shared instance, so it survives between shows until setListener is called
     * again.
     */
    private OnSelectListener listener;

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void showDialog(FragmentManager manager) {
        show(manager, TAG);
    }

    public interface OnSelectListener {
        void onSelectListener(String digestText);
    }


}
