/*
 * Shows the logged-in user's collected items of type "Video" as a paged list with pull-to-refresh
 * and load-more. trySetupData builds the adapter over dynamicBeans, wires the list and refresh
 * callbacks, and asks the presenter for page 1. Replies come back through updateCollectData, which
 * appends the page and advances mCurrentPage. Refresh resets both of these before it requests
 * again.
 */
package com.zaldenia.uzan.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.DynamicPagerBean;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.FollowUserInfo;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.fragment.contract.IMyCollectContract;
import com.zaldenia.uzan.fragment.presenter.MyCollectPresenter;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.view.manager.FullyLinearLayoutManager;
import com.mabeijianxi.smallvideorecord2.Log;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.lib.BaseV4Fragment;

@Layout(id = R.layout.item_recyclerview_refresh)
public class MyCollectVideoFragment extends BaseV4Fragment<IUZService, IMyCollectContract.IMyCollectPresenter, AppCompatActivity>
        implements IMyCollectContract.IMyCollectView {
    private CommonAdapter<CircleInfo> mDFRecAdapter;
    private List<CircleInfo> dynamicBeans = new ArrayList<>();
    /**
     * Next page to request. It starts at 1 and increments only when a non-empty page is appended.
     */
    private int mCurrentPage = 1;
    /**
     * Fixed page size sent with every request.
     */
    private final int PAGE_TOTAL_SIZE = 10;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    @Override
    protected IMyCollectContract.IMyCollectPresenter getPresenter(IRetrofitService service) {
        return new MyCollectPresenter(this, service);
    }

    @Override
    protected void trySetupData(Bundle arg) {
        setContentShown(true);
        // init creates mDFRecAdapter before initView attaches it to the RecyclerView.
        init();
        initView();
    }

    private void init() {
        // The adapter reads dynamicBeans directly, so appended rows show after the matching notify
        // call.
        mDFRecAdapter = new CommonAdapter<CircleInfo>(curContext(), R.layout.item_mycollect_video
                , dynamicBeans) {
            @Override
            protected void convert(ViewHolder holder, CircleInfo bean, int position) {

                // Each row shows the item's title, its circle name and the time it was added.
                holder.setText(R.id.titleNameText, bean.getTitle());

                holder.setText(R.id.circleNameTv, bean.getCircleName());

                holder.setText(R.id.timeText, bean.getAddTime());

            }
        };

        mDFRecAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {


            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void initView() {

        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mDFRecAdapter);

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Returning to page 1 with an empty list makes the reply take the notifyDataSetChanged
            // branch.
            mCurrentPage = 1;
            dynamicBeans.clear();
            mDFRecAdapter.notifyDataSetChanged();
            // Clears the no-more-data state left by an earlier empty page, so load-more works
            // again.
            refreshLayout.setNoMoreData(false);
            getPresenter().getCollectByType(mCurrentPage,PAGE_TOTAL_SIZE, DataCache.getInstance().getmLoginBean().getId(),"Video");
            // Ends the refresh animation after 500 ms, independent of when the reply arrives.
            refreshLayout.finishRefresh(500);
        });
        // Uses the current mCurrentPage, already advanced past the last page received.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> getPresenter()
                .getCollectByType( mCurrentPage,PAGE_TOTAL_SIZE, DataCache.getInstance().getmLoginBean().getId(),"Video"));

        recyclerView.addOnScrollListener(new MyRecyclerViewScrollListener());

        // Initial request for page 1.
        getPresenter().getCollectByType( mCurrentPage,PAGE_TOTAL_SIZE, DataCache.getInstance().getmLoginBean().getId(),"Video");
    }

    @Override
    public void updateCollectData(DynamicPagerBean value) {
        // A null reply changes nothing, including the refresh and load-more indicators.
        if (value==null){
            return;
        }
       List<CircleInfo> list = value.getList();
        // A null or empty page ends loading with the no-more-data flag, and the page number stays
        // as it is.
        if (list!=null&&list.size()!=0) {

            dynamicBeans.addAll(list);
            if (mCurrentPage == 1) {
                mDFRecAdapter.notifyDataSetChanged();
            } else {
                // Example: holding 20 rows, a 5-row page makes the size 25, so rows are inserted
                // from 25 - 5 = 20 with a count of 5.
                mDFRecAdapter.notifyItemRangeInserted(dynamicBeans.size() - list.size(),list.size());
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();

            // Moves to the next page only after rows were appended.
            mCurrentPage++;
        }else{
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void updateFollowCircleData(FollowCircle bean) {

    }

    @Override
    public void updateOperatorResult(DynamicOperatorResult bean, int type) {

    }

    @Override
    public void updateUserData(FollowUserInfo userinfo) {

    }

    /**
     * Logs the idle and dragging states. The cast fails with ClassCastException unless the layout
     * manager is a LinearLayoutManager.
     */
    private class MyRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView
                    .getLayoutManager())
                    .findFirstVisibleItemPosition();
            //newState仍然是等待拖动的那一刻，没有拖动参数是0，拖动中参数是1
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                Log.e("===", "SCROLL_STATE_IDLE");
            } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                Log.e("===", "SCROLL_STATE_DRAGGING");
            }
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
