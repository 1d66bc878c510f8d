/*
 * Drives the post-publishing screen. Each public method asks PublishModel for an Rx stream and
 * subscribes with a BaseObserver whose disposable goes to addDisposable; a status-200 result
 * reaches a view callback, and any other status or error becomes a toast. publicDaynamic runs
 * publishDataCheck first, which also copies the view's topic text and content into the parameter
 * object. After a successful publish of a draft-backed post it calls deleteDraft, which posts a
 * DraftListRefresh event on EventBus. getDraftData rebuilds a DynamicParameter from the draft's
 * JSON, and the MultipartBody upload uses the receiver field to forward progress broadcasts to the
 * view.
 */
package com.zaldenia.uzan.activity.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.zaldenia.uzan.activity.DynamicPublishActivity;
import com.zaldenia.uzan.activity.contract.IPublishContract;
import com.zaldenia.uzan.activity.model.PublishModel;
import com.zaldenia.uzan.bean.DraftBean;
import com.zaldenia.uzan.bean.DynamicParameter;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.MediaInfo;
import com.zaldenia.uzan.bean.MessageEvent;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.DateUtils;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishPresenter extends Presenter<IUZService, PublishModel, IPublishContract.IPublishView> implements IPublishContract.IPublishPresenter {


    /**
     * The view and the Retrofit service go straight to the base Presenter; the model is built
     * later through the onModel hook, not here.
     */
    public PublishPresenter(IPublishContract.IPublishView bodeView, IRetrofitService<IUZService> bodeServer) {
        super(bodeView, bodeServer);
    }

    @Override
    protected PublishModel onModel() {
        // The model gets the view's current activity, the inherited bodeServer and this presenter.
        return new PublishModel(getBodeUI().curActivity(), bodeServer, this);
    }

    /**
     * 获取关注圈子列表
     *
     * @param pageNum   页数
     * @param pageSize
     */
    @Override
    public void getFollowCircleList(int pageNum, int pageSize) {
        // Page number and size pass straight to the model, and the result's data goes whole to
        // friendCircleView, so the view keeps track of pages.
        getBodeModel().getFollowCircleList(pageNum, pageSize).subscribe(new BaseObserver<Result<FollowCircle>>(getBodeUI().curContext(), true) {
            @Override
            public void addonSubscribe(Disposable d) {
                // Hands the subscription to the base presenter so it can be disposed later; every
                // observer in this class does the same.
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<FollowCircle> followCircleResult) {
                // Only status 200 counts as success; any other code shows the server's message and
                // leaves the view untouched.
                if (followCircleResult.getStatusCode() == 200) {
                    getBodeUI().friendCircleView(followCircleResult.getData());
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), followCircleResult.getMessage());
                }
            }

            @Override
            public void onError(String s) {
                // Errors arrive as a message string and are only toasted, so the view keeps
                // whatever list it already shows.
                ToastUtil.showToast(getBodeUI().curContext(), s);
            }
        });

    }

    /**
     * 检测草稿箱数据，判断是不是空草稿箱
     *
     * @param params
     * @param isInitTopic 是否初始化话题数据
     * @return
     */
    @Override
    public boolean checkDraftData(DynamicParameter params, boolean isInitTopic) {
        //过滤异常的数据
        if (params == null) {
            // A null parameter means there is nothing to save.
            return false;
        }
        // The topic text is read from the view, not from params, so draft emptiness also depends
        // on the current topic field.
        String content = StringUtil.emptyDataFormat(getBodeUI().getTopicText());
        String contentJson = params.getContentJson();
        List<String> optionsContent = params.getOptionsContent();
        // Emptiness is judged only for ugcType 1; any other ugcType returns true, so those posts
        // are always treated as worth saving.
        if (params.getUgcType() == 1) {
            // For definiteUGCType values other than 5, the draft counts as empty only when both
            // topic text and contentJson are empty; for example topic "" with contentJson "x"
            // returns true.
            if (params.getDefiniteUGCType() != 5) {
                //只要输入其中一项就进行草稿箱保存
                if (StringUtil.isEmpty(content) && StringUtil.isEmpty(contentJson)) {
                    return false;
                }
            } else {
                //只要输入其中一项就进行草稿箱保存
                if (StringUtil.isEmpty(params.getTitle()) && StringUtil.isEmpty(params.getStartTime())
                        && StringUtil.isEmpty(params.getEndTime()) && optionsContent == null
                        && StringUtil.isEmpty(contentJson)) {
                    // Type 5 counts as empty only when title, start time, end time and contentJson
                    // are all empty and optionsContent is null; an empty but non-null option list
                    // makes it non-empty.
                    return false;
                }
            }

        }
        return true;
    }

    /**
     * 检测需要发布的数据
     *
     * @param params
     * @param isInitTopic 是否初始化了话题数据
     * @return
     */
    @Override
    public boolean publishDataCheck(DynamicParameter params, boolean isInitTopic) {
        String content = StringUtil.emptyDataFormat(getBodeUI().getTopicText());
        //检测是否选择了插入话题，没有的话无法发送
        if (isInitTopic && StringUtil.isEmpty(content)) {
            // When the caller says a topic was inserted, an empty topic stops publishing before
            // any field of params is changed.
            ToastUtil.showToast(getBodeUI().curContext(), "选择了插入话题，请输入话题内容");
            return false;
        }
        //检测编辑的内容
        params.setTopicContent(content);
        // Both setters run before the type checks, so params holds the view's current topic and
        // content even when a later check fails, and publishDynamic sends exactly these values.
        content = StringUtil.emptyDataFormat(getBodeUI().getContent());
        params.setContentJson(content);
        // Type checks apply only to ugcType 1; other types pass once the topic check above
        // succeeds.
        if (params.getUgcType() == 1) {
            if (params.getDefiniteUGCType() != 5) {
                //具体UGC内容不能为空
                if (!params.isMustPic() && !params.isMustVideo() && StringUtil.isEmpty(content)) {
                    // Text may be empty only when the post requires a picture or a video (mustPic
                    // or mustVideo).
                    ToastUtil.showToast(getBodeUI().curContext(), "请输入发布的内容");
                    return false;
                }
            } else {

                //检查投票的主题内容
                if (StringUtil.isEmpty(params.getTitle())) {
                    // Type 5 requires, in this order, a title, a start time, an end time, a start
                    // before the end, and at least two non-empty options; the first failure shows
                    // its toast and returns false.
                    ToastUtil.showToast(getBodeUI().curContext(), "请输入投票的主题");
                    return false;
                }
                //检查投票的开始时间
                if (StringUtil.isEmpty(params.getStartTime())) {
                    ToastUtil.showToast(getBodeUI().curContext(), "请选择投票的开始时间");
                    return false;
                }
                //检查投票的结束时间
                if (StringUtil.isEmpty(params.getEndTime())) {
                    ToastUtil.showToast(getBodeUI().curContext(), "请选择投票的结束时间");
                    return false;
                }
                //检查投票的起始时间，结束时间
                if (DateUtils.dateFormat(params.getStartTime(), "yyyy-MM-dd HH:mm:ss").getTime() >= DateUtils.dateFormat(params.getEndTime(), "yyyy-MM-dd HH:mm:ss").getTime()) {
                    // Both times are parsed with the pattern yyyy-MM-dd HH:mm:ss and compared in
                    // milliseconds, so equal times fail too, e.g. start and end both 10:00:00.
                    ToastUtil.showToast(getBodeUI().curContext(), "结束时间务必大于开始时间...");
                    return false;
                }
                JSONArray optionContentJsonArray;
                // Options are read from the JSON string optionsContentJson, which must be an
                // object holding an optionsContent array; the optionsContent list used by
                // checkDraftData is not consulted.
                String optionsContentJsonStr = params.getOptionsContentJson();
                if (StringUtil.isEmpty(optionsContentJsonStr)) {
                    ToastUtil.showToast(getBodeUI().curContext(), "请输入投票选项内容");
                    return false;
                }
                try {
                    JSONObject json = new JSONObject(optionsContentJsonStr);
                    optionContentJsonArray = json.getJSONArray("optionsContent");
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON or a missing optionsContent key yields an empty array, which
                    // falls through to the "enter options" toast below.
                    optionContentJsonArray = new JSONArray();
                }
                if (optionContentJsonArray != null && optionContentJsonArray.length() > 0) {
                    for (int i = 0; i < optionContentJsonArray.length(); i++) {
                        try {
                            // An element that getString cannot read shows the same empty-option
                            // toast as an empty one.
                            String optionContent = optionContentJsonArray.getString(i);
                            if (StringUtil.isEmpty(optionContent)) {
                                ToastUtil.showToast(getBodeUI().curContext(), "投票选项内容不能为空");
                                return false;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showToast(getBodeUI().curContext(), "投票选项内容不能为空");
                            return false;
                        }
                    }
                    //最少得输入2个选项
                    if (optionContentJsonArray.length() < 2) {
                        // The count check runs after every option passes the emptiness check, so
                        // ["a"] fails here, while ["a", ""] fails earlier on the empty entry.
                        ToastUtil.showToast(getBodeUI().curContext(), "请输入至少2个投票选项内容");
                        return false;
                    }
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), "请输入投票选项内容");
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * 发布动态
     *
     * @param data
     * @param isInitTopic 是否初始化了话题列表
     */
    @Override
    public void publicDaynamic(DynamicParameter data, boolean isInitTopic) {
        //检测即将需要发布的数据完整性
        if (!publishDataCheck(data, isInitTopic)) return;
        // The check above also fills topic and content into data, and when it fails it has already
        // shown its own toast, so no request is made.
        getBodeModel().publishDynamic(data).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), true) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result result) {
                if (result.getStatusCode() == 200) {
                    // The view is told of success before the draft is deleted; the delete is a
                    // separate request whose outcome never reaches this callback.
                    getBodeUI().onSuccess();
                    //如果是草稿箱编辑的，成功后，需要删除草稿箱
                    if (data.getTempId() > 0) {
                        // A positive tempId marks a post opened from a draft (getDraftData sets it
                        // from the draft id), so that draft is removed once the post exists.
                        deleteDraft(String.valueOf(data.getTempId()));
                    }
                } else
                    ToastUtil.showToast(getBodeUI().curContext(), result.getMessage() + "");
            }

            @Override
            public void onError(String s) {
                ToastUtil.showToast(getBodeUI().curContext(), s);
            }
        });
    }

    @Override
    public void requestFileUpload(List<MultipartBody.Part> parts) {
        // All parts go in one request and the returned MediaInfo list goes to publishView; unlike
        // the MultipartBody overload, no progress is reported.
        getBodeModel().requestFileUpload(parts).subscribe(new BaseObserver<Result<ArrayList<MediaInfo>>>(getBodeUI().curContext(), true) {

            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<ArrayList<MediaInfo>> result) {
                if (result.getStatusCode() == 200) {
                    getBodeUI().publishView(result.getData());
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


    /**
     * OkHttp上传文件
     */

    @Override
    public void requestFileUpload(MultipartBody body) {
        // The receiver is registered before subscribing so that progress sent from the start of
        // the upload is caught. It is unregistered on success, on error and when the subscription
        // is disposed, so each upload releases what it registers.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getBodeUI().curContext());
        IntentFilter filter = new IntentFilter();
        // The receiver compares against this same action string, so the two must stay identical,
        // and so must the action used by whatever broadcasts the progress.
        filter.addAction("PROGRESS");
        localBroadcastManager.registerReceiver(receiver, filter);
        getBodeModel().requestFileUpload(body).doOnDispose(new Action() {
            @Override
            public void run() throws Exception {
                localBroadcastManager.unregisterReceiver(receiver);
            }
        }).subscribe(new BaseObserver<Result<ArrayList<MediaInfo>>>(getBodeUI().curContext(), false) {

            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<ArrayList<MediaInfo>> result) {
                // Unregistered before the status is examined, so no further progress reaches the
                // view once the server has answered.
                localBroadcastManager.unregisterReceiver(receiver);
                if (result.getStatusCode() == 200) {
                    getBodeUI().publishView(result.getData());
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                }
            }

            @Override
            public void onError(String s) {
                localBroadcastManager.unregisterReceiver(receiver);
                ToastUtil.showToast(getBodeUI().curContext(), s);
            }
        });
    }

    /**
     * 获取上传进度的广播接收者
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("PROGRESS")) {
                long currentLength = intent.getLongExtra("CurrentLengt", 1);//获得当前进度
                // Both extras default to 1 when missing, so a broadcast without lengths reports 1
                // of 1; the view is cast to DynamicPublishActivity to reach onUploadProgress, so
                // this receiver only works while that activity is the view.
                long contentLength = intent.getLongExtra("ContentLength", 1);//获得文件总大小
                ((DynamicPublishActivity) getBodeUI()).onUploadProgress(currentLength, contentLength);
            }
        }
    };

    /**
     * 发布动态保存到草稿箱
     *
     * @param bean
     * @param tmpType
     */
    @Override
    public void saveDynamicToDraft(DynamicParameter bean, int tmpType) {
        // tmpType passes straight to the model; on status 200 the view receives both the Boolean
        // data and the server message.
        getBodeModel().saveDynamicToDraft(bean, tmpType).subscribe(new BaseObserver<Result<Boolean>>(getBodeUI().curContext(), true) {

            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<Boolean> result) {
                if (result.getStatusCode() == 200) {
                    getBodeUI().saveDraftSuccess(result.getData(), result.getMessage());
                } else
                    ToastUtil.showToast(getBodeUI().curContext(), result.getMessage() + "");
            }

            @Override
            public void onError(String s) {
                ToastUtil.showToast(getBodeUI().curContext(), s);
            }
        });
    }

    /**
     * 获取草稿箱数据
     *
     * @param circleId
     * @param tmpType
     */
    @Override
    public void getDraftData(long circleId, int tmpType) {
        // circleId and tmpType select the draft on the model side; the answer is turned into a
        // DynamicParameter, or null, for setDraftData.
        getBodeModel().getDraftData(circleId, tmpType).subscribe(new BaseObserver<Result<DraftBean>>(getBodeUI().curContext(), true) {

            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<DraftBean> result) {
                if (result.getStatusCode() == 200) {
                    DraftBean bean = result.getData();
                    // A draft id of 0 or below means no draft exists, and the view receives null
                    // instead of a parameter.
                    if (bean.getId() <= 0) {
                        getBodeUI().setDraftData(null);
                        return;
                    }
                    String tempContent = bean.getTempContent();
                    DynamicParameter parameter = new DynamicParameter();
                    try {
                        Log.e("TAG", "草稿内容：" + tempContent);
                        JSONObject jsonObject = new JSONObject(tempContent);
                        // Circle ids and tempId come from the bean itself, not from the JSON, so
                        // they are set even if a later JSON read fails.
                        parameter.setCircleIds(bean.getCircleId() + "");
                        parameter.setCircleId(bean.getCircleId() + "");
                        parameter.setTempId(bean.getId());
                        // Each JSON key is copied only if present, so absent keys keep
                        // DynamicParameter's defaults.
                        if (jsonObject.has("circleName"))
                            parameter.setCircleName(jsonObject.getString("circleName"));
                        if (jsonObject.has("topicContent"))
                            parameter.setTopicContent(jsonObject.getString("topicContent"));
                        if (jsonObject.has("title"))
                            parameter.setTitle(jsonObject.getString("title"));
                        if (jsonObject.has("mustPic"))
                            parameter.setMustPic(jsonObject.getBoolean("mustPic"));
                        if (jsonObject.has("mustVideo"))
                            parameter.setMustVideo(jsonObject.getBoolean("mustVideo"));
                        if (jsonObject.has("content"))
                            parameter.setContent(jsonObject.getString("content"));
                        if (jsonObject.has("ugcType"))
                            parameter.setUgcType(jsonObject.getInt("ugcType"));
                        if (jsonObject.has("definiteUGCType"))
                            parameter.setDefiniteUGCType(jsonObject.getInt("definiteUGCType"));
                        if (jsonObject.has("contentJson"))
                            parameter.setContentJson(jsonObject.getString("contentJson"));
                        //发布类型
                        if (jsonObject.has("tempType"))
                            parameter.setTempType(jsonObject.getInt("tempType"));
                        //圈子类型
                        if (jsonObject.has("circumType"))
                            parameter.setCircumType(jsonObject.getInt("circumType"));
                        //内容简介
                        if (jsonObject.has("contentSynopsis"))
                            parameter.setContentSynopsis(jsonObject.getString("contentSynopsis"));
                        // The branch uses the bean's tempType, not the tempType read from the
                        // JSON. Type 3 restores voteMode, voteOptions, options and times; 7 forces
                        // mustPic and 8 or 9 force mustVideo, overriding JSON values; other types
                        // add nothing.
                        switch (bean.getTempType()) {
                            case 3:
                                if (jsonObject.has("voteMode"))
                                    parameter.setVoteMode(jsonObject.getInt("voteMode"));
                                if (jsonObject.has("voteOptions"))
                                    parameter.setVoteOptions(jsonObject.getInt("voteOptions"));
                                // A missing optionsContentJson key becomes an empty string, which
                                // new JSONObject rejects, so the catch below runs and startTime
                                // and endTime are not restored.
                                String optionsContentJsonStr = jsonObject.has("optionsContentJson") ? jsonObject.getString("optionsContentJson") : "";
                                JSONObject json = new JSONObject(optionsContentJsonStr);
                                JSONArray optionContentJsonArray = json.getJSONArray("optionsContent");
                                List<String> optionsContent = new ArrayList<>();
                                for (int i = 0; i < optionContentJsonArray.length(); i++) {
                                    String optionContent = optionContentJsonArray.getString(i);
                                    if (StringUtil.isEmpty(optionContent)) {
                                        // Empty options are kept as "" so the list holds an entry
                                        // for every option position.
                                        optionContent = "";
                                    }
                                    optionsContent.add(optionContent);
                                }
                                parameter.setOptionsContent(optionsContent);
                                if (jsonObject.has("startTime"))
                                    parameter.setStartTime(jsonObject.getString("startTime"));
                                if (jsonObject.has("endTime"))
                                    parameter.setEndTime(jsonObject.getString("endTime"));
                                break;
                            case 7:
                                parameter.setMustPic(true);
                                break;
                            case 8:
                            case 9:
                                parameter.setMustVideo(true);
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // On a parse error the view still receives the parameter with whatever
                        // fields were set before the failure, such as circle ids and tempId.
                        getBodeUI().setDraftData(parameter);
                        return;
                    }
                    getBodeUI().setDraftData(parameter);
                } else
                    ToastUtil.showToast(getBodeUI().curContext(), result.getMessage() + "");
            }

            @Override
            public void onError(String s) {
                ToastUtil.showToast(getBodeUI().curContext(), s);
            }
        });
    }

    @Override
    public void deleteDraft(String tempId) {
        // An empty id skips the request entirely.
        if (StringUtil.isEmpty(tempId))
            return;
        Log.e("TAG", "删除草稿的id：" + tempId);
        getBodeModel().deleteDraft(tempId).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), true) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result result) {
                if (result.getStatusCode() == 200) {
                    Log.e("TAG", "删除成功");
                    MessageEvent event = new MessageEvent();
                    event.setMessage("DraftListRefresh");
                    // Subscribers elsewhere can reload the draft list on this event; the
                    // publishing view itself is not called.
                    EventBus.getDefault().post(event);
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
