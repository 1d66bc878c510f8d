/*
 * A base fragment that shows a progress screen until content is ready, and that routes local
 * broadcasts and user actions to a presenter. onCreateView returns the shared progress layout and
 * inflates the subclass's annotated layout; onActivityCreated then places that layout inside
 * content_container, creates the presenter and registers the receiver. Results reach onReceive as
 * broadcasts, are filtered by the current session id and are sent to the presenter by status code.
 * The presenter drives the visible state through showContent, hideContent and the empty* methods,
 * which share the cached container views that ensureContent looks up. setUserVisibleHint, onResume
 * and initPrepare turn lifecycle events into the onFirstUserVisible and onUserVisible hooks.
 */
package net.eldazo.lib;

import android.app.Fragment;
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

import butterknife.ButterKnife;
import butterknife.Unbinder;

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

public abstract class BaseFragment<IPRESENTER extends IContract.IFgPresenter, IREQUESTSERVICE, ACTIVITY extends AppCompatActivity> extends Fragment implements IContract.IFgView, View.OnClickListener, ReceiveResult {

	/**
	 * Recreated on every onActivityCreated; the previous instance is disposed first so that two
	 * presenters never outlive each other.
	 */
	private IPRESENTER mPresenter;

	/**
	 * Host activity captured in onCreateView; it serves as the context for dialogs, intents and
	 * the broadcast manager.
	 */
	private ACTIVITY mActivity;

	/**
	 * The Application object cast to IBodeLib; it supplies the request API, the activity cache,
	 * tips and default colours.
	 */
	private IBodeLib<IREQUESTSERVICE> mBode;

	/** 是否是第一次加载 */
	private boolean isFirstResume = true;

	/** 是否第一次可见 */
	private boolean isFirstVisible = true;

	/** 是否第一次不可见 */
	private boolean isFirstInvisible = true;

	/** 是否已经初始化完成 */
	private boolean isPrepared;

	/**
	 * ButterKnife binding to the annotated layout, released in onDestroy.
	 */
	private Unbinder mUnbinder;

	/**
	 * Random UUID made per onActivityCreated; broadcasts whose "Session" extra differs are
	 * ignored, so replies tied to an earlier session are dropped.
	 */
	private String mSession;

	/**
	 * These three are created lazily by addAction and stay null when no action is ever added,
	 * which skips registration.
	 */
	private LocalBroadcastManager mLocalBroad;

	private IntentFilter mFilter;

	private BodeReceiver mBodeReceiver;

	/** 实际内容显示的最外层View */
	private View mContentContainer;

	/** 加载中的View */
	private View mProgressContainer;

	/** 内容View */
	private View mContentView;

	/** 恢复窗口View */
	private View mReLoad;

	private View mInflaterView;

	/** 内容界面显示的图片 */
	private View mEmptyImage;

	/** 当内容为空的时候显示的View */
	private View mEmptyView;

	/** 内容是否为空，默认不为空 */
	private boolean mIsContentEmpty;

	/** 内容是否显示了，初始化的时候会默认显示进度条 */
	private boolean mContentShown;

