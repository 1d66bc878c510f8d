/*
 * Presenter for the article and activity publishing screen, where each public method either checks
 * a DynamicParameter locally or forwards a request to PublishArticleModel and subscribes a
 * BaseObserver to the reply. Every subscription hands its Disposable to addDisposable. On status
 * 200 the data goes to the view reached through getBodeUI(), or the screen closes through
 * ActivityUtil.goBack; other statuses and errors become toasts. Publishing a dynamic and deleting
 * a draft also post a MessageEvent with a fixed message string on the default EventBus. Loading a
 * draft rebuilds a DynamicParameter field by field from the draft's JSON tempContent.
 */
package com.zaldenia.uzan.activity.presenter;

import com.zaldenia.uzan.activity.contract.IPublishArticleContract;
import com.zaldenia.uzan.activity.model.PublishArticleModel;
import com.zaldenia.uzan.bean.DraftBean;
import com.zaldenia.uzan.bean.DynamicParameter;
import com.zaldenia.uzan.bean.EditBean;
import com.zaldenia.uzan.bean.EditContentBean;
import com.zaldenia.uzan.bean.EditListBean;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.MediaInfo;
import com.zaldenia.uzan.bean.MessageEvent;
import com.zaldenia.uzan.net.IUZService;
import com.mabeijianxi.smallvideorecord2.Log;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ActivityUtil;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds IUZService, PublishArticleModel and the article view through the Presenter base, so the
 * view is reached with getBodeUI() and the model with getBodeModel().
 */
public class PublishArticlePresenter extends Presenter<IUZService, PublishArticleModel, IPublishArticleContract.IPublishArticleView> implements IPublishArticleContract.IPublishArticlePresenter {

    public PublishArticlePresenter(IPublishArticleContract.IPublishArticleView iPublishArticleView, IRetrofitService<IUZService> iRetrofitService) {
        super(iPublishArticleView, iRetrofitService);
    }

    @Override
    protected PublishArticleModel onModel() {
        // The model is built from the view's current activity, the inherited bodeServer and this
        // presenter, so getBodeUI() must already return a live view here.
        return new PublishArticleModel(getBodeUI().curActivity(), bodeServer, this);
    }

    @Override
    public void getFollowCircleList(int page, int pageSize) {
        // Requests one page of followed circles. page and pageSize pass to the model unchanged,
        // and a 200 reply hands the FollowCircle data to friendCircleView.
        getBodeModel().getFollowCircleList(page, pageSize).subscribe(new BaseObserver<Result<FollowCircle>>(getBodeUI().curContext(),  false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                // Each subscription in this class registers its Disposable here, so the
                // presenter's disposal can end the request.
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result<FollowCircle> result) {
                if (result.getStatusCode() == 200) {
                    getBodeUI().friendCircleView(result.getData());
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showToast(getBodeUI().curContext(), error);
            }
        });

    }

