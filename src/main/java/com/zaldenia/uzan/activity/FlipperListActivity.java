/*
 * Lists one circle's notices page by page, with pull-to-refresh, load-more and a tap to open each
 * notice. onCreate registers with EventBus, reads the notice and circle relation from the extras,
 * and requests page 1 for the notice's circle id. Results come back through updateFlipperList,
 * which appends rows and advances currentPage only for a non-empty page. Refresh and the create or
 * update events clear the rows and start again at page 1. Load-more requests currentPage, which
 * already points to the next page. The edit button opens the publish screen for the same circle.
 */
package com.zaldenia.uzan.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.contract.IFlipperListContract;
import com.zaldenia.uzan.activity.presenter.FlipperListPresenter;
import com.zaldenia.uzan.base.NBBaseActivity;
import com.zaldenia.uzan.bean.CircleRelation;
import com.zaldenia.uzan.bean.MessageEvent;
import com.zaldenia.uzan.bean.NoticeInfo;
import com.zaldenia.uzan.net.IUZService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.tool.CALLBACK;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.GlideUtils;
import net.eldazo.common.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  公告列表
 */

@Layout(id = R.layout.item_recyclerview_refresh)
public class FlipperListActivity extends NBBaseActivity<IFlipperListContract.IFlipperListPresenter,IUZService> implements IFlipperListContract.IFlipperListView{
    /**
     * Number of rows asked for in each page request.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CommonAdapter<NoticeInfo> mFlipperAdapter;
    private List<NoticeInfo> mNotices;
    /**
     * Next page to request. It starts at 1 and only updateFlipperList raises it, after a page that
     * has rows.
     */
    private int currentPage = 1;
    private NoticeInfo currentNotice;
    private Bundle bundle;
    private CircleRelation circleRelation;
    @Override
    protected IFlipperListContract.IFlipperListPresenter getPresenter(IRetrofitService iRetrofitService) {
        return new FlipperListPresenter(this,iRetrofitService);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onCreate() {
        // 注册eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        bundle = getIntent().getExtras();
        if (bundle == null){
            // An empty bundle takes the place of missing extras so the containsKey checks below
            // still work. With no notice, the check that follows then closes the screen.
            bundle = new Bundle();
        }
        if (bundle.containsKey("noticeInfo"))
            currentNotice = bundle.getParcelable("noticeInfo");
        if (bundle.containsKey("relation"))
            circleRelation = bundle.getParcelable("relation");
        // Only the notice's circle id is used to load the list. A missing notice or an id of 0 or
        // less shows a toast and finishes before initView, so no listeners or adapter are set up.
        if(currentNotice == null || currentNotice.getId()<=0){
            ToastUtil.showToast(curContext(),"公告信息异常，请稍后重试！");
            finish();
            return;
        }

        initView();
        getPresenter().getFlipperInfoList(currentPage,PAGE_SIZE,currentNotice.getCircleId());
    }

    private void initView(){
        if (mNotices == null){
            mNotices = new ArrayList<>();
        }
        refreshLayout.setOnRefreshListener((refreshlayout)->{
            // Rows are cleared and redrawn before the request, so old notices vanish at once.
            // finishRefresh(500) ends the indicator after 500 ms whether or not the response has
            // arrived.
            mNotices.clear();
            mFlipperAdapter.notifyDataSetChanged();
            currentPage = 1;
            getPresenter().getFlipperInfoList(currentPage,PAGE_SIZE,currentNotice.getCircleId());
            refreshlayout.finishRefresh(500);
        });
        refreshLayout.setOnLoadMoreListener((refreshlayout)->{
            // currentPage is not incremented here. After page 1 returns rows it is 2, so this asks
            // for page 2. If page 2 comes back empty it stays 2, and the next load-more asks for
            // page 2 again.
            getPresenter().getFlipperInfoList(currentPage,PAGE_SIZE,currentNotice.getCircleId());
            refreshlayout.finishLoadMore(500);
        });
        mFlipperAdapter = new CommonAdapter<NoticeInfo>(curContext(),R.layout.item_notice_list,mNotices){
            @Override
            protected void convert(ViewHolder holder, NoticeInfo flipperInfo, int position) {
                GlideUtils.onRoundImage(curContext(),flipperInfo.getCircleHeadImgUrl(),(ImageView)holder.getView(R.id.userHeadImg));
                holder.setText(R.id.titleNameText,flipperInfo.getPusherName());
                holder.setText(R.id.contentTv,flipperInfo.getTitle());
                // Each row opens the detail screen with only the notice id, under the "id" key
                // that FlipperInfoDetailActivity reads.
                holder.setOnClickListener(R.id.itemLayout,(view)->{
                    Bundle bundle = new Bundle();
                    bundle.putLong("id",flipperInfo.getId());
                    ActivityUtil.next(curActivity(),FlipperInfoDetailActivity.class,bundle);
                });

            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mFlipperAdapter);
    }

    @Override
    protected void initNavigationBar() {
        setNavigationTitle(curContext().getResources().getString(R.string.notice_list));
        setNavigationTitleTextSize(16);
        setNavigationLeftImageButton(R.drawable.back_black, new CALLBACK<Object>() {
            @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void run(boolean b, Object obj) {
                ActivityUtil.goBack(curActivity());
            }
        });
        // The edit button shows only when a relation was passed and its user role is above 1;
        // without a relation it is hidden.
        getRightButton().setVisibility((circleRelation != null && circleRelation.getUserRole() > 1) ?View.VISIBLE: View.GONE);

        setNavigationRightButtonColor(ContextCompat.getColor(this, R.color.color333333));
        setNavigationRightButtonTextSize(14);
        setNavigationRightButton("编辑" , 0, new CALLBACK<Object>(){
            @Override
            public void run(boolean success, Object obj) {
                Bundle bundle = new Bundle();
                // The publish screen gets only the circle id, taken from the notice that opened
                // this list.
                bundle.putLong("circleId", currentNotice.getCircleId());
                ActivityUtil.next(FlipperListActivity.this.curActivity(), PublishNoticeActivity.class, bundle);
            }
        });
    }



    @Override
    public void updateFlipperList(List<NoticeInfo> flipperInfos) {
        // A null or empty first page hides the list entirely. A later empty page takes the next
        // branch, which only redraws and keeps both the rows and currentPage as they were.
        if (currentPage == 1 && (flipperInfos == null || flipperInfos.size()==0)){
            recyclerView.setVisibility(View.GONE);
            return;
        }
        if (flipperInfos == null || flipperInfos.size()==0){
            mFlipperAdapter.notifyDataSetChanged();
        }else{
            // This is the only place currentPage rises. For example, a page 1 with 10 rows moves
            // it to 2 and adds the 10 rows after any already shown.
            currentPage++;
            recyclerView.setVisibility(View.VISIBLE);
            mNotices.addAll(flipperInfos);
            mFlipperAdapter.notifyDataSetChanged();
        }
    }




    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    /**
     * 公告新建或更新后重新加载列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only these two message strings cause a reload, and the reload repeats the refresh
        // listener's steps; any other message is ignored.
        if (event.getMessage().equals("crateNoticeInfo") || event.getMessage().equals("updateNoticeInfo")) {
            mNotices.clear();
            mFlipperAdapter.notifyDataSetChanged();
            currentPage = 1;
            getPresenter().getFlipperInfoList(currentPage,PAGE_SIZE,currentNotice.getCircleId());
            refreshLayout.finishRefresh(500);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
