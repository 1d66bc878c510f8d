/*
 * Shows the user's marked-user list as a paged RecyclerView with pull-to-refresh and load-more,
 * and lets each row be edited or deleted through a bottom dialog. ComplainFragmentPresenter
 * performs the requests and calls back doUpdateData with a page of MarkBean entries or
 * didDeleteMark with the delete outcome. The data list is shared with the adapter, and
 * mCurrentPage tracks the next page to fetch. onResume resets both and reloads page 1, so the list
 * is rebuilt each time the fragment comes back into view, for example after the edit screen
 * closes.
 */
package com.zaldenia.uzan.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.MarkUserOptionsActiviity;
import com.zaldenia.uzan.activity.adapter.MarkUserListAdapter;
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
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.lib.BaseV4Fragment;

/**
 * 标记用户
 *
 */
@Layout(id = R.layout.fragment_mark_user)
public class MarkUserFragment extends BaseV4Fragment<IUZService, ComplainFragmentPresenter, AppCompatActivity>
        implements IComplainContract.IComplainFragmentView, MarkUserListAdapter.OnRecyclerViewItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.update_dynamic)
    TextView mRefreshCountTv;

    @BindView(R.id.zwt_image)
    ImageView zwtImage;
    /**
     * Next page to request. It starts at 1, is advanced only by doUpdateData after a page arrives,
     * and is reset to 1 by refresh and onResume.
     */
    private int mCurrentPage = 1;
    /**
     * Page size sent with every list request.
     */
    private final int PAGE_SIZE = 10;

    /**
     * Backing list handed to the adapter. Refresh, onResume, doUpdateData and didDeleteMark change
     * it and then call adapter.update so the rows match.
     */
    private ArrayList<MarkBean.MarkDetalBean> data = new ArrayList<>();

    private MarkUserListAdapter adapter;
    /**
     * Row waiting for a delete response. It is set in onItemClick just before doDeleteMark and
     * cleared by didDeleteMark once removal succeeds.
     */
    private MarkBean.MarkDetalBean lastRemoveBean;

    @Override
    protected ComplainFragmentPresenter getPresenter(IRetrofitService<IUZService> service) {
        return new ComplainFragmentPresenter(this, service);
    }

    @Override
    protected void trySetupData(Bundle savedInstanceState) {//此处是正常初始化，每次用到的Fragment都一样
        setContentShown(true);
        adapter = new MarkUserListAdapter(getContext(), data);
        adapter.mFragment = this;
        adapter.setOnItemClickListener(this);
        FullyLinearLayoutManager fmanager = new FullyLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(fmanager);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // Refresh empties the list before the request so page 1 replaces the old rows instead
            // of being appended to them.
            data.clear();
            adapter.update(data);
            mCurrentPage = 1;
            getPresenter().doListMyMarkUser(mCurrentPage, PAGE_SIZE,0,3);
            // The header closes 500 ms after the request is sent, whether or not the response has
            // arrived.
            refreshlayout.finishRefresh(500);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Requests mCurrentPage as it stands. doUpdateData advances it only when a page
            // arrives, so once page 1 has loaded this asks for page 2.
            getPresenter().doListMyMarkUser(mCurrentPage, PAGE_SIZE,0,3);
            refreshlayout.finishLoadMore(500);
        });
    }


    @Override
    public void doUpdateData(Result result) {
        // A null payload leaves the list and the page counter untouched, so the next load-more
        // asks for the same page again.
        if (result.getData() != null) {
            MarkBean mark = (MarkBean) result.getData();
            data.addAll(mark.list);
            adapter.update(data);
            // The empty-state image shows only when no rows remain, for example when page 1
            // returns an empty list.
            if (data.size() > 0) {
                zwtImage.setVisibility(View.INVISIBLE);
            } else {
                zwtImage.setVisibility(View.VISIBLE);
            }
            // Example: page 1 with 10 rows leaves data at 10 entries and mCurrentPage at 2.
            mCurrentPage++;
        }
    }


    @Override
    public void didDeleteMark(Boolean result) {
        // A failed delete keeps the row and leaves lastRemoveBean set until the next delete
        // request overwrites it.
        if (result && lastRemoveBean != null) {
            // Removes the stored bean by equality, then refreshes the adapter and the empty-state
            // image.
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
    public void onItemClick(final View v) {
        // Maps the tapped view back to its adapter position. That position indexes data because
        // the adapter was built on the same list.
        int itemPosition = recyclerView.getChildAdapterPosition(v);
        final MarkBean.MarkDetalBean item = data.get(itemPosition);

        if (item != null) {
            // The dialog reports the chosen label as a string, so the listener compares against
            // these resolved labels.
            final String update = getString(R.string.dialog_update_mark);
            final String del = getString(R.string.dialog_remove_mark);
            DialogHorizontalFour dialog = new DialogHorizontalFour(curActivity(), R.string.dialog_update_mark, R.string.dialog_remove_mark, 0, 0, 2);
            dialog.setListener(str -> {
                if (str.equals(update)) {

                    // Bundle.putIntArray needs a primitive array, so the Integer list is unboxed
                    // element by element; for example, [1, 4] becomes int[]{1, 4}.
                    int[] array = new int[item.tacticArr.size()];
                    Integer[] integers = item.tacticArr.toArray(new Integer[item.tacticArr.size()]);
                    for (int i = 0; i < item.tacticArr.size(); i++) {
                        array[i] = integers[i];
                    }

                    Bundle bundle = new Bundle();
                    bundle.putInt("markType", 3);
                    bundle.putString("id", item.id);
                    bundle.putIntArray("selected", array);
                    // The options screen receives the mark id and its selected entries. When
                    // control comes back here, onResume reloads the list from page 1.
                    ActivityUtil.next(getActivity(), MarkUserOptionsActiviity.class, bundle);
                } else if (str.equals(del)) {
                    // Remembered so that didDeleteMark knows which row to drop when the presenter
                    // confirms the delete.
                    lastRemoveBean = item;
                    getPresenter().doDeleteMark(item.id);
                }
            });
            dialog.show();
            // Window attributes are set after show(). They pin the dialog to the bottom of the
            // screen at full width, with a height that wraps its content.
            Window window = dialog.getWindow();
            if (window != null) {
                //设置显示动画
                window.setWindowAnimations(R.style.AnimBottom);
                //设置显示位置
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams wl = window.getAttributes();
                wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
                wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(wl);
            }


        }
    }

    @Override
    public void onItemLongClick(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the list and reloads from page 1 on every resume, which covers the first display
        // and returns from the edit screen.
        data.clear();
        adapter.update(data);
        mCurrentPage = 1;
        getPresenter().doListMyMarkUser(mCurrentPage, PAGE_SIZE,0,3);
    }
}
