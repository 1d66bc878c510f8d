/*
 * Drives one browse-history tab by calling BrowseContentModel, subscribing to each request and
 * passing results to the view. Every subscription hands its Disposable to addDisposable, so the
 * base presenter holds all pending calls. History rows go through groupByDate, whose mYearMap
 * state carries across pages and is reset only when page 1 succeeds, so headers come out right
 * only when pages load in order from 1. Non-200 replies and errors end in a toast. Comments report
 * back over EventBus; the other operations report to the view.
 */
package com.zaldenia.uzan.fragment.presenter;

import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.DynamicPagerBean;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.FollowUserInfo;
import com.zaldenia.uzan.bean.MessageEvent;
import com.zaldenia.uzan.bean.UserDynamicBean;
import com.zaldenia.uzan.fragment.contract.IBrowseContract;
import com.zaldenia.uzan.fragment.model.BrowseContentModel;
import com.zaldenia.uzan.net.IUZService;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.FgPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for one browse-history tab. It pages the history, groups it under date headers, and
 * handles the operations, comments and follow lists of its rows.
 */
public class BrowsePresenter extends FgPresenter<IUZService, BrowseContentModel, IBrowseContract.IBrowseView> implements IBrowseContract.IBrowsePresenter {

    /**
     * Years ("2023") and year-months ("202305") that already have a header; cleared when page 1
     * is loaded, so later pages continue the same timeline.
     */
    private final Map<String, Boolean> mYearMap = new HashMap<>();

    public BrowsePresenter(IBrowseContract.IBrowseView bodeUi, IRetrofitService<IUZService> serverLogic) {
        super(bodeUi, serverLogic);
    }

    @Override
    protected BrowseContentModel onModel() {
        // The model is built with the activity the view reports at the moment this runs, plus the
        // shared retrofit service and this presenter.
        return new BrowseContentModel(getBodeUI().curActivity(), bodeServer, this);
    }

    /**
     * 历史数据: one page of the history of sourceType, grouped by date.
     */
    @Override
    public void getBrowseHistory(int page, int pageSize, String sourceType) {
        // page is read again in onSuccess, where it decides whether the header state starts over.
        getBodeModel().getBrowseHistory(page, pageSize, sourceType).subscribe(new BaseObserver<Result<DynamicPagerBean>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<DynamicPagerBean> result) {
                // A failed reply returns before the reset below, so mYearMap and the view keep
                // their previous state.
                if (result.getStatusCode() != 200) {
                    ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                    return;
                }
                if (page == 1) {
                    // Without this reset, a refresh would find its years and months already
                    // marked, and the top rows would lose their headers.
                    mYearMap.clear();
                }
                DynamicPagerBean data = result.getData();
                ArrayList<UserDynamicBean> beans = new ArrayList<>();
                // A 200 reply with a null data or list still calls doUpdateDynamic, with an empty
                // list, so the view learns that the page has finished.
                if (data != null && data.getList() != null) {
                    for (CircleInfo info : data.getList()) {
                        // Rows must be grouped in arrival order, because each row marks keys that
                        // decide the headers of the rows after it.
                        beans.add(groupByDate(info));
                    }
                }
                getBodeUI().doUpdateDynamic(beans);
            }

            @Override
            public void onError(String msg) {
                // An error only shows a toast and leaves mYearMap untouched, so a retry of the
                // same page groups against the same state.
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    /**
     * Wraps info with the date it was opened (clickDateTime); year, month and day are left blank
     * when the row above already shows them (items arrive the latest opened first).
     */
    private UserDynamicBean groupByDate(CircleInfo info) {
        // Date reads clickDateTime as epoch milliseconds, and the pattern is formatted in the
        // default time zone. Splitting on "-" gives times[0] year, times[1] month and times[2]
        // day.
        String[] times = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                .format(new Date(info.getClickDateTime())).split("-");
        UserDynamicBean bean = new UserDynamicBean();
        // Take three rows: one in a new year, then another day of the same month, then a new month
        // of that year. The first shows year, month and day. The second is all blank, because days
        // are not tracked. The third shows month and day with a blank year.
        if (mYearMap.containsKey(times[0])) {
            bean.setYear("");
            if (mYearMap.containsKey(times[0] + times[1])) {
                bean.setMonth("");
                bean.setDay("");
            } else {
                bean.setMonth(times[1]);
                bean.setDay(times[2]);
                // Marking the year-month here blanks the later rows of the same month.
                mYearMap.put(times[0] + times[1], true);
            }
        } else {
            bean.setYear(times[0]);
            bean.setMonth(times[1]);
            bean.setDay(times[2]);
            mYearMap.put(times[0], true);
            // Both keys are stored, so that the next row in this month takes the all-blank branch
            // instead of showing its month again.
            mYearMap.put(times[0] + times[1], true);
        }
        bean.setBean(info);
        return bean;
    }

    @Override
    public void dopostAddComment(String ugcId, long ugcUserId, String sourceId, long sourceUserId, String sourceUserName,
                                 long userId, String username, int type, String content, String sourceContent, String sourceUuId, int position) {
        // Every argument except position goes to the model unchanged; position is kept only for
        // the refresh event.
        getBodeModel().postAddComment(ugcId, ugcUserId, sourceId, sourceUserId, sourceUserName,
                userId, username, type, content, sourceContent, sourceUuId).subscribe(new BaseObserver<Result>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result result) {
                // Only a 200 here shows the server message and posts the event; any other status
                // does nothing.
                if (result.getStatus() == 200) {
                    ToastUtil.showToast(getBodeUI().curContext(), result.getMessage());
                    // The position lets "CommentRefresh" subscribers update that one row.
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.setMessage("CommentRefresh");
                    messageEvent.setResult(position);
                    EventBus.getDefault().post(messageEvent);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    @Override
    public void requestDynamicFun(DynamicOperatorParameter parameter, int pos) {
        getBodeModel().requestDynamicFun(parameter)
                .subscribe(new BaseObserver<Result<DynamicOperatorResult>>(getBodeUI().curContext(), false) {
                    @Override
                    public void addonSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Result<DynamicOperatorResult> result) {
                        if (result.getStatusCode() == 200) {
                            // pos goes back with the result, so the view can update just the row
                            // that was operated on.
                            getBodeUI().updateOperatorResult(result.getData(), pos);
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
    public void dogetFollowCircle(long userId, int pageNum, int pageSize) {
        getBodeModel().postGetFollowCircle(userId, pageNum, pageSize).subscribe(new BaseObserver<Result<FollowCircle>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<FollowCircle> followCircleResult) {
                if (followCircleResult.getStatusCode() == 200) {
                    // Follow lists keep no paging state here; each page goes to the view as the
                    // server returned it.
                    getBodeUI().updateFollowCircleData(followCircleResult.getData());
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), followCircleResult.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    @Override
    public void dogetFollowUser(long userId, int page, int size) {
        getBodeModel().postGetFollowUser(userId, page, size).subscribe(new BaseObserver<Result<FollowUserInfo>>(getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Result<FollowUserInfo> followUserInfoResult) {
                if (followUserInfoResult.getStatusCode() == 200) {
                    // As with circles, pageNum and size are passed through, and the view is left
                    // to track which page comes next.
                    getBodeUI().updateUserData(followUserInfoResult.getData());
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), followUserInfoResult.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }
}
