/*
 * Backs the circle home screen by loading the home data and reshaping it into typed rows for
 * CircleMainAdapter; it also sends the circle-square and follow requests. The home request is the
 * only one here whose result reaches the view. The square and follow requests show the server
 * message only when their data is null, and every request shows errors as toasts. Both
 * onReloadClick overloads have empty bodies.
 */
package com.zaldenia.uzan.activity.presenter;

import com.zaldenia.uzan.activity.adapter.CircleMainAdapter;
import com.zaldenia.uzan.activity.contract.ICircleMainConstract;
import com.zaldenia.uzan.activity.model.CircleMainModel;
import com.zaldenia.uzan.bean.CircleMainAdapterBean;
import com.zaldenia.uzan.bean.CircleMainBean;
import com.zaldenia.uzan.bean.CircleSquareBean;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

public class CircleMainPresenter extends Presenter<IUZService, CircleMainModel, ICircleMainConstract.ICircleMainView> implements ICircleMainConstract.ICircleMainPresenter {
    public CircleMainPresenter(ICircleMainConstract.ICircleMainView bodeUI, IRetrofitService<IUZService> IUZService) {
        super(bodeUI, IUZService);
    }

    @Override
    public void onReloadClick() {

    }

    @Override
    public void onReloadClick(int data) {

    }

    /**
     * If data is null, the server message is shown and the method stops. Otherwise five rows are
     * built in order: followed circles, notices, banners, top-three square circles and recommended
     * circles. Each row is added even when its list inside the bean is null, so the view always
     * receives five entries.
     */
    @Override
    public void getCircleMain(long userId, int pageNum, int pageSize) {
        getBodeModel().postCircleMain(userId, pageNum, pageSize).subscribe(new BaseObserver<Result<CircleMainBean>>(getBodeUI().curContext(), false) {
            // Registers the subscription with the base presenter so it is tracked alongside the
            // others.
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<CircleMainBean> result) {
                // The result itself is not checked for null or status here; only the presence of
                // data decides the path.
                if (result.getData() == null) {
                    ToastUtil.showToast(getBodeUI().curContext(),result.getMessage());
                    return;
                }
                ArrayList<CircleMainAdapterBean> circleMainAdapterBeans = new ArrayList<>();
                CircleMainBean data = result.getData();
                CircleMainAdapterBean circleMainAdapterBean = new CircleMainAdapterBean();
                circleMainAdapterBean.setType(CircleMainAdapter.TYPE_MYFOLLOW);
                circleMainAdapterBean.setObject(data.getFollowCircleList());
                circleMainAdapterBeans.add(circleMainAdapterBean);

                CircleMainAdapterBean circleMainAdapterBean1 = new CircleMainAdapterBean();
                circleMainAdapterBean1.setType(CircleMainAdapter.TYPE_ACTIVITY);
                circleMainAdapterBean1.setObject(data.getNoticeList());
                circleMainAdapterBeans.add(circleMainAdapterBean1);

                CircleMainAdapterBean circleMainAdapterBean2 = new CircleMainAdapterBean();
                circleMainAdapterBean2.setType(CircleMainAdapter.TYPE_BANNER);
                circleMainAdapterBean2.setObject(data.getBannarList());
                circleMainAdapterBeans.add(circleMainAdapterBean2);

                CircleMainAdapterBean circleMainAdapterBean3 = new CircleMainAdapterBean();
                circleMainAdapterBean3.setType(CircleMainAdapter.TYPE_SQUARE);
                circleMainAdapterBean3.setObject(data.getCircleTopThreeList());
                circleMainAdapterBeans.add(circleMainAdapterBean3);

                CircleMainAdapterBean circleMainAdapterBean4 = new CircleMainAdapterBean();
                circleMainAdapterBean4.setType(CircleMainAdapter.TYPE_RECOMMAND);
                circleMainAdapterBean4.setObject(data.getRecommendCircleList());
                circleMainAdapterBeans.add(circleMainAdapterBean4);

                // The list goes to updateCircleSquare in one call, after every row has been built.
                getBodeUI().updateCircleSquare(circleMainAdapterBeans);
            }

            @Override
            public void onError(String m) {
                ToastUtil.showToast(getBodeUI().curContext(),m);
            }
        });
    }

    /**
     * Takes no arguments. A non-null list is not passed on from this method, and only a null one
     * gives feedback.
     */
    @Override
    public void getcirclesquare() {
        getBodeModel().postCircleSqure().subscribe(new BaseObserver<Result<ArrayList<CircleSquareBean>>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<ArrayList<CircleSquareBean>> result) {
                if (result.getData() == null) {
                    ToastUtil.showToast(getBodeUI().curContext(),result.getMessage());
                }
            }

            @Override
            public void onError(String m) {
                ToastUtil.showToast(getBodeUI().curContext(),m);
            }
        });
    }

    /**
     * Passes targetId, uuid and type straight to the model; the untyped Result is only checked for
     * null data.
     */
    @Override
    public void dofollow(long targetId, String uuid, String type) {
        getBodeModel().postDofollow(targetId, uuid, type).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result result) {
                if (result.getData() == null) {
                    ToastUtil.showToast(getBodeUI().curContext(),result.getMessage());
                }
            }

            @Override
            public void onError(String m) {
                ToastUtil.showToast(getBodeUI().curContext(),m);
            }
        });
    }

    /**
     * Builds the model from the view's activity, the inherited bodeServer and this presenter.
     */
    @Override
    protected CircleMainModel onModel() {
        return new CircleMainModel(getBodeUI().curActivity(), bodeServer, this);
    }
}
