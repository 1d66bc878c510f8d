/*
 * Holds two contracts for a user's profile and their dynamics. The first is built on IView,
 * IPresenter and IModel, and the second on the fragment variants IFgView, IFgPresenter and
 * IFgModel. The user-info model returns RxJava Observables for account details and updates, follow
 * lists, image upload, comments, follows, friend requests and deletions. Its presenter's void
 * methods mirror most of these and often add a list position. The my-dynamic model declares only
 * the add-comment and comment-list calls.
 */
package com.zaldenia.uzan.activity.contract;

import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.DeleteArticleBean;
import com.zaldenia.uzan.bean.DynamicOperatorParameter;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.FollowUserInfo;
import com.zaldenia.uzan.bean.MediaInfo;
import com.zaldenia.uzan.bean.RecommandCircleBean;
import com.zaldenia.uzan.bean.UserDynamicBean;
import com.zaldenia.uzan.bean.UserdetailInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.eldazo.common.model.Result;
import net.eldazo.lib.mvp.IContract;

import okhttp3.MultipartBody;

/**
 * A class rather than an interface, with no members of its own beyond its six nested public
 * interfaces.
 */
public class IUserInfoConstract {
    public interface IUserInfoView extends IContract.IView{
        void doUpdateData(UserdetailInfo data);
        void doUpdateCircle(ArrayList<RecommandCircleBean> list);
        void doUpdateDynamic(ArrayList<UserDynamicBean> list);
        void updateUserData(FollowUserInfo data);
        void updateFollowCircleData(FollowCircle data);
        void updateOperatorResult(DynamicOperatorResult result, int position);
        /**
         * Takes the raw Result, where the other update methods take unwrapped beans.
         */
        void update(Result data);//接口信息返回
        void updateUserfollow(DynamicOperatorResult result);
        void doChat();

        void updateadapter(int position);

        /**
         * Takes the MediaInfo list that the model's requestFileUpload emits inside a Result.
         */
        void onUploadIMGback(ArrayList<MediaInfo> imgupload);
    }

    public interface IUserInfoPresenter extends IContract.IPresenter{
        void dogetUserInfo(long userid);
        /**
         * Its eleven positional arguments match postUpdateAccount one for one, with runs of
         * adjacent Strings. The order must match exactly, because swapped Strings still compile.
         */
        void dopostUpdateAccount(long id, String nickName, int sex, Date birthday, String autograph, String headPortraitUuid, int education, String schoolName, String companyName, String homeBackground, String uuid);
        void dogetFollowUser(long userid, int page, int pagesize);
        /**
         * isNofollow has no counterpart in the model's postGetFollowCircle, which takes only the
         * user id, page and page size.
         */
        void dogetFollowCircle(long userid,int page, int pagesize,boolean isNofollow);
        void requestFileUpload(List<MultipartBody.Part> imgList);
        /**
         * The trailing position is extra.
         */
        void dopostAddComment(String ugcId, long ugcUserId, String sourceId, long sourceUserId, String sourceUserName, long userId, String username, int type, String content, String sourceContent, String sourceUuId,int position);
        /**
         * The id is named accountId here but userId in the model's postgetCommentList. Both are
         * longs.
         */
        void dogetCommentList(long accountId, int page, int pageSize);
        void requestDynamicFun(DynamicOperatorParameter parameter, int position);
        /**
         * toAccount and fromAccount are both Strings, in the same order as in postAddFriend, so
         * swapping them still compiles.
         */
        void doAddfriend(String toAccount,String fromAccount);
        /**
         * Unlike the model's postDofollow, this takes no type string.
         */
        void doFollow(long userid, String uuid);
        /**
         * The model's newDeleteUgc takes the deleteType but no position. position matches the
         * view's updateadapter(int).
         */
        void newDeleteUgc(String dynamicid, String ugcEditId, int deleteMode, int position);
        /**
         * position has no counterpart in the model's deleteUgc, which takes only the ugcId and the
         * circleId.
         */
        void deleteUgc(String ugcId, long circleId, int position);
    }

