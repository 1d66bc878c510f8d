/*
 * Screen for binding an Alipay payout account. trySetupData moves the top bar down by the status
 * bar height. When the launching intent carries a userAccount extra, it also shows that account
 * locked, with the confirm button disabled. Otherwise the confirm click checks the typed text as
 * an email or a mobile number and hands it to the WIthDrawCashPresenter, which reports back
 * through didBindChannelPayAccount.
 */
package com.zaldenia.uzan.activity;

import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.contract.IWithDrawCashContract;
import com.zaldenia.uzan.activity.presenter.WIthDrawCashPresenter;
import com.zaldenia.uzan.bean.PayAccountData;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.widget.ClearableEditText;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.BaseActivity;

@Layout(id = R.layout.activity_bind_pay_account)
public class BindPayAccountActivity extends BaseActivity<IUZService, WIthDrawCashPresenter> implements IWithDrawCashContract.IBindAccountView {
    @BindView(R.id.tbx_pay_account)
    ClearableEditText tbxAccount;

    @BindView(R.id.bar)
    RelativeLayout bar;

    @BindView(R.id.btn_confirm_bind)
    Button btnConfirmBind;

    /**
     * Read once per instance and used only to choose the background setter in displayAccount.
     */
    final int sdk = Build.VERSION.SDK_INT;

    @Override
    protected WIthDrawCashPresenter getPresenter(IRetrofitService service) {
        return new WIthDrawCashPresenter(this, service);
    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @Override
    protected void trySetupData() {
        // The cast requires bar's parent to be a LinearLayout; any other parent type makes this
        // throw a ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bar.getLayoutParams();
        layoutParams.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
        bar.setLayoutParams(layoutParams);

        String account = getIntent().getStringExtra("userAccount");
        // A missing or empty extra leaves the field editable so a new account can be bound.
        if(StringUtil.isEmpty(account) == false) {
            displayAccount(account);
        }
    }

    @Override
    @OnClick({R.id.back, R.id.btn_confirm_bind})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                ActivityUtil.goBack(this);
                break;
            case R.id.btn_confirm_bind:
                bindAccount();
                break;
        }
    }

    /**
     * 绑定支付宝账号
     */
    private void bindAccount() {
        // An empty field and text that is neither an email nor a mobile number get the same
        // invalid-account toast; only text that passes one of the two checks reaches the
        // presenter.
        if (StringUtil.isEmpty(tbxAccount.getText().toString())) {
            ToastUtil.showToast(this, "请输入有效的支付宝账号!");
        } else if (StringUtil.isEmail(tbxAccount.getText().toString()) == false && StringUtil.isMobilePhone(tbxAccount.getText().toString()) == false) {
            ToastUtil.showToast(this, "请输入有效的支付宝账号!");
        } else {
            getPresenter().doBindChannelPayAccount("ALIPAY", tbxAccount.getText().toString(), "ALIPAY_LOGONID", "");
        }
    }

    private void displayAccount(String account) {
        tbxAccount.setText(account);
        // Both focus flags are cleared so the shown account cannot be edited by touch or keyboard,
        // and the button stops taking clicks.
        tbxAccount.setFocusable(false);
        tbxAccount.setFocusableInTouchMode(false);
        btnConfirmBind.setClickable(false);
        btnConfirmBind.setText("已绑定");
        // setBackground exists only from API 16 (Jelly Bean), so older devices use
        // setBackgroundDrawable with the same drawable.
        if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
            btnConfirmBind.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bind_pay_account__confirm_bind_disable));
        } else {
            btnConfirmBind.setBackground(ContextCompat.getDrawable(this, R.drawable.bind_pay_account__confirm_bind_disable));
        }
    }

    /////////////////////////////////////////////////////////////
    //// 以下事件处理
    /////////////////////////////////////////////////////////////

    @Override
    public void didBindChannelPayAccount(boolean result) {
        // Only a successful bind closes the screen; on failure the user stays on it with the
        // entered text to retry.
        if (result) {
            ToastUtil.showToast(this, "绑定成功!");
            ActivityUtil.goBack(this);
        } else {
            ToastUtil.showToast(this, "绑定失败!");
        }
    }

    @Override
    public void didWithdrawMoneyApply(double money) {

    }

    @Override
    public void didGetPayAccountByChannel(PayAccountData data) {

    }
}
