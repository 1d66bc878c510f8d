/*
 * Presenter for publishing a circle notice. publishNotice reads the title, content and circle id
 * from the view, then requires a non-empty title and, after that, non-empty content, showing a
 * prompt toast and returning at the first one missing. Only then does PublishNoticeModel send the
 * three values. A 200 status calls the view's publishSuccess; other statuses and errors become
 * toasts, and the request's Disposable is registered with the presenter.
 */
package com.zaldenia.uzan.activity.presenter;

import com.zaldenia.uzan.activity.contract.IPublishNoticeContract;
import com.zaldenia.uzan.activity.model.PublishNoticeModel;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

public class PublishNoticePresenter extends Presenter<IUZService, PublishNoticeModel, IPublishNoticeContract.IPublishNoticeView> implements IPublishNoticeContract.IPublishNoticePresenter {

    public PublishNoticePresenter(IPublishNoticeContract.IPublishNoticeView iPublishArticleView, IRetrofitService<IUZService> iRetrofitService) {
        super(iPublishArticleView, iRetrofitService);
    }

    @Override
    protected PublishNoticeModel onModel() {
        return new PublishNoticeModel(getBodeUI().curActivity(), bodeServer, this);
    }

    @Override
    public void publishNotice() {
        // All three values are read from the view when the method is called, so the view's fields
        // must already be filled. circleId is passed on without any check.
        String title = getBodeUI().getNoticeTitle();
        String content = getBodeUI().getContent();
        long circleId = getBodeUI().getCircleId();
        if(StringUtil.isEmpty(title)){
            ToastUtil.showToast(getBodeUI().curContext(),"请输入公告的标题");
            return;
        }
        if(StringUtil.isEmpty(content)){
            ToastUtil.showToast(getBodeUI().curContext(),"请输入公告的内容");
            return;
        }
        // This line is reached only after both the title and the content have passed the empty
        // check, so no request goes out for incomplete input.
        getBodeModel().publishNotice(title,content, circleId).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {

            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result result) {
                if (result.getStatusCode() == 200) {
                    getBodeUI().publishSuccess();
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showToast(getBodeUI().curContext(), error);
            }
        });
    }
}
