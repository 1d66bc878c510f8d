/*
 * Shows wallet records as a list that loads one page at a time, with no empty-state image and no
 * row click handling. initView requests page 1, and the refresh and load-more listeners request
 * more pages through the presenter. doUpdateData appends each page, passes the adapter a copy of
 * every row loaded so far, chooses between a full redraw and a range insert, and closes both
 * indicators. A null result or null data marks the list as having no more data.
 */
package com.zaldenia.uzan.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.contract.IMyWalletConstract.IMyWalletPresenter;
import com.zaldenia.uzan.activity.contract.IMyWalletConstract.IMyWalletView;
import com.zaldenia.uzan.activity.presenter.MyWalletPresenter;
import com.zaldenia.uzan.bean.RealNameResultBean;
import com.zaldenia.uzan.bean.WalletRecordData;
import com.zaldenia.uzan.bean.WalletRecordData.ListBean;
import com.zaldenia.uzan.fragment.adapter.MyWalletRecordListAdapter;
import com.zaldenia.uzan.net.IUZService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import net.eldazo.common.model.Layout;
import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.lib.BaseActivity;

@Layout(id = R.layout.activity_wallet_trading)
public class MyWalletTradingRecordActivity extends BaseActivity<IUZService,
        IMyWalletPresenter> implements IMyWalletView{

    @BindView(R.id.wallet_RV)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.bar)
    RelativeLayout bar;
    private MyWalletRecordListAdapter myWalletRecordListAdapter;
    private ArrayList<ListBean> listBeans = new ArrayList<>();
    /**
     * Next page to request: it goes back to 1 on refresh and rises only after a non-null response,
     * including an empty one.
     */
    private int mCurrentPage = 1;

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @Override
    protected void trySetupData() {
        initView();
    }

    private void initView() {
        // The cast requires bar's parent to be a LinearLayout; the top margin equals the status
        // bar height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)bar.getLayoutParams();
        layoutParams.setMargins(0 , ScreenUtils.getStatusHeight(this) , 0 , 0);
        bar.setLayoutParams(layoutParams);
        LinearLayoutManager layoutManager = new LinearLayoutManager(curActivity());
        recyclerView.setLayoutManager(layoutManager);
        myWalletRecordListAdapter = new MyWalletRecordListAdapter(curContext() , listBeans);
        // No item-click listener is registered here, so a tap on a row has no effect in this
        // screen.
        recyclerView.setAdapter(myWalletRecordListAdapter);
        getPresenter().myApplyRecordList(mCurrentPage , 10, 10);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            //刷新
            mCurrentPage = 1;
            // Only listBeans is cleared; the adapter keeps its last copy until the page 1 response
            // calls update.
            listBeans.clear();
            // Load-more is turned back on after an earlier finishLoadMoreWithNoMoreData.
            smartRefreshLayout.setNoMoreData(false);
            getPresenter().myApplyRecordList(mCurrentPage, 10, 10);
            smartRefreshLayout.finishRefresh(500);
        });
        // The indicator is not closed here; doUpdateData closes it when the response comes back.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            //加载
            getPresenter().myApplyRecordList(mCurrentPage , 10, 10);
        });
    }

    @Override
    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected IMyWalletPresenter getPresenter(IRetrofitService<IUZService> retrofitService) {
        return new MyWalletPresenter(this, retrofitService);
    }


    @Override
    public void doUpdateData(Result result) {
        if (result != null && result.getData() != null){
            WalletRecordData walletRecordData = (WalletRecordData)result.getData();
            ArrayList<ListBean> pageRows = null;
            if (walletRecordData.getList().size() > 0){
                pageRows = walletRecordData.getList();
                // The adapter gets every page loaded so far, as kept in listBeans.
                listBeans.addAll(pageRows);
                // The adapter gets a copy, so later changes to listBeans, such as a refresh
                // clearing it, do not reach the adapter until the next update.
                myWalletRecordListAdapter.update(new ArrayList<>(listBeans));
            }
            // Page 1, whether the first load or a refresh, redraws the whole list; later pages
            // notify only the new range. With 10 rows loaded and a page of 10 more, listBeans
            // holds 20 and the insert starts at 10 with a count of 10.
            if (mCurrentPage == 1){
                myWalletRecordListAdapter.notifyDataSetChanged();
            }else{
                // pageRows stays null for an empty page, so nothing is notified.
                if (pageRows != null) myWalletRecordListAdapter.notifyItemRangeInserted(listBeans.size() - pageRows.size() , pageRows.size());
            }
            // Both indicators are closed because the response may answer either a refresh or a
            // load-more.
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            mCurrentPage ++;
        }else {
            // The page counter is left unchanged; an open refresh indicator is closed by the
            // refresh listener after its 500 ms delay.
            smartRefreshLayout.finishLoadMoreWithNoMoreData(); //没有更多数据
        }
    }

    @Override
    public void isGoRealName(Result<RealNameResultBean> result) {

    }
}
