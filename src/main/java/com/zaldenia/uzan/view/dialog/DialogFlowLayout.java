/*
 * Shows a dialog of tag-style buttons, one per CircleType, laid out in a FlowLayout, and reports
 * the chosen type. onCreate builds one TextView per type. A click handler keeps single selection
 * by resetting any selected child before marking the tapped one. Cancel reports null and confirm
 * reports the last tapped type, and both dismiss the dialog.
 */
package com.zaldenia.uzan.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.bean.CircleType;
import com.zaldenia.uzan.view.FlowLayout;

import java.util.ArrayList;

public class DialogFlowLayout extends Dialog {
    @BindView(R.id.dialog_cancel)
    TextView btnCancel;
    @BindView(R.id.dialog_confirm)
    TextView btnConfirm;
    @BindView(R.id.flowlayout)
    FlowLayout flowLayout;

    private Context context;
    private OnSelectListener listener;
    /**
     * Comes from the constructor. A null or empty list leaves the layout without buttons.
     */
    ArrayList<CircleType> typeArray = null;
    /**
     * Stays null until a button is tapped, and then holds the most recently tapped type.
     */
    CircleType chose;

    public DialogFlowLayout(@NonNull Context context, ArrayList<CircleType> typeArray) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.typeArray = typeArray;
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_flowlayout);
        ButterKnife.bind(this);

        // The drawables are loaded once. Each view gets its own copy through
        // getConstantState().newDrawable(), so views do not share a single Drawable instance.
        final Drawable backNormal = context.getResources().getDrawable(R.drawable.dialog_shape_textview);
        final Drawable backSelected = context.getResources().getDrawable(R.drawable.dialog_shape_textview_selected);

        final int colorNormal = context.getResources().getColor(R.color.color333333);
        final int colorSelected = context.getResources().getColor(R.color.skyBlue);

        final int px_15 = context.getResources().getDimensionPixelOffset(R.dimen.dp15);
        final int px_8 = context.getResources().getDimensionPixelOffset(R.dimen.dp8);

        if (typeArray != null && typeArray.size() != 0) {
            for (final CircleType type : typeArray) {
                TextView textView = new TextView(context);
                textView.setText(type.getTypeName());
                textView.setBackground(backNormal.getConstantState().newDrawable());
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(px_15, px_8, px_15, px_8);
                // The tag records selection state: 0 means unselected and 1 means selected.
                textView.setTag(0);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chose=type;
                        // For example, tapping A and then B resets A's background and colour,
                        // marks B, and leaves chose set to B. The loop assumes every child of
                        // flowLayout is a TextView with an Integer tag, as this method adds.
                        int count = flowLayout.getChildCount();
                        for (int i = 0; i < count; i++) {
                            TextView child = (TextView) flowLayout.getChildAt(i);
                            if (((int) child.getTag()) == 1) {
                                child.setBackground(backNormal.getConstantState().newDrawable());
                                child.setTextColor(colorNormal);
                                child.setTag(0);
                            }
                        }
                        view.setTag(1);
                        view.setBackground(backSelected.getConstantState().newDrawable());
                        ((TextView) view).setTextColor(colorSelected);
                    }
                });
                flowLayout.addView(textView);
            }
        }
    }

    @OnClick({R.id.dialog_cancel, R.id.dialog_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancel:
                // Cancel always reports null. Confirm reports chose, which is also null if nothing
                // was tapped. Either button throws a NullPointerException when no listener is set.
                listener.onSelectListener(null);
                dismiss();
                break;
            case R.id.dialog_confirm:
                listener.onSelectListener(chose);
                dismiss();
                break;
        }
    }

    /**
     * A null argument means either a cancel or a confirm with nothing selected.
     */
    public interface OnSelectListener {
        void onSelectListener(CircleType type);
    }
}
