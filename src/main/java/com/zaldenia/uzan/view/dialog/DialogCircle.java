/*
 * Shows, as a bottom-aligned activity, a paged four-column grid of followed circles, leaving out
 * the circle whose id arrives in the "circleId" extra, and returns the user's choice. trySetupData
 * sizes the window and calls initView. initView wires the refresh and load-more gestures, builds
 * the adapter over mAttentionList and asks the presenter for the first page. The presenter answers
 * through friendCircleView, which appends the page and advances currentPage. Tapping an item or
 * the root layout finishes with result code 301, and an item tap also carries the chosen bean.
 */
package com.zaldenia.uzan.view.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.adapter.FriendCircleAdapter;
import com.zaldenia.uzan.activity.contract.IFriendCircleContract;
import com.zaldenia.uzan.activity.presenter.FriendCirclePresenter;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.RecommandCircleBean;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.utils.WrapHeightGridLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.StringUtil;
import net.eldazo.lib.BaseActivity;

/**
 * 友圈切换
 */
@Layout(id = R.layout.fragment_get_my_friend_circle_list)
public class DialogCircle extends BaseActivity<IUZService, IFriendCircleContract.IFriendCirclePresenter> implements IFriendCircleContract.IFriendCircleView {


    @BindView(R.id.rvFriendCircle)
    RecyclerView rvFriendCircle;
    @BindView(R.id.tv_friend_circle_load_more)
    LinearLayout tvFriendCircleLoadMore;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefreshLayout;


    private FriendCircleAdapter   adapter;
    /**
     * This list is shared with the adapter and is only cleared and refilled in place, so the
     * adapter sees every change once notifyDataSetChanged runs.
     */
    private List<RecommandCircleBean> mAttentionList = new ArrayList<>();
    /**
     * The next page to request. It resets to 1 on refresh and increments only when a page arrives
     * with items, so an empty answer makes the next load-more ask for the same page again.
     */
    private int currentPage = 1;
    private final int PAGE_SIZE = 10;
    /**
     * Becomes true after the first non-empty page and is not reset by refresh. It is returned with
     * both kinds of result.
     */
    private boolean hasAttentionCircleData=false;

    private String circleId;
    @Override
    protected IFriendCircleContract.IFriendCirclePresenter getPresenter(IRetrofitService<IUZService> uzServiceIRetrofitService) {
        return new FriendCirclePresenter(this, uzServiceIRetrofitService);
    }

    @Override
    protected void trySetupData() {
        // A full-width, content-height window pinned to the bottom makes the activity appear as a
        // bottom sheet.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        initView();

    }
    @OnClick({R.id.rootLayout})
    public void onViewClick(View view) {
        // Tapping the root layout closes without a selection, so the result intent holds only the
        // flag.
        int id = view.getId();
        if (id == R.id.rootLayout) {
            Intent intent = new Intent();
            intent.putExtra("hasAttentionCircleData", hasAttentionCircleData);
            setResult(301, intent);
            finish();
        }
    }
    private void initView() {
        // initView expects the launching intent to carry an extras bundle, since it reads circleId
        // from it directly.
        Bundle bundle = getIntent().getExtras();
        circleId = bundle.getString("circleId");
        smartRefreshLayout.setEnableLoadMore(true);
        // Load-more asks for currentPage, which friendCircleView has already advanced past the
        // last page received. The spinner closes after 500 ms whether or not the answer has
        // arrived.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getPresenter().getFollowCircleList(currentPage, PAGE_SIZE);
            tvFriendCircleLoadMore.setVisibility(View.GONE);
            smartRefreshLayout.finishLoadMore(500);
        });
        smartRefreshLayout.setEnableScrollContentWhenLoaded(true);
        // Refresh empties the list and notifies the adapter before asking for page 1, so the grid
        // stays blank until that answer arrives.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPage=1;
            mAttentionList.clear();
            adapter.notifyDataSetChanged();
            getPresenter().getFollowCircleList(currentPage, PAGE_SIZE);
            tvFriendCircleLoadMore.setVisibility(View.GONE);
            smartRefreshLayout.finishRefresh(500);
        });

        WrapHeightGridLayoutManager layoutManager = new WrapHeightGridLayoutManager(curContext(), 4);
        rvFriendCircle.setLayoutManager(layoutManager);
        adapter = new FriendCircleAdapter(curContext(), mAttentionList);
        rvFriendCircle.setAdapter(adapter);
        // position indexes mAttentionList directly because the adapter was built over that same
        // list.
        adapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("circleStainBean", mAttentionList.get(position));
            intent.putExtra("hasAttentionCircleData", hasAttentionCircleData);
            setResult(301, intent);
            finish();
        });
        getPresenter().getFollowCircleList(currentPage, PAGE_SIZE);

    }

    /**
     * Called by the presenter with one page. A null or empty page returns early and leaves
     * currentPage and the flag unchanged.
     */
    @Override
    public void friendCircleView(FollowCircle followCircle) {
        List<RecommandCircleBean> list = followCircle.getList();
        if (list == null || list.size() == 0) {
            return ;
        }
        // 不显示当前所在的友圈
        if(!StringUtil.isEmpty(circleId)){
            // Removes at most one bean, comparing circleId with the bean id as a string, so "42"
            // matches id 42. The break right after the removal ends the for-each before its
            // iterator steps over the changed list. A page whose only item is the current circle
            // still advances currentPage and sets the flag.
            for(RecommandCircleBean bean:list){
                if(circleId.equals(bean.getId()+"")){
                    list.remove(bean);
                    break;
                }
            }
        }
        currentPage++;
        hasAttentionCircleData = true;
        mAttentionList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected boolean tryStatusBarContent() {
        return false;
    }
}
