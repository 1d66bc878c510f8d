/*
 * Shows a paged list of users that match a search key, optionally limited to a circle, and lets
 * the user open a profile or follow or unfollow someone. Each load goes through the presenter's
 * getSearchData with the current page and PAGE_SIZE. Loads start on setup, on pull-to-refresh and
 * on setSearchKey, and the last two first reset the list and the page. setDefaultSearchUser
 * appends each returned page to userInfos, which the adapter reads directly. A follow click
 * records the clicked user in pendingFollows under its row position, and updateFollowStatus uses
 * that entry later to redraw the row.
 */
package com.zaldenia.uzan.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.UserInfoActivity;
import com.zaldenia.uzan.bean.CommonListBean;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.SearchUserBean;
import com.zaldenia.uzan.fragment.contract.IDefaultSearchUserConstract;
import com.zaldenia.uzan.fragment.presenter.DefaultSearchUserPresenter;
import com.zaldenia.uzan.listener.OnMultiClickListener;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.utils.WrapHeightLinearLayoutManager;
import com.zaldenia.uzan.widget.TextDrawable;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.GlideUtils;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.BaseV4Fragment;

/**
 * The declared layout must contain the refreshLayout and recyclerView ids bound below.
 */
@Layout(id = R.layout.item_recyclerview_refresh)
public class SearchUserFragment extends BaseV4Fragment<IUZService, IDefaultSearchUserConstract.IDefaultSearchUserPresenter, AppCompatActivity> implements IDefaultSearchUserConstract.IDefaultSearchUserView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Stays null unless the arguments carry "searchKey" or setSearchKey is called, and is passed
     * to the presenter unchanged.
     */
    private String searchKey;
    /**
     * Index of the next page to ask for. It is reset to 0 for a new search and advanced only when
     * a non-empty page arrives, so after two full pages it is 2.
     */
    private int mCurrentPage = 0;
    private final int PAGE_SIZE = 10;
    /**
     * This is the adapter's own backing list, so every clear or addAll must be followed by a
     * notify call on commonAdapter.
     */
    private List<SearchUserBean> userInfos = new ArrayList<>();
    /**
     * Keyed by the row position at click time, so a second click on the same row replaces the
     * earlier entry.
     */
    private final Map<Integer, SearchUserBean> pendingFollows = new HashMap<>();
    private CommonAdapter<SearchUserBean> commonAdapter;
    /**
     * Stays 0 when no "circleId" argument is given.
     */
    private long mCircleId = 0;

    @Override
    protected IDefaultSearchUserConstract.IDefaultSearchUserPresenter getPresenter(IRetrofitService<IUZService> service) {
        return new DefaultSearchUserPresenter(this, service);
    }

    @Override
    protected void trySetupData(Bundle savedInstanceState) {
        // Content is marked shown before any data arrives, and initView then fires the first
        // request.
        setContentShown(true);
        initView();
    }

    /**
     * The refresh listener can refer to commonAdapter before it is assigned, because a refresh can
     * only happen after this method has returned.
     */
    private void initView() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("searchKey")) {
            searchKey = bundle.getString("searchKey");
        }
        if (bundle != null && bundle.containsKey("circleId")) {
            mCircleId = bundle.getLong("circleId");
        }

        // A refresh empties the list, goes back to page 0 and asks again. finishRefresh(500) ends
        // the spinner after 500 ms whether or not the reply has arrived.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            userInfos.clear();
            commonAdapter.notifyDataSetChanged();
            mCurrentPage = 0;
            getPresenter().getSearchData(searchKey, 3, mCircleId,mCurrentPage, PAGE_SIZE);
            refreshLayout.finishRefresh(500);
        });

        // Binds one SearchUserBean per row. The follow flag picks the text, colour, icon and
        // background of the follow button.
        commonAdapter = new CommonAdapter<SearchUserBean>(curContext(), R.layout.item_search_user, userInfos) {
            @Override
            protected void convert(ViewHolder holder, final SearchUserBean userInfo, final int position) {
                GlideUtils.onCircleHeader(curContext(), userInfo.getHeadPortraitUuid(), (ImageView) holder.getView(R.id.dynamicHeaderImg));
                holder.setText(R.id.userNameTv, userInfo.getTitle());
                holder.setText(R.id.levelText, "V" + userInfo.getUserlevel());
                holder.setText(R.id.attentionNumText, "关注" + userInfo.getFollowCounts());
                holder.setText(R.id.fansNumText, "粉丝" + userInfo.getFansCounts());
                RelativeLayout attentionLayout = (RelativeLayout) holder.getView(R.id.attentionLayout);
                TextDrawable attentionText = (TextDrawable) holder.getView(R.id.attentionText);
                attentionText.setText(userInfo.isFollow() ? "已关注" : "关注");
                attentionText.setTextColor(userInfo.isFollow() == true ? curContext().getResources().getColor(R.color.color999999) : curContext().getResources().getColor(R.color.white));
                attentionText.setIconNormal(userInfo.isFollow() == true ? curContext().getResources().getDrawable(R.drawable.followed_user) : curContext().getResources().getDrawable(R.drawable.person_add_white));
                attentionLayout.setBackground(userInfo.isFollow() == true ? curContext().getResources().getDrawable(R.drawable.shap_attentioned_bg) : curContext().getResources().getDrawable(R.drawable.shap_unattentioned_bg));
                // A new listener is made on every bind so it captures this row's user and
                // position.
                attentionLayout.setOnClickListener(new OnMultiClickListener((AppCompatActivity) getActivity()) {
                    @Override
                    public void onMultiClick(View v) {
                        // Rows without an id can be neither followed nor opened.
                        if (userInfo.getId() != null) {
                            pendingFollows.put(position, userInfo);
                            // The position goes along with the request so that updateFollowStatus
                            // can find the matching pendingFollows entry.
                            getPresenter().doFollow(Long.valueOf(userInfo.getId()), userInfo.getUuid(), position);
                        }

                    }
                });
            }
        };
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (userInfos.get(position).getId() != null) {
                    Bundle bundle = new Bundle();
                    // Long.parseLong throws NumberFormatException if the id is not numeric.
                    bundle.putLong("userid", Long.parseLong(userInfos.get(position).getId()));
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    ActivityUtil.next(curActivity(), UserInfoActivity.class, intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        recyclerView.setLayoutManager(new WrapHeightLinearLayoutManager(curContext()));
        recyclerView.setAdapter(commonAdapter);
        getPresenter().getSearchData(searchKey, 3, mCircleId, mCurrentPage, PAGE_SIZE);
    }

    /**
     * May be called before initView, hence the adapter null check. The request for page 0 is still
     * sent with the new key.
     */
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
        userInfos.clear();
        if (commonAdapter != null) {
            commonAdapter.notifyDataSetChanged();
        }
        mCurrentPage = 0;
        getPresenter().getSearchData(this.searchKey, 3, mCircleId, mCurrentPage, PAGE_SIZE);
    }

    /**
     * A null bean is ignored. A null list on page 0 shows a "no data" toast. An empty list, or a
     * null list on a later page, changes nothing and does not advance the page.
     */
    @Override
    public void setDefaultSearchUser(CommonListBean bean) {
        if (bean == null) {
            return;
        }
        List<SearchUserBean> userlist = bean.getList();
        if (userlist == null && mCurrentPage == 0) {
            ToastUtil.showToast(curContext(), "暂无数据");
            return;
        }
        if (userlist == null || userlist.size() == 0) {
            return;
        }
        userInfos.addAll(userlist);
        mCurrentPage++;
        commonAdapter.notifyDataSetChanged();
        // Scrolls to the first newly added row. With 10 rows held and 10 added, the size is 20 and
        // the scroll goes to row 10.
        recyclerView.smoothScrollToPosition(userInfos.size() - userlist.size());

    }

    /**
     * Only results whose operator type is "FOLLOW" are handled, and all others are ignored. Inside
     * that case, an operation type of "FOLLOW" marks the user followed, and any other value marks
     * them unfollowed.
     */
    @Override
    public void updateFollowStatus(DynamicOperatorResult result, int position) {
        if (result == null) {
            return;
        }
        switch (result.getOperatorType()) {
            case "FOLLOW":
                // position is the row index at click time; the user clicked then is looked up
                // from it and redrawn at its current index, if still listed.
                SearchUserBean user = pendingFollows.get(position);
                if (user == null) {
                    break;
                }
                // This is -1 when the list was refreshed after the click. The bean's flag is still
                // updated, but no row is redrawn.
                int index = userInfos.indexOf(user);
                switch (result.getOperationType()) {
                    case "FOLLOW":
                        user.setFollow(true);
                        if (index >= 0) {
                            commonAdapter.notifyItemChanged(index);
                        }
                        break;
                    case "CANCELFOLLOW":
                    default:
                        user.setFollow(false);
                        if (index >= 0) {
                            commonAdapter.notifyItemChanged(index);
                        }
                        break;
                }
                break;
        }
    }
}
