/*
 * Shows a dialog with up to four text choices whose labels come from string resource ids given to
 * the constructor. onCreate sets the layout and binds the views through Butter Knife. Based on
 * count, it fills and reveals the first count labels along with the views iv2 to iv4, and hides
 * the rest. A tap on a visible label passes its trimmed text to the listener given to setListener
 * and dismisses the dialog, while cancleText only dismisses.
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

/**
 * 最多4个选项，只返回字符串的弹窗
 */
public class DialogHorizontalFour extends Dialog {

    /**
     * iv2, iv3 and iv4 are shown or hidden together with the second, third and fourth labels.
     */
    @BindView(R.id.dialog_horizontal2)
    View iv2;
    @BindView(R.id.dialog_horizontal3)
    View iv3;
    @BindView(R.id.dialog_horizontal4)
    View iv4;

    @BindView(R.id.defaultSortText)
    TextView defaultSortText;
    @BindView(R.id.replayTimeSortText)
    TextView replayTimeSortText;
    @BindView(R.id.publistTimeSortText)
    TextView publistTimeSortText;
    @BindView(R.id.hotSortText)
    TextView hotSortText;
    /**
     * Receives the chosen label. It must be set before the user taps an option, because
     * onViewClick calls it without a null check.
     */
    private OnSelectListener listener;
    /**
     * id1 to id4 are string resource ids passed to TextView.setText(int). count decides how many
     * options onCreate shows.
     */
    private int id1, id2, id3, id4, count;

    /**
     * @param count   显示几个选项，1，只显示id1 2，显示1，2，，3显示1，2，3，4显示1，2，3，4，
     */
    public DialogHorizontalFour(@NonNull Context context, int id1, int id2, int id3, int id4, int count) {
        // R.style.MyDialog supplies the window style. The content itself is set later, in
        // onCreate.
        super(context, R.style.MyDialog);
        this.id1 = id1;
        this.id2 = id2;
        this.id3 = id3;
        this.id4 = id4;
        this.count = count;
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        void onSelectListener(String string);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_community_sort);//窗口布局

        // Binding must come after setContentView, because the views are looked up in the window
        // that call has just filled.
        ButterKnife.bind(this);
        // A count outside 1 to 4 matches no case, so every label keeps the text and visibility it
        // has in the layout. Example: count 3 sets labels from id1, id2 and id3 and hides only
        // hotSortText and iv4.
        switch (count) {
            case 1:
                // An exception here, such as an id1 that names no string resource, is printed, and
                // the remaining steps of this case are left undone.
                try {
                    // With one option, only the first label is filled, and the other three labels
                    // and iv2 to iv4 are all hidden.
                    defaultSortText.setText(id1);
                    replayTimeSortText.setVisibility(View.GONE);
                    publistTimeSortText.setVisibility(View.GONE);
                    hotSortText.setVisibility(View.GONE);

                    iv2.setVisibility(View.GONE);
                    iv3.setVisibility(View.GONE);
                    iv4.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Each case sets the visibility of every optional view, so the result depends only on
            // count and not on the layout's defaults.
            case 2:
                try {
                    defaultSortText.setText(id1);
                    replayTimeSortText.setText(id2);
                    replayTimeSortText.setVisibility(View.VISIBLE);
                    publistTimeSortText.setVisibility(View.GONE);
                    hotSortText.setVisibility(View.GONE);

                    iv2.setVisibility(View.VISIBLE);
                    iv3.setVisibility(View.GONE);
                    iv4.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    defaultSortText.setText(id1);
                    replayTimeSortText.setText(id2);
                    publistTimeSortText.setText(id3);
                    replayTimeSortText.setVisibility(View.VISIBLE);
                    publistTimeSortText.setVisibility(View.VISIBLE);
                    hotSortText.setVisibility(View.GONE);

                    iv2.setVisibility(View.VISIBLE);
                    iv3.setVisibility(View.VISIBLE);
                    iv4.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    defaultSortText.setText(id1);
                    replayTimeSortText.setText(id2);
                    publistTimeSortText.setText(id3);
                    hotSortText.setText(id4);
                    replayTimeSortText.setVisibility(View.VISIBLE);
                    publistTimeSortText.setVisibility(View.VISIBLE);
                    hotSortText.setVisibility(View.VISIBLE);

                    iv2.setVisibility(View.VISIBLE);
                    iv3.setVisibility(View.VISIBLE);
                    iv4.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @OnClick({R.id.defaultSortText, R.id.replayTimeSortText, R.id.publistTimeSortText, R.id.hotSortText, R.id.cancleText})
    void onViewClick(View view) {
        // The text read back is what onCreate set, trimmed. A GONE label receives no taps, so only
        // options shown for the current count can reach these cases.
        switch (view.getId()) {
            case R.id.defaultSortText:
                listener.onSelectListener(defaultSortText.getText().toString().trim());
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
            case R.id.hotSortText:
                listener.onSelectListener(hotSortText.getText().toString().trim());
                dismiss();
                break;
            // Cancel dismisses without calling the listener, so callers get no callback on cancel.
            case R.id.cancleText:
                dismiss();
                break;
        }
    }
}
