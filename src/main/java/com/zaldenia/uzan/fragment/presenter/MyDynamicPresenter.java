/*
 * Presents a user's own activity screen: each request method gets an observable from
 * MyDynamicModel, subscribes with a BaseObserver, hands the Disposable to addDisposable, and then
 * sends the response to the view or shows a toast. Most handlers treat getStatusCode() == 200 as
 * success, but dopostAddComment checks getStatus() instead. The comment-list request is the only
 * one that keeps state between calls: Yearmap lets later pages continue the year and month headers
 * of earlier pages. Page 1 must therefore be requested before later pages so that stale keys are
 * cleared.
 */
package com.zaldenia.uzan.fragment.presenter;

import com.zaldenia.uzan.activity.contract.IUserInfoConstract;
import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.DeleteArticleBean;
import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.FollowUserInfo;
import com.zaldenia.uzan.bean.UserDynamicBean;
import com.zaldenia.uzan.fragment.model.MyDynamicModel;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.Presenter;

public class MyDynamicPresenter extends Presenter<IUZService, MyDynamicModel, IUserInfoConstract.IMyDynamicView> implements IUserInfoConstract.IMyDynamicPresenter {

    /**
     * Holds two kinds of keys: the four-digit year alone, and the year joined to the two-digit
     * month. Every value is true, so only the presence of a key matters. A year key means that
     * year's header has already been emitted, and a year-month key does the same for the month
     * header.
     */
    public HashMap<String, Boolean> Yearmap = new HashMap<>();

    public MyDynamicPresenter(IUserInfoConstract.IMyDynamicView bodeUI, IRetrofitService<IUZService> retrofitServer) {
        super(bodeUI, retrofitServer);
    }

    @Override
    protected MyDynamicModel onModel() {
        // The model gets the current activity, the shared service wrapper and this presenter, so
        // its requests run against the same view and service that this presenter uses.
        return new MyDynamicModel(getBodeUI().curActivity(), bodeServer, this);
    }

