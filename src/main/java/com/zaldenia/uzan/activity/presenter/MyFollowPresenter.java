/*
 * Loads the followed-circle, followed-user and fans pages for a user, sends follow actions, and
 * lists circles by type, passing each MyFollowModel result to the follow view. Every method
 * subscribes a BaseObserver to the model's observable, registers its Disposable through
 * addDisposable, and shows transport errors as a toast. The methods judge responses differently:
 * the three page loaders check only for null data, dofollow checks getStatusCode, and
 * getCircleByType checks getStatus.
 */
package com.zaldenia.uzan.activity.presenter;

import com.zaldenia.uzan.activity.contract.IMyFollowContract;
import com.zaldenia.uzan.activity.model.MyFollowModel;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.FollowUserInfo;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

public class MyFollowPresenter  extends Presenter<IUZService, MyFollowModel, IMyFollowContract.IMyFollowView> implements IMyFollowContract.IMyFollowPresenter {
    public MyFollowPresenter(IMyFollowContract.IMyFollowView bodeUI, IRetrofitService<IUZService> bodeServer) {
        super(bodeUI, bodeServer);
    }

    @Override
    protected MyFollowModel onModel() {
        return new MyFollowModel(getBodeUI().curActivity(), bodeServer, this);
    }

    @Override
    public void dogetFollowCircle(long userId, int pageNum, int pageSize) {
        getBodeModel().postGetFollowCircle(userId,pageNum,pageSize).subscribe(new BaseObserver<Result<FollowCircle>>(getBodeUI().curContext(),false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<FollowCircle> followCircleResult) {
                // A null FollowCircle counts as failure whatever the status code: the server
                // message is shown and the view is not updated. userId, pageNum and pageSize go to
                // the model unchanged.
                if (followCircleResult.getData() == null) {
                    ToastUtil.showToast(getBodeUI().curContext(), followCircleResult.getMessage());
                    return;
                }
                getBodeUI().updateFollowCircleData(followCircleResult.getData());
            }

            @Override
            public void onError(String erro) {
                ToastUtil.showToast(getBodeUI().curContext(), erro);
            }
        });
    }

    @Override
    public void dogetFollowUser(long userId, int pageNum, int pageSize) {
        // Same flow as dogetFollowCircle, but the model call is postGetFollowUser and the
        // FollowUserInfo page goes to updateUserData.
        getBodeModel().postGetFollowUser(userId,pageNum,pageSize).subscribe(new BaseObserver<Result<FollowUserInfo>>(getBodeUI().curContext(),false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<FollowUserInfo> followUserInfoResult) {
                if (followUserInfoResult.getData() == null) {
                    ToastUtil.showToast(getBodeUI().curContext(), followUserInfoResult.getMessage());
                    return;
                }
                getBodeUI().updateUserData(followUserInfoResult.getData());
            }

            @Override
            public void onError(String erro) {
                ToastUtil.showToast(getBodeUI().curContext(), erro);
            }
        });
    }

    @Override
    public void dogetFans(long userId, int pageNum, int pageSize) {
        // Uses the same FollowUserInfo result type and null-data check as dogetFollowUser; only
        // the model call, postGetFans, and the view callback, updateFansData, differ.
        getBodeModel().postGetFans(userId,pageNum,pageSize).subscribe(new BaseObserver<Result<FollowUserInfo>>(getBodeUI().curContext(),false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<FollowUserInfo> followUserInfoResult) {
                if (followUserInfoResult.getData() == null) {
                    ToastUtil.showToast(getBodeUI().curContext(), followUserInfoResult.getMessage());
                    return;
                }
                getBodeUI().updateFansData(followUserInfoResult.getData());
            }

            @Override
            public void onError(String erro) {
                ToastUtil.showToast(getBodeUI().curContext(), erro);
            }
        });
    }


    @Override
    public void dofollow(long targetId, String uuid, String followType, int index, int typeusedtodiffer) {
        // Only targetId, uuid and followType are sent. The anonymous observer keeps index and
        // typeusedtodiffer and hands them back to updateFollowStatus along with the returned
        // DynamicOperatorResult.
        getBodeModel().postDofollow(targetId,uuid,followType).subscribe(new BaseObserver<Result<DynamicOperatorResult>>(getBodeUI().curContext(),false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<DynamicOperatorResult> dynamicOperatorResultResult) {
                // A status code other than 200 shows the message and leaves the view's follow
                // state as it was.
                if(dynamicOperatorResultResult.getStatusCode()==200){
                    getBodeUI().updateFollowStatus(dynamicOperatorResultResult.getData(),index,typeusedtodiffer);
                }else{
                    ToastUtil.showToast(getBodeUI().curContext(),dynamicOperatorResultResult.getMessage());
                }
            }

            @Override
            public void onError(String erro) {
                ToastUtil.showToast(getBodeUI().curContext(),erro);
            }
        });
    }


    @Override
    public void getCircleByType(long typeId, int pageNum,int pageSize,String searchName) {
        getBodeModel().getCircleByTypeN(typeId,pageNum,pageSize,searchName).subscribe(new BaseObserver<Result<FollowCircle>>(getBodeUI().curContext(),false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<FollowCircle> followCircleResult) {
                // On status 200 only the inner list of the FollowCircle goes to updateCircle; any
                // other status ends with no view call and no toast. searchName is passed to the
                // model as given.
                if(followCircleResult.getStatus()==200){
                    getBodeUI().updateCircle(followCircleResult.getData().getList());
                }
            }

            @Override
            public void onError(String erro) {
                ToastUtil.showToast(getBodeUI().curContext(),erro);
            }
        });
    }
}
