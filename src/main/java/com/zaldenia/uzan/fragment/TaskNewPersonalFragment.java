/*
 * Shows a task list, fetched through TaskPresenter with the argument "0", in a vertical
 * RecyclerView with refresh and load-more gestures. initView, run from trySetupData, attaches the
 * adapter to the shared listBeans list and then requests data. Replies come back through update,
 * which rewrites the list in place and shows zwtImage only when no data arrives.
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
public class TaskNewPersonalFragment extends BaseV4Fragment<IUZService, ITaskContract.ITaskPresenter, AppCompatActivity> implements ITaskContract.ITaskView {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.zwt_image)
    ImageView zwtImage;
    @BindView(R.id.refresh)
    SmartRefreshLayout smartRefreshLayout;
    private TaskListAdapter taskListAdapter;
    /**
     * Shared by reference with taskListAdapter, which is why update mutates it instead of
     * replacing it.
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
        // The adapter already exists at this point, so a reply handled by update never meets a
        // null taskListAdapter.
        getPresenter().getTaskList("0");
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            getPresenter().getTaskList("0");
            smartRefreshLayout.finishRefresh(500);
        });
        // Load-more repeats the refresh request unchanged, so it reloads the list rather than
        // adding rows. Each gesture's indicator stops after 500 ms regardless of the reply.
        smartRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            getPresenter().getTaskList("0");
            smartRefreshLayout.finishLoadMore(500);
        });
    }

    @Override
    public void update(Result result) {
        if (result != null && result.getData() != null) {
            listBeans.clear();
            // Unchecked raw cast: a non-Collection payload throws ClassCastException, and the
            // elements are taken to be TaskInfo.
            listBeans.addAll((Collection) result.getData());
            taskListAdapter.update(listBeans);
            zwtImage.setVisibility(View.INVISIBLE);
        } else {
            // On a null result or null data the old rows stay in place and only zwtImage becomes
            // visible.
            zwtImage.setVisibility(View.VISIBLE);
        }
    }
}