    @Override
    public void requestFileUpload(List<MultipartBody.Part> parts, int type) {

        // type is never sent with the parts. It is kept in the closure and passed back with the
        // returned MediaInfo list to setMediaData, which pairs each reply with the request that
        // caused it.
        getBodeModel().requestFileUpload(parts).subscribe(new BaseObserver<Result<ArrayList<MediaInfo>>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result<ArrayList<MediaInfo>> result) {
                if ( result.getStatusCode() == 200 ) {
                    getBodeUI().setMediaData(result.getData(), type);
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showToast( getBodeUI().curContext(), error );
            }
        });

    }

    /**
     * Tells whether a draft holds anything to save. A null parameter gives false. ugcType 1, and
     * any type other than 2 or 3, always gives true. Type 2 is empty only when both the title and
     * contentJson are empty. Type 3 is empty only when the title, start time, end time and
     * contentJson are all empty. Example: type 2 with an empty title and contentJson "x" returns
     * true.
     */
    @Override
    public boolean draftCheckData(DynamicParameter parameter) {
        if(parameter == null){
            return false;
        }
        StringUtil.emptyDataFormat(getBodeUI().getTopicContent());

        // Draft checks read the JSON form of the content through getContentJson, not getContent.
        String conent = parameter.getContentJson();
        switch (parameter.getUgcType()) {
            case 1:
                break;
            case 2:

                if ( StringUtil.isEmpty(parameter.getTitle())   &&
                        StringUtil.isEmpty(conent) ){
                    return false;
                }
                break;
            case 3:
                if (StringUtil.isEmpty(parameter.getTitle()) &&
                        StringUtil.isEmpty(parameter.getStartTime()) &&
                        StringUtil.isEmpty(parameter.getEndTime()) &&
                        StringUtil.isEmpty(conent)){
                    return false;
                }
                break;
        }

        return true;
    }

    /**
     * Checks the fields before publishing and stops at the first missing one, showing a prompt
     * toast and returning false. Type 3 requires the title, start time, end time and plain
     * content, checked in that order. Type 2 first requires topic text when isInsertTopic is set,
     * then the title, then contentJson. Any other ugcType passes with no checks.
     */
    @Override
    public boolean publisCheckData(DynamicParameter parameter, boolean isInsertTopic) {

        if (parameter.getUgcType() == 3) {
            if (StringUtil.isEmpty(parameter.getTitle())) {
                ToastUtil.showToast(getBodeUI().curContext(),"请输入活动标题");
                return false;
            } else if (StringUtil.isEmpty(parameter.getStartTime())) {
                ToastUtil.showToast(getBodeUI().curContext(),"请选择活动开始时间");
                return false;
            } else if (StringUtil.isEmpty(parameter.getEndTime())) {
                ToastUtil.showToast(getBodeUI().curContext(),"请选择活动结束时间");
                return false;
            }else if (StringUtil.isEmpty(parameter.getContent())) {
                ToastUtil.showToast(getBodeUI().curContext(),"请输入活动内容");
                return false;
            }
        }
        if (parameter.getUgcType() == 2) {
            if(isInsertTopic){
                // The topic text is read from the view, not from the parameter, so the view must
                // hold the inserted topic's text when this check runs.
                if (StringUtil.isEmpty(getBodeUI().getTopicContent())) {
                    ToastUtil.showToast(getBodeUI().curContext(), "当前插入了话题，请输入话题内容");
                    return false;
                }
            }
            if (StringUtil.isEmpty(parameter.getTitle())) {
                ToastUtil.showToast(getBodeUI().curContext(), "请输入文章标题");
                return false;
            }
            if (StringUtil.isEmpty(parameter.getContentJson())) {
                ToastUtil.showToast(getBodeUI().curContext(), "请输入文章内容");
                return false;
            }
        }
        return true;
    }

    @Override
    public void getEdit(EditListBean bean) {

        // Only the edit id of bean is sent. onSuccess takes a raw Result, so the data is cast to
        // EditBean before it reaches the view together with the message.
        getBodeModel().getEdit(bean.getUgcEditId()).subscribe(new BaseObserver<Result<EditBean>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result result) {
                if (result.getStatusCode() == 200) {
                    getBodeUI().loadEdit((EditBean) result.getData(), result.getMessage());
                }else {
                    ToastUtil.showToast(getBodeUI().curContext(), result.getMessage()+"");
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showToast( getBodeUI().curContext(), error );
            }
        });
    }


    @Override
    public void saveEdit(EditContentBean bean) {

        // A successful save shows no message and only closes the current activity. Only failures
        // and errors produce a toast.
        getBodeModel().saveEdit(bean).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result result) {
                if (result.getStatusCode() == 200) {
                    ActivityUtil.goBack(getBodeUI().curActivity());
                }else {
                    ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showToast( getBodeUI().curContext(), error );
            }
        });
    }
    @Override
    public void publishEdit(EditContentBean bean) {

        // Unlike saveEdit, a successful publish shows a confirmation toast first and then closes
        // the activity.
        getBodeModel().publishEdit(bean).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result result) {
                if (result.getStatusCode() == 200) {
                    ToastUtil.showToast(getBodeUI().curContext(), "发布成功");
                    ActivityUtil.goBack(getBodeUI().curActivity());
                }else {
                    ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());

                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showToast( getBodeUI().curContext(), error );
            }
        });
    }

    @Override
    public void publishDynamic(DynamicParameter parameter, boolean isInsertTopic) {

        getBodeModel().publishDynamic(parameter).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result result) {
                if (result.getStatusCode() == 200) {
                    // The "DRFRefresh" event is posted before goBack. Subscribers therefore
                    // receive it even though this screen closes right after.
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.setMessage("DRFRefresh");
                    EventBus.getDefault().post(messageEvent);
                    ActivityUtil.goBack(getBodeUI().curActivity());
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showToast( getBodeUI().curContext(), error );
            }
        });
    }

    @Override
    public void saveDynamicToDraft(DynamicParameter parameter, int tempType) {

        // tempType goes to the model unchanged. The Boolean payload and message are handed to the
        // view only on status 200.
        getBodeModel().saveDynamicToDraft(parameter, tempType).subscribe(new BaseObserver<Result<Boolean>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result<Boolean> result) {
                if (result.getStatusCode() == 200) {
                    getBodeUI().saveDraftSuccess(result.getData(), result.getMessage());

                } else {
                    // Prefixing with "" turns a null message into the text "null" rather than
                    // passing null to the toast.
                    ToastUtil.showToast(getBodeUI().curContext(), "" + result.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showToast( getBodeUI().curContext(), error );
            }
        });
    }

    @Override
    public void getDraftData(long circleId, int tempType) {

        // Loads one draft by circleId and rebuilds a DynamicParameter from its tempContent JSON.
        getBodeModel().getDraftData(circleId, tempType).subscribe(new BaseObserver<Result<DraftBean>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result<DraftBean> result) {

                if (result.getStatusCode() == 200) {
                    DraftBean dynamic = result.getData();
                    // A draft whose id is 0 or below counts as no draft. The view gets null and no
                    // JSON is parsed.
                    if (dynamic.getId() <= 0) {
                        getBodeUI().setDraftData(null);
                        return;
                    }
                    // tempContent must be a JSON object string. Any other text makes new
                    // JSONObject throw, and control goes to the catch with an item that is still
                    // empty.
                    String  data = dynamic.getTempContent();

                    DynamicParameter item = new DynamicParameter();
                    Log.e("TAG","草稿内容："+data);
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // The circle id comes from the draft record, not from the JSON, and fills
                        // both circleIds and circleId as text. For example, id 15 becomes "15".
                        // tempId holds the draft's own id.
                        item.setCircleIds(dynamic.getCircleId() +"");
                        item.setCircleId(dynamic.getCircleId() +"");
                        item.setTempId(dynamic.getId());
                        // Each key is copied only when present, so absent keys leave the
                        // DynamicParameter defaults in place. A present value that getInt cannot
                        // read as a number throws a JSONException, which skips every later field.
                        if (jsonObject.has("circleName")) {
                            String circleName = jsonObject.getString("circleName");
                            item.setCircleName(circleName);
                        }
                        if (jsonObject.has("title")) {
                            String title = jsonObject.getString("title");
                            item.setTitle(title);
                        }
                        if (jsonObject.has("content")) {
                            String content = jsonObject.getString("content");
                            item.setContent(content);
                        }

                        // intValue is reused as scratch for each integer field in turn. It matters
                        // only inside the branch that just assigned it.
                        int intValue = 0;
                        if (jsonObject.has("ugcType")) {
                            intValue = jsonObject.getInt("ugcType");
                            item.setUgcType(intValue);
                        }

                        if (jsonObject.has("definiteUGCType")) {
                            intValue = jsonObject.getInt("definiteUGCType");
                            item.setDefiniteUGCType(intValue);
                        }
                        if (jsonObject.has("tempType")) {
                            intValue = jsonObject.getInt("tempType");
                            item.setTempType(intValue);
                        }

                        if (jsonObject.has("voteMode")) {
                            intValue = jsonObject.getInt("voteMode");
                            item.setVoteMode(intValue);
                        }
                        if (jsonObject.has("voteOptions")) {
                            intValue = jsonObject.getInt("voteOptions");
                            item.setVoteOptions(intValue);
                        }

                        // Options are stored as one comma-joined string. An empty string gives
                        // null; otherwise the string is split on commas, so "A,B,C" gives [A, B,
                        // C]. split drops trailing empty strings, so ",," yields a length 0 array
                        // and the options are set to null.
                        if (jsonObject.has("optionsContent")) {
                            String  optionsContent = jsonObject.getString("optionsContent");
                            if(StringUtil.isEmpty(optionsContent)){
                                item.setOptionsContent(null);
                            }else {
                                List<String> contents = new ArrayList<>();
                                String[] arrayContent = optionsContent.split(",");
                                if(arrayContent == null || arrayContent.length == 0){
                                    item.setOptionsContent(null);
                                }else {
                                    for (String option:arrayContent) {
                                        contents.add(option);
                                    }
                                    item.setOptionsContent(contents);
                                }
                            }
                        }

                        // circumType, startTime, endTime and contentSynopsis follow the same rule:
                        // copied only when the key is present.
                        if (jsonObject.has("circumType")) {
                            int circumType = jsonObject.getInt("circumType");
                            item.setCircumType(circumType);
                        }

                        if (jsonObject.has("startTime")) {
                            String startTime = jsonObject.getString("startTime");
                            item.setStartTime(startTime);
                        }
                        if (jsonObject.has("endTime")) {
                            String endTime = jsonObject.getString("endTime");
                            item.setEndTime(endTime);
                        }

                        if (jsonObject.has("contentSynopsis")) {
                            String contentSynopsis = jsonObject.getString("contentSynopsis");
                            item.setContentSynopsis(contentSynopsis);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        getBodeUI().setDraftData(item);
                        return;
                    }
                    // The catch hands over the same item, so the view always receives whatever
                    // fields were filled before a parse failure.
                    getBodeUI().setDraftData(item);


                }else {
                    ToastUtil.showToast(getBodeUI().curContext(), "" + result.getMessage());

                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showToast( getBodeUI().curContext(), error );
            }
        });
    }

    /**
     * A null or empty id returns at once and sends no request. On success the method posts a
     * "DraftListRefresh" MessageEvent and leaves this screen open, unlike the publish paths.
     * Failures only show a toast.
     */
    @Override
    public void deleteDraft(String id) {
        if(StringUtil.isEmpty(id)){
            return;
        }
        android.util.Log.e("TAG","删除草稿的id："+id);
        getBodeModel().deleteDraft(id).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result result) {
                if (result.getStatusCode() == 200) {
                    android.util.Log.e("TAG","删除成功");
                    MessageEvent event = new MessageEvent();
                    event.setMessage("DraftListRefresh");
                    EventBus.getDefault().post(event);
                }else {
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
