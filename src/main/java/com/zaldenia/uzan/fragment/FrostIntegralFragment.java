/*
 * Shows the frozen ("Unsettled") integral records as a paged list with pull-to-refresh and
 * load-more: initView wires the recycler and refresh layout and requests page 1, and the integral
 * presenter's replies arrive in doUpdateData. mCurrentPage is shared between the listeners and
 * doUpdateData: page 1 replaces the list, any other page appends, and every reply that carries
 * data advances the page. After such a reply a placeholder image shows if the collected list is
 * empty.
 */
package com.zaldenia.uzan.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.contract.IntegralContract;
import com.zaldenia.uzan.activity.presenter.IntegralPresenter;
import com.zaldenia.uzan.bean.IntegralData;
import com.zaldenia.uzan.bean.IntegralExchangeData;
import com.zaldenia.uzan.fragment.adapter.FrostIntegralListAdapter;
import com.zaldenia.uzan.net.IUZService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import net.eldazo.common.model.Layout;
import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.lib.BaseV4Fragment;

/**
 * 冻结的积分fragment
 */
@Layout(id = R.layout.fragment_switch)
public class FrostIntegralFragment extends BaseV4Fragment<IUZService, IntegralContract.IIntegralPresenter, AppCompatActivity> implements IntegralContract.IIntegralView {
    //recyclerview
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    //空数据展示
    @BindView(R.id.zwt_image)
    ImageView zwtImage;
    //刷新布局
    @BindView(R.id.refresh)
    SmartRefreshLayout smartRefreshLayout;
    //积分兑换列表数据适配器
    private FrostIntegralListAdapter frostIntegralListAdapter;
    /**
     * Rows collected across pages; handed to the adapter again after each change.
     */
    private ArrayList<IntegralExchangeData.ListBean> listBeans = new ArrayList<>();
    private int mCurrentPage = 1;
    private int pageSize = 10;
    /**
     * Sent with every request alongside the page number.
     */
    private int total = 10;

    @Override
    protected IntegralPresenter getPresenter(IRetrofitService<IUZService> service) {
        return new IntegralPresenter(this, service);
    }

    @Override
    protected void trySetupData(Bundle savedInstanceState) {
        //设置内容可见
        setContentShown(true);
        initView();
    }


    private void initView() {
        //设置recyclerview
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(curActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        frostIntegralListAdapter = new FrostIntegralListAdapter(curContext(), listBeans);
        recyclerView.setAdapter(frostIntegralListAdapter);
        //获取积分兑换列表数据
        getPresenter().getIntegralListInfo(mCurrentPage, pageSize, total, "Unsettled");
        // Refresh resets to page 1 so the next reply clears the list before adding;
        // finishRefresh(500) closes the indicator after half a second without waiting for the
        // reply.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            //刷新
            mCurrentPage = 1;
            getPresenter().getIntegralListInfo(mCurrentPage, pageSize, total, "Unsettled");
            smartRefreshLayout.finishRefresh(500);
        });
        // Load more requests whatever page the last reply advanced to.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            //加载更多
            getPresenter().getIntegralListInfo(mCurrentPage, total, total, "Unsettled");
            smartRefreshLayout.finishLoadMore(500);
        });
    }

    @Override
    public void doUpdateData(IntegralData integralData, Result result) {
        // A missing result or payload returns before mCurrentPage changes, so the next load more
        // asks for the same page again.
        if (result==null||result.getData()==null){
            return;
        }
        IntegralExchangeData integralExchangeData = (IntegralExchangeData) result.getData();
        // An empty later page keeps the current list, but mCurrentPage still advances below.
        if (mCurrentPage == 1) {
            listBeans.clear();
            frostIntegralListAdapter.update(listBeans);
        }
        // Example: page 1 returns 10 records, so the list is cleared, filled with 10 and the page
        // becomes 2; a load-more reply for page 2 with 5 records grows it to 15 and moves to page
        // 3.
        if (integralExchangeData.getList().size() > 0) {
            ArrayList<IntegralExchangeData.ListBean> pageItems = integralExchangeData.getList();
            listBeans.addAll(pageItems);
            frostIntegralListAdapter.update(listBeans);
        }
        if (listBeans.size() > 0) {
            zwtImage.setVisibility(View.INVISIBLE);
        } else {
            //积分信息集合为空展示空布局
            zwtImage.setVisibility(View.VISIBLE);
        }
        mCurrentPage++;
    }
}
