/*
 * Drives a post-detail screen. Each public method asks DoingContentModel for one server call,
 * subscribes with a BaseObserver and registers the Disposable through addDisposable. It then
 * routes the reply either to a view update or to a toast. The model comes from onModel, built from
 * the view's current activity, the shared bodeServer and this presenter, and every callback
 * reaches the screen through getBodeUI(). doshield and upDynamic receive raw JSON strings and
 * parse them here, while the rest receive typed Result objects; operator results on a whole post
 * leave through EventBus rather than the view.
 */
package com.zaldenia.uzan.activity.presenter;

import com.zaldenia.uzan.activity.contract.IDoingContentContract;
import com.zaldenia.uzan.activity.model.DoingContentModel;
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

public class DoingContentPresenter extends Presenter<IUZService, DoingContentModel, IDoingContentContract.IDoingContentView>
        implements IDoingContentContract.IDoingContentPresenter {

    public DoingContentPresenter(IDoingContentContract.IDoingContentView bodeUI, IRetrofitService<IUZService> bodeServer) {
        super(bodeUI, bodeServer);
    }

    @Override
    protected DoingContentModel onModel() {
        // Built from the view's current activity, so getBodeUI() must already return a live view
        // when the model is created.
        return new DoingContentModel(getBodeUI().curActivity(), bodeServer, this);
    }

    @Override
    public void doshield(Map<String, Object> parameters) {
        // The caller's parameter map is sent unchanged, and the reply is a plain JSON string
        // rather than a Result, so it is parsed by hand below.
        getBodeModel().doshield(parameters).subscribe(new BaseObserver<String>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String response) {
                // A null body ends the callback silently, with no toast.
                if (response == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int statusCode = jsonObject.getInt("statusCode");
                    // A 200 status gives the outcome; any other status shows the server's message.
                    if (statusCode == 200) {
                        boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            ToastUtil.showToast(getBodeUI().curContext(), "屏蔽成功！");

                        } else {
                            // A missing message key throws JSONException here, so that case goes
                            // to the catch, which only prints a stack trace and shows no toast.
                            String message = jsonObject.getString("message");
                            ToastUtil.showToast(getBodeUI().curContext(), message == null ? "" : message);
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
    public void requestNoLoginDynamicDetailInfo(String id) {
        // For a viewer who is not signed in. Status 200 fills the screen with the post. Any other
        // status, or a transport error, shows the message and leaves the screen through
        // ActivityUtil.goBack, because there is nothing to display.
        getBodeModel().requestNoLoginDynamicDetailInfo(id).subscribe(new BaseObserver<Result<PostDetailBean>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<PostDetailBean> result) {
                if (result.getStatusCode() == 200) {
                    getBodeUI().setDoingContentView(result.getData());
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
    public void requestCircleActivity(String id) {
        // Same handling as requestNoLoginDynamicDetailInfo but keyed by a circle activity id.
        // Success fills the same setDoingContentView, and failure toasts and goes back.
        getBodeModel().requestCircleActivity(id).subscribe(new BaseObserver<Result<PostDetailBean>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<PostDetailBean> result) {
                if (result.getStatusCode() == 200) {
                    getBodeUI().setDoingContentView(result.getData());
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
    public void dopostCommentsList(String dynamicId, long userId, int page, int pageSize, int sortType) {
        // page and pageSize select which slice of comments is returned. sortType is passed
        // through to the model unchanged.
        getBodeModel().postCommentsList(dynamicId, userId, page, pageSize, sortType).subscribe(new BaseObserver<Result<CommentListBean>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<CommentListBean> result) {
                // This reply is checked with getStatus, and a status other than 200 produces
                // neither a toast nor a view update.
                if (result.getStatus() == 200) {
                    if (result.getData() == null) {
                        ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                    } else {
                        CommentListBean commentListBean = result.getData();
                        if (commentListBean != null) {
                            // The presenter keeps no comment list of its own, so whatever
                            // combining of pages happens is done by setCommentsData in the view.
                            getBodeUI().setCommentsData(commentListBean);
                        } else {
                            ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                        }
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
    public void dopostAddComment(String ugcId, long ugcUserId, String sourceId, long sourceUserId, String sourceUserName, long userId, String username, int type, String content, String sourceContent, String sourceUuId) {
        // All eleven arguments go to the model unchanged and in the same order.
        getBodeModel().postAddComment(ugcId, ugcUserId, sourceId, sourceUserId, sourceUserName, userId, username, type, content, sourceContent, sourceUuId).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result result) {
                if (result.getStatus() == 200) {
                    if (result.getData() == null) {
                        ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                    } else {
                        // A non-null data payload counts as success. The view is then asked to
                        // load comments again through doloadComments instead of being handed the
                        // new comment.
                        getBodeUI().doloadComments();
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
    public void doCollectDynamic(String sourceId, String operator, String sourceType) {
        getBodeModel().doCollectDynamic(sourceId, operator, sourceType).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result result) {
                if (result.getStatusCode() == 200) {
                    // The new collected state comes from the operator that was sent, not from the
                    // reply. "Cancel" gives false, and any other string gives true, including
                    // "cancel", because equals is case-sensitive.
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
    public void requestDynamicFun(DynamicOperatorParameter parameter, int adapterPosition) {
        getBodeModel().requestDynamicFun(parameter).subscribe(new BaseObserver<Result<DynamicOperatorResult>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<DynamicOperatorResult> result) {
                if (result.getStatusCode() == 200) {
                    // Routing follows the request's context type. "DYNAMIC" posts the result on
                    // the default EventBus, tagged "doingContentOperatorResult" for subscribers of
                    // that message. "COMMENT" updates the row at adapterPosition, and any other
                    // type is ignored, so adapterPosition matters only for comments.
                    switch (parameter.getContextType()) {
                        case "DYNAMIC":
                            MessageEvent messageEvent = new MessageEvent();
                            messageEvent.setMessage("doingContentOperatorResult");
                            messageEvent.setResult(result.getData());
                            EventBus.getDefault().post(messageEvent);
                            break;
                        case "COMMENT":
                            getBodeUI().updateOperatorResult(result.getData(), adapterPosition);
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
    public void upDynamic(long circleId, String uuid, String property) {
        // Like doshield, this returns raw JSON. property is also handed back to updateMenu.
        getBodeModel().upDynamic(circleId, uuid, property).subscribe(new BaseObserver<String>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String response) {
                if (response == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int statusCode = jsonObject.getInt("statusCode");
                    // A data value of true means the change took effect, and only then does the
                    // menu switch to property. The server message is shown for every 200 status either
                    // way.
                    if (statusCode == 200) {
                        boolean data = jsonObject.getBoolean("data");
                        if (data)
                            getBodeUI().updateMenu(property);
                        // Runs whether data was true or false. A missing message key throws here
                        // after updateMenu may already have run: with data true and no message,
                        // the menu changes and then only a stack trace is printed.
                        String message = jsonObject.getString("message");
                        ToastUtil.showToast(getBodeUI().curContext(), message);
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

    /**
     * Fetches one page of circles for userId. A non-200 status shows the server message and leaves
     * the view unchanged.
     */
    @Override
    public void dogetFollowCircle(long userId, int page, int pageSize) {
        getBodeModel().postGetFollowCircle(userId, page, pageSize).subscribe(new BaseObserver<Result<FollowCircle>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<FollowCircle> result) {
                if (result.getStatusCode() == 200) {
                    getBodeUI().updateFollowCircleData(result.getData());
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
    public void dogetFollowUser(long userId, int page, int pageSize) {
        // Mirrors dogetFollowCircle for followed users. Status 200 hands the page to
        // updateUserData, and anything else shows the server message.
        getBodeModel().postGetFollowUser(userId, page, pageSize).subscribe(new BaseObserver<Result<FollowUserInfo>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<FollowUserInfo> result) {
                if (result.getStatusCode() == 200) {
                    getBodeUI().updateUserData(result.getData());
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


    /**
     * 提交注册信息
     */
    @Override
    public void registration(String activityId, String leaveMsg) {
        // Submits the activityId and leaveMsg. The view is told only on status 200; otherwise the server
        // message is shown.
        getBodeModel().registration(activityId, leaveMsg).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result result) {
                if (result.getStatusCode() == 200) {
                    getBodeUI().updateRegistration();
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
}
