/*
 * Lists the stars of one circle page by page and lets the user add, edit, unlink or delete them.
 * onCreate reads the circle from the DynamicParameter extra, builds the list in initView and asks
 * the StarListPresenter for page 1. updateStarList appends each returned page and deleteSuccess
 * removes a row; both act on the starInfos list given to the adapter. currentPage is shared by the
 * first load, load more, pull to refresh and the EventBus reload, and it advances only when a page
 * brings items. The EventBus subscription lasts from onCreate until onDestroy.
 */
package com.zaldenia.uzan.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.adapter.StarListAdapter;
import com.zaldenia.uzan.activity.contract.IStarListContract;
import com.zaldenia.uzan.activity.presenter.StarListPresenter;
import com.zaldenia.uzan.base.NBBaseActivity;
import com.zaldenia.uzan.bean.DynamicParameter;
import com.zaldenia.uzan.bean.MessageEvent;
import com.zaldenia.uzan.bean.StarInfo;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.view.SwipeItemLayout;
import com.zaldenia.uzan.view.dialog.DialogHorizontalFour;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.tool.CALLBACK;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 明星列表
 **/
@Layout(id = R.layout.item_recyclerview_refresh)
public class StarListActivity extends NBBaseActivity<IStarListContract.IStarListPresenter, IUZService> implements IStarListContract.IStarListView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Next page to request; it starts at 1 and is reset to 1 by pull to refresh and by the reload
     * events.
     */
    private int currentPage = 1;
    /**
     * Rows handed to the adapter; each change to this list is followed by notifyDataSetChanged.
     */
    private List<StarInfo> starInfos;
    private StarListAdapter starListAdapter;

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @Override
    protected IStarListContract.IStarListPresenter getPresenter(IRetrofitService service) {
        return new StarListPresenter(this, service);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate() {
        // The check avoids registering twice, which EventBus rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // Missing extras become an empty bundle and a missing parameter becomes a new
        // DynamicParameter, so the circle id check below always has an object to read.
        bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (bundle.containsKey("mDynamicParameter")) {
            mDynamicParameter = bundle.getParcelable("mDynamicParameter");
        }
        if (mDynamicParameter == null) {
            mDynamicParameter = new DynamicParameter();
        }
        // Without a circle id the screen shows a toast and closes before initView, so no listener
        // or request is set up.
        if (StringUtil.isEmpty(mDynamicParameter.getCircleId())) {
            ToastUtil.showToast(curContext(), "圈子信息异常，请稍后重试！");
            finish();
            return;
        }
        initView();
        // The circle id is stored as text and parsed with Long.valueOf for each request and each
        // launched screen, so it must be a decimal number.
        getPresenter().getStarInfoList(currentPage, PAGE_SIZE, Long.valueOf(mDynamicParameter.getCircleId()));
    }

    private void initView() {
        if (starInfos == null) {
            starInfos = new ArrayList<>();
        }
        // Pull to refresh empties the list and resets paging before asking for page 1 again, so
        // stale rows vanish at once. The header closes after 500 ms whether or not the response
        // has arrived.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                starInfos.clear();
                starListAdapter.notifyDataSetChanged();
                currentPage = 1;
                getPresenter().getStarInfoList(currentPage, PAGE_SIZE, Long.valueOf(mDynamicParameter.getCircleId()));
                refreshLayout.finishRefresh(500);
            }
        });
        // Load more requests currentPage, which already points one past the last page that
        // returned items.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getPresenter().getStarInfoList(currentPage, PAGE_SIZE, Long.valueOf(mDynamicParameter.getCircleId()));
                refreshLayout.finishLoadMore(500);
            }
        });
        starListAdapter = new StarListAdapter(curContext(), starInfos);
        // Delete and release-relation both call deleteStarInfo with the row and its position. Edit
        // opens CreateStarInfoActivity with UPDATE_TYPE, the circle id and the row itself.
        starListAdapter.setStarListFunListener(new StarListAdapter.StarListFunListener() {
            @Override
            public void onDelete(StarInfo starInfo, int position) {
                getPresenter().deleteStarInfo(starInfo, position);
            }

            @Override
            public void onEdit(StarInfo starInfo, int position) {
                Bundle bundle = new Bundle();
                bundle.putLong("circleId", Long.valueOf(mDynamicParameter.getCircleId()));
                bundle.putInt("type", CreateStarInfoActivity.StarInfoType.UPDATE_TYPE);
                bundle.putParcelable("starInfo", starInfo);
                ActivityUtil.next(curActivity(), CreateStarInfoActivity.class, bundle);
            }

            @Override
            public void onReleaseRelation(StarInfo starInfo, int position) {
                getPresenter().deleteStarInfo(starInfo, position);
            }
        });
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1, curContext().getResources().getColor(R.color.tab_color_true)));
        recyclerView.setAdapter(starListAdapter);
    }

    @Override
    protected void initNavigationBar() {
        setNavigationTitle(curContext().getResources().getString(R.string.publish_star_list_title));
        setNavigationTitleTextSize(16);
        setNavigationLeftImageButton(R.drawable.back_black, new CALLBACK() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
            public void run(boolean isOk, Object data) {
                ActivityUtil.goBack(curActivity());
            }
        });
        setNavigationRightButtonColor(ContextCompat.getColor(this, R.color.color333333));
        setNavigationRightButtonTextSize(14);
        // The right button labelled 添加 opens a bottom dialog with two choices: link an existing
        // account or create a new star.
        setNavigationRightButton("添加", 0, new CALLBACK() {
            @Override
            public void run(boolean isOk, Object data) {
                // 底部弹出选择：关联已有账号或创建新明星
                DialogHorizontalFour dialog = new DialogHorizontalFour(curContext(), R.string.star_bind_account, R.string.create_star_info, 0, 0, 2);
                dialog.setListener(new DialogHorizontalFour.OnSelectListener() {
                    @Override
                    public void onSelectListener(String s) {
                        // The choice is matched by the label text the dialog passes back; text
                        // matching neither case does nothing.
                        switch (s) {
                            case "关联已有账号": {
                                // 进入选择明星页面
                                Bundle bundle = new Bundle();
                                bundle.putLong("circleId", Long.valueOf(mDynamicParameter.getCircleId()));
                                ActivityUtil.next(curActivity(), BindStarAccountActivity.class, bundle);
                            }
                            break;
                            case "创建新明星": {
                                //创建明星
                                Bundle bundle = new Bundle();
                                bundle.putLong("circleId", Long.valueOf(mDynamicParameter.getCircleId()));
                                // Creation opens the same CreateStarInfoActivity as edit, but with
                                // CREATE_TYPE and no starInfo.
                                bundle.putInt("type", CreateStarInfoActivity.StarInfoType.CREATE_TYPE);
                                ActivityUtil.next(curActivity(), CreateStarInfoActivity.class, bundle);
                            }
                            break;
                        }
                    }
                });
                dialog.show();
                // The window is styled after show: anchored to the bottom, full screen width, only
                // as tall as its content, and animated with AnimBottom.
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setWindowAnimations(R.style.AnimBottom);
                    window.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                }
            }
        });
    }

    @Override
    public void updateStarList(List<StarInfo> data) {
        // A null or empty first page hides the list entirely; for example, a circle with no stars
        // leaves a blank area.
        if (currentPage == 1 && (data == null || data.size() == 0)) {
            recyclerView.setVisibility(View.GONE);
            return;
        }
        // An empty later page leaves the counter unchanged, so the next load more asks for the
        // same page again.
        if (data == null || data.size() == 0) {
            starListAdapter.notifyDataSetChanged();
            return;
        }
        // With PAGE_SIZE 10, a first page of 10 items moves the counter from 1 to 2, and the next
        // load more requests page 2.
        currentPage++;
        // Showing the list here undoes the hiding done after an empty first page.
        recyclerView.setVisibility(View.VISIBLE);
        starInfos.addAll(data);
        starListAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteSuccess(int position) {
        // The bounds check ignores a position past the current end of the list, for example after
        // a refresh has emptied it.
        if (starInfos != null && starInfos.size() > position) {
            starInfos.remove(position);
            starListAdapter.notifyDataSetChanged();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Either message, delivered on the main thread, reloads from page 1 exactly as pull to
        // refresh does; other messages are ignored.
        if (messageEvent.getMessage().equals("crateStarInfo") || messageEvent.getMessage().equals("updateStarInfo")) {
            starInfos.clear();
            starListAdapter.notifyDataSetChanged();
            currentPage = 1;
            getPresenter().getStarInfoList(currentPage, PAGE_SIZE, Long.valueOf(mDynamicParameter.getCircleId()));
            refreshLayout.finishRefresh(500);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made at the start of onCreate, so the destroyed activity stops
        // receiving events.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Holds the circle id used by every request and every launched screen; it is set once in
     * onCreate.
     */
    DynamicParameter mDynamicParameter;
    /**
     * Number of items requested per page.
     */
    private final static int PAGE_SIZE = 10;
    /**
     * Launch extras, or an empty bundle when the intent carried none.
     */
    private Bundle bundle;
}
