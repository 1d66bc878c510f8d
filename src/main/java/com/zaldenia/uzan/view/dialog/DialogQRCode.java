/*
 * Shows a centered dialog that holds a QR code, two round header images and a name. A factory
 * stores the QR key plus either a numeric id or a string ugcId in the arguments. onCreateView
 * builds a short JSON-like text from them, turns it into a bitmap and loads it with Glide. The
 * header images and name come from fields set through getData or setData, which must be called
 * before the view is created. Those fields survive recreation only through onSaveInstanceState and
 * onCreate.
 */
package com.zaldenia.uzan.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.utils.GlideApp;
import com.zaldenia.uzan.utils.GlideUtils;
import com.zaldenia.uzan.utils.OverallUtils;

import net.eldazo.common.util.ScreenUtils;

public class DialogQRCode extends DialogFragment {
    private OnSelectListener listener;

    public interface OnSelectListener {
        void onSelectListener(View view);
    }

    private Context mContext;

    /**
     * Passed to show as the fragment tag, so every instance shown through showDialog is registered
     * under this same tag.
     */
    private static final String TAG = "DialogLandlordLiveRoomInfo";

    @Override
    public void onAttach(Activity context) {
        // onCreateView reads mContext for the screen width and for Glide, so it is null until
        // attachment.
        mContext = context;
        super.onAttach(context);
    }

    /**
     * @param type 二维码内容的键
     * @param id   二维码内容的值
     */
    public static DialogQRCode getInstance(String type, long id) {
        // Stores the value under "id", and onCreateView checks for that key to choose the numeric
        // branch.
        DialogQRCode instance = new DialogQRCode();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putLong("id", id);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * @param type  二维码内容的键
     * @param ugcId 二维码内容的值
     */
    public static DialogQRCode getInstance(String type, String ugcId) {
        // Stores the value under "ugcId", which selects the string branch of onCreateView. Neither
        // factory writes the other key, so only one branch runs.
        DialogQRCode instance = new DialogQRCode();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("ugcId", ugcId);
        instance.setArguments(bundle);
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); // 让DialogFragment显示的时候没有头部
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // The width is 80 percent of the screen, truncated to int: a 1080-pixel screen gives 864.
        wl.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.8);
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER; //设置重力
        wl.windowAnimations = R.style.MyDialogStyleBottom; //添加动画
        window.setAttributes(wl);
        window.setBackgroundDrawable(new ColorDrawable());
        View view = inflater.inflate(R.layout.qrcode_layout, container, false);
        ImageView headImg = view.findViewById(R.id.head);
        ImageView centerHeadImg = view.findViewById(R.id.center_head);
        ImageView code = view.findViewById(R.id.code);

        TextView name = view.findViewById(R.id.name);


        Bundle bundle = getArguments();
        String codeStr = bundle.getString("type");
        if (bundle.containsKey("id")) {// 有些保存为Id，有些保存为ugcId
            long id = bundle.getLong("id");
            // For type "user" and id 42 the encoded text is { "user":42}, and the bitmap made from
            // it is what Glide loads into the code image.
            GlideApp.with(mContext).load(OverallUtils.createBitmap("{ \"" + codeStr + "\":" + id + "}"))
                    .into(code);
            // This branch reads circleHead, set through getData, for the outer image and shows the
            // launcher icon in the middle.
            GlideUtils.onCircleHeader(mContext, circleHead, headImg);
            GlideUtils.onCircleHeader(mContext, R.mipmap.ic_launcher, centerHeadImg);
        }

        if (bundle.containsKey("ugcId")) {// 有些保存为Id，有些保存为ugcId
            String ugcId = bundle.getString("ugcId");
            GlideApp.with(mContext).load(OverallUtils.createBitmap("{ \"" + codeStr + "\":" + ugcId + "}"))
                    .into(code);
            // This branch uses headRecourceId, set through setData, for both images, so a ugcId
            // dialog depends on setData having been called.
            GlideUtils.onCircleHeader(mContext, headRecourceId, headImg);
            GlideUtils.onCircleHeader(mContext, headRecourceId, centerHeadImg);
        }

        // circleName is written by both getData and setData, so whichever of them ran last
        // supplies this text.
        name.setText(circleName);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so restoring here puts the fields back before they
        // are read. On a first creation the bundle is null and the values from the setters are
        // kept.
        if (savedInstanceState != null) {
            circleHead = savedInstanceState.getString("circleHead");
            circleName = savedInstanceState.getString("circleName");
            headRecourceId = savedInstanceState.getInt("headRecourceId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("circleHead", circleHead);
        outState.putString("circleName", circleName);
        outState.putInt("headRecourceId", headRecourceId);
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

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void showDialog(FragmentManager manager) {
        show(manager, TAG);
    }

    private String circleHead, circleName;

    /**
     * Must be called before the view is created, because onCreateView reads these fields. Unlike
     * the arguments, they are kept only in the saved instance state.
     */
    public void getData(String circleHead, String circleName) {
        this.circleHead = circleHead;
        this.circleName = circleName;
    }

    private int headRecourceId;

    public void setData(int headResourceId, String circleName) {
        this.headRecourceId = headResourceId;
        this.circleName = circleName;
    }
}
