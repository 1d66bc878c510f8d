/*
 * Uploads the files of a recorded short video. The presenter hands in the multipart parts and gets
 * back an Observable of the service's MediaInfo list. No state is held between calls.
 */
package com.zaldenia.uzan.activity.model;

import android.app.Activity;

import com.zaldenia.uzan.activity.contract.IRecordSmallVideoContract;
import com.zaldenia.uzan.activity.presenter.RecordSmallVideoPresenter;
import com.zaldenia.uzan.bean.MediaInfo;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RxSchedulers;
import net.eldazo.lib.mvp.impl.Model;

import okhttp3.MultipartBody;

public class RecordSmallVideoModel extends Model<IUZService, IRecordSmallVideoContract.IRecordSmallVideoPresenter> implements IRecordSmallVideoContract.IRecordSmallVideoModel {

    public RecordSmallVideoModel(Activity context, IRetrofitService<IUZService> bode, RecordSmallVideoPresenter mPresenter) {
        super(context, bode, mPresenter);
    }

    @Override
    public Observable<Result<ArrayList<MediaInfo>>> requestFileUpload(List<MultipartBody.Part> parts) {
        // Unlike the uploads in PublishModel and StarInfoModel, this one is built with
        // buildService() rather than buildHeaderService(null).
        return onBodeServer().buildService().requestFileUpload(parts).compose(RxSchedulers.<Result<ArrayList<MediaInfo>>>ioMain());
    }
}
