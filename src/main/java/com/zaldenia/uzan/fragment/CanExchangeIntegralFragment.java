/*
 * Shows a paged list of already-settled integral exchange records, with a placeholder image when
 * the list is empty. initView asks IntegralPresenter for the first page with the status
 * "AlreadySettled" and wires pull-to-refresh and load-more to the same request. doUpdateData is
 * the view callback that receives each page. All three paths share mCurrentPage and listBeans: a
 * request reads the page number, and the callback clears or appends rows and then advances the
 * page.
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
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.fragment.adapter.FrostIntegralListAdapter;
import com.zaldenia.uzan.net.IUZService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import net.eldazo.common.model.Layout;
import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.lib.BaseV4Fragment;

@Layout(id = R.layout.fragment_switch)
public class CanExchangeIntegralFragment extends BaseV4Fragment<IUZService, IntegralContract.IIntegralPresenter,AppCompatActivity> implements IntegralContract.IIntegralView {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.zwt_image)
    ImageView zwtImage;
    private FrostIntegralListAdapter frostIntegralListAdapter;
    /**
     * The same list object is handed to the adapter at construction, and doUpdateData mutates it
     * in place before passing it back through update.
     */
    private ArrayList<IntegralExchangeData.ListBean> listBeans = new ArrayList<>();
    /**
     * Next page to request. It starts at 1 and is advanced only in doUpdateData after a non-null
     * result, so a load-more after a response with no data asks for the same page again.
     */
    private int mCurrentPage = 1;
    public long userid = 0;
    private int pageSize = 10;
    /**
     * Sent unchanged with every request; no response updates it here.
     */
    private int total = 10;

    // 设置展示的Presenter
    @Override
    protected IntegralPresenter getPresenter(IRetrofitService iRetrofitService) {
        return new IntegralPresenter(this,iRetrofitService);
    }

    @Override
    protected void trySetupData(Bundle savedInstanceState) {
        setContentShown(true);
        initView();
    }

    private void initView(){
        userid = DataCache.getInstance().getmLoginBean().getId();
        getPresenter().getIntegralListInfo(mCurrentPage,pageSize,total,"AlreadySettled");

        LinearLayoutManager layoutManager = new LinearLayoutManager(curActivity());
        recyclerView.setLayoutManager(layoutManager);
        frostIntegralListAdapter = new FrostIntegralListAdapter(curContext(),listBeans);
        recyclerView.setAdapter(frostIntegralListAdapter);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting to 1 makes doUpdateData clear the old rows before appending, instead of
            // adding page 1 after the existing ones.
            mCurrentPage = 1;
            getPresenter().getIntegralListInfo(mCurrentPage,pageSize,total,"AlreadySettled");
            // The header is closed after 500 ms whether or not the response has arrived; the same
            // holds for the footer in the load-more listener.
            smartRefreshLayout.finishRefresh(500);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getPresenter().getIntegralListInfo(mCurrentPage,pageSize,total,"AlreadySettled");
            smartRefreshLayout.finishLoadMore(500);
        });
    }

    @Override
    public void doUpdateData(IntegralData integralData, Result result) {
        if (result != null && result.getData() != null){
            IntegralExchangeData data = (IntegralExchangeData) result.getData();
            // Example: refresh sets the page to 1, so the list is cleared. The response then moves
            // the page to 2, and the next load-more asks for page 2 and appends it.
            if (mCurrentPage == 1){
                listBeans.clear();
                frostIntegralListAdapter.update(listBeans);
            }
            if (data.getList().size() > 0){
                ArrayList<IntegralExchangeData.ListBean> list = data.getList();
                listBeans.addAll(list);
                frostIntegralListAdapter.update(listBeans);
            }

            // The placeholder is judged on the accumulated list, not on this page, so an empty
            // later page keeps earlier rows and hides the image.
            if (listBeans.size() > 0){
                zwtImage.setVisibility(View.INVISIBLE);
            }else {
                zwtImage.setVisibility(View.VISIBLE);
            }

            // Incremented even when the returned page is empty.
            mCurrentPage ++;
        }


    }

}
