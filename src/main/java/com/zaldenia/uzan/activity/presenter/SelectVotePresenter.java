/*
 * Backs a post screen that shows one post with a vote, its comments and actions on it, with one
 * network request per method. Each method gets an Observable from the SelectVoteModel built in
 * onModel, subscribes a BaseObserver, and hands the subscription to the presenter through
 * addDisposable. On success the result goes to the view returned by getBodeUI(); on failure a
 * toast shows the message. Most callbacks read the Result's statusCode, but doshield and upDynamic
 * parse a raw JSON string. dopostAddComment chains into requestDynamicFun and then asks the view
 * to reload comments.
 */
package com.zaldenia.uzan.activity.presenter;

import android.util.Log;

import com.zaldenia.uzan.activity.contract.ISelectVoteContract;
import com.zaldenia.uzan.activity.model.SelectVoteModel;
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

public class SelectVotePresenter extends Presenter<IUZService, SelectVoteModel, ISelectVoteContract.ISelectVoteView> implements ISelectVoteContract.ISelectVotePresenter {

    public SelectVotePresenter(ISelectVoteContract.ISelectVoteView view, IRetrofitService<IUZService> retrofitService) {
        super(view, retrofitService);
    }

    @Override
    protected SelectVoteModel onModel() {
        // Supplies the model that every request below reaches through getBodeModel(); it reads
        // curActivity() from the view, so the view given to the constructor must be able to answer
        // that when this runs.
        return new SelectVoteModel(getBodeUI().curActivity(), bodeServer, this);
    }

