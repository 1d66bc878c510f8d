/*
 * Resets a forgotten password by routing two clicks through one handler. Both clicks first need a
 * non-empty phone number that StringUtil.isMobilePhone accepts. The send-code click starts the
 * CountDownText and asks the presenter for a code. The submit click also reads the code and both
 * password boxes, then hands them to the presenter's forgetPwdLogin. The presenter, built in
 * getPresenter from the service, reports success through modifyPasswordSuccessView, which returns
 * to the previous screen.
 */
package com.zaldenia.uzan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.contract.IForgetPasswordContract;
import com.zaldenia.uzan.activity.presenter.ForgetPasswordPresenter;
import com.zaldenia.uzan.base.NBBaseActivity;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.view.CountDownText;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.common.util.UIUtil;

/**
 * 文件描述：忘记密码界面
 */
@Layout(id=R.layout.activity_forget_pwd)
public class ForgetPwdActivity extends NBBaseActivity<IForgetPasswordContract.IForgerPwdPresenter,IUZService> implements IForgetPasswordContract.IForgetPwdView {
    //图片控件
    @BindView(R.id.forgetPwdImgBg)
    ImageView forgetPwdImgBg;
    //手机号码输入控件
    @BindView(R.id.forgetPwdPhoneEdit)
    EditText forgetPwdPhoneEdit;
    //验证码控件
    @BindView(R.id.forgetPwdVerificationEdit)
    EditText forgetPwdVerificationEdit;
    //第一次密码输入框
    @BindView(R.id.forgetPwdFirstEdit)
    EditText forgetPwdFirstEdit;
    //第二次密码输入框
    @BindView(R.id.forgetPwdAgainPwdEdit)
    EditText forgetPwdAgainPwdEdit;
    /**
     * Send-code control; its onStart countdown begins each time a code is requested after the
     * phone checks pass.
     */
    @BindView(R.id.forgetPwdSendVerification)
    CountDownText forgetPwdSendVerification;
    //当前手机的宽度
    private int mWindowWidth ;
    //控件的边距
    private int mMargin ;

    /**
     * Re-read from the inputs on every click and used only inside onGetVerificationCode, so the
     * values never carry over between clicks.
     */
    private  String mobile;
    private String verificationCode ;
    private String password;
    private String confirmPwd;


    @Override
    protected IForgetPasswordContract.IForgerPwdPresenter getPresenter(IRetrofitService service) {
        // Passes this activity as the view, which is how the presenter reaches
        // modifyPasswordSuccessView when the reset succeeds.
        return new ForgetPasswordPresenter(this,service);
    }


    @Override
    protected void onCreate() {
        // init must run first: initView computes the image height from mWindowWidth and mMargin,
        // which would still be 0 otherwise and give a zero-height image.
        init();
        initView();

    }


    private void init(){
        mWindowWidth = ScreenUtils.getScreenWidth(this);
        // The side margin is 8 dp converted to pixels, so the gap is the same physical size on any
        // screen density.
        mMargin = (int) UIUtil.dp2px(this, 8.0F);
    }

    /**
     * 初始化View
     */
    private void initView()
    {
        //图片高度为去掉左右边距后宽度的1.328倍
        float imgHeight = (mWindowWidth - mMargin * 2) * 1.328f;
        /**
         * 单单要只是改图片控件的大小
         */
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) forgetPwdImgBg.getLayoutParams();
        // Example: a 1080 px wide screen at 3x density has a 24 px margin, giving (1080 - 48) *
        // 1.328 = 1370.496, truncated to 1370 px.
        params.height = (int) imgHeight;
        // The top margin of -4 dp pulls the image slightly up over whatever sits above it; the
        // bottom margin stays 0.
        params.setMargins(mMargin, (int) UIUtil.dp2px(this,-4.0F), mMargin, 0);
        // Setting the params back is what makes the view pick up the new height and margins.
        forgetPwdImgBg.setLayoutParams(params);
    }


    @Override
    protected void initNavigationBar() {
        // The title and back icon come from resources; the next two calls give a sky-blue bar with
        // white title text.
        setNavigationTitle(R.string.login_forget_pwd, R.drawable.white_back);
        setNavigationBarBackground(getResources().getColor(R.color.skyBlue));
        setNavigationTitleTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected boolean tryStatusBarContent() {
        // Returns false, while both integral screens return true.
        return false;
    }

    /**
     * 获取验证码或提交新密码
     * @param view
     */
    @OnClick({R.id.forgetPwdSendVerification, R.id.forgetPwdBtn})
    void onGetVerificationCode(View view){
        // The phone checks sit before the switch, so an empty or malformed number blocks both
        // buttons, and the countdown never starts for a bad number.
        mobile= forgetPwdPhoneEdit.getText().toString().trim();
        if(StringUtil.isEmpty(mobile)){
            ToastUtil.showToast(curContext(),"手机号不能为空");
            return;
        }
        if (!StringUtil.isMobilePhone(mobile)){
            ToastUtil.showToast(curContext(),"请输入有效的手机号码");
            return;
        }
        switch (view.getId()){
            case R.id.forgetPwdSendVerification:
                // The countdown starts before the request is sent, whatever the request's outcome.
                forgetPwdSendVerification.onStart();
                //获取验证码
                getPresenter().getVerificationCode(mobile,2);
                break;

            case R.id.forgetPwdBtn:
                //提交新密码
                 mobile= forgetPwdPhoneEdit.getText().toString().trim();
                 // The code is trimmed and forwarded as typed; only the passwords are validated
                 // below.
                 verificationCode = forgetPwdVerificationEdit.getText().toString().trim();
                 password = forgetPwdFirstEdit.getText().toString().trim();
                 confirmPwd = forgetPwdAgainPwdEdit.getText().toString().trim();
                 // Checks run in order: length, emptiness, match. The first failure shows its
                 // toast and stops, e.g. "12345" and "12354" pass the length check but fail on the
                 // mismatch.
                 if (password.length()<4){
                     ToastUtil.showToast(this,"密码的长度不能小于4");
                     return;
                 }
                if (StringUtil.isEmpty(password)){
                    ToastUtil.showToast(this,"密码不能为空");
                    return;
                }
                // Both values were trimmed, so passwords that differ only by leading or trailing
                // spaces count as equal.
                if (!password.equals(confirmPwd)){
                    ToastUtil.showToast(this,"两次输入密码不一致");
                    return;
                }

                // The presenter takes mobile, password, then code, not the on-screen field order.
                getPresenter().forgetPwdLogin(mobile,password,verificationCode);
                break;
        }

    }

    /**密码提交成功**/
    @Override
    public void modifyPasswordSuccessView() {
        //返回上一页
        ActivityUtil.goBack(curActivity());
    }
}
