/*
 * Screen for requesting a cash withdrawal from a wallet balance that arrives as an Intent extra.
 * The user picks one of five fixed amounts or the whole balance, and the chosen tile is
 * highlighted. Each resume asks the presenter for the bound account of the "ALIPAY" channel, and
 * didGetPayAccountByChannel stores and shows it; withdrawal is refused until such an account is
 * held. Submitting checks the amount against the balance, collects a payment password in a dialog
 * and hands it to the presenter, whose success callback opens the progress screen.
 */
package com.zaldenia.uzan.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.contract.IWithDrawCashContract;
import com.zaldenia.uzan.activity.presenter.WIthDrawCashPresenter;
import com.zaldenia.uzan.bean.LoginBean;
import com.zaldenia.uzan.bean.PayAccountData;
import com.zaldenia.uzan.net.IUZService;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.tool.ACache;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.BaseActivity;

@Layout(id = R.layout.activity_with_draw_cash)
public class WithDrawCashActivity extends BaseActivity<IUZService, WIthDrawCashPresenter>
        implements View.OnClickListener, IWithDrawCashContract.IWithDrawCashView {

    @BindView(R.id.bar) RelativeLayout bar;

    @BindView(R.id.back) ImageView backBtn;

    @BindView(R.id.Settings_title) TextView titleView;

    @BindView(R.id.cash_progress) TextView cashProgress;// 我的资金

    @BindView(R.id.money) TextView lblBalance; // 钱包余额

    @BindView(R.id.btn_cash_1) TextView money_1;

    @BindView(R.id.btn_cash_5) TextView money_5;

    @BindView(R.id.btn_cash_10) TextView money_10;

    @BindView(R.id.btn_cash_50) TextView money_50;

    @BindView(R.id.btn_cash_100) TextView money_100;

    @BindView(R.id.btn_cash_all) FrameLayout money_all;

    @BindView(R.id.btn_cash_now) Button btnCash; // 提现

    @BindView(R.id.alipayAccount) TextView tbxAlipayAccount; // 支付宝账号

    @BindView(R.id.alipayIcon) ImageView imgIcon; // 账号图标

    @BindView(R.id.alipayBind) TextView btnBindAccount; // 绑定

    /**
     * Tile currently drawn with the "on" background; null until trySetupData selects money_1, and
     * compared by reference in switchSelectMoneyWithView.
     */
    private View last_selected_money = null;

    /**
     * Latest account from the presenter callback; withDrawApply treats null as no account bound.
     */
    private PayAccountData accountData = null;

    private ACache aCache = null;

    private LoginBean loginBean = null;
    /**
     * Defaults to 1 so it agrees with money_1 being highlighted by trySetupData.
     */
    private double amount = 1;                // 提现金额
    private double totalAmount = 0;           // 钱包余额

    /**
     * Read once per instance to choose between setBackgroundDrawable and setBackground, which
     * exists from JELLY_BEAN on.
     */
    final int sdk = android.os.Build.VERSION.SDK_INT;

    @Override protected boolean tryStatusBarContent() {
        return true;
    }

    @Override protected WIthDrawCashPresenter getPresenter(IRetrofitService mRS) {
        return new WIthDrawCashPresenter(this, mRS);
    }

    /**
     * Relies on the bound view fields being non-null.
     */
    @Override protected void trySetupData() {

        // Pushes the bar down by the status bar height; the cast assumes the bar's parent is a
        // LinearLayout, otherwise it throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bar.getLayoutParams();
        params.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
        bar.setLayoutParams(params);

        cashProgress.setOnClickListener(this);
        btnCash.setOnClickListener(this);

        money_1.setOnClickListener(this);
        money_5.setOnClickListener(this);
        money_10.setOnClickListener(this);
        money_50.setOnClickListener(this);
        money_100.setOnClickListener(this);
        money_all.setOnClickListener(this);

        btnBindAccount.setOnClickListener(this);

        // Falls back to 0 when the extra is missing; shown with two decimals, so 12.5 becomes
        // "12.50".
        totalAmount = getIntent().getDoubleExtra("balance", 0);
        lblBalance.setText(String.format("%.2f", totalAmount));

        // Highlights the default tile to match amount = 1.
        switchSelectMoneyWithView(money_1);
    }

    @Override protected void onResume() {
        super.onResume();
        // Queried on every resume, so returning from BindPayAccountActivity refreshes the account
        // shown.
        getPresenter().doGetPayAccountByChannel("ALIPAY");
    }

    /**
     * The back view is wired through the binding's DebouncingOnClickListener, and every other id
     * through setOnClickListener in trySetupData, so both paths end here.
     */
    @Override
    @OnClick(R.id.back)
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back: {
                ActivityUtil.goBack(this);
                break;
            }

            case R.id.cash_progress: {
                ActivityUtil.next(curActivity(), MyWalletRecordActivity.class);
                break;
            }

            case R.id.btn_cash_1: {
                amount = 1;
                switchSelectMoneyWithView(money_1);
                break;
            }
            case R.id.btn_cash_5: {
                amount = 5;
                switchSelectMoneyWithView(money_5);
                break;
            }
            case R.id.btn_cash_10: {
                amount = 10;
                switchSelectMoneyWithView(money_10);
                break;
            }
            case R.id.btn_cash_50: {
                amount = 50;
                switchSelectMoneyWithView(money_50);
                break;
            }
            case R.id.btn_cash_100: {
                amount = 100;
                switchSelectMoneyWithView(money_100);
                break;
            }
            case R.id.btn_cash_all: {
                // A balance of 250 shows the toast and leaves both amount and highlight as they
                // were; a balance of 320 sets amount to 320.
                if (totalAmount < 300) {
                    ToastUtil.showToast(curContext(), "无法全部提现，您的可提现金额不足!");
                    return;
                }
                amount = totalAmount;
                switchSelectMoneyWithView(money_all);
                break;
            }
            case R.id.btn_cash_now: {
                withDrawApply();
                break;
            }

            case R.id.alipayBind: {
                Intent intent = new Intent();
                // Sends the current account, or an empty string before one has loaded.
                intent.putExtra("userAccount", accountData == null ? "" : accountData.userChannelAccount);
                ActivityUtil.next(curActivity(), BindPayAccountActivity.class, intent);
                break;
            }
        }
    }

    /**
     * Called by the presenter; a null result clears accountData but leaves the previous account
     * text on screen.
     */
    @Override public void didGetPayAccountByChannel(PayAccountData data) {
        accountData = data;
        updateUIWithAccountData(accountData);
    }

    private void updateUIWithAccountData(PayAccountData data) {
        if (data == null) return;
        tbxAlipayAccount.setText(data.userChannelAccount);
        btnBindAccount.setText("已绑定");
        imgIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Checks run in order: account first, then amount against balance (choosing 50 with a balance
     * of 30.00 is refused), and only then the password dialog.
     */
    private void withDrawApply() {
        if (accountData == null) {
            ToastUtil.showToast(this, "请绑定支付宝账号!");
            return;
        }

        if (amount > totalAmount) {
            ToastUtil.showToast(this, "无法提现，可提现金额不足!");
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("支付密码");
        builder.setMessage("请输入支付密码:");

        final EditText input = new EditText(this);
        // Masks the typed characters.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        input.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        builder.setView(input);

        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                String psw = input.getText().toString();
                // An empty password shows a toast and sends no request.
                if (psw.isEmpty()) {
                    ToastUtil.showToast(curContext(), "支付密码不可为空!");
                    return;
                }

                // The constant 1 is passed as is and matches the "type" extra later put in
                // didWithdrawMoneyApply.
                getPresenter().doWithdrawMoneyApply(1, amount, totalAmount, psw);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();
    }

    /**
     * Uses the amount reported by the presenter, which shadows the field of the same name.
     */
    @Override public void didWithdrawMoneyApply(double amount) {
        Intent intent = new Intent();
        intent.putExtra("from", "apply");
        intent.putExtra("arrived", false);
        intent.putExtra("amount", amount);
        intent.putExtra("type", 1);
        intent.putExtra("account", accountData.userChannelAccount);
        ActivityUtil.next(curActivity(), WithDrawApplyProgressActivity.class, intent);
    }

    /**
     * Repaints the previous tile with the normal background and the new one with the "on"
     * background; tapping the selected tile again returns early and redraws nothing.
     */
    private void switchSelectMoneyWithView(View view) {
        if (last_selected_money == view) {
            return;
        }
        if (last_selected_money != null) {
            if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                last_selected_money.setBackgroundDrawable(ContextCompat.getDrawable(this,
                        R.drawable.withdrawcash_cash_background_normal));
            } else {
                last_selected_money.setBackground(ContextCompat.getDrawable(this,
                        R.drawable.withdrawcash_cash_background_normal));
            }
        }
        last_selected_money = view;
        if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            last_selected_money.setBackgroundDrawable(
                    ContextCompat.getDrawable(this, R.drawable.withdrawcash_cash_background_on));
        } else {
            last_selected_money.setBackground(
                    ContextCompat.getDrawable(this, R.drawable.withdrawcash_cash_background_on));
        }
    }

}
