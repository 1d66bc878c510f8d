/*
 * Runs the network calls behind a post detail screen and pushes their results into the view. Each
 * public method gets an RxJava stream from PostDetailModel and subscribes a BaseObserver that
 * hands its Disposable to addDisposable. On a reply, a status code of 200 sends the data to the
 * view; other replies and errors mostly become toasts. Posting a comment chains into
 * requestDynamicFun and a comment reload, while requestDynamicFun routes its result either to the
 * view or onto the default EventBus. upDynamic and doshield receive raw strings and parse them
 * with org.json.
 */
package com.zaldenia.uzan.activity.presenter;

import com.zaldenia.uzan.activity.contract.IPostDetailContract;
import com.zaldenia.uzan.activity.model.PostDetailModel;
import com.zaldenia.uzan.bean.CommentListBean;
import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.FollowUserInfo;
import com.zaldenia.uzan.bean.MessageEvent;
import com.zaldenia.uzan.bean.PostDetailBean;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds the presenter to the IUZService API, PostDetailModel and the post detail view; every
 * method reaches them through getBodeModel() and getBodeUI().
 */
public class PostDetailPresenter extends Presenter<IUZService, PostDetailModel, IPostDetailContract.IPostDetailView> implements IPostDetailContract.IPostDetailPresenter {
    public PostDetailPresenter(IPostDetailContract.IPostDetailView view, IRetrofitService<IUZService> bodeServer) {
        super(view, bodeServer);
    }

    @Override
    protected PostDetailModel onModel() {
        // The model gets the view's current activity, the retrofit service and this presenter.
        return new PostDetailModel(getBodeUI().curActivity(), bodeServer, this);
    }

