/*
 * Starts the IM SDK with the app id and a log level, which is picked by its ordinal in
 * TIMLogLevel.
 */
package com.zaldenia.uzan.tencentIm.presentation.business;

import android.content.Context;

import com.zaldenia.uzan.tencentIm.Constant;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;

/**
 * IM SDK start-up.
 */
public class InitBusiness {

    private InitBusiness() {
    }

    /**
     * @param logLevel ordinal of a TIMLogLevel; an unknown ordinal means DEBUG
     */
    public static void start(Context context, int logLevel) {
        TIMLogLevel[] levels = TIMLogLevel.values();
        // Out-of-range ordinals fall back to DEBUG instead of throwing: -1 or levels.length gives
        // DEBUG, and 0 gives the first declared level.
        TIMLogLevel level = logLevel >= 0 && logLevel < levels.length ? levels[logLevel] : TIMLogLevel.DEBUG;
        TIMManager.getInstance().init(context, new TIMSdkConfig(Constant.SDK_APPID).setLogLevel(level));
    }
}
