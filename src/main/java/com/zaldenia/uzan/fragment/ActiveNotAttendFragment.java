/*
 * Pages through myJoinActive results in a vertical list with pull-to-refresh and load-more,
 * passing 2 as the final argument on every request. mCurrentPage holds the next page: refresh
 * resets it to 1, and each non-null reply to doUpdateData advances it. A reply for page 1 always
 * empties the list first, so an empty refresh leaves nothing shown, and the rows of later pages
 * are appended before the whole list goes to the adapter.
 */
package com.zaldenia.uzan.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.contract.IMyActiveContract;
import com.zaldenia.uzan.activity.presenter.MyActivePresenter;
import com.zaldenia.uzan.bean.ActiveData;
import com.zaldenia.uzan.bean.ActiveListData;
import com.zaldenia.uzan.fragment.adapter.ActiveListAdapter;
import com.zaldenia.uzan.net.IUZService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import net.eldazo.common.model.Layout;
import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.lib.BaseV4Fragment;

//未参加
@Layout(id = R.layout.fragment_switch)
public class ActiveNotAttendFragment extends BaseV4Fragment<IUZService, IMyActiveContract.IMyActivePresenter, AppCompatActivity> implements IMyActiveContract.IMyActiveView {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Attached in initView before the first request, which doUpdateData relies on when it calls
     * update.
     */
    private ActiveListAdapter activeListAdapter;
    private ArrayList<ActiveListData> listBeans = new ArrayList<>();
    private int mCurrentPage = 1;
    private int pageSize = 10;

    /**
     * Besides being the third argument, total is also passed as the second argument on refresh and
     * load-more; it starts at 10, the same as pageSize.
     */
    private int total = 10;
    @Override
    protected MyActivePresenter getPresenter(IRetrofitService service) {
        return new MyActivePresenter(this, service);
    }

    @Override
    protected void trySetupData(Bundle savedInstanceState) {
        setContentShown(true);
        initView();
    }
    private void initView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(curActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        activeListAdapter = new ActiveListAdapter(curContext(), listBeans);
        recyclerView.setAdapter(activeListAdapter);
        // Only the first request uses pageSize as the second argument.
        getPresenter().myJoinActive(mCurrentPage, pageSize, total, 2);

        //刷新
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mCurrentPage = 1;
            getPresenter().myJoinActive(mCurrentPage, total, total, 2);
            // The indicator closes after a fixed 500 ms, not when doUpdateData runs.
            smartRefreshLayout.finishRefresh(500);
        });
        //加载
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getPresenter().myJoinActive(mCurrentPage, total, total, 2);
            smartRefreshLayout.finishLoadMore(500);
        });
    }

    @Override
    public void doUpdateData(Result data) {
        // A null reply or payload leaves the rows and the page counter untouched.
        if (data != null && data.getData() != null) {
            ActiveData activeData = (ActiveData) data.getData();
            // Page 1 replaces the rows, even when it is empty; later pages are appended.
            if (mCurrentPage == 1) {
                listBeans.clear();
                // Updating the adapter right after clearing means an empty page 1 still empties
                // the screen.
                activeListAdapter.update(listBeans);
            }
            if (activeData.getList() != null && activeData.getList().size() > 0) {
                ArrayList<ActiveListData> mActiveListData = activeData.getList();
                listBeans.addAll(mActiveListData);
                activeListAdapter.update(listBeans);
            }
            // Advancing even after an empty page means the next load-more skips ahead: after an
            // empty page 2, it asks for page 3.
            mCurrentPage++;
        }
    }

}