    @Override
    public void getPostDetailData(String ugcId) {
        // Loading the post is the one call that closes the screen on failure: a non-200 status or
        // an error shows a toast and then calls ActivityUtil.goBack, so the view only stays open
        // after setPostDetailData has run.
        getBodeModel().requestPostDetail(ugcId).subscribe(new BaseObserver<Result<PostDetailBean>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                // Every subscription in this class is handed to addDisposable the same way.
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<PostDetailBean> result) {
                if(result.getStatusCode() == 200){
                    getBodeUI().setPostDetailData(result.getData());
                }else{
                    ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                    ActivityUtil.goBack(getBodeUI().curActivity());
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.showToast(getBodeUI().curContext(), message);
                ActivityUtil.goBack(getBodeUI().curActivity());
            }
        });
    }

    @Override
    public void dopostCommentsList(String ugcId, long ugcUserId,int pageIndex,int pageSize,int sort) {
        // The paging and sort values are passed to the model unchanged.
        getBodeModel().postCommentsList(ugcId,ugcUserId,pageIndex,pageSize,sort).subscribe(new BaseObserver<Result<CommentListBean>>(getBodeUI().curContext(), false) {

            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result<CommentListBean> result) {
                // This check reads getStatus() rather than getStatusCode(). Any status other than
                // 200 is dropped without a toast, so the comment list stays as it was.
                if(result.getStatus() == 200){
                    // A 200 reply with no data shows the server message instead of clearing the
                    // list.
                    if(result.getData()==null){
                        ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                        return;
                    }
                    CommentListBean listBean = result.getData();
                    if(listBean != null){
                        getBodeUI().setCommentsData(listBean);
                    }else {
                        ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                        return;
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.showToast(getBodeUI().curContext(), errorMessage);
            }
        });
    }

    @Override
    public void dopostAddComment(String ugcId, long ugcUserId ,String parentId ,long parentUserId, String sourceUserName,long commentatorId ,String commentator ,int commentType,
                                 String content ,String sourceContent ,String sourceUuId) {
        // A status other than 200 ends here with no toast; an error shows its message.
        getBodeModel().postAddComment(ugcId,ugcUserId,parentId,parentUserId,sourceUserName,commentatorId,commentator,commentType,content,sourceContent,sourceUuId).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {

            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result result) {
                if(result.getStatus() == 200){
                    // The follow-up steps run only when the reply carries data; a 200 reply
                    // without data shows the server message and stops.
                    if(result.getData()==null){
                        ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                        return;
                    }

                    // Builds the energy-spending COMMENT operation against the post's owner and
                    // id. The result comes back through requestDynamicFun.
                    DynamicOperatorParameter parameter = new DynamicOperatorParameter();
                    parameter.setTargetUserId(ugcUserId);
                    parameter.setRecodIdentifier(ugcId);
                    parameter.setOperatorType("COMMENT");
                    parameter.setExpendEnergy(true);
                    // A commentType of exactly 1 gives "DYNAMIC", so the result is broadcast on
                    // EventBus; any other value, for example 2, gives "COMMENT", so the view is
                    // updated at position 0.
                    parameter.setContextType(commentType == 1 ? "DYNAMIC":"COMMENT");
                    requestDynamicFun(parameter,0);//评论 正能量..
                    // The reload starts as soon as the operator request is subscribed, not after
                    // it returns, so the two replies can arrive in either order.
                    getBodeUI().doloadComments();
                }
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.showToast(getBodeUI().curContext(), errorMessage);
            }
        });
    }

    @Override
    public void doCollectDynamic(String sourceId, String operator, String sourceType) {
        // The same operator string is sent to the server and read again when the reply arrives.
        getBodeModel().doCollectDynamic(sourceId,operator,sourceType).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {

            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result result) {
                if(result.getStatusCode() == 200){
                    // Only an exact, case-sensitive "Cancel" shows the post as not collected; any
                    // other operator shows it as collected. operator must not be null
                    // here.
                    getBodeUI().updateCollectStatus(operator.equals("Cancel") ? false : true);
                }else{
                    ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                }
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.showToast(getBodeUI().curContext(), errorMessage);
            }
        });
    }

    @Override
    public void dogetFollowCircle(long userId, int pageNumber, int pageSize) {
        // On a 200 reply, the follow circle page goes to the view as is, even when its data is
        // null.
        getBodeModel().postGetFollowCircle(userId,pageNumber,pageSize).subscribe(new BaseObserver<Result<FollowCircle>>(getBodeUI().curContext(), false) {

            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result<FollowCircle> result) {
                if(result.getStatusCode() == 200){
                    getBodeUI().updateFollowCircleData(result.getData());
                }else{
                    ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                }
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.showToast(getBodeUI().curContext(), errorMessage);
            }
        });
    }

    @Override
    public void dogetFollowUser(long userId, int pageNumber, int pageSize) {
        // On a 200 reply, the followed user data goes straight to updateUserData; other statuses
        // and errors only toast.
        getBodeModel().postGetFollowUser(userId,pageNumber,pageSize).subscribe(new BaseObserver<Result<FollowUserInfo>>(getBodeUI().curContext(), false) {

            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result<FollowUserInfo> result) {
                if(result.getStatusCode() == 200){
                    getBodeUI().updateUserData(result.getData());
                }else{
                    ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                }
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.showToast(getBodeUI().curContext(), errorMessage);
            }
        });
    }

    @Override
    public void requestDynamicFun(DynamicOperatorParameter operatorParameter, int position) {
        // Called both by the view with a row position and internally after a comment is posted
        // with position 0.
        getBodeModel().requestDynamicFun(operatorParameter).subscribe(new BaseObserver<Result<DynamicOperatorResult>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<DynamicOperatorResult> result) {
                if (result.getStatusCode() == 200) {
                    // The context type decides where a 200 result goes. A value other than the two
                    // cases does nothing, and a null one makes the String switch throw
                    // NullPointerException.
                    switch (operatorParameter.getContextType()) {
                        case "COMMENT":
                            // position tells the view which item the operation result belongs to.
                            getBodeUI().updateOperatorResult(result.getData(), position);
                            break;
                        case "DYNAMIC":
                            MessageEvent event = new MessageEvent();
                            // Subscribers that match on the message must compare against this
                            // exact spelling.
                            event.setMessage("postDeatailOperatorResult");
                            event.setResult(result.getData());
                            EventBus.getDefault().post(event);
                            break;
                    }
                } else
                    ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
            }

            // Errors from this call are shown as a toast and leave the view as it was.
            @Override
            public void onError(String message) {
                ToastUtil.showToast(getBodeUI().curContext(), message);
            }

        });
    }

    @Override
    public void doFollow(long targetId,String uuid) {
        // The follow target type is always sent as "PERSONAL".
        getBodeModel().doFollow(targetId,uuid, "PERSONAL").subscribe(new BaseObserver<Result<DynamicOperatorResult>>(getBodeUI().curContext(), false) {

            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result<DynamicOperatorResult> result) {
                if (result.getStatusCode() == 200) {
                    getBodeUI().updateFollowStatus(result.getData());
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                }
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.showToast(getBodeUI().curContext(), errorMessage);
            }
        });
    }

    @Override
    public void upDynamic(long circleId, String uuid, String property) {
        // The reply is taken as an unparsed string, so status and data are read from the JSON by
        // hand below.
        getBodeModel().upDynamic(circleId,uuid,property).subscribe(new BaseObserver<String>(getBodeUI().curContext(), false) {

            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String result) {
                // A null body is ignored without a toast.
                if (result == null)
                    return;
                try {
                    JSONObject object = new JSONObject(result);
                    // With status 200, the view menu is switched to the requested property only
                    // when "data" is true, but the server message is shown in both cases. Other
                    // statuses show nothing.
                    if (object.getInt("statusCode") == 200) {
                        if(object.getBoolean("data")){
                            getBodeUI().updateMenu(property);
                        }
                        ToastUtil.showToast(getBodeUI().curContext(), object.getString("message"));
                    }

                } catch (JSONException e) {
                    // A missing or mistyped "statusCode", "data" or "message" field throws
                    // JSONException. It is only printed, and the view is not told.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtil.showToast(getBodeUI().curContext(), errorMessage);
            }
        });
    }

    @Override
    public void doshield(Map<String, Object> params) {
        // The params map is handed to the model as given; the reply is parsed by hand like
        // upDynamic.
        getBodeModel().doshield(params).subscribe(new BaseObserver<String>(getBodeUI().curContext(), false) {

            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String result) {
                if (result == null)
                    return;
                try {
                    JSONObject object = new JSONObject(result);
                    // For status 200 the toast is the fixed success text when "success" is true,
                    // otherwise the server message; other statuses show the server message. A null
                    // body and parse errors show nothing.
                    if (object.getInt("statusCode") == 200) {
                        if (object.getBoolean("success"))
                            ToastUtil.showToast(getBodeUI().curContext(), "屏蔽成功！");
                        else
                            ToastUtil.showToast(getBodeUI().curContext(), object.getString("message") == null ? "" : object.getString("message"));
                    } else {
                        // A non-200 status shows the server's message as is.
                        ToastUtil.showToast(getBodeUI().curContext(), object.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMessage) {
                // Transport errors show their message through the same toast path as the other
                // calls.
                ToastUtil.showToast(getBodeUI().curContext(), errorMessage);
            }
        });
    }
}
