/*
 * Base dialog fragment that ties an MVP presenter, a session-filtered local broadcast receiver and
 * a progress/content/empty view switcher together. onAttach keeps the host activity and the
 * application, which is cast to IBodeLib. onCreateView inflates the subclass's @Layout view but
 * returns a progress layout. onActivityCreated then places the inflated view inside
 * content_container, creates a fresh session and presenter, registers the receiver and calls
 * trySetupData. Broadcasts whose session matches are sent to the presenter according to their
 * status code, and the visibility callbacks track the first time the dialog becomes visible or
 * invisible.
 */
package net.eldazo.lib;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.UUID;

import net.eldazo.common.model.Layout;
import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.LogUtil;
import net.eldazo.common.util.StringUtil;
import net.eldazo.lib.mvp.IContract;
import net.eldazo.lib.receiver.BodeReceiver;
import net.eldazo.lib.receiver.ReceiveResult;
import net.eldazo.lib.widget.LoadDialog;
import net.eldazo.lib.widget.ProgressWheel;

public abstract class BaseDialogFragment<IREQUESTSERVICE, IPRESENTER extends IContract.IFgPresenter, ACTIVITY extends AppCompatActivity> extends DialogFragment implements IContract.IFgView, View.OnClickListener, ReceiveResult {

    /**
     * Skips the first onResume, so onUserVisible fires only on later resumes.
     */
    private boolean isFirstResume = true;
    /**
     * The first setUserVisibleHint(true) goes to initPrepare instead of onUserVisible.
     */
    private boolean isFirstVisible = true;
    /**
     * The first setUserVisibleHint(false) goes to onFirstUserInvisible instead of onUserInvisible.
     */
    private boolean isFirstInvisible = true;
    /**
     * Set by the first initPrepare call; the second call fires onFirstUserVisible.
     */
    private boolean isPrepared;

    private ACTIVITY mActivity;
    /**
     * The application object, which supplies the API service, styling resources, tips and the
     * activity cache.
     */
    private IBodeLib<IREQUESTSERVICE> mBode;
    private View mInflaterView;
    private IPRESENTER mPresenter;

    /**
     * These three are created lazily by addAction. They are registered only in onActivityCreated,
     * so actions added after that call take effect on the next onActivityCreated.
     */
    private LocalBroadcastManager mLocalBroad;
    private BodeReceiver mBodeReceiver;
    private IntentFilter mFilter;
    /**
     * A random UUID created in each onActivityCreated; only broadcasts carrying the same "Session"
     * extra reach the presenter.
     */
    private String mSession;

    /**
     * The cached views below are found once by ensureContent and cleared in onDestroyView.
     */
    private View mProgressContainer;
    private View mContentContainer;
    private View mContentView;
    private View mEmptyView;
    private View mEmptyImage;
    private View mReLoad;
    private boolean mIsContentEmpty;
    private boolean mContentShown;

    /**
     * A modal loading dialog, separate from the in-layout progress container, created on the first
     * showLoading.
     */
    private LoadDialog mLoadDialog;

    @Override
    public void onAttach(Activity activity) {
        // The unchecked cast only checks for AppCompatActivity at runtime, because of erasure; a
        // host of another type throws ClassCastException here.
        mActivity = (ACTIVITY) activity;
        // The application class must implement IBodeLib, or this cast throws.
        mBode = (IBodeLib) mActivity.getApplicationContext();
        super.onAttach(activity);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //初始化进度View
        setContentView(mInflaterView);
        //生成唯一session
        mSession = UUID.randomUUID().toString();
        //获取绑定P层
        if (mPresenter != null) {
            // Disposes any earlier presenter before replacing it, in case onActivityCreated runs
            // again on the same instance.
            mPresenter.dispose();
        }
        // The presenter exists only from here on, so view callbacks that use mPresenter need
        // onActivityCreated to have run.
        mPresenter = getPresenter(mBode.requestAPI());
        // Unregistering before registering keeps a repeat onActivityCreated from adding the
        // receiver twice.
        if (mLocalBroad != null && mBodeReceiver != null && mFilter != null) {
            mLocalBroad.unregisterReceiver(mBodeReceiver);
            mLocalBroad.registerReceiver(mBodeReceiver, mFilter);
        }
        // This is one of two initPrepare calls; together with setUserVisibleHint, whichever call
        // comes second fires onFirstUserVisible.
        initPrepare();
        // Subclasses start loading here, once the session, presenter and receiver are ready.
        trySetupData(savedInstanceState);
    }

