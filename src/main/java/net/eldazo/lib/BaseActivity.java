/*
 * Base activity that sets up the window, layout, view binding, presenter and local broadcasts in a
 * fixed order inside onCreate, then hands control to the subclass through trySetupData. The
 * application context is cast to IBodeLib and supplies the request API, loading-dialog colours,
 * tips and the activity cache. onCreate pushes the activity onto the library stack, and onDestroy
 * undoes the setup by unregistering the receiver, unbinding views, disposing the presenter and
 * popping the activity. It also gives subclasses navigation helpers, a loading dialog and
 * status-bar text styling.
 */
package net.eldazo.lib;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.UUID;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.lib.mvp.IContract;
import net.eldazo.lib.receiver.BodeReceiver;
import net.eldazo.lib.receiver.ReceiveResult;
import net.eldazo.lib.widget.CheckSystem;
import net.eldazo.lib.widget.LoadDialog;

/**
 * 自定义BaseActivity
 * <p>
 * 封装方法
 * 1. 提供Retrofit请求API工具类
 * 2. 提供消息通讯类
 * 3. 提供MVP控制类
 */
@SuppressWarnings("ALL")
public abstract class BaseActivity<IREQUESTSERVICE, IPRESENTER extends IContract.IPresenter>
        extends SwipeBackActivity
        implements IContract.IView, View.OnClickListener, ReceiveResult {

    private BodeReceiver mBodeReceiver;
    private IntentFilter mFilter;
    private LocalBroadcastManager mLocalBroad;

    /**
     * Random UUID assigned in onCreate and set to null in onDestroy, exposed to presenters through
     * curSession.
     */
    private String mSession;
    private IPRESENTER mPresenter;
    private IBodeLib<IREQUESTSERVICE> mBode;
    private Unbinder unbinder;

    private LoadDialog mLoadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window mWindow = getWindow();
        // On Lollipop and later the status bar is drawn transparent by the window with the content
        // behind it; on KitKat only the translucent-status flag exists, so that flag is used
        // instead.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            tryStatusBarContent(mWindow, tryStatusBarContent());
            mWindow.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Swipe-to-go-back is enabled only on Lollipop and later and is disabled on older
        // releases.
        setSwipeBackEnable(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);

        iocView();
        // Binding runs after iocView so a layout set through the Layout annotation is already
        // inflated when views are looked up.
        unbinder = ButterKnife.bind(this);

        // UUID码
        mSession = UUID.randomUUID().toString();
        // 赋值
        mBode = (IBodeLib<IREQUESTSERVICE>) getApplicationContext();

        // 加入栈集合
        BodeLib.pushActivity(this);

        // 获取MVP类
        mPresenter = getPresenter(mBode.requestAPI());
        // 注册广播类
        if (this.mLocalBroad != null && mBodeReceiver != null && mFilter != null) {
            this.mLocalBroad.registerReceiver(mBodeReceiver, mFilter);
        }

        trySetupData();
    }

    protected abstract boolean tryStatusBarContent();

    protected abstract IPRESENTER getPresenter(IRetrofitService<IREQUESTSERVICE> requestService);

    protected abstract void trySetupData();

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 销毁广播
        if (mBodeReceiver != null && this.mLocalBroad != null) {
            this.mLocalBroad.unregisterReceiver(mBodeReceiver);
        }
        // unbinder is set in onCreate, so onDestroy assumes onCreate got past ButterKnife.bind.
        unbinder.unbind();
        if (mPresenter != null) mPresenter.dispose();
        mPresenter = null;
        mSession = null;
        BodeLib.popActivity(this);
    }

    // 添加广播过滤器
    @Override
    public void addAction(String... action) {
        // Manager, receiver and filter are created lazily on the first call, and later calls only
        // add more actions to the same filter.
        if (this.mLocalBroad == null) {
            this.mLocalBroad = LocalBroadcastManager.getInstance(this);
        }
        if (mBodeReceiver == null) {
            mBodeReceiver = new BodeReceiver(this);
        }
        if (mFilter == null) {
            mFilter = new IntentFilter();
        }
        for (String str : action) {
            mFilter.addAction(str);
        }
    }

    // 接收广播
    @Override
    public void onReceive(Intent intent) {

    }

    // 显示进度条
    @Override
    public void showLoading(String msg) {
        if (mLoadDialog == null) mLoadDialog = new LoadDialog(this);
        mLoadDialog.setCancelable(true);
        // Colours and message are applied only when the dialog is not already showing, so a second
        // call with a new msg while it is visible leaves the old text; they are set after show().
        if (!mLoadDialog.isShowing()) {
            mLoadDialog.show();
            mLoadDialog.barColor(loadBarColor());
            mLoadDialog.bgColor(loadBgDrawable());
            mLoadDialog.textColor(loadTextColor());
            mLoadDialog.setLoadMessage(msg);
        }
    }

    // 关闭进度条
    @Override
    public void dismissLoading() {
        if (mLoadDialog != null && mLoadDialog.isShowing()) {
            mLoadDialog.dismiss();
        }
    }

    // 进度条颜色
    public int loadBarColor() {
        // Each colour getter delegates to the application's IBodeLib, and subclasses may override
        // them to style one screen.
        return mBode.barColor();
    }

    // 进度条背景
    public int loadBgDrawable() {
        return mBode.loadBgDrawable();
    }

    // 进度条字体颜色
    public int loadTextColor() {
        return mBode.textColor();
    }

    // 获取当前UUID码
    @Override
    public String curSession() {
        return mSession;
    }

    // 获取当前传递Intent
    @Override
    public Intent curIntent() {
        return getIntent();
    }

    @Override
    public ActivityCache actCache() {
        return mBode.actCache();
    }

    @Override
    public AppCompatActivity curActivity() {
        return this;
    }

    // 获取当前上下文
    @Override
    public Context curContext() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    @Override
    public void finishAct() {
        this.finish();
    }

    @Override
    public void startAct(Class clazz) {
        startAct(null, clazz, false);
    }

    @Override
    public void startAct(Class clazz, boolean isFinish) {
        startAct(null, clazz, isFinish);
    }

    @Override
    public void startAct(Intent intent, Class clazz, boolean isFinish) {
        // A caller-supplied intent keeps its extras and flags, but setClass replaces any target it
        // had; finishAct runs only after startActivity has been called.
        if (intent == null) intent = new Intent(this, clazz);
        else intent.setClass(this, clazz);
        startActivity(intent);
        if (isFinish) finishAct();
    }

    @Override
    public void startActForResult(int rcode, Class clazz) {
        startActForResult(rcode, null, clazz);
    }

    @Override
    public void startActForResult(int rcode, Intent intent, Class clazz) {
        // Same intent handling as startAct; rcode is passed unchanged as the request code for
        // onActivityResult.
        if (intent == null) intent = new Intent(this, clazz);
        else intent.setClass(this, clazz);
        startActivityForResult(intent, rcode);
    }

    @Override
    public void Tips(String tips) {
        mBode.Tips(tips);
    }

    @Override
    public void Tips(int resource) {
        mBode.Tips(resource);
    }

    public BodeReceiver getBodeReceiver() {
        return mBodeReceiver;
    }

    public IntentFilter getFilter() {
        return mFilter;
    }

    public IBodeLib<IREQUESTSERVICE> getBode() {
        return mBode;
    }

    public IPRESENTER getPresenter() {
        return mPresenter;
    }

    public LoadDialog getLoadDialog() {
        return mLoadDialog;
    }

    public LocalBroadcastManager getLocalBroad() {
        return mLocalBroad;
    }

    public String getSession() {
        return mSession;
    }

    public void tryStatusBarContent(boolean tryDark) {
        tryStatusBarContent(getWindow(), tryDark);
    }

    private void tryStatusBarContent(Window mWindow, boolean tryDark) {
        if (tryDark) {
            // Fallback order is Flyme, then MIUI, then the generic flag; the generic path is
            // reached only when both vendor helpers return false.
            if (!BaseTool.FlymeSetStatusBarLightMode(mWindow, true)) {
                if (!BaseTool.MIUISetStatusBarLightMode(this, mWindow, true)) {
                    mWindow.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // setSystemUiVisibility replaces the whole flag set, so LAYOUT_FULLSCREEN
                        // is passed again together with LIGHT_STATUS_BAR.
                        mWindow.getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }
                // Runs whenever the Flyme helper failed, whether or not the MIUI helper succeeded,
                // and adds the translucent-status bit to the window attributes on Vivo devices.
                if (CheckSystem.isVivo()) {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                }
            }
        } else {
            // Because setSystemUiVisibility replaces the whole flag set, leaving out
            // LIGHT_STATUS_BAR here also clears any dark-text mode set earlier.
            mWindow.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    public <T extends View> T findViewById(int id, Class<T> cls) {
        // cls is used only to infer T, so the cast is unchecked and a wrong class shows up as a
        // ClassCastException at the caller.
        return (T) findViewById(id);
    }

    private void iocView() {
        Class<?> cls = getClass();
        Layout layout = cls.getAnnotation(Layout.class);
        if (layout != null) {
            int layoutId = layout.id();
            // An annotation left at -1 throws immediately, while a class without the annotation
            // sets no content view here.
            if (layoutId == -1) {
                throw new RuntimeException("Layout资源ID不存在");
            }
            setContentView(layoutId);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event is handled by ActivityUtil.goBack and consumed; repeat
        // events from a held key go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            ActivityUtil.goBack(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
