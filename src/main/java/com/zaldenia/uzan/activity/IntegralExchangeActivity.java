/*
 * Screen where the user types a number of points to exchange. While they type, the amount divided
 * by 100 (integer division) is shown beside the field. The exchange button sends the raw typed
 * text to the presenter's trade request. It uses the same integral contract and presenter as the
 * rules and record screens. Setup moves the title bar down by the status bar height before it
 * attaches the text watcher, and the rules link opens the rules screen.
 */
package com.zaldenia.uzan.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.BaseActivity;

@Layout(id = R.layout.activity_integral_exchange)
public class IntegralExchangeActivity extends BaseActivity<IUZService, IntegralContract.IIntegralPresenter> implements IntegralContract.IIntegralView {

    @BindView(R.id.integral_back)
    ImageView back;

    @BindView(R.id.integral_exchange_edit)
    EditText mIntegralExchangeEdit;

    @BindView(R.id.integral_get_balance_count)
    TextView mIntegralGetBalanceCount;

    @BindView(R.id.integral_detailed_rules)
    TextView mIntegralDetailedRules;

    @BindView(R.id.btn_exchange)
    Button mBtnExchange;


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
        // The cast assumes the bar's parent is a LinearLayout, so a different parent in the layout
        // throws ClassCastException. The top margin is set to the status bar height, and the other
        // three margins become 0.
        linearParams.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
        actionBar.setLayoutParams(linearParams);
        editListener(mIntegralExchangeEdit,mIntegralGetBalanceCount);
    }

    @OnClick({ R.id.integral_back, R.id.integral_detailed_rules,R.id.btn_exchange})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.integral_back:
                finish();
                break;
            case R.id.integral_detailed_rules:
                ActivityUtil.next(this, IntegralExchangeDetailedRulesActivity.class);
                break;
            case R.id.btn_exchange:
                // Stops the request when both the input and the derived label are empty. The
                // watcher produces that state whenever the field is empty.
                if (mIntegralExchangeEdit.getText().toString().equals("") && mIntegralGetBalanceCount.getText().toString().equals("")) {
                    ToastUtil.showToast(this, "请填入兑换积分");
                    return;
                }
                // Only the literal text "0" is rejected here, so input such as "00" reaches the
                // presenter as typed.
                if (mIntegralExchangeEdit.getText().toString().equals("0")) {
                    ToastUtil.showToast(this, "兑换积分不可为0");
                    return;
                }
                // The text is passed on exactly as typed, and no numeric parsing happens at this
                // point.
                getPresenter().getIntegralTrade(mIntegralExchangeEdit.getText().toString());
                break;


        }
    }

    @Override
    public void doUpdateData(IntegralData data, Result result) {
    }


    /**
     * 判断当前输入框是否有内容
     */
    private void editListener(EditText editText, TextView textView) {
        // The label is recomputed after every edit in afterTextChanged; the before and during
        // callbacks are left empty.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    try {
                        // Integer division by 100 truncates, so 250 shows 2 and 99 shows 0. The
                        // text is read from the EditText, which holds the same content as the
                        // editable passed in.
                        int balance = Integer.valueOf(editText.getText().toString()) / 100;
                        textView.setText(balance + "");
                    } catch (NumberFormatException e) {
                        textView.setText("");
                    }
                } else {

                    textView.setText("");
                }
            }
        });
    }

}
