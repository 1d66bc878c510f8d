/*
 * Shows the exchange rules text. Setup moves the title bar below the status bar, then asks the
 * integral presenter for the rules. The reply's data is shown in a text view through its toString.
 * Only the back icon has an action.
 */
package com.zaldenia.uzan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldenia.uzan.R;
import com.zaldenia.uzan.activity.contract.IntegralContract;
import com.zaldenia.uzan.activity.presenter.IntegralPresenter;
import com.zaldenia.uzan.bean.IntegralData;
import com.zaldenia.uzan.net.IUZService;

import net.eldazo.common.model.Layout;
import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.lib.BaseActivity;

@Layout(id = R.layout.activity_integral_exchange_details)
public class IntegralExchangeDetailedRulesActivity extends BaseActivity<IUZService, IntegralContract.IIntegralPresenter> implements IntegralContract.IIntegralView {
    @BindView(R.id.integral_back)
    ImageView back;
    @BindView(R.id.integral_rules_text)
    TextView mIntegralRulesText;



    @BindView(R.id.integral_exchange_bar)
    RelativeLayout actionBar;

    @Override
    protected boolean tryStatusBarContent() {
        return true;
    }

    @Override
    protected IntegralContract.IIntegralPresenter getPresenter(IRetrofitService<IUZService> retrofitService) {
        return new IntegralPresenter(this, retrofitService);
    }

    @Override
    protected void trySetupData() {
        // push the action bar below the status bar
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) actionBar.getLayoutParams();
        // Only the top margin is set, to the status bar height. The cast needs the bar's parent to
        // be a LinearLayout.
        linearParams.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
        actionBar.setLayoutParams(linearParams);
        // The request is made after the layout change, and the text arrives later through
        // doUpdateData.
        getPresenter().getIntegralRouletext();
    }

    /**
     * The rules text is also registered for clicks, but the switch has no case for it, so tapping
     * it does nothing.
     */
    @OnClick({ R.id.integral_back, R.id.integral_rules_text })
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.integral_back:
                finish();
                break;

        }
    }

    @Override
    public void doUpdateData(IntegralData data, Result result) {
        // Only the Result is read and the IntegralData parameter is ignored. Whatever object the
        // reply carries is displayed through toString.
        mIntegralRulesText.setText(result.getData().toString());
    }
}
