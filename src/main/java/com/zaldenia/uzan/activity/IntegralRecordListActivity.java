/*
 * Paged list of point-exchange records, shown in a RecyclerView inside a pull-to-refresh layout.
 * mCurrentPage is state shared by several paths: setup and load-more request the current page,
 * pull-to-refresh resets it to 1, and each non-null reply adds its records and advances it. A
 * placeholder image is shown whenever the accumulated list is empty.
 */
package com.zaldenia.uzan.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.contract.IntegralContract;
import com.zaldenia.uzan.activity.presenter.IntegralPresenter;
import com.zaldenia.uzan.bean.IntegralData;
import com.zaldenia.uzan.bean.IntegralRecordData;
import com.zaldenia.uzan.fragment.adapter.IntegralRecordListAdapter;
import com.zaldenia.uzan.net.IUZService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import net.eldazo.common.model.Layout;
import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.lib.BaseActivity;

@Layout(id = R.layout.activity_integral_record)
public class IntegralRecordListActivity extends BaseActivity<IUZService, IntegralContract.IIntegralPresenter> implements IntegralContract.IIntegralView {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.bar)
    RelativeLayout bar;
    @BindView(R.id.zwt_image)
    ImageView zwtImage;
    /**
     * Every record received since the last page-1 reply is kept here, and its size decides whether
     * the placeholder shows.
     */
    private ArrayList<IntegralRecordData.ListBean> listBeans = new ArrayList<>();
    private IntegralRecordListAdapter integralRecordListAdapter;
    /**
     * The next page to request, starting at 1. Only doUpdateData advances it, and only refresh
     * resets it.
     */
    private int mCurrentPage =1;

    @Override
    protected void trySetupData() {
        initView();
    }

    private void initView(){
        // push the title bar below the status bar
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) bar.getLayoutParams();
        linearParams.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
        bar.setLayoutParams(linearParams);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(curActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        integralRecordListAdapter = new IntegralRecordListAdapter(curContext(),listBeans);
        recyclerView.setAdapter(integralRecordListAdapter);
        // The first page is requested right away. The two trailing 10s are passed as given.
        getPresenter().getIntegralTradelist(mCurrentPage,10,10);

        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting before the request makes the reply count as page 1, so the old rows are
            // cleared when it arrives.
            mCurrentPage = 1 ;
            getPresenter().getIntegralTradelist(mCurrentPage,10,10);
            // The indicator closes after 500 ms whatever the request does; the rows change only
            // when the reply arrives.
            smartRefreshLayout.finishRefresh(500);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Uses the page already advanced by the last reply. For example, after the page-1
            // reply mCurrentPage is 2, so this asks for page 2.
            getPresenter().getIntegralTradelist(mCurrentPage,10,10);
            smartRefreshLayout.finishLoadMore(500);
        });


    }

    @OnClick({ R.id.back })
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected IntegralContract.IIntegralPresenter getPresenter(IRetrofitService<IUZService> retrofitService) {
        return new IntegralPresenter(this, retrofitService);
    }

    @Override
    public void doUpdateData(IntegralData data, Result result) {
        // A null result or null data leaves the list and the counter unchanged, so the next
        // load-more asks for the same page again.
        if(result!=null && result.getData()!=null) {
            // The cast assumes every reply to this view carries IntegralRecordData.
            IntegralRecordData recordData = (IntegralRecordData)result.getData();
            // Page 1 means a fresh load or refresh, so the local rows are cleared and the adapter
            // is told before the new records are added.
            if(mCurrentPage == 1){
                listBeans.clear();
                integralRecordListAdapter.update(listBeans);
            }
            // An empty page adds no rows, but the counter below still advances.
            if (recordData.getList().size()>0) {
                ArrayList<IntegralRecordData.ListBean> records = recordData.getList();
                integralRecordListAdapter.update(records);
                listBeans.addAll(records);
                zwtImage.setVisibility(View.INVISIBLE);
            }
            // The placeholder depends on the total accumulated list, not on this page alone, so an
            // empty later page keeps the existing rows shown.
            if(listBeans.size()>0){
                zwtImage.setVisibility(View.INVISIBLE);
            }else{
                zwtImage.setVisibility(View.VISIBLE);
            }
            // For example, replies for pages 1 and 2 leave the counter at 3.
            mCurrentPage++;
        }
    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }
}
