/*
 * Shows one community circle: its header, tags and summary, four tabbed post lists, a follow
 * control, sharing, group chat and a publish flow. initView reads the circle id from the intent.
 * trySetupData then asks the presenter for the circle info and the first page of posts. The
 * presenter answers through initCommunityData, updateFollowStatus, onJoinChatBack and
 * updateListData. The loaded mCircleCenterInfo gates most click handlers, and the single
 * CircleDynamicParameter in parameter is shared by the tabs and the sort dialog. Publishing runs
 * from the publish window through onStartPublish, either straight to a publish screen or through a
 * media picker whose result comes back in onActivityResult.
 */
package com.zaldenia.uzan.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.adapter.FragmentViewPagerAdapter;
import com.zaldenia.uzan.activity.contract.ICommunityContract;
import com.zaldenia.uzan.activity.presenter.CommunityCenterPresenter;
import com.zaldenia.uzan.bean.CircleBaseInfo;
import com.zaldenia.uzan.bean.CircleCenterInfo;
import com.zaldenia.uzan.bean.CircleDynamicParameter;
import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.CircleRelation;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.DynamicParameter;
import com.zaldenia.uzan.bean.FollowUserBean;
import com.zaldenia.uzan.bean.LoginBean;
import com.zaldenia.uzan.bean.MenuInfo;
import com.zaldenia.uzan.bean.RecommandCircleBean;
import com.zaldenia.uzan.config.AppConfig;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.fragment.CommunityALLFragment;
import com.zaldenia.uzan.fragment.CommunityEliteFragment;
import com.zaldenia.uzan.fragment.CommunityEncyclopediaFragment;
import com.zaldenia.uzan.fragment.CommunityPeripheryFragment;
import com.zaldenia.uzan.listener.OnItemCheckPageChangeListener;
import com.zaldenia.uzan.listener.OnMultiClickListener;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.tencentIm.Constant;
import com.zaldenia.uzan.tencentIm.timchat.ui.ChatActivity;
import com.zaldenia.uzan.utils.GlideApp;
import com.zaldenia.uzan.utils.GlideUtils;
import com.zaldenia.uzan.utils.ShareManager;
import com.zaldenia.uzan.view.TabPagerIndicator;
import com.zaldenia.uzan.view.dialog.DialogCommunitySort;
import com.zaldenia.uzan.view.dialog.DialogDynamicShare;
import com.zaldenia.uzan.view.dialog.DialogMediaSelect;
import com.zaldenia.uzan.view.dialog.DialogQRCode;
import com.zaldenia.uzan.view.dialog.DialogSaveDraftsFragment;
import com.zaldenia.uzan.view.dialog.MoreWindow;
import com.zaldenia.uzan.widget.CommunityMenuDialog;
import com.zaldenia.uzan.widget.TriangleArrowDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.tool.ACache;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.common.util.UIUtil;
import net.eldazo.lib.BaseActivity;

/**
 * View side of ICommunityContract. BaseActivity is typed by the network service and the presenter
 * interface, and the presenter it uses comes from getPresenter below.
 */
