/*
 * Shows the user's point totals and links to the detail, record and exchange screens. trySetupData
 * moves the top bar below the status bar and asks the presenter for the points info. The presenter
 * answers through doUpdateData, which fills the total, frozen and predicted-exchangeable text
 * views, or shows a toast when the data is null. A single onClick handles the back icon and the
 * three navigation targets by view id.
 */
package com.zaldenia.uzan.activity;

import android.view.View;
import android.widget.Button;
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

/**
 * 文件描述：
 * 积分界面
 */
@Layout(id = R.layout.activity_integral)
public class IntegralActivity extends BaseActivity<IUZService, IntegralContract.IIntegralPresenter> implements
    IntegralContract.IIntegralView {

  //顶层菜单的返回按钮
  @BindView(R.id.integral_back)
  ImageView back;
  //积分详情的下一页
  @BindView(R.id.integral_detail_next)
  RelativeLayout mIntegralDetailNext;
  //积分记录的下一页
  @BindView(R.id.integral_record_next)
  RelativeLayout integralRecordNext;
  //冻结积分
  @BindView(R.id.integral_frost)
  TextView mIntegralFrost;
  //预计可兑换积分
  @BindView(R.id.integral_forecast_exchange)
  TextView mIntegralForecastExchange;
  //积分数量
  @BindView(R.id.integral_count)
  TextView mIntegralCount;
  //积分兑换
  @BindView(R.id.btn_exchange)
  Button mBtnExchange;
  //顶部的图层
  @BindView(R.id.integral_bar)
  RelativeLayout actionBar;


  @Override
  protected IntegralContract.IIntegralPresenter getPresenter(IRetrofitService<IUZService> service) {
    // Passing this activity as the view lets the presenter deliver its result to doUpdateData.
    return new IntegralPresenter(this, service);
  }

  @Override
  protected void trySetupData() {
    //顶部栏下移状态栏的高度
    LinearLayout.LayoutParams layoutParams =
        (LinearLayout.LayoutParams) actionBar.getLayoutParams();
    // The top margin equals the status bar height, so the bar starts just below it. The cast needs
    // the bar's parent to be a LinearLayout.
    layoutParams.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
    actionBar.setLayoutParams(layoutParams);
    //获取积分情况
    getPresenter().getIntegralInfo();
  }

  @Override
  @OnClick({
      R.id.integral_back, R.id.integral_detail_next,
      R.id.integral_record_next, R.id.btn_exchange
  })
  public void onClick(View view) {
    // Dispatches on the clicked view's id; an id not listed here does nothing.
    switch (view.getId()) {
      case R.id.integral_back:
        // Closes this screen directly with finish.
        finish();
        break;
      case R.id.integral_detail_next:
        //跳转到积分明细
        ActivityUtil.next(this, IntegralDetailsListActivity.class);
        break;
      case R.id.integral_record_next:
        //跳转到积分记录
        ActivityUtil.next(this, IntegralRecordListActivity.class);
        break;
      case R.id.btn_exchange:
        //积分兑换
        ActivityUtil.next(this, IntegralExchangeActivity.class);
        break;
    }
  }

  @Override
  public void doUpdateData(IntegralData data, Result mRes) {
    if (data != null) {
      // Concatenating with "" turns each value into text, e.g. 120 becomes "120".
      mIntegralCount.setText(data.getScoring() + "");
      mIntegralFrost.setText(data.getFrozenScoring() + "");
      mIntegralForecastExchange.setText(data.getPredictorIntegral() + "");
    } else {
      // mRes is not consulted; the failure toast depends only on data being null.
      ToastUtil.showToast(this, "数据获取失败");
    }
  }

  @Override
  protected boolean tryStatusBarContent() {
    // Returns true, as IntegralDetailsListActivity does; both also apply the status-bar top margin
    // to their bars.
    return true;
  }
}
