/*
 * Shows a circle's periphery image posts in a two-column grid with pull-to-refresh and load-more.
 * Setup reads the circle from the fragment arguments, builds an adapter over imageClipsInfos,
 * fills the request parameter and asks the presenter for the first page. The presenter answers
 * through updateData, which advances currentPage and then replaces or appends rows according to
 * the parameter's load type. The refresh and load-more listeners and updateData all share
 * parameter and currentPage: refresh resets the page to 1, while load-more reuses the next page
 * number that updateData last wrote into the parameter. The fragment stays registered on the
 * default EventBus until onDestroy.
 */
package com.zaldenia.uzan.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.MediaDetailActivity;
import com.zaldenia.uzan.bean.CircleCenterInfo;
import com.zaldenia.uzan.bean.CircleDynamicParameter;
import com.zaldenia.uzan.bean.CircleFileInfo;
import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.MessageEvent;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.fragment.contract.ICommunityPeripheryContract;
import com.zaldenia.uzan.fragment.presenter.CommunityPeripheryPresenter;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.utils.GlideUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.common.util.UIUtil;
import net.eldazo.common.util.decoration.SpacesItemDecoration;
import net.eldazo.lib.BaseV4Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Layout(id = R.layout.fragment_periphery_move_clips)
public class PeripheryImageFragment extends BaseV4Fragment<IUZService, ICommunityPeripheryContract.ICommunityPeripheryPresenter, AppCompatActivity> implements ICommunityPeripheryContract.ICommunityPeripheryView {
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler) RecyclerView imageClipsRecView;

    private CommonAdapter<CircleInfo> imageClipsAdapter;
    /**
     * The adapter holds this same list, so updateData changes it in place and then notifies the
     * adapter; assigning a new list here would leave the adapter showing the old one.
     */
    private List<CircleInfo> imageClipsInfos = new ArrayList<>();
    private CircleCenterInfo circleCenterInfo;
    private CircleDynamicParameter parameter;
    private final String COLUMNTYPE = "PERIPHERY";
    private final int PAGE_SIZE = 10;
    /**
     * Page to request next. It starts at 1, is reset to 1 on refresh and only grows when
     * updateData receives a non-empty page.
     */
    private int currentPage = 1;

    @Override protected ICommunityPeripheryContract.ICommunityPeripheryPresenter getPresenter(IRetrofitService<IUZService> service) {
        return new CommunityPeripheryPresenter(this, service);
    }

    @Override protected void trySetupData(Bundle savedInstanceState) {
        // The guard matters because EventBus throws if the same subscriber is registered twice,
        // which could happen if setup runs again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        setContentShown(true);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Stays null when no arguments are present, and initParameter then fails when it reads
            // the circle id.
            circleCenterInfo = bundle.getParcelable("circleCenterInfo");
        }

        imageClipsAdapter = new CommonAdapter<CircleInfo>(getContext(), R.layout.item_periphery_images, imageClipsInfos) {
            @Override protected void convert(ViewHolder holder, final CircleInfo bean, int position) {
                RelativeLayout mainLayout = holder.getView(R.id.mainLayout);
                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) mainLayout.getLayoutParams();
                // Two cells share the screen width less 45dp. For example, a 1080px screen at
                // density 3 loses 135px, so each cell is (1080 - 135) / 2 = 472px wide.
                lp.width = (int)(ScreenUtils.getScreenWidth(getContext()) - UIUtil.dp2px(getContext(), 45)) / 2;
                // The height follows from the width, so 472px becomes 472 / 1.0303030303 ≈ 458.1,
                // truncated to 458px.
                lp.height = (int)(lp.width / 1.0303030303);
                mainLayout.setLayoutParams(lp);

                holder.setText(R.id.attentionNumText, "" + bean.getFollowCounts());
                holder.setText(R.id.briefText, bean.getContent());

                // With no attached file, the row shows the placeholder and drops any click
                // listener left by a recycled view, then returns before the image and click setup
                // below.
                if (bean.getSendFiles() == null || bean.getSendFiles().size() == 0) {
                    ((ImageView) holder.getView(R.id.coverImage)).setImageResource(R.drawable.ph_icon);
                    holder.getView(R.id.coverImage).setOnClickListener(null);
                    return;
                }
                CircleFileInfo info = bean.getSendFiles().get(0);
                // Only the first attached file is shown as the cover.
                GlideUtils.onRoundImage(curContext(), info.getFileUuid(), (ImageView) holder.getView(R.id.coverImage));
                holder.setOnClickListener(R.id.coverImage, v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("ugcId", bean.getId());
                    bundle.putInt("periphertype", 2);
                    // Passes periphertype 2, which is the same value initParameter sends as the
                    // column id.
                    ActivityUtil.next(getActivity(), MediaDetailActivity.class, bundle);
                });
            }
        };

        imageClipsRecView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        imageClipsRecView.addItemDecoration(new SpacesItemDecoration((int)UIUtil.dp2px(getContext(), 15), (int)UIUtil.dp2px(getContext(), 15)));
        imageClipsRecView.setAdapter(imageClipsAdapter);

        // Must run before the listener is set and before the first request, because both read
        // parameter.
        initParameter(currentPage);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load type 2 makes updateData append. The page number is the one updateData
                // stored after the previous response.
                parameter.setLoadType(2);
                getPresenter().getCommunityPeripheryData(parameter);
                // Closes the footer after 300 ms whether or not a response has arrived; updateData
                // also closes it when data comes back.
                refreshLayout.finishLoadMore(300);
            }

            @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                // The page is pushed into parameter before the request, so the refreshed request
                // asks for page 1. A successful response then moves it on to 2.
                parameter.setCurrentPage(currentPage);
                parameter.setLoadType(1);
                getPresenter().getCommunityPeripheryData(parameter);
                refreshLayout.finishRefresh(300);
            }
        });
        // First load. This fragment has not set a load type yet, so updateData takes whatever
        // branch the parameter's initial value selects.
        getPresenter().getCommunityPeripheryData(parameter);
    }

    private void initParameter(int currentPage) {
        if (parameter == null) parameter = new CircleDynamicParameter();
        parameter.setCurrentPage(currentPage);
        parameter.setPageSize(PAGE_SIZE);
        // Requires the circleCenterInfo argument and its base info, which are read here without
        // null checks.
        parameter.setCircleId(circleCenterInfo.getCircelBaseInfo().getCircleId());
        parameter.setEnSortType("1");
        parameter.setColumnType("Perimeter");
        parameter.setColumnId(2);
        // Sends 0 as the user id when nobody is logged in.
        parameter.setUserId(DataCache.getInstance().getmLoginBean() == null ? 0 : DataCache.getInstance().getmLoginBean().getId());
    }

    @Override public void updateData(CircleCenterInfo data) {
        // Null or empty responses return before currentPage changes, so a later load-more asks for
        // the same page again.
        if (data == null) return;
        if (data.getDynamics() == null) return;
        List<CircleInfo> infos = data.getDynamics().getList();
        if (infos == null || infos.size() == 0) return;
        // Moves to the next page only after a non-empty page has arrived.
        currentPage++;
        parameter.setCurrentPage(currentPage);
        switch (parameter.getLoadType()) {
            case 1:
                refreshLayout.finishRefresh();
                this.imageClipsInfos.clear();
                this.imageClipsInfos.addAll(infos);
                imageClipsAdapter.notifyDataSetChanged();
                break;
            case 2:
                refreshLayout.finishLoadMore();
                this.imageClipsInfos.addAll(infos);
                // Notifies only the new range. For example, with 10 rows already shown and 10
                // received, the list grows to 20 and rows 10 to 19 are reported as inserted.
                imageClipsAdapter.notifyItemRangeInserted(imageClipsInfos.size() - infos.size(), infos.size());
                break;
            default:
                // Any other load type replaces the whole list, the same as refresh, but leaves the
                // refresh header alone.
                this.imageClipsInfos.clear();
                this.imageClipsInfos.addAll(infos);
                imageClipsAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if(messageEvent.getMessage().equals("DRFRefresh")) {
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        //反注册EventBus
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }
}
