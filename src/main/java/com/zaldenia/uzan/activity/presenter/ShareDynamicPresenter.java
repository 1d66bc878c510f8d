/*
 * Shares a dynamic to a circle. It reads the topic and content typed in the view, enforces the
 * topic rule, writes both into the request parameter and sends it through the ShareDynamicModel.
 * On statusCode 200 the view's sharedSuccess runs; otherwise the server's message, or the error
 * text, is shown as a toast.
 */
package com.zaldenia.uzan.activity.presenter;

import com.zaldenia.uzan.activity.contract.IShareDynamicContract;
import com.zaldenia.uzan.activity.model.ShareDynamicModel;
import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.DynamicParameter;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

public class ShareDynamicPresenter extends Presenter<IUZService, ShareDynamicModel, IShareDynamicContract.IShareDynamicView> implements IShareDynamicContract.IShareDynamicPresenter {


    public ShareDynamicPresenter(IShareDynamicContract.IShareDynamicView view, IRetrofitService<IUZService> retrofitService) {
        super(view, retrofitService);
    }

    @Override
    protected ShareDynamicModel onModel() {
        return new ShareDynamicModel(getBodeUI().curActivity(), bodeServer, this);

    }

    @Override
    public void shareDynamicToCircle(CircleInfo circleInfo, DynamicParameter parameter, boolean needTopic) {
        // The topic is formatted once and reused, so the value checked below is the same string
        // that gets stored in parameter.
        String topic = StringUtil.emptyDataFormat(getBodeUI().getTopic());

        //插入话题类型判断是否插选中状态，选中则判断话题内容是否填写
        if (needTopic && StringUtil.isEmpty(topic)) {
            ToastUtil.showToast(getBodeUI().curContext(), "选择了插入话题，请输入话题内容");
            // Returning here sends no request and leaves parameter unchanged.
            return;
        }
        // parameter is changed in place, so the caller's object holds the topic and content after
        // this call, even if the request later fails.
        parameter.setTopicContent(topic);

        String content = getBodeUI().getContent();
        parameter.setContent(StringUtil.emptyDataFormat(content));

        getBodeModel().shareDynamicToCircle(circleInfo, parameter).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result result) {
                if (result.getStatusCode() == 200) {
                    getBodeUI().sharedSuccess();
                } else {
                    // The "" + prefix turns a null message into the text "null" instead of passing
                    // null to the toast.
                    ToastUtil.showToast(getBodeUI().curContext()
                            , "" + result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }
}
