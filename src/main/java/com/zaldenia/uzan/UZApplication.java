/*
 * On creation, the application records itself and the screen metrics in statics, registers with
 * the cloud push service, and starts Foreground and DataCache. It then installs an offline push
 * listener in the main process only and registers crash reporting. The overrides give BodeLib its
 * Retrofit service, loading and reload colours, reload text and debug flag. The push device id
 * reaches the "data" preferences only after registration succeeds, so readers of that key find
 * nothing until then.
 */
package com.zaldenia.uzan;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.net.RequestAPI;
import com.zaldenia.uzan.tencentIm.timchat.utils.Foreground;
import com.pgyersdk.crash.PgyCrashManager;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMManager;
import com.tencent.qalsdk.sdk.MsfSdkUtils;

import net.eldazo.common.helper.PreferenceHelper;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.LogUtil;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.lib.BodeLib;

public class UZApplication extends BodeLib<IUZService> {
    public static int WIDTH;
    public static int HEIGHT;
    public static int STATUS_HEIGHT;
    /**
     * Set in onCreate; getApplication returns null if called before that point.
     */
    private static UZApplication myApplication;

    public static UZApplication getApplication() {
        return myApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        myApplication = this;
        // The screen size and status bar height are read once here; the statics stay zero until
        // onCreate runs.
        WIDTH = ScreenUtils.getScreenWidth(this);
        HEIGHT = ScreenUtils.getScreenHeight(this);
        STATUS_HEIGHT = ScreenUtils.getStatusHeight(this);
        //IM
        initCloudChannel(this);
        Foreground.init(this);
        DataCache.init(this);
        //只能在主进程设置回调
        if (MsfSdkUtils.isMainProcess(this)) {
            //设置离线消息监听
            TIMManager.getInstance().setOfflinePushListener(notification -> {
                // Only groups set to ReceiveAndNotify produce a system notification; for any other
                // option this listener does nothing.
                if (notification.getGroupReceiveMsgOpt() == TIMGroupReceiveMessageOpt.ReceiveAndNotify) {
                    //消息被设置为需要提醒
                    notification.doNotify(getApplicationContext(), R.mipmap.ic_launcher);
                }
            });
        }
        // Crash reporting is registered last, so a failure in any step above happens before it is
        // active.
        PgyCrashManager.register(this);
    }

    @Override
    public IRetrofitService requestAPI() {
        // Gives the base class the RequestAPI instance built from this application context.
        return RequestAPI.getInstance(this);
    }

    @Override
    public int loadBgDrawable() {
        return R.color.greyDark;
    }

    @Override
    public int reloadBgDrawable() {
        return R.color.greyDark;
    }

    @Override
    public int reloadTextColor() {
        return R.color.greyDark;
    }

    @Override
    public int progressBgColor() {
        return R.color.white;
    }

    @Override
    public int textColor() {
        return R.color.greyDark;
    }

    @Override
    public int barColor() {
        return R.color.skyBlue;
    }

    @Override
    public String reloadText() {
        return getResources().getString(R.string.reload_text);
    }

    @Override
    public boolean isDebug() {
        // Mirrors the build's DEBUG flag, which is false in the release config.
        return BuildConfig.DEBUG;
    }

    @Override
    public void trySetupData() {
        // Sets up the Weibo SDK with an app key and OAuth redirect URL, then initialises
        // PreferenceHelper for later preference reads.
        WbSdk.install(this,new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", ""));
        PreferenceHelper.init(this);
    }

    private void initCloudChannel(final Context context) {
        // PushServiceFactory must be initialised before getCloudPushService is called.
        // Registration reports its result asynchronously through the callback.
        PushServiceFactory.init(context);
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(context, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtil.e("ContentValues", "init cloudchannel success");
                LogUtil.e("ALI_PUSH_DEVICE_ID", pushService.getDeviceId());
                // commit() writes synchronously on the callback's thread.
                SharedPreferences.Editor editor = getSharedPreferences("data", Context.MODE_PRIVATE).edit();
                // Stores the device id in the private "data" preferences file, under the same key
                // it was logged with.
                editor.putString("ALI_PUSH_DEVICE_ID", pushService.getDeviceId());
                editor.commit();
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                // Failure is only logged; no retry is made and no device id is stored.
                LogUtil.e("ContentValues", "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }


}
