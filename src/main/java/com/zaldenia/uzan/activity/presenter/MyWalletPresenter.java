/*
 * Drives the wallet screen: it loads balance data and withdrawal records, submits a withdrawal,
 * and checks real-name status before opening WithDrawCashActivity. Responses from MyWalletModel
 * arrive through BaseObserver subscriptions registered with addDisposable. getWalletInfo and
 * isRealName share the walletDataResult field, so getWalletInfo has to succeed before isRealName
 * can open the withdrawal screen. doUpdateData receives different kinds of value from different
 * methods, including null, so the view has to tell them apart.
 */
package com.zaldenia.uzan.activity.presenter;

import android.content.Intent;

import com.zaldenia.uzan.activity.WithDrawCashActivity;
import com.zaldenia.uzan.activity.contract.IMyWalletConstract;
import com.zaldenia.uzan.activity.model.MyWalletModel;
import com.zaldenia.uzan.bean.RealNameResultBean;
import com.zaldenia.uzan.bean.WalletData;
import com.zaldenia.uzan.bean.WalletRecordData;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

public class MyWalletPresenter extends Presenter<IUZService, MyWalletModel, IMyWalletConstract.IMyWalletView>
        implements IMyWalletConstract.IMyWalletPresenter {
    /**
     * Holds the last wallet response that had status 200 and non-null data. It stays null until
     * then and is only ever replaced, never cleared, here.
     */
    private Result<WalletData> walletDataResult;

    public MyWalletPresenter(IMyWalletConstract.IMyWalletView bodeUI, IRetrofitService<IUZService> bodeServer) {
        super(bodeUI, bodeServer);
    }

    @Override
    protected MyWalletModel onModel() {
        return new MyWalletModel(getBodeUI().curActivity(), bodeServer, this);
    }

    @Override
    public void onReloadClick(int count) {

    }

    @Override
    public void onReloadClick() {

    }

    @Override
    public void myApply(int walletType, double amount, double canMoney, String accountNickname, String account) {
        // All five values go to the model unchanged; amount and canMoney are not compared or
        // rounded here.
        getBodeModel().myApply(walletType, amount, canMoney, accountNickname, account).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result result) {
                if (result == null) {
                    return;
                }
                // A 200 shows a fixed success toast. Any other code sends the whole raw Result to
                // doUpdateData, the same callback that records and wallet info use.
                if (result.getStatusCode() == 200) {
                    ToastUtil.showToast(getBodeUI().curContext(), "提现成功");
                } else {
                    getBodeUI().doUpdateData(result);
                }
            }

            @Override
            public void onError(String erro) {

            }
        });
    }

    @Override
    public void myApplyRecordList(int currentPage, int pageSize, int total) {
        getBodeModel().myApplyRecordList(currentPage, pageSize, total).subscribe(new BaseObserver<Result<WalletRecordData>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<WalletRecordData> listResult) {
                if (listResult == null) {
                    return;
                }
                // Only status 200 reaches the view: non-null data sends the Result itself and null
                // data sends null. Any other code ends with no view call.
                if (listResult.getStatusCode() == 200) {
                    if (listResult.getData() != null) {
                        getBodeUI().doUpdateData(listResult);
                    } else {
                        getBodeUI().doUpdateData(null);
                    }
                }
            }

            @Override
            public void onError(String erro) {

            }
        });

    }

    @Override
    public void getWalletInfo() {
        getBodeModel().getWalletInfo().subscribe(new BaseObserver<Result<WalletData>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<WalletData> walletDataResult) {
                if (walletDataResult == null) {
                    return;
                }
                if (walletDataResult.getStatusCode() == 200) {
                    if (walletDataResult.getData() != null) {
                        getBodeUI().doUpdateData(walletDataResult);
                        // The callback's parameter hides the field of the same name, so the outer
                        // instance must be named here; an unqualified assignment would only
                        // reassign the parameter. Because data is stored only when non-null,
                        // isRealName can call getData without a check.
                        MyWalletPresenter.this.walletDataResult = walletDataResult;
                    } else {
                        getBodeUI().doUpdateData(null);
                    }
                }
            }

            @Override
            public void onError(String erro) {

            }
        });
    }

    @Override
    public void isRealName(long userid) {
        getBodeModel().isRealName(userid).subscribe(new BaseObserver<Result<RealNameResultBean>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<RealNameResultBean> result) {
                if (result == null) {
                    return;
                }
                if (result.getStatusCode() == 200) {
                    if (result.getData() == null) {
                        return;
                    }
                    // Statuses 0, 2 and -1 hand the whole result to isGoRealName; any other value
                    // takes the withdrawal path below.
                    if (result.getData().getRealNameStatus() == 0 || result.getData().getRealNameStatus() == 2|| result.getData().getRealNameStatus()==-1) {
                        //未认证
                        getBodeUI().isGoRealName(result);
                    } else{
                        if (walletDataResult == null) {
                            return;
                        }
                        Intent intent = new Intent();
                        // Nothing opens until getWalletInfo has stored a result. The "balance"
                        // extra carries getForwardBalance to WithDrawCashActivity.
                        intent.putExtra("balance",walletDataResult.getData().getForwardBalance());
                        // ActivityUtil.next receives the current activity, the target class and
                        // the prepared intent carrying the balance extra.
                        ActivityUtil.next(getBodeUI().curActivity(),WithDrawCashActivity.class,intent);
                    }
                }
            }

            @Override
            public void onError(String erro) {

            }
        });
    }


    /*
     保留两位小数
     */
    private String formatTwoDecimals(double money) {
        DecimalFormat df = new DecimalFormat("######0.00");
        return df.format(money);
    }
}
