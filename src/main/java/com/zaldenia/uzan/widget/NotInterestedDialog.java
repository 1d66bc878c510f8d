/*
 * Shows a dialog whose content is a rounded panel with a small triangle pointer above a recycler
 * list of reasons. onCreate inflates the layout, binds the two views, sizes the triangle in dp,
 * attaches the adapter and builds the reason list. The pointer side and the list are set up only
 * there, so setup calls must come before the dialog is first shown.
 */
package com.zaldenia.uzan.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.view.RoundedTriangleView;
import com.zaldenia.uzan.view.manager.FullyGridLayoutManager;
import com.zaldenia.uzan.widget.adapter.NotInterestedRecAdapter;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.util.UIUtil;

public class NotInterestedDialog extends Dialog{
    /**
     * Read only in onCreate, so setTriangleState takes effect only if called before the dialog is
     * first shown; it defaults to the TOP side.
     */
    private int mState = RoundedTriangleView.TOP;
    private NotInterestedRecAdapter mAdapter;
    private Context mContext;

    /**
     * Null until onCreate runs, then holds six fixed reason strings.
     */
    private List<String> reasonArr;

    @BindView(R.id.notInterestedParent)
    RoundedTriangleView notInterestedParent;

    @BindView(R.id.notInterestedRecView)
    RecyclerView notInterestedRecView;

    public NotInterestedDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_not_interested);
        // Must follow setContentView, because the binding looks the views up in the window's decor
        // view and fails if they are not there yet.
        ButterKnife.bind(this);
        //init triangle
        notInterestedParent.setFillet((int)UIUtil.dp2px(mContext, 3.0F));
        notInterestedParent.setTriangleMarginRight((int)UIUtil.dp2px(mContext, 20.0F));
        notInterestedParent.setTriangleState(mState);
        notInterestedParent.setTriangleWidth((int)UIUtil.dp2px(mContext, 10.0F));
        notInterestedParent.setTriangleHeight((int)UIUtil.dp2px(mContext, 5.0F));

        //init recView
        mAdapter = new NotInterestedRecAdapter(mContext, R.layout.item_not_interested_text);
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(mContext, 2);
        notInterestedRecView.setLayoutManager(layoutManager);
        notInterestedRecView.setAdapter(mAdapter);

        reasonArr = new ArrayList<>();
        reasonArr.add("演技差");
        reasonArr.add("内容太水");
        reasonArr.add("令人不适");
        reasonArr.add("广告软文");
        reasonArr.add("内容低俗");
        reasonArr.add("屏蔽该用户");
    }

    public void setTriangleState(int mState){
        this.mState = mState;
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public List<String> getReasonArr(){
        return reasonArr;
    }

}
