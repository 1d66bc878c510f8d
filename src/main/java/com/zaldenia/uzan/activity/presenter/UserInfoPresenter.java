/*
 * Runs the requests for a user-profile screen. Each public method passes its arguments to a
 * request on UserInfoModel, subscribes with a BaseObserver and registers the Disposable through
 * addDisposable. It then either calls back into the view from getBodeUI() or shows a toast with
 * the server or error text. The only state kept between calls is Yearmap, which dogetCommentList
 * carries across pages to decide which list items get year and month headers. For that reason page
 * 1 must be requested before later pages so the grouping starts empty. A successful comment post
 * is also broadcast on the default EventBus so other screens can react.
 */
package com.zaldenia.uzan.activity.presenter;

import com.zaldenia.uzan.activity.contract.IUserInfoConstract;
import com.zaldenia.uzan.activity.model.UserInfoModel;
import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.DeleteArticleBean;
import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.FollowUserInfo;
import com.zaldenia.uzan.bean.MediaInfo;
import com.zaldenia.uzan.bean.MessageEvent;
import com.zaldenia.uzan.bean.UserDynamicBean;
import com.zaldenia.uzan.bean.UserdetailInfo;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;

public class UserInfoPresenter extends Presenter<IUZService, UserInfoModel, IUserInfoConstract.IUserInfoView> implements IUserInfoConstract.IUserInfoPresenter {
    public UserInfoPresenter(IUserInfoConstract.IUserInfoView view, IRetrofitService<IUZService> service) {
        super(view, service);
    }
    /**
     * Holds two kinds of key: a year as four digits ("yyyy"), and a year followed by a month with
     * no separator ("yyyyMM"). Only key presence is read and every value stored is true. A present
     * key means that year or month already has a header in the dynamic list built so far. The
     * field is public and mutable, so code holding the presenter can change the grouping.
     */
    public HashMap<String,Boolean>Yearmap=new HashMap<>();
    @Override
    protected UserInfoModel onModel() {
        // The model gets the view's current activity, the service held by the base Presenter and
        // this presenter.
        return new UserInfoModel(getBodeUI().curActivity(), bodeServer, this);
    }
    @Override
    public void dogetUserInfo(long accountId) {
        // A response without data counts as a failure: its server message is toasted and the view
        // is not updated.
        getBodeModel().postGetAccountInfo(accountId).subscribe(new BaseObserver<Result<UserdetailInfo>>(getBodeUI().curContext(),false) {
            @Override
            public void addonSubscribe(Disposable d) {
                // Registers the subscription with the base Presenter. Every request in this class
                // repeats this step.
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<UserdetailInfo> value) {
                if (value.getData()==null){
                    ToastUtil.showToast(getBodeUI().curContext(),value.getMessage());
                }else {
                    getBodeUI().doUpdateData(value.getData());
                }
            }

            @Override
            public void onError(String e) {
                ToastUtil.showToast(getBodeUI().curContext(),e);
            }
        });
    }
    @Override
    public void doFollow(long accountId, String uuid) {
        // The follow type is fixed to "PERSONAL"; only accountId and uuid vary between calls.
        getBodeModel().postDofollow(accountId,uuid, "PERSONAL").subscribe(new BaseObserver<Result<DynamicOperatorResult>>(getBodeUI().curContext(),false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<DynamicOperatorResult> value) {
                // A null result or any status other than 200 is dropped without a toast. Only a
                // network error reaches the user here.
                if (value==null) return;
                if (value.getStatusCode()==200){
                    getBodeUI().updateUserfollow(value.getData());
                }
            }

            @Override
            public void onError(String e) {
                ToastUtil.showToast(getBodeUI().curContext(),e);
            }
        });
    }
    @Override
    public void doAddfriend(String toAccount, String fromAccount) {
        // Uses a raw Result and judges success by non-null data rather than by status. On success
        // the view opens the chat through doChat.
        getBodeModel().postAddFriend(toAccount,fromAccount).subscribe(new BaseObserver<Result>(getBodeUI().curContext(),false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result value) {
                if (value.getData()==null){
                    ToastUtil.showToast(getBodeUI().curContext(),value.getMessage());
                }else {
                    getBodeUI().doChat();
                }
            }

            @Override
            public void onError(String e) {
                ToastUtil.showToast(getBodeUI().curContext(),e);
            }
        });
    }
    @Override
    public void dogetFollowCircle(long accountId, int pageNum, int pageSize, boolean ishead) {
        // Asks for the given page with the given page size.
        getBodeModel().postGetFollowCircle(accountId,pageNum,pageSize).subscribe(new BaseObserver<Result<FollowCircle>>(getBodeUI().curContext(),false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<FollowCircle> value) {
                // When ishead is true the whole FollowCircle goes to updateFollowCircleData.
                // Otherwise only its list goes to doUpdateCircle, so the two view methods receive
                // different shapes of the same response.
                if (value.getStatusCode()==200){
                    if (ishead){
                        getBodeUI().updateFollowCircleData(value.getData());
                    }else {
                        getBodeUI().doUpdateCircle(value.getData().getList());
                    }
                }else {
                    ToastUtil.showToast(getBodeUI().curContext(),value.getMessage());
                }
            }

            @Override
            public void onError(String e) {
                ToastUtil.showToast(getBodeUI().curContext(),e);
            }
        });

    }
    @Override
    public void dogetCommentList(final long accountId, final int page, int pageSize) {
        getBodeModel().postgetCommentList(accountId,page,pageSize).subscribe(new BaseObserver<Result<ArrayList<CircleInfo>>>(getBodeUI().curContext(),false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<ArrayList<CircleInfo>> value) {
                // The +"" turns a null message into the text "null", so the toast never receives
                // null.
                if (value.getData()==null){
                    ToastUtil.showToast(getBodeUI().curContext(), value.getMessage()+"");
                    return;
                }
                // Only page 1 resets the grouping. Other pages keep the headers from
                // earlier calls.
                if (page==1){
                    Yearmap.clear();
                }
                // Builds one UserDynamicBean per CircleInfo, in response order, with year, month
                // and day set to either header text or "".
                ArrayList<UserDynamicBean>arrayList=new ArrayList<>();
                if (page==1){
                    Yearmap.clear();
                }
                // Example with four items, all in one year that is new to Yearmap: two in month A,
                // then one in month B, then another in month A. They get (year, A, day), ("", "",
                // ""), ("", B, day), ("", "", ""). The fourth item gets no header because key
                // year+A is already set. The day appears only on the first item of each month, so
                // later items from other days of that month show no day.
                for (CircleInfo info:value.getData()){
                    Date date=new Date(info.getAddDate());
                    // A new formatter is made for each item. It uses the default time zone, so the
                    // year and month an item falls under depend on the device's zone.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    String timeString = format.format(date);
                    String[]dateParts=timeString.split("-");
                    // The month key is the year and month strings joined together. Because "MM" is
                    // always two digits, keys from different years cannot collide.
                    if (Yearmap.containsKey(dateParts[0])){
                        UserDynamicBean itembean=new UserDynamicBean();
                        itembean.setYear("");
                        if (Yearmap.containsKey(dateParts[0]+dateParts[1])){
                            itembean.setMonth("");
                            itembean.setDay("");
                        }else {
                            itembean.setMonth(dateParts[1]);
                            itembean.setDay(dateParts[2]);
                            Yearmap.put(dateParts[0]+dateParts[1],true);
                        }
                        itembean.setBean(info);
                        arrayList.add(itembean);
                    }else {
                        UserDynamicBean itembean=new UserDynamicBean();
                        itembean.setYear(dateParts[0]);
                        itembean.setMonth(dateParts[1]);
                        itembean.setDay(dateParts[2]);
                        itembean.setBean(info);
                        arrayList.add(itembean);
                        Yearmap.put(dateParts[0],true);
                        Yearmap.put(dateParts[0]+dateParts[1],true);
                    }
                }
                // Only this page's items are passed to the view. For pages after 1, their headers
                // already take into account the items from earlier pages recorded in Yearmap.
                getBodeUI().doUpdateDynamic(arrayList);
            }

            @Override
            public void onError(String e) {
                ToastUtil.showToast(getBodeUI().curContext(), e);
            }
        });

    }
    @Override
    public void dopostAddComment(final String ugcId, long ugcUserId, String sourceId, long sourceUserId, String sourceUserName, long userId,
                                 final String username, int type, String content, String sourceContent, final String sourceUuId,final int position) {
        // Every argument except position goes to the model. position is used only in the refresh
        // event sent after success.
        getBodeModel().postAddComment(ugcId, ugcUserId, sourceId, sourceUserId, sourceUserName, userId, username, type, content, sourceContent, sourceUuId).
                subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
                    @Override
                    public void addonSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Result value) {
                        if (value == null) return;
                        // Success is judged by getStatus() here, not getStatusCode(). The server
                        // message is toasted even on success, and a non-200 result is ignored
                        // without a toast.
                        if (value.getStatus() == 200) {
                            ToastUtil.showToast(getBodeUI().curContext(), value.getMessage());
                            // Any EventBus subscriber that matches on "CommentRefresh" gets the
                            // list position in the event's result, so it can refresh that one
                            // item.
                            MessageEvent messageEvent=new MessageEvent();
                            messageEvent.setMessage("CommentRefresh");
                            messageEvent.setResult(position);
                            EventBus.getDefault().post(messageEvent);
                        }
                    }

                    @Override
                    public void onError(String e) {
                        ToastUtil.showToast(getBodeUI().curContext(), e);
                    }
                });

    }

    @Override
    public void dogetFollowUser(long accountId, int pageNum, int pageSize) {
        // A status of 200 passes the FollowUserInfo unchanged to updateUserData. Any other status
        // toasts the server message.
        getBodeModel().postGetFollowUser(accountId,pageNum,pageSize).subscribe(new BaseObserver<Result<FollowUserInfo>>(getBodeUI().curContext(),false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<FollowUserInfo> value) {
                if (value.getStatusCode()==200){
                    getBodeUI().updateUserData(value.getData());
                }else {
                    ToastUtil.showToast(getBodeUI().curContext(),value.getMessage());
                }

            }

            @Override
            public void onError(String e) {
                ToastUtil.showToast(getBodeUI().curContext(),e);
            }
        });
    }
    @Override
    public void requestDynamicFun(DynamicOperatorParameter parameter, final int position) {
        // The parameter object goes to the model unchanged. This presenter does not read or check
        // its contents.
        getBodeModel().requestDynamicFun(parameter).subscribe(new BaseObserver<Result<DynamicOperatorResult>>(getBodeUI().curContext(),false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<DynamicOperatorResult> value) {
                if (value.getStatusCode()==200){
                    // position is passed back unchanged, so the view can tell which item
                    // this result belongs to. Network errors are shown to the user.
                    getBodeUI().updateOperatorResult(value.getData(),position);
                }else {
                    ToastUtil.showToast(getBodeUI().curContext(),value.getMessage());
                }
            }

            @Override
            public void onError(String e) {
                ToastUtil.showToast(getBodeUI().curContext(),e);
            }
        });
    }

    @Override
    public void deleteUgc(String ugcId, long circleId, int position) {
        getBodeModel().deleteUgc(ugcId, circleId).subscribe(new BaseObserver<Result<DeleteArticleBean>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<DeleteArticleBean> value) {
                // Deletion needs two checks to pass: a status of 200 on the response, then
                // isSuccess() on the DeleteArticleBean. Only then is updateadapter called with the
                // row position. A failure at either level toasts the message from that level.
                if (value.getStatusCode()==200){
                    if (value.getData().isSuccess()){
                        getBodeUI().updateadapter(position);
                    }else {
                        ToastUtil.showToast(getBodeUI().curContext(),value.getData().getMessage());
                    }
                }else {
                    ToastUtil.showToast(getBodeUI().curContext(),value.getMessage());
                }

            }

            @Override
            public void onError(String e) {
                ToastUtil.showToast(getBodeUI().curContext(),e);
            }
        });
    }

    @Override
    public void newDeleteUgc(String ugcId, String ugcEditId, int deleteMode, int position) {
        // Unlike deleteUgc, success is judged only by getSuccess() on the raw Result. Status codes
        // are not read.
        getBodeModel().newDeleteUgc(ugcId,ugcEditId,deleteMode).subscribe(new BaseObserver<Result>(getBodeUI().curContext(),false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result value) {
                if (value.getSuccess()){
                    getBodeUI().updateadapter(position);
                }else {
                    ToastUtil.showToast(getBodeUI().curContext(),value.getMessage());
                }
            }

            @Override
            public void onError(String e) {
                ToastUtil.showToast(getBodeUI().curContext(),e);
            }
        });
    }

    @Override
    public void requestFileUpload(List<MultipartBody.Part> files) {
        getBodeModel().requestFileUpload(files).subscribe(new BaseObserver<Result<ArrayList<MediaInfo>>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }
            @Override
            public void onSuccess(Result<ArrayList<MediaInfo>> value) {
                // On 200 the MediaInfo list for the uploaded parts is passed to onUploadIMGback.
                // Otherwise the server message is toasted.
                if (value.getStatusCode()==200){
                    getBodeUI().onUploadIMGback(value.getData());
                }else {
                    ToastUtil.showToast(getBodeUI().curContext(),value.getMessage());
                }
            }
            @Override
            public void onError(String e) {
                ToastUtil.showToast(getBodeUI().curContext(),e);
            }
        });
    }

    @Override
    public void dopostUpdateAccount(long accountId, String nickName, int sex, Date birthday, String autograph, String headPortraitUuid, int education, String schoolName, String companyName, String background, String uuid) {
        // The eleven profile fields go to the model in this exact order. Several share the type
        // String or int, so swapping two of them still compiles.
        getBodeModel().postUpdateAccount(accountId, nickName, sex, birthday, autograph, headPortraitUuid, education, schoolName, companyName, background, uuid).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result value) {
                // A null result or a non-200 status is dropped without a toast. On 200 the whole
                // Result, not just its data, goes to update.
                if (value==null) return;
                if (value.getStatus()==200){
                    getBodeUI().update(value);
                }
            }
            @Override
            public void onError(String e) {
                ToastUtil.showToast(getBodeUI().curContext(), e);
            }
        });
    }
}
