/*
 * Login screen that checks the phone number and either a password or an SMS code on the client,
 * requires the swipe captcha check to pass, and hands the actual requests to LoginPresenter.
 * mIsPasswordMode decides which input the login button reads, and it changes only through
 * onStateTitleStyle, which also swaps the visible fields. The view-contract methods at the end
 * report the last third-party button pressed, start the code countdown and request a code for the
 * stored number, and open MainActivity on success. If the launching intent carries a WeChat code,
 * a login by that code starts during setup.
 */
package com.zaldenia.uzan.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.contract.ILoginContract;
import com.zaldenia.uzan.activity.presenter.LoginPresenter;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.utils.GlideRoundTransform;
import com.zaldenia.uzan.view.CountDownText;
import com.zaldenia.uzan.widget.SwipeCaptchaView;
import com.eshare.eshare.ImageUtils;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.BaseActivity;

@Layout(id = R.layout.activity_login)
public class LoginActivity extends BaseActivity<IUZService, ILoginContract.ILoginPresenter>
        implements ILoginContract.ILoginView {

    @BindView(R.id.loginBgImgIV)
    ImageView loginBgImgIV;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.loginPhoneEdit)
    EditText loginPhoneEdit;


    // 协议授权父控件
    @BindView(R.id.loginAgreementAuthorizationParent)
    LinearLayout loginAgreementAuthorizationParent;
    @BindView(R.id.loginPwdStateTitle)
    TextView loginPwdStateTitle;
    @BindView(R.id.loginPwdStateLine)
    View loginPwdStateLine;
    @BindView(R.id.loginVerificationStateTitle)
    TextView loginVerificationStateTitle;
    @BindView(R.id.loginVerificationStateLine)
    View loginVerificationStateLine;

    @BindView(R.id.loginPwdEditParentLL)
    RelativeLayout loginPwdEditParentLL;
    @BindView(R.id.loginPwdEdit)
    EditText loginPwdEdit;
    @BindView(R.id.loginForgetPwd)
    TextView loginForgetPwd;
    @BindView(R.id.loginRegisterTV)
    TextView loginRegisterTV;
    @BindView(R.id.loginVerificationParent)
    RelativeLayout loginVerificationParent;
    @BindView(R.id.loginVerificationEdit)
    EditText loginVerificationEdit;
    @BindView(R.id.loginSendVerification)
    CountDownText loginSendVerification;
    @BindView(R.id.loginDragBar)
    SeekBar dragBar;

    @BindView(R.id.loginSwipeCaptchaView)
    SwipeCaptchaView swipeCaptchaView;

    @BindView(R.id.loginBtn)
    Button loginBtn;
    /**
     * When true, the password fields are shown and loginBtn checks the password. When false, it
     * checks the 6-character code instead.
     */
    private boolean mIsPasswordMode = true;  //是否选择密码登录状态
    private int mWindowWidth;  //屏幕宽度
    private int thirdLoginType = 0;  //第三方登录类型  0:登录 1:微信登录 2:微博登录 3:qq登录

    /**
     * Starts as true, so the captcha check on login passes until a match fails. matchFailed sets
     * it to false, and only matchSuccess sets it back to true.
     */
    private boolean imageCheck = true;
    /**
     * Holds the trimmed number from the last login or send-code click, and startSendCode reuses
     * it.
     */
    private String mobile;

    @Override
    protected ILoginContract.ILoginPresenter getPresenter(IRetrofitService service) {
        return new LoginPresenter(this, service);
    }

    @Override
    protected void trySetupData() {
        // Swipe-back is turned off. init runs before initView so that mWindowWidth is set before
        // the background is sized.
        setSwipeBackEnable(false);
        init();
        initView();
    }

    @Override
    protected boolean tryStatusBarContent() {
        return false;
    }

    private void init() {
        mWindowWidth = ScreenUtils.getScreenWidth(this);  //获取屏幕宽度

        //判断是否是微信重获取openId登录
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("wechart_login_code")) {
            String code = intent.getStringExtra("wechart_login_code");
            // Runs during setup, before initView has arranged the fields. The code from the intent
            // is passed on as is.
            getPresenter().onRequestUserLoginByOpenId(code, "1", "", "");
        }
    }

    private void initView() {
        // Moves the back button below the status bar. The cast requires back's parent to be a
        // RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) back.getLayoutParams();
        layoutParams.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
        back.setLayoutParams(layoutParams);

        // Initial visibility matches password mode, in line with mIsPasswordMode = true.
        loginSendVerification.setVisibility(View.GONE);
        loginAgreementAuthorizationParent.setVisibility(View.GONE);
        loginForgetPwd.setVisibility(View.VISIBLE);
        loginRegisterTV.setVisibility(View.VISIBLE);
        loginVerificationParent.setVisibility(View.GONE);
        loginPwdEditParentLL.setVisibility(View.VISIBLE);

        // The background height follows the screen width. For example, a width of 1080 gives 1080
        // / 1.455 ≈ 742.27, which is truncated to 742 px.
        float bgHeight = mWindowWidth / 1.455f;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) loginBgImgIV.getLayoutParams();
        lp.width = mWindowWidth;
        lp.height = (int) bgHeight;
        loginBgImgIV.setLayoutParams(lp);
        dragBar.setEnabled(true);

        swipeCaptchaView.setOnCaptchaMatchCallback(new SwipeCaptchaView.OnCaptchaMatchCallback() {
            @Override
            public void matchSuccess(SwipeCaptchaView swipeCaptchaView) {
                //验证成功处理
                Toast.makeText(LoginActivity.this, "验证成功", Toast.LENGTH_SHORT).show();
                // Locks the slider after a match so a passed captcha can't be dragged again;
                // onParentClick turns it back on.
                imageCheck = true;
                dragBar.setEnabled(false);
            }

            @Override
            public void matchFailed(SwipeCaptchaView swipeCaptchaView) {
                imageCheck = false;
                //验证失败处理
                Toast.makeText(LoginActivity.this, "验证失败", Toast.LENGTH_SHORT).show();
                // Builds a new captcha and moves the slider back to 0 so the user can try again.
                swipeCaptchaView.resetCaptcha();
                dragBar.setProgress(0);
            }
        });

        //滑动事件
        dragBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                swipeCaptchaView.setCurrentSwipeValue(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The seek bar's max is set to the captcha's swipe range at the start of every
                // drag, so progress maps directly onto setCurrentSwipeValue.
                dragBar.setMax(swipeCaptchaView.getMaxSwipeValue());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing the thumb is the only thing that starts a match check, which ends in
                // matchSuccess or matchFailed.
                swipeCaptchaView.matchCaptcha();
            }
        });


        RequestOptions mRequestOptions = new RequestOptions()
                .transform(new GlideRoundTransform(this, 3));
        // Skips the image load if the activity is already destroyed.
        if (!curActivity().isDestroyed()) {
            Glide.with(curActivity())
                    .load(R.drawable.login_icon_code)
                    .apply(mRequestOptions)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // The cast assumes the loaded resource arrives as a BitmapDrawable.
                            Bitmap bmp = ((BitmapDrawable) resource).getBitmap();
                            int oW = bmp.getWidth();
                            int oH = bmp.getHeight();
                            int targetW = ScreenUtils.getScreenWidth(LoginActivity.this);
                            // Scales to the screen width and keeps the aspect ratio using integer
                            // math. For example, a 600x300 image on a 1080-wide screen becomes
                            // 1080x540.
                            int targetH = oH * targetW / oW;
                            Bitmap zoom = ImageUtils.zoomImg(bmp, targetW, targetH);
                            swipeCaptchaView.setImageBitmap(zoom);
                            // The captcha is built only after the image is set, so it works on the
                            // scaled bitmap.
                            swipeCaptchaView.createCaptcha();
                        }
                    });
        }
    }

    //密码或验证码登录状态切换
    @OnClick({R.id.loginPwdStateParent, R.id.loginVerificationStateParent})
    public void onParentClick(View view) {
        // Every mode tap, even on the mode already chosen, turns the slider back on, clears its
        // progress and builds a new captcha before restyling.
        dragBar.setEnabled(true);
        dragBar.setProgress(0);
        swipeCaptchaView.createCaptcha();

        // Any id other than loginPwdStateParent selects code mode.
        onStateTitleStyle(view.getId() == R.id.loginPwdStateParent);
    }

    //注册或忘记密码界面
    @OnClick({R.id.loginRegisterTV, R.id.loginForgetPwd, R.id.loginDisplayConcealmentIV, R.id.back})
    public void onReOrForgetClick(View view) {
        switch (view.getId()) {
            case R.id.back://返回按钮
                finish();
                return;
            case R.id.loginDisplayConcealmentIV:
                // The selected state flips on each tap and decides whether the password is shown.
                view.setSelected(!view.isSelected());
                onDisplayConcealmentPwd(view.isSelected());
                break;
            case R.id.loginForgetPwd://忘记密码界面
                ActivityUtil.next(this, ForgetPwdActivity.class);
                break;
            case R.id.loginRegisterTV://欢迎注册界面
                Bundle bundle = new Bundle();
                bundle.putString("enterState", "register");
                ActivityUtil.next(this, RegisterActivity.class, bundle);
                break;
        }

    }

    //按钮
    @OnClick({R.id.loginBtn, R.id.loginSendVerification, R.id.loginThirdWechat, R.id.loginThirdWeibo, R.id.loginThirdQQ})
    public void getSecurityCodeClick(View view) {
        switch (view.getId()) {
            case R.id.loginBtn://登录按钮
                // The phone checks run first in both modes, so a missing or invalid number is
                // reported before any password or code message.
                mobile = loginPhoneEdit.getText().toString().trim();
                String pwd = loginPwdEdit.getText().toString().trim();
                String code = loginVerificationEdit.getText().toString().trim();
                if (StringUtil.isEmpty(mobile)) {
                    ToastUtil.showToast(curContext(), "手机号不能为空");
                } else if (!StringUtil.isMobilePhone(mobile)) {
                    ToastUtil.showToast(curContext(), "请输入有效的手机号码");
                } else {
                    if (mIsPasswordMode) {
                        //密码登录
                        if (StringUtil.isEmpty(pwd)) {
                            ToastUtil.showToast(curContext(), "密码不能为空");
                        } else if (pwd.length() < 4) {
                            // After trimming, the password needs at least 4 characters. For
                            // example, "abc" is rejected.
                            ToastUtil.showToast(curContext(), "密码至少4位");
                        } else if (!imageCheck) {
                            // The captcha flag is checked last, only after the field checks pass.
                            ToastUtil.showToast(curContext(), "请滑动图片验证");
                        } else {
                            getPresenter().login(mobile, pwd);
                        }
                    } else {
                        //验证码登陆
                        if (StringUtil.isEmpty(code)) {
                            ToastUtil.showToast(curContext(), "验证码不能为空");
                        } else if (code.length() != 6) {
                            // After trimming, the code must be exactly 6 characters long.
                            ToastUtil.showToast(curContext(), "验证码长度6位");
                        } else if (!imageCheck) {
                            ToastUtil.showToast(curContext(), "请滑动图片验证");
                        } else {
                            getPresenter().loginByVerificationCode(mobile, code);
                        }
                    }
                }
                break;
            case R.id.loginSendVerification://发送验证码按钮
                // The number is stored in mobile before the checks, and startSendCode reads it
                // later.
                mobile = loginPhoneEdit.getText().toString().trim();
                if (StringUtil.isEmpty(mobile)) {
                    ToastUtil.showToast(curContext(), "手机号不能为空");
                } else if (!StringUtil.isMobilePhone(mobile)) {
                    ToastUtil.showToast(curContext(), "请输入有效的手机号码");
                } else {
                    // Asks the presenter about the number's registration instead of requesting a
                    // code directly from here.
                    getPresenter().isRegister(mobile);
                }
                break;
            case R.id.loginThirdWechat://微信登录按钮
                // The type is set before the presenter call, so getThirdLoginType already returns
                // it while that login runs.
                thirdLoginType = 1;
                getPresenter().loginWeChat();
                break;
            case R.id.loginThirdWeibo://微博登录按钮
                thirdLoginType = 2;
                getPresenter().loginWeibo();
                break;
            case R.id.loginThirdQQ://QQ登录按钮
                thirdLoginType = 3;
                getPresenter().loginQQ();
                break;
        }
    }

    //是否是第三方登录(0:否，1：微信，2：微博，3：QQ)
    @Override
    public int getThirdLoginType() {
        return thirdLoginType;
    }

    //设置密码或是验证码登录状态的显示样式
    private void onStateTitleStyle(boolean isPwd) {
        // This is the only place mIsPasswordMode changes. Every toggle below comes from the same
        // flag, so the password and code groups are never shown together.
        mIsPasswordMode = isPwd;
        loginPwdStateTitle.setTextColor(ContextCompat.getColor(this, isPwd ? R.color.skyBlue : R.color.greyLight));
        loginVerificationStateTitle.setTextColor(ContextCompat.getColor(this, !isPwd ? R.color.skyBlue : R.color.greyLight));
        loginPwdStateLine.setVisibility(isPwd ? View.VISIBLE : View.GONE);
        loginVerificationStateLine.setVisibility(!isPwd ? View.VISIBLE : View.GONE);
        loginSendVerification.setVisibility(!isPwd ? View.VISIBLE : View.GONE);

        loginVerificationParent.setVisibility(!isPwd ? View.VISIBLE : View.GONE);
        loginPwdEditParentLL.setVisibility(isPwd ? View.VISIBLE : View.GONE);

    }

    //选择是否显示密码
    private void onDisplayConcealmentPwd(boolean isDisplay) {
        // Switches between a visible-password and a hidden-password text type, keeping the class
        // as text.
        loginPwdEdit.setInputType(isDisplay ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Editable etable = loginPwdEdit.getText();
        // Puts the cursor back at the end of the current text after the input type changes.
        Selection.setSelection(etable, etable.length());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //第三方登录移动框架问题Result
        getPresenter().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void startSendCode() {
        // Starts the button countdown before the code is requested.
        loginSendVerification.onStart();
        //发送验证码
        getPresenter().forgetPasswordGetVerificationCode(mobile, 4);
    }

    @Override
    public void loginSuccessView() {
        setResult(RESULT_OK);
        // Sets RESULT_OK for the caller before opening MainActivity.
        ActivityUtil.next(curActivity(), MainActivity.class, true);

    }


}
