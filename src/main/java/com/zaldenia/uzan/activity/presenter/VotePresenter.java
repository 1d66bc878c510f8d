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

/**
 * Presenter for publishing votes and dynamics, including their media uploads. Results go back to
 * the vote view.
 */
public class VotePresenter extends Presenter<IUZService, VoteModel, IVoteContract.IVoteView> implements IVoteContract.IVotePresenter {
    public VotePresenter(IVoteContract.IVoteView view, IRetrofitService<IUZService> service) {
        super(view, service);
    }
    @Override
    protected VoteModel onModel() {
        return new VoteModel(getBodeUI().curActivity(),bodeServer,this);
    }

    /**
     * Sends the files as one prebuilt MultipartBody, unlike requestVoteFileUpload, which takes a
     * list of parts.
     */
    @Override
    public void requestFileUpload(MultipartBody files) {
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
                // The server message is shown before the status check, so it appears on success
                // and failure alike.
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
    public void requestDynamicReleaseDynamic(String abstractInfo, String appSource, String content, String images, String keywords, String title, int objectId, int objectType, String address, String source, String tags, int secureType, int userId, int maxVoteNum, int minVoteNum, int voteType, String lat, String lng, String endTime, String voteaddress) {
        getBodeModel().requestDynamicReleaseDynamic(abstractInfo,appSource,content,images,keywords,title,objectId,objectType,address,source,tags,secureType,userId,maxVoteNum,minVoteNum,voteType,lat,lng,endTime,voteaddress).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }
            @Override
            public void onSuccess(Result value) {
                if (value.getStatusCode()==200){
                    ToastUtil.showToast(getBodeUI().curContext(),"投票成功");
                    // "DRFRefresh" is posted before the activity is closed, so list screens
                    // refresh while this one goes away.
                    MessageEvent messageEvent=new MessageEvent();
                    messageEvent.setMessage("DRFRefresh");
                    EventBus.getDefault().post(messageEvent);
                    // The screen closes only on status 200. On failure the user stays here with
                    // the server message.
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
    public void requestCircleReleaseDynamic(List<String> images, String content, int secureType, String title, String tags, List<String> atUserIds, String address, boolean allowForward, boolean allowComment, boolean makeTop, boolean isTop, String lng, String lat, int ugcType, int objectId, String source, String abstractInfo, String keywords, String appSource, String agentId, int cityCode) {
        // Same success flow as requestDynamicReleaseDynamic: fixed toast, "DRFRefresh" event, then
        // close the screen.
        getBodeModel().requestCircleReleaseDynamic(images,content,secureType,title,tags,atUserIds,address,allowForward,allowComment,makeTop,isTop,lng,lat,ugcType,objectId,source,abstractInfo,keywords,appSource,agentId,cityCode).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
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
                // The concatenation turns a null message into the text "null" instead of passing
                // null to the toast.
                ToastUtil.showToast(getBodeUI().curContext(),""+e);
            }
        });
    }
}
