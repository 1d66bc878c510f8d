/*
 * Connects the article detail screen to its data layer: each public method asks ArticleDetailModel
 * for an RxJava request, subscribes a BaseObserver, and sends the reply either to a view callback
 * or to a toast. Every subscription is handed to addDisposable from the Presenter base as soon as
 * it starts. Most handlers treat statusCode 200 as success and show the server message otherwise.
 * A posted comment chains into requestDynamicFun and a comment reload, and a successful shield
 * also reloads comments. Some endpoints return raw JSON text, which is parsed with org.json.
 */
package com.zaldenia.uzan.activity.presenter;

import android.util.Log;

import com.zaldenia.uzan.activity.contract.IArticleDetailContract;
import com.zaldenia.uzan.activity.model.ArticleDetailModel;
import com.zaldenia.uzan.bean.CommentListBean;
import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.FollowUserInfo;
import com.zaldenia.uzan.bean.MessageEvent;
import com.zaldenia.uzan.bean.PostDetailBean;
import com.zaldenia.uzan.bean.ShieldingDynamicData;
import com.zaldenia.uzan.bean.ShieldingUserData;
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
 * Describe:文章详情
 */

public class ArticleDetailPresenter extends Presenter<IUZService,ArticleDetailModel,IArticleDetailContract.IArticleDetailView> implements IArticleDetailContract.IArticleDetailPresenter{
    /**
     * Takes the view and the Retrofit service wrapper and passes both to the Presenter base, which
     * exposes them later as getBodeUI() and bodeServer.
     */
    public ArticleDetailPresenter(IArticleDetailContract.IArticleDetailView iArticleDetailView, IRetrofitService<IUZService> iRetrofitService) {
        super(iArticleDetailView, iRetrofitService);
    }


    @Override
    protected ArticleDetailModel onModel() {
        // Builds the model from the view's current activity, the inherited bodeServer and this
        // presenter, so the view must already be attached when the base asks for the model.
        return new ArticleDetailModel(getBodeUI().curActivity(),bodeServer,this);
    }

    @Override
    public void getPostDetailData(String postId) {

        // Loads the post shown on this screen; a failure here leaves nothing to show, so both
        // failure paths close the activity.
        getBodeModel().requestPostDetail(postId)
                .subscribe(new BaseObserver<Result<PostDetailBean>>(getBodeUI().curContext(),false) {
                    @Override
                    public void addonSubscribe(Disposable d) {
                        // Registers the subscription with the base presenter as soon as it starts,
                        // before any reply arrives; every observer below does the same.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Result<PostDetailBean> result) {
                        if (result.getStatusCode() == 200) {

                            getBodeUI().setPostDetailData(result.getData());

                        } else {
                            // A non-200 reply, for example a removed post, shows the server
                            // message and then leaves the screen through ActivityUtil.goBack.
                            ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                            ActivityUtil.goBack(getBodeUI().curActivity());
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // Network or parse failures arrive as a plain message string from
                        // BaseObserver and get the same toast-and-leave handling as a non-200
                        // status.
                        ToastUtil.showToast(getBodeUI().curContext(), message);
                        ActivityUtil.goBack(getBodeUI().curActivity());
                    }
                });

    }

    @Override
    public void dopostCommentsList(String ugcId, long ugcUserId, int pageNum, int pageSize, int sort) {
        // Paging and sort values are forwarded unchanged to the model; the result goes to
        // setCommentsData as one page, and any merging with earlier pages is left to the view.
        getBodeModel().postCommentsList(ugcId,ugcUserId,pageNum,pageSize,sort).subscribe(new BaseObserver<Result<CommentListBean>>(getBodeUI().curContext(),false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<CommentListBean> result) {

                // Checks getStatus rather than getStatusCode, as the other Result handlers do; a
                // non-200 status here produces neither a toast nor a view update.
                if (result.getStatus() == 200) {

                    // A 200 reply with no data shows the server message and skips setCommentsData,
                    // so the list on screen keeps its previous contents.
                    if (result.getData() == null) {
                        ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                        return;
                    }

                    CommentListBean bean = result.getData();
                    if (bean != null) {
                        getBodeUI().setCommentsData(bean);
                    } else {
                        ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                    }
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.showToast(getBodeUI().curContext(), message);
            }
        });
    }

    @Override
    public void dopostAddComment(String ugcId, long ugcUserId, String parentId, long parentUserId, String sourceUserName,
                                 long userId, String username, int type, String content, String sourceContent, String sourceUuId) {
        // Sends a new comment or reply; parentId, parentUserId and the source fields describe the
        // comment being answered, and type selects the context used for the follow-up energy
        // request.
        getBodeModel().postAddComment(ugcId,ugcUserId,parentId,parentUserId,sourceUserName,userId,username,type,content,sourceContent,sourceUuId).subscribe(new BaseObserver<Result>(getBodeUI().curContext(),false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result result) {

                // Like the comments list, success is read from getStatus; a non-200 reply ends
                // silently with no toast.
                if (result.getStatus() == 200) {

                    if (result.getData() == null) {
                        ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                        return;
                    }
                    // 发布评论成功后加能量
                    DynamicOperatorParameter dopm = new DynamicOperatorParameter();
                    // The energy request targets the author of the commented content and
                    // identifies the record by ugcId, with expendEnergy set to true.
                    dopm.setTargetUserId(ugcUserId);
                    dopm.setRecodIdentifier(ugcId);
                    dopm.setOperatorType("COMMENT");
                    dopm.setExpendEnergy(true);
                    // A type of 1 gives the DYNAMIC context, which makes requestDynamicFun post
                    // its result over EventBus instead of updating a comment row.
                    dopm.setContextType(type == 1 ? "DYNAMIC" : "COMMENT");
                    // Position 0 is passed because no comment row is known yet; requestDynamicFun
                    // reads the position only in the COMMENT context.
                    requestDynamicFun(dopm,0);

                    // The reload is requested straight away and does not wait for the energy
                    // request to finish, so the two replies can come back in either order.
                    getBodeUI().doloadComments();
                }

            }

            @Override
            public void onError(String message) {
                ToastUtil.showToast(getBodeUI().curContext(), message);
            }
        });
    }

