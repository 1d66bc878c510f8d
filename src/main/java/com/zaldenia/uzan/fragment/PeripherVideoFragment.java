/*
 * Lists a circle's "Perimeter" column posts in a two-column grid, with pull-to-refresh and paged
 * load-more. trySetupData reads circleCenterInfo from the arguments, builds the adapter over
 * dynamicBeans, prepares one shared CircleDynamicParameter and asks the presenter for the first
 * page. The refresh and load-more listeners reuse that same parameter, with load type 1 or 2. The
 * presenter answers through updateData, which advances currentPage and either replaces or appends
 * to dynamicBeans. Nothing is set up when the fragment has no arguments.
 */
package com.zaldenia.uzan.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.bean.CircleCenterInfo;
import com.zaldenia.uzan.bean.CircleDynamicParameter;
import com.zaldenia.uzan.bean.CircleFileInfo;
import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.MessageEvent;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.fragment.contract.ICommunityPeripheryContract;
import com.zaldenia.uzan.fragment.presenter.CommunityPeripheryPresenter;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.utils.DynamicHelper;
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
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.UIUtil;
import net.eldazo.common.util.decoration.SpacesItemDecoration;
import net.eldazo.lib.BaseV4Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 周边-动态剪辑(DRF)
 */

@Layout(id = R.layout.fragment_periphery_move_clips)
public class PeripherVideoFragment extends BaseV4Fragment<IUZService, ICommunityPeripheryContract.ICommunityPeripheryPresenter, AppCompatActivity> implements ICommunityPeripheryContract.ICommunityPeripheryView {
    @BindView(R.id.recycler)
    RecyclerView moveClipsRecView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CommonAdapter<CircleInfo> moveClipsAdapter;
    /**
     * A single request object is reused for every page; its page and load type are changed in
     * place between requests.
     */
    private CircleDynamicParameter parameter;
    /**
     * The circle whose id goes into every request; it must be present in the arguments before
     * initParameter runs.
     */
    private CircleCenterInfo circleCenterInfo;
    /**
     * Backing list owned by the adapter. It is changed in place so the adapter sees the updates.
     */
    private List<CircleInfo> dynamicBeans = new ArrayList<>();
    private final int PAGE_SIZE = 10;
    /**
     * The next page to request; it starts at 1, and updateData advances it after each page it
     * shows.
     */
    private int currentPage = 1;

    @Override
    protected ICommunityPeripheryContract.ICommunityPeripheryPresenter getPresenter(IRetrofitService<IUZService> service) {
        return new CommunityPeripheryPresenter(this, service);
    }

