/*
 * Walks the user through replacing the bound mobile number in two steps on one screen. onCreate
 * takes the old number from the "login" cache and shows the old-phone step. onViewClick sends
 * codes for either phone; the next button verifies the old phone, or calls bindNewMobile once
 * isNewStep is true. Each verify or change request records pendingAction first, and
 * modifyPasswordSuccessView reads and clears it to decide between switching to the new step and
 * saving the number and finishing. Without a cached mobile, every tap only shows a login prompt.
 */
package com.zaldenia.uzan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.contract.ChangePasswordContract;
import com.zaldenia.uzan.activity.presenter.ChangePasswordPresenter;
import com.zaldenia.uzan.base.NBBaseActivity;
import com.zaldenia.uzan.bean.LoginBean;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.view.CountDownText;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.tool.ACache;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.ToastUtil;

/**
 * 更换绑定手机: first the cached (old) phone is verified with an SMS code, then the new phone is
 * bound with a code of its own; both codes are senType 7. On success the cached login gets the new
 * number and the screen closes.
 */
@Layout(id = R.layout.activity_change_phone)
public class ChangePhoneBindingActivity extends NBBaseActivity<ChangePasswordContract.IChangePasswordPresenter, IUZService>
        implements ChangePasswordContract.IChangePasswordView {

    /**
     * senType of user/sendCode for changing the bound phone.
     */
    private static final int CODE_TYPE_MOBILE = 7;

    /**
     * ChangePasswordPresenter reports a sent code with tag "0" and the other successes with the same
     * tag, so the request in flight is remembered to tell those apart.
     */
    private static final int ACTION_NONE = 0;
    private static final int ACTION_VERIFY_OLD = 2;
    private static final int ACTION_CHANGE = 3;

    @BindView(R.id.changePhoneStepText)
    TextView changePhoneStepText;
    @BindView(R.id.changePhoneOldLayout)
    LinearLayout changePhoneOldLayout;
    @BindView(R.id.changePhoneOldText)
    TextView changePhoneOldText;
    @BindView(R.id.changePhoneOldCodeEdit)
    EditText changePhoneOldCodeEdit;
    @BindView(R.id.changePhoneOldSendCode)
    CountDownText changePhoneOldSendCode;
    @BindView(R.id.changePhoneNewLayout)
    LinearLayout changePhoneNewLayout;
    @BindView(R.id.changePhoneNewEdit)
    EditText changePhoneNewEdit;
    @BindView(R.id.changePhoneNewCodeEdit)
    EditText changePhoneNewCodeEdit;
    @BindView(R.id.changePhoneNewSendCode)
    CountDownText changePhoneNewSendCode;
    @BindView(R.id.changePhoneNextBtn)
    Button changePhoneNextBtn;

    /**
     * Kept so the success handler can write the new number back into the same cache entry that
     * onCreate read.
     */
    private ACache mACache;
    private String oldMobile;
    /**
     * The new number the code was sent to and that is being bound.
     */
    private String newMobile;
    /**
     * False while the old phone is being verified, true once it has been.
     */
    private boolean isNewStep = false;
    /**
     * Set just before verifyMobile or changeMobile and reset in modifyPasswordSuccessView; code
     * requests leave it unchanged.
     */
    private int pendingAction = ACTION_NONE;

    @Override
    protected ChangePasswordContract.IChangePasswordPresenter getPresenter(IRetrofitService service) {
        return new ChangePasswordPresenter(this, service);
    }

    @Override
    protected void onCreate() {
        mACache = ACache.get(this);
        LoginBean loginBean = (LoginBean) mACache.getAsObject("login");
        if (loginBean != null) {
            oldMobile = loginBean.getMobile();
        }
        changePhoneOldText.setText(maskMobile(oldMobile));
        // Starts on the old-phone step; the new-phone fields stay hidden until the old code has
        // been verified.
        showStep(false);
    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @Override
    protected void initNavigationBar() {
        setNavigationTitle(R.string.change_phone_title, R.drawable.back_black);
    }

    /**
     * isNewStep is assigned only here and at its declaration, so the visible layout and the next
     * button's branch always match.
     */
    private void showStep(boolean newStep) {
        isNewStep = newStep;
        changePhoneStepText.setText(newStep ? R.string.change_phone_step_new : R.string.change_phone_step_old);
        changePhoneOldLayout.setVisibility(newStep ? View.GONE : View.VISIBLE);
        changePhoneNewLayout.setVisibility(newStep ? View.VISIBLE : View.GONE);
        changePhoneNextBtn.setText(newStep ? R.string.sure : R.string.certification_next);
    }

    @OnClick({R.id.changePhoneOldSendCode, R.id.changePhoneNewSendCode, R.id.changePhoneNextBtn})
    void onViewClick(View view) {
        if (StringUtil.isEmpty(oldMobile)) {
            ToastUtil.showToast(curContext(), "请先登录");
            return;
        }
        switch (view.getId()) {
            case R.id.changePhoneOldSendCode:
                changePhoneOldSendCode.onStart();
                // No pendingAction is set for a code request, because its success arrives as "0"
                // and is skipped before pendingAction is read.
                getPresenter().getVerificationCode(oldMobile, CODE_TYPE_MOBILE);
                break;
            case R.id.changePhoneNewSendCode:
                String mobile = changePhoneNewEdit.getText().toString().trim();
                if (!checkNewMobile(mobile)) {
                    return;
                }
                // Remembered before sending, but bindNewMobile reads the field again and
                // overwrites it with whatever the field holds when the user confirms.
                newMobile = mobile;
                changePhoneNewSendCode.onStart();
                getPresenter().getVerificationCode(newMobile, CODE_TYPE_MOBILE);
                break;
            case R.id.changePhoneNextBtn:
                if (isNewStep) {
                    bindNewMobile();
                } else {
                    String code = changePhoneOldCodeEdit.getText().toString().trim();
                    if (StringUtil.isEmpty(code)) {
                        ToastUtil.showToast(curContext(), "验证码不能为空");
                        return;
                    }
                    // Recorded before the call, so a success that arrives during the request
                    // already sees it.
                    pendingAction = ACTION_VERIFY_OLD;
                    getPresenter().verifyMobile(oldMobile, code);
                }
                break;
        }
    }

    /**
     * Validates the number first and the code second, and only then sends the change request.
     */
    private void bindNewMobile() {
        String mobile = changePhoneNewEdit.getText().toString().trim();
        String code = changePhoneNewCodeEdit.getText().toString().trim();
        if (!checkNewMobile(mobile)) {
            return;
        }
        if (StringUtil.isEmpty(code)) {
            ToastUtil.showToast(curContext(), "验证码不能为空");
            return;
        }
        // Taken from the field at confirm time, so if the number was edited after its code was
        // sent, the edited number is the one bound and later written to the cache.
        newMobile = mobile;
        pendingAction = ACTION_CHANGE;
        getPresenter().changeMobile(newMobile, code);
    }

    /**
     * Runs the empty, format and same-as-old checks in that order and stops at the first failure
     * with its own toast. For example, entering the current number passes the first two and gets
     * the "same as old" message.
     */
    private boolean checkNewMobile(String mobile) {
        if (StringUtil.isEmpty(mobile)) {
            ToastUtil.showToast(curContext(), "手机号不能为空");
            return false;
        }
        if (!StringUtil.isMobilePhone(mobile)) {
            ToastUtil.showToast(curContext(), "请输入有效的手机号码");
            return false;
        }
        if (mobile.equals(oldMobile)) {
            ToastUtil.showToast(curContext(), "新手机号不能与原手机号相同");
            return false;
        }
        return true;
    }

    @Override
    public void modifyPasswordSuccessView(String result) {
        // A code was sent: the presenter has shown the server's message.
        if ("0".equals(result)) return;
        // Read and then cleared before acting, so a repeated success callback for the same request
        // falls into default and does nothing.
        int action = pendingAction;
        pendingAction = ACTION_NONE;
        switch (action) {
            case ACTION_VERIFY_OLD:
                showStep(true);
                break;
            case ACTION_CHANGE:
                // Re-read from the cache rather than kept from onCreate. If the entry is gone, the
                // screen still closes without updating it.
                LoginBean loginBean = (LoginBean) mACache.getAsObject("login");
                if (loginBean != null) {
                    loginBean.setMobile(newMobile);
                    mACache.put("login", loginBean);
                }
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * "13812345678" → "138****5678"; shorter or missing numbers are shown as they are.
     */
    private static String maskMobile(String mobile) {
        if (mobile == null || mobile.length() < 11) {
            return StringUtil.emptyDataFormat(mobile);
        }
        // A 12-character value "138123456789" keeps index 7 onward and is shown as "138****56789".
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }
}
