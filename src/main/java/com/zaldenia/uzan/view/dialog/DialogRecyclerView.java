/*
 * Shows a list of strings as a full-width dialog along the bottom of the screen and reports which
 * row was tapped. getInstance puts the list into the arguments. onCreateView copies it into
 * options, backs a RecyclerView with a CommonAdapter over that list and closes the dialog on any
 * row tap. It extends the framework DialogFragment, so showDialog takes the framework
 * FragmentManager, not the support one.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zaldenia.uzan.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

public class DialogRecyclerView extends DialogFragment {
    private OnSelectListener listener;
    private Context mContext;
    /**
     * Backing list of the adapter, filled from the arguments in onCreateView. Row positions index
     * into it.
     */
    private ArrayList<String> options = new ArrayList<>();

    public interface OnSelectListener {
        void onSelectListener(View view, int position);
    }

    /**
     * Passed to show as the tag for every instance.
     */
    private static final String TAG = "DialogLandlordLiveRoomInfo";

    @Override
    public void onAttach(Activity context) {
        mContext = context;
        super.onAttach(context);
    }

    /**
     * The list goes into the arguments so the system can rebuild the dialog after recreation. The
     * listener is kept only in a field and has to be set again after recreation.
     */
    public static DialogRecyclerView getInstance(ArrayList<String> options) {
        DialogRecyclerView dialog = new DialogRecyclerView();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("list", options);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); // 让DialogFragment显示的时候没有头部
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // MATCH_PARENT width together with BOTTOM gravity makes the dialog span the screen along
        // its lower edge.
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM; //设置重力
        wl.windowAnimations = R.style.MyDialogStyleBottom; //添加动画
        window.setAttributes(wl);
        window.setBackgroundDrawable(new ColorDrawable());
        View view = inflater.inflate(R.layout.dialog_recyclerview, container, false);
        Bundle bundle = getArguments();
        // getStringArrayList returns null when the key is missing, so the dialog has to be created
        // through getInstance.
        options.addAll(bundle.getStringArrayList("list"));
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // A vertical LinearLayoutManager stacks the rows top to bottom in list order.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        CommonAdapter<String> commonAdapter = new CommonAdapter<String>(mContext, R.layout.item_text, options) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                // Only an item whose text equals this literal has the black color set explicitly.
                if (s.equals("取消")) {
                    holder.setTextColor(R.id.text, mContext.getResources().getColor(R.color.black));
                }
                holder.setText(R.id.text, s);
            }
        };
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Without a listener (the system recreated the fragment) a tap only closes.
                // position indexes the list passed to getInstance, and the dialog closes right
                // after reporting it.
                if (listener != null) listener.onSelectListener(view, position);
                dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed, so they do nothing here.
                return false;
            }
        });
        recyclerView.setAdapter(commonAdapter);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        return view;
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
}
