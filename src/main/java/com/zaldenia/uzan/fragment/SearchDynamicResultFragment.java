/*
 * Shows paged search results of dynamic posts in a pull-to-refresh list. A presenter fetches a
 * page for the current key and optional circle id and calls back setDefaultSearchUser, which
 * appends it to the shared list and advances the page counter. Pull-to-refresh and a new key clear
 * the list and reset the counter before asking for page 0, while load-more asks for the counter's
 * current page. Taps on an item's actions go to the presenter, whose result comes back through
 * updateOperatorResult to change one counter on that item.
 */
package com.zaldenia.uzan.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.CommonListBean;
import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.fragment.adapter.SearchDynamicAdapter;
import com.zaldenia.uzan.fragment.contract.ISearchDynamicContract;
import com.zaldenia.uzan.fragment.presenter.SearchDynamicPresenter;
import com.zaldenia.uzan.listener.DynamicFunClickListener;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.view.manager.FullyLinearLayoutManager;
import com.mabeijianxi.smallvideorecord2.Log;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.UIUtil;
import net.eldazo.lib.BaseV4Fragment;

@Layout(id = R.layout.fragment_dynamic_recommend)
public class SearchDynamicResultFragment extends BaseV4Fragment<IUZService, ISearchDynamicContract.ISearchDynamicPresenter, AppCompatActivity> implements ISearchDynamicContract.ISearchDynamicView {

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.dynamicRecommendRecView)
    RecyclerView dynamicRecommendRecView;
    private SearchDynamicAdapter mDFRecAdapter;
    private int mItemImgMargin;
    /**
     * The one list of results, handed to the adapter after each page and cleared on every reset
     * before a new first page is requested.
     */
    private List<CircleInfo> dynamicBeans = new ArrayList<CircleInfo>();
    private String searchKey;
    /**
     * Index of the next page to request; it only advances when a non-empty page arrives, so an
     * empty reply leaves the next request at the same page.
     */
    private int mCurrentPage=0;
    private final int PAGE_TOTAL_SIZE = 10;
    /**
     * Zero means no circle filter; it is replaced only by a circleId argument.
     */
    private long mCircleId=0L;// 搜索圈子动态时

    @Override
    protected ISearchDynamicContract.ISearchDynamicPresenter getPresenter(IRetrofitService service) {
        return new SearchDynamicPresenter(this, service);
    }

    @Override
    protected void trySetupData(Bundle arg0) {
        // init must run before initView, because initView attaches the adapter that init creates;
        // the arguments are read after both, so the first fetch at page 0 already uses them.
        setContentShown(true);
        init();
        initView();
        Bundle bundle =getArguments();
        if(bundle!=null&&bundle.containsKey("searchKey")){
            this.searchKey=bundle.getString("searchKey");
        }
        if(bundle!=null&&bundle.containsKey("circleId")){
            this.mCircleId=bundle.getLong("circleId");
        }
        getPresenter().getSearchData(this.searchKey,1,mCircleId,mCurrentPage,PAGE_TOTAL_SIZE);
    }

    private void init(){
        mItemImgMargin = (int) UIUtil.dp2px(getActivity(), 2.5f);
        mDFRecAdapter = new SearchDynamicAdapter(getActivity(), dynamicRecommendRecView);
        // The position passed with each tap is the one updateOperatorResult later uses to find the
        // item.
        mDFRecAdapter.setDynamicFunClickListener(new DynamicFunClickListener() {
            @Override
            public void onDynamicOperation(DynamicOperatorParameter param,int pos) {
                getPresenter().requestDynamicFun(param,pos);
            }
        });
    }

    private void initView(){
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(getActivity());
        dynamicRecommendRecView.setLayoutManager(layoutManager);
        dynamicRecommendRecView.setAdapter(mDFRecAdapter);
        // The list is emptied and load-more re-enabled before page 0 is requested;
        // finishRefresh(500) closes the indicator after 500 ms whether or not the reply has
        // arrived.
        refreshlayout.setOnRefreshListener(refreshLayout -> {
            mCurrentPage=0;
            dynamicBeans.clear();
            mDFRecAdapter.notifyDataSetChanged();
            refreshlayout.setNoMoreData(false);
            getPresenter().getSearchData(this.searchKey,1,mCircleId,mCurrentPage,PAGE_TOTAL_SIZE);
            refreshlayout.finishRefresh(500);
        });
        // Asks for page mCurrentPage; the load-more indicator is closed in setDefaultSearchUser
        // when a non-empty page arrives.
        refreshlayout.setOnLoadMoreListener(refreshLayout -> {
            getPresenter().getSearchData(this.searchKey,1,mCircleId,mCurrentPage,PAGE_TOTAL_SIZE);
        });

        dynamicRecommendRecView.addOnScrollListener(new MyRecyclerViewScrollListener());
    }

    @Override
    public void setDefaultSearchUser(CommonListBean page) {
        // A null page returns early and leaves the refresh and load-more indicators as they are.
        if(page==null){
            return;
        }
        List<CircleInfo> circleInfos = page.getList();
        if(circleInfos==null||circleInfos.size()==0){
            //设置加载完成
            refreshlayout.finishLoadMoreWithNoMoreData();
        }else{
            dynamicBeans.addAll(circleInfos);
            mDFRecAdapter.setDynamicBeans(dynamicBeans);
            // Page 0 follows a cleared list, so everything is redrawn. Later pages insert only the
            // appended tail: 10 old plus 10 new items gives range start 10, count 10.
            if(mCurrentPage==0){
                mDFRecAdapter.notifyDataSetChanged();
            }else{
                mDFRecAdapter.notifyItemRangeInserted(dynamicBeans.size()-circleInfos.size(),circleInfos.size());
            }
            refreshlayout.finishRefresh();
            refreshlayout.finishLoadMore();
            // After page 0 arrives the counter becomes 1, so the next load-more asks for page 1.
            mCurrentPage++;
        }
    }

    @Override
    public void updateOperatorResult(DynamicOperatorResult dynamicOperatorResult, int pos) {
        if (dynamicOperatorResult == null)
            return;
        // pos indexes the adapter's list, and the item is read before the switch so each new count
        // comes from the current one: a THUMBAUP result with operation type ADD on an item with 4
        // gives 5, any other operation type gives 3.
        CircleInfo circleInfo = mDFRecAdapter.getDynamicBeans().get(pos);
        switch (dynamicOperatorResult.getOperatorType()){
            case "SHARE":
                mDFRecAdapter.getDynamicBeans().get(pos).setShareCounts(dynamicOperatorResult.getOperationType().equals("ADD")?circleInfo.getShareCounts()+1:circleInfo.getShareCounts()-1);
                break;
            case "THUMBAUP":
                mDFRecAdapter.getDynamicBeans().get(pos).setThumbsUp(dynamicOperatorResult.getOperationType().equals("ADD")?circleInfo.getThumbsUp()+1:circleInfo.getThumbsUp()-1);
                break;
            case "THUMBDOWN":
                mDFRecAdapter.getDynamicBeans().get(pos).setThumbsDown(dynamicOperatorResult.getOperationType().equals("ADD")?circleInfo.getThumbsDown()+1:circleInfo.getThumbsDown()-1);
                break;
            case "COMMENT":
                mDFRecAdapter.getDynamicBeans().get(pos).setCommentCounts(dynamicOperatorResult.getOperationType().equals("ADD")?circleInfo.getCommentCounts()+1:circleInfo.getCommentCounts()-1);
                break;
            case "FOLLOW":
                // Here the count rises only when the operation type is "FOLLOW"; any other value
                // lowers it.
                mDFRecAdapter.getDynamicBeans().get(pos).setFollowCounts(dynamicOperatorResult.getOperationType().equals("FOLLOW")?circleInfo.getFollowCounts()+1:circleInfo.getFollowCounts()-1);
                break;
            // Other operator types change no count, but the item is still redrawn below.
            default:
                break;
        }
        mDFRecAdapter.notifyItemChanged(pos);
    }

    /**
     * Does the same reset as pull-to-refresh without the refresh indicator, so it needs the views
     * and adapter set up by trySetupData.
     */
    public void setSearchKey(String key) {
        this.searchKey=key;
        mCurrentPage=0;
        dynamicBeans.clear();
        mDFRecAdapter.notifyDataSetChanged();
        refreshlayout.setNoMoreData(false);
        getPresenter().getSearchData(this.searchKey,1,mCircleId,mCurrentPage,PAGE_TOTAL_SIZE);
    }

    /**
     * Only logs scroll state changes.
     */
    private class MyRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LinearLayoutManager manager = (LinearLayoutManager)recyclerView.getLayoutManager();
            manager.findFirstVisibleItemPosition();
            if(newState == RecyclerView.SCROLL_STATE_IDLE){//停止滚动
                Log.e("===","SCROLL_STATE_IDLE");
            }else if(newState == RecyclerView.SCROLL_STATE_DRAGGING){//在滚动中
                Log.e("===","SCROLL_STATE_DRAGGING");
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
