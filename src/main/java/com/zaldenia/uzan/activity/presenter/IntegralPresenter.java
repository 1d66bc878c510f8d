/*
 * Drives the points screens: balance info, an exchange list filtered by state, a trade record
 * list, a roulette request and a points trade. Each request comes from the model built in onModel,
 * and its subscription is passed to addDisposable. Results reach the view through one callback,
 * doUpdateData(first, second). The balance goes in the first slot, while exchange, roulette and
 * record responses all go in the second as the whole Result, so the slot alone does not tell them
 * apart. Non-200 responses are ignored without a toast; only request errors are shown.
 */
package com.zaldenia.uzan.activity.presenter;

import com.zaldenia.uzan.activity.contract.IntegralContract;
import com.zaldenia.uzan.activity.model.IntegralModel;
import com.zaldenia.uzan.bean.IntegralData;
import com.zaldenia.uzan.bean.IntegralExchangeData;
import com.zaldenia.uzan.bean.IntegralRecordData;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

public class IntegralPresenter extends Presenter<IUZService, IntegralModel, IntegralContract.IIntegralView> implements IntegralContract.IIntegralPresenter {

    public IntegralPresenter(IntegralContract.IIntegralView bodeUI, IRetrofitService<IUZService> bodeServer) {
        super(bodeUI, bodeServer);
    }

    @Override
    public void getIntegralInfo() {
        getBodeModel().getIntegralInfo().subscribe(new BaseObserver<Result<IntegralData>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<IntegralData> data) {
                // A null Result skips the view entirely, leaving whatever it showed before.
                if (null == data) {
                    return;
                }
                if (data.getStatusCode() == 200) {
                    if (null != data.getData()) {
                        // The balance fills the first argument. When the body has no data both
                        // arguments are null, which the view must treat as empty.
                        getBodeUI().doUpdateData(data.getData(), null);
                    } else {
                        getBodeUI().doUpdateData(null, null);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    @Override
    public void getIntegralTradeinfo() {

    }

    @Override
    public void getIntegralListInfo(int pageNumber, int pageSize, int total, String state) {
        // pageNumber, pageSize, total and state go straight to the model; this presenter keeps no
        // page counter.
        getBodeModel().getIntegralListInfo(pageNumber, pageSize, total, state).subscribe(new BaseObserver<Result<IntegralExchangeData>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<IntegralExchangeData> data) {
                if (null == data) {
                    return;
                }
                if (data.getStatusCode() == 200) {
                    // A 200 response may lack data or a list. An empty list is
                    // reported the same way as no data, as (null, null).
                    if (null != data.getData() && null != data.getData().getList() && data.getData().getList().size() > 0) {
                        // The whole Result wrapper is passed, not its data, so the view must
                        // unwrap it itself.
                        getBodeUI().doUpdateData(null, data);
                    } else {
                        getBodeUI().doUpdateData(null, null);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    @Override
    protected IntegralModel onModel() {
        return new IntegralModel(getBodeUI().curActivity(), bodeServer, this);
    }


    @Override
    public void onReloadClick() {

    }

    @Override
    public void onReloadClick(int errorCode) {

    }

    @Override
    public void getIntegralTrade(String integral) {
        // The points amount is sent as a string, exactly as the caller gave it.
        getBodeModel().getIntegralTrade(integral).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result data) {
                if (null == data) {
                    return;
                }
                // Success closes the current activity directly instead of calling the view. A
                // non-200 code leaves the screen open with no message.
                if (data.getStatusCode() == 200) {
                    getBodeUI().curActivity().finish();
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    @Override
    public void getIntegralRouletext() {
        // Uses the raw Result type, so the payload reaching the view has no declared type.
        getBodeModel().getIntegralRouletext().subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {

            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result data) {
                if (null == data) {
                    return;
                }
                if (data.getStatusCode() == 200) {
                    if (null != data.getData()) {
                        // Any non-null payload counts as data here; unlike the exchange list, no
                        // emptiness check is made.
                        getBodeUI().doUpdateData(null, data);
                    } else {
                        getBodeUI().doUpdateData(null, null);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    @Override
    public void getIntegralTradelist(int pageNumber, int pageSize, int total) {
        // Takes the same paging arguments as the exchange list, minus the state filter.
        getBodeModel().getIntegralTradelist(pageNumber, pageSize, total).subscribe(new BaseObserver<Result<IntegralRecordData>>(getBodeUI().curContext(), false) {

            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<IntegralRecordData> data) {
                if (null == data) {
                    return;
                }
                if (data.getStatusCode() == 200) {
                    if (null != data.getData()) {
                        // A record body with an empty list is still passed as data, since only the
                        // body itself is checked for null.
                        getBodeUI().doUpdateData(null, data);
                    } else {
                        getBodeUI().doUpdateData(null, null);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }
}
