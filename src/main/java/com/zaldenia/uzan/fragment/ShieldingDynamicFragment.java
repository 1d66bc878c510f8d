/*
 * Lists the posts the user has shielded within a circle and lets each one be unshielded. Setup
 * reads the circle id, attaches an adapter over listBeans and asks the presenter for page 1. The
 * presenter answers through doUpdateData, which appends the page and advances mCurrentPage.
 * Pull-to-refresh and a finished unshield both clear the list and restart from page 1, while
 * load-more asks for mCurrentPage. Of the view contract, only doUpdateData and cancelShieldUpdate
 * do any work.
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
import com.zaldenia.uzan.bean.ShieldingDynamicData;
import com.zaldenia.uzan.fragment.adapter.ShieldingDynamicListAdapter;
import com.zaldenia.uzan.net.IUZService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import net.eldazo.common.model.Layout;
import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.lib.BaseV4Fragment;

/**
 * 描述:屏蔽动态
 */
@Layout(id = R.layout.fragment_switch)
public class ShieldingDynamicFragment extends BaseV4Fragment<IUZService, IArticleDetailContract.IArticleDetailPresenter, AppCompatActivity> implements IArticleDetailContract.IArticleDetailView, ShieldingDynamicListAdapter.OnRecyclerViewItemClickListener{
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout smartRefreshLayout;
    //动态列表
    private ArrayList<ShieldingDynamicData.ListBean> listBeans = new ArrayList<ShieldingDynamicData.ListBean>();
    private ShieldingDynamicListAdapter shieldingDynamicListAdapter;
    private Long circleid;
    /**
     * Next page to request; it starts at 1 and only grows when a non-empty page arrives.
     */
    private int mCurrentPage = 1;
    private int pageSize = 10;
    private int total = 10;


    @Override
    protected ArticleDetailPresenter getPresenter(IRetrofitService request) {
        return new ArticleDetailPresenter(this, request);
    }

    @Override
    protected void trySetupData(Bundle savedInstanceState) {
        setContentShown(true);
        try {
            // Without a "circleid" argument the id falls back to a random 1 to 9 from
            // ShieldingUserFragment.randomLong. An exception here or in initView is printed, and
            // the list then stays without adapter or listeners.
            circleid = getArguments().getLong("circleid",ShieldingUserFragment.randomLong());
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(curActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        //创建adapter，并添加到recyclerView
        shieldingDynamicListAdapter = new ShieldingDynamicListAdapter(curContext(), listBeans, this);
        recyclerView.setAdapter(shieldingDynamicListAdapter);
        // First page request; its result arrives later in doUpdateData.
        getPresenter().shieldUgcs(mCurrentPage, pageSize, total, circleid);

        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            // The page reset and list clear happen before the request, so the fresh page replaces
            // the old rows instead of following them.
            mCurrentPage = 1;
            listBeans.clear();
            shieldingDynamicListAdapter.update(listBeans);
            getPresenter().shieldUgcs(mCurrentPage, pageSize, total, circleid);
            // Ends the refresh animation after 500 ms, whether or not the response has arrived.
            smartRefreshLayout.finishRefresh(500);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            //加载数据
            getPresenter().shieldUgcs(mCurrentPage, total, total, circleid);
            smartRefreshLayout.finishLoadMore(500);
        });
    }

    @Override
    public void doUpdateData(Result result) {
        ShieldingDynamicData data = (ShieldingDynamicData) result.getData();
        // A null data object and a null list both become an empty list, so the steps below never
        // see null.
        ArrayList<ShieldingDynamicData.ListBean> resultBeans = result.getData() == null ? new ArrayList<ShieldingDynamicData.ListBean>() : data.getList();
        if(resultBeans == null) {
            resultBeans = new ArrayList<>();
        }
        // Only a non-empty page advances the counter. After page 1 returns ten posts, the next
        // load-more asks for page 2; an empty page 2 leaves it at 2 for the next attempt.
        if(resultBeans.size() > 0) {
            mCurrentPage++;
        }
        listBeans.addAll(resultBeans);
        shieldingDynamicListAdapter.update(listBeans);
        shieldingDynamicListAdapter.notifyDataSetChanged();
    }

    /**
     * Called after an unshield succeeds. Instead of removing one row, the whole list is reloaded
     * from page 1.
     */
    @Override
    public void cancelShieldUpdate(String userId) {
        //更新数据
        listBeans.clear();
        shieldingDynamicListAdapter.update(listBeans);
        mCurrentPage = 1;
        getPresenter().shieldUgcs(mCurrentPage, pageSize, total, circleid);
    }

    /**
     * The remaining contract callbacks concern article details and are left empty on this screen.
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
     * The row's tag holds its index into listBeans. That entry's id, the circle id and type 1 go
     * to the presenter, which reports back through cancelShieldUpdate.
     */
    @Override
    public void onItemClick(View v) {
        //点击取消屏蔽后，执行取消屏蔽，并更新数据
        getPresenter().cancelShield(listBeans.get((int) v.getTag()).getId(), circleid,1 );
    }

    @Override
    public void onItemLongClick(View v) {

    }

}
