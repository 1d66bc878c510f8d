/*
 * Shows wallet records as a list that loads one page at a time, fetching each page through the
 * presenter and appending it as it arrives. trySetupData calls initView, which moves the bar below
 * the status bar, builds the adapter on the shared listBeans list and requests page 1.
 * Pull-to-refresh resets the page counter and the list; load-more asks for whatever page
 * mCurrentPage holds. doUpdateData appends each page, shows or hides the empty-state image and
 * advances the counter, and tapping a row opens WithDrawApplyProgressActivity with that row's
 * fields.
 */
package com.zaldenia.uzan.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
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
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.lib.BaseActivity;

@Layout(id = R.layout.activity_wallet_record)
public class MyWalletRecordActivity extends BaseActivity<IUZService,
        IMyWalletPresenter> implements IMyWalletView, MyWalletRecordListAdapter.OnRecyclerViewItemClickListener {

    @BindView(R.id.wallet_RV)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.zwt_image)
    ImageView zwtImage;
    @BindView(R.id.bar)
    RelativeLayout bar;
    private MyWalletRecordListAdapter myWalletRecordListAdapter;
    /**
     * The adapter is built on this list, refresh clears it, each loaded page is appended to it and
     * onItemClick indexes into it, so its order must match the rows the adapter shows.
     */
    private ArrayList<ListBean> listBeans = new ArrayList<>();
    /**
     * Next page to request: it starts at 1, goes back to 1 on refresh and rises after each
     * non-null response, so load-more asks for page 2 after the first page arrives and page 3
     * after the second.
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
        // The cast requires bar's parent to be a LinearLayout; a top margin of the status bar
        // height keeps the bar from sitting under it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)bar.getLayoutParams();
        layoutParams.setMargins(0 , ScreenUtils.getStatusHeight(this) , 0 , 0);
        bar.setLayoutParams(layoutParams);
        LinearLayoutManager layoutManager = new LinearLayoutManager(curActivity());
        recyclerView.setLayoutManager(layoutManager);
        myWalletRecordListAdapter = new MyWalletRecordListAdapter(curContext() , listBeans);
        myWalletRecordListAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(myWalletRecordListAdapter);
        // Page 1 is requested as soon as the views exist, so the list fills without a pull.
        getPresenter().myApplyRecordList(mCurrentPage , 10, 10);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            //刷新
            mCurrentPage = 1;
            // The list is emptied and pushed to the adapter before page 1 is requested again, so
            // old rows are not shown while it loads and the new page is appended onto an empty
            // list.
            listBeans.clear();
            myWalletRecordListAdapter.update(listBeans);
            getPresenter().myApplyRecordList(mCurrentPage, 10, 10);
            // The refresh indicator closes after 500 ms whether or not the response has arrived.
            smartRefreshLayout.finishRefresh(500);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            //加载
            getPresenter().myApplyRecordList(mCurrentPage , 10, 10);
            smartRefreshLayout.finishLoadMore(500);
        });
    }

    @Override
    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                ActivityUtil.goBack(this);
                break;
        }
    }

    @Override
    public void isGoRealName(Result<RealNameResultBean> result) {

    }

    @Override
    protected IMyWalletPresenter getPresenter(IRetrofitService<IUZService> retrofitService) {
        return new MyWalletPresenter(this, retrofitService);
    }


    @Override
    public void doUpdateData(Result result) {
        // A null result or null data changes nothing, not even the counter, so the next load-more
        // asks for the same page again.
        if (result != null && result.getData() != null){
            WalletRecordData walletRecordData = (WalletRecordData)result.getData();
            if (walletRecordData.getList().size() > 0){
                ArrayList<ListBean> list = walletRecordData.getList();
                listBeans.addAll(list);
                myWalletRecordListAdapter.update(listBeans);
            }
            // The empty image depends on the running total, not on this page: an empty page 1
            // shows it, but an empty page 3 after 20 rows leaves it hidden.
            if (listBeans.size() > 0){
                zwtImage.setVisibility(View.INVISIBLE);
            }else{
                zwtImage.setVisibility(View.VISIBLE);
            }
            // The counter rises even when the page came back empty.
            mCurrentPage ++;
        }
    }

    @Override
    public void onItemClick(View itemView) {
        // The adapter position maps straight into listBeans because the adapter was built on that
        // same list.
        int pos = recyclerView.getChildAdapterPosition(itemView);
        ListBean listBean = listBeans.get(pos);
        if (listBean != null){
            Intent intent = new Intent();
            intent.putExtra("from" , "other");
            // The flag is true only when the record's state is 3.
            intent.putExtra("arrived" , listBean.getState() == 3);
            intent.putExtra("amount" , listBean.getAmount());
            intent.putExtra("type" , listBean.getType());
            intent.putExtra("account" , listBean.getAccountName());
            ActivityUtil.next(curActivity() , WithDrawApplyProgressActivity.class , intent);
        }
    }

    @Override
    public void onItemLongClick(View itemView) {

    }
}
