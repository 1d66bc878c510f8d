/*
 * Lists the user's marks page by page in a RecyclerView and lets a tapped row be deleted. Pages
 * are requested through ComplainFragmentPresenter.doListMyMarkUser, and the presenter answers in
 * doUpdateData, which appends the page and advances the page counter. Pull-to-refresh and onResume
 * both clear the list and restart from page 1, while load-more asks for the current page. A row
 * tap opens a bottom dialog whose remove entry records the row and calls doDeleteMark;
 * didDeleteMark then drops that row. zwtImage is shown only while the list is empty.
 */
package com.zaldenia.uzan.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.adapter.MarkDynamicListAdapter;
import com.zaldenia.uzan.activity.contract.IComplainContract;
import com.zaldenia.uzan.activity.presenter.ComplainFragmentPresenter;
import com.zaldenia.uzan.bean.MarkBean;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.view.dialog.DialogHorizontalFour;
import com.zaldenia.uzan.view.manager.FullyLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import net.eldazo.common.model.Layout;
import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.lib.BaseV4Fragment;

/**
 * 用处：我的标记列表Fragment
 */
@Layout(id = R.layout.fragment_mark_dynamic)
public class MarkDynamicFragment extends BaseV4Fragment<IUZService, ComplainFragmentPresenter, AppCompatActivity> implements IComplainContract.IComplainFragmentView, MarkDynamicListAdapter.OnRecyclerViewItemClickListener {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.update_dynamic)
    TextView mRefreshCountTv;

    @BindView(R.id.zwt_image)
    ImageView zwtImage;

    /**
     * Next page to request. It starts at 1 and is advanced only by doUpdateData.
     */
    private int mCurrentPage = 1;
    private final int PAGE_SIZE = 10;
    private MarkDynamicListAdapter adapter;
    private ArrayList<MarkBean.MarkDetalBean> data = new ArrayList<>();
    /**
     * Row awaiting a delete reply. It is set before doDeleteMark and cleared once a deletion
     * succeeds, so a second tap before the reply replaces it.
     */
    private MarkBean.MarkDetalBean lastRemoveBean;

    @Override
    protected ComplainFragmentPresenter getPresenter(IRetrofitService retrofitService) {
        return  new ComplainFragmentPresenter(this, retrofitService);
    }

    @Override
    protected void trySetupData(Bundle savedInstanceState) {
        setContentShown(true);

        adapter = new MarkDynamicListAdapter(getContext(),data);
        adapter.mFragment = this;
        adapter.setOnItemClickListener(this);

        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(adapter);


        //下拉刷新。上拉加载
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // The list is emptied and shown empty before page 1 is requested, so the reply starts
            // a new list instead of adding to the old one.
            data.clear();
            adapter.update(data);
            mCurrentPage = 1;
            getPresenter().doListMyMarkUser(mCurrentPage, PAGE_SIZE, 0,1);
            // The spinner closes after 500 ms whether or not the reply has arrived.
            refreshLayout.finishRefresh(500);
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // This requests mCurrentPage, which doUpdateData has already advanced; after page 1
            // has loaded, it asks for page 2.
            getPresenter().doListMyMarkUser(mCurrentPage, PAGE_SIZE, 0,1);
            refreshLayout.finishLoadMore(500);
        });

    }


    @Override
    public void doUpdateData(Result result) {
        // A reply with null data changes nothing. The counter stays put, so the next load asks for
        // the same page again.
        if (result.getData() != null) {
            MarkBean markBean = (MarkBean) result.getData();
            this.data.addAll(markBean.list);
            adapter.update(this.data);
            if (this.data.size() > 0) {
                zwtImage.setVisibility(View.INVISIBLE);
            } else {
                zwtImage.setVisibility(View.VISIBLE);
            }
            mCurrentPage++;
        }
    }

    @Override
    public void didDeleteMark(Boolean result) {
        // A row is removed only when the server confirms and a row is pending. data.remove drops
        // the first element equal to that bean.
        if (result && lastRemoveBean != null) {
            data.remove(lastRemoveBean);
            adapter.update(data);
            lastRemoveBean = null;
            if (data.size() > 0) {
                zwtImage.setVisibility(View.INVISIBLE);
            } else {
                zwtImage.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, so the list is fetched again each time the fragment
        // returns to the foreground.
        data.clear();
        adapter.update(data);
        mCurrentPage = 1;
        getPresenter().doListMyMarkUser(mCurrentPage,PAGE_SIZE, 0,1);

    }

    @Override
    public void onItemClick(View view) {

        // The row's adapter position is used directly as an index into data.
        int position = recyclerView.getChildAdapterPosition(view);
        MarkBean.MarkDetalBean bean = data.get(position);
        if (bean != null) {

            // The dialog passes back the text of the tapped entry, so the remove action is
            // recognised by comparing that text with this string.
            String dialog_single_remove = getString(R.string.dialog_remove_mark);
            DialogHorizontalFour dialog = new DialogHorizontalFour(curActivity(), R.string.dialog_remove_mark, 0, 0, 0, 1);

            dialog.setListener(title -> {
                if (title.equals(dialog_single_remove)) {
                    // The row is remembered before the request so that didDeleteMark knows which
                    // row to drop.
                    lastRemoveBean = bean;
                    getPresenter().doDeleteMark(bean.id);
                }
            });

            dialog.show();
            // Once shown, the dialog window is docked at the bottom with the AnimBottom animation,
            // stretched to full width and given content height.
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.AnimBottom);
                dialogWindow.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams pd = dialogWindow.getAttributes();
                pd.width = WindowManager.LayoutParams.MATCH_PARENT;
                pd.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(pd);
            }
        }

    }

    @Override
    public void onItemLongClick(View view) {

    }
}
