/*
 * Shows a user's fans page by page: onCreateView binds views, attaches a FansAdapter over the
 * shared list and asks the hosting MyFollowActivity's presenter for the first 10 fans, and
 * updateFollowData takes the returned fans. mCurrentPage decides whether a batch replaces the list
 * (page 1) or is appended, and it advances after each non-empty batch. The fragment must be hosted
 * by MyFollowActivity, since getActivity() is cast to it.
 */
package com.zaldenia.uzan.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.MyFollowActivity;
import com.zaldenia.uzan.bean.FollowUserBean;
import com.zaldenia.uzan.fragment.adapter.FansAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import net.eldazo.common.model.Layout;

/**
 * 粉丝fragment
 */

@Layout(id = R.layout.fragment_myfollow)
public class FansFragment extends Fragment {
    private static FansFragment fragment = null;
    public FansAdapter myFollowAdapter;
    /**
     * Backs the adapter directly; updateFollowData changes it in place and then notifies the
     * adapter.
     */
    public ArrayList<FollowUserBean> list = new ArrayList<>();
    private Unbinder unbinder;
    @BindView(R.id.myfollow_rv)
    RecyclerView mRecyclerview;
    @BindView(R.id.zwt_image)
    ImageView zwtImage;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private int mCurrentPage = 1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_myfollow, container, false);
        unbinder = ButterKnife.bind(this, root);
        mRecyclerview = root.findViewById(R.id.myfollow_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerview.setLayoutManager(layoutManager);
        myFollowAdapter = new FansAdapter(getActivity(), list);
        mRecyclerview.setAdapter(myFollowAdapter);

        // A host of any other activity type makes this cast throw ClassCastException; without a
        // logged-in user no request is made and the list stays empty.
        MyFollowActivity myFansActivity = (MyFollowActivity) getActivity();
        //通知刷新粉丝数据
        if (myFansActivity != null) {
            if (myFansActivity.loginBean != null) {
                // Resetting to page 1 makes the first batch replace any items already in the list.
                mCurrentPage = 1;
                myFansActivity.getPresenter().dogetFans(myFansActivity.loginBean.getId(), 1, 10);
            }
        }
        return root;
    }

    public static FansFragment newInstance() {
        if (fragment == null) {
            return new FansFragment();
        } else {
            return fragment;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /***
     * 通知Fragment刷新粉丝数据
     */
    public void updateFollowData(ArrayList<FollowUserBean> dataList) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        // Example: the first batch of 10 arrives at page 1, clears the list, fills 10 rows and
        // moves to page 2; a later batch is appended after them and moves to page 3.
        if (mCurrentPage == 1) {
            list.clear();
        }
        list.addAll(dataList);
        myFollowAdapter.notifyDataSetChanged();
        if (list.size() > 0) {
            //列表集合大于0说明有数据
            zwtImage.setVisibility(View.INVISIBLE);
        } else {
            //无数据展示占位图
            zwtImage.setVisibility(View.VISIBLE);
        }
        mCurrentPage++;
    }
}