    @Override
    protected void trySetupData(Bundle arg) {
        // Guarded because EventBus rejects a second registration of the same subscriber, which
        // would happen if setup ran again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setContentShown(true);
        // All list setup, including the first request, happens only when arguments were passed.
        Bundle bundle = getArguments();
        if (bundle != null) {
            circleCenterInfo = bundle.getParcelable("circleCenterInfo");
            moveClipsAdapter = new CommonAdapter<CircleInfo>(getContext(), R.layout.item_periphery_move_clips, dynamicBeans) {
                @Override
                protected void convert(ViewHolder holder, CircleInfo circleInfo, int position) {
                    ImageView clipsImage = holder.getView(R.id.clipsImage);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) clipsImage.getLayoutParams();
                    // Two columns share the screen width minus 45dp of spacing; e.g. a 1080-pixel
                    // screen at density 3 gives (int)(1080 - 135) / 2 = 472 pixels wide and
                    // (int)(472 / 1.65) = 286 pixels high.
                    layoutParams.width = (int) (ScreenUtils.getScreenWidth(getContext()) - UIUtil.dp2px(getContext(), 45)) / 2;
                    layoutParams.height = (int) (layoutParams.width / 1.65);
                    clipsImage.setLayoutParams(layoutParams);
                    TextView clipsBriefText = holder.getView(R.id.clipsBriefText);
                    String title = circleInfo.getTitle() == null ? "" : circleInfo.getTitle();
                    String subTitle = circleInfo.getContent() == null ? "" : circleInfo.getContent();
                    // Title and content are joined with a space so one TextView shows both, and
                    // the content part is styled separately below.
                    StringBuilder show = new StringBuilder();
                    if (!StringUtil.isEmpty(title))
                        show.append(title + " ");
                    show.append(subTitle);
                    // When title and content are both empty, setText is skipped.
                    if (!StringUtil.isEmpty(show.toString())) {
                        SpannableStringBuilder sp = new SpannableStringBuilder(show.toString());
                        //全部文字 字体大小和颜色
                        sp.setSpan(new AbsoluteSizeSpan((int) UIUtil.dp2px(getContext(), 13)),
                                0,
                                show.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体大小
                        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color333333)),
                                0,
                                show.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体颜色
                        //副标题 字体大小和颜色
                        int subTitleStart = show.length() - subTitle.length();
                        // The content is always the tail of the text, so its start is the total
                        // length minus its own length; e.g. title "Ab" and content "xyz" give "Ab
                        // xyz", with a start of 6 - 3 = 3. With no title the start is 0 and the
                        // content spans cover the whole text.
                        sp.setSpan(new AbsoluteSizeSpan((int) UIUtil.dp2px(getContext(), 11)),
                                subTitleStart,
                                subTitleStart + subTitle.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体大小
                        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color999999)),
                                subTitleStart,
                                subTitleStart + subTitle.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体颜色
                        clipsBriefText.setText(sp);
                    }
                    CircleFileInfo file;
                    // Only the first attached file supplies the cover; with no files, an empty
                    // CircleFileInfo is used so the cover load below still has an object to read.
                    if (circleInfo.getSendFiles() == null || circleInfo.getSendFiles().size() == 0) {
                        file = new CircleFileInfo();
                        clipsImage.setClickable(false);
                    } else {
                        file = circleInfo.getSendFiles().get(0);
                        clipsImage.setClickable(true);
                    }
                    // A tap opens the detail screen with periphertype 1 and the post id, after
                    // setting the item's circum type to 1.
                    clipsImage.setOnClickListener(v -> {
                        int type = circleInfo.getUgcType();
                        Bundle mBundle = new Bundle();
                        mBundle.putInt("periphertype", 1);
                        mBundle.putString("ugcId", circleInfo.getId());
                        circleInfo.setCircumType(1);
                        DynamicHelper.toDetailActivity(mContext, circleInfo, type, mBundle);
                    });
                    GlideUtils.onRoundImage(getActivity(), file.getCoverHoto(), clipsImage);
                }
            };
            moveClipsRecView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            moveClipsRecView.addItemDecoration(new SpacesItemDecoration((int) UIUtil.dp2px(getContext(), 15), (int) UIUtil.dp2px(getContext(), 15)));
            moveClipsRecView.setAdapter(moveClipsAdapter);
            // Builds the shared parameter for page 1 before the listeners or the first request can
            // use it.
            initParameter(currentPage);
            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Load-more sends whatever page updateData last stored; e.g. once the first
                    // page has loaded, the parameter already holds page 2.
                    parameter.setLoadType(2);
                    getPresenter().getCommunityPeripheryData(parameter);
                    // The indicator is closed after 500 ms here, and again in updateData when the
                    // reply arrives.
                    refreshLayout.finishLoadMore(500);
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // A refresh restarts from page 1 and rewrites every field, including the user
                    // id, which may have changed since the last request.
                    currentPage = 1;
                    initParameter(currentPage);
                    parameter.setLoadType(1);
                    getPresenter().getCommunityPeripheryData(parameter);
                    refreshLayout.finishRefresh(500);
                }
            });
            // The first request goes out before either listener has set a load type; updateData's
            // default branch replaces the list for any type other than 1 or 2.
            getPresenter().getCommunityPeripheryData(parameter);
        }
    }

    /**
     * Creates the parameter once, then overwrites each field it sets; circleCenterInfo and its
     * base info must be present, and the user id is 0 when no login is cached.
     */
    private void initParameter(int currentPage) {
        if (parameter == null) {
            parameter = new CircleDynamicParameter();
        }
        parameter.setCurrentPage(currentPage);
        parameter.setPageSize(PAGE_SIZE);
        parameter.setCircleId(circleCenterInfo.getCircelBaseInfo().getCircleId());
        parameter.setEnSortType("1");
        parameter.setColumnType("Perimeter");
        parameter.setColumnId(1L);
        parameter.setUserId(DataCache.getInstance().getmLoginBean() == null ? 0 : DataCache.getInstance().getmLoginBean().getId());
    }

    @Override
    public void updateData(CircleCenterInfo listDataInfo) {
        // A null response, null dynamics or null list all become null here, so the checks below
        // test one value.
        List<CircleInfo> pageItems = (listDataInfo == null || listDataInfo.getDynamics() == null) ? null : listDataInfo.getDynamics().getList();
        // An empty first page from a refresh hides the grid and returns before currentPage
        // advances, so the parameter still asks for page 1.
        if (parameter.getLoadType() == 1 && currentPage == 1 && (listDataInfo == null || pageItems == null || pageItems.size() == 0)) {
            moveClipsRecView.setVisibility(View.GONE);
            return;
        }
        moveClipsRecView.setVisibility(View.VISIBLE);
        // Later pages may come back empty; using an empty list keeps the branches below simple,
        // and the page still advances.
        if (pageItems == null) {
            pageItems = new ArrayList<>();
        }
        // Moves both the counter and the parameter to the next page for the next load-more, e.g.
        // from 1 to 2 after the first page.
        currentPage++;
        parameter.setCurrentPage(currentPage);
        switch (parameter.getLoadType()) {
            case 1:
                refreshLayout.finishRefresh();
                // The list is cleared in place because the adapter holds this same list object.
                this.dynamicBeans.clear();
                this.dynamicBeans.addAll(pageItems);
                moveClipsAdapter.notifyDataSetChanged();
                break;
            case 2:
                refreshLayout.finishLoadMore();
                this.dynamicBeans.addAll(pageItems);
                // The inserted range starts at the old size; e.g. 10 items plus a page of 10 gives
                // a size of 20, so positions 10 to 19 are notified.
                moveClipsAdapter.notifyItemRangeInserted(this.dynamicBeans.size() - pageItems.size(), pageItems.size());
                break;
            default:
                this.dynamicBeans.clear();
                this.dynamicBeans.addAll(pageItems);
                moveClipsAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        event.getMessage().equals("DRFRefresh");
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in trySetupData so the bus keeps no reference to a destroyed
        // fragment.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