    @Override
    public void getPostDetailData(String postId) {
        getBodeModel().requestMediaDetailInfo(postId).subscribe(new BaseObserver<Result<PostDetailBean>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                // Each request in these files registers its subscription this way, so the
                // presenter holds every in-flight call.
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result<PostDetailBean> result) {
                // Only statusCode 200 fills the view. Any other code, and any error in onError
                // below, shows the message and leaves the screen through ActivityUtil.goBack, so
                // the screen does not stay open without post data.
                if (result.getStatusCode() == 200) {
                    getBodeUI().setPostDetailData(result.getData());
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                    ActivityUtil.goBack(getBodeUI().curActivity());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
                ActivityUtil.goBack(getBodeUI().curActivity());
            }
        });
    }

    @Override
    public void requestDetailVote(String dynamicId, String voteIndexes) {
        getBodeModel().requestDetailVote(dynamicId, voteIndexes).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result result) {
                // Both branches show the server's message, so success and failure differ only in
                // the text the server sends, and the view is not updated either way.
                if (result.getStatusCode() == 200) {
                    ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });

    }

    @Override
    public void doshield(Map<String, Object> param) {
        // This call yields the raw response body as a String rather than a Result, so the status
        // fields are read from JSON by hand below.
        getBodeModel().doshield(param).subscribe(new BaseObserver<String>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String data) {
                // A null body shows nothing.
                if (data == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A non-200 statusCode shows the server's message. If "statusCode" or "success"
                    // is missing, a JSONException is thrown and only logged.
                    if (jsonObject.getInt("statusCode") == 200) {
                        // With statusCode 200, success true shows a fixed confirmation toast,
                        // while success false shows the server's message, or an empty toast if
                        // that message is null.
                        if (jsonObject.getBoolean("success")) {
                            ToastUtil.showToast(getBodeUI().curContext(), "屏蔽成功！");
                        } else {
                            ToastUtil.showToast(getBodeUI().curContext(), (jsonObject.getString("message") == null) ? "" : jsonObject.getString("message"));
                        }
                    } else {
                        ToastUtil.showToast(getBodeUI().curContext(), jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    @Override
    public void dopostCommentsList(String ugcId, long userId, int pageNo, int pageSize, int sort) {
        getBodeModel().postCommentsList(ugcId, userId, pageNo, pageSize, sort).subscribe(new BaseObserver<Result<CommentListBean>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result<CommentListBean> data) {
                // This check uses getStatus() rather than getStatusCode(), and any other status
                // shows nothing. On a 200 with null data only the message is shown; otherwise the
                // list goes to setCommentsData.
                if (data.getStatus() == 200) {
                    if (data.getData() == null) {
                        ToastUtil.showToast(getBodeUI().curContext(), data.getMessage());
                        return;
                    }
                    CommentListBean commentBean = data.getData();
                    if (commentBean != null) {
                        getBodeUI().setCommentsData(commentBean);
                    } else {
                        ToastUtil.showToast(getBodeUI().curContext(), data.getMessage());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    @Override
    public void dopostAddComment(String ugcId, long ugcUser, String sourceId, long sourceUserId, String sourceUserName, long userId, String username, int type, String content, String sourceContent, String sourceUuId) {
        getBodeModel().postAddComment(ugcId, ugcUser, sourceId, sourceUserId, sourceUserName, userId, username, type, content, sourceContent, sourceUuId).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result data) {
                // Same status check as the comment list: any other status does nothing, and a 200
                // with null data only shows the message, so no energy request or reload follows.
                if (data.getStatus() == 200) {
                    if (data.getData() == null) {
                        ToastUtil.showToast(getBodeUI().curContext(), data.getMessage());
                        return;
                    }
                    //增加一次能量
                    DynamicOperatorParameter parameter = new DynamicOperatorParameter();
                    parameter.setTargetUserId(ugcUser);
                    parameter.setRecodIdentifier(ugcId);
                    parameter.setOperatorType("COMMENT");//能量类型
                    parameter.setExpendEnergy(true);
                    // Example: type 1 sets context DYNAMIC, so requestDynamicFun posts its result
                    // on EventBus. Any other type, say 2, sets COMMENT, so the result goes to the
                    // view's updateOperatorResult.
                    parameter.setContextType((type == 1) ? "DYNAMIC" : "COMMENT");//能量获取 范畴
                    // The fixed position 0 is read only when the context type is COMMENT; the
                    // DYNAMIC branch ignores it.
                    requestDynamicFun(parameter, 0);

                    //更新评论
                    getBodeUI().doloadComments();
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    @Override
    public void doCollectDynamic(String sourceId, String operator, String sourceType) {
        getBodeModel().doCollectDynamic(sourceId, operator, sourceType).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result result) {
                if (result.getStatusCode() == 200) {
                    // The view gets false only when operator equals "Cancel" exactly
                    // (case-sensitive); any other operator string, including "cancel", gives true.
                    getBodeUI().updateCollectStatus(!operator.equals("Cancel"));
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    @Override
    public void dogetFollowCircle(long userId, int pageNo, int pageSize) {
        getBodeModel().postGetFollowCircle(userId, pageNo, pageSize).subscribe(new BaseObserver<Result<FollowCircle>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result<FollowCircle> data) {
                if (data.getStatusCode() == 200) {
                    // The data goes to the view as received, so a 200 with null data still reaches
                    // updateFollowCircleData.
                    getBodeUI().updateFollowCircleData(data.getData());
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), data.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });

    }

    @Override
    public void dogetFollowUser(long userId, int pageNo, int pageSize) {
        getBodeModel().postGetFollowUser(userId, pageNo, pageSize).subscribe(new BaseObserver<Result<FollowUserInfo>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result<FollowUserInfo> data) {
                if (data.getStatusCode() == 200) {
                    getBodeUI().updateUserData(data.getData());
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), data.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    @Override
    public void requestDynamicFun(DynamicOperatorParameter parameter, int position) {
        // parameter and position are captured by the callback: parameter for its context type,
        // position for the COMMENT case.
        getBodeModel().requestDynamicFun(parameter).subscribe(new BaseObserver<Result<DynamicOperatorResult>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result<DynamicOperatorResult> result) {
                Log.e("TAG", "请求功能回调");
                if (result.getStatusCode() == 200) {
                    // Dispatch goes by the context type set on the request, not by the response.
                    // COMMENT updates the view at position, while DYNAMIC posts a MessageEvent
                    // tagged "selectVoteOperatorResult" on the default EventBus. Any other type
                    // does nothing on a 200.
                    switch (parameter.getContextType()) {
                        case "COMMENT":  //评论
                            getBodeUI().updateOperatorResult(result.getData(), position);
                            break;
                        case "DYNAMIC": //动态
                            MessageEvent event = new MessageEvent();
                            event.setMessage("selectVoteOperatorResult");
                            event.setResult(result.getData());
                            EventBus.getDefault().post(event);
                            break;
                    }
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    @Override
    public void doFollow(long userId, String uuid) {
        // The follow type is always "PERSONAL".
        getBodeModel().doFollow(userId, uuid, "PERSONAL").subscribe(new BaseObserver<Result<DynamicOperatorResult>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result<DynamicOperatorResult> data) {
                if (data.getStatusCode() == 200) {
                    // The server's DynamicOperatorResult, not a local flag, is what reaches
                    // updateFollowStatus.
                    getBodeUI().updateFollowStatus(data.getData());
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), data.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });

    }

    @Override
    public void doVote(String dynamicId, String alternatives) {
        getBodeModel().doVote(dynamicId, alternatives).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result result) {
                if (result.getStatusCode() == 200) {
                    // A successful vote always reports true. Nothing here reports false, so a
                    // failed vote leaves the view's vote state alone and only shows a toast.
                    getBodeUI().updateVoteStatus(true);
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    @Override
    public void upDynamic(long circleId, String uuid, String property) {
        // property is captured so that the success callback can hand the same value to updateMenu.
        getBodeModel().upDynamic(circleId, uuid, property).subscribe(new BaseObserver<String>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String data) {
                // The raw string body is handled as in doshield. A non-200 statusCode shows
                // nothing, and a missing "statusCode", "data" or "message" field ends in a logged
                // JSONException.
                if (data == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.getInt("statusCode") == 200) {
                        // The menu switches to property only when "data" is true. The server
                        // message is still shown for every 200, including when "data" is false.
                        if (jsonObject.getBoolean("data")) {
                            getBodeUI().updateMenu(property);
                        }
                        ToastUtil.showToast(getBodeUI().curContext(), jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });

    }


}
