/*
 * Lists users shielded within a circle and lets each one be unshielded, using the same paging flow
 * as the shielded-posts list. It requests page 1 on setup, on refresh and after an unshield, and
 * mCurrentPage on load-more; doUpdateData appends each page and advances the counter. It also
 * supplies randomLong, the fallback circle id both shield lists use when no "circleid" argument is
 * given.
 */
package com.zaldenia.uzan.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.contract.IArticleDetailContract;
import com.zaldenia.uzan.activity.presenter.ArticleDetailPresenter;
import com.zaldenia.uzan.bean.CommentListBean;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.FollowUserInfo;
import com.zaldenia.uzan.bean.PostDetailBean;
import com.zaldenia.uzan.bean.ShieldingUserData;
import com.zaldenia.uzan.fragment.adapter.ShieldingUserListAdapter;
import com.zaldenia.uzan.net.IUZService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Random;

import net.eldazo.common.model.Layout;
import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.lib.BaseV4Fragment;

/**
 * 描述:屏蔽用户
 */
@Layout(id = R.layout.fragment_switch)
public class ShieldingUserFragment extends BaseV4Fragment<IUZService, IArticleDetailContract.IArticleDetailPresenter, AppCompatActivity> implements IArticleDetailContract.IArticleDetailView, ShieldingUserListAdapter.OnRecyclerViewItemClickListener{
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Rows shown by the adapter, which receives this same list on creation and again through
     * update after each change.
     */
    private ArrayList<ShieldingUserData.ListBean> listBeans = new ArrayList<ShieldingUserData.ListBean>();
    private ShieldingUserListAdapter shieldingUserListAdapter;
    private Long circleid;
    private int mCurrentPage = 1;
    private int pageSize = 10;
    private int total = 10;
    /**
     * Index of the last tapped row, set in onItemClick.
     */
    private int mCurrentIndex = 0;

    @Override
    protected ArticleDetailPresenter getPresenter(IRetrofitService request) {
        return new ArticleDetailPresenter(this, request);
    }

    @Override
    protected void trySetupData(Bundle savedInstanceState) {
        setContentShown(true);
        try {
            // If reading the argument throws, circleid stays null. Unlike the posts list, initView
            // still runs because it sits outside the try.
            circleid = getArguments().getLong("circleid",randomLong());
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
    }


    /**随机生成1-9的long类型数据*/
    public static long randomLong() throws Exception {
        return (long) (new Random().nextDouble()*9l)+1;
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(curActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        //创建adapter，并添加到recyclerView
        shieldingUserListAdapter = new ShieldingUserListAdapter(curContext(), listBeans, this);
        recyclerView.setAdapter(shieldingUserListAdapter);

        //第一次调用获取数据
        getPresenter().shieldUsers(mCurrentPage, pageSize, total, circleid);

        // Refresh restarts from page 1 with an emptied list and ends its animation after 500 ms,
        // regardless of the response.
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            mCurrentPage = 1;
            listBeans.clear();
            shieldingUserListAdapter.update(listBeans);
            getPresenter().shieldUsers(mCurrentPage, pageSize, total, circleid);
            smartRefreshLayout.finishRefresh(500);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            //加载数据
            getPresenter().shieldUsers(mCurrentPage, total, total, circleid);
            smartRefreshLayout.finishLoadMore(500);
        });
    }

    @Override
    public void doUpdateData(Result result) {
        ShieldingUserData data = (ShieldingUserData) result.getData();
        // A null data object or a null list is treated as an empty page.
        ArrayList<ShieldingUserData.ListBean> resultBeans = result.getData() == null ? new ArrayList<ShieldingUserData.ListBean>() : data.getList();
        if(resultBeans == null) {
            resultBeans = new ArrayList<>();
        }

        // The counter moves on only when rows arrive, so an empty reply makes the next load-more
        // retry the same page.
        if(resultBeans.size() > 0) {
            mCurrentPage++;
        }
        listBeans.addAll(resultBeans);
        shieldingUserListAdapter.update(listBeans);
        shieldingUserListAdapter.notifyDataSetChanged();

    }

    /**
     * An unshield succeeded, so every page is reloaded from the start instead of dropping the
     * single row.
     */
    @Override
    public void cancelShieldUpdate(String userId) {
        //更新数据
        listBeans.clear();
        shieldingUserListAdapter.update(listBeans);
        mCurrentPage = 1;
        getPresenter().shieldUsers(mCurrentPage, pageSize, total, circleid);
    }

    /**
     * The other contract callbacks belong to article detail screens and do nothing here.
     */
    @Override
    public void doloadComments() {

    }

    @Override
    public void setCommentsData(CommentListBean data) {

    }

    @Override
    public void updateOperatorResult(DynamicOperatorResult result, int type) {

    }

    @Override
    public void updateUserData(FollowUserInfo info) {

    }

    @Override
    public void updateMenu(String operatorResult) {

    }

    @Override
    public void updateCollectStatus(boolean status) {

    }

    @Override
    public void updateFollowCircleData(FollowCircle data) {

    }

    @Override
    public void updateFollowStatus(DynamicOperatorResult result) {

    }

    @Override
    public void setPostDetailData(PostDetailBean postDetailBean) {

    }

    /**
     * The tag is the row's index into listBeans. That row's numeric id is sent as a string with
     * the circle id and type 3, and the presenter answers through cancelShieldUpdate.
     */
    @Override
    public void onItemClick(View v) {
        //点击取消屏蔽后，执行取消屏蔽，并更新数据
        mCurrentIndex =(int) v.getTag();
        getPresenter().cancelShield(String.valueOf(listBeans.get(mCurrentIndex).getId()), circleid, 3 );
    }

    @Override
    public void onItemLongClick(View v) {

    }

}