	/**
	 * Built on first showLoading and reused afterwards.
	 */
	private LoadDialog mLoadDialog;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 设置内容显示的View
		setContentView(mInflaterView);
		// The session is set before the presenter is built, so any request the presenter starts
		// can already read curSession().
		mSession = UUID.randomUUID().toString();// 当前会话
		if (mPresenter != null) mPresenter.dispose();
		// getPresenter runs before the registration check, so actions the presenter adds through
		// addAction while it is built are registered just below.
		mPresenter = getPresenter(mBode.requestAPI());
		if (mLocalBroad != null && mBodeReceiver != null && mFilter != null) {
			// Unregistering first means this receiver holds a single registration when
			// onActivityCreated runs again for a new view.
			mLocalBroad.unregisterReceiver(mBodeReceiver);
			mLocalBroad.registerReceiver(mBodeReceiver, mFilter);
		}
		// This is one of two initPrepare calls; the second one, whether from here or from the
		// first visible hint, fires onFirstUserVisible.
		initPrepare(); // 初始化完成
		trySetupData(savedInstanceState);
	}

	protected abstract void trySetupData(Bundle savedInstanceState);

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result is forwarded unchanged, so the presenter decides what each requestCode means.
		mPresenter.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mUnbinder.unbind();
		if (mBodeReceiver != null && mLocalBroad != null) {
			mLocalBroad.unregisterReceiver(mBodeReceiver);
		}
		if (mPresenter != null) mPresenter.dispose();
		mPresenter = null;
		mSession = null;
	}

	@Override
	public void addAction(String... action) {
		// Each argument is appended to the one shared filter; repeated calls accumulate actions
		// and never replace earlier ones.
		if (mLocalBroad == null) {
			mLocalBroad = LocalBroadcastManager.getInstance(mActivity);
		}
		if (mBodeReceiver == null) {
			mBodeReceiver = new BodeReceiver(this);
		}
		if (mFilter == null) {
			mFilter = new IntentFilter();
		}
		for (String a : action) {
			mFilter.addAction(a);
		}
	}

	@Override
	public void onReceive(Intent intent) {
		if (mPresenter != null) {
			String action = intent.getAction();
			Result result = (Result) intent.getParcelableExtra("Result");
			String session = intent.getStringExtra("Session");
			// The session check uses mSession as the receiver, so it compares against the current
			// UUID even when the extra is missing.
			if (!mSession.equals(session)) {
				return;
			}
			int code = result.getStatusCode();
			// For example, status 200 goes to dealReceive, 1 or 2 go to onResetSign with the code,
			// and 404 or any other value goes to onError.
			if (code == 200) {
				mPresenter.dealReceive(action, result);
			} else if (code == 1 || code == 2) {
				mPresenter.onResetSign(action, result, code);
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
	public AppCompatActivity curActivity() {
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
	public void onClick(View v) {
		if (v.getId() == R.id.empty_reload) {
			// Switching back to the progress view before the callback shows loading while the
			// reload request runs.
			setContentShown(false);
			// The tag comes from setEmptyTextAndImage; -1, which the untagged empty* variants
			// pass, selects the no-argument reload callback.
			int tag = (int) v.getTag();
			if (tag == -1) {
				mPresenter.onReloadClick();
			} else {
				mPresenter.onReloadClick(tag);
			}
		}
	}

	@Override
	public void showLoading(String message) {
		if (mLoadDialog == null) {
			mLoadDialog = new LoadDialog(mActivity);
		}
		// Styling and message are applied only when the dialog is not already showing, so a second
		// call keeps the first message.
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
		if (mLoadDialog != null && mLoadDialog.isShowing()) {
			mLoadDialog.dismiss();
		}
	}

	@Override
	public void showContent() {
		setContentEmpty(false);
		setContentShown(true);
	}

	@Override
	public void hideContent() {
		setContentEmpty(false);
		setContentShown(false);
	}

	@Override
	public void emptyText(String text) {
		setContentEmpty(true); // 内容为空
		setEmptyTextAndImage(text, "", -1, -1, false);
		setContentShown(true);
	}

	@Override
	public void emptyTextAndReload(String text) {
		setContentEmpty(true); // 内容为空
		setEmptyTextAndImage(text, "", -1, -1, true);
		setContentShown(true);
	}

	@Override
	public void emptyTextAndReloadTag(String text, String reloadBtnText, int tag) {
		setContentEmpty(true); // 内容为空
		setEmptyTextAndImage(text, reloadBtnText, -1, tag, true);
		setContentShown(true);
	}

	@Override
	public void emptyTextAndImage(String text, int imgRes) {
		setContentEmpty(true); // 内容为空
		setEmptyTextAndImage(text, "", imgRes, -1, false);
		setContentShown(true);
	}

	@Override
	public void emptyTextAndImageReload(String text, int imgRes) {
		setContentEmpty(true); // 内容为空
		setEmptyTextAndImage(text, "", imgRes, -1, true);
		setContentShown(true);
	}

	@Override
	public void emptyTextAndImageReloadTag(String text, String reloadBtnText, int imgRes, int tag) {
		setContentEmpty(true); // 内容为空
		setEmptyTextAndImage(text, reloadBtnText, imgRes, tag, true);
		setContentShown(true);
	}

	@Override
	public void startAct(Class target) {
		startAct(null, target, false);
	}

	@Override
	public void startAct(Class target, boolean isFinish) {
		startAct(null, target, isFinish);
	}

	@Override
	public void startAct(Intent intent, Class target, boolean isFinish) {
		Intent i;
		// A supplied intent is reused with its target class overwritten, which keeps its extras
		// and flags.
		if (intent == null) {
			i = new Intent(mActivity, target);
		} else {
			i = intent;
			i.setClass(mActivity, target);
		}
		startActivity(i);
		// finish() is called after startActivity so the new screen is launched from a live
		// activity.
		if (isFinish) {
			mActivity.finish();
		}
	}

	@Override
	public void startActForResult(int requestCode, Class target) {
		startActForResult(requestCode, null, target);
	}

	@Override
	public void startActForResult(int requestCode, Intent intent, Class target) {
		Intent i;
		if (intent == null) {
			i = new Intent(mActivity, target);
		} else {
			i = intent;
			i.setClass(mActivity, target);
		}
		startActivityForResult(i, requestCode);
	}

	@Override
	public void Tips(String text) {
		mBode.Tips(text);
	}

	@Override
	public void Tips(int resId) {
		mBode.Tips(resId);
	}

	private void iocLayout(LayoutInflater inflater) {
		Layout annotation = this.getClass().getAnnotation(Layout.class);
		if (annotation != null) {
			int id = annotation.id();
			// An annotation whose id is -1 is rejected outright; with no annotation at all,
			// mInflaterView stays null.
			if (id == -1) {
				throw new RuntimeException("Layout资源ID不存在");
			}
			// Inflated without a parent because setContentView attaches it to content_container
			// later.
			mInflaterView = inflater.inflate(id, null);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mActivity = (ACTIVITY) getActivity();
		// This requires the Application class to implement IBodeLib, otherwise the cast fails.
		mBode = (IBodeLib<IREQUESTSERVICE>) mActivity.getApplicationContext();
		iocLayout(inflater);
		// The view handed back to Android is the progress layout, not the subclass layout; it has
		// to contain progress_container, content_container and the empty_* views that
		// ensureContent looks for.
		View v = inflater.inflate(R.layout.layout_progress, container, false);
		mUnbinder = ButterKnife.bind(this, mInflaterView);
		// Colours and text come from the overridable progress* methods, whose defaults read from
		// mBode.
		v.setBackgroundResource(progressBgColor());
		Resources res = getResources();
		((ProgressWheel) v.findViewById(R.id.progress_wheel)).setBarColor(res.getColor(progressBarColor()));
		TextView txt = ((TextView) v.findViewById(R.id.progress_text));
		txt.setTextColor(res.getColor(progressTextColor()));
		txt.setText(progressText());
		return v;
	}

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

	protected String progressText() {
		return "";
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

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		// Cached views belong to the destroyed view tree; clearing them makes ensureContent look
		// them up again in the next view.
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
	 * 设置显示内容
	 */
	protected void setContentView(View contentView) {
		try {
			ensureContent();
			if (contentView == null) {
				throw new IllegalArgumentException("内容View不能为空");
			}
			if (!(mContentContainer instanceof ViewGroup)) {
				throw new IllegalStateException("不能使用自定义的View容器");
			}
			ViewGroup mContentContainerVg = (ViewGroup) mContentContainer;
			// On first use the view is appended; later calls put the new view at the old view's
			// index, so its position among siblings is kept.
			if (mContentView == null) {
				mContentContainerVg.addView(contentView);
			} else {
				int index = mContentContainerVg.indexOfChild(mContentView);
				mContentContainerVg.removeView(mContentView);
				mContentContainerVg.addView(contentView, index);
			}
			mContentView = contentView;
		} catch (Exception e) {
			e.getMessage();
		}

	}

	/**
	 * 设置内容为空时的提示文字和图片
	 *
	 * @param text
	 *            文字
	 * @param imgRes
	 *            图片
	 */
	public void setEmptyTextAndImage(String text, String reLoadText, int imgRes, int tag, boolean isReload) {
		try {
			ensureContent();
			// The empty message view must be a TextView, while the image and the reload button are
			// optional and skipped if absent or of another type.
			if (mEmptyView == null || !(mEmptyView instanceof TextView)) {
				throw new IllegalStateException("不能使用自定义的View");
			}
			((TextView) mEmptyView).setText(text);
			((TextView) mEmptyView).setTextColor(getResources().getColor(progressTextColor()));
			// 显示图片
			if (imgRes != -1 && mEmptyImage != null && mEmptyImage instanceof ImageView) {
				((ImageView) mEmptyImage).setImageResource(imgRes);
			}
			// 显示恢复窗口
			if (mReLoad != null && mReLoad instanceof TextView) {
				// An empty reLoadText falls back to reloadText(); INVISIBLE rather than GONE keeps
				// the button's space in the layout.
				if (isReload) {
					mReLoad.setVisibility(View.VISIBLE);
					((TextView) mReLoad).setText(StringUtil.isEmpty(reLoadText) ? reloadText() : reLoadText);
					// The tag stored here is read back in onClick to choose the reload callback.
					mReLoad.setTag(tag);
					((TextView) mReLoad).setTextColor(getResources().getColor(reloadTextColor()));
					mReLoad.setBackgroundResource(reloadBgDrawable());
					mReLoad.setOnClickListener(this);
				} else {
					mReLoad.setVisibility(View.INVISIBLE);
				}
			}
		} catch (Exception e) {
			e.getMessage();
		}

	}

	/**
	 * 开关进度条和数据展示
	 *
	 * @param shown
	 *            是否显示内容 true显示内容，false显示进度条
	 */
	public void setContentShown(boolean shown) {
		setContentShown(shown, true);
	}

	/**
	 * 开关进度条和数据展示 无动画效果
	 *
	 * @param shown
	 *            是否显示内容 true显示内容，false显示进度条
	 */
	public void setContentShownNoAnimation(boolean shown) {
		setContentShown(shown, false);
	}

	/**
	 * 开关进度条和数据展示
	 *
	 * @param shown
	 *            是否显示内容 true显示内容，false显示进度条
	 * @param animate
	 *            是否需要动画 false关闭
	 */
	private void setContentShown(boolean shown, boolean animate) {
		try {
			ensureContent();
			// Calls that match the current state return early, so no animation replays on them.
			if (mContentShown == shown) {
				return;
			}
			mContentShown = shown;
			if (shown) {
				if (animate) {
					// Showing content fades the progress out and the content in; the else branch
					// below does the reverse.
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
					mProgressContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
					mContentContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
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
	 * 是否设置的是空内容
	 *
	 * @return true为空 false不为空
	 */
	public boolean isContentEmpty() {
		return mIsContentEmpty;
	}

	/**
	 * 获取当前加载状态
	 *
	 * @return true已经显示 false未显示
	 */
	public boolean isContentShown() {
		return mContentShown;
	}

	/**
	 * 设置内容是否为空
	 *
	 * @param isEmpty
	 *            true为空，false不为空
	 */
	public void setContentEmpty(boolean isEmpty) {
		try {
			ensureContent();
			// The content view must already be placed by setContentView; empty mode hides it and
			// shows the message and image.
			if (mContentView == null) {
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
			mIsContentEmpty = isEmpty;
		} catch (Exception e) {
			e.getMessage();
		}
	}

	/**
	 * 确定容器View
	 */
	private void ensureContent() {
		// Both containers are cached after the first successful lookup, so later calls cost
		// nothing.
		if (mContentContainer != null && mProgressContainer != null) {
			return;
		}
		// getView() is null before onCreateView returns, so calls made earlier throw and are
		// caught by the callers.
		View root = getView();
		if (root == null) {
			throw new IllegalStateException("内容View未创建");
		}
		// 初始化进度条容器
		mProgressContainer = root.findViewById(R.id.progress_container);
		if (mProgressContainer == null) {
			throw new RuntimeException("你的进度界面id必须为progress_container");
		}
		// 初始化内容容器
		mContentContainer = root.findViewById(R.id.content_container);
		if (mContentContainer == null) {
			throw new RuntimeException("你的进度界面id必须为content_container");
		}
		// 初始化内容为空提醒
		mEmptyView = root.findViewById(R.id.empty_text);
		// 初始化内容为空图片
		mEmptyImage = root.findViewById(R.id.empty_image);
		// 初始化恢复窗口
		mReLoad = root.findViewById(R.id.empty_reload);
		if (mEmptyView != null) {
			mEmptyView.setVisibility(View.GONE);
		}
		// 设置默认显示进度条
		mContentShown = true;
		// When content is already set, the forced progress switch is skipped and the flag is left
		// at true.
		if (mContentView == null) {
			setContentShown(false, false);
		}
	}

	/**
	 * 获取当前view
	 */
	public View getInflaterView() {
		return mInflaterView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The first resume is skipped because setUserVisibleHint and initPrepare handle the first
		// appearance.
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
		// Only a fragment that is currently marked visible reports becoming invisible on pause.
		if (getUserVisibleHint()) {
			onUserInvisible();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The first true hint goes through initPrepare rather than onUserVisible; later hints
		// toggle onUserVisible and onUserInvisible.
		if (isVisibleToUser) {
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
	}

	/**
	 * Works as a two-step latch: the first call only sets isPrepared, and each call after it fires
	 * onFirstUserVisible.
	 */
	public synchronized void initPrepare() {
		if (isPrepared) {
			onFirstUserVisible();
		} else {
			isPrepared = true;
		}
	}

	public IPRESENTER getPresenter() {
		return mPresenter;
	}

	/**
	 * Called on each onActivityCreated with the request API from mBode; subclasses return their
	 * presenter.
	 */
	protected abstract IPRESENTER getPresenter(IRetrofitService<IREQUESTSERVICE> mRequest);

	/**
	 * 第一次界面可见
	 */
	public void onFirstUserVisible() {

	}

	/**
	 * 第一次界面不可见
	 */
	public void onFirstUserInvisible() {

	}

	/**
	 * Called on visible hints after the first one, and on resumes after the first while the hint
	 * is true.
	 */
	public void onUserVisible() {

	}

	public void onUserInvisible() {

	}
}
