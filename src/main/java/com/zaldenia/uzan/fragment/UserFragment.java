/*
 * Lists users for the host activity's login id in a vertical RecyclerView. onCreateView binds the
 * views, attaches UserAdapter to the shared list, resets the page counter and asks the host
 * MyFollowActivity's presenter for data. Replies are expected through updateData, which clears or
 * appends depending on the counter and then advances it. The host must be a MyFollowActivity,
 * because onCreateView casts to it.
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
import com.zaldenia.uzan.bean.FollowUserBean;
import com.zaldenia.uzan.fragment.adapter.UserAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import net.eldazo.common.model.Layout;

@Layout(id = R.layout.fragment_myfollow)
public class UserFragment extends Fragment {

    @BindView(R.id.myfollow_rv)
    RecyclerView mRecyclerview;
    @BindView(R.id.zwt_image)
    ImageView zwtImage;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Holds the bindings made in onCreateView so that onDestroy can release them.
     */
    private Unbinder unbinder;
    public UserAdapter myFollowAdapter;
    public ArrayList<FollowUserBean> list = new ArrayList<>();

    private static UserFragment fragment;

    int type;
    private int mCurrentPage = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myfollow, container, false);
        unbinder = ButterKnife.bind(this, view);
        mRecyclerview = view.findViewById(R.id.myfollow_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(linearLayoutManager);
        myFollowAdapter = new UserAdapter(getActivity(),list);
        mRecyclerview.setAdapter(myFollowAdapter);
        // Any other host class throws ClassCastException here. A null host or a null loginBean
        // skips the request, leaving the list empty.
        MyFollowActivity activity = (MyFollowActivity) getActivity();
        // Resetting to 1 makes the next updateData call replace the list, even when this instance
        // kept rows from an earlier view.
        mCurrentPage = 1;
        if (activity != null && activity .loginBean != null){
            activity .getPresenter().dogetFollowUser(activity .loginBean.getId(),1,10);
        }
        return view;
    }

    public static UserFragment newInstance() {
        UserFragment newFragment = null;
        // Returns the instance held in the static field when it is set, and otherwise a new
        // fragment.
        if (fragment == null) {
            newFragment = new UserFragment();
        }else{
            newFragment = fragment;
        }
        return newFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder stays null if onCreateView never ran, and this check avoids calling unbind on
        // null.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void updateData(ArrayList<FollowUserBean> date){
        if (date == null ){
            return;
        }
        // Only the first call after the view is created replaces the list, and every later call
        // appends to it, because mCurrentPage only grows until onCreateView resets it.
        if (mCurrentPage == 1){
            list.clear();
        }
        list.addAll(date);
        myFollowAdapter.notifyDataSetChanged();
        // The visibility check uses the merged list. An empty first page gives size 0 and shows
        // zwtImage, while an empty later page keeps the earlier rows and hides it.
        if (list.size() > 0){
            zwtImage.setVisibility(View.INVISIBLE);
        }else{
            zwtImage.setVisibility(View.VISIBLE);
        }
        // Example: a first call with 10 users sets the counter to 2, and every later call appends.
        mCurrentPage++;
    }

}
