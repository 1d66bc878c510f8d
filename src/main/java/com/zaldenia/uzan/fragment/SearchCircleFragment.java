/*
 * Shows circle search results for a search key as a pull-to-refresh list, and offers to create a
 * circle when no first-page result has exactly the searched name. Setup reads the key from the
 * arguments, builds the adapter over circleBeans and asks the presenter for page 0 with search
 * type 2. Results come back through setDefaultSearchCircle, which appends them. Follow taps go to
 * the presenter's doFollow with the row position, and updateFollowStatus flips that row's flag and
 * redraws it. Refresh, setSearchKey and the result callback share mCurrentPage and circleBeans;
 * each new search empties the list and resets the page to 0 before requesting.
 */
package com.zaldenia.uzan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.CircleInfoActivity;
import com.zaldenia.uzan.activity.CreateCircleActivity;
import com.zaldenia.uzan.bean.CommonListBean;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.SearchCircleBean;
import com.zaldenia.uzan.fragment.contract.IDefaultSearchCircleConstract;
import com.zaldenia.uzan.fragment.presenter.DefaultSearchCirclePresenter;
import com.zaldenia.uzan.listener.OnMultiClickListener;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.utils.GlideUtils;
import com.zaldenia.uzan.utils.WrapHeightLinearLayoutManager;
import com.zaldenia.uzan.widget.TextDrawable;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.BaseV4Fragment;

/**
 * desc:搜索圈子界面
 */
