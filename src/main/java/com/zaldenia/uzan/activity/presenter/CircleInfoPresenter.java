/*
 * Serves the circle information screen with three independent requests: joining the circle's group
 * chat, loading circle details, and checking whether a user has real-name status. Circle details
 * are reshaped here into an ordered list of CircleMainAdapterBean rows, each tagged with a
 * CircleInfoAdapter type, and the whole list is handed to the view in one call. Every error
 * handler in this class is empty, so failures leave the view as it was.
 */
package com.zaldenia.uzan.activity.presenter;

import com.zaldenia.uzan.activity.adapter.CircleInfoAdapter;
import com.zaldenia.uzan.activity.contract.ICircleInfoConstract;
import com.zaldenia.uzan.activity.model.CircleInfoModel;
import com.zaldenia.uzan.bean.CircleInformation;
import com.zaldenia.uzan.bean.CircleMainAdapterBean;
import com.zaldenia.uzan.bean.RealNameResultBean;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.lib.mvp.impl.Presenter;

public class CircleInfoPresenter extends Presenter<IUZService, CircleInfoModel, ICircleInfoConstract.ICircleInfoView> implements ICircleInfoConstract.ICircleInfoPresenter {

    public CircleInfoPresenter(ICircleInfoConstract.ICircleInfoView bodeUI, IRetrofitService<IUZService> IUZService) {
        super(bodeUI, IUZService);
    }

    @Override
    protected CircleInfoModel onModel() {
        return new CircleInfoModel(getBodeUI().curActivity(), bodeServer, this);
    }

    /**
     * The join counts as done only when the string form of the reply data contains the character
     * 1; for example, data 1 calls onJoinChatBack. Null data, or data without that character, does
     * nothing.
     */
    @Override
    public void doJoinGroupChat(String group_id, String account) {
        getBodeModel().postjoinGroupChat(group_id, account).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result result) {
                if (result.getData() == null) {
                    return;
                }
                if (result.getData().toString().contains("1")) {
                    getBodeUI().onJoinChatBack();
                }
            }

            @Override
            public void onError(String m) {

            }
        });
    }

    /**
     * Returns early unless the status is 200 and data is present, so the view is never given a
     * partial list.
     */
    @Override
    public void dogetCircleInfo(long circle_id) {
        getBodeModel().getCircleInfo(circle_id).subscribe(new BaseObserver<Result<CircleInformation>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<CircleInformation> result) {
                if (result.getStatusCode() != 200 || result.getData() == null) {
                    return;
                }
                // Rows go in a fixed order: head, TYPE_JJ, activity, owner, manager, TYPE_MANNER,
                // level, TYPE_DJ. List positions follow this order, not the number suffixes on the
                // local variable names.
                ArrayList<CircleMainAdapterBean> circleMainAdapterBeans = new ArrayList<>();
                CircleInformation data = result.getData();

                CircleMainAdapterBean circleMainAdapterBean = new CircleMainAdapterBean();
                circleMainAdapterBean.setType(CircleInfoAdapter.TYPE_HEAD);
                // The head, TYPE_JJ and TYPE_DJ rows all carry the same base-info object, and only
                // the head row also records applyOwner.
                circleMainAdapterBean.setObject(data.getCircelBaseInfo());
                circleMainAdapterBean.setApplyOwner(data.getApplyOwner());
                circleMainAdapterBeans.add(circleMainAdapterBean);

                CircleMainAdapterBean circleMainAdapterBean1 = new CircleMainAdapterBean();
                circleMainAdapterBean1.setType(CircleInfoAdapter.TYPE_JJ);
                circleMainAdapterBean1.setObject(data.getCircelBaseInfo());
                circleMainAdapterBeans.add(circleMainAdapterBean1);

                CircleMainAdapterBean circleMainAdapterBean2 = new CircleMainAdapterBean();
                circleMainAdapterBean2.setType(CircleInfoAdapter.TYPE_ACTIVITY);
                circleMainAdapterBean2.setObject(data.getNotice());
                circleMainAdapterBeans.add(circleMainAdapterBean2);

                CircleMainAdapterBean circleMainAdapterBean4 = new CircleMainAdapterBean();
                circleMainAdapterBean4.setType(CircleInfoAdapter.TYPE_OWNER);
                circleMainAdapterBean4.setObject(data.getCircleOwner());
                circleMainAdapterBeans.add(circleMainAdapterBean4);

                CircleMainAdapterBean circleMainAdapterBean6 = new CircleMainAdapterBean();
                circleMainAdapterBean6.setType(CircleInfoAdapter.TYPE_MANAGER);
                circleMainAdapterBean6.setObject(data.getManager());
                circleMainAdapterBeans.add(circleMainAdapterBean6);

                CircleMainAdapterBean circleMainAdapterBean3 = new CircleMainAdapterBean();
                circleMainAdapterBean3.setType(CircleInfoAdapter.TYPE_MANNER);
                // This row carries only the introduction rules taken from the base info, not the
                // whole base-info object.
                circleMainAdapterBean3.setObject(data.getCircelBaseInfo().getIntroductionRules());
                circleMainAdapterBeans.add(circleMainAdapterBean3);

                // xuanze holds the integers 1 through 10 (ten entries). It is built locally rather
                // than taken from the reply and becomes the level row's object.
                List<Integer> xuanze = new ArrayList<>();
                for (int i = 1; i <= 10; i++) {
                    xuanze.add(i);
                }
                CircleMainAdapterBean circleMainAdapterBean7 = new CircleMainAdapterBean();
                circleMainAdapterBean7.setType(CircleInfoAdapter.TYPE_LEVEL);
                circleMainAdapterBean7.setObject(xuanze);
                circleMainAdapterBeans.add(circleMainAdapterBean7);

                CircleMainAdapterBean circleMainAdapterBean5 = new CircleMainAdapterBean();
                circleMainAdapterBean5.setType(CircleInfoAdapter.TYPE_DJ);
                circleMainAdapterBean5.setObject(data.getCircelBaseInfo());
                circleMainAdapterBeans.add(circleMainAdapterBean5);
                getBodeUI().updateData(circleMainAdapterBeans);
            }

            @Override
            public void onError(String m) {

            }
        });

    }

    /**
     * A non-null reply with status 200 is passed whole to isGoRealName, so the view reads the
     * RealNameResultBean from it. Other statuses are ignored.
     */
    @Override
    public void isRealName(long userId) {
        getBodeModel().isRealName(userId).subscribe(new BaseObserver<Result<RealNameResultBean>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<RealNameResultBean> result) {
                if (result==null){
                    return;
                }
                if (result.getStatusCode() == 200) {
                    getBodeUI().isGoRealName(result);
                }
            }

            @Override
            public void onError(String m) {

            }
        });
    }
}
