/*
 * Hosts the app's four-tab home screen and routes users into publishing, QR scanning, IM login and
 * an update check. trySetupData builds the tab fragments and pager, asks for runtime permissions,
 * starts the IM and TLS SDKs, logs into IM from a cached login, and fires a background version
 * check. Deep links arrive through parseURLScheme, both on first start and from onNewIntent.
 * Publishing starts in the MoreWindow callback onState and may pass through DialogMediaSelect and
 * the picture selector; mDynamicParameter, mPublishBundle and mActivityClassType carry the state
 * until a publish screen is launched. IM login starts with the presenter's signature request for
 * the cached uuid, and doIMLogin then configures listeners and logs in with this activity as the
 * callback, ending in onSuccess or onError.
 */
package com.zaldenia.uzan.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.adapter.MyFragmentPagerAdapter;
import com.zaldenia.uzan.activity.contract.IMainContract;
import com.zaldenia.uzan.activity.presenter.MainPresenter;
import com.zaldenia.uzan.bean.DynamicParameter;
import com.zaldenia.uzan.bean.LoginBean;
import com.zaldenia.uzan.config.AppConfig;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.fragment.CircleMainFragment;
import com.zaldenia.uzan.fragment.MSGFragment;
import com.zaldenia.uzan.fragment.MainDynamicFragment;
import com.zaldenia.uzan.fragment.MyProfileFragment;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.tencentIm.Constant;
import com.zaldenia.uzan.tencentIm.presentation.business.InitBusiness;
import com.zaldenia.uzan.tencentIm.presentation.business.LoginBusiness;
import com.zaldenia.uzan.tencentIm.presentation.event.FriendshipEvent;
import com.zaldenia.uzan.tencentIm.presentation.event.GroupEvent;
import com.zaldenia.uzan.tencentIm.presentation.event.MessageEvent;
import com.zaldenia.uzan.tencentIm.presentation.event.RefreshEvent;
import com.zaldenia.uzan.tencentIm.qcloud.ui.NotifyDialog;
import com.zaldenia.uzan.tencentIm.timchat.model.UserInfo;
import com.zaldenia.uzan.tencentIm.timchat.utils.PushUtil;
import com.zaldenia.uzan.tencentIm.tlslibrary.service.TlsBusiness;
import com.zaldenia.uzan.view.CustomViewPager;
import com.zaldenia.uzan.view.dialog.DialogMediaSelect;
import com.zaldenia.uzan.view.dialog.DialogSaveDraftsFragment;
import com.zaldenia.uzan.view.dialog.MoreWindow;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.huawei.android.pushagent.PushManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.tool.ACache;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.FileUtils;
import net.eldazo.common.util.JSON;
import net.eldazo.common.util.LogUtil;
import net.eldazo.common.util.StringUtil;
import net.eldazo.lib.BaseActivity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view, as the publish-state listener for MoreWindow and as the IM login
 * callback, so presenter replies, popup choices and login outcomes all land on this one instance
 * and its fields.
 */
