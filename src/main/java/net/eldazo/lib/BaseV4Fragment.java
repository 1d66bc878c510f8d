/*
 * A base support-library fragment that inflates the subclass layout named by its Layout annotation
 * and places it inside a shared progress/empty/content frame. It also creates a presenter from the
 * application's request service and wires broadcast actions to a local receiver. It turns
 * visibility hints and resume/pause into first-visible and visible/invisible callbacks. The
 * Application context must implement IBodeLib, because styling, toasts, the activity cache and the
 * request service all come from it. The lifecycle order matters: onCreateView builds the views,
 * onActivityCreated attaches the content and creates the presenter, and ensureContent resolves the
 * container views lazily on first use.
 */
package net.eldazo.lib;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.UUID;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.LogUtil;
import net.eldazo.common.util.StringUtil;
import net.eldazo.lib.mvp.IContract;
import net.eldazo.lib.receiver.BodeReceiver;
import net.eldazo.lib.receiver.ReceiveResult;
import net.eldazo.lib.widget.LoadDialog;
import net.eldazo.lib.widget.ProgressWheel;

/**
 * Fragment基类
 * <p>
 * 核心:提供懒加载(setUserVisibleHint)
 */
public abstract class BaseV4Fragment<IREQUESTSERVICE, IPRESENTER extends IContract.IFgPresenter, ACTIVITY extends AppCompatActivity> extends Fragment implements IContract.IFgView, View.OnClickListener, ReceiveResult {

    /**
     * Set in onCreateView from getActivity(); every helper that needs a Context or starts an
     * activity depends on it being assigned first.
     */
    private ACTIVITY mActivity;

    /**
     * The subclass layout inflated from the Layout annotation; it stays null when the class has no
     * annotation.
     */
    private View mInflaterView;

    private IPRESENTER mPresenter;

    private IntentFilter mFilter;

    private BodeReceiver mBodeReceiver;

    private Unbinder unbinder;

    /**
     * Random UUID regenerated in each onActivityCreated and cleared in onDestroy, so a value
     * handed out earlier can be compared with the current one.
     */
    private String mSession;

    private LocalBroadcastManager mLocalBroad;

    /**
     * The three flags start true and each is flipped once, so the "first" callbacks fire at most
     * once per fragment instance.
     */
    private boolean isFirstResume = true;
    private boolean isFirstVisible = true;
    private boolean isFirstInvisible = true;

    /**
     * The application object cast to IBodeLib; it is the source of the request service, the
     * activity cache, toasts and all colours and texts.
     */
    private IBodeLib<IREQUESTSERVICE> mBode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These casts throw ClassCastException unless the host activity matches ACTIVITY and the
        // Application implements IBodeLib.
        mActivity = (ACTIVITY) getActivity();
        mBode = (IBodeLib) mActivity.getApplicationContext();
        // Must run before ButterKnife.bind, which binds the fields against mInflaterView rather
        // than against the progress wrapper.
        iocLayout(inflater);

        View outerView = inflater.inflate(R.layout.layout_progress, container, false);
        unbinder = ButterKnife.bind(this, mInflaterView);

        // The progress wrapper is styled from the application's colour and drawable resources, and
        // each override hook can change one of them.
        outerView.setBackgroundResource(progressBgColor());
        Resources resources = getResources();
        ProgressWheel pw = (ProgressWheel) outerView.findViewById(R.id.progress_wheel);
        pw.setBarColor(resources.getColor(progressBarColor()));

        TextView progressText = (TextView) outerView.findViewById(R.id.progress_text);
        progressText.setTextColor(resources.getColor(progressTextColor()));

        progressText.setText(progressText());

        // The subclass hook runs after binding, so bound views are usable inside it; it is also
        // the place to call addAction before onActivityCreated registers the receiver.
        onCreateView(savedInstanceState);

        // Without a Layout annotation, neither the wrapper nor the binding is returned, and the
        // Fragment default is used instead.
        if (mInflaterView == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return outerView;
    }

    /**
     * Called from onCreate so that a re-created fragment starts with no view and no visibility,
     * before any hint or view callback reads these flags.
     */
    private void initVariable() {
        hasCreateView = false;
        isFragmentVisible = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getView() now returns the progress wrapper, so ensureContent can find content_container
        // and insert the subclass layout into it.
        setContentView(mInflaterView);
        mSession = UUID.randomUUID().toString();
        // Disposing the old presenter first means a second onActivityCreated on the same instance
        // never leaves two presenters alive.
        if (mPresenter != null)
            mPresenter.dispose();
        mPresenter = getPresenter(mBode.requestAPI());
        // The receiver is unregistered and then registered again, so it is registered once with
        // the current filter and never twice.
        if (mLocalBroad != null && mBodeReceiver != null && mFilter != null) {
            mLocalBroad.unregisterReceiver(mBodeReceiver);
            mLocalBroad.registerReceiver(mBodeReceiver, mFilter);
        }

        // This is one of the two calls initPrepare needs. Whichever comes second, this one or the
        // first setUserVisibleHint(true), triggers onFirstUserVisible.
        initPrepare();

        trySetupData(savedInstanceState);
    }

