/*
 * Click listener that forwards a click to onMultiClick only when a user is logged in and enough
 * time has passed since the last accepted click; otherwise it shows a login prompt or a
 * too-frequent toast.
 */
package com.zaldenia.uzan.listener;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.LoginActivity;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.view.dialog.DialogSaveDraftsFragment;

import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ToastUtil;

public abstract class OnMultiClickListener implements View.OnClickListener {

    /*** 定义多长时间内响应第一次点击事件，单位ms */
    private static final int MIN_CLICK_DELAY_TIME = 300;
    /**
     * Static, so every instance of this listener shares one 300 ms window.
     */
    private static long lastClickTime;
    private AppCompatActivity mActivity;
    private DialogSaveDraftsFragment dialogLogin;

    public OnMultiClickListener(AppCompatActivity activity) {
        mActivity = activity;
    }

    /**
     * 已登录且距上次点击超过间隔时，会执行此方法
     */
    public abstract void onMultiClick(View v);

    @Override
    public void onClick(View v) {
        // The login dialog is created once per listener and then reused, but its select listener
        // is set again on each click.
        if (dialogLogin == null) {
            dialogLogin = DialogSaveDraftsFragment.getInstance(mActivity.getResources().getString(R.string.publish_login_info),
                    mActivity.getResources().getString(R.string.cancle), mActivity.getResources().getString(R.string.sure));
        }
        dialogLogin.setListener(new DialogSaveDraftsFragment.OnSelectListener() {
            @Override
            public void onSelectListener(View v) {
                ActivityUtil.next(mActivity, LoginActivity.class, true);
            }

            @Override
            public void onCancelListener() {
            }
        });

        // A missing login bean, or an id of zero or less, counts as logged out.
        if (DataCache.getInstance().getmLoginBean() == null || DataCache.getInstance().getmLoginBean().getId() <= 0) {
            if (mActivity != null && !mActivity.isDestroyed()) {
                dialogLogin.showDialog(mActivity.getSupportFragmentManager());
            }
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            // Example: after an accepted click at 1000 ms, a click at 1200 ms gives 200, below
            // 300, so a toast shows; a click at 1300 ms gives 300 and passes. Rejected clicks do
            // not move lastClickTime.
            if (currentTimeMillis - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTimeMillis;
                onMultiClick(v);
            } else {
                ToastUtil.showToast(v.getContext(), "操作过于频繁，请稍后再试");
            }
        }
    }
}
