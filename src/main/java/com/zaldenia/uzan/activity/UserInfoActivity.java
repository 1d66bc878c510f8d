/*
 * Shows a user's profile screen: a header with the profile, the user's followed circles, and a
 * paged list of their posts, with follow, message, mark, report and per-post actions. The activity
 * asks the presenter for data, and the results come back through the view callbacks, which fill
 * fields and update the adapter. Post actions start in the adapter's listener, go through the
 * presenter, and come back into updateOperatorResult keyed by list index. Paging state is shared
 * between the refresh handlers and doUpdateDynamic. On their own profile, the owner can pick or
 * crop a photo; it is uploaded, sent with an account update, and the profile is reloaded through
 * update.
 */
package com.zaldenia.uzan.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.contract.IUserInfoConstract;
import com.zaldenia.uzan.activity.presenter.UserInfoPresenter;
import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.FollowUserBean;
import com.zaldenia.uzan.bean.FollowUserInfo;
import com.zaldenia.uzan.bean.LoginBean;
import com.zaldenia.uzan.bean.MediaInfo;
import com.zaldenia.uzan.bean.MenuInfo;
import com.zaldenia.uzan.bean.MessageEvent;
import com.zaldenia.uzan.bean.RecommandCircleBean;
import com.zaldenia.uzan.bean.UserDynamicBean;
import com.zaldenia.uzan.bean.UserdetailInfo;
import com.zaldenia.uzan.config.AppConfig;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.fragment.adapter.UserInfoDynamicAdapter;
import com.zaldenia.uzan.listener.OnMultiClickListener;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.tencentIm.timchat.ui.ChatActivity;
import com.zaldenia.uzan.utils.FileUtil;
import com.zaldenia.uzan.utils.ShareManager;
import com.zaldenia.uzan.view.dialog.DialogDynamicShare;
import com.zaldenia.uzan.view.dialog.DialogDynamicShareToUser;
import com.zaldenia.uzan.view.dialog.DialogHorizontalFour;
import com.zaldenia.uzan.widget.TextDrawable;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.TIMConversationType;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.tool.ACache;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.BaseActivity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Layout(id = R.layout.activity_userinfoactivity)
public class UserInfoActivity extends BaseActivity<IUZService, IUserInfoConstract.IUserInfoPresenter>
        implements IUserInfoConstract.IUserInfoView  {
    /**
     * The notify calls in this class treat list index i as adapter position i + 1, leaving
     * position 0 for the header that updataHeader fills.
     */
    @BindView(R.id.userinfo_dynamicRV)
    public RecyclerView recyclerView;
    @BindView(R.id.back)
    ImageView userBack;
    @BindView(R.id.userinfo_dofollow)
    LinearLayout doFollow;
    /**
     * Hidden together with bottom_barup and btnMore when the profile belongs to the logged-in
     * user.
     */
    @BindView(R.id.bottom_bar)
    LinearLayout bottom;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.flowbtn)
    TextDrawable followbtn;
    @BindView(R.id.userinfo_sendmsg)
    LinearLayout userinfo_sendmsg;
    @BindView(R.id.aCommunityNavRight1MenuIV)
    ImageView btnMore;
    @BindView(R.id.bottom_barup)
    ImageView bottom_barup;
    /**
     * Profile owner's id, read from the intent in trySetupData; while it is 0, no profile, post or
     * circle requests are made.
     */
    public long userid=0;

    /**
     * Latest profile from doUpdateData. onUploadIMGback copies its fields into the account update,
     * so it must be set before a background upload result arrives.
     */
    private UserdetailInfo userUpdateInfo;
    /**
     * Profile owner's uuid, set by doUpdateData; it is null until then and is passed as is to the
     * follow, friend and chat calls.
     */
    String uuid;
    UserInfoDynamicAdapter mDFRecAdapter;
    /**
     * Posts loaded so far across pages. Refresh and updateadapter empty it; doUpdateDynamic
     * appends each page and hands the list to the adapter.
     */
    ArrayList<UserDynamicBean> dynamicBeans = new ArrayList<>();
    /**
     * Next page to request: it starts at 1, is reset to 1 on refresh, and only advances when a
     * non-empty page arrives.
     */
    private int mCurrentPage = 1;
    /**
     * Post from the last adapter action, kept with opratorIndex; onActivityResult uses both to
     * send the SHARE action once the share screen reports success.
     */
    private CircleInfo mDynamicInfo;
    /**
     * Built in onActivityResult for the circle-share result; separate from
     * dynamicOperatorParameter, which holds the last adapter action.
     */
    private DynamicOperatorParameter mOeratorParameter;
    private int opratorIndex = 0;
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private int commentCounts = 0;
    private DynamicOperatorParameter dynamicOperatorParameter;

    /**
     * Share dialog from the last SHARE action. It is null before that, and the circle and user
     * list callbacks then do nothing.
     */
    private DialogDynamicShare dialogDynamicShare;
    private ShareManager.MyIUiListener myIUiListener;
    /**
     * Supplies the presenter for this view, wired to the given Retrofit service.
     */
    @Override
    protected UserInfoPresenter getPresenter(IRetrofitService<IUZService> retrofitService) {
        return new UserInfoPresenter(this, retrofitService);
    }

    /**
     * Reads the profile id, decides which controls show, wires the list and starts the first
     * loads. The isRegistered check keeps EventBus from throwing on a second registration of the
     * same subscriber; onDestroy undoes it.
     */
    @Override
    protected void trySetupData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
            // Falls back to 1000000 when the intent carries no userid extra.
            userid= this.getIntent().getExtras().getLong("userid",1000000L);

        // Visibility is only decided when a login is cached; otherwise the layout's defaults stay.
        // Viewing one's own profile hides the bottom bar, its up arrow and the more menu.
        if(DataCache.getInstance().getmLoginBean()!=null){
            if (userid == DataCache.getInstance().getmLoginBean().getId()){
                bottom.setVisibility(View.GONE);
                bottom_barup.setVisibility(View.GONE);
                btnMore.setVisibility(View.GONE);

            }
            else {
                bottom.setVisibility(View.VISIBLE);
                bottom_barup.setVisibility(View.VISIBLE);
                btnMore.setVisibility(View.VISIBLE);
            }
        }

            // The hiddenMore extra hides the more menu even on another user's profile, after the
            // check above.
            if(this.getIntent().getExtras().getBoolean("hiddenMore"))
          btnMore.setVisibility(View.GONE);
        initView();
        initListener();
        // Requests the profile, page 1 of posts and page 1 of followed circles, 10 per page.
        // mCurrentPage is still 1 here, so the first page gets a full notify in doUpdateDynamic.
        if (userid!=0) {
            getPresenter().dogetUserInfo(userid);
            getPresenter().dogetCommentList(userid, mCurrentPage, 10);
            getPresenter().dogetFollowCircle(userid,1,10,false);

        }


    }



    /**
     * The send-message button asks the presenter to add the owner as a friend using the owner's
     * uuid and the caller's uuid; the login here comes from ACache, not DataCache.
     */
    private void initListener() {
        userinfo_sendmsg.setOnClickListener(new OnMultiClickListener(this) {
            @Override
            public void onMultiClick(View v) {
                LoginBean mloginbean = (LoginBean) ACache.get(curActivity()).getAsObject("login");
                getPresenter().doAddfriend(uuid,mloginbean.getUuid());
            }
        });
    }

    /**
     * Moves the back and more buttons down by the status bar height. Then it builds the post
     * adapter with its action listener, the list layout, the refresh and load-more handlers, and
     * the photo tap.
     */
    private void initView() {
        FrameLayout.LayoutParams backparams = (FrameLayout.LayoutParams) userBack.getLayoutParams();
        backparams.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
        userBack.setLayoutParams(backparams);
        FrameLayout.LayoutParams moreparams = (FrameLayout.LayoutParams) btnMore.getLayoutParams();
        moreparams.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
        btnMore.setLayoutParams(moreparams);
        mDFRecAdapter = new UserInfoDynamicAdapter(curActivity(),recyclerView);
        // Each post action arrives with its parameter and list index. Both, plus the post itself,
        // are stored so later callbacks and onActivityResult can find the post again.
        mDFRecAdapter.setDynamicFunClickListener((dynamicOperatorParameter,opratorindex)->{
            this.dynamicOperatorParameter=dynamicOperatorParameter;
            opratorIndex=opratorindex;
            mDynamicInfo=mDFRecAdapter.getDynamicBeans().get(opratorindex).getBean();
            switch (dynamicOperatorParameter.getOperatorType()){
                // SHARE opens the share dialog at once, then asks for the logged-in user's
                // followed circles and users; updateFollowCircleData and updateUserData put them
                // into the open dialog.
                case "SHARE":
                    dialogDynamicShare= DialogDynamicShare.getInstance();
                    dialogDynamicShare.setListener(new DialogDynamicShare.OnSelectListener() {
                        @Override
                        public void onUserSelectListener(FollowUserBean user) {
                            // Sharing to a user needs a confirm in a second dialog; only that
                            // dialog's listener sends the SHARE action with the stored parameter
                            // and index.
                            DialogDynamicShareToUser dialogDynamicShareToUser=DialogDynamicShareToUser.getInstance(user,mDFRecAdapter.getDynamicBeans().get(opratorindex).getBean());
                            dialogDynamicShareToUser.setListener(()->{
                                getPresenter().requestDynamicFun(dynamicOperatorParameter,opratorindex);});
                            dialogDynamicShareToUser.showDialog(getSupportFragmentManager());
                        }

                        @Override
                        public void onCircleSelectListener(RecommandCircleBean circle) {
                            // Sharing to a circle opens ShareDynamicActivity with request code
                            // 100, and the SHARE action is sent later from onActivityResult. If
                            // the post or circle is null, a toast asks the user to retry instead.
                            Bundle bundle=new Bundle();
                            CircleInfo info=mDFRecAdapter.getDynamicBeans().get(opratorindex).getBean();
                            bundle.putParcelable("mDynamicInfo",info);
                            bundle.putParcelable("circleInfo",circle);
                            if (info!=null&&circle!=null)
                                ActivityUtil.next(curActivity(), ShareDynamicActivity.class,bundle,100);
                            else ToastUtil.showToast(curContext(),"获取到圈子信息异常，请重试");
                        }

                        @Override
                        public void onAppShareListener(MenuInfo menuInfo) {

                        }
                    });
                    dialogDynamicShare.showDialog(getSupportFragmentManager());
                    getPresenter().dogetFollowCircle(DataCache.getInstance().getmLoginBean().getId(),1,10,true);
                    getPresenter().dogetFollowUser(DataCache.getInstance().getmLoginBean().getId(),1,10);
                    break;

                case "COMMENT":
                    // COMMENT posts the comment text with the record id and target user each
                    // passed twice and the logged-in user as sender; the list index goes along so
                    // the result can be tied to the post.
                    LoginBean loginBean = DataCache.getInstance().getmLoginBean();
                    getPresenter().dopostAddComment(dynamicOperatorParameter.getRecodIdentifier(), dynamicOperatorParameter.getTargetUserId(),
                            dynamicOperatorParameter.getRecodIdentifier(), dynamicOperatorParameter.getTargetUserId(),
                            dynamicOperatorParameter.getTargetUserName(), loginBean.getId(),loginBean.getNickName(),
                            1, dynamicOperatorParameter.getCommentContent(), "",
                            dynamicOperatorParameter.getTargetUuid(),opratorindex);
                    break;

                // Every other operator type is sent unchanged to requestDynamicFun.
                default:
                    getPresenter().requestDynamicFun(dynamicOperatorParameter,opratorindex);
                    break;
            }

        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(curActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mDFRecAdapter);

        // Pull to refresh resets paging, empties the list and clears the no-more-data flag an
        // empty page may have set, then reloads the profile and page 1. Followed circles are not
        // reloaded. The spinner is closed after 500 ms here, and also by doUpdateDynamic when a
        // page arrives.
        refreshlayout.setOnRefreshListener(refreshLayout -> {
            mCurrentPage = 1;
            dynamicBeans.clear();
            mDFRecAdapter.notifyDataSetChanged();
            refreshlayout.setNoMoreData(false);
            getPresenter().dogetUserInfo(userid);
            getPresenter().dogetCommentList(userid,mCurrentPage,10);
            refreshlayout.finishRefresh(500);
        });
        // Load more asks for mCurrentPage, which is the page after the last non-empty one.
        refreshlayout.setOnLoadMoreListener(refreshLayout -> {
            getPresenter().dogetCommentList(userid,mCurrentPage,10);
            refreshlayout.finishLoadMore(500);
        });
        // The photo tap only opens the picker on the logged-in user's own profile; on others it
        // does nothing.
        mDFRecAdapter.setTakePhotoClickListener(view -> {
            if (DataCache.getInstance().getmLoginBean().getId()==userid) takePhoto();
        });
    }


    /**
     * Stores the profile and its uuid for later actions. A non-zero sfgz shows the followed label
     * and zero shows the follow label; then the header is redrawn.
     */
    @Override
    public void doUpdateData(UserdetailInfo info) {
        uuid=info.getUuid();
        userUpdateInfo=info;
        if(info.getSfgz() != 0){
            followbtn.setText(R.string.myfollow_followed);
        }else {
            followbtn.setText(R.string.myfollow_follow);
        }
        mDFRecAdapter.updataHeader(info);
    }

    /**
     * Opens a one-to-one chat with the profile owner's uuid.
     */
    @Override
    public void doChat() {
        ChatActivity.navToChat(this, uuid, TIMConversationType.C2C);
    }

    /**
     * Puts the profile's followed circles into the adapter's header data.
     */
    @Override
    public void doUpdateCircle(ArrayList<RecommandCircleBean> followCircles) {
        mDFRecAdapter.updateFollowCircle(followCircles);
    }

    /**
     * Appends one page of posts. A null or empty page marks the end, so load-more stops, and
     * leaves mCurrentPage unchanged. For later pages only the new rows are announced: with 10 rows
     * shown and 10 new, the list has 20, so the range starts at 20 - 10 + 1 = 11, where the +1
     * skips the header.
     */
    @Override
    public void doUpdateDynamic(ArrayList<UserDynamicBean> dynamicBeans) {

        if (dynamicBeans==null||dynamicBeans.size()==0){
            mDFRecAdapter.notifyDataSetChanged();
            refreshlayout.finishLoadMoreWithNoMoreData();
            return;
        }
        this.dynamicBeans.addAll(dynamicBeans);
        mDFRecAdapter.setDynamicBeans(this.dynamicBeans);
        if(mCurrentPage==1)mDFRecAdapter.notifyDataSetChanged();
        else mDFRecAdapter.notifyItemRangeInserted(this.dynamicBeans.size()-dynamicBeans.size()+1, dynamicBeans.size());
        refreshlayout.finishRefresh();
        refreshlayout.finishLoadMore();
        // Advances only after a non-empty page, so the next load-more asks for the following page.
        mCurrentPage++;
    }

    /**
     * Applies a finished post action to the cached post at opratorIndex and redraws row index + 1.
     * Counts are read from circleInfo, fetched once before the switch. Unknown operator or
     * operation types change nothing, but the row is still redrawn.
     */
    @Override
    public void updateOperatorResult(DynamicOperatorResult result, int opratorIndex) {
        if (result==null) return;
        UserDynamicBean bean=mDFRecAdapter.getDynamicBeans().get(opratorIndex);
        CircleInfo circleInfo=bean.getBean();
        switch (result.getOperatorType()){
            case "COMMENT":
                mDFRecAdapter.getDynamicBeans().get(opratorIndex).getBean().setCommentCounts(circleInfo.getCommentCounts()+1);
                break;
            // ADD raises thumbsUp by one and sets canFabulous true; SUB lowers it by one and sets
            // it false. THUMBDOWN below does the same with thumbsDown and canTread.
            case "THUMBAUP":
                switch (result.getOperationType()) {
                    case "ADD": {
                        mDFRecAdapter.getDynamicBeans().get(opratorIndex).getBean().setThumbsUp(circleInfo.getThumbsUp() + 1);
                        mDFRecAdapter.getDynamicBeans().get(opratorIndex).getBean().setCanFabulous(true);
                        break;
                    }
                    case "SUB": {
                        mDFRecAdapter.getDynamicBeans().get(opratorIndex).getBean().setThumbsUp(circleInfo.getThumbsUp() - 1);
                        mDFRecAdapter.getDynamicBeans().get(opratorIndex).getBean().setCanFabulous(false);
                        break;
                    }
                }
                break;
            case "THUMBDOWN":
                switch (result.getOperationType()){
                    case "ADD":{
                        mDFRecAdapter.getDynamicBeans().get(opratorIndex).getBean().setThumbsDown(circleInfo.getThumbsDown()+1);
                        mDFRecAdapter.getDynamicBeans().get(opratorIndex).getBean().setCanTread(true);
                        break;
                    }

                    case "SUB":{
                        mDFRecAdapter.getDynamicBeans().get(opratorIndex).getBean().setThumbsDown(circleInfo.getThumbsDown()-1);
                        mDFRecAdapter.getDynamicBeans().get(opratorIndex).getBean().setCanTread(false);
                        break;
                    }
                }
                break;
            // The follow count rises by one only when the operation is FOLLOW; any other operation
            // lowers it by one.
            case "FOLLOW":
                mDFRecAdapter.getDynamicBeans().get(opratorIndex).getBean().setFollowCounts(result.getOperationType().equals("FOLLOW")?circleInfo.getFollowCounts()+1:circleInfo.getFollowCounts()-1);

                break;
            case "SHARE":
                mDFRecAdapter.getDynamicBeans().get(opratorIndex).getBean().setShareCounts(circleInfo.getShareCounts()+1);
                break;
        }
        mDFRecAdapter.notifyItemChanged(opratorIndex+1);

    }

    /**
     * Fills the open share dialog with the user's circles; it is ignored if no share dialog has
     * been shown yet.
     */
    @Override
    public void updateFollowCircleData(FollowCircle followCircle) {
        if (dialogDynamicShare!=null){
            dialogDynamicShare.setFollowCircles(followCircle.getList());
        }
    }

    /**
     * Restarts the post list from page 1 and reloads the profile. The list is emptied here, but
     * the adapter is only told once page 1 arrives in doUpdateDynamic, which does a full notify.
     */
    @Override
    public void updateadapter(int position) {
        mCurrentPage=1;
        dynamicBeans.clear();
        if (userid!=0) {
            getPresenter().dogetUserInfo(userid);
            getPresenter().dogetCommentList(userid, mCurrentPage, 10);

        }
    }

    /**
     * Reflects the follow button's result. FOLLOW shows the followed label and a "followed" toast,
     * CANCELFOLLOW shows the follow label and an "unfollowed" toast, and other types are ignored.
     */
    @Override
    public void updateUserfollow(DynamicOperatorResult result) {
        if (result == null) return;
        switch (result.getOperatorType()) {
            case "FOLLOW":
                switch (result.getOperationType()) {
                    case "FOLLOW":
                        followbtn.setText(R.string.myfollow_followed);
                        ToastUtil.showToast(getContext(), "已关注");
                        break;
                    case "CANCELFOLLOW":
                        followbtn.setText(R.string.myfollow_follow);
                        ToastUtil.showToast(getContext(), "已取消关注");
                        break;
                }
        }
    }
    private static final int TYPE_BACK = 2 ;

    private static final int TYPE_HEAD = 1 ;
    /**
     * URL of the last uploaded background image.
     */
    private String homeBackUrl;
    /**
     * Takes the first uploaded file's URL as the new background and sends an account update that
     * repeats the current fields from userUpdateInfo, with null as the fourth argument. It needs a
     * non-empty list and a profile already loaded.
     */
    @Override
    public void onUploadIMGback(ArrayList<MediaInfo> beans) {
        homeBackUrl = beans.get(0).getFileUrl();
            getPresenter().dopostUpdateAccount(userUpdateInfo.getId(),userUpdateInfo.getNickName(),
                    userUpdateInfo.getSex(),
                    null,userUpdateInfo.getAutograph(),
                    userUpdateInfo.getHeadPortraitUuid(),
                    userUpdateInfo.getEducation(),userUpdateInfo.getSchoolName(),userUpdateInfo.getCompanyName(),beans.get(0).getFileUrl(),userUpdateInfo.getUuid());

    }

    /**
     * Any account update result triggers a fresh profile load so the header shows the new data;
     * the result itself is not read.
     */
    @Override
    public void update(Result result) {
        getPresenter().dogetUserInfo(userid);
    }


    /**
     * Handles the back button, the more menu and the follow button bound through ButterKnife.
     */
    @Override
    @OnClick({R.id.userinfo_dofollow, R.id.back, R.id.aCommunityNavRight1MenuIV})
    public void onClick(View v) {
        Intent i = new Intent();
        switch (v.getId()) {
            case R.id.back:
                ActivityUtil.goBack(this);
                break;
            case R.id.aCommunityNavRight1MenuIV:
                // The chosen menu item is matched by its displayed text, so the mark and report
                // strings must differ. Mark opens MarkUserOptionsActiviity with markType 3, and
                // report opens ComplainActivity with type 1, both for this userid.
                String mark=getString(R.string.dialog_add_mark_user);
                String report=getString(R.string.dialog_report);
                DialogHorizontalFour dialogHorizontalFour=new DialogHorizontalFour(this,R.string.dialog_add_mark_user,R.string.dialog_report,0,0,2);
                dialogHorizontalFour.setListener(text->{
                    if (text.equals(mark)) {
                        Bundle bundle=new Bundle();
                        bundle.putLong("targetId",userid);
                        bundle.putInt("markType",3);
                        ActivityUtil.next(curActivity(), MarkUserOptionsActiviity.class,bundle);
                    }else if (text.equals(report)){
                        Bundle bundle=new Bundle();
                        bundle.putInt("type",1);
                        bundle.putLong("userId",userid);
                        ActivityUtil.next(curActivity(), ComplainActivity.class,bundle);
                    }
                });
                dialogHorizontalFour.show();
                // Styles the dialog as a full-width bottom sheet with the AnimBottom animation;
                // takePhoto repeats the same steps.
                Window window = dialogHorizontalFour.getWindow();
                if(window != null){
                    window.setWindowAnimations(R.style.AnimBottom);
                    window.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(attributes);
                }
                break;
            // The follow toggle goes through the presenter, and the label changes later in
            // updateUserfollow.
            case R.id.userinfo_dofollow:
                getPresenter().doFollow(userid, uuid);
                break;
        }

    }

    /**
     * Fills the open share dialog with followed users; it is ignored if no share dialog exists.
     */
    @Override
    public void updateUserData(FollowUserInfo followUserInfo) {
        if (dialogDynamicShare != null) {
            dialogDynamicShare.setFollowUserBeans(followUserInfo.getList());
        }
    }

    /**
     * EventBus delivers on the main thread, so the adapter can be touched. Both ShareRefresh and
     * CommentRefresh carry a list index in getResult; each raises that post's comment count by one
     * and redraws row index + 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event){
        if (event.getMessage().equals("ShareRefresh")||event.getMessage().equals("CommentRefresh")) {
            int position = (int) event.getResult();
            mDFRecAdapter.getDynamicBeans().get(position).getBean().setCommentCounts( mDFRecAdapter.getDynamicBeans().get(position).getBean().getCommentCounts() + 1);
            mDFRecAdapter.notifyItemChanged(position + 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the share screen started from the circle picker; result code 100 means it
        // shared. It is handled before the scan and null-data checks. It relies on mDynamicInfo and
        // opratorIndex from the last adapter click.
        if (requestCode == 100 && resultCode == 100) {
            mOeratorParameter = new DynamicOperatorParameter();
            mOeratorParameter.setTargetUserId(mDynamicInfo.getUserId());
            mOeratorParameter.setRecodIdentifier(mDynamicInfo.getId());
            mOeratorParameter.setOperatorType("SHARE");
            mOeratorParameter.setExpendEnergy(false);
            mOeratorParameter.setContextType("DYNAMIC");
            getPresenter().requestDynamicFun(mOeratorParameter,opratorIndex);
            return;
        }
        // The scanner library returns a result only for its own request code; such results end
        // here without further handling.
        IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if(intentResult != null){
            return;
        }
        // Every branch below reads data, so a null intent ends here.
        if(data == null){
            return ;
        }
        // Each picked image is uploaded in its own multipart request with one part named files, so
        // three picks give three uploads.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            LocalMedia media;
            Log.e("TAG","TEST===> selectList.size = " + selectList.size());
            if (selectList.size() == 0) {
                return;
            }
            for (int i = 0; i < selectList.size(); i++) {
                media = selectList.get(i);
                List<MultipartBody.Part> fileList = new ArrayList<>();
                File file = new File(media.getPath());
                RequestBody photoPart = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                fileList.add(MultipartBody.Part.createFormData("files", file.getName(), photoPart));
                getPresenter().requestFileUpload(fileList);
            }
        }else if(requestCode == REQUESCODE){
            // nothing is handled for this request code
        }
        else if (requestCode == REQUEST_CROP_PHOTO) {
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                if (uri == null) {
                    return;
                }
                List<MultipartBody.Part> fileList = new ArrayList<>();
                String url = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                File file = new File(url);
                RequestBody photoPart = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                fileList.add(MultipartBody.Part.createFormData("files", file.getName(), photoPart));
                getPresenter().requestFileUpload(fileList);
            }
        }
    }

    private static int REQUESCODE = 1;

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    /**
     * Unregisters so events stop reaching this activity once it is destroyed; the check skips a
     * subscriber that is not registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//解注册
        }
    }
    /**
     * Request code shared by gotoClipActivity and onActivityResult.
     */
    private static final int REQUEST_CROP_PHOTO = 102;

    /**
     * Starts the crop screen for a uri with type 1, and the cropped uri comes back under
     * REQUEST_CROP_PHOTO; a null uri starts nothing.
     */
    public void gotoClipActivity(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        intent.putExtra("type", 1);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }

    /**
     * Set to 1 whenever an option is chosen in the takePhoto menu.
     */
    public int pictureMode;

    /**
     * Shows a bottom sheet with camera and album options. The choice is matched by its text and
     * starts the camera or gallery selector, limited to images.
     */
    public void takePhoto(){
        String takephoto = getResources().getString(R.string.takephoto);
        String fromablbum = getResources().getString(R.string.fromalbum);
        DialogHorizontalFour dialogHorizontalFour=new DialogHorizontalFour(this,R.string.takephoto,R.string.fromalbum,0,0,2);
        dialogHorizontalFour.setListener(text->{
            pictureMode = 1;
            if (text.equals(takephoto)) {//相机
                AppConfig.initCameraSelector(this, PictureMimeType.ofImage());
            }else if (text.equals(fromablbum)){//相册
                AppConfig.initGallerySelector(this, PictureMimeType.ofImage(),1);
            }
        });
        dialogHorizontalFour.show();
        Window window = dialogHorizontalFour.getWindow();
        if(window != null){
            window.setWindowAnimations(R.style.AnimBottom);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
    }
}
