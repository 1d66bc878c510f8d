/*
 * Settings screen shown inside SettingsActivity. It displays the cache size and the app version,
 * and shows the logout row only when a login is cached. Clicks on its rows clear the cache,
 * confirm and perform a logout, open the mark-user screen, or swap in the message or safety
 * settings fragment through the host activity. One fragment instance and its activity are kept in
 * static fields. newInstance and onAttach set them, and onDestroy clears each one only if it still
 * belongs to this fragment.
 */
package com.zaldenia.uzan.fragment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.LoginActivity;
import com.zaldenia.uzan.activity.MarkUserActivity;
import com.zaldenia.uzan.activity.SettingsActivity;
import com.zaldenia.uzan.bean.LoginBean;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.tencentIm.presentation.business.LoginBusiness;
import com.zaldenia.uzan.utils.DataCleanManager;
import com.zaldenia.uzan.view.dialog.DialogSaveDraftsFragment;
import com.tencent.imsdk.TIMCallBack;

import net.eldazo.common.model.Layout;
import net.eldazo.common.tool.ACache;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ToastUtil;

/**
 * 设置fragment，显示设置选项
 */
@Layout(id = R.layout.fragment_settings)
public class SettingsFragment extends Fragment implements View.OnClickListener {

    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and set back to null by
     * unbind in onDestroy.
     */
    @BindView(R.id.cache)
    TextView cache;
    @BindView(R.id.settings_clearlayout)
    RelativeLayout clearLayout;
    @BindView(R.id.settings_logoutlayout)
    RelativeLayout logoutLayout;
    @BindView(R.id.settings_msglayout)
    RelativeLayout msgLayout;
    @BindView(R.id.settings_safelayout)
    RelativeLayout safeLayout;
    @BindView(R.id.settings_homelayout)
    RelativeLayout homeLayout;
    @BindView(R.id.settings_marklayout)
    RelativeLayout markLayout;
    @BindView(R.id.id_tv_version)
    TextView tvVersion;
    /**
     * One shared fragment instance is held together with the activity most recently passed to
     * newInstance, until that fragment is destroyed.
     */
    private static SettingsFragment fragment;
    /**
     * Used for the login-cache lookup and for navigation. It is replaced by newInstance and by
     * onAttach, and stays unchanged if the host is not a SettingsActivity.
     */
    private static SettingsActivity mactivity;
    /**
     * Created in onCreateView and reused by the clear-cache click.
     */
    private DataCleanManager dataCleanManager;
    private Unbinder unbinder;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SettingsActivity) {
            mactivity = (SettingsActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        // Binding has to come before the views below are used, since they are null until it runs.
        unbinder = ButterKnife.bind(this, rootView);
        // An exception at any step skips the steps after it, yet the view is still returned. For
        // example, if reading the cache size fails, the version text is never set.
        try {
            // The logout row is shown only when an object is cached under "login".
            if ((LoginBean) ACache.get(mactivity).getAsObject("login") != null) {
                logoutLayout.setVisibility(View.VISIBLE);
            } else {
                logoutLayout.setVisibility(View.GONE);
            }

            dataCleanManager = new DataCleanManager(getActivity());
            cache.setText(dataCleanManager.getTotalCacheSize(getActivity()));
            tvVersion.setText("版本号  " + getVersionName(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * 获取当前应用的版本名
     *
     * @param context
     * @return 版本名，获取失败时为空字符串
     */
    public String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String version = "";
        try {
            // Reads the app's own package info with no extra flags.
            PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
            version += info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Every call replaces the stored activity. The same fragment is returned once one has been
     * created, until it is destroyed.
     */
    public static SettingsFragment newInstance(SettingsActivity activity) {
        mactivity = activity;
        if (fragment == null) {
            fragment = new SettingsFragment();
        }
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Unbinding clears the bound views and their click listeners. The static references are
        // cleared only if they still point to this fragment and its activity, so a newer instance
        // keeps its own.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (fragment == this) {
            fragment = null;
        }
        if (mactivity == getActivity()) {
            mactivity = null;
        }
    }

    /**
     * All six listed rows are sent here by the binding class, and rows with no matching case do
     * nothing.
     */
    @OnClick({R.id.settings_safelayout, R.id.settings_msglayout, R.id.settings_logoutlayout, R.id.settings_homelayout, R.id.settings_clearlayout, R.id.settings_marklayout})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The size is read again after cleaning. If that read fails, the old text stays, but
            // the toast is still shown.
            case R.id.settings_clearlayout:
                dataCleanManager.cleanInternalCache(getActivity());
                try {
                    cache.setText(dataCleanManager.getTotalCacheSize(getActivity()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToastUtil.showToast(getActivity(), "已清除");
                break;
            case R.id.settings_logoutlayout:
                // Logout first asks for confirmation, and nothing happens on cancel.
                DialogSaveDraftsFragment logoutDialog = DialogSaveDraftsFragment.getInstance(getString(R.string.logout_toast), getString(R.string.dialog_cancel),
                        getString(R.string.dialog_confirm), getResources().getColor(R.color.btn_red));
                logoutDialog.setListener(new DialogSaveDraftsFragment.OnSelectListener() {
                    @Override
                    public void onSelectListener(View view) {
                        //退出账号
                        LoginBusiness.logout(new TIMCallBack() {
                            @Override
                            public void onError(int errorCode, String errorMessage) {
                            }

                            @Override
                            public void onSuccess() {
                            }
                        });
                        DataCache.getInstance().clear();
                        //跳转到登陆界面
                        ActivityUtil.next(getActivity(), LoginActivity.class, true);
                    }

                    @Override
                    public void onCancelListener() {
                    }
                });
                logoutDialog.showDialog(getChildFragmentManager());

                break;
            case R.id.settings_msglayout:
                // Replaces the content inside the host activity and passes the page title along.
                mactivity.startFragmentByreplace(MSGSettingsFragment.newInstance(mactivity),
                        getResources().getString(R.string.settings_msgsetting));
                break;
            case R.id.certification_person:
                break;
            case R.id.settings_marklayout:
                Bundle bundle = new Bundle();
                // Opens the mark-user screen with an empty bundle.
                ActivityUtil.next(SettingsFragment.mactivity, MarkUserActivity.class, bundle);
                break;
            case R.id.settings_safelayout:
                mactivity.startFragmentByreplace(SettingsSafeFragment.newInstance(mactivity),
                        getResources().getString(R.string.settings_safe));
                break;
        }
    }
}
