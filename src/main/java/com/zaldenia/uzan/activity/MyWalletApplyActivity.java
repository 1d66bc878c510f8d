/*
 * Screen for requesting a withdrawal. It shows the amount handed in by the caller and lets the
 * user pick a method from a dialog. It then validates the inputs and passes the request to the
 * presenter. The dialog choice sets applyType, relabels the password and account rows and makes
 * them visible, and the apply branch later reads these values back, so a method must be chosen
 * before applying. The view-contract callback doUpdateData always offers to open the pay-password
 * screen, and isGoRealName does nothing.
 */
package com.zaldenia.uzan.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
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
import com.zaldenia.uzan.activity.contract.IMyWalletConstract;
import com.zaldenia.uzan.activity.presenter.MyWalletPresenter;
import com.zaldenia.uzan.bean.RealNameResultBean;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.view.dialog.DialogRecyclerView;

import java.util.ArrayList;

import net.eldazo.common.model.Layout;
import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ScreenUtils;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.BaseActivity;

@Layout(id = R.layout.activity_wallet_apply)
public class MyWalletApplyActivity
    extends BaseActivity<IUZService, IMyWalletConstract.IMyWalletPresenter>
    implements IMyWalletConstract.IMyWalletView {
  @BindView(R.id.wallet_password_relative)
  RelativeLayout walletRelative;
  @BindView(R.id.wallet_account_relative)
  RelativeLayout walletAccountRelative;
  @BindView(R.id.wallet_type_password)
  TextView walletTypeName;
  @BindView(R.id.wallet_type_account_name)
  TextView walletTypeAccountName;
  @BindView(R.id.wallet_type_password_content)
  EditText walletTypeContent;
  @BindView(R.id.wallet_type_account_content)
  EditText walletTypeAccountContent;
  @BindView(R.id.wallet_back)
  ImageView back;
  @BindView(R.id.wallet_type_selected)
  TextView mWalletTypeSelected;
  @BindView(R.id.wallet_input_count)
  EditText mWalletInputCount;
  @BindView(R.id.btn_apply)
  Button mBtnApply;
  @BindView(R.id.wallet_bar)
  RelativeLayout actionBar;
  /**
   * Read from the "getForwardBalance" intent extra; if the caller omitted it the value is null and
   * the amount field shows empty.
   */
  private String forwardBalance;

  //提现类型 1支付宝 2微信
  private int applyType = 0;

  /**
   * Reused for every dialog, so it is cleared before refilling to keep the three entries from
   * piling up.
   */
  private ArrayList<String> options = new ArrayList<>();

  @Override
  protected boolean tryStatusBarContent() {
    return true;
  }

  @Override
  protected IMyWalletConstract.IMyWalletPresenter getPresenter(
      IRetrofitService<IUZService> retrofitService) {
    return new MyWalletPresenter(this, retrofitService);
  }


  @Override
  protected void trySetupData() {

    // The cast assumes the bar's parent is a LinearLayout; a top margin equal to the status bar
    // height places the bar just below it.
    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) actionBar.getLayoutParams();
    param.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
    actionBar.setLayoutParams(param);
    forwardBalance = getIntent().getStringExtra("getForwardBalance");
    mWalletInputCount.setText(forwardBalance);
  }

  @Override
  @OnClick({
      R.id.wallet_back, R.id.btn_apply, R.id.wallet_type_selected
  })
  public void onClick(View view) {
    switch (view.getId()) {

      case R.id.wallet_back:
        this.finish();
        break;
      case R.id.btn_apply:
        // Empty text is rejected before parsing, which would otherwise throw.
        if (TextUtils.isEmpty(mWalletInputCount.getText().toString())) {
          ToastUtil.showToast(curContext(), "请输入提现金额");
          break;
        }
        double amount;
        // Text such as "." or "1.2.3" makes Double.valueOf throw, and the catch reuses the same
        // toast.
        try {
          amount = Double.valueOf(mWalletInputCount.getText().toString());
        } catch (NumberFormatException e) {
          ToastUtil.showToast(curContext(), "请输入提现金额");
          break;
        }
        // Only a value equal to zero stops here; for example "0.00" parses to 0.0 and gets this
        // toast.
        if (amount == 0) {
          ToastUtil.showToast(curContext(), "提现金额不可为0");
          break;
        } else if (!mWalletTypeSelected.getText().toString().equals("支付宝账号")
            && !mWalletTypeSelected.getText().toString().equals("微信转账")) {
          ToastUtil.showToast(curContext(), "请选择提现方式");
          break;
        } else if (walletTypeContent.getText().toString().equals("")){
          ToastUtil.showToast(curContext(), "请输入支付密码");
          break;
        } else if (walletTypeAccountContent.getText().toString().equals("")) {
          ToastUtil.showToast(curContext(), "请输入账号");
          break;
        }
        // The amount text is parsed again and passed as both the second and third arguments, with
        // an empty string fourth and the account text last.
        getPresenter().myApply(applyType,
            Double.valueOf(mWalletInputCount.getText().toString()),
            Double.valueOf(mWalletInputCount.getText().toString()),
            "",
            walletTypeAccountContent.getText().toString());
        break;
      case R.id.wallet_type_selected:
        options.clear();
        options.add("支付宝账号");
        options.add("微信转账");
        options.add("取消");
        DialogRecyclerView instance = DialogRecyclerView.getInstance(options);
        // The listener is attached before the dialog is shown, so the first tap already reaches
        // it.
        instance.setListener((v, pos) -> {
          // Both rows are shown first and the cancel branch hides them again, so every choice
          // leaves a defined visibility.
          walletRelative.setVisibility(View.VISIBLE);
          walletAccountRelative.setVisibility(View.VISIBLE);
          switch (pos) {
            case 0:
              // The 1 and 2 set here follow the mapping in the comment on applyType and must stay
              // in step with the label text checked on apply.
              applyType = 1;
              mWalletTypeSelected.setText("支付宝账号");
              walletTypeName.setText("支付密码");
              walletTypeContent.setHint("请输入支付密码");
              walletTypeAccountName.setText("支付宝账号");
              walletTypeAccountContent.setHint("请输入支付宝账号");
              break;
            case 1:
              applyType = 2;
              mWalletTypeSelected.setText("微信转账");
              walletTypeName.setText("支付密码");
              walletTypeContent.setHint("请输入支付密码");
              walletTypeAccountName.setText("微信账号");
              walletTypeAccountContent.setHint("请输入微信账号");
              break;
            // Only this branch calls dismiss here.
            case 2:
              walletRelative.setVisibility(View.GONE);
              walletAccountRelative.setVisibility(View.GONE);
              instance.dismiss();
              break;
          }
        });
        // Uses the framework fragment manager, not the support one.
        instance.showDialog(getFragmentManager());
        break;
    }
  }

  @Override
  public void doUpdateData(Result result) {
    //询问是否去设置支付密码
    AlertDialog.Builder dialog =
        new AlertDialog.Builder(MyWalletApplyActivity.this);
    dialog.setMessage("是否去设置支付密码?")
        .setTitle("支付密码")
        .setNegativeButton("取消", (dialogInterface, which) -> {
          //取消
          dialogInterface.dismiss();
        })
        .setPositiveButton("确定", (dialogInterface, which) -> {
          //去设置
          Intent intent = new Intent();
          intent.putExtra("type", 1);
          ActivityUtil.next(curActivity(), ChangePayPasswordActivity.class, intent);
        })
        .create();
    dialog.show();
  }

  @Override
  public void isGoRealName(Result<RealNameResultBean> resultRealNameResultBean) {

  }
}
