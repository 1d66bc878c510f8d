/*
 * Splash screen that waits 1200 ms and then opens either the user guide or the main screen,
 * depending on a stored first-launch flag.
 */
package com.zaldenia.uzan.activity;

import android.os.Bundle;
import android.os.Handler;

import com.zaldenia.uzan.R;

import net.eldazo.common.helper.PreferenceHelper;
import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.lib.BaseActivity;
import net.eldazo.lib.mvp.IContract;

@Layout(id = R.layout.activity_welcome)
public class WelcomeActivity extends BaseActivity {

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void trySetupData() {
        // Swipe-back is turned off so the splash cannot be swiped away during the wait.
        setSwipeBackEnable(false);
        final WelcomeActivity activity = this;
        // When the stored flag is absent it defaults to true, so the first run opens
        // UserGuideActivity and later runs open MainActivity. The flag is written false right
        // after that first navigation.
        new Handler().postDelayed(() -> {
            ActivityUtil.next(activity, PreferenceHelper.getBoolean("isFirst", true) ? UserGuideActivity.class : MainActivity.class, true);
            PreferenceHelper.commitBoolean("isFirst", false);
        }, 1200);
    }

    @Override
    protected IContract.IPresenter getPresenter(IRetrofitService retrofitService) {
        return null;
    }
}
