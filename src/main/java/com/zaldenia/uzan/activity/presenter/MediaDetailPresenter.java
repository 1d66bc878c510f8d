/*
 * Runs the requests of a media detail screen. Each public request method subscribes an observer to
 * a MediaDetailModel call and registers its disposable with addDisposable; the observer acts on a
 * 200 status and toasts the message otherwise. The two detail loads share DetailObserver, which
 * also requires non-null data. upDynamic and doshield get raw JSON text and go through
 * TextObserver, which parses it, checks statusCode itself and calls onOk, while a parse failure is
 * only printed. Adding a comment makes the view reload the list rather than insert the new one.
 */
package com.zaldenia.uzan.activity.presenter;

import com.zaldenia.uzan.activity.contract.IMediaDetailContract;
import com.zaldenia.uzan.activity.model.MediaDetailModel;
import com.zaldenia.uzan.bean.CommentListBean;
import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.PostDetailBean;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter of the periphery image detail screen, over MediaDetailModel. Data reaches the view
 * after a 200 status; any other status or a transport error shows the message.
 */
public class MediaDetailPresenter extends Presenter<IUZService, MediaDetailModel, IMediaDetailContract.IMediaDetailView> implements IMediaDetailContract.IMediaDetailPresenter {
    public MediaDetailPresenter(IMediaDetailContract.IMediaDetailView view, IRetrofitService<IUZService> bodeServer) {
        super(view, bodeServer);
    }

    @Override
    protected MediaDetailModel onModel() {
        return new MediaDetailModel(getBodeUI().curActivity(), bodeServer, this);
    }

    @Override
    public void getMediaDetail(String id) {
        getBodeModel().getMediaDetail(id).subscribe(new DetailObserver());
    }

    @Override
    public void getPostDetailData(String postId) {
        getBodeModel().requestPostDetail(postId).subscribe(new DetailObserver());
    }

    @Override
    public void dopostCommentsList(String ugcId, long userId, int pageIndex, int pageSize, int sort) {
        // Paging and sort are passed through unchanged, and the whole CommentListBean goes to
        // setCommentsData.
        getBodeModel().postCommentsList(ugcId, userId, pageIndex, pageSize, sort).subscribe(new BaseObserver<Result<CommentListBean>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<CommentListBean> result) {
                // Unlike DetailObserver, a 200 answer with null data still goes to
                // setCommentsData.
                if (result.getStatusCode() == 200) {
                    getBodeUI().setCommentsData(result.getData());
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                // Errors and non-200 answers both toast and leave the view's comment data
                // unchanged.
                ToastUtil.showToast(getBodeUI().curContext(), message);
            }
        });
    }

    @Override
    public void dopostAddComment(String ugcId, long ugcUserId, String parentId, long parentUserId, String sourceUserName,
                                 long commentatorId, String commentator, int commentType, String content,
                                 String sourceContent, String sourceUuId) {
        getBodeModel().postAddComment(ugcId, ugcUserId, parentId, parentUserId, sourceUserName, commentatorId, commentator,
                commentType, content, sourceContent, sourceUuId).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result result) {
                if (result.getStatusCode() == 200) {
                    // The response body is not read; doloadComments has the view reload the
                    // comment list.
                    getBodeUI().doloadComments();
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
    public void doCollectDynamic(String sourceId, String operator, String sourceType) {
        // operator is captured by the observer, so the reported state matches the request that was
        // sent.
        getBodeModel().doCollectDynamic(sourceId, operator, sourceType).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result result) {
                if (result.getStatusCode() == 200) {
                    // The new state comes from the request, not the response: "Cancel" gives
                    // false, and any other operator, null included, gives true.
                    getBodeUI().updateCollectStatus(!"Cancel".equals(operator));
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
    public void requestDynamicFun(DynamicOperatorParameter parameter, int position) {
        getBodeModel().requestDynamicFun(parameter).subscribe(new BaseObserver<Result<DynamicOperatorResult>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<DynamicOperatorResult> result) {
                if (result.getStatusCode() == 200) {
                    // position goes back untouched so the view can update the item the request
                    // came from.
                    getBodeUI().updateOperatorResult(result.getData(), position);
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
        // For example, {"statusCode":200,"data":true,"message":"ok"} calls updateMenu(property)
        // and toasts "ok"; with "data":false only the toast appears.
        getBodeModel().upDynamic(circleId, uuid, property).subscribe(new TextObserver() {
            @Override
            void onOk(JSONObject answer) throws JSONException {
                // getBoolean throws on missing or non-boolean data; TextObserver catches that and
                // only prints the trace, so no toast appears.
                if (answer.getBoolean("data")) {
                    getBodeUI().updateMenu(property);
                }
                ToastUtil.showToast(getBodeUI().curContext(), answer.getString("message"));
            }
        });
    }

    @Override
    public void doshield(Map<String, Object> map) {
        // The map is sent as given; the presenter checks none of its keys.
        getBodeModel().doshield(map).subscribe(new TextObserver() {
            @Override
            void onOk(JSONObject answer) throws JSONException {
                // success, not data, picks the toast here; a 200 answer with success false shows
                // the server message instead.
                ToastUtil.showToast(getBodeUI().curContext(), answer.getBoolean("success") ? "屏蔽成功！" : answer.getString("message"));
            }
        });
    }

    /** The post itself, for getMediaDetail and getPostDetailData alike. */
    private class DetailObserver extends BaseObserver<Result<PostDetailBean>> {
        DetailObserver() {
            super(getBodeUI().curContext(), false);
        }

        @Override
        public void addonSubscribe(Disposable d) {
            addDisposable(d);
        }

        @Override
        public void onSuccess(Result<PostDetailBean> result) {
            // A 200 answer without data is treated as a failure and toasts its message.
            if (result.getStatusCode() == 200 && result.getData() != null) {
                getBodeUI().setMediaData(result.getData());
            } else {
                ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
            }
        }

        @Override
        public void onError(String message) {
            ToastUtil.showToast(getBodeUI().curContext(), message);
        }
    }

    /** upDynamic and doshield answer a raw JSON text; only a statusCode of 200 is acted on. */
    private abstract class TextObserver extends BaseObserver<String> {
        TextObserver() {
            // The context is taken when the observer is created, which is when the request is
            // subscribed.
            super(getBodeUI().curContext(), false);
        }

        /**
         * Called only after statusCode 200; a JSONException thrown inside is caught by onSuccess.
         */
        abstract void onOk(JSONObject answer) throws JSONException;

        @Override
        public void addonSubscribe(Disposable d) {
            addDisposable(d);
        }

        @Override
        public void onSuccess(String result) {
            try {
                JSONObject answer = new JSONObject(result);
                // getInt throws when statusCode is missing or not a number; like an unparsable
                // body, that ends in the catch below with nothing shown to the user.
                if (answer.getInt("statusCode") == 200) {
                    onOk(answer);
                } else {
                    // getString throws on a missing message, which also lands in the catch.
                    ToastUtil.showToast(getBodeUI().curContext(), answer.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(String message) {
            // Transport errors bypass the JSON parsing and show their message directly.
            ToastUtil.showToast(getBodeUI().curContext(), message);
        }
    }
}
