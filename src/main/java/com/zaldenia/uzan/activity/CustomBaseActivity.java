/*
 * Base activity that sets up the shared pieces each screen needs: the layout from a @Layout
 * annotation, ButterKnife bindings, a per-instance session id, the presenter and an optional local
 * broadcast receiver. onCreate fixes the order: content view, bindings, session, application
 * lookup, presenter, receiver registration, then the subclass's trySetupData; onDestroy releases
 * these again. The application object must implement IBodeLib, because it is cast to it and
 * supplies the request API, loading-dialog colours, tips and the activity cache. Navigation
 * helpers, loading-dialog control and status-bar styling are offered to subclasses and through the
 * IContract.IView methods.
 */
package com.zaldenia.uzan.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.UUID;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.lib.ActivityCache;
import net.eldazo.lib.BaseTool;
import net.eldazo.lib.BodeLib;
import net.eldazo.lib.IBodeLib;
import net.eldazo.lib.mvp.IContract;
import net.eldazo.lib.receiver.BodeReceiver;
import net.eldazo.lib.receiver.ReceiveResult;
import net.eldazo.lib.widget.LoadDialog;

public abstract class CustomBaseActivity<IREQUESTSERVICE, IPRESENTER extends IContract.IPresenter> extends SwipeBackActivity implements IContract.IView, View.OnClickListener, ReceiveResult {
    private IntentFilter mFilter;
    private BodeReceiver mBodeReceiver;

    private LocalBroadcastManager mLocalBroad;
    private LoadDialog mLoadDialog;
    private String mSession;

    private IBodeLib<IREQUESTSERVICE> mBode;
    private IPRESENTER mPresenter;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();

        // Swipe-to-go-back is enabled only on Lollipop and newer.
        setSwipeBackEnable(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        // The content view must be set before ButterKnife.bind, which looks up the views it binds.
        iocView();
        unbinder = ButterKnife.bind(this);
        // A fresh random session id for each activity instance, returned by curSession and cleared
        // in onDestroy.
        mSession = UUID.randomUUID().toString();
        // The application context is cast to IBodeLib, so an application class that does not
        // implement it fails here with ClassCastException.
        mBode = (IBodeLib<IREQUESTSERVICE>) getApplicationContext();
        BodeLib.pushActivity(this);

        // The presenter is built before the receiver check that follows, so an addAction call made
        // during getPresenter is registered below; onCreate is the only place that registers the
        // receiver.
        mPresenter = getPresenter(mBode.requestAPI());

        // 自带广播添加
        if (mLocalBroad != null
                && mBodeReceiver != null
                && mFilter != null)
            mLocalBroad.registerReceiver(mBodeReceiver, mFilter);
        // 设置数据
        trySetupData();

    }

