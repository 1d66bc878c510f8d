/*
 * Offers four sort choices in a plain Dialog styled with MyDialog, and reports the chosen option's
 * displayed text to an OnSelectListener. The caller constructs it with a context, sets a listener
 * and shows it. onCreate sets the layout and binds the views, and onViewClick handles the taps.
 */
package com.zaldenia.uzan.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldenia.uzan.R;

public class DialogCommunitySort extends Dialog {

    /**
     * Every sort tap reads this without a null check, so it has to be set before the dialog is
     * shown.
     */
    private OnSelectListener listener;

    @BindView(R.id.defaultSortText)
    TextView defaultSortText;
    @BindView(R.id.hotSortText)
    TextView hotSortText;
    @BindView(R.id.publistTimeSortText)
    TextView publistTimeSortText;
    @BindView(R.id.replayTimeSortText)
    TextView replayTimeSortText;

    public DialogCommunitySort(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_community_sort);
        // Binding the dialog searches its window for the ids, so it has to follow setContentView.
        ButterKnife.bind(this);
    }


    /**
     * Each sort option passes its own trimmed label, so the listener receives the displayed text
     * rather than an id. cancleText only dismisses and reports nothing.
     */
    @OnClick({R.id.hotSortText, R.id.defaultSortText, R.id.replayTimeSortText, R.id.publistTimeSortText, R.id.cancleText})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.defaultSortText:
                listener.onSelectListener(defaultSortText.getText().toString().trim());
                dismiss();
                break;
            case R.id.hotSortText:
                listener.onSelectListener(hotSortText.getText().toString().trim());
                dismiss();
                break;
            case R.id.replayTimeSortText:
                listener.onSelectListener(replayTimeSortText.getText().toString().trim());
                dismiss();
                break;
            case R.id.publistTimeSortText:
                listener.onSelectListener(publistTimeSortText.getText().toString().trim());
                dismiss();
                break;
            case R.id.cancleText:
                dismiss();
                break;
        }
    }

    public interface OnSelectListener {
        void onSelectListener(String filterTxt);
    }

}
