/*
 * Serves the message screens. Three list requests fetch replies to the user, comments on the
 * user's content, and operations on the user's content, and all three deliver results through the
 * same doupdatedata call. getPostDetailData turns a post's detail into a minimal CircleInfo and
 * opens the matching detail screen through DynamicHelper. getSystemInfo forwards the whole
 * system-message Result to the view. The three list requests check getStatus() and ignore any
 * other status without a toast, while the last two check getStatusCode() and toast the server
 * message on failure.
 */
package com.zaldenia.uzan.fragment.presenter;

import android.os.Bundle;

import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.CommonListBean;
import com.zaldenia.uzan.bean.MsgBean;
import com.zaldenia.uzan.bean.PostDetailBean;
import com.zaldenia.uzan.bean.ResultBean;
import com.zaldenia.uzan.bean.SystemInfo;
import com.zaldenia.uzan.fragment.contract.IResponseconstract;
import com.zaldenia.uzan.fragment.model.ResponseModel;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.utils.DynamicHelper;

import io.reactivex.disposables.Disposable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.FgPresenter;

public class ResponsePresenter extends FgPresenter<IUZService, ResponseModel, IResponseconstract.IResponseView> implements IResponseconstract.IResponsePresenter {
    public ResponsePresenter(IResponseconstract.IResponseView bodeUI, IRetrofitService<IUZService> bodeServer) {
        super(bodeUI, bodeServer);
    }

    @Override
    protected ResponseModel onModel() {
        return new ResponseModel(getBodeUI().curActivity(), bodeServer, this);
    }

    @Override
    public void doGetMyReplied(int page, int pageSize) {
        // The model method is getMyBeReplied, and its data type is CommonListBean<MsgBean>, the
        // same type the comment list uses.
        getBodeModel().getMyBeReplied(page, pageSize).subscribe(new BaseObserver<Result<CommonListBean<MsgBean>>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<CommonListBean<MsgBean>> result) {
                if (result.getStatus() == 200) {
                    // Replied and commented lists both arrive through doupdatedata with the same
                    // type, so which list is on screen depends only on which request the caller
                    // made.
                    getBodeUI().doupdatedata(result.getData());
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.showToast(getBodeUI().curContext(), message);
            }
        });
    }

    @Override
    public void doGetMyBeCommented(int page, int pageSize) {
        getBodeModel().getMyBeCommented(page, pageSize).subscribe(new BaseObserver<Result<CommonListBean<MsgBean>>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<CommonListBean<MsgBean>> result) {
                if (result.getStatus() == 200) {
                    getBodeUI().doupdatedata(result.getData());
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.showToast(getBodeUI().curContext(), message);
            }
        });
    }

    @Override
    public void doGetMyBeOpre(long userId, String contextType, int currentPage, int pageSize) {
        // contextType and the paging values go straight to the model. The response is wrapped in
        // ResultBean rather than returned as a bare list.
        getBodeModel().getMyBeOperation(userId, contextType, currentPage, pageSize).subscribe(new BaseObserver<Result<ResultBean>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<ResultBean> result) {
                if (result.getStatus() == 200) {
                    // getResultData() is unwrapped here so that the view receives the list itself
                    // through the same doupdatedata call the other two list requests use.
                    getBodeUI().doupdatedata(result.getData().getResultData());
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.showToast(getBodeUI().curContext(), message);
            }
        });
    }

    @Override
    public void getPostDetailData(String ugcId) {
        getBodeModel().requestPostDetail(ugcId).subscribe(new BaseObserver<Result<PostDetailBean>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<PostDetailBean> result) {
                if (result.getStatusCode() == 200) {
                    // Only the circum type, the UGC type and the id are copied. This is the data
                    // DynamicHelper uses with the UGC type to choose and open the detail screen;
                    // the full PostDetailBean is not forwarded.
                    CircleInfo info = new CircleInfo();
                    info.setCircumType(result.getData().getCircumType());
                    info.setUgcType(result.getData().getUgcType());
                    info.setId(result.getData().getId());
                    Bundle bundle = new Bundle();
                    bundle.putString("id", result.getData().getId());
                    // The bundle carries the id under "id" and the partial CircleInfo under
                    // "data". putParcelable requires CircleInfo to be Parcelable.
                    bundle.putParcelable("data", info);
                    DynamicHelper.toDetailActivity(getBodeUI().curContext(), info, result.getData().getUgcType(), bundle);
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.showToast(getBodeUI().curContext(), message);
            }
        });
    }

    @Override
    public void getSystemInfo(int page, int pageSize, int total, String account) {
        getBodeModel().getSystemInfo(page, pageSize, total, account).subscribe(new BaseObserver<Result<SystemInfo>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<SystemInfo> result) {
                // A null result is dropped before the status check, so it produces neither a view
                // update nor a toast.
                if (result == null)
                    return;
                if (result.getStatusCode() == 200) {
                    // The whole Result is forwarded, so the view reads the status fields alongside
                    // the SystemInfo payload.
                    getBodeUI().updateSystemInfo(result);
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.showToast(getBodeUI().curContext(), message);
            }
        });
    }
}
