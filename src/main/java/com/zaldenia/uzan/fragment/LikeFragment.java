/*
 * Shows a paged history of EnergyCostBean entries whose row titles depend on the type argument,
 * with pull-to-refresh, load-more, a jump to the target user's page from the avatar and a post
 * detail request from a row tap. trySetupData reads the type and requests page 1, initView builds
 * the adapter and listeners, and each page reply arrives in updateData. mCurrentPage advances only
 * when a reply carries entries, so an empty reply leaves the next load-more on the same page.
 */
package com.zaldenia.uzan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.UserInfoActivity;
import com.zaldenia.uzan.bean.EnergyCostBean;
import com.zaldenia.uzan.fragment.contract.IEnergyHistoryContract;
import com.zaldenia.uzan.fragment.presenter.EnergyPresenter;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.utils.WrapHeightLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.DateUtils;
import net.eldazo.common.util.GlideUtils;
import net.eldazo.lib.BaseV4Fragment;

@Layout(id = R.layout.fragment_dynamicpost)
public class LikeFragment extends BaseV4Fragment<IUZService, IEnergyHistoryContract.IEnergyPresenter, AppCompatActivity> implements IEnergyHistoryContract.IEnergyView {
    @BindView(R.id.userinfo_dynamicRV)
    RecyclerView recyclerView;
    private CommonAdapter<EnergyCostBean> mAdapter;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    /**
     * Backs the adapter; refresh clears it and updateData appends to it.
     */
    private ArrayList<EnergyCostBean> list = new ArrayList<>();
    private int mCurrentPage = 1;
    private int pageSize = 10;
    public long userid = 0;
    int type = 1;

    @Override
    protected IEnergyHistoryContract.IEnergyPresenter getPresenter(IRetrofitService<IUZService> service) {
        return new EnergyPresenter(this, service);
    }

    @Override
    protected void trySetupData(Bundle savedInstanceState) {
        //设置内容可见
        setContentShown(true);
        // The arguments bundle must be present; a missing "type" key reads as 0 and takes the
        // non-1 title strings.
        type = getArguments().getInt("type");
        getPresenter().getMyExpend(mCurrentPage, pageSize, type);
        initView();
    }

    private void initView() {
        mAdapter = new CommonAdapter<EnergyCostBean>(curContext(), R.layout.fragment_energycost, list) {
            @Override
            protected void convert(ViewHolder holder, EnergyCostBean energyCostBean, int position) {
                GlideUtils.onCircleHeader(mContext, energyCostBean.getHeadPortraitUuid(), (ImageView) holder.getView(R.id.head));
                // The title is one of four strings, chosen by type being 1 or not and the target
                // object type being 0 or not.
                if (type == 1) {
                    if (energyCostBean.getTargetObjType() == 0) {
                        holder.setText(R.id.title, getString(R.string.energytoast));
                    } else {
                        holder.setText(R.id.title, getString(R.string.energytoast1));
                    }
                } else {
                    if (energyCostBean.getTargetObjType() == 0) {
                        holder.setText(R.id.title, getString(R.string.energytoast2));
                    } else {
                        holder.setText(R.id.title, getString(R.string.energytoast3));
                    }
                }
                holder.setText(R.id.level, "V1");
                holder.setText(R.id.name, energyCostBean.getTargetUserName());
                holder.setText(R.id.time, DateUtils.dateFormat(energyCostBean.getDateTime(), "yyyy-MM-dd HH:mm"));
                holder.setText(R.id.content, energyCostBean.getTargetContent());
                // Avatar taps open UserInfoActivity with the target user's id under the "userid"
                // extra.
                holder.setOnClickListener(R.id.head, view -> {
                    Intent intent = new Intent();
                    intent.putExtra("userid", energyCostBean.getTargetUserId());
                    ActivityUtil.next(curActivity(), UserInfoActivity.class, intent);
                });
            }
        };
        // Row taps pass the clicked entry's target id to the presenter for post details; long
        // presses return false so they are not consumed.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                //点击跳转到详情
                getPresenter().getPostDetailData(list.get(position).getTargetId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
        recyclerView.setLayoutManager(new WrapHeightLinearLayoutManager(curContext()));
        recyclerView.setAdapter(mAdapter);
        // Refresh resets to page 1, empties the list at once and clears the no-more-data state an
        // earlier empty reply set, so load-more works again.
        refreshlayout.setOnRefreshListener(refreshLayout -> {
            //刷新
            mCurrentPage = 1;
            list.clear();
            mAdapter.notifyDataSetChanged();
            refreshlayout.setNoMoreData(false);
            getPresenter().getMyExpend(mCurrentPage, pageSize, type);
            refreshlayout.finishRefresh(500);
        });
        // Load more asks for the current page; it is finished in updateData rather than here.
        refreshlayout.setOnLoadMoreListener(refreshLayout -> {
            //加载更多
            getPresenter().getMyExpend(mCurrentPage, pageSize, type);
        });
    }

    @Override
    public void updateData(List<EnergyCostBean> energyCostBeans) {
        // An empty or null reply leaves mCurrentPage unchanged and marks the list as having no
        // more data, which stops further load-more until a refresh.
        if (energyCostBeans == null || energyCostBeans.size() == 0) {
            mAdapter.notifyDataSetChanged();
            refreshlayout.finishLoadMoreWithNoMoreData();
            return;
        }
        // Example: page 1 returns 10 entries, the page becomes 2 and the list holds 10; if the
        // page-2 reply is empty, the footer shows no more data and mCurrentPage stays 2.
        mCurrentPage = mCurrentPage + 1;
        list.addAll(energyCostBeans);
        mAdapter.notifyDataSetChanged();
        // Both finish calls run because a reply can answer either a refresh or a load-more.
        refreshlayout.finishRefresh();
        refreshlayout.finishLoadMore();
    }
}