@Layout(id = R.layout.activity_a_community)
public class ACommunityActivity extends BaseActivity<IUZService, ICommunityContract.ICommunityPresenter> implements ICommunityContract.ICommunityView {
    @BindView(R.id.aCommunitySummary)
    TextView aCommunitySummary;
    @BindView(R.id.aCommunityTabPager)
    TabPagerIndicator aCommunityTabPager;
    @BindView(R.id.aCommunityViewPager)
    ViewPager aCommunityViewPager;
    @BindView(R.id.aCommunityAddClickRL)
    ImageView dopost;
    @BindView(R.id.dofollow)
    TextView dofollow;
    @BindView(R.id.sortDescribe)
    TextView sortDescroibe;
    @BindView(R.id.update_dynamic)
    TextView updateDynamic;
    @BindView(R.id.communityNavTitle)
    TextView communityNavTitle;
    @BindView(R.id.aCommunityNavRL)
    RelativeLayout aCommunityNavRL;
    @BindView(R.id.aCommunityHeaderImg)
    ImageView aCommunityHeaderImg;
    @BindView(R.id.circleMainLayout)
    RelativeLayout circleMainLayout;
    @BindView(R.id.aCommunityNavRight1MenuIV)
    ImageView aCommunityNavRight1MenuIV;
    @BindView(R.id.aCommunityNavRightSearchIV)
    ImageView aCommunityNavRightSearchIV;
    @BindView(R.id.aCommunityNavRightMessageIV)
    ImageView aCommunityNavRightMessageIV;
    @BindView(R.id.communityNavLeftImg)
    ImageView communityNavLeftImg;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.circleHeaderImage)
    ImageView circleHeaderImage;
    @BindView(R.id.titleToolView)
    View titleToolView;
    @BindView(R.id.qr_code)
    ImageView qrCode;
    @BindView(R.id.ll_tags)
    LinearLayout llTags;

    /**
     * Circle id taken from the intent by initView; it stays 0 when the intent carries none. It
     * goes into every presenter request, the query parameter and every bundle passed to other
     * screens.
     */
    public  long mCircleId;
    private CommunityALLFragment communityALLFragment;
    private CommunityEliteFragment communityEliteFragment;
    private CommunityPeripheryFragment communityPeripheryFragment;
    private CommunityEncyclopediaFragment communityEncyclopediaFragment;
    /**
     * Rebuilt on each initCommunityData from the same four fragment instances. Its order (all,
     * elite, periphery, encyclopedia) must match the tab titles, because the adapter pairs titles
     * and fragments by index.
     */
    private List<Fragment> mFragmentArr;
    private MoreWindow mMoreWindow;
    /**
     * Publish parameter handed over by the publish window in onStartPublish. The media dialog
     * listener and onActivityResult read and change it afterwards, so it must be set before either
     * runs.
     */
    private DynamicParameter mDynamicParameter;
    /**
     * Created in onStartPublish and filled further in onActivityResult, so a picker result only
     * lands correctly after a publish has been started.
     */
    private Bundle mPublishBundle;
    private DialogMediaSelect dialogMediaSelect;
    /**
     * Publish screen that nextToIntent or the media dialog listener has chosen. It is reused by
     * onActivityResult once the picked media come back, and it is never cleared.
     */
    private Class<?> mActivityClassType = null;
    /**
     * The one query object for this circle. initParameter fills it, the tab listeners change its
     * column type, and the sort dialog changes its sort type and page. The same instance is put
     * into every fragment bundle.
     */
    private CircleDynamicParameter parameter;
    CircleCenterInfo mCircleCenterInfo;
    private String mUuid;
    DialogDynamicShare dialogDynamicShare;
    /**
     * Mirrors whether the circle's relation is non-null. The menu dialog is built with it so it
     * can show follow or unfollow.
     */
    boolean isfollow = false;
    /**
     * Index of the selected tab. The sort dialog uses it to decide which fragment gets the new
     * arguments.
     */
    private int menuPosition = 0;
    /**
     * Kept in a field so onActivityResult can pass QQ share results to the listener of the last
     * share started. It stays null until a share has run.
     */
    ShareManager.MyIUiListener myIUiListener;
    @BindString(R.string.publish_login_info)
    String publishLoginInfoStr;
    @BindString(R.string.cancle)
    String cancelStr;
    @BindString(R.string.sure)
    String sureStr;

    /**
     * Builds the presenter that performs every request on this screen and reports back through the
     * ICommunityView methods.
     */
    @Override
    protected ICommunityContract.ICommunityPresenter getPresenter(IRetrofitService<IUZService> service) {
        return new CommunityCenterPresenter(this, service);
    }

    /**
     * Order matters here: initView parses mCircleId from the intent, and both the info request and
     * initParameter read that id. Calling them first would query circle 0.
     */
    @Override
    protected void trySetupData() {
        initView();
        getPresenter().getCommunityInfo(mCircleId);
        initParameter(1);
        getPresenter().getCommunityAllData(parameter);
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Resets the shared query to its defaults while keeping the same object once it exists: page
     * size 10, column "All", column id 0, sort type "1", plus the current user id when logged in.
     * When nobody is logged in the user id is left as it was.
     */
    private void initParameter(int currentPage) {
        if (parameter == null) {
            parameter = new CircleDynamicParameter();
        }
        parameter.setCurrentPage(currentPage);
        parameter.setPageSize(10);
        parameter.setCircleId(mCircleId);
        parameter.setEnSortType("1");
        parameter.setColumnType("All");
        parameter.setColumnId(0L);
        parameter.setSortType("1");
        if(DataCache.getInstance().getmLoginBean()!=null){
            parameter.setUserId(DataCache.getInstance().getmLoginBean().getId());
        }
    }

    private void initView() {
        final ACommunityActivity activity = this;
        // Pushes the nav bar down by the status bar height so it sits below it. The cast assumes
        // the bar's parent is a LinearLayout.
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) aCommunityNavRL.getLayoutParams();
        layoutParams.setMargins(0, ScreenUtils.getStatusHeight(activity), 0, 0);
        aCommunityNavRL.setLayoutParams(layoutParams);
        // A deep link supplies the id as the "id" query parameter; a missing or non-numeric value
        // leaves mCircleId at 0. Otherwise a long extra under "uuid" is used.
        // With neither, mCircleId keeps its default of 0.
        Uri uri = getIntent().getData();
        if (null != uri) {
            try {
                mCircleId = Long.parseLong(uri.getQueryParameter("id"));
            } catch (NumberFormatException e) {
                mCircleId = 0;
            }

        } else {
            Bundle bundle = getIntent().getExtras();
            if (null != bundle && bundle.containsKey("uuid")) {
                mCircleId = bundle.getLong("uuid");
            }
        }
        // i is the vertical offset: 0 when fully expanded and negative while collapsing. Alpha is
        // its share of the scroll range scaled to 255. For example, with a range of 600 and an
        // offset of -300, alpha is 127.5 and the bar gets alpha 127.
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, i) -> {
            float rang = appBarLayout.getTotalScrollRange();
            float alpha = (float) Math.abs(i) / rang * 255;
            if (i == 0) {//完全展开
                titleToolView.setBackgroundColor(Color.argb(0, 255, 255, 255));
            } else if (alpha < 254) {
                titleToolView.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            } else {
                titleToolView.setBackgroundColor(Color.argb(255, 255, 255, 255));
            }

            // Past 180 of 255, about 70% collapsed, the background is light enough that the title
            // and icons switch to their dark versions. Below that they use the white versions over
            // the header image.
            if (alpha > 180) {
                communityNavTitle.setTextColor(Color.BLACK);
                communityNavLeftImg.setImageDrawable(getResources().getDrawable(R.drawable.back_black));
                aCommunityNavRight1MenuIV.setImageDrawable(getResources().getDrawable(R.drawable.more_icon));
                aCommunityNavRightSearchIV.setImageDrawable(getResources().getDrawable(R.drawable.ss_icon));
                aCommunityNavRightMessageIV.setImageDrawable(getResources().getDrawable(R.drawable.circle_message));
            } else {
                communityNavTitle.setTextColor(Color.WHITE);
                communityNavLeftImg.setImageDrawable(getResources().getDrawable(R.drawable.white_back));
                aCommunityNavRight1MenuIV.setImageDrawable(getResources().getDrawable(R.drawable.circle_more));
                aCommunityNavRightSearchIV.setImageDrawable(getResources().getDrawable(R.drawable.circle_find));
                aCommunityNavRightMessageIV.setImageDrawable(getResources().getDrawable(R.drawable.circle_message));
            }
        });

        // Replaces the search icon's layout with a 40dp square, placed 14dp to the right of the
        // back arrow and centred vertically.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) UIUtil.dp2px(this, 40), (int) UIUtil.dp2px(this, 40));
        params.setMargins((int) UIUtil.dp2px(this, 14), 0, 0, 0);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.RIGHT_OF, R.id.communityNavLeftImg);
        aCommunityNavRightSearchIV.setLayoutParams(params);
        communityNavTitle.setTextColor(Color.WHITE);
        // The media dialog is created once per activity. Its listener fills in the publish
        // parameter that onStartPublish stored, and that dialog is shown only from there. "图片"
        // (image) and "视频" (video) set the definite UGC type and which media are required.
        if (dialogMediaSelect == null) {
            dialogMediaSelect = new DialogMediaSelect();
            dialogMediaSelect.setListener((static_txt) -> {

                switch (static_txt) {
                    case "图片":
                        mDynamicParameter.setDefiniteUGCType(1);
                        mDynamicParameter.setMustPic(true);
                        mDynamicParameter.setMustVideo(false);
                        // Media function type -1 means camera and 2 means gallery. Image maps them
                        // to 0 and 3, and video maps them to 1 and 4, before launching the
                        // matching picker. Any other value launches no picker.
                        switch (mDynamicParameter.getMediaFunctionType()) {
                            case -1:
                                mDynamicParameter.setMediaFunctionType(0);
                                AppConfig.initCameraSelector(curActivity(), PictureMimeType.ofImage());
                                break;
                            case 2:
                                mDynamicParameter.setMediaFunctionType(3);
                                AppConfig.initGallerySelector(curActivity(), PictureMimeType.ofImage());
                                break;
                        }
                        break;
                    case "视频":
                        mDynamicParameter.setDefiniteUGCType(2);
                        mDynamicParameter.setMustVideo(true);
                        mDynamicParameter.setMustPic(false);
                        switch (mDynamicParameter.getMediaFunctionType()) {
                            case -1:
                                mDynamicParameter.setMediaFunctionType(1);
                                AppConfig.initCameraSelector(curActivity(), PictureMimeType.ofVideo());
                                break;
                            case 2:
                                mDynamicParameter.setMediaFunctionType(4);
                                AppConfig.initGallerySelector(curActivity(), PictureMimeType.ofVideo());
                                break;
                        }
                        break;
                    default:
                        break;
                }
                // Recorded so that onActivityResult knows which screen receives the picked media.
                mActivityClassType = DynamicPublishActivity.class;
            });
        }

        // Does nothing until the circle info has loaded. The QR dialog is keyed by the circle id,
        // and its logo and name are supplied after it is shown.
        qrCode.setOnClickListener(v -> {
            if (mCircleCenterInfo == null || mCircleCenterInfo.getCircelBaseInfo() == null) return;
            DialogQRCode dialog = DialogQRCode.getInstance("circle", mCircleId);
            dialog.showDialog(getSupportFragmentManager());
            dialog.getData(mCircleCenterInfo.getCircelBaseInfo().getCircleLogoImg(), mCircleCenterInfo.getCircelBaseInfo().getCircleName());
        });
        // Menu positions: 0 share, 1 circle info, 2 feedback, 5 follow toggle; position 3 does
        // nothing here. Nothing opens until the circle info has loaded.
        aCommunityNavRight1MenuIV.setOnClickListener(new OnMultiClickListener(this) {
            @Override
            public void onMultiClick(View view) {
                if (mCircleCenterInfo == null || mCircleCenterInfo.getCircelBaseInfo() == null) return;
                // A new dialog is built on each click so that it reflects the current isfollow
                // value.
                CommunityMenuDialog dialog = new CommunityMenuDialog(ACommunityActivity.this, isfollow);
                dialog.setListener(position -> {
                    switch (position) {
                        case 0:
                            dialogDynamicShare = DialogDynamicShare.getInstance();
                            dialogDynamicShare.setListener(new DialogDynamicShare.OnSelectListener() {
                                @Override
                                public void onUserSelectListener(FollowUserBean o) {
                                }

                                @Override
                                public void onCircleSelectListener(RecommandCircleBean o) {
                                }

                                @Override
                                public void onAppShareListener(MenuInfo o) {
                                    // Builds the share from the loaded circle. Title and summary
                                    // fall back to the app name, the image URL falls back to
                                    // empty, and the target link is built only for a positive
                                    // circle id. Otherwise it is empty.
                                    myIUiListener = new ShareManager.MyIUiListener();
                                    ShareManager mShareManager = new ShareManager(ACommunityActivity.this, myIUiListener);
                                    String title = mCircleCenterInfo.getCircelBaseInfo().getCircleName() != null ? mCircleCenterInfo.getCircelBaseInfo().getCircleName() : "有谓";
                                    String summary = mCircleCenterInfo.getCircelBaseInfo().getCircleLevelIntroduce() != null ? mCircleCenterInfo.getCircelBaseInfo().getCircleLevelIntroduce() : "有谓";
                                    String url = mCircleCenterInfo.getCircelBaseInfo().getCircleLogoImg() != null ? mCircleCenterInfo.getCircelBaseInfo().getCircleLogoImg() : "";
                                    String targetUrl = mCircleCenterInfo.getCircelBaseInfo().getCircleId() > 0 ? "https://www.share-host.example/share/circle.html?id=" + mCircleCenterInfo.getCircelBaseInfo().getCircleId() : "";
                                    mShareManager.share(o, title, summary, targetUrl, url, "有谓");
                                }
                            });
                            dialogDynamicShare.showDialog(ACommunityActivity.this.getSupportFragmentManager());
                            break;
                        case 1:
                            Bundle bundle = new Bundle();
                            bundle.putLong("circleid", mCircleId);
                            bundle.putString("circleUUid", mCircleCenterInfo.getCircelBaseInfo().getUuid());
                            Intent intent = new Intent();
                            intent.putExtras(bundle);
                            ActivityUtil.next(curActivity(), CircleInfoActivity.class, intent);
                            break;
                        case 2:
                            Bundle bundle1 = new Bundle();
                            bundle1.putLong("circleId", mCircleId);
                            bundle1.putString("circleName", mCircleCenterInfo.getCircelBaseInfo().getCircleName());
                            Intent intent1 = new Intent();
                            intent1.putExtras(bundle1);
                            ActivityUtil.next(curActivity(), ACommunityFeedBackActivity.class, intent1);
                            break;
                        case 5:
                            // A member with role 2 is refused with a toast. Logged-out users, and
                            // those whose id is not positive, are asked to log in. The same
                            // dofollow call serves follow and unfollow; updateFollowStatus learns
                            // which one happened from the result.
                            if (mCircleCenterInfo.getCircelBaseInfo().getRelation() != null && mCircleCenterInfo.getCircelBaseInfo().getRelation().getUserRole() == 2) {
                                ToastUtil.showToast(ACommunityActivity.this, "圈主不能退出圈子");
                                return;
                            }
                            if (DataCache.getInstance().getmLoginBean() == null || DataCache.getInstance().getmLoginBean().getId() <= 0) {
                                ToastUtil.showToast(ACommunityActivity.this, "您还未登录，请登录");
                                return;
                            }
                            getPresenter().dofollow(mCircleId, DataCache.getInstance().getmLoginBean().getUuid(), "CIRCLE");
                            break;

                    }
                });
                dialog.show();

                // The window is adjusted after show(). It is anchored top-right and stretched to
                // full width. Its top padding equals the menu icon's bottom edge, so the list
                // appears just under the nav bar, with 8dp of space on the right.
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setGravity(Gravity.END | Gravity.TOP);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.getDecorView().setPadding(0, aCommunityNavRight1MenuIV.getBottom(), (int) UIUtil.dp2px(ACommunityActivity.this, 8), 0);
                    window.setAttributes(lp);
                }
            }
        });

        // Group chat is offered only to followers, meaning a non-null relation. The presenter
        // joins the circle's group using the login stored in ACache under "login". On success it
        // calls onJoinChatBack.
        aCommunityNavRightMessageIV.setOnClickListener(new OnMultiClickListener(this) {
            @Override
            public void onMultiClick(View view) {
                if (mCircleCenterInfo != null && mCircleCenterInfo.getCircelBaseInfo() != null) {
                    if (mCircleCenterInfo.getCircelBaseInfo().getRelation() == null) {
                        ToastUtil.showToast(ACommunityActivity.this.getContext(), "请先关注圈子！");
                        return;
                    }
                    LoginBean mLoginBean = (LoginBean) ACache.get(curActivity()).getAsObject("login");
                    getPresenter().doJoinGroupChat(mCircleCenterInfo.getCircelBaseInfo().getUuid(), mLoginBean.getUuid());
                }
            }
        });
    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    /**
     * ButterKnife routes clicks from the six listed view ids here.
     */
    @OnClick({R.id.aCommunityHeaderImg, R.id.aCommunityNavRightSearchIV, R.id.dofollow, R.id.communityNavLeftImg, R.id.sortLayout, R.id.aCommunityAddClickRL})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.aCommunityAddClickRL:
                // Posting needs loaded info and a relation to the circle. Non-followers get a
                // toast instead of the publish window.
                if (mCircleCenterInfo == null || mCircleCenterInfo.getCircelBaseInfo() == null) return;
                if (mCircleCenterInfo.getCircelBaseInfo().getRelation() == null) {
                    ToastUtil.showToast(curContext(), "你未关注该圈子，不能发文");
                    return;
                }
                showMoreWindow();
                break;
            case R.id.aCommunityHeaderImg:
                // Opens the circle info screen only when the uuid is known, since that screen
                // receives both the id and the uuid.
                if (mCircleCenterInfo != null && mCircleCenterInfo.getCircelBaseInfo() != null && mCircleCenterInfo.getCircelBaseInfo().getUuid() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("circleid", mCircleId);
                    bundle.putString("circleUUid", mCircleCenterInfo.getCircelBaseInfo().getUuid());
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    ActivityUtil.next(curActivity(), CircleInfoActivity.class, intent);
                }
                break;
            case R.id.aCommunityNavRight1MenuIV:
                final ACommunityActivity activity = this;
                if (mCircleCenterInfo == null || mCircleCenterInfo.getCircelBaseInfo() == null)
                    return;
                CommunityMenuDialog dialog = new CommunityMenuDialog(ACommunityActivity.this, isfollow);
                dialog.setListener(position -> {
                    switch (position) {
                        case 0:
                            dialogDynamicShare = DialogDynamicShare.getInstance();
                            dialogDynamicShare.setListener(new DialogDynamicShare.OnSelectListener() {
                                @Override
                                public void onUserSelectListener(FollowUserBean o) {
                                }

                                @Override
                                public void onCircleSelectListener(RecommandCircleBean o) {
                                }

                                @Override
                                public void onAppShareListener(MenuInfo o) {
                                    myIUiListener = new ShareManager.MyIUiListener();
                                    ShareManager mShareManager = new ShareManager(activity, myIUiListener);
                                    String title = mCircleCenterInfo.getCircelBaseInfo().getCircleName() != null ? mCircleCenterInfo.getCircelBaseInfo().getCircleName() : "有谓";
                                    String summary = mCircleCenterInfo.getCircelBaseInfo().getCircleLevelIntroduce() != null ? mCircleCenterInfo.getCircelBaseInfo().getCircleLevelIntroduce() : "有谓";
                                    String url = mCircleCenterInfo.getCircelBaseInfo().getCircleLogoImg() != null ? mCircleCenterInfo.getCircelBaseInfo().getCircleLogoImg() : "";
                                    String targetUrl = mCircleCenterInfo.getCircelBaseInfo().getCircleId() > 0 ? "https://www.share-host.example/share/circle.html?id=" + mCircleCenterInfo.getCircelBaseInfo().getCircleId() : "";
                                    mShareManager.share(o, title, summary, targetUrl, url, "有谓");
                                }
                            });
                            dialogDynamicShare.showDialog(activity.getSupportFragmentManager());
                            break;
                        case 1:
                            Bundle bundle = new Bundle();
                            bundle.putLong("circleid", mCircleId);
                            bundle.putString("circleUUid", mCircleCenterInfo.getCircelBaseInfo().getUuid());
                            Intent intent = new Intent();
                            intent.putExtras(bundle);
                            ActivityUtil.next(activity.curActivity(), CircleInfoActivity.class, intent);
                            break;
                        case 2:
                            if (mCircleCenterInfo.getCircelBaseInfo().getRelation() != null && mCircleCenterInfo.getCircelBaseInfo().getRelation().getUserRole() == 2) {
                                ToastUtil.showToast(activity, "圈主不能退出圈子");
                                return;
                            }
                            if (DataCache.getInstance().getmLoginBean() == null || DataCache.getInstance().getmLoginBean().getId() <= 0) {
                                ToastUtil.showToast(activity, "您还未登录，请登录");
                                return;
                            }
                            getPresenter().dofollow(mCircleId, DataCache.getInstance().getmLoginBean().getUuid(), "CIRCLE");
                            break;

                    }
                });
                dialog.show();

                Window window = dialog.getWindow();
                if (window != null) {
                    window.setGravity(Gravity.END | Gravity.TOP);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.getDecorView().setPadding(0, v.getBottom(), (int) UIUtil.dp2px(ACommunityActivity.this, 8), 0);
                    window.setAttributes(lp);
                }
                break;
            case R.id.aCommunityNavRightSearchIV:
                // Search receives the circle id under "circleId".
                Bundle bundle = new Bundle();
                bundle.putLong("circleId", mCircleId);
                ActivityUtil.next(curActivity(), DefaultSearchActivity.class, bundle);
                break;

            case R.id.communityNavLeftImg:
                ActivityUtil.goBack(this);

                break;
            case R.id.dofollow:
                // This button only checks that a login bean exists, unlike the menu's follow
                // entry, which also requires a positive user id.
                if (DataCache.getInstance().getmLoginBean() == null) {
                    ToastUtil.showToast(this, "请先登陆！");
                    return;
                }
                getPresenter().dofollow(mCircleId, DataCache.getInstance().getmLoginBean().getUuid(), "CIRCLE");
                break;
            case R.id.sortLayout:
                DialogCommunitySort sort = new DialogCommunitySort(curContext());
                final ACommunityActivity that = this;
                // Maps the chosen label to a sort type code: the default label gives "1", praise
                // gives "3", comment gives "8", share gives "6", and anything else falls back to
                // "1". The page goes back to 1. New arguments reach the all or elite fragment only
                // when that tab is selected; the other tabs are not updated.
                sort.setListener(s -> {
                    sortDescroibe.setText(s);
                    if (s.equalsIgnoreCase(that.getString(R.string.defaultSort))) {
                        parameter.setSortType("1");

                    } else if (s.equalsIgnoreCase(that.getString(R.string.sortCountPraise))) {
                        parameter.setSortType("3");

                    } else if (s.equalsIgnoreCase(that.getString(R.string.sortCountComment))) {
                        parameter.setSortType("8");

                    } else if (s.equalsIgnoreCase(that.getString(R.string.sortCountShare))) {
                        parameter.setSortType("6");
                    } else {
                        parameter.setSortType("1");

                    }
                    parameter.setCurrentPage(1);
                    Bundle bundle1 = new Bundle();
                    bundle1.putParcelable("parameter", parameter);
                    if (menuPosition == 0) {
                        communityALLFragment.setArguments(bundle1);
                    } else if (menuPosition == 1) {
                        communityEliteFragment.setArguments(bundle1);
                    }
                });
                sort.show();
                // Slides the sort dialog in from the bottom at full width, using the AnimBottom
                // style.
                Window window1 = sort.getWindow();
                if (window1 != null) {
                    window1.setWindowAnimations(R.style.AnimBottom);        //添加动画
                    window1.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams lp = window1.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window1.setAttributes(lp);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Does nothing until the info has loaded. The window is built once, from a fresh local
     * parameter holding the circle id, name and the user's role as a string. Roles above 0 pass 1
     * to the window, otherwise 0. The caller has already checked that the relation is non-null.
     * The publish listener is re-attached on every call.
     */
    private void showMoreWindow() {
        if (mCircleCenterInfo == null) return;
        DynamicParameter mDynamicParameter = new DynamicParameter();
        if (mMoreWindow == null) {
            mDynamicParameter.setCircleIds("" + mCircleCenterInfo.getCircelBaseInfo().getCircleId());
            mDynamicParameter.setCircleName(mCircleCenterInfo.getCircelBaseInfo().getCircleName());
            mDynamicParameter.setUserInCircleLevel(mCircleCenterInfo.getCircelBaseInfo().getRelation().getUserRole() + "");
            mMoreWindow = new MoreWindow(
                    this,
                    mDynamicParameter, mCircleCenterInfo.getCircelBaseInfo().getMenus(),
                    mCircleCenterInfo.getCircelBaseInfo().getRelation().getUserRole() > 0 ? 1 : 0);
            mMoreWindow.init(circleMainLayout);
        }
        mMoreWindow.setOnPublishStateListener(parameter -> {
            onStartPublish(parameter);
        });
        mMoreWindow.showMoreWindow(circleMainLayout);
    }

    /**
     * Fills the header from the loaded base info and wires up the tabs. It returns early when the
     * info or its base part is missing.
     */
    private void initData(CircleCenterInfo mCircleCenterInfo) {

        if (mCircleCenterInfo == null) return;
        CircleBaseInfo mCircleBaseInfo = mCircleCenterInfo.getCircelBaseInfo();
        if (mCircleBaseInfo == null) return;
        // The logo URL is concatenated with "" before loading, so a null logo becomes the text
        // "null" rather than a null argument.
        GlideUtils.onRoundImage(this, mCircleBaseInfo.getCircleLogoImg() + "", aCommunityHeaderImg, getResources().getDrawable(R.drawable.ss_100));
        GlideApp.with(this)
                .load(mCircleBaseInfo.getBackGroundImages())
                .placeholder(null)
                .into(circleHeaderImage);

        communityNavTitle.setText(mCircleBaseInfo.getCircleName());
        // Adds two labels, the circle name and the industry type name, through initTagTv. Each
        // call to this method appends them again to llTags.
        List<String> tags = new ArrayList<>();
        tags.add(mCircleBaseInfo.getCircleName());
        tags.add(mCircleBaseInfo.getIndustryTypeName());
        for (int i = 0; i < tags.size(); i++) {
            TextView label = initTagTv();
            label.setText(tags.get(i));
        }
        aCommunitySummary.setText(mCircleBaseInfo.getCircleAutograph());
        final ACommunityActivity activity = this;
        // Tapping the summary opens the circle info screen, using the id and uuid current at the
        // time of the tap.
        aCommunitySummary.setOnClickListener((v) -> {
                    Bundle bundle = new Bundle();
                    bundle.putLong("circleid", activity.mCircleId);
                    bundle.putString("circleUUid", activity.mCircleCenterInfo.getCircelBaseInfo().getUuid());
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    ActivityUtil.next(activity.curActivity(), CircleInfoActivity.class, intent);
                }

        );
        aCommunityTabPager.setSame(false);
        aCommunityTabPager.setRoundRect(true);

        // Tab titles come from a string array. The adapter pairs them with mFragmentArr by index,
        // so both must have the same length and order.
        String[] titleArr = this.getResources().getStringArray(R.array.commnuty_state_arr);
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), Arrays.asList(titleArr), mFragmentArr);
        aCommunityViewPager.setAdapter(adapter);
        aCommunityTabPager.setViewPager(aCommunityViewPager);

        // Both callbacks do the same thing: record the tab and set the column type ("All", "Elite"
        // or "Perimeter" for tabs 0 to 2). They then hand that tab's fragment a bundle with the
        // shared parameter. Tab 3 keeps whatever column type was last set.
        aCommunityTabPager.addOnPageChangeListener(new OnItemCheckPageChangeListener() {
            @Override
            public void onItemCheck(int position) {
                Bundle bundle = new Bundle();
                menuPosition = position;
                switch (position) {
                    case 0:
                        parameter.setColumnType("All");
                        bundle.putParcelable("parameter", parameter);
                        communityALLFragment.setArguments(bundle);
                        break;
                    case 1:
                        parameter.setColumnType("Elite");
                        bundle.putParcelable("parameter", parameter);
                        communityEliteFragment.setArguments(bundle);
                        break;
                    case 2:
                        parameter.setColumnType("Perimeter");
                        bundle.putParcelable("parameter", parameter);
                        communityPeripheryFragment.setArguments(bundle);
                        break;
                    case 3:
                        bundle.putParcelable("parameter", parameter);
                        communityEncyclopediaFragment.setArguments(bundle);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageSelected(int position) {
                Bundle bundle = new Bundle();
                menuPosition = position;
                switch (position) {
                    case 0:
                        parameter.setColumnType("All");
                        bundle.putParcelable("parameter", parameter);
                        communityALLFragment.setArguments(bundle);
                        break;
                    case 1:
                        parameter.setColumnType("Elite");
                        bundle.putParcelable("parameter", parameter);
                        communityEliteFragment.setArguments(bundle);
                        break;
                    case 2:
                        parameter.setColumnType("Perimeter");
                        bundle.putParcelable("parameter", parameter);
                        communityPeripheryFragment.setArguments(bundle);
                        break;
                    case 3:
                        bundle.putParcelable("parameter", parameter);
                        communityEncyclopediaFragment.setArguments(bundle);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }


    /**
     * Null info is ignored. Info without a base part is still stored but only triggers a toast,
     * and since every handler checks the base part, the screen stays inert. A non-null relation
     * means the user follows the circle, so the post button replaces the follow button.
     */
    @Override
    public void initCommunityData(CircleCenterInfo mCircleCenterInfo) {
        if (mCircleCenterInfo == null) {
            return;
        } else {
            this.mCircleCenterInfo = mCircleCenterInfo;
            if (this.mCircleCenterInfo.getCircelBaseInfo() == null) {
                ToastUtil.showToast(curContext(), "获取数据失败，请稍后重试");
                return;
            }
            if (this.mCircleCenterInfo.getCircelBaseInfo().getRelation() != null) {
                dofollow.setVisibility(View.GONE);
                dopost.setVisibility(View.VISIBLE);
                isfollow = true;
            } else {
                isfollow = false;
                dofollow.setVisibility(View.VISIBLE);
                dopost.setVisibility(View.GONE);
            }

            // The four fragments are created only once and all receive the same bundle, which
            // holds the circle info and the shared query parameter. Later calls reuse them and
            // only rebuild the list.
            Bundle bundle = new Bundle();
            bundle.putParcelable("circleCenterInfo", mCircleCenterInfo);
            bundle.putParcelable("parameter", parameter);
            mFragmentArr = new ArrayList<>();
            if (communityALLFragment == null) {
                communityALLFragment = new CommunityALLFragment();
                communityALLFragment.setArguments(bundle);
            }
            if (communityEliteFragment == null) {
                communityEliteFragment = new CommunityEliteFragment();
                communityEliteFragment.setArguments(bundle);
            }
            if (communityPeripheryFragment == null) {
                communityPeripheryFragment = new CommunityPeripheryFragment();
                communityPeripheryFragment.setArguments(bundle);
            }
            if (communityEncyclopediaFragment == null) {
                communityEncyclopediaFragment = new CommunityEncyclopediaFragment();
                communityEncyclopediaFragment.setArguments(bundle);
            }
            mFragmentArr.add(communityALLFragment);
            mFragmentArr.add(communityEliteFragment);
            mFragmentArr.add(communityPeripheryFragment);
            mFragmentArr.add(communityEncyclopediaFragment);
            initData(mCircleCenterInfo);
        }
    }

    /**
     * Only operator type "FOLLOW" is handled. "FOLLOW" installs an empty CircleRelation so later
     * relation checks (post, chat) pass. "CANCELFOLLOW" clears it. For example, a CANCELFOLLOW
     * result shows the follow button again and sets isfollow to false. Any other operation type
     * also leaves isfollow false.
     */
    @Override
    public void updateFollowStatus(DynamicOperatorResult result) {
        if (result == null) return;
        boolean followed = false;
        switch (result.getOperatorType()) {
            case "FOLLOW"://关注
                switch (result.getOperationType()) {
                    case "FOLLOW":
                        dofollow.setVisibility(View.GONE);
                        dopost.setVisibility(View.VISIBLE);
                        CircleRelation relation = new CircleRelation();
                        mCircleCenterInfo.getCircelBaseInfo().setRelation(relation);
                        followed = true;
                        break;
                    case "CANCELFOLLOW":
                        dofollow.setVisibility(View.VISIBLE);
                        dopost.setVisibility(View.GONE);
                        mCircleCenterInfo.getCircelBaseInfo().setRelation(null);
                        break;
                }
                this.isfollow = followed;
                break;
        }
    }

    /**
     * Called after the presenter has joined the group. It opens the group chat whose id is the
     * circle uuid.
     */
    @Override
    public void onJoinChatBack() {
        if (mCircleCenterInfo.getCircelBaseInfo() != null) {
            ChatActivity.navToChat(this, mCircleCenterInfo.getCircelBaseInfo().getUuid(), TIMConversationType.Group);
        }
    }

    /**
     * Shows an "updated N posts" banner for 1000 ms when new posts arrive. For example, 3 posts
     * gives "更新了3条动态". An empty list shows nothing. The delayed hide checks that the view field is
     * still set.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void updateListData(List<CircleInfo> listData) {
        if (listData.size() > 0) {
            updateDynamic.setVisibility(View.VISIBLE);
            updateDynamic.setText("更新了" + listData.size() + "条动态");
            final ACommunityActivity activity = ACommunityActivity.this;
            new Handler().postDelayed(() -> {
                if (activity.updateDynamic != null) {
                    activity.updateDynamic.setVisibility(View.GONE);
                }
            }, 1000);
        }
    }

    @Override
    public void updateListNULL() {
    }

    /**
     * Builds the publish parameter the same way as showMoreWindow but creates a new dialog each
     * time, backed by a bitmap of the main layout. If rendering that bitmap throws, a capture of
     * the whole activity is used instead. The arrow sits at half the screen width, and the dialog
     * sits at the bottom with 28dp of bottom padding.
     */
    private void showTriangleArrow() {

        if (mCircleCenterInfo == null) return;
        DynamicParameter mDynamicParameter = new DynamicParameter();
        mDynamicParameter.setCircleIds("" + mCircleCenterInfo.getCircelBaseInfo().getCircleId());
        mDynamicParameter.setCircleName(mCircleCenterInfo.getCircelBaseInfo().getCircleName());
        mDynamicParameter.setUserInCircleLevel(mCircleCenterInfo.getCircelBaseInfo().getRelation().getUserRole() + "");
        Bitmap bitmap = null;
        try {
            bitmap = GlideUtils.getBitmap(curActivity(), circleMainLayout);
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = GlideUtils.capture(curActivity());
        }
        TriangleArrowDialog mTriangleArrowDialog = new TriangleArrowDialog(
                this,
                mDynamicParameter, mCircleCenterInfo.getCircelBaseInfo().getMenus(),
                mCircleCenterInfo.getCircelBaseInfo().getRelation().getUserRole() > 0 ? 1 : 0,
                bitmap);
        mTriangleArrowDialog.setTriangleMarginLeft(ScreenUtils.getScreenWidth(this) / 2);
        mTriangleArrowDialog.setTriangleState(1);
        mTriangleArrowDialog.setOnPublishStateListener(parameter -> {
            onStartPublish(parameter);
        });

        mTriangleArrowDialog.show();
        Window window = mTriangleArrowDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setWindowAnimations(R.style.dialogAlphaAnim);
            window.getDecorView().setPadding(0, 0, 0, (int) UIUtil.dp2px(this, 28));
            window.setAttributes(lp);
        }
    }

    /**
     * Without a login, it offers a dialog that leads to the login screen. With a login, it stores
     * the user's avatar uuid under "self" and stamps the circle id into the parameter. It then
     * builds the bundle passed to the publish screen; note that "circleUuid" carries the numeric
     * circle id as text.
     */
    private void onStartPublish(DynamicParameter mParameter) {
        mDynamicParameter = mParameter;
        LoginBean mLoginBean = DataCache.getInstance().getmLoginBean();
        if (mLoginBean != null) {
            Constant.urlMap.put("self", mLoginBean.getHeadPortraitUuid());
            mDynamicParameter = mParameter;
            mDynamicParameter.setCircleId(String.valueOf(mCircleId));
            mDynamicParameter.setCircleIds(String.valueOf(mCircleId));
            mPublishBundle = new Bundle();
            mPublishBundle.putString("circleUuid", mCircleId + "");
            mPublishBundle.putParcelable("mDynamicParameter", mDynamicParameter);
            // Type 1 publishing with camera (-1) or gallery (2) first asks image or video through
            // the media dialog. All other cases go straight to nextToIntent.
            if (mDynamicParameter.getUgcType() == 1
                    && (mDynamicParameter.getMediaFunctionType() == 2 || mDynamicParameter.getMediaFunctionType() == -1)) {

                switch (mDynamicParameter.getMediaFunctionType()) {
                    case -1:
                    case 2:
                        dialogMediaSelect.showDialog(getFragmentManager());
                        break;
                }
            } else {
                nextToIntent(mDynamicParameter);
            }
        } else {
            DialogSaveDraftsFragment mDialogSaveDraftsFragment = DialogSaveDraftsFragment.getInstance(publishLoginInfoStr, cancelStr, sureStr);
            mDialogSaveDraftsFragment.setListener(new DialogSaveDraftsFragment.OnSelectListener() {
                @Override
                public void onSelectListener(View v) {
                    ActivityUtil.next(curActivity(), LoginActivity.class, true);
                }

                @Override
                public void onCancelListener() {

                }
            });
            mDialogSaveDraftsFragment.showDialog(getSupportFragmentManager());
        }
    }

    /**
     * Picks the publish screen from the UGC type. Type 1 opens the dynamic screen, or the vote
     * screen when the definite type is 5. Type 2 opens articles and type 3 opens the activity
     * screen. A type with no match leaves mActivityClassType as it was, and navigation stops only
     * while it is still null.
     */
    private void nextToIntent(DynamicParameter mDynamicParameter) {
        switch (mDynamicParameter.getUgcType()) {
            case 1:
                if (mDynamicParameter.getDefiniteUGCType() != 5) {
                    mActivityClassType = DynamicPublishActivity.class;
                } else {
                    mActivityClassType = VoteActivity.class;
                }
                break;
            case 2:
                mActivityClassType = ArticlesPublishActivity.class;
                break;
            case 3:
                mActivityClassType = PostActiveActivity.class;
                break;
            case 4:
                // the periphery type decides which publish screen opens
                switch (mDynamicParameter.getPeripheryType()) {

                    // Periphery types 1, 2 and 4 use the dynamic screen, 5 uses the star list, and
                    // 3 and 6 use scheduling. Other values change nothing.
                    case 1:
                    case 2:
                    case 4:
                        mActivityClassType = DynamicPublishActivity.class;
                        break;
                    case 5:
                        mActivityClassType = StarListActivity.class;
                        break;
                    case 3:
                    case 6:
                        mActivityClassType = SchedulingActivity.class;
                        break;
                }
                break;
        }
        if (mActivityClassType == null) return;
        ActivityUtil.next(curActivity(), mActivityClassType, mPublishBundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is first offered to the Tencent SDK with the current share listener, which
        // may still be null.
        Tencent.onActivityResultData(requestCode, resultCode, data, myIUiListener);
        // A picker result carries the chosen media. When at least one item was picked, it goes
        // into the publish bundle together with the current parameter, and the screen chosen
        // earlier is opened.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            ArrayList selectList = (ArrayList) PictureSelector.obtainMultipleResult(data);
            Log.e("TAG", "TEST===> selectList.size = " + selectList.size());
            if (selectList.size() > 0) {
                mPublishBundle.putParcelableArrayList("mediaList", selectList);
                mPublishBundle.putParcelable("mDynamicParameter", mDynamicParameter);
                ActivityUtil.next(curActivity(), mActivityClassType, mPublishBundle);
            }
        } else if (requestCode == 10100 && (resultCode == 10103 || resultCode == 10104 || resultCode == 11103)) {
            Tencent.handleResultData(data, myIUiListener);
        }
    }

    /**
     * Lets other code expand or collapse the header; the app bar listener above then updates the
     * bar colours.
     */
    public void setAppBarLayoutExpand(boolean isExpand) {
        mAppBarLayout.setExpanded(isExpand);
    }

    /**
     * Inflates one tag label against llTags without attaching it, so the layout params come from
     * llTags, then adds it and returns it for the caller to set its text.
     */
    public TextView initTagTv() {
        TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_tag, llTags, false);
        llTags.addView(textView);
        return textView;
    }

    /**
     * Exposes the loaded circle info, which is null until initCommunityData has run.
     */
    public CircleCenterInfo getmCircleCenterInfo() {
        return mCircleCenterInfo;
    }
}
