/*
 * Shows the user's saved drafts as a swipeable list with pull-to-refresh and paging, where each
 * row can reopen its editor or be deleted. onCreate registers with EventBus and builds the list
 * through initView1, which backs the RecyclerView with editListBeans and asks the presenter for
 * page 1 of 10. The presenter answers through the view callbacks: updateEditList adds pages, while
 * updateDraftList and updateRefresh manage the drafts list that initView's adapter shows.
 * initDynamicParameter turns a draft's JSON text into the DynamicParameter handed to the editor
 * screens, and a "DraftListRefresh" event reloads the drafts. The EventBus registration ends in
 * onDestroy.
 */
package com.zaldenia.uzan.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindString;
import butterknife.BindView;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.contract.IMyDraftContract;
import com.zaldenia.uzan.activity.presenter.MyDraftPresenter;
import com.zaldenia.uzan.base.NBBaseActivity;
import com.zaldenia.uzan.bean.DraftBean;
import com.zaldenia.uzan.bean.DynamicParameter;
import com.zaldenia.uzan.bean.EditListBean;
import com.zaldenia.uzan.bean.MessageEvent;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.listener.OnMultiClickListener;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.utils.GlideUtils;
import com.zaldenia.uzan.utils.WrapHeightLinearLayoutManager;
import com.zaldenia.uzan.view.SwipeItemLayout;
import com.zaldenia.uzan.view.dialog.DialogSaveDraftsFragment;
import com.google.gson.Gson;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.mabeijianxi.smallvideorecord2.Log;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.DateUtils;
import net.eldazo.common.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@Layout(id = R.layout.item_recyclerview_refresh)
public class MyDraftActivity extends NBBaseActivity<IMyDraftContract.IMyDraftPresenter, IUZService> implements IMyDraftContract.IMyDraftView {


    /**
     * Rows for initView's adapter. The list is created only in initView, cleared and refilled by
     * updateDraftList, trimmed by updateRefresh and emptied by DraftListRefresh events.
     */
    private List<DraftBean> drafts;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    private Gson mGson;
    private CommonAdapter<DraftBean> draftAdapter;

    /**
     * Rows for initView1's adapter. updateEditList grows it page by page, and pull-to-refresh
     * empties it.
     */
    private List<EditListBean> editListBeans;
    private CommonAdapter<EditListBean> editListBeanCommonAdapter;
    /**
     * Last page requested from getEditList. It starts at 1, is reset to 1 on refresh and goes up
     * by one on each load-more.
     */
    private Integer currentPage;

    /**
     * Login prompt text and its two button labels. The binder reads them from resources, and they
     * are passed to DialogSaveDraftsFragment when a user who is not logged in taps reopen.
     */
    @BindString(R.string.publish_login_info)
    String publishLoginInfoStr;
    @BindString(R.string.sure)
    String sureStr;
    @BindString(R.string.cancle)
    String cancelStr;


    /**
     * Creates the presenter with this activity as its view, so its results come back through the
     * update methods below.
     */
    @Override
    protected MyDraftPresenter getPresenter(IRetrofitService retrofitService) {
        return new MyDraftPresenter(this, retrofitService);
    }

    /**
     * The isRegistered check keeps a second register call from reaching EventBus, which rejects
     * the same subscriber being registered twice. initView1 then sets up the list and sends the
     * first request.
     */
    @Override
    protected void onCreate() {
        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView1();
    }