    protected abstract void trySetupData(Bundle savedInstanceState);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results of startActForResult to the presenter.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Tearing down here is matched by the null check in onReceive, so broadcasts after destroy
        // are ignored.
        if (mBodeReceiver != null && mLocalBroad != null) {
            mLocalBroad.unregisterReceiver(mBodeReceiver);
        }
        mPresenter.dispose();
        mPresenter = null;
        mSession = null;

    }

    /**
     * Each call adds to the same filter, so the actions from several calls build up.
     */
    @Override
    public void addAction(String... actions) {
        //设置广播
        if (mLocalBroad == null) {
            mLocalBroad = LocalBroadcastManager.getInstance(mActivity);
        }
        if (mBodeReceiver == null) {
            mBodeReceiver = new BodeReceiver(this);
        }
        if (mFilter == null) {
            mFilter = new IntentFilter();
        }
        //添加广播事件
        for (String action : actions) {
            mFilter.addAction(action);
        }
    }

    @Override
    public void onReceive(Intent intent) {
        // With no presenter, before onActivityCreated or after onDestroy, the broadcast is
        // dropped; mSession is non-null whenever mPresenter is.
        if (mPresenter != null) {
            String action = intent.getAction();
            Result result = intent.getParcelableExtra("Result");
            String session = intent.getStringExtra("Session");
            //判断session来确认是否跟当前页面有关
            if (!mSession.equals(session)) {
                return;
            }
            int statusCode = result.getStatusCode();
            // Routes by status: 200 goes to dealReceive, 1 or 2 goes to onResetSign along with the
            // code, and anything else, such as 500 or 0, goes to onError.
            if (statusCode == 200) {
                mPresenter.dealReceive(action, result);
            } else if (1 == statusCode || 2 == statusCode) {
                mPresenter.onResetSign(action, result, statusCode);
            } else {
                mPresenter.onError(action, result);
            }
        }
    }

    @Override
    public String curSession() {
        return mSession;
    }

    @Override
    public Context curContext() {
        return mActivity;
    }

    @Override
    public android.support.v7.app.AppCompatActivity curActivity() {
        return mActivity;
    }

    @Override
    public Intent curIntent() {
        // Returns the hosting activity's intent, not the fragment's arguments.
        return mActivity.getIntent();
    }

    @Override
    public ActivityCache actCache() {
        return mBode.actCache();
    }

    @Override
    public void finishAct() {
        mActivity.finish();
    }

    @Override
    public void onClick(View v) {
        // Only the reload button of the empty layout is handled; other clicks are ignored.
        if (v.getId() == R.id.empty_reload) {
            // Shows the progress container while the presenter reloads.
            setContentShown(false);
            // The tag is set by setEmptyTextAndImage; -1 comes from the overloads without a tag,
            // so emptyTextAndReloadTag(text, "", 3) leads to onReloadClick(3).
            int reloadFlag = ((Integer) v.getTag());
            if (reloadFlag == -1) {
                mPresenter.onReloadClick();
            } else {
                mPresenter.onReloadClick(reloadFlag);
            }
        }
    }

    /**
     * 加载视图
     */
    @Override
    public void showLoading(String msg) {
        // The dialog is reused, and its colors and message are applied only when it is not already
        // showing, so a second call while it is visible does not change the message.
        if (mLoadDialog == null) {
            mLoadDialog = new LoadDialog(mActivity);
        }
        if (!mLoadDialog.isShowing()) {
            mLoadDialog.show();
            mLoadDialog.barColor(loadBarColor());
            mLoadDialog.bgColor(loadBgDrawable());
            mLoadDialog.textColor(loadTextColor());
            mLoadDialog.setLoadMessage(msg);
        }
    }

    @Override
    public void dismissLoading() {
        // Safe to call before any showLoading, because the dialog may still be null.
        if (mLoadDialog != null && mLoadDialog.isShowing()) {
            mLoadDialog.dismiss();
        }
    }

    /**
     * 显示内容视图
     */
    @Override
    public void showContent() {
        // Hides the empty views and shows the real content, then swaps progress for content.
        setContentEmpty(false);
        setContentShown(true);
    }

    @Override
    public void hideContent() {
        // Puts the progress container back in view.
        setContentEmpty(false);
        setContentShown(false);
    }

    /**
     * ************************************************************************
     * 以下一系列方法为,重载设置空数据内容
     */
    @Override
    public void emptyText(String text) {
        // Every empty overload follows the same pattern: switch to the empty views, fill them (-1
        // means no image or no tag), then show the content container that holds them.
        setContentEmpty(true);
        setEmptyTextAndImage(text, "", -1, -1, false);
        setContentShown(true);
    }

    @Override
    public void emptyTextAndReload(String text) {
        setContentEmpty(true);
        setEmptyTextAndImage(text, "", -1, -1, true);
        setContentShown(true);
    }

    @Override
    public void emptyTextAndReloadTag(String text, String reloadText, int tag) {
        setContentEmpty(true);
        setEmptyTextAndImage(text, reloadText, -1, tag, true);
        setContentShown(true);
    }

    @Override
    public void emptyTextAndImage(String text, int imgResource) {
        setContentEmpty(true);
        setEmptyTextAndImage(text, "", imgResource, -1, false);
        setContentShown(true);
    }

    @Override
    public void emptyTextAndImageReload(String text, int imgResource) {
        setContentEmpty(true);
        setEmptyTextAndImage(text, "", imgResource, -1, true);
        setContentShown(true);
    }

    @Override
    public void emptyTextAndImageReloadTag(String text, String reloadText, int imgResource, int tag) {
        setContentEmpty(true);
        setEmptyTextAndImage(text, reloadText, imgResource, tag, true);
        setContentShown(true);
    }

    /**
     * ************************************************************************
     * 以下一系列方法为, 页面跳转
     * startAct(跳转页,是否finish本页)
     * startAct(Intent,跳转页,是否finish本页)
     * startActForResult(请求码,跳转页)
     * startActForResult(请求码,Intent,跳转页)
     */
    @Override
    public void startAct(Class clazzTo) {
        // Passing a null intent makes the full overload build a new one.
        startAct(null, clazzTo, false);
    }

    @Override
    public void startAct(Class clazzTo, boolean isFinish) {
        startAct(null, clazzTo, isFinish);
    }

    @Override
    public void startAct(Intent intent, Class clazzTo, boolean isFinish) {
        // A caller's intent keeps its extras, and only its target class is overwritten.
        if (intent == null) {
            intent = new Intent(mActivity, clazzTo);
        } else {
            intent.setClass(mActivity, clazzTo);
        }
        // Started through the fragment rather than the activity.
        startActivity(intent);
        if (isFinish) {
            mActivity.finish();
        }
    }

    @Override
    public void startActForResult(int requestCode, Class clazzTo) {
        startActForResult(requestCode, null, clazzTo);
    }

    @Override
    public void startActForResult(int requestCode, Intent intent, Class clazzTo) {
        if (intent == null) {
            intent = new Intent(mActivity, clazzTo);
        } else {
            intent.setClass(mActivity, clazzTo);
        }
        // Because the fragment starts it, the result comes back through this fragment's
        // onActivityResult and on to the presenter.
        startActivityForResult(intent, requestCode);
    }

    /********************************************************************
     * 以下Tips()用于Presenter使用
     */
    @Override
    public void Tips(String resultInfo) {
        mBode.Tips(resultInfo);
    }

    @Override
    public void Tips(int resId) {
        mBode.Tips(resId);
    }

    private void iocLayout(android.view.LayoutInflater inflater) {
        Layout loyAnnotation = getClass().getAnnotation(Layout.class);
        if (loyAnnotation != null) {
            int layId = loyAnnotation.id();
            if (layId != -1) {
                // Inflating with a null parent means the layout root's own layout parameters are
                // dropped.
                mInflaterView = inflater.inflate(layId, null);
            } else {
                throw new RuntimeException("Layout资源ID不存在");
            }
        }
    }

    /**
     * 添加进度页面
     */
    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        // Sets the activity again from getActivity, which covers view creation without a fresh
        // onAttach.
        mActivity = (ACTIVITY) getActivity();
        iocLayout(inflater);

        // The fragment's root is the progress layout, which must contain progress_container and
        // content_container for ensureContent; the annotated view goes into content_container
        // later.
        final View progressView = inflater.inflate(R.layout.layout_progress, container, false);
        // progressBgColor returns a resource id for a background, while the bar and text colors
        // are resolved through getColor.
        progressView.setBackgroundResource(progressBgColor());
        Resources rs = getResources();
        ProgressWheel pw = (ProgressWheel) progressView.findViewById(R.id.progress_wheel);
        pw.setBarColor(rs.getColor(progressBarColor()));

        TextView textView = (TextView) progressView.findViewById(R.id.progress_text);
        textView.setTextColor(rs.getColor(progressTextColor()));
        textView.setText(progressText());

        return progressView;
    }

    /**
     * 进度加载条颜色
     */
    public int loadBarColor() {
        return mBode.barColor();
    }

    /**
     * 进度加载背景颜色
     */
    public int loadBgDrawable() {
        return mBode.loadBgDrawable();
    }

    /**
     * 进度加载文字颜色
     */
    public int loadTextColor() {
        return mBode.textColor();
    }

    /**
     * 进度View 加载条颜色
     */
    protected int progressBarColor() {
        return mBode.barColor();
    }

    /**
     * 进度View 背景颜色
     */
    protected int progressBgColor() {
        return mBode.progressBgColor();
    }

    /**
     * 进度View 文字颜色
     */
    protected int progressTextColor() {
        return mBode.textColor();
    }

    /**
     * The progress view has no label unless a subclass overrides this.
     */
    protected String progressText() {
        return "";
    }

    /**
     * 空数据 重加载文字设置
     */
    protected String reloadText() {
        // Used when the reload text passed to setEmptyTextAndImage is empty.
        return mBode.reloadText();
    }

    /**
     * 空数据 重加载文字颜色设置
     */
    protected int reloadTextColor() {
        return mBode.reloadTextColor();
    }

    /**
     * 空数据 重加载背景资源设置
     */
    protected int reloadBgDrawable() {
        return mBode.reloadBgDrawable();
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        // Clearing the cache makes ensureContent look the views up again if the view is recreated.
        mContentShown = false;
        mIsContentEmpty = false;
        mReLoad = null;
        mEmptyImage = null;
        mEmptyView = null;
        mContentView = null;
        mContentContainer = null;
        mProgressContainer = null;
        super.onDestroyView();
    }

    /**
     * 设置放如正式内容
     */
    protected void setContentView(View v) {
        // Every failure is caught and discarded, so a null view, a missing view or a container
        // that is not a ViewGroup leaves the content unchanged without any sign.
        try {
            ensureContent();
            if (v == null) {
                throw new IllegalArgumentException("内容View不能为空");
            }

            if (mContentContainer instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) mContentContainer;
                if (mContentView == null) {
                    //第一次添加contentView
                    viewGroup.addView(v);
                } else {
                    // A replacement takes the old view's index, so its position among the
                    // container's other children stays the same.
                    int index = viewGroup.indexOfChild(mContentView);
                    viewGroup.removeView(mContentView);
                    viewGroup.addView(v, index);
                }
                mContentView = v;
            } else {
                throw new IllegalStateException("不能使用自定义的View容器");
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * 填充空数据布局
     */
    public void setEmptyTextAndImage(String emptyText, String reloadText, int imageRes, int reloadFlag, boolean isReload) {
        try {
            ensureContent();
            // If empty_text is missing, the exception stops the method before the image and reload
            // button are touched.
            if (mEmptyView != null && mEmptyView instanceof TextView) {
                ((TextView) mEmptyView).setText(emptyText);
                ((TextView) mEmptyView).setTextColor(getResources().getColor(progressTextColor()));
            } else {
                throw new IllegalStateException("不能使用自定义的View");
            }
            // An imageRes of -1 leaves whatever image was set before.
            if (imageRes != -1 && mEmptyImage != null && mEmptyImage instanceof ImageView) {
                ((ImageView) mEmptyImage).setImageResource(imageRes);
            }
            if (mReLoad != null && mReLoad instanceof TextView) {
                if (isReload) {
                    ((TextView) mReLoad).setText(StringUtil.isEmpty(reloadText) ? reloadText() : reloadText);
                    mReLoad.setVisibility(View.VISIBLE);
                    // onClick reads this tag to pick which onReloadClick overload to call.
                    mReLoad.setTag(reloadFlag);
                    ((TextView) mReLoad).setTextColor(getResources().getColor(reloadTextColor()));
                    mReLoad.setBackgroundResource(reloadBgDrawable());
                    mReLoad.setOnClickListener(this);
                } else {
                    // INVISIBLE rather than GONE, so the button still takes up layout space.
                    mReLoad.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Control whether the content is being displayed. You can make it not
     * displayed if you are waiting for the initial data to show in it. During
     * this time an indeterminant progress indicator will be shown instead.
     *
     * @param shown If true, the content view is displayed, else the progress
     *              indicator.
     */
    public void setContentShown(boolean shown) {
        setContentShown(shown, true);
    }

    /**
     * Like setContentShown(boolean), but supresses the all
     * transitions on the view.
     *
     * @param shown If true, the content view is displayed, else the progress
     *              indicator.
     */
    public void setContentShownNoAnimation(boolean shown) {
        setContentShown(shown, false);
    }

    /**
     * Control whether the content is being displayed. You can make it not
     * displayed if you are waiting for the initial data to show in it. During
     * this time an indeterminant progress indicator will be shown instead.
     *
     * @param shown   If true, the content view is displayed, else the progress
     *                indicator.
     * @param animate If true, an animation will be used to transition to the
     *                new state.
     */
    private void setContentShown(boolean shown, boolean animate) {
        // Failures, such as calling this before the view exists, are only logged.
        try {
            ensureContent();
            // Already in the requested state, so the call returns early and no animation restarts.
            if (mContentShown == shown) {
                return;
            }
            mContentShown = shown;
            if (shown) {
                if (animate) {
                    // The fades are only visual; visibility switches at once below, whatever the
                    // animation does.
                    mProgressContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
                    mContentContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
                } else {
                    mProgressContainer.clearAnimation();
                    mContentContainer.clearAnimation();
                }
                mProgressContainer.setVisibility(View.GONE);
                mContentContainer.setVisibility(View.VISIBLE);
            } else {
                if (animate) {
                    mProgressContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                            android.R.anim.fade_in));
                    mContentContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                            android.R.anim.fade_out));
                } else {
                    mProgressContainer.clearAnimation();
                    mContentContainer.clearAnimation();
                }
                mProgressContainer.setVisibility(View.VISIBLE);
                mContentContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            LogUtil.i("Fragment.setContentShown出错", e.getMessage());
        }

    }

    /**
     * 是否空数据
     */
    public boolean isContentEmpty() {
        return mIsContentEmpty;
    }

    /**
     * isContentShown
     */
    public boolean isContentShown() {
        return mContentShown;
    }

    /**
     * 显示空数据布局
     */
    public void setContentEmpty(boolean isEmpty) {

        try {
            //1.确保进度与内容容器已获取
            ensureContent();
            //2.如果ContentView为空 提示先初始化内容
            if (mContentView == null) {
                // Needs setContentView to have run, which normally happens in onActivityCreated.
                throw new IllegalStateException("内容必须先初始化");
            }
            if (isEmpty) {
                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyImage.setVisibility(View.VISIBLE);
                mContentView.setVisibility(View.GONE);
            } else {
                mEmptyView.setVisibility(View.GONE);
                mContentView.setVisibility(View.VISIBLE);
                mEmptyImage.setVisibility(View.GONE);
            }

            // Updated only after the visibility changes succeed, so if empty_image is missing the
            // flag keeps its old value.
            mIsContentEmpty = isEmpty;
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Looks up and caches the containers once per view. It needs getView to be non-null, so it
     * fails before onCreateView returns.
     */
    private void ensureContent() {
        //进度与内容容器都已获取则直接返回
        if (mContentContainer != null && mProgressContainer != null) {
            return;
        }
        //不存在则获取
        View root = getView();
        if (root == null) {
            throw new IllegalStateException("内容View未创建");
        }

        //获取进度容器
        mProgressContainer = root.findViewById(R.id.progress_container);
        if (mProgressContainer == null) {
            throw new RuntimeException("你的进度界面id必须为progress_container");
        }
        //获取内容容器
        mContentContainer = root.findViewById(R.id.content_container);
        if (mContentContainer == null) {
            throw new RuntimeException("你的进度界面id必须为content_container");
        }
        //其他重要View
        mEmptyView = root.findViewById(R.id.empty_text);
        mEmptyImage = root.findViewById(R.id.empty_image);
        mReLoad = root.findViewById(R.id.empty_reload);

        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }

        // Marking the content as shown first keeps the following setContentShown(false, false)
        // from being skipped as a no-op. That call reaches ensureContent again, but returns early
        // because both containers are now cached.
        mContentShown = true;
        // A first lookup before setContentView starts in the progress state with no animation.
        if (mContentView == null) {
            setContentShown(false, false);
        }
    }

    public View getInflaterView() {
        return mInflaterView;
    }

    /*********************************************************************************
     * ########################## Fragment这样使用Presenter层来实现MVP ############################
     **********************************************************************************/

    //第二次调用initPrepare()时回调
    public void onFirstUserVisible() {
    }


    //第一次用户不可见时回调
    public void onFirstUserInvisible() {
    }

    /**
     * If setUserVisibleHint(true) is never called, initPrepare runs only once, from
     * onActivityCreated, and onFirstUserVisible never fires.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            //第一步： 用户可见
            if (isFirstVisible) {
                //第二步：第一次进来
                isFirstVisible = false;
                //第三步：初始化准备
                initPrepare();
            } else {
                //第四步：判断是否第一次可见，如果不是执行这里
                onUserVisible();
            }
        } else {
            if (isFirstInvisible) {   //判断第一次不可见
                isFirstInvisible = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
    }

    /**
     * view创建之后的初始化操作
     */
    public synchronized void initPrepare() {
        // The first call only marks the fragment as prepared; the second fires onFirstUserVisible;
        // any later call would fire it again.
        if (isPrepared) {
            onFirstUserVisible();
        } else {
            isPrepared = true;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        //第一次Resume不回调
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        // Fragments report visible by default, so this fires on every resume after the first
        // unless a hint of false was set.
        if (getUserVisibleHint()) {
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume, so a visible fragment gets onUserInvisible on each pause.
        if (getUserVisibleHint()) {
            onUserInvisible();
        }
    }

    //用户不可见时回调
    public void onUserInvisible() {
    }

    //用户再次可见时回调
    public void onUserVisible() {
    }

    /********************************************************************
     * 在Activity中获取presenter
     */
    public IPRESENTER getPresenter() {
        // Null before onActivityCreated and after onDestroy.
        return mPresenter;
    }

    /********************************************************************
     * 绑定Presenter 警告！！！不要在Presenter中设置Model、Model中设置View、Activity(Context)的引用数据，避免内存泄漏！！
     */
    protected abstract IPRESENTER getPresenter(IRetrofitService<IREQUESTSERVICE> apiService);
}
