/*
 * Shows a task list, fetched through TaskPresenter with the argument "1", in a vertical
 * RecyclerView that supports pull-to-refresh and load-more. trySetupData calls initView, which
 * attaches the adapter to the shared listBeans list before it sends the first request. The
 * presenter answers through update, which replaces the list's contents and toggles zwtImage.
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
import com.zaldenia.uzan.bean.TaskInfo;
import com.zaldenia.uzan.fragment.adapter.TaskListAdapter;
import com.zaldenia.uzan.fragment.contract.ITaskContract;
import com.zaldenia.uzan.fragment.presenter.TaskPresenter;
import com.zaldenia.uzan.net.IUZService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collection;

import net.eldazo.common.model.Layout;
import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.lib.BaseV4Fragment;

@Layout(id = R.layout.fragment_switch)
public class TaskEveryFragment extends BaseV4Fragment<IUZService, ITaskContract.ITaskPresenter, AppCompatActivity> implements ITaskContract.ITaskView {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.zwt_image)
    ImageView zwtImage;
    @BindView(R.id.refresh)
    SmartRefreshLayout smartRefreshLayout;
    private TaskListAdapter taskListAdapter;
    /**
     * The adapter is built on this same list object, so update clears and refills it rather than
     * assigning a new list.
     */
    private ArrayList<TaskInfo> listBeans = new ArrayList<>();

    @Override
    protected TaskPresenter getPresenter(IRetrofitService iRetrofitService) {
        return new TaskPresenter(this, iRetrofitService);
    }

    @Override
    protected void trySetupData(Bundle savedInstanceState) {
        setContentShown(true);
        initView();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(curActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        taskListAdapter = new TaskListAdapter(curContext(), listBeans);
        recyclerView.setAdapter(taskListAdapter);
        // The adapter is assigned before this first request, so update can always call it.
        getPresenter().getTaskList("1");
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            getPresenter().getTaskList("1");
            smartRefreshLayout.finishRefresh(500);
        });
        // Load-more sends the same request as refresh, with nothing that advances a page, so its
        // reply replaces the list instead of extending it. Both indicators close after a fixed 500
        // ms delay, not when the reply arrives.
        smartRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            getPresenter().getTaskList("1");
            smartRefreshLayout.finishLoadMore(500);
        });
    }

    @Override
    public void update(Result result) {
        if (result != null && result.getData() != null) {
            listBeans.clear();
            // The raw cast is unchecked: a payload that is not a Collection throws
            // ClassCastException here, and its elements are treated as TaskInfo.
            listBeans.addAll((Collection) result.getData());
            taskListAdapter.update(listBeans);
            zwtImage.setVisibility(View.INVISIBLE);
        } else {
            // A null result or null data keeps the previous rows on screen and only reveals
            // zwtImage.
            zwtImage.setVisibility(View.VISIBLE);
        }
    }
}
