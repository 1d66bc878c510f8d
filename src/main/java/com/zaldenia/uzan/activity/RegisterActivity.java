/*
 * Registration screen on the login layout. initView hides the login-only parts, sizes the header
 * image from the screen width and resets the agreement tick, and onClick routes every tap. A
 * send-code tap validates the phone, keeps it in mobile and asks RegisterPresenter whether the
 * number is registered. The presenter's call back to startSendCode starts the countdown and
 * requests a code of type 3. The register button validates the input before calling regist, and
 * registerSuccessView hands RESULT_OK back to the caller.
 */
package com.zaldenia.uzan.activity;

import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.contract.IRegisterContract;
import com.zaldenia.uzan.activity.presenter.RegisterPresenter;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.view.CountDownText;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.BaseActivity;

/**
 * 注册: phone, SMS code (senType 3), password and the user agreement, on the login layout with the
 * login-only parts hidden.
 */
@Layout(id = R.layout.activity_login)
public class RegisterActivity extends BaseActivity<IUZService, IRegisterContract.IRegisterPresenter>
        implements IRegisterContract.IRegisterView {

    /**
     * senType of user/sendCode for registration.
     */
    private static final int CODE_TYPE_REGISTER = 3;

    @BindView(R.id.thirdView)
    View thirdView;
    @BindView(R.id.loginBgImgIV)
    ImageView loginBgImgIV;
    @BindView(R.id.loginPwdStateParent)
    LinearLayout loginPwdStateParent;
    @BindView(R.id.loginVerificationStateParent)
    LinearLayout loginVerificationStateParent;
    @BindView(R.id.loginPhoneEdit)
    EditText loginPhoneEdit;
    @BindView(R.id.loginSendVerification)
    CountDownText loginSendVerification;
    @BindView(R.id.loginPwdEditParentLL)
    RelativeLayout loginEditParentLL;
    @BindView(R.id.loginPwdEdit)
    EditText loginPwdEdit;
    @BindView(R.id.loginAgreementAuthorizationTV)
    TextView loginAgreementAuthorizationTV;
    @BindView(R.id.loginAgreementAuthorizationImg)
    ImageView loginAgreementAuthorizationImg;
    @BindView(R.id.loginBtn)
    Button loginBtn;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.loginVerificationEdit)
    EditText loginVerificationEdit;

    /**
     * The number the last code request was made for; the code belongs to it.
     */
    private String mobile;

    @Override
    protected IRegisterContract.IRegisterPresenter getPresenter(IRetrofitService service) {
        return new RegisterPresenter(this, service);
    }

    @Override
    protected boolean tryStatusBarContent() {
        return false;
    }

    @Override
    protected void trySetupData() {
        setSwipeBackEnable(false);
        initView();
    }

    private void initView() {
        // back sits in a RelativeLayout: moved below the status bar as on the login screen.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) back.getLayoutParams();
        layoutParams.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
        back.setLayoutParams(layoutParams);

        int windowWidth = ScreenUtils.getScreenWidth(this);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) loginBgImgIV.getLayoutParams();
        lp.width = windowWidth;
        // Keeps a fixed width-to-height ratio; for example, a 1080 px wide screen gives (int)
        // (1080 / 1.455f) = 742 px of height.
        lp.height = (int) (windowWidth / 1.455f);
        loginBgImgIV.setLayoutParams(lp);

        // Registration needs phone, code and password at once: no mode tabs, no third-party login.
        loginPwdStateParent.setVisibility(View.GONE);
        loginVerificationStateParent.setVisibility(View.GONE);
        thirdView.setVisibility(View.GONE);
        hide(R.id.loginSwipeCaptchaView);
        hide(R.id.loginDragBar);
        hide(R.id.loginForgetPwd);
        hide(R.id.loginRegisterTV);

        // The password field and the send button are forced visible, whatever state the shared
        // layout starts in.
        loginEditParentLL.setVisibility(View.VISIBLE);
        loginSendVerification.setVisibility(View.VISIBLE);
        // Starts unticked, so register() refuses until the user ticks the agreement.
        loginAgreementAuthorizationImg.setSelected(false);
        loginBtn.setText(R.string.register_btn);
    }

    /**
     * Login-only views of the shared layout that this screen does not bind.
     */
    private void hide(int id) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.loginSendVerification, R.id.loginAgreementAuthorizationTV, R.id.loginAgreementAuthorizationImg,
            R.id.loginBtn, R.id.back, R.id.loginDisplayConcealmentIV})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.loginDisplayConcealmentIV:
                // Selected means the password is shown.
                view.setSelected(!view.isSelected());
                // Passes the state after the toggle, so the field follows the icon.
                onDisplayConcealmentPwd(view.isSelected());
                break;
            case R.id.loginAgreementAuthorizationTV:
            case R.id.loginAgreementAuthorizationImg:
                // The label and the image toggle the same flag, and that selected state is all
                // register() checks for consent.
                loginAgreementAuthorizationImg.setSelected(!loginAgreementAuthorizationImg.isSelected());
                break;
            case R.id.loginSendVerification:
                // The code request uses the field's current trimmed text, not the last stored
                // mobile.
                String phone = loginPhoneEdit.getText().toString().trim();
                if (checkPhone(phone)) {
                    // Stored before the server check, so mobile changes even when the number turns
                    // out to be registered already.
                    mobile = phone;
                    // Only a number that is still free goes on to startSendCode.
                    getPresenter().isRegister(mobile);
                }
                break;
            case R.id.loginBtn:
                register();
                break;
        }
    }

    private void register() {
        String phone = loginPhoneEdit.getText().toString().trim();
        String code = loginVerificationEdit.getText().toString().trim();
        // The password is trimmed before it is checked and sent, so surrounding spaces are dropped
        // and do not count toward the minimum.
        String pwd = loginPwdEdit.getText().toString().trim();
        if (!checkPhone(phone)) {
            return;
        }
        // Only the first failing rule is toasted; for example, an empty code with an empty
        // password reports just the code.
        if (StringUtil.isEmpty(code)) {
            ToastUtil.showToast(curContext(), "验证码不能为空");
        } else if (code.length() != 6) {
            ToastUtil.showToast(curContext(), "验证码长度6位");
        } else if (StringUtil.isEmpty(pwd)) {
            ToastUtil.showToast(curContext(), "密码不能为空");
        } else if (pwd.length() < 4) {
            ToastUtil.showToast(curContext(), "密码至少4位");
        } else if (!loginAgreementAuthorizationImg.isSelected()) {
            ToastUtil.showToast(curContext(), "请先阅读并同意用户协议");
        } else {
            // RegisterPresenter.regist takes (mobile, pwd, code); the model hashes the password.
            getPresenter().regist(phone, pwd, code);
        }
    }

    private boolean checkPhone(String phone) {
        // Returns false after showing the reason, so callers only need to stop.
        if (StringUtil.isEmpty(phone)) {
            ToastUtil.showToast(curContext(), "手机号不能为空");
            return false;
        }
        // Empty and malformed numbers get separate toasts; the format rule itself is
        // StringUtil.isMobilePhone.
        if (!StringUtil.isMobilePhone(phone)) {
            ToastUtil.showToast(curContext(), "请输入有效的手机号码");
            return false;
        }
        return true;
    }

    private void onDisplayConcealmentPwd(boolean isDisplay) {
        // Both input types keep TYPE_CLASS_TEXT; only the variation flag switches between masked
        // and plain text.
        loginPwdEdit.setInputType(isDisplay ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Editable etable = loginPwdEdit.getText();
        // Puts the cursor back at the end of the text after the type change, so typing continues
        // after the existing characters.
        Selection.setSelection(etable, etable.length());
    }

    @Override
    public void startSendCode(String phone) {
        // The countdown starts as the request is sent, not when it succeeds.
        loginSendVerification.onStart();
        getPresenter().getVericationCode(phone, CODE_TYPE_REGISTER);
    }

    /**
     * RegisterPresenter caches no LoginBean, so the new account is not logged in here: the screen
     * closes with RESULT_OK and the user logs in with the new password.
     */
    @Override
    public void registerSuccessView() {
        // Set before leaving, since the caller receives only a result set before the activity
        // finishes.
        setResult(RESULT_OK);
        ActivityUtil.goBack(curActivity());
    }
}
