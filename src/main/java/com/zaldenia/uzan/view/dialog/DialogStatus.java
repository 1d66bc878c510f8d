/*
 * Shows a centered dialog with a message and an icon on a single TextDrawable. getInstance stores
 * both values in the arguments, onCreateView binds the view with ButterKnife, and initView reads
 * the arguments into it.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.widget.TextDrawable;

public class DialogStatus extends DialogFragment {
    private OnSelectListener listener;

    public interface OnSelectListener {
        void onSelectListener(View view);
    }

    private Context mContext;

    private static final String TAG = "DialogLandlordLiveRoomInfo";

    @Override
    public void onAttach(Activity context) {
        mContext = context;
        super.onAttach(context);
    }

    /**
     * resourceId must name a drawable, because initView resolves it through Resources.getDrawable,
     * which throws for an unknown id.
     */
    public static DialogStatus getInstance(String msg, int resourceId) {
        DialogStatus dialog = new DialogStatus();
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        bundle.putInt("resourceId", resourceId);
        dialog.setArguments(bundle);
        return dialog;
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
        View view = inflater.inflate(R.layout.dialog_comment, container, false);
        // Binding comes before initView because statuText is null until then.
        ButterKnife.bind(this, view);
        initView();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        return view;
    }

    private void initView() {
        Bundle bundle = getArguments();
        // getArguments is used without a null check, so the dialog must come from getInstance.
        String msg = bundle.getString("msg");
        int resourceId = bundle.getInt("resourceId");
        // Joining with an empty string turns a null msg into the text "null" instead of passing
        // null on.
        statuText.setText(msg + "");
        // mContext is set in onAttach, which runs before onCreateView, so it is available here.
        statuText.setIconNormal(mContext.getResources().getDrawable(resourceId));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Package-private so that DialogStatus_ViewBinding can assign it.
     */
    @BindView(R.id.statuText)
    TextDrawable statuText;


    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void showDialog(FragmentManager manager) {
        show(manager, TAG);
    }
}
