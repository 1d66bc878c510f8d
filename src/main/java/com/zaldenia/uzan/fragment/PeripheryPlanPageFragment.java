/*
 * Shows the plan entries for one month as a paged RecyclerView list, with pull-to-refresh and
 * load-more. The month and the circle come from the arguments set by PeripheryPlanFragment.
 * initParameter fills a single shared request object. Page 1 is requested at setup, on resume and
 * on refresh, and the next page on load-more. The presenter calls updateData with the result.
 * currentPage decides whether a response replaces the list or is appended to it.
 */
package com.zaldenia.uzan.fragment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.bean.CircleCenterInfo;
import com.zaldenia.uzan.bean.CircleDynamicParameter;
import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.fragment.contract.ICommunityPeripheryContract;
import com.zaldenia.uzan.fragment.presenter.CommunityPeripheryPresenter;
import com.zaldenia.uzan.net.IUZService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.DateFormat;
import net.eldazo.common.util.DateUtils;
import net.eldazo.lib.BaseV4Fragment;

/**
 * @Description 圈子中心-赶集计划
 */
@Layout(id = R.layout.fragment_community_all)
public class PeripheryPlanPageFragment extends BaseV4Fragment<IUZService, ICommunityPeripheryContract.ICommunityPeripheryPresenter, AppCompatActivity> implements ICommunityPeripheryContract.ICommunityPeripheryView {

    @BindView(R.id.recycler)
    RecyclerView starRecView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private CommonAdapter<CircleInfo> planAdapter;

    private List<CircleInfo> planInfos = new ArrayList<>();
    private CircleCenterInfo circleCenterInfo;
    private CircleDynamicParameter parameter;
    /**
     * Parsed in initParameter with the pattern "yyyy-MM", so the tab titles have to use that form.
     */
    private String currentMonth;//当前月份

    private final String COLUMNTYPE = "PERIPHERY";
    private final int PAGE_SIZE = 10;
    private int columnId;

    //当前页
    private int currentPage = 1;

    @Override
    protected ICommunityPeripheryContract.ICommunityPeripheryPresenter getPresenter(IRetrofitService<IUZService> service) {
        return new CommunityPeripheryPresenter(this, service);
    }

    @Override
    protected void trySetupData(Bundle savedInstanceState) {
        setContentShown(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            circleCenterInfo = (CircleCenterInfo) bundle.getParcelable("circleCenterInfo");
            currentMonth = bundle.getString("monthTime");
        }

        // The adapter holds planInfos itself, so updateData changes that list in place and then
        // notifies the adapter.
        planAdapter = new CommonAdapter<CircleInfo>(getContext(), R.layout.item_periphery_plan_detail, planInfos) {
            @Override
            protected void convert(ViewHolder holder, CircleInfo item, int position) {
                String date = DateFormat.getTime(item.getStartDate(), DateFormat.DATE_FORMAT_DATE);
                holder.setText(R.id.weekText, DateFormat.getWeekByDateStr(date));
                // Takes the third "-"-separated part of the formatted date, which is the day when
                // the value is year-month-day. A value with fewer parts throws here.
                holder.setText(R.id.dayText, date.split("-")[2]);

                TextView typeText = holder.getView(R.id.type_xc);
                GradientDrawable typeTextBg = (GradientDrawable) typeText.getBackground();
                // Only scheduling values 1 and 2 set these views. For any other value, a recycled
                // holder keeps the texts and colours of the row it showed before.
                if (item.getScheduling() == 1) {
                    holder.setVisible(R.id.type_xc, true);
                    holder.setVisible(R.id.type_ap, false);
                    holder.setText(R.id.themeText, item.getStartingPoint() + "-" + item.getEndPoint());
                    String vehicle = item.getVehicle();
                    String str = item.getStartingPoint() + "-" + item.getEndPoint() +"  "+ vehicle;
                    ColorStateList colorStateList = ColorStateList.valueOf(0xff666666);
                    SpannableString builder = new SpannableString(str);
                    // indexOf finds the first match. For start "A", end "B" and vehicle "Bus", the
                    // string is "A-B  Bus", start is 5, and the grey 11dp spans cover characters
                    // 5–8.
                    int start = str.indexOf(vehicle);
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), start, str.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new AbsoluteSizeSpan(11, true), start, str.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    TextView theme = holder.getView(R.id.themeText);
                    theme.setText(builder);
                    typeText.setText(R.string.rout_tab);
                    typeTextBg.setColor(mContext.getResources().getColor(R.color.blue));
                    holder.setText(R.id.areaText, "");
                    holder.setText(R.id.planTypeText, "");
                } else if (item.getScheduling() == 2) {
                    holder.setVisible(R.id.type_xc, true);
                    holder.setVisible(R.id.type_ap, false);
                    holder.setText(R.id.themeText, "");
                    holder.setText(R.id.areaText, item.getContent());
                    holder.setText(R.id.planTypeText, item.getStartingPoint());
                    typeTextBg.setColor(mContext.getResources().getColor(R.color.yellow_normal));
                    typeText.setText(R.string.plan_tab);
                }
                try {
                    // For an addTime such as "yyyy-MM-dd HH:mm:ss", characters 10–15 are " HH:mm",
                    // including the leading space. A shorter string is caught here and leaves the
                    // old text in place.
                    holder.setText(R.id.minutesText, item.getAddTime().substring(10, 16));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        starRecView.setLayoutManager(new LinearLayoutManager(getContext()));
        starRecView.setAdapter(planAdapter);

        // Requests page 1 as soon as the view is set up. onResume asks for page 1 again as well.
        initParameter(currentPage);
        getPresenter().getCommunityPeripheryData(parameter);

        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            initParameter(currentPage);
            getPresenter().getCommunityPeripheryData(parameter);
            // The refresh indicator closes after 500 ms, whether or not a response has arrived.
            smartRefreshLayout.finishRefresh(500);
        });

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request. updateData reads currentPage when the
            // response arrives to decide whether to append.
            currentPage++;
            initParameter(currentPage);
            getPresenter().getCommunityPeripheryData(parameter);
            smartRefreshLayout.finishLoadMore(500);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 so the response replaces the list.
        currentPage = 1;
        initParameter(currentPage);
        getPresenter().getCommunityPeripheryData(parameter);
    }

    /**
     * Reuses one parameter object for every request. circleCenterInfo and currentMonth must
     * already be set from the arguments, otherwise the circle lookup or the date parse fails.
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
        parameter.setColumnId(3L);
        long timeInMills = DateUtils.dateToLong(DateUtils.stringToDate(currentMonth, "yyyy-MM"));
        parameter.setStarTime(new Date(timeInMills));
        // A user id of 0 is sent when no login bean is cached.
        parameter.setUserId(DataCache.getInstance().getmLoginBean() == null ? 0L : DataCache.getInstance().getmLoginBean().getId());
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    public void updateData(CircleCenterInfo communityPeripheryData) {
        if (communityPeripheryData != null) {
            // Page 1 replaces the whole list. Later pages are appended.
            if (currentPage == 1) {
                planInfos.clear();
                planInfos.addAll(communityPeripheryData.getDynamics().getList());
                planAdapter.notifyDataSetChanged();
            } else {
                planInfos.addAll(communityPeripheryData.getDynamics().getList());
                // The insert position is the new size minus the batch size. With 10 rows already
                // shown and 10 new ones, the range inserted is 10 to 19.
                planAdapter.notifyItemRangeInserted(planInfos.size() - communityPeripheryData.getDynamics().getList().size(),
                        communityPeripheryData.getDynamics().getList().size());
            }
        }
    }

}
