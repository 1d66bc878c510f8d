/*
 * Lists the circles the user follows, one page at a time, inside MyFollowActivity, whose presenter
 * makes the requests and delivers them to updateFollowData. The public list is shared with the
 * adapter, so changing it and then notifying the adapter updates the screen. mCurrentPage tells
 * updateFollowData whether to replace the list or add to it, and which page load-more asks for.
 */
package com.zaldenia.uzan.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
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
import com.zaldenia.uzan.activity.adapter.MyFollowAdapter;
import com.zaldenia.uzan.bean.RecommandCircleBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import net.eldazo.common.model.Layout;

/**
 * 我关注的圈子
 */
@Layout(id = R.layout.fragment_myfollow)
public class MyFollowFragment extends Fragment {


    /**
     * Passed to the adapter as its data, so it has to be changed in place, never replaced.
     */
    public ArrayList<RecommandCircleBean> list = new ArrayList<>();
    @BindView(R.id.myfollow_rv)
    RecyclerView mRecyclerview;
    public MyFollowAdapter myFollowAdapter = null;

    /**
     * newInstance returns this cached instance when it is set, and a new fragment otherwise.
     */
    private static MyFollowFragment fragment = null;
    private Unbinder unbinder;
    @BindView(R.id.zwt_image)
    ImageView zwtImage;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Next page to request; 1 means the next response replaces the list instead of being appended.
     */
    private int mCurrentPage = 1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myfollow, container, false);
        // Binds the annotated views first; the recycler view is then looked up again by id before
        // it is set up.
        unbinder = ButterKnife.bind(this, view);
        mRecyclerview = (RecyclerView) view.findViewById(R.id.myfollow_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(linearLayoutManager);
        myFollowAdapter = new MyFollowAdapter(getActivity(), list);
        mRecyclerview.setAdapter(myFollowAdapter);
        return view;
    }


    public static MyFollowFragment newInstance() {
        if (fragment == null) {
            return new MyFollowFragment();
        }
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host is assumed to be a MyFollowActivity, since the cast has no check.
        MyFollowActivity activity = (MyFollowActivity) getActivity();
        // Every resume with a logged-in user clears the list and requests page 1 of 10 again.
        if (activity != null && activity.loginBean != null) {
            list.clear();
            myFollowAdapter.notifyDataSetChanged();
            mCurrentPage = 1;
            activity.getPresenter().dogetFollowCircle(activity.loginBean.getId(), mCurrentPage, 10);
        }
        // The listeners are set again on every resume. Both close their spinner after 500 ms,
        // whenever the data arrives; refresh relies on page 1 making updateFollowData replace the
        // list.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mCurrentPage = 1;
            if (activity != null) {
                activity.getPresenter().dogetFollowCircle(activity.loginBean.getId(), mCurrentPage, 10);
            }
            smartRefreshLayout.finishRefresh(500);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (activity != null) {
                activity.getPresenter().dogetFollowCircle(activity.loginBean.getId(), mCurrentPage, 10);
            }
            smartRefreshLayout.finishLoadMore(500);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            // Releases the bound views when the fragment is destroyed.
            unbinder.unbind();
        }
    }

    public void updateFollowData(ArrayList<RecommandCircleBean> recommandCircleBeans) {
        // A null response changes nothing, and the page counter stays the same.
        if (recommandCircleBeans == null) {
            return;
        }
        // Page 1 replaces the list and later pages add to it; for example, 10 circles on page 1
        // leave 10 rows and move the counter to 2.
        if (mCurrentPage == 1) {
            list.clear();
        }
        list.addAll(recommandCircleBeans);
        myFollowAdapter.notifyDataSetChanged();
        // The placeholder image is shown only when the list is empty after the merge.
        if (list.size() > 0) {
            zwtImage.setVisibility(View.INVISIBLE);
        } else {
            zwtImage.setVisibility(View.VISIBLE);
        }
        // Raised even when the page was empty, so the next load-more asks for the page after it.
        mCurrentPage++;
    }
}