    /**
     * 是否需要设置半透明状态栏布局
     */
    protected abstract boolean tryStatusBarContent();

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
        // 自带广播添加
        if (mBodeReceiver != null && mLocalBroad != null)
            mLocalBroad.unregisterReceiver(mBodeReceiver);
        // Bindings are released after the receiver is unregistered; the presenter is disposed and
        // dropped, so getPresenter returns null afterwards.
        unbinder.unbind();
        if (mPresenter != null)
            mPresenter.dispose();
        mPresenter = null;
        mSession = null;
        // Removes this activity from the stack it was pushed on in onCreate.
        BodeLib.popActivity(this);
    }

    @Override
    public AppCompatActivity curActivity() {
        return this;
    }

    @Override
    public Context curContext() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    /**
     * Creates the broadcast manager, receiver and filter on first use and adds each given action
     * to the one shared filter.
     */
    @Override
    public void addAction(String... action) {
        // 初始化广播
        if (mLocalBroad == null)
            mLocalBroad = LocalBroadcastManager.getInstance(this);
        // 初始化广播结果接口
        if (mBodeReceiver == null)
            mBodeReceiver = new BodeReceiver(this);
        // 初始化过滤器
        if (mFilter == null)
            mFilter = new IntentFilter();
        // 添加多行命令到过滤器
        for (String temp : action)
            mFilter.addAction(temp);
    }

    @Override
    public void showLoading(String msg) {
        // The dialog is created once and reused; it stays cancelable.
        if (mLoadDialog == null)
            mLoadDialog = new LoadDialog(this);
        mLoadDialog.setCancelable(true);
        // Colours and message are applied only when the dialog is not already showing, so a second
        // call with a new message while it is visible keeps the old text.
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
        if (mLoadDialog != null && mLoadDialog.isShowing())
            mLoadDialog.dismiss();
    }

    /**
     * Loading-dialog colours come from the application object.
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

    @Override
    public String curSession() {
        return mSession;
    }

    @Override
    public Intent curIntent() {
        return getIntent();
    }

    @Override
    public ActivityCache actCache() {
        return mBode.actCache();
    }

    @Override
    public void finishAct() {
        finish();
    }

    @Override
    public void startAct(Class clazz) {
        startAct(null, clazz, false);
    }

    @Override
    public void startAct(Class clazz, boolean finish) {
        startAct(null, clazz, finish);
    }

    @Override
    public void startAct(Intent curIntent, Class clazz,
                         boolean finish) {
        // A given Intent keeps its extras and is only retargeted to clazz; with finish true this
        // activity closes right after starting the next one.
        if (curIntent == null)
            curIntent = new Intent(this, clazz);
        else
            curIntent.setClass(this, clazz);
        startActivity(curIntent);
        if (finish)
            finishAct();
    }

    @Override
    public void startActForResult(int requestCode, Class clazz) {
        startActForResult(requestCode, null, clazz);
    }

    @Override
    public void startActForResult(int requestCode, Intent curIntent,
                                  Class clazz) {
        // Same Intent handling as startAct, but the launch is tagged with requestCode so the
        // result reaches onActivityResult.
        if (curIntent == null)
            curIntent = new Intent(this, clazz);
        else
            curIntent.setClass(this, clazz);
        startActivityForResult(curIntent, requestCode);
    }

    @Override
    public void Tips(String tips) {
        mBode.Tips(tips);
    }

    @Override
    public void Tips(int resId) {
        mBode.Tips(resId);
    }

    @Override
    public void onReceive(Intent intent) {

    }

    /**
     * Public entry that styles the status bar of this activity's own window.
     */
    public void tryStatusBarContent(boolean isDarkFont) {
        tryStatusBarContent(getWindow(), isDarkFont);
    }

    /**
     * isDarkFont 是否深色字体
     */
    private void tryStatusBarContent(Window window, boolean isDarkFont) {
        // Dark icons are tried first through Flyme's call, then MIUI's, and only if both return
        // false through the standard LIGHT_STATUS_BAR flag; light icons just lay content out
        // full-screen behind the status bar.
        if (isDarkFont) {
            if (!BaseTool.FlymeSetStatusBarLightMode(window, true))//flymeOS
                if (!BaseTool.MIUISetStatusBarLightMode(this, window, true))//MIUI
                    window.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    );
        } else
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
    }

    /**
     * Unchecked cast: the class argument is not checked, so a wrong type fails where the result is
     * assigned.
     */
    public <T extends View> T findViewById(int id, Class<T> t) {
        return ((T) findViewById(id));
    }

    private void iocView() {
        Layout layout = getClass().getAnnotation(Layout.class);
        if (layout != null) {
            int layoutId = layout.id();
            if (layoutId != -1)
                setContentView(layoutId);
            else
                throw new RuntimeException("Layout资源ID不存在");
        }
    }

    /**
     * 返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press (repeat count 0) goes through ActivityUtil.goBack and is consumed;
        // repeats from a held key fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            ActivityUtil.goBack(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called once in onCreate with the application's request API; the result is what
     * getPresenter() returns.
     */
    protected abstract IPRESENTER getPresenter(IRetrofitService<IREQUESTSERVICE> service);

    @Override
    public void onClick(View v) {

    }

    /**
     * Runs at the end of onCreate, after the views are bound and the presenter exists.
     */
    protected abstract void trySetupData();

    public BodeReceiver getBodeReceiver() {
        return mBodeReceiver;
    }

    public IntentFilter getFilter() {
        return mFilter;
    }

    public IBodeLib<IREQUESTSERVICE> getBode() {
        return mBode;
    }

    /**
     * Null before onCreate has built the presenter and again after onDestroy.
     */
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

}