    @Override
    protected void initNavigationBar() {
        setNavigationTitle(R.string.myprofile_draft_text, R.drawable.white_back);
        setNavigationBarBackground(getResources().getColor(R.color.skyBlue));
        setNavigationTitleTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Builds the draft list (item_blacklist rows over drafts), wires swipe-to-delete and
     * pull-to-refresh, then requests the first load. Running both this and initView1 would add a
     * second swipe listener and divider to the same RecyclerView. The adapter and refresh listener
     * set last are the ones that stay.
     */
    public void initView() {
        mGson = new Gson();
        drafts = new ArrayList<>();
        // Each row binds one DraftBean. Because convert reparses the draft JSON on every bind, the
        // DynamicParameter is rebuilt each time a row scrolls into view.
        draftAdapter = new CommonAdapter<DraftBean>(curContext(), R.layout.item_blacklist, drafts) {
            @Override
            protected void convert(ViewHolder holder, DraftBean draft, final int position) {
                final DynamicParameter dynamicParameter = initDynamicParameter(draft);

                // The content line shows the draft's contentJson field, not its plain content
                // field. Both text values pass through emptyDataFormat first.
                holder.setText(R.id.titleTv,
                        StringUtil.emptyDataFormat(dynamicParameter.getTitle()));
                holder.setText(R.id.contentTv,
                        StringUtil.emptyDataFormat(dynamicParameter.getContentJson()));
                // The timestamp is the draft's update date in 24-hour yyyy-MM-dd HH:mm:ss form.
                holder.setText(R.id.createTimeTv,
                        DateUtils.dateFormat(draft.getUpdateDate(), "yyyy-MM-dd HH:mm:ss"));

                holder.setOnClickListener(R.id.repeatTv, new OnMultiClickListener(MyDraftActivity.this) {
                    @Override
                    public void onMultiClick(View v) {
                        // With no cached login bean the editor is not opened. A dialog offers the
                        // login screen instead, and cancelling leaves the user on this list.
                        if (DataCache.getInstance().getmLoginBean() == null) {
                            DialogSaveDraftsFragment instance
                                    = DialogSaveDraftsFragment.getInstance(publishLoginInfoStr, cancelStr, sureStr);
                            instance.setListener(new DialogSaveDraftsFragment.OnSelectListener() {
                                @Override
                                public void onSelectListener(View v) {
                                    ActivityUtil.next(curActivity(), LoginActivity.class, true);
                                }

                                @Override
                                public void onCancelListener() {

                                }
                            });
                            instance.showDialog(MyDraftActivity.this.getSupportFragmentManager());
                        } else {
                            Bundle bundle = new Bundle();
                            // The bundle keeps this same object, so the mustPic and mustVideo
                            // flags set by the switch below are on it when the bundle is passed
                            // on.
                            bundle.putParcelable("mDynamicParameter", dynamicParameter);
                            Class aClass = null;
                            // tempType picks the editor: 1, 7, 8 and 9 go to
                            // DynamicPublishActivity with media flags, 2 to articles, 3 to vote, 4
                            // to activity, and 5 and 6 to scheduling. For type 1 the flags follow
                            // definiteUGCType; for example, definiteUGCType 2 gives mustPic false
                            // and mustVideo true.
                            switch (dynamicParameter.getTempType()) {
                                case 1://UGC
                                    switch (dynamicParameter.getDefiniteUGCType()) {
                                        case 1:
                                            dynamicParameter.setMustPic(true);
                                            dynamicParameter.setMustVideo(false);
                                            break;
                                        case 2:
                                            dynamicParameter.setMustPic(false);
                                            dynamicParameter.setMustVideo(true);
                                            break;
                                        // Any other definiteUGCType requires neither pictures nor
                                        // video.
                                        default:
                                            dynamicParameter.setMustPic(false);
                                            dynamicParameter.setMustVideo(false);
                                            break;
                                    }
                                    aClass = DynamicPublishActivity.class;
                                    break;
                                case 2://文章
                                    aClass = ArticlesPublishActivity.class;
                                    break;
                                case 3://投票
                                    aClass = VoteActivity.class;
                                    break;
                                case 4://活动
                                    aClass = PostActiveActivity.class;
                                    break;
                                case 5://日程
                                case 6://日程
                                    aClass = SchedulingActivity.class;
                                    break;
                                case 7://UGC
                                    dynamicParameter.setMustPic(true);
                                    dynamicParameter.setMustVideo(false);
                                    aClass = DynamicPublishActivity.class;
                                    break;
                                case 8://短视频
                                case 9://短视频
                                    dynamicParameter.setMustPic(false);
                                    dynamicParameter.setMustVideo(true);
                                    aClass = DynamicPublishActivity.class;
                                    break;
                            }
                            // Any other type (0 when the draft could not be read) opens nothing.
                            if (aClass != null) ActivityUtil.next(curActivity(), aClass, bundle);
                        }
                    }
                });


                holder.setOnClickListener(R.id.blacklistDelete, new OnMultiClickListener(MyDraftActivity.this) {
                    @Override
                    public void onMultiClick(View v) {
                        // Sends the draft id as text together with the row's adapter position, the
                        // index updateRefresh uses to drop a row.
                        getPresenter().deleteDraft(String.valueOf(draft.getId()), position);
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new WrapHeightLinearLayoutManager(curContext()));

        //声明滑动item,并设置删除按钮响应
        recyclerView
                .addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(
                curContext(), LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(draftAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is cleared before the request, so the reloaded drafts replace the old
                // ones instead of following them. finishRefresh(500) stops the indicator after 500
                // ms whether or not the reply has arrived.
                drafts.clear();
                getPresenter().getUpdateDraftList();
                refreshLayout.finishRefresh(500);
            }
        });

        // First load, made once the adapter and listeners are in place.
        getPresenter().getUpdateDraftList();

    }


    /**
     * Builds the paged list that onCreate uses. Each row shows a title and a rounded cover from
     * getOverPics, can reopen its item in an editor, and has a delete button. Pull-to-refresh
     * restarts at page 1, and load-more fetches the next page, 10 items at a time.
     */
    public void initView1() {
        currentPage = 1;
        editListBeans = new ArrayList<>();
        editListBeanCommonAdapter = new CommonAdapter<EditListBean>(curContext(), R.layout.item_edit_list, editListBeans) {
            @Override
            protected void convert(ViewHolder holder, EditListBean editListBean, final int position) {

                holder.setText(R.id.titleTv,
                        StringUtil.emptyDataFormat(editListBean.getTitle()));

                ImageView imageView = holder.getView(R.id.imageView);
                GlideUtils.onRoundImage(MyDraftActivity.this,editListBean.getOverPics(),imageView,2);

                holder.setOnClickListener(R.id.repeatTv, new OnMultiClickListener(MyDraftActivity.this) {
                    @Override
                    public void onMultiClick(View v) {
                        // Same login gate as the draft rows in initView.
                        if (DataCache.getInstance().getmLoginBean() == null) {
                            DialogSaveDraftsFragment instance
                                    = DialogSaveDraftsFragment.getInstance(publishLoginInfoStr, cancelStr, sureStr);
                            instance.setListener(new DialogSaveDraftsFragment.OnSelectListener() {
                                @Override
                                public void onSelectListener(View v) {
                                    ActivityUtil.next(curActivity(), LoginActivity.class, true);
                                }

                                @Override
                                public void onCancelListener() {

                                }
                            });
                            instance.showDialog(MyDraftActivity.this.getSupportFragmentManager());
                        } else {
                            Bundle bundle = new Bundle();
                            // The whole bean goes under "params", while draft rows pass a
                            // DynamicParameter under "mDynamicParameter".
                            bundle.putParcelable("params", editListBean);
                            Class aClass = null;
                            // Only ugcType 2 chooses a screen, ArticlesPublishActivity. For any
                            // other value, aClass is still null when it reaches ActivityUtil.next.
                            if(editListBean.getUgcType()==2){

                                aClass = ArticlesPublishActivity.class;
                            }
                            ActivityUtil.next(curActivity(), aClass, bundle);
                        }
                    }
                });


                holder.setOnClickListener(R.id.blacklistDelete, new OnMultiClickListener(MyDraftActivity.this) {
                    @Override
                    public void onMultiClick(View v) {
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new WrapHeightLinearLayoutManager(curContext()));

        //声明滑动item,并设置删除按钮响应
        recyclerView
                .addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(
                curContext(), LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(editListBeanCommonAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the list and resetting currentPage to 1 restarts paging from the top.
                // The indicator stops after 500 ms regardless of the reply.
                editListBeans.clear();
                currentPage = 1;
                getPresenter().getEditList(currentPage, 10);
                refreshLayout.finishRefresh(500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // currentPage is raised before the request, so after two load-mores the call asks
                // for page 3 with 10 items.
                currentPage++;
                getPresenter().getEditList(currentPage, 10);
                refreshLayout.finishLoadMore(500);
            }
        });

        // The first request uses a literal 1, which matches the currentPage set at the top.
        getPresenter().getEditList(1, 10);
    }


    /**
     * Parses the draft's tempContent JSON into a new DynamicParameter. The circle id, temp id and
     * tempType come from the bean first, and each optional JSON key overwrites its field only when
     * present, so a JSON tempType wins over the bean's. A circle id of 42 becomes "42" in both
     * circle fields, while 0 or less becomes an empty string. If the text is not valid JSON, the
     * exception is printed and the object comes back with none of these fields set. A type error
     * on a later key keeps the fields set before it.
     */
    private DynamicParameter initDynamicParameter(DraftBean draftBean) {


        String tempContent = draftBean.getTempContent();
        DynamicParameter dynamicParameter = new DynamicParameter();
        Log.e("TAG", "草稿内容：" + tempContent);
        try {
            JSONObject draftJsonObj = new JSONObject(tempContent);

            long circleId = draftBean.getCircleId();
            dynamicParameter.setCircleIds(circleId > 0L ? circleId + "" : "");
            dynamicParameter.setCircleId(circleId > 0L ? circleId + "" : "");
            dynamicParameter.setTempId(draftBean.getId());
            dynamicParameter.setTempType(draftBean.getTempType());
            if (draftJsonObj.has("circleName")) {
                dynamicParameter.setCircleName(draftJsonObj.getString("circleName"));
            }
            if (draftJsonObj.has("title")) {
                dynamicParameter.setTitle(draftJsonObj.getString("title"));
            }
            if (draftJsonObj.has("content")) {
                dynamicParameter.setContent(draftJsonObj.getString("content"));
            }
            if (draftJsonObj.has("contentJson")) {
                dynamicParameter.setContentJson(draftJsonObj.getString("contentJson"));
            }
            if (draftJsonObj.has("mustPic")) {
                dynamicParameter.setMustPic(draftJsonObj.getBoolean("mustPic"));
            }
            if (draftJsonObj.has("mustVideo")) {
                dynamicParameter.setMustVideo(draftJsonObj.getBoolean("mustVideo"));
            }
            if (draftJsonObj.has("definiteUGCType")) {
                dynamicParameter.setDefiniteUGCType(draftJsonObj.getInt("definiteUGCType"));
            }

            if (draftJsonObj.has("ugcType")) {
                dynamicParameter.setUgcType(draftJsonObj.getInt("ugcType"));
            }
            if (draftJsonObj.has("overPic")) {
                dynamicParameter.setOverPic(draftJsonObj.getString("overPic"));
            }
            if (draftJsonObj.has("tempType")) {
                dynamicParameter.setTempType(draftJsonObj.getInt("tempType"));
            }
            if (draftJsonObj.has("startTime")) {
                dynamicParameter.setStartTime(draftJsonObj.getString("startTime"));
            }
            if (draftJsonObj.has("endTime")) {
                dynamicParameter.setEndTime(draftJsonObj.getString("endTime"));
            }
            if (draftJsonObj.has("contentSynopsis")) {
                dynamicParameter.setContentSynopsis(draftJsonObj.getString("contentSynopsis"));
            }
            if (draftJsonObj.has("topicContent")) {
                dynamicParameter.setTopicContent(draftJsonObj.getString("topicContent"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dynamicParameter;
    }

    /**
     * Replaces the drafts with the presenter's list. A null or empty list hides the RecyclerView
     * instead, and the adapter is notified only when there are rows.
     */
    @Override
    public void updateDraftList(List<DraftBean> list) {
        drafts.clear();
        if (list != null && list.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            drafts.addAll(list);
            draftAdapter.notifyDataSetChanged();
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateDraftDetail(final DraftBean draftBean) {
        if (draftBean == null) {
            return;
        }
    }

    /**
     * Drops the row at position when it is in range, so position 3 with 3 drafts is ignored. It
     * then refreshes the adapter and hides the list once no drafts remain.
     */
    @Override
    public void updateRefresh(int position) {
        if (drafts != null && drafts.size() > position) {
            drafts.remove(position);
        }
        draftAdapter.notifyDataSetChanged();
        if (drafts.size() == 0) {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Adds a page from the presenter, and msg 1 clears the list first so the page replaces it. A
     * null page, or one shorter than 10 such as 7 items, is taken as the last page and turns
     * load-more off; a null page adds nothing.
     */
    @Override
    public void updateEditList(List<EditListBean> editListbeans, int msg) {
        if (msg == 1) {
            editListBeans.clear();
        }
        if (editListbeans == null) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            if(editListbeans.size()<10){
                refreshLayout.setEnableLoadMore(false);
            }
            editListBeans.addAll(editListbeans);
            editListBeanCommonAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void publishAgainResult(boolean statu) {


    }


    /**
     * Runs on the main thread, so the list and adapter can be touched directly. Only the
     * "DraftListRefresh" message clears the drafts and asks the presenter for them again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getMessage().equals("DraftListRefresh")) {
            drafts.clear();
            draftAdapter.notifyDataSetChanged();
            getPresenter().getUpdateDraftList();
        }

    }

    /**
     * Unregisters after super so the subscriber set up in onCreate gets no further events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected boolean tryStatusBarContent() {
        return false;
    }

}