    /**
     * Rebuilds the presenter without disposing the existing one.
     */
    protected void onPresenter() {
        mPresenter = getPresenter(mBode.requestAPI());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the presenter, so the presenter must exist, that is, this must
        // run between onActivityCreated and onDestroy.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown order: release the view bindings, stop receiving broadcasts, dispose the
        // presenter, then clear the session.
        unbinder.unbind();
        if (mBodeReceiver != null && mLocalBroad != null)
            mLocalBroad.unregisterReceiver(mBodeReceiver);
        if (mPresenter != null) {
            mPresenter.dispose();
            mPresenter = null;
        }
        mSession = null;
    }

    @Override
    public void addAction(String... actions) {
        // The manager, receiver and filter are created lazily, and later calls only add actions.
        // The receiver is registered only in onActivityCreated, so actions added after it take
        // effect at the next onActivityCreated.
        if (mLocalBroad == null)
            mLocalBroad = LocalBroadcastManager.getInstance(mActivity); // 获取实例
        if (mBodeReceiver == null)
            mBodeReceiver = new BodeReceiver(this);
        if (mFilter == null)
            mFilter = new IntentFilter();

        for (String action : actions) {
            mFilter.addAction(action);
        }
    }

    /**
     * Called with the application's request service each time a presenter is needed.
     */
    protected abstract IPRESENTER getPresenter(IRetrofitService<IREQUESTSERVICE> retrofitService);

    @Override
    public void onReceive(Intent intent) {
    }

    @Override
    public String curSession() {
        // Null before onActivityCreated and after onDestroy.
        return mSession;
    }

    @Override
    public Context curContext() {
        return mActivity;
    }

    @Override
    public ACTIVITY curActivity() {
        return mActivity;
    }