    @Override
    public void doCollectDynamic(String sourceId, String operator, String sourceType) {
        // Collects or uncollects a post; sourceId, operator and sourceType go to the model
        // unchanged, and operator is read again on success to set the icon state.
        getBodeModel().doCollectDynamic(sourceId,operator,sourceType).subscribe(new BaseObserver<Result>(getBodeUI().curContext(),false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result result) {
                if (result.getStatusCode() == 200) {

                    // Any action name except exactly "Cancel" counts as collected, and the match
                    // is case-sensitive. A null operator throws here.
                    getBodeUI().updateCollectStatus(!operator.equals("Cancel"));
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
    public void dogetFollowCircle(long userId, int pageNum, int pageSize) {

        // Fetches one page of the circles the given user follows and hands the whole FollowCircle
        // result to the view.
        getBodeModel().postGetFollowCircle(userId,pageNum,pageSize).subscribe(new BaseObserver<Result<FollowCircle>>(getBodeUI().curContext(),false) {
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
            public void onError(String message) {
                ToastUtil.showToast(getBodeUI().curContext(), message);
            }
        });
    }

    @Override
    public void dogetFollowUser(long userId, int pageNum, int pageSize) {

        // Same paging pattern as dogetFollowCircle, but for followed users; the view receives the
        // FollowUserInfo data unchanged.
        getBodeModel().postGetFollowUser(userId,pageNum,pageSize).subscribe(new BaseObserver<Result<FollowUserInfo>>(getBodeUI().curContext(),false) {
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
            public void onError(String message) {
                ToastUtil.showToast(getBodeUI().curContext(), message);
            }
        });
    }

    @Override
    public void requestDynamicFun(DynamicOperatorParameter operatorParameter, int position) {
        Log.e("TAG","请求功能");
        // Sends an operation such as a like or comment energy charge; what happens to the reply
        // depends on the parameter's context type, not on the operator type.
        getBodeModel().requestDynamicFun(operatorParameter).subscribe(new BaseObserver<Result<DynamicOperatorResult>>(getBodeUI().curContext(),false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<DynamicOperatorResult> result) {
                Log.e("TAG","请求功能回调");
                if (result.getStatusCode() == 200) {

                    // Switching on a String throws NullPointerException when the context type is
                    // null; any value other than DYNAMIC or COMMENT matches no case and the reply
                    // is dropped.
                    switch (operatorParameter.getContextType()) {
                        case "DYNAMIC":

                            // In the DYNAMIC case the reply is broadcast instead of sent to this
                            // view, so every EventBus subscriber that checks for the message text
                            // longDetailOperatorResult can react to it.
                            MessageEvent event = new MessageEvent();
                            event.setMessage("longDetailOperatorResult");

                            event.setResult(result.getData());
                            EventBus.getDefault().post(event);

                            break;
                        case "COMMENT":
                            // The position says which comment row to refresh with the returned
                            // counts; callers must pass the row index that matches the list the
                            // view currently shows.
                            getBodeUI().updateOperatorResult(result.getData(), position);
                            break;
                    }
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
    public void doFollow(long ownerId, String uuid) {

        // The follow type is always PERSONAL here, so this path follows only users, identified by
        // ownerId and the content uuid.
        getBodeModel().doFollow(ownerId, uuid, "PERSONAL").subscribe(new BaseObserver<Result<DynamicOperatorResult>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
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
            public void onError(String message) {
                ToastUtil.showToast(getBodeUI().curContext(), message);
            }
        });
    }

    @Override
    public void upDynamic(long circleId, String uuid, String property) {
        // This endpoint returns raw JSON text instead of a Result; a null body is ignored and
        // malformed text is caught as JSONException and only printed.
        getBodeModel().upDynamic(circleId, uuid, property).subscribe(new BaseObserver<String>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String result) {
                if (result == null) {
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // With statusCode 200, data true updates the menu for the given property and
                    // data false does not, but the server message is shown in both cases; other
                    // status codes show nothing.
                    if (jsonObject.getInt("statusCode") == 200) {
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
            public void onError(String message) {
                ToastUtil.showToast(getBodeUI().curContext(), message);
            }
        });

    }

    @Override
    public void doshield(Map<String, Object> maps) {
        // Sends the shield request with the caller's map as the body; the reply is raw JSON read
        // for statusCode, success and message.
        getBodeModel().doshield(maps).subscribe(new BaseObserver<String>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override public void onSuccess(String result) {
                if (result == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("statusCode") == 200) {
                        // A 200 reply without a success key throws JSONException and is only
                        // printed. Non-200 replies show the server's message.
                        if (jsonObject.getBoolean("success")) {
                            // On success the comments are reloaded so the shielded content drops
                            // out of the list.
                            ToastUtil.showToast(getBodeUI().curContext(), "已屏蔽");
                            getBodeUI().doloadComments();
                        } else {
                            ToastUtil.showToast(getBodeUI().curContext(), jsonObject.getString("message") == null ? "" : jsonObject.getString("message"));
                        }
                    } else {
                        ToastUtil.showToast(getBodeUI().curContext(), jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override public void onError(String message) {
                ToastUtil.showToast(getBodeUI().curContext(), message);
            }
        });
    }

    @Override
    public void shieldUsers(int page, int pageSize, int total, long circleId) {
        // Loads one page of shielded users for a circle; total is passed to the model along with
        // the page values.
        getBodeModel().shieldUsers(page,pageSize,total,circleId).subscribe(new BaseObserver<Result<ShieldingUserData>>(getBodeUI().curContext(),false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override public void onSuccess(Result<ShieldingUserData> result) {
                if (result == null) {
                    return;
                }
                if (result.getStatusCode() == 200) {
                    // The whole Result, not just its data, goes to doUpdateData, so the view can
                    // read status and message as well.
                    getBodeUI().doUpdateData(result);
                }else {
                    ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                }
            }

            @Override public void onError(String message) {
                ToastUtil.showToast(getBodeUI().curContext(), message);
            }
        });
    }

    @Override
    public void shieldUgcs(int page, int pageSize, int total, long circleId) {
        // Mirrors shieldUsers for shielded posts, with the same null guard and the same Result
        // handed to doUpdateData.
        getBodeModel().shieldUgcs(page,pageSize,total,circleId).subscribe(new BaseObserver<Result<ShieldingDynamicData>>(getBodeUI().curContext(),false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override public void onSuccess(Result<ShieldingDynamicData> result) {

                if (result == null) {
                    return;
                }
                if (result.getStatusCode() == 200) {
                    getBodeUI().doUpdateData(result);
                }else {
                    ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                }
            }

            @Override public void onError(String message) {
                ToastUtil.showToast(getBodeUI().curContext(), message);
            }
        });

    }

    @Override
    public void cancelShield(String shieldId, long circleId, int shieldObjType) {
        // Removes one shield entry; shieldObjType tells the model which kind of object the shield
        // applies to.
        getBodeModel().cancelShield(shieldId,circleId,shieldObjType).subscribe(new BaseObserver<String>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String result) {
                if (result == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("statusCode") == 200) {
                        // The view receives the raw JSON string, not the parsed object, and must
                        // parse it again to read any fields.
                        getBodeUI().cancelShieldUpdate(result);
                    } else {
                        ToastUtil.showToast(getBodeUI().curContext(), jsonObject.getString("message") == null ? "" : jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.showToast(getBodeUI().curContext(), message);
            }
        });
    }

    /**
     * Both reload overloads have empty bodies, so a reload click routed to this presenter starts
     * no request.
     */
    @Override
    public void onReloadClick() {

    }

    @Override
    public void onReloadClick(int reload_type) {

    }
}
