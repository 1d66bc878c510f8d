/*
 * Shows the state of a withdrawal: amount, payout type and account, plus a marker that takes a
 * different image, text and color once the money has arrived. trySetupData() first offsets the top
 * bar below the status bar, then pulls these values from intent extras and fills the views.
 * onClick() handles the back button and a confirm button, whose destination depends on the "from"
 * extra.
 */
package com.zaldenia.uzan.activity;

import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;

import net.eldazo.common.model.Layout;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.lib.BaseActivity;
import net.eldazo.lib.mvp.IContract;

@Layout(id = R.layout.activity_with_draw_apply_progress)
public class WithDrawApplyProgressActivity extends BaseActivity {

    @BindView(R.id.bar)
    RelativeLayout bar;
    @BindView(R.id.withdrawapply_Money)
    TextView tbxMoney;
    @BindView(R.id.withdrawapply_Type)
    TextView tbxType;
    @BindView(R.id.withdrawapply_Account)
    TextView tbxAccount;

    @BindView(R.id.imgWithDrawArrive_Desc)
    TextView tbxArriveDesc;
    @BindView(R.id.imgWithDrawArrive_progress)
    View vwArriveProgress;
    @BindView(R.id.imgWithDrawArrive)
    ImageView imgArrive;

    /**
     * These hold intent extras, and each initialiser matches the default used when its extra is
     * absent; from and account stay null then.
     */
    private String from = null;
    private int type = 1;
    private boolean arrived = false;
    private double amount = 0;
    private String account = null;

    @Override
    protected IContract.IPresenter getPresenter(IRetrofitService retrofitService) {
        return null;
    }

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @Override
    protected void trySetupData() {
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams)bar.getLayoutParams();
        // Pushes the bar down by the status bar height. The cast requires the bar's parent to be a
        // LinearLayout.
        titleParams.setMargins(0, ScreenUtils.getStatusHeight(this),0,0);
        bar.setLayoutParams(titleParams);

        this.from = getIntent().getStringExtra("from");
        this.type=getIntent().getIntExtra("type",1);
        this.arrived=getIntent().getBooleanExtra("arrived",false);
        this.amount = getIntent().getDoubleExtra("amount",0);
        this.account=getIntent().getStringExtra("account");

        // Concatenation prints the double's decimal form, e.g. amount 12.5 gives ￥12.5 and 10
        // gives ￥10.0.
        tbxMoney.setText("￥"+amount);
        // Only type 1 has a label; any other type leaves this field blank.
        tbxType.setText(type==1?"支付宝":"");
        tbxAccount.setText(account);

        // When not arrived, the layout's own image, text and colors stay in place.
        if(arrived){
            // setBackground exists only from API 16, so older devices use setBackgroundDrawable
            // instead.
            if (sdk < Build.VERSION_CODES.JELLY_BEAN){
                imgArrive.setBackgroundDrawable(ContextCompat.getDrawable(this,R.drawable.withdraw_paid));
            } else {
                imgArrive.setBackground(ContextCompat.getDrawable(this,R.drawable.withdraw_paid));
            }

            tbxArriveDesc.setText("已到账");
            tbxArriveDesc.setTextColor(0xFF3086FF);
            vwArriveProgress.setBackgroundColor(0xFF3086FF);
        }
    }

    /**
     * Set by a field initialiser, so it holds the device API level from construction onward,
     * before trySetupData() reads it.
     */
    final int sdk = Build.VERSION.SDK_INT;

    @OnClick({R.id.back,R.id.btn_got_it})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                ActivityUtil.goBack(this);
                break;
            case R.id.btn_got_it:
                // "apply".equals copes with a null from. Only the apply flow returns to
                // MyWalletActivity, clearing the screens above it; every other caller just goes
                // back one screen.
                if("apply".equals(from)) {
                    ActivityUtil.backActivityWithClearTop(this, MyWalletActivity.class);
                }else{
                    ActivityUtil.goBack(this);
                }
                break;
        }
    }
}
