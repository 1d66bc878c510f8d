/*
 * Shows a single-line input dialog that passes non-empty text to a listener when send is tapped.
 * Whatever was entered, the field is cleared and the dialog dismissed. getText and setText read
 * and write the bound field directly.
 */
package com.zaldenia.uzan.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.listener.OnMultiClickListener;

import net.eldazo.common.util.StringUtil;

public class DialogEditView extends Dialog {
    @BindView(R.id.input_edittext)
    EditText input;
    @BindView(R.id.btn_send)
    TextView send;
    private Context mContext;
    private OnSelectListener listener;

    public DialogEditView(@NonNull Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edittext);
        ButterKnife.bind(this);
        input.requestFocus();
        // The context is cast to AppCompatActivity, so building this dialog from any other context
        // throws ClassCastException here.
        send.setOnClickListener(new OnMultiClickListener((AppCompatActivity) mContext) {
            @Override
            public void onMultiClick(View v) {
                String text = input.getText().toString();
                // Empty text skips the listener but still clears and dismisses. Non-empty text
                // with no listener set throws a NullPointerException.
                if (!StringUtil.isEmpty(text)) {
                    listener.onSelectListener(text);
                }
                input.setText("");
                dismiss();
            }
        });
    }

    public interface OnSelectListener {
        void onSelectListener(String select);
    }

    /**
     * Appending "" turns the Editable into a String.
     */
    public String getText() {
        return input.getText()+"";
    }

    /**
     * input is bound only in onCreate, so calling this before the dialog is created throws a
     * NullPointerException.
     */
    public void setText(String text) {
        input.setText(text);
    }
}
