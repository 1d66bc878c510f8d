/*
 * Lets a logged-in user set or change the pay password. onCreate reads the mobile number from the
 * "login" cache entry and shows it masked. onViewClick then does one of two things: it starts the
 * countdown and requests an SMS code for that number, or it checks the code and both password
 * fields and passes them to the presenter. Every action needs phoneNumber, so without a cached
 * login each tap only shows a login prompt. The navigation title is picked from the "type" extra.
 */
package com.zaldenia.uzan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.contract.IChangeUsernameContract;
import com.zaldenia.uzan.activity.presenter.ChangePresenter;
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
 * 设置/修改支付密码: an SMS code to the cached account's phone (senType 5) and a 6-digit pay
 * password, saved through ChangePresenter, which closes the screen on success. Started with
 * "type" = 1 from the wallet when no pay password is set yet.
 */
@Layout(id = R.layout.activity_change_pay_password)
public class ChangePayPasswordActivity extends NBBaseActivity<IChangeUsernameContract.IChangePresenter, IUZService>
        implements IChangeUsernameContract.IChangeView {

    /**
     * senType of user/sendCode for the pay password.
     */
    private static final int CODE_TYPE_PAY_PASSWORD = 5;
    /**
     * Exact length is required; with the digit check in onViewClick, "123456" passes while "12345"
     * or "1234567" is rejected.
     */
    private static final int PAY_PASSWORD_LENGTH = 6;

    @BindView(R.id.changePayPhoneText)
    TextView changePayPhoneText;
    @BindView(R.id.changePayCodeEdit)
    EditText changePayCodeEdit;
    @BindView(R.id.changePaySendCode)
    CountDownText changePaySendCode;
    @BindView(R.id.changePayPwdEdit)
    EditText changePayPwdEdit;
    @BindView(R.id.changePayPwdAgainEdit)
    EditText changePayPwdAgainEdit;
    @BindView(R.id.changePaySureBtn)
    Button changePaySureBtn;

    /**
     * The cached account's full number; the field shows it masked.
     */
    private String phoneNumber;

    @Override
    protected IChangeUsernameContract.IChangePresenter getPresenter(IRetrofitService service) {
        return new ChangePresenter(this, service);
    }

    @Override
    protected void onCreate() {
        // The cached LoginBean is read only here. If the user logs in while this screen is open,
        // phoneNumber stays null.
        LoginBean loginBean = (LoginBean) ACache.get(this).getAsObject("login");
        if (loginBean != null) {
            phoneNumber = loginBean.getMobile();
        }
        // This runs even with no login, so the field then shows whatever maskMobile returns for
        // null.
        changePayPhoneText.setText(maskMobile(phoneNumber));
    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @Override
    protected void initNavigationBar() {
        // "type" 1: sent from the wallet, where no pay password exists yet.
        boolean isSet = getIntent().getIntExtra("type", 0) == 1;
        setNavigationTitle(isSet ? getString(R.string.pay_password_set_title) : getString(R.string.pay_password_change_title),
                R.drawable.back_black);
    }

    @OnClick({R.id.changePaySendCode, R.id.changePaySureBtn})
    void onViewClick(View view) {
        if (StringUtil.isEmpty(phoneNumber)) {
            ToastUtil.showToast(curContext(), "请先登录");
            return;
        }
        switch (view.getId()) {
            case R.id.changePaySendCode:
                changePaySendCode.onStart();
                getPresenter().getVerificationCode(phoneNumber, CODE_TYPE_PAY_PASSWORD);
                break;
            case R.id.changePaySureBtn:
                // All three fields are trimmed, so leading or trailing spaces are dropped before
                // both the checks and the save.
                String code = changePayCodeEdit.getText().toString().trim();
                String payPassword = changePayPwdEdit.getText().toString().trim();
                String again = changePayPwdAgainEdit.getText().toString().trim();
                if (StringUtil.isEmpty(code)) {
                    ToastUtil.showToast(curContext(), "验证码不能为空");
                } else if (payPassword.length() != PAY_PASSWORD_LENGTH || !payPassword.matches("\\d+")) {
                    ToastUtil.showToast(curContext(), "支付密码须为6位数字");
                } else if (!payPassword.equals(again)) {
                    ToastUtil.showToast(curContext(), "两次输入密码不一致");
                } else {
                    // ChangePresenter.changeUnameOrpayPsw is (sendCode, userName, payPassword), in
                    // the order of IUZService.changeUnameOrpayPsw.
                    getPresenter().changeUnameOrpayPsw(code, "", payPassword);
                }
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
        // Keeps the first 3 characters and everything from index 7 on, so a 12-character value
        // "138123456789" becomes "138****56789".
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }
}
