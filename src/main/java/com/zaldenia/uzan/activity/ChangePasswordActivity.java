/*
 * Lets a logged-in user set a new password with an SMS code. The phone number comes from the
 * cached "login" object and is shown masked in a locked field. The send button starts a countdown
 * and requests a code of type 2. The submit button checks the passwords and calls forgetPwdLogin.
 * The presenter reports back through modifyPasswordSuccessView, where code "2" closes the screen.
 */
package com.zaldenia.uzan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.common.util.UIUtil;

@Layout(id = R.layout.activity_forget_pwd)
public class ChangePasswordActivity extends NBBaseActivity<ChangePasswordContract.IChangePasswordPresenter, IUZService> implements ChangePasswordContract.IChangePasswordView {

    @BindView(R.id.forgetPwdImgBg)
    ImageView forgetPwdImgBg;
    @BindView(R.id.forgetPwdPhoneEdit)
    EditText forgetPwdPhoneEdit;
    @BindView(R.id.forgetPwdVerificationEdit)
    EditText forgetPwdVerificationEdit;
    @BindView(R.id.forgetPwdSendVerification)
    CountDownText forgetPwdSendVerification;
    @BindView(R.id.forgetPwdFirstEdit)
    EditText forgetPwdFirstEdit;
    @BindView(R.id.forgetPwdAgainPwdEdit)
    EditText forgetPwdAgainPwdEdit;
    private int mMargin;
    private String phoneNumber;
    private int mWindowWidth;
    private String verificationCode = "";
    private String password = "";
    public ACache mACache;

    @Override
    protected ChangePasswordContract.IChangePasswordPresenter getPresenter(IRetrofitService rs) {
        return new ChangePasswordPresenter(this,rs);
    }

    @Override
    protected void onCreate() {
        mACache = ACache.get(this);
        // With no cached login, phoneNumber stays null, so every button tap stops at the
        // empty-phone check.
        LoginBean mLoginBean = (LoginBean) mACache.getAsObject("login");
        if(mLoginBean != null){
            phoneNumber = mLoginBean.getMobile();
            String mobile = mLoginBean.getMobile();
            // Keeps the first three and the last four of eleven characters: "12345678901" becomes
            // "123****8901". Requests use the unmasked phoneNumber, not this text.
            String maskedMobile = mobile.substring(0, 3) + "****" + mobile.substring(7, 11);
            forgetPwdPhoneEdit.setText(maskedMobile);
        }
        init();
        initView();
        // Locks the field so the masked text cannot be edited.
        forgetPwdPhoneEdit.setFocusable(false);
        forgetPwdPhoneEdit.setEnabled(false);
    }

    /**
     * 初始化数值
     */
    private void init(){
        mWindowWidth = ScreenUtils.getScreenWidth(this);
        mMargin = (int)UIUtil.dp2px(ChangePasswordActivity.this,8);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Height is (screen width minus two 8dp margins) × 1.328. Example: width 1080px at density
        // 3 gives margin 24, so (1080 − 48) × 1.328 = 1370.5, truncated to 1370. The −4dp top
        // margin pulls the image upward.
        float height = (mWindowWidth - 2 * mMargin) * 1.328f;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) forgetPwdImgBg.getLayoutParams();
        params.height = (int)height;
        params.setMargins(mMargin,(int)UIUtil.dp2px(ChangePasswordActivity.this,-4),mMargin,0);
        forgetPwdImgBg.setLayoutParams(params);
    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @Override
    protected void initNavigationBar() {
        setNavigationTitle("修改登陆密码", R.drawable.back_black);
        setNavigationBarColor(getResources().getColor(R.color.transparent));
    }

    @OnClick({R.id.forgetPwdSendVerification, R.id.forgetPwdBtn})
    void onGetVerificationCode(View view){
        // Both buttons share these phone checks before the switch, so neither acts without a valid
        // number.
        if(StringUtil.isEmpty(phoneNumber)){
            ToastUtil.showToast(curContext(),"手机号不能为空");
            return;
        }
        if(!StringUtil.isMobilePhone(phoneNumber)){
            ToastUtil.showToast(curContext(),"请输入有效的手机号码");
            return;
        }
        switch (view.getId()){
            case R.id.forgetPwdBtn:
                verificationCode = forgetPwdVerificationEdit.getText().toString().trim();
                password = forgetPwdFirstEdit.getText().toString().trim();
                String passwordAgain = forgetPwdAgainPwdEdit.getText().toString().trim();
                // The checks run in order: empty, shorter than 4 characters, mismatch with the
                // repeat. The first failure shows a toast and stops the submit.
                if(StringUtil.isEmpty(password)){
                    ToastUtil.showToast(this,"密码不能为空");
                    return;
                }if (password.length() < 4){
                    ToastUtil.showToast(this,"密码的长度不能小于4");
                    return; 
                }
                if(!password.equals(passwordAgain)){
                    ToastUtil.showToast(this,"两次输入密码不一致");
                    return;
                }
                getPresenter().forgetPwdLogin(phoneNumber,password,verificationCode);
                break;
            case R.id.forgetPwdSendVerification:
                // The countdown starts before the request is sent, whatever the request's outcome.
                forgetPwdSendVerification.onStart();
                getPresenter().getVerificationCode(phoneNumber,2);
                break;
        }
    }

    @Override
    public void modifyPasswordSuccessView(String code) {
        // Codes "0" and "1" do nothing here. Only "2" finishes the screen.
        switch (code){
            case "0":
                break;
            case "1":
                break;
            case "2":
                finish();
                break;
        }
    }
}