    @Override
    public Intent curIntent() {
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
    public void onClick(View view) {
        // The reload button carries the tag set in setEmptyTextAndImage. For example,
        // emptyTextAndReload stores -1 and calls the no-argument onReloadClick, while
        // emptyTextAndReloadTag(…, 3) calls onReloadClick(3). The progress view is shown first,
        // while the presenter reloads.
        if (view.getId() == R.id.empty_reload) {
            setContentShown(false);
            int code = (Integer) view.getTag();
            if (code == -1)
                mPresenter.onReloadClick();
            else
                mPresenter.onReloadClick(code);
        }
    }


    private LoadDialog mLoadDialog;

    /**
     * One dialog is reused. Styling and the message are applied only when it is not already
     * showing, so a second call with a new message while it is visible leaves the old text.
     */
    @Override
    public void showLoading(String message) {
        if (mLoadDialog == null)
            mLoadDialog = new LoadDialog(mActivity);
        if (!mLoadDialog.isShowing()) {
            mLoadDialog.show();
            mLoadDialog.barColor(loadBarColor());
            mLoadDialog.bgColor(loadBgDrawable());
            mLoadDialog.textColor(loadTextColor());
            mLoadDialog.setLoadMessage(message);
        }
    }

    @Override
    public void dismissLoading() {
        if (mLoadDialog != null && mLoadDialog.isShowing())
            mLoadDialog.dismiss();
    }

    @Override
    public void showContent() {
        // Hides the empty text and image first, then brings the content container up with a fade.
        setContentEmpty(false);
        setContentShown(true);
    }

    @Override
    public void hideContent() {
        setContentEmpty(false);
        setContentShown(false);
    }

    /**
     * Each empty variant turns on the empty state and shows the container. An image resource of -1
     * keeps the current image, a tag of -1 selects the plain reload call, and an empty reload text
     * selects the default label.
     */
    @Override
    public void emptyText(String emptyText) {
        setContentEmpty(true);
        setEmptyTextAndImage(emptyText, "", -1, -1, false);
        setContentShown(true);
    }

    @Override
    public void emptyTextAndReload(String emptyText) {
        setContentEmpty(true);
        setEmptyTextAndImage(emptyText, "", -1, -1, true);
        setContentShown(true);
    }

    @Override
    public void emptyTextAndReloadTag(String emptyText, String reloadText, int tag) {
        setContentEmpty(true);
        setEmptyTextAndImage(emptyText, reloadText, -1, tag, true);
        setContentShown(true);
    }

    @Override
    public void emptyTextAndImage(String emptyText, int emptyImageRes) {
        setContentEmpty(true);
        setEmptyTextAndImage(emptyText, "", emptyImageRes, -1, false);
        setContentShown(true);
    }

    @Override
    public void emptyTextAndImageReload(String emptyText, int emptyImageRes) {
        setContentEmpty(true);
        setEmptyTextAndImage(emptyText, "", emptyImageRes, -1, true);
        setContentShown(true);
    }

    @Override
    public void emptyTextAndImageReloadTag(String emptyText, String reloadText, int emptyImageRes, int tag) {
        setContentEmpty(true);
        setEmptyTextAndImage(emptyText, reloadText, emptyImageRes, tag, true);
        setContentShown(true);
    }

    @Override
    public void startAct(Class cls) {
        startAct(null, cls, false);
    }

    @Override
    public void startAct(Class cls, boolean finish) {
        startAct(null, cls, finish);
    }

    @Override
    public void startAct(Intent intent, Class cls, boolean finish) {
        // An intent supplied by the caller keeps its extras, and setClass replaces any component
        // it already targeted.
        if (intent == null)
            intent = new Intent(mActivity, cls);
        else
            intent.setClass(mActivity, cls);

        startActivity(intent);
        // The host activity is finished only after startActivity has been called.
        if (finish)
            mActivity.finish();
    }

    @Override
    public void startActForResult(int code, Class cls) {
        startActForResult(code, null, cls);
    }

    @Override
    public void startActForResult(int code, Intent intent, Class cls) {
        if (intent == null)
            intent = new Intent(mActivity, cls);
        else
            intent.setClass(mActivity, cls);
        startActivityForResult(intent, code);
    }

    @Override
    public void Tips(String content) {
        mBode.Tips(content);
    }

    @Override
    public void Tips(int contentRes) {
        mBode.Tips(contentRes);
    }

    //设置内容
    private void iocLayout(LayoutInflater inflater) {
        // The annotation is read from the runtime subclass, so each concrete fragment declares its
        // own layout. An id of -1 is rejected.
        Layout ioc = getClass().getAnnotation(Layout.class);
        if (ioc != null) {
            int layout = ioc.id();
            if (layout != -1) {
                // Inflated with no parent, because setContentView adds it to content_container
                // later.
                mInflaterView = inflater.inflate(layout, null);
            } else {
                throw new RuntimeException("Layout资源ID不存在");
            }
        }
    }

    /**
     * 初始化完界面之后调用此回调
     */
    protected abstract void trySetupData(Bundle savedInstanceState);

    /**
     * Empty hook, called near the end of onCreateView.
     */
    protected void onCreateView(Bundle savedInstanceState) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
    }

    /**
     * These getters supply the dialog and wrapper colours and texts from the application and may
     * be overridden one at a time.
     */
    public int loadBarColor() {
        return mBode.barColor();
    }

    public int loadBgDrawable() {
        return mBode.loadBgDrawable();
    }

    public int loadTextColor() {
        return mBode.textColor();
    }

    protected int progressBarColor() {
        return mBode.barColor();
    }

    protected int progressBgColor() {
        return mBode.progressBgColor();
    }

    protected int progressTextColor() {
        return mBode.textColor();
    }

    protected String reloadText() {
        return mBode.reloadText();
    }

    protected int reloadTextColor() {
        return mBode.reloadTextColor();
    }

    protected int reloadBgDrawable() {
        return mBode.reloadBgDrawable();
    }

    /**
     * The default label under the progress wheel; override it to change the text.
     */
    protected String progressText() {
        return "加载中...";
    }

    /**
     * 记录Fragment是否已经创建了View
     */
    private boolean hasCreateView;

