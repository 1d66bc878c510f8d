/*
 * Phone-number binding screen opened after a third-party login. init reads the login type, openId
 * and invitation code from the intent extras and fills the prompt text. initView then sizes the
 * background image from the screen width. The send view validates the number, starts the
 * CountDownText and asks the presenter for a code. The confirm button checks both inputs and
 * passes the number, openId, code, login type and invitation code to bindPhone, and the presenter
 * can show a message through showBindPhoneInfo.
 */
package com.zaldenia.uzan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.contract.IBindPhoneContract;
import com.zaldenia.uzan.activity.presenter.BindPhonePresenter;
import com.zaldenia.uzan.base.NBBaseActivity;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.view.CountDownText;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.common.util.UIUtil;

/**
 * @Description:手机绑定页面
 */
@Layout(id = R.layout.activity_bind_phone)
public class BindPhoneActivity extends NBBaseActivity<IBindPhoneContract.IBindPhonePresenter, IUZService> implements IBindPhoneContract.IBindPhoneView {

    //绑定账号步骤标题
    @BindView(R.id.promptText)
    TextView promptText;
    //绑定手机图片
    @BindView(R.id.bindPhoneImgBg)
    ImageView bindPhoneImgBg;
    //获取到的绑定信息
    @BindView(R.id.bindInfoText)
    TextView bindInfoText;
    //手机
    @BindView(R.id.phoneEdit)
    EditText phoneEdit;
    //验证码
    @BindView(R.id.verificationEdit)
    EditText verificationEdit;
    //发送验证码
    @BindView(R.id.sendVerificationText)
    CountDownText sendVerification;

    //提示信息
    @BindString(R.string.promptInfo)
    String promptInfo;

    //获取屏幕宽度
    private int mWindowWidth;
    //边距
    private int mMargin;
    //第三方登录ID
    private String openId;

    @Override
    protected IBindPhoneContract.IBindPhonePresenter getPresenter(IRetrofitService service) {

        return new BindPhonePresenter(this, service);
    }

    /**
     * Stays 0 when the intent has no thirdLoginType extra, and that 0 is what bindPhone then
     * receives.
     */
    private int thirdLoginType = 0;

    @Override
    protected void onCreate() {
        // init must come first because initView uses the width and margin that init computes.
        init();
        initView();
    }

    /**
     * 初始化数据
     */
    private void init() {
        mWindowWidth = ScreenUtils.getScreenWidth(this);
        mMargin = (int) UIUtil.dp2px(this, 8);
        //获取第三方登录类型
        Bundle params = getIntent().getExtras();
        // openId and invitationCode are read only inside this branch; without the extra they stay
        // null when passed to bindPhone.
        if (params != null) {
            if (params.containsKey("thirdLoginType")) {
                thirdLoginType = params.getInt("thirdLoginType");
                openId = params.getString("openId");
                invitationCode = params.getString("invitationCode");
                String thirdLoginName = null;
                switch (thirdLoginType) {
                    case 1:
                        thirdLoginName = getResources().getString(R.string.weichart);
                        break;
                    case 2:
                        thirdLoginName = getResources().getString(R.string.weibo);
                        break;
                    case 3:
                        thirdLoginName = getResources().getString(R.string.qq);
                        break;
                }
                // promptInfo is the format string copied in by the view binding, formatted with
                // the login name as its argument.
                promptText.setText(String.format(promptInfo, thirdLoginName + ""));
            }
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        // The image keeps a fixed height-to-width ratio: on a 1080-pixel-wide screen where 8dp is
        // 24 pixels, (1080 - 48) * 1.328 = 1370.496, which is cut to 1370 pixels.
        float bindPhoneHeight = (mWindowWidth - mMargin * 2) * 1.328f;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bindPhoneImgBg.getLayoutParams();
        layoutParams.height = (int) bindPhoneHeight;
        // The negative top margin of 4dp shifts the image up by that amount over whatever sits
        // above it.
        layoutParams.setMargins(mMargin, (int) UIUtil.dp2px(this, -4), mMargin, 0);
        bindPhoneImgBg.setLayoutParams(layoutParams);
    }

    @Override
    protected void initNavigationBar() {
        setNavigationTitle(R.string.bind_phone, R.drawable.white_back);
        setNavigationBarColor(getResources().getColor(R.color.transparent));
    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    /**
     * 获取验证码或确认绑定
     */
    @OnClick({R.id.sendVerificationText, R.id.sureBtn})
    void onGetVerificationCode(View view) {
        switch (view.getId()) {
            //发送验证码
            case R.id.sendVerificationText:
                mobile = phoneEdit.getText().toString().trim();
                if (!StringUtil.isEmpty(mobile)) {
                    if (StringUtil.isMobilePhone(mobile)) {
                        // The countdown starts as soon as the request is sent, before any reply
                        // from the presenter.
                        sendVerification.onStart();
                        getPresenter().getVerificationCode(mobile, IBindPhoneContract.SENTYPE);
                    } else {
                        ToastUtil.showToast(curContext(), "请输入正确的手机号码...");
                    }
                } else {
                    ToastUtil.showToast(curContext(), "请先输入手机号码...");
                }
                break;
            //确定绑定手机
            case R.id.sureBtn:
                mobile = phoneEdit.getText().toString().trim();
                verificationCode = verificationEdit.getText().toString().trim();
                // Both fields must be non-empty before the number format is checked.
                if (!StringUtil.isEmpty(mobile) && !StringUtil.isEmpty(verificationCode)) {
                    if (StringUtil.isMobilePhone(mobile)) {
                        getPresenter().bindPhone(mobile, openId, verificationCode, thirdLoginType, invitationCode);
                    } else {
                        ToastUtil.showToast(this, "请输入正确的手机号码...");
                    }
                } else {
                    ToastUtil.showToast(this, "电话号码、验证码、密码都不能为空...");
                }
                break;
        }
    }

    /**
     * These hold the trimmed values from the most recent click; they are read again on each click
     * and do not track the text fields in between.
     */
    private String mobile;
    private String verificationCode;
    private String invitationCode;


    @Override
    public void showBindPhoneInfo(String text) {
        if (!StringUtil.isEmpty(text)) {
            bindInfoText.setVisibility(View.VISIBLE);
            bindInfoText.setText(text);
        } else {
            // INVISIBLE keeps the text's space in the layout, so the views around it do not move.
            bindInfoText.setVisibility(View.INVISIBLE);
        }
    }
}
