/*
 * A base Application that also serves as the IBodeLib every fragment casts its application context
 * to. On creation it sets up the shared activity cache, the debug flag and preferences, runs
 * subclass setup, and then records screen size in static fields. It shows toasts through a single
 * shared Toast and gives static access to the activity stack.
 */
package net.eldazo.lib;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import java.util.EmptyStackException;

import net.eldazo.common.helper.PreferenceHelper;
import net.eldazo.common.util.LogUtil;
import net.eldazo.common.util.ScreenUtils;

public abstract class BodeLib<IREQUESTSEVICE> extends Application implements IBodeLib<IREQUESTSEVICE> {

    private static ActivityCache mActivityCache;

    @Override
    public void onCreate() {
        super.onCreate();
        // Subclass setup runs after the cache, debug flag and preferences are ready, but before
        // the screen size is stored. SCREEN_WIDTH and SCREEN_HEIGHT therefore still read 0 inside
        // trySetupData.
        mActivityCache = ActivityCache.getInstance();
        LogUtil.IS_DEBUG = isDebug();
        PreferenceHelper.init(this);
        trySetupData();
        SCREEN_WIDTH = ScreenUtils.getScreenWidth(this);
        SCREEN_HEIGHT = ScreenUtils.getScreenHeight(this);
    }

    public abstract void trySetupData();

    @Override
    public ActivityCache actCache() {
        return mActivityCache;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so the secondary dex files can be loaded before onCreate
        // and any later class loading.
        MultiDex.install(this);
    }

    /**
     * 是否是调试
     *
     * @return 如果为true，那么所有的打印以及报错处理都会被执行
     */
    public abstract boolean isDebug();

    private Toast mToast;

    @SuppressLint("ShowToast")
    @Override
    public void Tips(String content) {
        // String tips reuse one Toast and only replace its text, while resource tips cancel it and
        // build a new one.
        if (mToast == null)
            mToast = Toast.makeText(this, content, Toast.LENGTH_SHORT);
        else
            mToast.setText(content);
        mToast.show();
    }

    @Override
    public void Tips(int contentRes) {
        if (mToast != null)
            mToast.cancel();
        mToast = Toast.makeText(this, contentRes, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public static void pushActivity(AppCompatActivity activity) {
        mActivityCache.pushActivity(activity);
    }

    public static void popActivity(AppCompatActivity activity) {
        if (activity != null)
            mActivityCache.popActivity(activity);
    }

    /**
     * Returns null instead of throwing when the activity stack is empty.
     */
    public static AppCompatActivity getPeekContext() {
        AppCompatActivity activity = null;
        try {
            activity = mActivityCache.peek();
        } catch (EmptyStackException e) {
            e.printStackTrace();
        }
        return activity;
    }

    public static Context getContext() {
        return getPeekContext();
    }



    /***********************************属性***********************************/
    public static int SCREEN_WIDTH;

    public static int SCREEN_HEIGHT;
}