@Layout(id = R.layout.activity_main)
public class MainActivity extends BaseActivity<IUZService, MainPresenter>
        implements IMainContract.IMainView,
        MoreWindow.OnPublishStateListener,
        TIMCallBack {

    /**
     * Request code that onActivityResult matches to re-read the cached login and request a fresh
     * IM signature once a login screen returns.
     */
    public static int LOGIN_REQUEST = 11;

    @BindView(R.id.btmMenuDynamicImg)
    ImageView btmMenuDynamicImg;

    @BindView(R.id.btmMenuDynamicText)
    TextView btmMenuDynamicText;

    @BindView(R.id.btmMenuDynamic)
    RelativeLayout btmMenuDynamic;

    @BindView(R.id.mainViewPager)
    public CustomViewPager mainViewPager;

    @BindView(R.id.btmMenuCommunity)
    RelativeLayout btmMenuCommunity;

    @BindView(R.id.btmMenuCommunityImg)
    ImageView btmMenuCommunityImg;

    @BindView(R.id.btmMenuCommunityText)
    TextView btmMenuCommunityText;

    @BindView(R.id.btmMenuMessage)
    RelativeLayout btmMenuMessage;

    @BindView(R.id.btmMenuMessageImg)
    ImageView btmMenuMessageImg;

    @BindView(R.id.btmMenuMessageText)
    TextView btmMenuMessageText;

    @BindView(R.id.btmMenuMine)
    RelativeLayout btmMenuMine;

    @BindView(R.id.count)
    public TextView count;

    @BindView(R.id.btmMenuMineImg)
    ImageView btmMenuMineImg;

    @BindView(R.id.btmMenuMineText)
    TextView btmMenuMineText;

    @BindView(R.id.mainBottomMenuAddClick)
    RelativeLayout mainBottomMenuAddLayout;

    @BindView(R.id.publishFrameLayout)
    FrameLayout publishFrameLayout;

    @BindView(R.id.id_container)
    RelativeLayout idContainer;

    @BindString(R.string.cancle)
    String cancelStr;

    @BindString(R.string.sure)
    String sureStr;

    @BindString(R.string.publish_login_info)
    String publishLoginInfoStr;

    private int currentDynamicType = 0;

    private ACache mACache;

    /**
     * Page fragments in tab order 0 to 3, filled by initView and handed to the pager adapter by
     * initPager; index i here, tab tag i and entry i of mMainBottomTextArr must all refer to the
     * same tab.
     */
    private List<Fragment> mFragmentArr;
    private List<TextView> mMainBottomTextArr;

    /**
     * Publish screen chosen in onState or nextToIntent; it stays set across the media dialog and
     * picker round-trip so that onActivityResult can launch it once media is chosen.
     */
    private Class<?> mActivityClassType = null;

    /**
     * Kept as a field, besides being page 2, so that init, onSuccess and onMessageEvent can reach
     * it directly to remove conversations or start message loading.
     */
    public MSGFragment msgFragment;

    /**
     * Extras for the publish screen, created in onState together with the parameter;
     * onActivityResult later adds the picked media list to this same bundle.
     */
    private Bundle mPublishBundle;
    /**
     * Parameter object from the latest onState; the media dialog listener mutates it to record the
     * picked media type and the camera or gallery mode.
     */
    private DynamicParameter mDynamicParameter;
    /**
     * Created in init and reused by showMoreWindow; onPause and onStop dismiss it, which relies on
     * init having run first.
     */
    MoreWindow mMoreWindow;
    private DialogMediaSelect mDialogMediaSelect;

    private boolean isBlurring = true;

    @Override
    protected MainPresenter getPresenter(IRetrofitService<IUZService> service) {
        return new MainPresenter(this, service);
    }


    /**
     * Order matters: initView must fill mFragmentArr and mACache before initPager and init use
     * them, and init also needs msgFragment and idContainer. The deep link is parsed last so that
     * the pager and bottom bar exist when it switches tabs.
     */
    @Override
    protected void trySetupData() {
        setSwipeBackEnable(false);
        initView();
        initPager();
        onPermission();
        FileUtils.createAppFile();
        init();
        pgyAppInfo();

        //解析Scheme
        parseURLScheme(getIntent());
    }


    /**
     * Handles deep links delivered to an already running instance, routing them the same way as
     * the launch intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseURLScheme(intent);
    }
    /**
     * Only the URI host is read: host "mine" selects tab 3 and updates the bottom bar. Any other
     * host, or an intent without data, leaves the current tab as it is.
     */
    private void parseURLScheme(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            String host = uri.getHost();
            //应用网页跳转
            if ("mine".equals(host)){
                onBottomState(3);
                mainViewPager.setCurrentItem(3);
            }
        }
    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    /**
     * Dismisses the publish popup so it is not left showing while the screen is covered; onStop
     * repeats the same call.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMoreWindow.dismiss();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mMoreWindow.dismiss();
    }

    /**
     * The isRegistered check avoids registering twice, which EventBus rejects; onDestroy
     * unregisters to balance it.
     */
    private void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mACache = ACache.get(curActivity());

        // Both lists are cleared before refilling, so a second call rebuilds them with fresh
        // fragments instead of appending duplicates.
        if (mMainBottomTextArr == null) {
            mMainBottomTextArr = new ArrayList<>();
        }
        mMainBottomTextArr.clear();
        mMainBottomTextArr.add(btmMenuDynamicText);
        mMainBottomTextArr.add(btmMenuCommunityText);
        mMainBottomTextArr.add(btmMenuMessageText);
        mMainBottomTextArr.add(btmMenuMineText);

        if (mFragmentArr == null) {
            mFragmentArr = new ArrayList<>();
        }
        msgFragment = new MSGFragment();

        mFragmentArr.clear();
        mFragmentArr.add(new MainDynamicFragment());
        mFragmentArr.add(new CircleMainFragment());
        mFragmentArr.add(msgFragment);
        mFragmentArr.add(new MyProfileFragment());

        // The media dialog is built only once, but its listener reads mDynamicParameter at click
        // time, so it always works on whichever parameter onState stored last.
        if (mDialogMediaSelect == null) {
            mDialogMediaSelect = new DialogMediaSelect();
            mDialogMediaSelect.setListener(type -> {
                switch (type) {
                    // The first label marks the publish as picture-only (definite type 1); the
                    // second label, further down, marks it as video-only (type 2).
                    case "图片":
                        mDynamicParameter.setDefiniteUGCType(1);
                        mDynamicParameter.setMustPic(true);
                        mDynamicParameter.setMustVideo(false);
                        // 根据媒体功能类型打开相机或相册
                        switch (mDynamicParameter.getMediaFunctionType()) {
                            // Mode -1 opens the camera and records 0; mode 2 opens the gallery and
                            // records 3; any other mode opens nothing. For example, an image
                            // choice made while the mode is 2 sets the mode to 3 and launches the
                            // image gallery selector.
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
                        // Mirrors the image branch for video: mode -1 becomes 1 and opens the
                        // camera, and mode 2 becomes 4 and opens the gallery.
                        mDynamicParameter.setDefiniteUGCType(2);
                        mDynamicParameter.setMustVideo(true);
                        mDynamicParameter.setMustPic(false);
                        // 根据媒体功能类型打开相机或相册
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
                }
            });
        }
    }

    //显示发布动态popupWindow
    private void showMoreWindow() {

        // init normally builds the window already, so this lazy branch only covers a call that
        // comes before init; the listener is set again before every show.
        if (mMoreWindow == null) {
            mMoreWindow = new MoreWindow(this, new DynamicParameter());

            mMoreWindow.init(idContainer);
        }

        // 设置事件监听器
        mMoreWindow.setOnPublishStateListener(this);

        mMoreWindow.showMoreWindow(idContainer);

    }


    /**
     * With four pages, an offscreen limit of 3 keeps every tab fragment alive while switching;
     * page 0 is the starting tab.
     */
    private void initPager() {
        mainViewPager.setOffscreenPageLimit(3);
        mainViewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragmentArr));
        mainViewPager.setCurrentItem(0);
    }

    /**
     * Below API 23 nothing is requested. Otherwise, if any one of camera, storage, coarse location
     * or audio permission is missing, all four are requested together under request code 1.
     */
    private void onPermission() {
        /*
         * Android 6.0权限处理
         */
        // 如果编译工具的版本比23低，应用运行时（即使在6.0及以上的设备上）应用的是传统权限管理模式
        // PackageManager.PERMISSION_GRANTED : 应用被赋予了权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int storagePermission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int locationPermission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            int audio = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.RECORD_AUDIO);
            if (cameraPermission != PackageManager.PERMISSION_GRANTED
                    || storagePermission != PackageManager.PERMISSION_GRANTED
                    || locationPermission != PackageManager.PERMISSION_GRANTED
                    || audio != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.RECORD_AUDIO}, 0x01);

            }
        }
    }

    /**
     * Each tab view's tag must hold its page index as a decimal string, 0 to 3 in the order of
     * mFragmentArr; a null or non-numeric tag makes this line throw.
     */
    @OnClick({R.id.btmMenuDynamic, R.id.btmMenuCommunity, R.id.btmMenuMessage, R.id.btmMenuMine})
    public void onBottomClick(View view) {
        int index = Integer.parseInt(view.getTag().toString());

        onBottomState(index);

        mainViewPager.setCurrentItem(index);

    }

    @OnClick({R.id.mainBottomMenuAddClick})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.mainBottomMenuAddClick:
                showMoreWindow();
                break;
        }
    }

    /**
     * Swaps the icons first, then colours the label at index skyBlue and all other labels grey; an
     * index outside 0 to 3 leaves every label grey.
     */
    public void onBottomState(int index) {
        onBottomImageState(index);

        for (int i = 0, len = mMainBottomTextArr.size(); i < len; i++) {
            mMainBottomTextArr.get(i).setTextColor(
                    ContextCompat.getColor(this, index == i ? R.color.skyBlue : R.color.grey80)
            );
        }
    }

    private void onBottomImageState(int index) {
        btmMenuDynamicImg.setImageResource(index == 0 ? R.drawable.dynamic_icon_2 : R.drawable.dynamic_icon_1);
        btmMenuCommunityImg.setImageResource(index == 1 ? R.drawable.quanzi_icon_2 : R.drawable.quanzi_icon_1);
        btmMenuMessageImg.setImageResource(index == 2 ? R.drawable.xiaoxi_icon_2 : R.drawable.xiaoxi_icon_1);
        btmMenuMineImg.setImageResource(index == 3 ? R.drawable.my_icon_1 : R.drawable.my_icon_2);
    }

    /**
     * Without a cached login, it only offers a dialog that leads to LoginActivity. With a login,
     * it refreshes the IM self avatar and uuid, stores params and a new bundle, and picks the
     * target screen from ugcType and, for type 4, from peripheryType.
     */
    @Override
    public void onState(DynamicParameter params) {
        LoginBean loginBean = (LoginBean) mACache.getAsObject("login");

        if (loginBean != null) {
            Constant.urlMap.put("self", loginBean.getHeadPortraitUuid());
            Constant.uuid = loginBean.getUuid();
            mDynamicParameter = params;

            mPublishBundle = new Bundle();
            mPublishBundle.putParcelable("mDynamicParameter", params);

            // Type 1 maps to VoteActivity when the definite type is 5 and to
            // DynamicPublishActivity otherwise; type 2 maps to articles, type 3 to
            // PostActiveActivity, and type 4 to SchedulingActivity for periphery 3 or 6 and to
            // DynamicPublishActivity for 1, 2 or 4. Unlisted values leave the field as it was.
            switch (mDynamicParameter.getUgcType()) {
                case 1:
                    if (mDynamicParameter.getDefiniteUGCType() == 5) {
                        mActivityClassType = VoteActivity.class;
                    } else {
                        mActivityClassType = DynamicPublishActivity.class;
                    }
                    break;
                case 2:
                    mActivityClassType = ArticlesPublishActivity.class;
                    break;
                case 3:
                    mActivityClassType = PostActiveActivity.class;
                    break;
                case 4:
                    switch (mDynamicParameter.getPeripheryType()) {
                        case 3:
                        case 6:
                            mActivityClassType = SchedulingActivity.class;
                            break;
                        case 1:
                        case 2:
                        case 4:
                            mActivityClassType = DynamicPublishActivity.class;
                            break;
                    }
                    break;
            }


            if (mActivityClassType == null) {
                return;
            }


            // 需要单独处理动态的需求
            if (!(mDynamicParameter.getUgcType() == 1
                    && (mDynamicParameter.getMediaFunctionType() == 2
                    || mDynamicParameter.getMediaFunctionType() == -1))
            ) {
                // Reached for every publish except a type-1 one whose media mode is -1 or 2. For
                // example, ugcType 2 with any mode launches ArticlesPublishActivity at once, while
                // ugcType 1 with mode 2 skips this line and goes to the dialog.
                nextToIntent(mDynamicParameter);
                return;
            }

            // Only type-1 publishes with mode -1 or 2 get here, so the dialog is shown. The target
            // is then fixed to DynamicPublishActivity, which onActivityResult opens after the
            // picker returns.
            int selectType = mDynamicParameter.getMediaFunctionType();

            if (selectType == -1 || selectType == 2) {
                mDialogMediaSelect.showDialog(getFragmentManager());
            }

            mActivityClassType = DynamicPublishActivity.class;
        } else {
            // The prompt uses the publish-login text with cancel and confirm labels; confirming
            // opens LoginActivity, and cancelling does nothing.
            DialogSaveDraftsFragment instance = DialogSaveDraftsFragment.getInstance(publishLoginInfoStr, cancelStr, sureStr);
            instance.setListener(new DialogSaveDraftsFragment.OnSelectListener() {
                @Override
                public void onSelectListener(View view) {
                    ActivityUtil.next(curActivity(), LoginActivity.class, true);
                }

                @Override
                public void onCancelListener() {

                }
            });
            instance.showDialog(getSupportFragmentManager());
        }
    }

    /**
     * 动态类型不需要单独处理的，则通过此方法跳转
     * <p>
     * 1. 跟约拍、文章、动态相关的此方法直接跳转
     * 2. 动态且动态类型为不确定时，需要单独处理
     */
    private void nextToIntent(DynamicParameter params) {
        // Repeats the onState mapping, so the target is recomputed from params right before
        // launching with the bundle built in onState.
        switch (params.getUgcType()) {
            case 1:
                if (params.getDefiniteUGCType() == 5) {
                    mActivityClassType = VoteActivity.class;
                } else {
                    mActivityClassType = DynamicPublishActivity.class;
                }
                break;
            case 2:
                mActivityClassType = ArticlesPublishActivity.class;
                break;
            case 3:
                mActivityClassType = PostActiveActivity.class;
                break;
            case 4:
                switch (params.getPeripheryType()) {
                    case 1:
                    case 2:
                    case 4:
                        mActivityClassType = DynamicPublishActivity.class;
                        break;
                    case 6:
                    case 3:
                        mActivityClassType = SchedulingActivity.class;
                        break;
                }
                break;
        }

        if (mActivityClassType == null) {
            return;
        }
        ActivityUtil.next(curActivity(), mActivityClassType, mPublishBundle);
    }


    /**
     * Results without data are ignored entirely. ZXing's parseActivityResult returns null for
     * request codes that are not its scan code, so a non-null result means a scan: empty contents
     * show a toast, other contents go to scanResultDo, and no further branch is checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode,
                resultCode, data);
        if (result != null) {
            if (result.getContents() == null) {
                Toast.makeText(getContext(), "内容为空", Toast.LENGTH_LONG).show();
            } else {
                scanResultDo(result.getContents());
            }
            return;
        }

        // A non-empty picker selection is added to mPublishBundle as mediaList, and the parameter
        // is put again so the bundle carries the type and mode the media dialog set. The screen
        // chosen in onState is then launched; an empty selection launches nothing.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片、视频、音频选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            Log.e("TAG", "TEST===> selectList.size = " + selectList.size());
            if (selectList.size() > 0) {
                mPublishBundle.putParcelableArrayList("mediaList", (ArrayList<? extends Parcelable>) selectList);
                mPublishBundle.putParcelable("mDynamicParameter", mDynamicParameter);
                ActivityUtil.next(curActivity(), mActivityClassType, mPublishBundle);
            }

        }
        // After a login screen returns, a cached login with a positive id refreshes the IM self
        // avatar and uuid and asks the presenter for an IM signature; otherwise nothing happens.
        if (requestCode == MainActivity.LOGIN_REQUEST) {
            LoginBean loginBean = (LoginBean) mACache.getAsObject("login");

            if (loginBean!=null&&loginBean.getId() > 0) {
                Constant.urlMap.put("self", loginBean.getHeadPortraitUuid());
                Constant.uuid = loginBean.getUuid();
                getPresenter().dorequestIMSign(loginBean.getUuid());
            }
        }
    }


    /**
     * 解析二维码，或者进入app，或者链接web
     */
    private void scanResultDo(String contents) {

        // Routes scanned text, first match wins. HTTP URLs containing the checked domain word open
        // QRcodeLoginActivity only if they also contain "login", and are dropped otherwise. Other
        // HTTP URLs open WebViewActivity under "url", and non-URLs containing "preview" open
        // UGCPreviewActivity.
        if (StringUtil.isHttpUrl(contents)) {
            if (contents.contains("uweel")) {
                if (contents.contains("login")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("param", contents);
                    ActivityUtil.next(this, QRcodeLoginActivity.class, bundle);
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("url", contents);
                ActivityUtil.next(this, WebViewActivity.class, bundle);
            }
        } else if (contents.contains("preview")) {
            Bundle bundle = new Bundle();
            bundle.putString("param", contents);
            ActivityUtil.next(this, UGCPreviewActivity.class, bundle);
        } else {
            // JSON with a "user" field opens UserInfoActivity with that value as a long, and JSON
            // without it is dropped. Text that fails to parse, or whose "user" value is not a
            // number, lands in the catch and opens WebViewActivity under "result".
            try {
                JSONObject scanResult = new JSONObject(contents);
                if (scanResult.has("user")) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("userid", scanResult.getLong("user"));
                    ActivityUtil.next(curActivity(), UserInfoActivity.class, bundle);
                }
            } catch (Throwable ignore) {
                Bundle bundle = new Bundle();
                bundle.putString("result", contents);
                ActivityUtil.next(this, WebViewActivity.class, bundle);
            }
        }
    }

    /**
     * Runs once from trySetupData after initView, so msgFragment already exists. An "identify"
     * extra names a conversation to remove; an empty or absent extra is skipped.
     */
    private void init() {
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            String identify = intent.getExtras().getString("identify", "");
            if (!identify.equals("") && msgFragment != null) msgFragment.removeConversation(identify);
        }

        //初始化SDK基本配置
        SharedPreferences pref = getSharedPreferences("data", MODE_PRIVATE);
        // The IM log level comes from the "data" preferences and defaults to the DEBUG ordinal;
        // the IM SDK and TLS are initialised here, before any login attempt below.
        int logLvl = pref.getInt("loglvl", TIMLogLevel.DEBUG.ordinal());
        InitBusiness.start(getApplicationContext(), logLvl);

        //初始化tls
        TlsBusiness.init(getApplicationContext());

        // A cached login starts the IM signature request at launch; with none, no IM login is
        // started here.
        LoginBean loginBean = (LoginBean) mACache.getAsObject("login");

        if (loginBean != null) {
            Constant.urlMap.put("self", loginBean.getHeadPortraitUuid());
            Constant.uuid = loginBean.getUuid();
            getPresenter().dorequestIMSign(loginBean.getUuid());
        }


        // Any non-zero "pozition" extra opens page 2 whatever its value, so both 1 and 3 land on
        // the message tab.
        if (getIntent().getIntExtra("pozition", 0) != 0) {
            mainViewPager.setCurrentItem(2);
        }


        // Built here so that onPause and onStop always have a window to dismiss; showMoreWindow
        // reuses this instance.
        mMoreWindow = new MoreWindow(this, new DynamicParameter());

        mMoreWindow.init(idContainer);
    }

    /**
     * Failure callback of LoginBusiness.loginIm. Code 6208 shows the kick_logout dialog and clears
     * DataCache from its button; 6200 shows the timeout toast; any other code shows the generic
     * login error toast.
     */
    @Override
    public void onError(int i, String s) {
        switch (i) {
            case 6208:
                new NotifyDialog().show(getString(R.string.kick_logout), getSupportFragmentManager(), (dialog, which) -> {
                    DataCache.getInstance().clear();
                });
                break;
            case 6200:
                Toast.makeText(this, getString(R.string.login_error_timeout), Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(this, getString(R.string.login_error), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * On IM login success, creates the push and message singletons and registers manufacturer
     * push. One branch runs only in the main process, checked by shouldMiInit; the other requests
     * a token. It then calls initMsg on the message fragment.
     */
    @Override
    public void onSuccess() {
        PushUtil.getInstance();
        MessageEvent.getInstance();
        //登录成功后申请小米离线推送和华为离线推送
        String manufacturer = Build.MANUFACTURER;
        //若为小米手机，接入小米离线推送
        if (manufacturer.equals("Xiaomi") && shouldMiInit()) {
            MiPushClient.registerPush(this.getApplicationContext(), "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        } else if (manufacturer.equals("HUAWEI")) {
            //若为华为手机,接入华为离线推送
            PushManager.requestToken(this);
        }

        if (msgFragment != null)
            msgFragment.initMsg();
    }

    @Override
    public void doIMLogin(String name, String sign) {


        // Both force-offline and an expired signature show a NotifyDialog whose button clears
        // DataCache and opens LoginActivity; connection events are only logged.
        TIMUserConfig userConfig = new TIMUserConfig()
                .setUserStatusListener(new TIMUserStatusListener() {
                    @Override
                    public void onForceOffline() {
                        new NotifyDialog().show(getString(R.string.kick_logout), getSupportFragmentManager(), (dialog, which) -> {
                            //离线之后，退回主页并登录
                            DataCache.getInstance().clear();

                            ActivityUtil.next(MainActivity.this, LoginActivity.class);
                        });
                    }

                    @Override
                    public void onUserSigExpired() {
                        new NotifyDialog().show(getString(R.string.tls_expire), getSupportFragmentManager(), (dialog, which) -> {
                            //票据过期需要重新登录
                            DataCache.getInstance().clear();

                            ActivityUtil.next(MainActivity.this, LoginActivity.class);
                        });
                    }
                })
                .setConnectionListener(new TIMConnListener() {
                    @Override
                    public void onConnected() {
                        Log.i("TIM", "onConnected");
                    }

                    @Override
                    public void onDisconnected(int i, String s) {
                        LogUtil.i("TIM", "onDisconnected");
                    }

                    @Override
                    public void onWifiNeedAuth(String s) {
                        LogUtil.i("TIM", "onWifiNeedAuth");
                    }
                });

        // Each event helper takes a config and returns one. RefreshEvent's return is discarded,
        // while the others are chained so that the final config layers friendship, group and
        // message settings onto the listener config. setUserConfig must run before loginIm.
        RefreshEvent.getInstance().init(userConfig);

        TIMUserConfig friendshipConfig = FriendshipEvent.getInstance().init(userConfig);

        TIMUserConfig groupConfig = GroupEvent.getInstance().init(friendshipConfig);

        TIMUserConfig messageConfig = MessageEvent.getInstance().init(groupConfig);
        //登录之前要初始化群和好友关系链缓存
        TIMManager.getInstance().setUserConfig(messageConfig);

        // The id and signature are stored in UserInfo before login; loginIm reports to onSuccess
        // or onError because this activity is passed as the callback.
        UserInfo.getInstance().setId(name);
        UserInfo.getInstance().setUserSig(sign);
        LoginBusiness.loginIm(name, sign, this);
    }

    /**
     * Negative positions are ignored; any other value goes straight to the pager without an upper
     * bound check.
     */
    public void setCurrentPager(int curPozition) {
        if (curPozition >= 0) mainViewPager.setCurrentItem(curPozition);
    }

    /**
     * Any String posted on the default EventBus is treated as a conversation id to remove, and it
     * is delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String conversationId) {
        if (conversationId != null && msgFragment != null)
            msgFragment.removeConversation(conversationId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Returns true only when a running process has this app's pid and a process name equal to the
     * package name, which means the code runs in the main process. A null ActivityManager or
     * process list gives false.
     */
    private boolean shouldMiInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am != null ? am.getRunningAppProcesses() : null;
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        if (processInfos != null) {
            for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    //两次返回退出应用
    private long firstTime = 0;

    /**
     * firstTime holds the time of the last back press that showed the toast; its start value of 0
     * makes the first press always show it. A press within 2000 ms relaunches MainActivity with
     * CLEAR_TOP and ends the process. For example, presses at 10000 and 11500 ms differ by 1500
     * and exit, while 10000 and 12500 show a second toast. Other keys go to the base class.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        long secondTime = System.currentTimeMillis();

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (secondTime - firstTime < 2000) {

                Intent intent = new Intent(MainActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                System.exit(0);

            } else {
                Toast.makeText(MainActivity.this, "再次点击并退出程序", Toast.LENGTH_SHORT).show();
                firstTime = System.currentTimeMillis();
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Reads the app's meta-data key and posts it with the API key to the distribution endpoint,
     * whose base can be overridden by the system property uzan.server. The reply is parsed on
     * OkHttp's background thread, and the result is posted to the main looper because checkUpdate
     * shows a dialog.
     */
    public void pgyAppInfo() {
        String pgyerAppKey = null;
        ApplicationInfo appInfo = null;
        try {
            appInfo = getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
        } catch (Exception e) {
        }
        pgyerAppKey = appInfo.metaData.getString("PGYER_APPID");
        OkHttpClient mOkHttpClient = new OkHttpClient();

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("_api_key", "YOUR_PGYER_API_KEY");
        builder.add("appKey", pgyerAppKey);
        Request request = new Request.Builder().url(System.getProperty("uzan.server", "https://www.pgyer.com/") + "apiv2/app/view").post(builder.build()).build();
        Handler mainHandler = new Handler(getContext().getMainLooper());
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("OnFailure", e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject json = JSON.parse(response.body().string());
                String buildVersion = "0";
                String buildUpdateDescription = "修复bug,优化用户体验";
                // If buildVersionNo is missing, getString throws and both defaults stay; if only
                // the description is missing, the version is kept and the default text remains.
                try {
                    buildVersion = json.getJSONObject("data").getString("buildVersionNo");
                    if (json.getJSONObject("data").getString("buildUpdateDescription") != null) {
                        buildUpdateDescription = json.getJSONObject("data").getString("buildUpdateDescription");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final String finalBuildVersion = buildVersion;
                final String finalBuildUpdateDescription = buildUpdateDescription;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        checkUpdate(finalBuildVersion, finalBuildUpdateDescription);
                    }
                });
            }
        });
    }

    /**
     * Compares the installed versionCode with the remote build number as integers. For example,
     * local 12 against remote "15" shows the dialog, while the default remote "0" never does for a
     * positive local code. The update button hands the download link to ACTION_VIEW, and cancel
     * only closes the dialog.
     */
    private void checkUpdate(String buildVersion, String buildUpdateDescription) {
        if (Integer.valueOf(getVersionCode(getContext())) < Integer.valueOf(buildVersion)) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("发现新版本").setMessage(buildUpdateDescription).setIcon(R.mipmap.uzan_logo).setPositiveButton(R.string.str_update, new DialogInterface.
                    OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Uri downloadUri = Uri.parse("https://www.pgyer.com/T7YV");
                    Intent intent = new Intent(Intent.ACTION_VIEW, downloadUri);
                    startActivity(intent);
                }
            }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            }).create().show();
        }
    }

    /**
     * Returns the installed versionCode as a decimal string, or an empty string when the package
     * lookup fails.
     */
    public String getVersionCode(Context context) {
        String versionCode = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
