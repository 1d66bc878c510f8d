/*
 * Shows a circle's periphery clip posts in a two-column grid with a styled caption and a cover
 * image per row. Setup reads the circle from the fragment arguments, builds the adapter over
 * dynamicBeans, fills the request parameter and makes a single request through the presenter. The
 * presenter answers through updateData, which hides the grid when the first page is empty and
 * otherwise appends the rows and scrolls to the first new one. The fragment stays registered on
 * the default EventBus until onDestroy.
 */
package com.zaldenia.uzan.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

@Layout(id = R.layout.fragment_periphery_move_clips)
public class PeripheryMoveClipsFragment extends BaseV4Fragment<IUZService, ICommunityPeripheryContract.ICommunityPeripheryPresenter, AppCompatActivity> implements ICommunityPeripheryContract.ICommunityPeripheryView {
    @BindView(R.id.recycler) RecyclerView moveClipsRecView;

    private CommonAdapter<CircleInfo> moveClipsAdapter;
    /**
     * The adapter holds this same list, so updateData adds to it in place.
     */
    private List<CircleInfo> dynamicBeans = new ArrayList<>();
    private CircleCenterInfo circleCenterInfo;
    private CircleDynamicParameter parameter;
    private final int PAGE_SIZE = 10;
    /**
     * Only ever read in this class; updateData uses it to decide whether an empty response should
     * hide the grid.
     */
    private int currentPage = 1;

    @Override protected ICommunityPeripheryContract.ICommunityPeripheryPresenter getPresenter(IRetrofitService<IUZService> service) {
        return new CommunityPeripheryPresenter(this, service);
    }

    @Override protected void trySetupData(Bundle savedInstanceState) {
        // The guard matters because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        setContentShown(true);

        Bundle bundle = getArguments();
        if (bundle != null) {
            circleCenterInfo = bundle.getParcelable("circleCenterInfo");
        }

        moveClipsAdapter = new CommonAdapter<CircleInfo>(getContext(), R.layout.item_periphery_move_clips, dynamicBeans) {
            @Override protected void convert(ViewHolder holder, final CircleInfo bean, int position) {
                ImageView clipsImage = holder.getView(R.id.clipsImage);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) clipsImage.getLayoutParams();
                // Same width rule as the image grid: a 1080px screen at density 3 gives (1080 -
                // 135) / 2 = 472px.
                lp.width = (int)(ScreenUtils.getScreenWidth(getContext()) - UIUtil.dp2px(getContext(), 45)) / 2;
                // The cover is wider than it is tall, so 472px becomes 472 / 1.65 ≈ 286px.
                lp.height = (int)(lp.width / 1.65);
                clipsImage.setLayoutParams(lp);

                TextView clipsBriefText = holder.getView(R.id.clipsBriefText);
                // A null title or content is treated as empty text.
                String title = bean.getTitle() == null ? "" : bean.getTitle();
                String brief = bean.getContent() == null ? "" : bean.getContent();
                StringBuilder sb = new StringBuilder();
                // The title and brief are separated by a space only when there is a title.
                if(!StringUtil.isEmpty(title)) sb.append(title + " ");
                sb.append(brief);
                // When both are empty, no text is set on the caption.
                if (!StringUtil.isEmpty(sb.toString())) {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sb.toString());
                    // The whole caption first gets 13dp text in the darker colour.
                    spannableStringBuilder.setSpan(new AbsoluteSizeSpan((int)UIUtil.dp2px(getContext(), 13)), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color333333)), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // For example, the title "Hi" and brief "abc" give "Hi abc", with the brief
                    // starting at 6 - 3 = 3.
                    int briefStart = sb.length() - brief.length();
                    if (brief.length() > 0) {
                        // Only the brief part, from briefStart to the end, gets a second pair of
                        // spans: 11dp text in the lighter colour.
                        spannableStringBuilder.setSpan(new AbsoluteSizeSpan((int)UIUtil.dp2px(getContext(), 11)), briefStart, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color999999)), briefStart, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    clipsBriefText.setText(spannableStringBuilder);
                }

                CircleFileInfo info = null;
                if (bean.getSendFiles() == null || bean.getSendFiles().size() == 0) {
                    // An empty file info keeps the Glide call below uniform when the row has no
                    // attachment.
                    info = new CircleFileInfo();
                    clipsImage.setClickable(false);
                } else {
                    info = bean.getSendFiles().get(0);
                    clipsImage.setClickable(true);
                }
                clipsImage.setOnClickListener(v -> {
                    int ugcType = bean.getUgcType();
                    Bundle bundle = new Bundle();
                    bundle.putInt("periphertype", 4);
                    bundle.putString("ugcId", bean.getId());
                    // The bean is tagged with circum type 4 before it is passed on, so the detail
                    // screen receives the value that matches column id 4.
                    bean.setCircumType(4);
                    DynamicHelper.toDetailActivity(mContext, bean, ugcType,bundle);
                });
                // Loads the cover photo of the first attached file, or whatever an empty
                // CircleFileInfo returns when there is none.
                GlideUtils.onRoundImage(getActivity(), info.getCoverHoto(), clipsImage);
            }
        };

        moveClipsRecView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        moveClipsRecView.addItemDecoration(new SpacesItemDecoration((int)UIUtil.dp2px(getContext(), 15), (int)UIUtil.dp2px(getContext(), 15)));
        moveClipsRecView.setAdapter(moveClipsAdapter);

        // Must run before the request because the presenter reads parameter.
        initParameter(currentPage);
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
        parameter.setColumnId(4);
        // Sends 0 as the user id when nobody is logged in.
        parameter.setUserId(DataCache.getInstance().getmLoginBean() == null ? 0 : DataCache.getInstance().getmLoginBean().getId());
    }

    @Override public void updateData(CircleCenterInfo data) {
        // Collapses a null response, null dynamics or a null list into a single null value.
        List<CircleInfo> infos = data == null || data.getDynamics() == null ? null : data.getDynamics().getList();
        if (currentPage == 1) {
            // The grid is hidden only when page 1 comes back empty.
            if (data == null || infos == null || infos.size() == 0) {
                moveClipsRecView.setVisibility(View.GONE);
                return;
            }
        }
        dynamicBeans.addAll(infos);
        moveClipsAdapter.notifyDataSetChanged();
        // Scrolls to the first appended row. For example, with 10 rows before and 10 new ones, it
        // scrolls to position 20 - 10 = 10.
        moveClipsRecView.smoothScrollToPosition(dynamicBeans.size() - infos.size());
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