@Layout(id = R.layout.fragment_search_result_circle)
public class SearchCircleFragment extends BaseV4Fragment<IUZService, IDefaultSearchCircleConstract.IDefaultSearchCirclePresenter, AppCompatActivity> implements IDefaultSearchCircleConstract.IDefaultSearchCircleView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.createCircleTv)
    TextView createCircleTv;

    /**
     * Page index sent with each request; setDefaultSearchCircle treats 0 as a first page,
     * re-evaluating the create-circle prompt and showing a toast when no list comes back.
     */
    private int mCurrentPage = 0;
    private final int PAGE_SIZE = 10;

    /**
     * Backing list for commonAdapter. Positions passed to doFollow and updateFollowStatus index
     * into it, so it should change only together with a notify call.
     */
    private List<SearchCircleBean> circleBeans = new ArrayList<>();
    private CommonAdapter<SearchCircleBean> commonAdapter;
    /**
     * Set by initView from the arguments or by setSearchKey. It must be non-null before a page-0
     * result arrives, because resetCreateCircle calls trim on it.
     */
    private String searchKey;

    @Override
    protected IDefaultSearchCircleConstract.IDefaultSearchCirclePresenter getPresenter(IRetrofitService<IUZService> service) {
        return new DefaultSearchCirclePresenter(this, service);
    }

    @Override
    protected void trySetupData(Bundle savedInstanceState) {
        // Content is marked as shown at once; the list fills in later, when the presenter answers.
        setContentShown(true);
        initView();
    }

    private void initView() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("searchKey")) {
            searchKey = bundle.getString("searchKey");
        }
        // Hidden until resetCreateCircle finds no exact name match among the results.
        createCircleTv.setVisibility(View.GONE);
        // Pull-to-refresh empties the list and reloads page 0, notifying the adapter first so the
        // old rows disappear at once. The lambda uses commonAdapter, which is assigned below, but
        // it runs only on a later refresh gesture.
        refreshLayout.setOnRefreshListener((refreshLayout1) ->
                {
                    circleBeans.clear();
                    commonAdapter.notifyDataSetChanged();
                    mCurrentPage = 0;
                    getPresenter().getSearchData(searchKey, 2, mCurrentPage, PAGE_SIZE);
                    // Ends the refresh animation after 500 ms, whether or not the request has
                    // returned.
                    refreshLayout1.finishRefresh(500);
                }
        );
        commonAdapter = new CommonAdapter<SearchCircleBean>(curContext(), R.layout.item_search_circle, circleBeans) {
            // Needs API 21 because the placeholder comes from Context.getDrawable.
            @RequiresApi(api = 21)
            @Override
            protected void convert(ViewHolder holder, SearchCircleBean circleInfo, int position) {
                GlideUtils.onRoundImage(mContext, circleInfo.getCircleLogoImg(), (ImageView) holder.getView(R.id.circleBgImg),
                        mContext.getDrawable(R.drawable.ss_100));
                holder.setText(R.id.circleNameTv, StringUtil.emptyDataFormat(circleInfo.getCircleName()));
                holder.setText(R.id.circleInfoTv, StringUtil.emptyDataFormat(circleInfo.getIndustryTypeName()));
                // Counts are appended directly to their labels, so a follow count of 12 renders as
                // 关注12.
                holder.setText(R.id.attentionNumText, "关注" + circleInfo.getTotalFollowCounts());
                holder.setText(R.id.contentNumText, "内容" + circleInfo.getTotalDynamicCounts());
                RelativeLayout attentionLayout = holder.getView(R.id.attentionLayout);
                // Background, label, colour and icon all switch on the same isFollow flag, so a
                // flag flipped by updateFollowStatus redraws the whole button consistently.
                attentionLayout.setBackground(circleInfo.isFollow() ? curContext().getResources().getDrawable(R.drawable.shap_attentioned_bg) : curContext().getResources().getDrawable(R.drawable.shap_unattentioned_bg));
                TextDrawable attentionText = (TextDrawable) holder.getView(R.id.attentionText);
                attentionText.setText(circleInfo.isFollow() ? "已关注" : "关注");
                attentionText.setTextColor(circleInfo.isFollow() ? curContext().getResources().getColor(R.color.color999999) : curContext().getResources().getColor(R.color.white));
                attentionText.setIconNormal(circleInfo.isFollow() ? curContext().getResources().getDrawable(R.drawable.followed_user) : curContext().getResources().getDrawable(R.drawable.person_add_white));
                attentionLayout.setOnClickListener(new OnMultiClickListener((AppCompatActivity) getActivity()) {
                    @Override
                    public void onMultiClick(View v) {
                        // The row position travels with the request and comes back to
                        // updateFollowStatus, which uses it to find the bean to update.
                        getPresenter().doFollow(circleInfo.getCircleId(), circleInfo.getUuid(), position);
                    }
                });
            }
        };

        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A row without a uuid opens nothing, because the detail screen receives both the
                // circle id and the uuid.
                if (circleBeans.get(position).getUuid() == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putLong("circleid", circleBeans.get(position).getCircleId());
                bundle.putString("circleUUid", circleBeans.get(position).getUuid());
                Intent intent = new Intent();
                intent.putExtras(bundle);
                ActivityUtil.next(curActivity(), CircleInfoActivity.class, intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setLayoutManager(new WrapHeightLinearLayoutManager(curContext()));
        recyclerView.setAdapter(commonAdapter);
        getPresenter().getSearchData(searchKey, 2, mCurrentPage, PAGE_SIZE);
    }

    /**
     * Restarts the search with a new key by clearing the rows, resetting to page 0 and requesting
     * again. The null check covers calls made before initView builds the adapter; the presenter
     * request runs either way.
     */
    public void setSearchKey(String key) {
        this.searchKey = key;
        circleBeans.clear();
        if (commonAdapter != null) {
            commonAdapter.notifyDataSetChanged();
        }
        mCurrentPage = 0;
        getPresenter().getSearchData(searchKey, 2, mCurrentPage, PAGE_SIZE);
    }

    @Override
    public void setDefaultSearchCircle(CommonListBean<SearchCircleBean> defaultSearchCircle) {
        // The create-circle prompt is re-evaluated only for the first page, and before the null
        // check, so a null response still shows the prompt.
        if (mCurrentPage == 0) {
            resetCreateCircle(defaultSearchCircle);
        }
        if (defaultSearchCircle == null) {
            return;
        }
        List<SearchCircleBean> list = defaultSearchCircle.getList();
        // A null list on page 0 shows the no-data toast. An empty list on any page, or a null list
        // on a later page, is ignored silently.
        if (list == null && mCurrentPage == 0) {
            ToastUtil.showToast(curContext(), "暂无数据");
            return;
        }
        if (list == null || list.size() == 0) {//未刷到数据
            return;
        }
        circleBeans.addAll(list);
        commonAdapter.notifyDataSetChanged();
        // Scrolls to the first newly added row; for example, 10 existing rows plus 10 new ones
        // give size 20 minus 10, which is index 10.
        recyclerView.smoothScrollToPosition(circleBeans.size() - list.size());
    }

    private void resetCreateCircle(CommonListBean<SearchCircleBean> defaultSearchCircle) {
        // The key is trimmed and its spaces become hyphens, so " my circle " becomes "my-circle".
        // That form is used both for matching and for the create prompt.
        String circleName = searchKey.trim().replace(" ", "-");
        if (defaultSearchCircle != null && defaultSearchCircle.getList() != null && defaultSearchCircle.getList().size() > 0) {
            for (int i = 0; i < defaultSearchCircle.getList().size(); i++) {
                SearchCircleBean circleInfo = defaultSearchCircle.getList().get(i);
                // Any case-insensitive exact match means the circle already exists, so the method
                // returns and leaves the prompt as it is.
                if (circleInfo.getCircleName().equalsIgnoreCase(circleName)) {
                    return;
                }
            }
        }
        // Nothing in this method hides the prompt again. A later match only skips setting it up
        // anew.
        createCircleTv.setVisibility(View.VISIBLE);
        // The font tag renders the normalised name in red inside the prompt text.
        Spanned spanned = Html.fromHtml("+ 创建 <font color='red'>" + circleName + "</font> 圈子");
        createCircleTv.setText(spanned);
        createCircleTv.setOnClickListener(new OnMultiClickListener((AppCompatActivity) getActivity()) {
            @Override
            public void onMultiClick(View v) {
                Intent intent = new Intent();
                // The normalised name, not the raw key, is passed under param_circleName.
                intent.putExtra("param_circleName", circleName);
                ActivityUtil.next(curActivity(), CreateCircleActivity.class, intent);
            }
        });
    }

    @Override
    public void updateFollowStatus(DynamicOperatorResult status, int position) {
        if (status == null) {
            return;
        }
        // Only results with operator type FOLLOW change state. Operation type FOLLOW sets the
        // flag, while CANCELFOLLOW or any other value clears it, and then only that row is
        // redrawn.
        switch (status.getOperatorType()) {
            case "FOLLOW":
                switch (status.getOperationType()) {
                    case "FOLLOW":
                        circleBeans.get(position).setFollow(true);
                        break;
                    case "CANCELFOLLOW":
                    default:
                        circleBeans.get(position).setFollow(false);
                        break;
                }
                commonAdapter.notifyItemChanged(position);
                break;
            default:
                break;
        }
    }
}
