/*
 * Label-picking screen. It asks LabelPresenter for labels, and update turns each returned label
 * into a tappable TextView in the FlowLayout. Tapping a label toggles its id in choseList,
 * recolours the label, and enables save only while at least one label is chosen. Save sends
 * targetId, markType and the chosen ids to doMark, and domarkback closes the activity when the
 * presenter reports back; the back icon closes it at once. The fragment's arguments must carry
 * marktype and targetid.
 */
package com.zaldenia.uzan.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.bean.LabelBean;
import com.zaldenia.uzan.fragment.contract.ILableConstract;
import com.zaldenia.uzan.fragment.presenter.LabelPresenter;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.lib.BaseV4Fragment;

/**
 * 用处：打标签界面
 */
@Layout(id = R.layout.fragment_mark)
public class MarkFragment extends BaseV4Fragment<IUZService, ILableConstract.ILablePresenter, AppCompatActivity> implements ILableConstract.ILableView {

    @BindView(R.id.flowlayout)
    FlowLayout flowLayout;    //需要添加的流式布局

    @BindView(R.id.mainDynamicNavRL)
    RelativeLayout mainDynamicNavRL;
    /**
     * Ids of the chosen labels, kept in the order they were tapped; this order sets the order of
     * the ids sent on save.
     */
    private ArrayList<Long> choseList;
    @BindView(R.id.save)
    TextView save;
    private int markType;
    private String targetId;

    private List<LabelBean> list = new ArrayList<>();

    @BindView(R.id.mainDynamicSearchImg)
    ImageView back;

    /**
     * choseList is created here, so it exists before any label listener or click can use it.
     */
    public MarkFragment() {
        choseList = new ArrayList<>();
    }

    @Override
    protected ILableConstract.ILablePresenter getPresenter(IRetrofitService<IUZService> retrofitService) {
        return new LabelPresenter(this, retrofitService);
    }

    @Override
    protected void trySetupData(Bundle savedInstanceState) {
        setContentShown(true);
        // Arguments are read after the label request is sent. getArguments must not return null; a
        // missing targetid leaves targetId null, and a missing marktype gives 0.
        getPresenter().getLabelList();
        Bundle mArguments = getArguments();
        markType = mArguments.getInt("marktype");
        targetId = mArguments.getString("targetid");

        initView();
        // Save starts disabled, and the label taps enable it once choseList is non-empty.
        save.setEnabled(false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // When the fragment is destroyed, the label views are removed and the field is dropped.
        // The null check stops this from failing if the field is already null.
        if (flowLayout != null) {
            flowLayout.removeAllViews();
            flowLayout = null;
        }
    }


    /**
     * 初始化视图
     */
    private void initView(){
        // Here the nav bar's parent must be a LinearLayout for this cast, unlike in
        // MainDynamicFragment. Its top margin becomes the ScreenUtils.getStatusHeight value.
        LinearLayout.LayoutParams mainNavParam = (LinearLayout.LayoutParams)mainDynamicNavRL.getLayoutParams();
        mainNavParam.setMargins(0, ScreenUtils.getStatusHeight(getActivity()),0,0);
        mainDynamicNavRL.setLayoutParams(mainNavParam);
    }




    @OnClick({R.id.save, R.id.mainDynamicSearchImg})
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.save:
                if (choseList.size() == 0) {
                    // With nothing chosen, the string "0" is sent in place of an id list.
                    getPresenter().doMark(targetId, markType, "0");
                } else {
                    // Ids are joined in tap order with commas. For example, ids 3 and 12 give
                    // "3,12".
                    String token = "";
                    for (Long k : choseList) {
                        token += (token.isEmpty() ? "" : ",") + k;
                    }
                    getPresenter().doMark(targetId, markType, token);
                }

                break;
            case R.id.mainDynamicSearchImg:

                getActivity().finish();
                break;
        }
    }

    @Override
    public void domarkback() {
        getActivity().finish();
    }

    @Override
    public void update(final ArrayList<LabelBean> data) {
        // A null list leaves the current labels and views unchanged.
        if (data == null) {
            return;
        }
        list.clear();
        list.addAll(data);
        // Drawables, colours and sizes are read once and shared by every label's listener.
        final Drawable normalBackground = getResources().getDrawable(R.drawable.dialog_shape_textview);
        final Drawable selected = getResources().getDrawable(R.drawable.dialog_shape_textview_selected);
        final int color = getResources().getColor(R.color.color333333);
        final int colored = getResources().getColor(R.color.skyBlue);
        final int horizontalPadding = getResources().getDimensionPixelOffset(R.dimen.dp15);
        final int top = getResources().getDimensionPixelOffset(R.dimen.dp8);

        for (LabelBean label : data) {

            TextView tv = new TextView(getContext());
            tv.setText(label.getLabelName());

            // Each view gets its own drawable from the constant state, because a single Drawable
            // instance can serve as the background of only one view at a time.
            tv.setBackground(normalBackground.getConstantState().newDrawable());
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(horizontalPadding, top, horizontalPadding, top);
            // The tag carries the label id, which the listener reads back as a long.
            tv.setTag(label.getId());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    long key = (long) view.getTag();
                    // Taps toggle membership. For example, tapping ids 3 then 12 gives [3, 12];
                    // tapping 3 again leaves [12] and restores 3's normal background and colour.
                    if (choseList.contains(key)) {
                        choseList.remove((Long) key);
                        view.setBackground(normalBackground.getConstantState().newDrawable());
                        ((TextView) view).setTextColor(color);
                    } else {
                        choseList.add(key);
                        view.setBackground(selected.getConstantState().newDrawable());
                        ((TextView) view).setTextColor(colored);
                    }
                    // Save is enabled exactly when at least one label is chosen.
                    if (choseList.size() != 0) {
                        save.setEnabled(true);
                    } else {
                        save.setEnabled(false);
                    }
                }
            });
            flowLayout.addView(tv);
        }
    }
}
