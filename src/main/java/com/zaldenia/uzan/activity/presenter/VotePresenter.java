/*
 * Sends uploads and posts for a vote or publish screen through VoteModel. The two upload methods
 * send multipart data and hand the returned MediaInfo list back to the view, each to its own view
 * method. The two publish methods send the post fields. On status 200 they show a fixed success
 * toast, post a "DRFRefresh" MessageEvent on the default EventBus, and close the current activity
 * with ActivityUtil.goBack. Every request registers its Disposable with the base Presenter and
 * toasts the error text when it fails.
 */
package com.zaldenia.uzan.activity.presenter;

import com.zaldenia.uzan.activity.contract.IVoteContract;
import com.zaldenia.uzan.activity.model.VoteModel;
import com.zaldenia.uzan.bean.MediaInfo;
import com.zaldenia.uzan.bean.MessageEvent;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;

public class VotePresenter extends Presenter<IUZService, VoteModel, IVoteContract.IVoteView> implements IVoteContract.IVotePresenter {
    public VotePresenter(IVoteContract.IVoteView view, IRetrofitService<IUZService> service) {
        super(view, service);
    }
    @Override
    protected VoteModel onModel() {
        // The model is built the same way as in the other presenters: from the view's current
        // activity, the inherited service and this presenter.
        return new VoteModel(getBodeUI().curActivity(),bodeServer,this);
    }

    @Override
    public void requestFileUpload(MultipartBody files) {
        // Takes a whole MultipartBody, while requestVoteFileUpload takes a list of parts. On 200
        // the result goes to publishView rather than requestVoteView.
        getBodeModel().requestFileUpload(files).subscribe(new BaseObserver<Result<ArrayList<MediaInfo>>>(getBodeUI().curContext(),false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }
            @Override
            public void onSuccess(Result<ArrayList<MediaInfo>> value) {
                if (value.getStatusCode()==200){
                    getBodeUI().publishView(value.getData());
                }else {
                    ToastUtil.showToast(getBodeUI().curContext(),value.getMessage());
                }
            }

            @Override
            public void onError(String e) {
                ToastUtil.showToast(getBodeUI().curContext(),e);
            }
        });
    }
    @Override
    public void requestVoteFileUpload(List<MultipartBody.Part> files){
        getBodeModel().requestVoteFileUpload(files).subscribe(new BaseObserver<Result<ArrayList<MediaInfo>>>(getBodeUI().curContext(),false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }
            @Override
            public void onSuccess(Result<ArrayList<MediaInfo>> value) {
                // The server message is toasted before the status is checked, so it shows on
                // success and on failure alike.
                ToastUtil.showToast(getBodeUI().curContext(),value.getMessage());
                if (value.getStatusCode()==200){
                    getBodeUI().requestVoteView(value.getData());
                }
            }
            @Override
            public void onError(String e) {
                ToastUtil.showToast(getBodeUI().curContext(),e);
            }
        });

    }
    @Override
    public void requestDynamicReleaseDynamic(String userUuid, String circleUuid, String contentTitle, String topicContent, String contentSynopsis, String content, int voteOptions, int voteMode, String optionsContent, String startDate, String endDate, int dynamicType, int forward, int commentate, int fabulous, int tread, String mediaUuid, String coverPhoto, String pictureUuid, String qrCodeUuid) {
        // All twenty fields are passed positionally. Many are String or int, so their order must
        // match the model's signature exactly; a swap would still compile.
        getBodeModel().requestDynamicReleaseDynamic(userUuid,circleUuid,contentTitle,topicContent,contentSynopsis,content,voteOptions,voteMode,optionsContent,startDate,endDate,dynamicType,forward,commentate,fabulous,tread,mediaUuid,coverPhoto,pictureUuid,qrCodeUuid).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }
            @Override
            public void onSuccess(Result value) {
                if (value.getStatusCode()==200){
                    // The toast text is fixed, so the server message is not shown on success.
                    // goBack runs last, after the refresh event has been posted.
                    ToastUtil.showToast(getBodeUI().curContext(),"投票成功");
                    MessageEvent messageEvent=new MessageEvent();
                    messageEvent.setMessage("DRFRefresh");
                    EventBus.getDefault().post(messageEvent);
                    ActivityUtil.goBack(getBodeUI().curActivity());
                }else {
                    ToastUtil.showToast(getBodeUI().curContext(),value.getMessage());
                }

            }
            @Override
            public void onError(String e) {
                ToastUtil.showToast(getBodeUI().curContext(),e);
            }
        });
    }

    @Override
    public void requestCircleReleaseDynamic(List<String> pictures, String content, int type, String circleUuid, String title, List<String> coverImage, String contentSynopsis, boolean forward, boolean commentate, boolean fabulous, boolean tread, String topicContent, String mediaUuid, int voteOptions, int voteMode, String optionsContent, String startDate, String endDate, String startingPoint, String endPoint, int columnTypeId) {
        // Takes forward, commentate, fabulous and tread as booleans, where
        // requestDynamicReleaseDynamic takes them as ints. Success handling is the same in both.
        getBodeModel().requestCircleReleaseDynamic(pictures,content,type,circleUuid,title,coverImage,contentSynopsis,forward,commentate,fabulous,tread,topicContent,mediaUuid,voteOptions,voteMode,optionsContent,startDate,endDate,startingPoint,endPoint,columnTypeId).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }
            @Override
            public void onSuccess(Result value) {
                if (value.getStatusCode()==200) {
                    ToastUtil.showToast(getBodeUI().curContext(),"投票成功");
                    MessageEvent messageEvent=new MessageEvent();
                    messageEvent.setMessage("DRFRefresh");
                    EventBus.getDefault().post(messageEvent);
                    ActivityUtil.goBack(getBodeUI().curActivity());
                }else {
                    ToastUtil.showToast(getBodeUI().curContext(),value.getMessage());
                }
            }
            @Override
            public void onError(String e) {
                // The ""+e turns a null error text into the text "null" before the toast.
                ToastUtil.showToast(getBodeUI().curContext(),""+e);
            }
        });
    }
}
