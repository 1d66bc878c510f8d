/*
 * Backs an "all results" search screen and the actions a user can take on its items. getSearchData
 * sends keyword and paging to the model and passes the SearchBaseBean to the view. The other
 * methods run dynamic operations, follow a target, load followed circles or users, and add a
 * comment. Every request is subscribed through BaseObserver and registered with addDisposable, and
 * most branch on status code 200 between a view callback and a toast. Adding a comment reports
 * success through a global EventBus message instead of a view callback.
 */
package com.zaldenia.uzan.fragment.presenter;

import android.widget.RelativeLayout;

import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.FollowUserInfo;
import com.zaldenia.uzan.bean.MessageEvent;
import com.zaldenia.uzan.bean.SearchBaseBean;
import com.zaldenia.uzan.fragment.contract.IDefaultSearchAllConstract;
import com.zaldenia.uzan.fragment.model.SearchDefaultAllModel;
import com.zaldenia.uzan.net.IUZService;
import com.zaldenia.uzan.widget.TextDrawable;

import io.reactivex.disposables.Disposable;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.BaseObserver;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.util.StringUtil;
import net.eldazo.common.util.ToastUtil;
import net.eldazo.lib.mvp.impl.FgPresenter;

import org.greenrobot.eventbus.EventBus;

public class DefaultSearchAllPresenter extends FgPresenter<IUZService, SearchDefaultAllModel, IDefaultSearchAllConstract.IDefaultSearchAllView>
        implements IDefaultSearchAllConstract.IDefaultSearchAllPresenter {
    public DefaultSearchAllPresenter(IDefaultSearchAllConstract.IDefaultSearchAllView iDefaultSearchAllView, IRetrofitService<IUZService> iUZServiceIRetrofitService) {
        super(iDefaultSearchAllView, iUZServiceIRetrofitService);
    }


    @Override
    protected SearchDefaultAllModel onModel() {
        // The FgPresenter base calls this to build the model from the view's current activity, the
        // inherited bodeServer and this presenter.
        return new SearchDefaultAllModel(getBodeUI().curActivity(), bodeServer, this);
    }

    @Override
    public void getSearchData(long circleId, String keyword, int type, int currentPage, int pageSize) {
        // An empty keyword shows a prompt toast and returns before any request, so the view's
        // search callback is not invoked.
        if (StringUtil.isEmpty(keyword)) {
            ToastUtil.showToast(getBodeUI().curContext(), "请输入查找的内容");
            return;
        }
        // circleId, type and paging values are forwarded unchanged. Nothing here checks that
        // currentPage or pageSize are positive.
        getBodeModel().getSearchData(circleId, keyword, type, currentPage, pageSize)
                .subscribe(new BaseObserver<Result<SearchBaseBean>>(this.getBodeUI().curContext(), false) {
                    @Override
                    public void addonSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(Result<SearchBaseBean> searchBaseBeanResult) {

                        if (searchBaseBeanResult.getStatusCode() == 200) {
                            // The whole SearchBaseBean is handed over. Splitting it into sections
                            // is left to the view.
                            getBodeUI().setDefaultSearchAll(searchBaseBeanResult.getData());
                        } else {
                            ToastUtil.showToast(getBodeUI().curContext(), searchBaseBeanResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showToast(getBodeUI().curContext(), msg);
                    }
                });
    }


    @Override
    public void requestDynamicFun(DynamicOperatorParameter param, final int dynamicPostion) {
        // dynamicPostion is not part of param. The observer keeps it so updateOperatorResult can
        // apply the reply to the item at that position.
        getBodeModel().requestDynamicFun(param).subscribe(new BaseObserver<Result<DynamicOperatorResult>>(this.getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result<DynamicOperatorResult> dynamicOperatorResultResult) {

                if (dynamicOperatorResultResult.getStatusCode() == 200) {
                    getBodeUI().updateOperatorResult(dynamicOperatorResultResult.getData(), dynamicPostion);
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), dynamicOperatorResultResult.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    @Override
    public void doFollow(long targetId, String
            beAttentionId, String type, final RelativeLayout attentionLayout, final TextDrawable attentionText) {
        // Unlike a fixed follow type, type comes from the caller. The observer holds
        // attentionLayout and attentionText until the reply so updateFollowStatus can change
        // exactly those widgets.
        getBodeModel().DoFollow(targetId, beAttentionId, type).subscribe(new BaseObserver<Result<DynamicOperatorResult>>(this.getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result<DynamicOperatorResult> dynamicOperatorResultResult) {
                if (dynamicOperatorResultResult.getStatusCode() == 200) {
                    getBodeUI().updateFollowStatus(dynamicOperatorResultResult.getData(), attentionLayout, attentionText);
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), dynamicOperatorResultResult.getMessage());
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
        // Loads one page of circles followed by userId. On 200 the whole FollowCircle is passed to
        // the view.
        getBodeModel().postGetFollowCircle(userId, pageNum, pageSize).subscribe(new BaseObserver<Result<FollowCircle>>(this.getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result<FollowCircle> followCircle) {
                if (followCircle.getStatusCode() == 200) {
                    getBodeUI().updateFollowCircleData(followCircle.getData());
                } else {
                    ToastUtil.showToast(getBodeUI().curContext(), followCircle.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getBodeUI().curContext(), msg);
            }
        });
    }

    @Override
    public void dogetFollowUser(long userId, int pageNum, int pageSize) {
        // Loads one page of users followed by userId. It uses the same paging arguments and the
        // same 200-or-toast pattern as the circle list.
        getBodeModel().postGetFollowUser(userId, pageNum, pageSize).subscribe(new BaseObserver<Result<FollowUserInfo>>(this.getBodeUI().curContext(), false) {
            @Override
            public void addonSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Result<FollowUserInfo> followUserInfoResult) {
                if (followUserInfoResult.getStatusCode() == 200) {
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

    @Override
    public void dopostAddComment(String ugcId, long ugcUserId, String sourceId, long sourceUserId, String sourceUserName, long userId, String username, int type, String content, String sourceContent, String sourceUuId) {
        // The eleven arguments are passed to the model in the same order. Swapping ugcId and
        // sourceId, or the user ids and names, would not be caught by the compiler for same-typed
        // neighbours.
        getBodeModel().postAddComment(ugcId, ugcUserId, sourceId, sourceUserId, sourceUserName, userId, username, type, content, sourceContent, sourceUuId)
                .subscribe(new BaseObserver<Result>(this.getBodeUI().curContext(), false) {
                    @Override
                    public void addonSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(Result addCommentResult) {
                        // This branch reads getStatus rather than getStatusCode. On 200 it shows
                        // the server's message and then posts a MessageEvent with the text
                        // "CommentRefresh_search" on the default EventBus, so any subscriber
                        // matching that string can refresh. Any other status produces no toast and
                        // no event.
                        if (addCommentResult.getStatus() == 200) {
                            ToastUtil.showToast(getBodeUI().curContext(), addCommentResult.getMessage());
                            MessageEvent messageEvent = new MessageEvent();
                            messageEvent.setMessage("CommentRefresh_search");
                            EventBus.getDefault().post(messageEvent);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // Errors only show a toast, and no refresh event is posted.
                        ToastUtil.showToast(getBodeUI().curContext(), msg);

                    }
                });
    }
}
