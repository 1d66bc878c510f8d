/*
 * Uploads recorded video files as multipart parts through RecordSmallVideoModel and hands the
 * returned MediaInfo list to the view's setMediaData; a non-200 status or an error is shown as a
 * toast.
 */
package com.zaldenia.uzan.activity.presenter;

import android.util.Log;

import com.zaldenia.uzan.activity.contract.IRecordSmallVideoContract;
import com.zaldenia.uzan.activity.model.RecordSmallVideoModel;
import com.zaldenia.uzan.bean.MediaInfo;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

import okhttp3.MultipartBody;

public class RecordSmallVideoPresenter extends Presenter<IUZService, RecordSmallVideoModel, IRecordSmallVideoContract.IRecordSmallVideoView> implements IRecordSmallVideoContract.IRecordSmallVideoPresenter {
    public RecordSmallVideoPresenter(IRecordSmallVideoContract.IRecordSmallVideoView bodeView, IRetrofitService<IUZService> bodeServer) {
        super(bodeView, bodeServer);
    }

    @Override
    protected RecordSmallVideoModel onModel() {
        // The model gets the view's current activity, the inherited bodeServer and this presenter.
        return new RecordSmallVideoModel(getBodeUI().curActivity(), bodeServer, this);
    }

    @Override
    public void requestFileUpload(List<MultipartBody.Part> parts) {
        // All parts go in one request; the subscription is handed to addDisposable so the base
        // presenter can dispose it.
        getBodeModel().requestFileUpload(parts).subscribe(new BaseObserver<Result<ArrayList<MediaInfo>>>(getBodeUI().curContext(),false) {

            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<ArrayList<MediaInfo>> result) {
                if (result.getStatusCode() == 200) {
                    getBodeUI().setMediaData(result.getData());
                    // Logs the list through its toString after the view has already received it.
                    Log.i("data",result.getData().toString());
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                }
            }

            @Override
            public void onError(String s) {
                ToastUtil.showToast(getBodeUI().curContext(), s);
            }
        });
    }
}