    /**
     * 记录Fragment是否对用户可见
     */
    private boolean isFragmentVisible;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //如果setUserVisibleHint()在rootView创建前调用时，那么
        //就等到rootView创建完后才回调onFragmentVisibleChange(true)
        //保证onFragmentVisibleChange()的回调发生在rootView创建完成之后，以便支持ui操作
        if (!hasCreateView && getUserVisibleHint()) {
            // This covers a hint that arrives before the view exists. setUserVisibleHint returns
            // before the visibility callback when getView() is null, so the callback is sent here
            // once the view is ready.
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
        }
    }

    @Override
    public void onDestroyView() {
        // The cached view references belong to the old hierarchy. Clearing them makes
        // ensureContent look them up again in the next view, and resetting mContentShown lets the
        // next show or hide call take effect.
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
     * 不按生命周期，用户界面对用户是否可见的回调方法
     * 若setUserVisibleHint()在View创建前调用，则View创建完后立即回调此方法
     * 若setUserVisibleHint()在View创建后调用，则直接回调此方法
     *
     * @param isVisible true  不可见 -> 可见
     *                  false 可见  -> 不可见
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    /**
     * 设置View
     * 原理 ：remove已存在的
     * add(index,存储参数) & 保存View
     */
    protected void setContentView(View view) {
        // Exceptions from ensureContent or from the checks below are caught and not rethrown, so
        // when the frame cannot be found the call leaves the views unchanged.
        try {
            ensureContent();
            if (view == null) {
                throw new IllegalArgumentException("内容View不能为空");
            } else {
                if (!(mContentContainer instanceof ViewGroup))
                    throw new IllegalStateException("不能使用自定义的View容器");

                ViewGroup container = (ViewGroup) mContentContainer;
                if (mContentView == null) {
                    container.addView(view);
                } else {
                    // When content is replaced, the new view takes the old one's child index, so
                    // its stacking order among the siblings is kept.
                    int index = container.indexOfChild(mContentView);
                    container.removeView(mContentView);
                    container.addView(view, index);
                }

                mContentView = view;
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }


    /**
     * Image resources equal to -1 skip the image, and a missing or non-TextView reload view skips
     * the reload section. With no reload, the button becomes INVISIBLE rather than GONE, so it
     * keeps its space.
     */
    public void setEmptyTextAndImage(String emptyText, String reloadText, int emptyImageRes, int tag, boolean hasReLoad) {
        try {
            ensureContent();
            if (mEmptyView == null || !(mEmptyView instanceof TextView))
                throw new IllegalStateException("不能使用自定义的View");
            ((TextView) mEmptyView).setText(emptyText);
            ((TextView) mEmptyView).setTextColor(getResources().getColor(progressTextColor()));
            if (emptyImageRes != -1 && mEmptyImage != null && mEmptyImage instanceof ImageView) {
                ((ImageView) mEmptyImage).setImageResource(emptyImageRes);
            }
            if (mReLoad != null && (mReLoad instanceof TextView)) {
                if (hasReLoad) {
                    mReLoad.setVisibility(View.VISIBLE);
                    ((TextView) mReLoad).setText(StringUtil.isEmpty(reloadText) ? reloadText() : reloadText);
                    mReLoad.setTag(tag);
                    ((TextView) mReLoad).setTextColor(getResources().getColor(reloadTextColor()));
                    mReLoad.setBackgroundResource(reloadBgDrawable());
                    mReLoad.setOnClickListener(this);
                } else
                    mReLoad.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    private boolean mContentShown;
    private boolean mIsContentEmpty;

    private View mProgressContainer;
    private View mContentContainer;
    private View mContentView;
    private View mReLoad;
    private View mEmptyView;
    private View mEmptyImage;

    public void setContentShown(boolean shown) {
        setContentShown(shown, true);
    }

    public void setContentShownNoAnimation(boolean shown) {
        setContentShown(shown, false);
    }

    /**
     * 内容 ： 1.正常
     * 2.显示提示文字
     * 3.显示图片(带重连)
     * 原理 ： setVisibility(VISIBLE,GONE,INVISIBLE);
     */

    private void setContentShown(boolean shown, boolean animate) {
        try {
            ensureContent();
            // Repeating the current state returns early, so a second identical call starts no
            // further fade animation.
            if (mContentShown == shown) {
                return;
            }
            mContentShown = shown;
            if (shown) {
                if (animate) {
                    // The fades run in opposite directions: progress out and content in when
                    // showing, the reverse when hiding. The final visibilities are set right
                    // after, whether or not an animation runs.
                    mProgressContainer.startAnimation(AnimationUtils.loadAnimation(
                            getActivity(), android.R.anim.fade_out));
                    mContentContainer.startAnimation(AnimationUtils.loadAnimation(
                            getActivity(), android.R.anim.fade_in));
                } else {
                    mProgressContainer.clearAnimation();
                    mContentContainer.clearAnimation();
                }
                mProgressContainer.setVisibility(View.GONE);
                mContentContainer.setVisibility(View.VISIBLE);
            } else {
                if (animate) {
                    mProgressContainer.startAnimation(AnimationUtils.loadAnimation(
                            getActivity(), android.R.anim.fade_in));
                    mContentContainer.startAnimation(AnimationUtils.loadAnimation(
                            getActivity(), android.R.anim.fade_out));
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

    public boolean isContentEmpty() {
        return mIsContentEmpty;
    }

    public boolean isContentShown() {
        return mContentShown;
    }

    /**
     * Requires setContentView to have run; the empty text and image are swapped with the content
     * view, not with the whole container.
     */
    public void setContentEmpty(boolean empty) {
        try {
            ensureContent();
            if (mContentView == null) {
                throw new IllegalStateException("内容必须先初始化");
            } else {
                if (empty) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mEmptyImage.setVisibility(View.VISIBLE);
                    mContentView.setVisibility(View.GONE);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                    mContentView.setVisibility(View.VISIBLE);
                    mEmptyImage.setVisibility(View.GONE);
                }

                mIsContentEmpty = empty;
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }


    private void ensureContent() {
        // Lookup runs only while a container is uncached, that is, on first use and after
        // onDestroyView.
        if (mContentContainer == null || mProgressContainer == null) {
            View root = getView();
            if (root == null) {
                throw new IllegalStateException("内容View未创建");
            }
            mProgressContainer = root.findViewById(R.id.progress_container);
            if (mProgressContainer == null)
                throw new RuntimeException("你的进度界面id必须为progress_container");

            mContentContainer = root.findViewById(R.id.content_container);
            if (mContentContainer == null)
                throw new RuntimeException("你的进度界面id必须为content_container");

            mEmptyView = root.findViewById(R.id.empty_text);
            mEmptyImage = root.findViewById(R.id.empty_image);
            mReLoad = root.findViewById(R.id.empty_reload);
            if (mEmptyView != null)
                mEmptyView.setVisibility(View.GONE);
            // mContentShown is forced to true before the call below, so the equality check in
            // setContentShown cannot skip it. With no content view yet, the frame therefore starts
            // with the progress view visible and the content container gone.
            mContentShown = true;
            if (mContentView == null) {
                setContentShown(false, false);
            }
        }
    }


    public View getInflaterView() {
        return mInflaterView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 第一次onResume不调用onUserVisible，避免与onFirstUserVisible重复
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        if (getUserVisibleHint()) {
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause reports invisibility only when the fragment is currently hinted visible, so a
        // hidden page in a pager gets no onUserInvisible.
        if (getUserVisibleHint()) {
            onUserInvisible();
        }
    }

    /**
     * setUserVisibleHint()可能发生在生命周期外,为了确保此方法调用时onCreate()已经执行完，
     * 设置了标志位： hasCreateView,当为true的时候，才可以做一些事情
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //setUserVisibleHint()有可能在fragment的生命周期外被调用
        if (isVisibleToUser) {
            // The first true hint is counted toward initPrepare instead of onUserVisible, and
            // later true hints go to onUserVisible. False hints work the same way with
            // onFirstUserInvisible and onUserInvisible.
            if (isFirstVisible) {
                isFirstVisible = false;
                initPrepare();
            } else {
                onUserVisible();
            }
        } else {
            if (isFirstInvisible) {
                isFirstInvisible = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }

        // This is set on a hint call once the view exists.
        if (getView() == null)
            return;
        // hasCreateView becomes true only here, once a hint arrives while the view exists. From
        // then on, onViewCreated no longer sends the visibility callback itself.
        hasCreateView = true;
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }
        // A false hint is reported only after a true one, so the first hint a hidden page receives
        // produces no "became invisible" callback.
        if (isFragmentVisible) {
            onFragmentVisibleChange(false);
            isFragmentVisible = false;
        }
    }


    /**
     * 第二次调用时(界面已创建且第一次可见)才回调onFirstUserVisible
     */
    public synchronized void initPrepare() {
        // Two calls are needed. For example, a pager hint gives isPrepared = true, and
        // onActivityCreated then fires onFirstUserVisible. If the hint comes second, it fires
        // instead. A fragment that never receives a true hint does not get onFirstUserVisible this
        // way.
        if (isPrepared) {
            onFirstUserVisible();
        } else {
            isPrepared = true;
        }
    }

    /**
     * 第一次用户可见时调用
     */
    public void onFirstUserVisible() {

    }

    /**
     * 每次用户可见时调用{@link Fragment#onResume()}
     */
    public void onUserVisible() {
    }

    /**
     * 第一次用户不可见时调用({@link #setUserVisibleHint(boolean)})
     */
    public void onFirstUserInvisible() {
    }

    /**
     * 每次用户不可见时调用{@link Fragment#onPause()}
     */
    public void onUserInvisible() {
    }

    /**
     * Set by the first initPrepare call and never cleared, so every initPrepare after the first
     * fires onFirstUserVisible.
     */
    private boolean isPrepared;

    public IPRESENTER getPresenter() {
        return mPresenter;
    }
}