    public interface IUserInfoModel extends IContract.IModel{
        Observable<Result<UserdetailInfo>> postGetAccountInfo(long id);
        Observable<Result> postUpdateAccount(long id, String nickName, int sex, Date birthday, String autograph, String headPortraitUuid, int education, String schoolName, String companyName, String homeBackground, String uuid);
        Observable<Result<FollowUserInfo>> postGetFollowUser(long userid, int page, int pagesize);
        Observable<Result<FollowCircle>> postGetFollowCircle(long userid,int page, int pagesize);
        Observable<Result<ArrayList<MediaInfo>>> requestFileUpload(List<MultipartBody.Part> imgList);
        Observable<Result> postAddComment(String ugcId, long ugcUserId, String sourceId, long sourceUserId, String sourceUserName, long userId, String username, int type, String content, String sourceContent, String sourceUuId);
        Observable<Result <ArrayList<CircleInfo>>> postgetCommentList(long userId, int page, int pageSize);
        Observable<Result<DynamicOperatorResult>> requestDynamicFun(DynamicOperatorParameter parameter);
        Observable<Result> postAddFriend(String toAccount,String fromAccount);
        /**
         * targetId is the model's name for the id that the presenter's doFollow calls userid.
         */
        Observable<Result<DynamicOperatorResult>> postDofollow(long targetId,String uuid, String type);
        //------------我的动态--------------------------------------------------------
        Observable<Result> getMyComments(int page, int pagesize, int total);//获取所有评论
        Observable<Result> newDeleteUgc(String dynamicid, String ugcEditId, int deleteType);//删除评论、点赞、
        /**
         * This is the only delete call here that returns a typed Result, which carries a
         * DeleteArticleBean.
         */
        Observable<Result<DeleteArticleBean>> deleteUgc(String ugcId, long circleId);
    }

    /**
     * Extends IFgPresenter rather than IPresenter, pairing with IMyDynamicView and
     * IMyDynamicModel, which also use the fragment variants.
     */
    public interface IMyDynamicPresenter extends IContract.IFgPresenter{
        void dogetFollowUser(long userid, int page, int pagesize);
        void dogetFollowCircle(long userid,int page, int pagesize,boolean isNofollow);
        void dopostAddComment(String ugcId, long ugcUserId, String sourceId, long sourceUserId, String sourceUserName, long userId, String username, int type, String content, String sourceContent, String sourceUuId,int position);
        /**
         * Here the id is named userId, as in the model, not accountId as in IUserInfoPresenter.
         */
        void dogetCommentList(long userId, int page, int pageSize);
        void requestDynamicFun(DynamicOperatorParameter parameter, int position);
        //------------我的动态--------------------------------------------------------
        void getMyComments(int page, int pagesize, int total);//获取所有评论
        /**
         * Unlike newDeleteUgc in IUserInfoPresenter, this takes no ugcEditId.
         */
        void newDelUGC(String dynamicid, int index);//删除评论、点赞、
        void deleteUgc(String ugcId, long circleId, int position);
    }

    /**
     * Declares only postAddComment and postgetCommentList, each with the same signature as its
     * IUserInfoModel namesake.
     */
    public interface IMyDynamicModel extends IContract.IFgModel{
        Observable<Result> postAddComment(String ugcId, long ugcUserId, String sourceId, long sourceUserId, String sourceUserName, long userId, String username, int type, String content, String sourceContent, String sourceUuId);
        Observable<Result <ArrayList<CircleInfo>>> postgetCommentList(long userId, int page, int pageSize);
    }

    /**
     * Repeats seven IUserInfoView callbacks on IFgView, without update, updateUserfollow, doChat
     * or onUploadIMGback.
     */
    public interface IMyDynamicView extends IContract.IFgView{
        void doUpdateCircle(ArrayList<RecommandCircleBean> list);
        void doUpdateData(UserdetailInfo data);
        void doUpdateDynamic(ArrayList<UserDynamicBean> list);
        void updateUserData(FollowUserInfo data);
        void updateFollowCircleData(FollowCircle data);
        void updateOperatorResult(DynamicOperatorResult result, int position);
        void updateadapter(int position);
    }
}
