/*
 * Shows a popup menu dialog for a community screen and reports which item was tapped as an integer
 * code. The constructor inflates the layout, binds the views, picks the follow label from
 * isSubscribe and shapes the pointer background. onClick then hands a code to the listener set
 * through setListener and closes the dialog. setListener must be called before the first tap,
 * because onClick calls the listener without a null check.
 */
package com.zaldenia.uzan.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.view.RoundedTriangleView;

import net.eldazo.common.util.UIUtil;

public class CommunityMenuDialog extends Dialog {

    @BindView(R.id.community_circleinfo)
    TextView circleinfo;
    @BindView(R.id.cancelfollow)
    TextView cancel;
    @BindView(R.id.dialogCommunityMenuRTV)
    RoundedTriangleView dialogCommunityMenuRTV;

    public CommunityMenuDialog(@NonNull Context context,boolean isSubscribe) {
        super(context, R.style.MyDialog);
        // The layout must be set before ButterKnife.bind, because binding looks views up in the
        // dialog window's decor view.
        setContentView(R.layout.dialog_community_menu);
        ButterKnife.bind(this);
        // A false isSubscribe offers subscribing and a true one offers unsubscribing, both on the
        // same cancelfollow view.
        if (!isSubscribe){
            cancel.setText(R.string.community_subscribe);
        }else {
            cancel.setText(R.string.community_un_subscribe);
        }

        dialogCommunityMenuRTV.setFillet((int) UIUtil.dp2px(context,3.0F));
        dialogCommunityMenuRTV.setTriangleMarginRight((int) UIUtil.dp2px(context,16.0F));
        dialogCommunityMenuRTV.setTriangleState(RoundedTriangleView.TOP);
        dialogCommunityMenuRTV.setTriangleWidth((int) UIUtil.dp2px(context,10.0F));
        dialogCommunityMenuRTV.setTriangleHeight((int) UIUtil.dp2px(context,5.0F));
        // Asks for a new layout pass so that the fillet, triangle size and margin set above take
        // effect.
        dialogCommunityMenuRTV.requestLayout();

    }

    public interface OnSelectListener{
        void onSelectListener(int type);
    }

    private OnSelectListener listener;
    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Codes sent are share 0, circleinfo 1, feedback 2, store 3 and cancelfollow 5, and every case
     * dismisses the dialog after notifying the listener.
     */
    @OnClick({R.id.community_share, R.id.community_circleinfo, R.id.community_feedback, R.id.community_store, R.id.cancelfollow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.community_share:
                listener.onSelectListener(0);
                dismiss();
                break;
            case R.id.community_circleinfo:
                listener.onSelectListener(1);
                dismiss();
                break;
            case R.id.community_feedback:
                listener.onSelectListener(2);
                dismiss();
                break;
            case R.id.community_store:
                listener.onSelectListener(3);
                dismiss();
                break;

            case R.id.cancelfollow:
                listener.onSelectListener(5);
                dismiss();
                break;
        }
    }

}
