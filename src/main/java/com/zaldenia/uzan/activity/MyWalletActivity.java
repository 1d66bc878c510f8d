/*
 * Shows three wallet balances, opens record pages, and checks the user's real-name status before
 * an exchange. trySetupData offsets the top bar and asks the presenter for wallet info. The result
 * comes back through doUpdateData and is shown as two-decimal strings. Pressing exchange asks the
 * presenter for the logged-in user's real-name status. The answer arrives in isGoRealName, which
 * either shows a toast or opens a confirm dialog leading to SettingsActivity.
 */
package com.zaldenia.uzan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.contract.IMyWalletConstract;
import com.zaldenia.uzan.activity.presenter.MyWalletPresenter;
import com.zaldenia.uzan.bean.RealNameResultBean;
import com.zaldenia.uzan.bean.WalletData;
import com.zaldenia.uzan.config.DataCache;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.tencentIm.presentation.business.LoginBusiness;
import com.zaldenia.uzan.view.dialog.DialogSaveDraftsFragment;
import com.tencent.imsdk.TIMCallBack;

import java.text.DecimalFormat;

import net.eldazo.common.model.Layout;
import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.BaseActivity;

@Layout(id = R.layout.activity_wallet)
public class MyWalletActivity extends BaseActivity<IUZService, IMyWalletConstract.IMyWalletPresenter> implements IMyWalletConstract.IMyWalletView
{
    @BindView(R.id.integral_deal_next)
    RelativeLayout integralDealNext;
    @BindView(R.id.integral_bar)
    RelativeLayout actionBar;
    @BindView(R.id.integral_back)
    ImageView back;
    @BindView(R.id.integral_record_next)
    RelativeLayout integralRecordNext;
    @BindView(R.id.integral_count)
    TextView mIntegralCount;
    @BindView(R.id.integral_frost)
    TextView mIntegralFrost;
    @BindView(R.id.integral_forecast_exchange)
    TextView mIntegralForecastExchange;
    @BindView(R.id.btn_exchange)
    Button mBtnExchange;
    @BindView(R.id.integral_detail_next)
    RelativeLayout mIntegralDetailNext;

    private int realNameStatus;
    //首页可兑换
    private String forwardBalance;

    @Override
    protected IMyWalletConstract.IMyWalletPresenter getPresenter(IRetrofitService<IUZService> service)
    {
        return new MyWalletPresenter(this, service);
    }

    @Override
    protected void trySetupData()
    {
        // The cast requires actionBar's parent to be a LinearLayout; the top margin equal to the
        // status bar height places the bar below the status bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) actionBar.getLayoutParams();

        params.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
        actionBar.setLayoutParams(params);

        // The wallet is requested once per setup; the three balance views keep their layout text
        // until doUpdateData runs.
        getPresenter().getWalletInfo();
    }

    @OnClick({R.id.integral_back, R.id.integral_deal_next, R.id.integral_record_next, R.id.btn_exchange, R.id.integral_detail_next})
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.integral_back:
                finish();
                break;
            case R.id.integral_deal_next://交易记录
                ActivityUtil.next(this, MyWalletTradingRecordActivity.class);
                break;
            case R.id.integral_record_next://提币记录
                ActivityUtil.next(this, MyWalletRecordActivity.class);
                break;
            case R.id.integral_detail_next://账本明细
                ActivityUtil.next(this, MyWalletBalanceActivity.class);
                break;
            case R.id.btn_exchange://立即兑换
                // Requires a cached login bean in DataCache; its id is sent, and the reply is
                // handled in isGoRealName.
                getPresenter().isRealName(DataCache.getInstance().getmLoginBean().getId());
                break;
        }
    }

    @Override
    public void doUpdateData(Result result)
    {
        // The cast assumes the presenter put a WalletData into the result.
        WalletData data = (WalletData) result.getData();

        // The formatted forward balance is kept in forwardBalance as well as shown.
        forwardBalance = formatAmount(data.getForwardBalance());

        mIntegralCount.setText(forwardBalance);
        mIntegralFrost.setText(formatAmount(data.getTempFreezingBalance()));
        mIntegralForecastExchange.setText(formatAmount(data.getEstimateForwardBalance()));
    }

    /**
     * Status 0 shows a toast and returns without a dialog. Status 2 shows a toast and then the
     * dialog, and statuses 2 and -1 each set their own dialog text before the shared confirm
     * dialog is shown.
     */
    @Override
    public void isGoRealName(Result<RealNameResultBean> resultBeanResult)
    {
        String content = "";

        realNameStatus = resultBeanResult.getData().getRealNameStatus();
        if (resultBeanResult.getData().getRealNameStatus() == 0)
        {
            ToastUtil.showToast(this, "认证审核中");
            return;
        }
        else if (resultBeanResult.getData().getRealNameStatus() == 2)
        {
            ToastUtil.showToast(curContext(), "认证失败");
            content = "认证失败,重新实名认证";
        }
        else if (resultBeanResult.getData().getRealNameStatus() == -1)
        {
            content = "尚未实名认证,去实名认证";
        }
        DialogSaveDraftsFragment fragment = DialogSaveDraftsFragment.getInstance(
                content,
                "取消",
                "进入",
                getResources().getColor(R.color.btn_red));
        // Confirming logs out through LoginBusiness, then at once opens SettingsActivity with
        // extra isRealName set to 1. The navigation does not wait for the logout callbacks, which
        // are both empty, and cancelling does nothing.
        fragment.setListener(new DialogSaveDraftsFragment.OnSelectListener()
        {
            @Override
            public void onSelectListener(View v)
            {
                LoginBusiness.logout(new TIMCallBack()
                {
                    @Override
                    public void onError(int i, String s)
                    {

                    }

                    @Override
                    public void onSuccess()
                    {

                    }
                });
                Intent intent = new Intent();
                intent.putExtra("isRealName", 1);
                ActivityUtil.next(curActivity(), SettingsActivity.class, intent);
            }

            @Override
            public void onCancelListener()
            {

            }
        });

        fragment.showDialog(getSupportFragmentManager());
    }

    /**
     * Pattern "######0.00" always gives at least one integer digit and exactly two decimals, with
     * no grouping: 0.5 becomes "0.50" and 1234.5 becomes "1234.50". DecimalFormat rounds
     * half-even, so 0.125 becomes "0.12". The default locale's symbols are used, so the decimal
     * separator follows the device locale.
     */
    private String formatAmount(double amount)
    {
        DecimalFormat df = new DecimalFormat("######0.00");
        return df.format(amount);
    }

    @Override
    protected boolean tryStatusBarContent()
    {
        return true;
    }
}
