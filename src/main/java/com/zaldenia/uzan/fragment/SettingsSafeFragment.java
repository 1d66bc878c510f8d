/*
 * Shows the account and security settings inside SettingsActivity. On each resume it reads the
 * cached login record, fills in the user name and a masked phone number, and locks the name row
 * once the name has already been changed. Taps on the rows open the matching password,
 * pay-password, phone, name or feedback activities, or swap in the certification fragment through
 * the host activity. One shared instance and its host activity live in static fields. newInstance
 * or onAttach sets them and onDestroy clears them, so onResume relies on one of those having run
 * first.
 */
package com.zaldenia.uzan.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.ChangePasswordActivity;
import com.zaldenia.uzan.activity.ChangePayPasswordActivity;
import com.zaldenia.uzan.activity.ChangePhoneBindingActivity;
import com.zaldenia.uzan.activity.ChangeUserNameActivity;
import com.zaldenia.uzan.activity.FeedBackActivity;
import com.zaldenia.uzan.activity.SettingsActivity;
import com.zaldenia.uzan.bean.LoginBean;
import com.zaldenia.uzan.tencentIm.presentation.business.LoginBusiness;
import com.zaldenia.uzan.tencentIm.presentation.event.MessageEvent;
import com.zaldenia.uzan.tencentIm.timchat.model.FriendshipInfo;
import com.zaldenia.uzan.tencentIm.timchat.model.GroupInfo;
import com.zaldenia.uzan.tencentIm.timchat.model.UserInfo;
import com.zaldenia.uzan.tencentIm.tlslibrary.service.TlsBusiness;
import com.tencent.imsdk.TIMCallBack;

import net.eldazo.common.model.Layout;
import net.eldazo.common.util.ActivityUtil;

@Layout(id = R.layout.fragment_settingssafe)
public class SettingsSafeFragment extends Fragment implements View.OnClickListener{
    /**
     * Shared instance returned by newInstance; it stays set until this same instance is destroyed.
     */
    private static SettingsSafeFragment fragment;
    /**
     * Host activity, kept static so the factory can store it before the fragment attaches.
     * onResume reads its cache and onClick uses it to swap fragments.
     */
    private static SettingsActivity mactivity;

    /**
     * Handle returned by ButterKnife.bind in onCreateView. Unbinding it in onDestroy nulls the
     * bound view fields and detaches their click listeners.
     */
    private Unbinder unbinder;

    @BindView(R.id.settings_title)
    TextView settings_title;
    @BindView(R.id.settings_changeImg)
    ImageView settings_changeImg;
    @BindView(R.id.settings_changepswlayout)
    RelativeLayout changePswLayout;
    @BindView(R.id.settings_changepaylayout)
    RelativeLayout payLayout;
    @BindView(R.id.settings_feedbacklayout)
    RelativeLayout feedbackLayout;
    @BindView(R.id.settings_certificationlayout)
    RelativeLayout certifyLayout;
    @BindView(R.id.settings_changeNameLayout)
    RelativeLayout nameLayout;
    @BindView(R.id.settings_safe_telephone)
    TextView phoneTextView;
    @BindView(R.id.settings_bindweibo)
    TextView bindWeibo;
    @BindView(R.id.settings_changetel)
    TextView changetel;
    @BindView(R.id.settings_username)
    TextView username;
    /**
     * Login record read from the activity cache on each resume. It is null when nothing is stored
     * under "login"; the name and phone views then keep their layout text and the name row stays
     * editable.
     */
    LoginBean loginBean;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a SettingsActivity host replaces the stored activity; any other context leaves the
        // value that newInstance set.
        if (context instanceof SettingsActivity) {
            mactivity = (SettingsActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settingssafe, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    /**
     * Returns the cached instance when one exists, so repeated calls hand back the same fragment
     * with the newest activity stored.
     */
    public static SettingsSafeFragment newInstance(SettingsActivity activity) {
        mactivity = activity;
        if (fragment == null) {
            fragment = new SettingsSafeFragment();
        }
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(unbinder != null) {
            unbinder.unbind();
        }
        // Only the cached instance clears the statics, so destroying another instance does not
        // wipe the reference that newInstance still hands out.
        if (fragment == this) {
            fragment = null;
            mactivity = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cache lookup runs on every resume, so a new name or phone saved in a child activity
        // shows when the user returns.
        loginBean = (LoginBean) mactivity.mACache.getAsObject("login");

        if (loginBean != null) {
            //设置用户名和电话号码
            username.setText(loginBean.getUserName());
            // Keeps the first three and last four digits of an 11-digit run and stars the middle
            // four, e.g. 13812345678 becomes 138****5678. A value with no such run is shown
            // unchanged.
            String phone = loginBean.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2");
            phoneTextView.setText(phone);
        }

        // A value of 1 means the name was already changed once. The arrow is hidden and the title
        // fixed, and onClick ignores taps on the name row.
        if (loginBean != null && loginBean.getIsUpdateName() == 1) {
            //isUpdateName为1时不能再修改用户名
            settings_changeImg.setVisibility(View.INVISIBLE);
                settings_title.setText("用户名");
        }
    }

    /**
     * Only these six ids get the forwarding listener from the binding class; every tap is routed
     * through this single method.
     */
    @OnClick({R.id.settings_changepswlayout, R.id.settings_changepaylayout,
            R.id.settings_feedbacklayout, R.id.settings_certificationlayout, R.id.settings_changeNameLayout,
            R.id.settings_changetel})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.settings_changeNameLayout:
                if (loginBean != null && loginBean.getIsUpdateName() == 1) {
                    //isUpdateName为1时不能再修改用户名
                    return;
                }

                Bundle bundle = new Bundle();
                // Passes the name currently shown, under key "edit", so the rename screen can
                // prefill it.
                bundle.putString("edit", username.getText().toString());
                ActivityUtil.next(getActivity(), ChangeUserNameActivity.class, bundle);
                break;
            case R.id.certification_person:
                break;
            case R.id.settings_certificationlayout:
                // Replaces this fragment inside the host with a certification fragment titled from
                // the certification_title string.
                mactivity.startFragmentByreplace(CertificationPerOrComFragment.newInstance(mactivity), getResources().getString(R.string.certification_title));
                break;
            case R.id.settings_safelayout:
                mactivity.startFragmentByreplace(CertificationPerOrComFragment.newInstance(mactivity), getResources().getString(R.string.certification_title));
                break;
            case R.id.settings_changepswlayout:
                ActivityUtil.next(getActivity(), ChangePasswordActivity.class);
                break;
            case R.id.settings_changepaylayout:
                ActivityUtil.next(getActivity(), ChangePayPasswordActivity.class);
                break;
            case R.id.settings_changetel:
                ActivityUtil.next(getActivity(), ChangePhoneBindingActivity.class);
                break;
            case R.id.settings_feedbacklayout:
                ActivityUtil.next(getActivity(), FeedBackActivity.class);
                break;
            // Clears the activity's cache before the IM logout call, then finishes the activity at
            // once without waiting for the callback. On success the IM session and the message,
            // friendship and group data are cleared.
            case R.id.settings_logoutlayout:
                mactivity.mACache.clear();
                LoginBusiness.logout(new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onSuccess() {
                        //退出腾讯登录
                        TlsBusiness.logout(UserInfo.getInstance().getId());
                        MessageEvent.getInstance().clear();
                        FriendshipInfo.getInstance().clear();
                        GroupInfo.getInstance().clear();
                    }
                });

                mactivity.finish();
                break;
            default:
                break;
        }
    }
}
