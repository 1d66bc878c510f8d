/*
 * Runs a two-step web login from a scanned code. onCreate pulls the uuid out of the "param" extra
 * and has QRCodeLoginPresenter report the scan, keeping confirm disabled until scanQrSuccess
 * enables it. Confirm sends the same uuid through confirmQrLogin, and confirmQrLoginSuccess toasts
 * and closes the screen. scanQrFail shows the server message and keeps confirm off. uuid is the
 * only state shared between the steps.
 */
package com.zaldenia.uzan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.contract.IQRCodeLoginContract;
import com.zaldenia.uzan.activity.presenter.QRCodeLoginPresenter;
import com.zaldenia.uzan.base.NBBaseActivity;
import com.zaldenia.uzan.net.IUZService;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.ToastUtil;

/**
 * 扫码登录: a scanned web-login URL ("param", holding "uuid=<id>") is reported as scanned on
 * open; "确认登录" then approves the web login for the logged-in account, "取消" leaves.
 */
@Layout(id = R.layout.activity_qrcode_login)
public class QRcodeLoginActivity extends NBBaseActivity<IQRCodeLoginContract.IQRCodeLoginPresenter, IUZService>
        implements IQRCodeLoginContract.ICodeLogiView {

    /**
     * Needs ?, & or # right before uuid= and captures up to the next & or #. For example,
     * "a?x=1&uuid=k9#top" gives "k9", while "?xuuid=k9" or an empty "?uuid=" does not match.
     */
    private static final Pattern UUID_PATTERN = Pattern.compile("[?&#]uuid=([^&#]+)");

    @BindView(R.id.qrLoginTipText)
    TextView qrLoginTipText;
    @BindView(R.id.qrLoginConfirmBtn)
    Button qrLoginConfirmBtn;
    @BindView(R.id.qrLoginCancelBtn)
    Button qrLoginCancelBtn;

    private String uuid;

    @Override
    protected IQRCodeLoginContract.IQRCodeLoginPresenter getPresenter(IRetrofitService service) {
        return new QRCodeLoginPresenter(this, service);
    }

    @Override
    protected void onCreate() {
        Bundle bundle = getIntent().getExtras();
        uuid = parseUuid(bundle == null ? null : bundle.getString("param"));
        // Confirming is possible only after the server has accepted the scan.
        qrLoginConfirmBtn.setEnabled(false);
        if (StringUtil.isEmpty(uuid)) {
            ToastUtil.showToast(curContext(), "二维码信息异常");
            finish();
            // Without this return the presenter would still be asked to scan, since finish() does
            // not end onCreate.
            return;
        }
        qrLoginTipText.setText(R.string.qrcode_login_checking);
        getPresenter().scanQr(uuid);
    }

    /**
     * The value of the "uuid" query parameter, e.g. "https://host/uweel/web/login?uuid=ab12" → "ab12".
     */
    private static String parseUuid(String url) {
        if (url == null) {
            return null;
        }
        Matcher matcher = UUID_PATTERN.matcher(url);
        // find stops at the first match, so the first of two uuid parameters wins; the value is
        // returned without URL-decoding.
        return matcher.find() ? matcher.group(1) : null;
    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @Override
    protected void initNavigationBar() {
        setNavigationTitle(R.string.qrcode_login_title, R.drawable.back_black);
    }

    @OnClick({R.id.qrLoginConfirmBtn, R.id.qrLoginCancelBtn})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.qrLoginConfirmBtn:
                // uuid is non-empty here: onCreate closes the screen otherwise, and only
                // scanQrSuccess enables confirm.
                getPresenter().confirmQrLogin(uuid);
                break;
            case R.id.qrLoginCancelBtn:
                finish();
                break;
        }
    }

    @Override
    public void scanQrSuccess() {
        qrLoginTipText.setText(R.string.qrcode_login_tip);
        qrLoginConfirmBtn.setEnabled(true);
    }

    @Override
    public void scanQrFail(String message) {
        // emptyDataFormat applies to the label only; the toast gets the raw message.
        qrLoginTipText.setText(StringUtil.emptyDataFormat(message));
        qrLoginConfirmBtn.setEnabled(false);
        ToastUtil.showToast(curContext(), message);
    }

    @Override
    public void confirmQrLoginSuccess() {
        ToastUtil.showToast(curContext(), getString(R.string.login_success));
        finish();
    }
}