    @Override
    public void dogetFollowCircle(long userId, int page, int pageSize, boolean isAll) {
        // The observer is built with the view's context and false, as every request in this class
        // is, and the same error path shows a toast with the failure message.
        getBodeModel().postGetFollowCircle(userId, page, pageSize).subscribe(new BaseObserver<Result<FollowCircle>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<FollowCircle> result) {
                if (result.getStatusCode() == 200) {
                    // isAll decides the shape the view receives: true passes the whole
                    // FollowCircle object through updateFollowCircleData, and false passes only
                    // its list through doUpdateCircle.
                    if (isAll) {
                        getBodeUI().updateFollowCircleData(result.getData());
                    } else {
                        getBodeUI().doUpdateCircle(result.getData().getList());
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
    public void dogetCommentList(long userId, int page, int pageSize) {
        getBodeModel().postgetCommentList(userId, page, pageSize).subscribe(new BaseObserver<Result<ArrayList<CircleInfo>>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<ArrayList<CircleInfo>> result) {
                // A null data payload counts as failure whatever the status is. Prefixing "" turns
                // a null message into the text "null" rather than passing null to the toast.
                if (result.getData() == null) {
                    ToastUtil.showToast(getBodeUI().curContext(), "" + result.getMessage());
                } else {
                    ArrayList<UserDynamicBean> beanArrayList = new ArrayList<>();
                    // Only page 1 resets the header keys. For other pages, the keys from earlier
                    // calls remain, so a later page continues the same timeline and does not
                    // repeat a year or month header.
                    if (page == 1)
                        Yearmap.clear();
                    for (CircleInfo info : result.getData()) {
                        // getAddDate() is treated as epoch milliseconds. It is formatted as
                        // yyyy-MM-dd in the device's default time zone, so splitting on "-" gives
                        // [year, month, day] as zero-padded strings.
                        Date curDate = new Date(info.getAddDate());
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        String times[] = format.format(curDate).split("-");
                        // Worked trace for items A, B and C, where A and B fall in the same year
                        // and month and C is in a later month of that year. A takes the else
                        // branch: it gets year, month and day, and both the year key and the
                        // year-month key are added. B sees both keys, so its year, month and day
                        // are all blank. C sees the year key but not its year-month key, so its
                        // year is blank, it gets a month and a day, and its year-month key is
                        // added.
                        if (Yearmap.containsKey(times[0])) {
                            UserDynamicBean bean = new UserDynamicBean();
                            bean.setYear("");
                            if (Yearmap.containsKey(times[0] + times[1])) {
                                // Within a month that has already been seen, the day is blanked as
                                // well, even if this item's day differs from the previous item's
                                // day. Only the first item of each month shows a day.
                                bean.setMonth("");
                                bean.setDay("");
                            } else {
                                bean.setMonth(times[1]);
                                bean.setDay(times[2]);
                                Yearmap.put(times[0] + times[1], true);
                            }
                            bean.setBean(info);
                            beanArrayList.add(bean);
                        } else {
                            UserDynamicBean bean = new UserDynamicBean();
                            bean.setYear(times[0]);
                            bean.setMonth(times[1]);
                            bean.setDay(times[2]);
                            bean.setBean(info);
                            beanArrayList.add(bean);
                            Yearmap.put(times[0], true);
                            Yearmap.put(times[0] + times[1], true);
                        }
                    }
                    // The view gets one bean per input item, in server order, and an empty input
                    // gives an empty list. Each bean wraps the original CircleInfo whatever header
                    // text it carries.
                    getBodeUI().doUpdateDynamic(beanArrayList);
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.showToast(getBodeUI().curContext(), message);
            }
        });
    }

    @Override
    public void dopostAddComment(String ugcId, long ugcUserId, String sourceId, long sourceUserId, String sourceUserName, long userId, String username, int type, String content, String sourceContent, String sourceUuId, int position) {
        getBodeModel().postAddComment(ugcId, ugcUserId, sourceId, sourceUserId, sourceUserName, userId, username, type, content, sourceContent, sourceUuId).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result result) {
                // Success here is read from getStatus(), not getStatusCode(). A non-200 response
                // produces no toast and no view call, so the caller gets no feedback in that case.
                if (result.getStatus() == 200) {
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
    public void dogetFollowUser(long userId, int page, int pageSize) {
        getBodeModel().postGetFollowUser(userId, page, pageSize).subscribe(new BaseObserver<Result<FollowUserInfo>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<FollowUserInfo> result) {
                if (result.getStatusCode() == 200) {
                    // On success the whole FollowUserInfo payload goes to the view unchanged. Any
                    // other status only shows the server message.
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
    public void requestDynamicFun(DynamicOperatorParameter parameter, int position) {
        getBodeModel().requestDynamicFun(parameter).subscribe(new BaseObserver<Result<DynamicOperatorResult>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<DynamicOperatorResult> result) {
                if (result.getStatusCode() == 200) {
                    // The position given by the caller is passed back with the operation result,
                    // so the view can update the row that started the action.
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
    public void deleteUgc(String ugcId, long circleId, final int layoutPostion) {
        getBodeModel().deleteUgc(ugcId, circleId).subscribe(new BaseObserver<Result<DeleteArticleBean>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<DeleteArticleBean> result) {
                // Deletion needs two checks to pass: the response status must be 200, and the
                // DeleteArticleBean payload must report isSuccess(). The toast message comes from
                // the payload when the payload reports failure, and from the outer Result when the
                // status is not 200.
                if (result.getStatusCode() == 200) {
                    if (result.getData().isSuccess()) {
                        // updateadapter receives the layout position captured when the delete
                        // started, so the view removes or refreshes that row only after the server
                        // confirms the delete.
                        getBodeUI().updateadapter(layoutPostion);
                    } else {
                        ToastUtil.showToast(getBodeUI().curContext(), result.getData().getMessage());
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
    public void newDelUGC(String ugcId, final int position) {
        getBodeModel().newDelUgc(ugcId).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {

                addDisposable(d);
            }

            @Override
            public void onSuccess(Result result) {
                if (result.getStatusCode() == 200) {
                    // Unlike deleteUgc, the success flag here is read from the Result itself,
                    // because this endpoint returns no typed payload. Both failure branches toast
                    // the same outer message.
                    if (result.getSuccess()) {
                        getBodeUI().updateadapter(position);
                    } else {
                        ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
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
    public void getMyComments(int page, int pageSize, int total) {
        getBodeModel().getMyComments(page, pageSize, total).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onError(String message) {
                ToastUtil.showToast(getBodeUI().curContext(), message);
            }

            @Override
            public void onSuccess(Result result) {
                // A successful response is only checked for null and is never passed to the view.
                // Only a network or parse error produces visible feedback, through the toast in
                // onError.
                if (result == null)
                    return;

            }
        });
    }

    @Override
    public void onReloadClick(int id) {

    }

    @Override
    public void onReloadClick() {

    }
}
