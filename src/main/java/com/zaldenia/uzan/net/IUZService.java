/*
 * Declares the client side of the app's HTTP API as one Retrofit interface. It covers accounts and
 * login, circles and their members, posts, comments, search, marks and shields, points, wallet,
 * drafts and identity checks. Each method describes exactly one request: its verb, its relative
 * path and how each argument is encoded, as a query parameter, a form field or a multipart part.
 * Replies come back as RxJava Observables, most wrapped in Result and some as a raw String. The
 * interface holds no state, so calls can be made in any order; paging and identity are passed in
 * as arguments on each call.
 */
package com.zaldenia.uzan.net;

import com.zaldenia.uzan.bean.ActiveData;
import com.zaldenia.uzan.bean.BannerBean;
import com.zaldenia.uzan.bean.CertificationResult;
import com.zaldenia.uzan.bean.CheckCodeBean;
import com.zaldenia.uzan.bean.CircleCenterInfo;
import com.zaldenia.uzan.bean.CircleInfo;
import com.zaldenia.uzan.bean.CircleInformation;
import com.zaldenia.uzan.bean.CircleMainBean;
import com.zaldenia.uzan.bean.CircleSquareBean;
import com.zaldenia.uzan.bean.CircleType;
import com.zaldenia.uzan.bean.CommentListBean;
import com.zaldenia.uzan.bean.CommonListBean;
import com.zaldenia.uzan.bean.ComplainBean;
import com.zaldenia.uzan.bean.DeleteArticleBean;
import com.zaldenia.uzan.bean.DraftBean;
import com.zaldenia.uzan.bean.DynamicList;
import com.zaldenia.uzan.bean.DynamicOperatorResult;
import com.zaldenia.uzan.bean.DynamicPagerBean;
import com.zaldenia.uzan.bean.EditBean;
import com.zaldenia.uzan.bean.EditListBean;
import com.zaldenia.uzan.bean.EnergyBean;
import com.zaldenia.uzan.bean.EnergyCostBean;
import com.zaldenia.uzan.bean.FAQListData;
import com.zaldenia.uzan.bean.FeedBackData;
import com.zaldenia.uzan.bean.FollowCircle;
import com.zaldenia.uzan.bean.FollowUserInfo;
import com.zaldenia.uzan.bean.HomeAttentionDynamicBean;
import com.zaldenia.uzan.bean.HomeMyAttentionBean;
import com.zaldenia.uzan.bean.IntegralData;
import com.zaldenia.uzan.bean.IntegralExchangeData;
import com.zaldenia.uzan.bean.IntegralRecordData;
import com.zaldenia.uzan.bean.LabelBean;
import com.zaldenia.uzan.bean.LoginBean;
import com.zaldenia.uzan.bean.MarkBean;
import com.zaldenia.uzan.bean.MediaInfo;
import com.zaldenia.uzan.bean.MsgBean;
import com.zaldenia.uzan.bean.MsgSettingBean;
import com.zaldenia.uzan.bean.MyLevelData;
import com.zaldenia.uzan.bean.NoticeInfo;
import com.zaldenia.uzan.bean.PageInfo;
import com.zaldenia.uzan.bean.PayAccountData;
import com.zaldenia.uzan.bean.PostDetailBean;
import com.zaldenia.uzan.bean.RealNameResultBean;
import com.zaldenia.uzan.bean.ResultBean;
import com.zaldenia.uzan.bean.RightDustyBean;
import com.zaldenia.uzan.bean.SearchBaseBean;
import com.zaldenia.uzan.bean.SearchCircleBean;
import com.zaldenia.uzan.bean.SearchHotResult;
import com.zaldenia.uzan.bean.SearchUserBean;
import com.zaldenia.uzan.bean.ShieldingDynamicData;
import com.zaldenia.uzan.bean.ShieldingUserData;
import com.zaldenia.uzan.bean.StarInfo;
import com.zaldenia.uzan.bean.SystemInfo;
import com.zaldenia.uzan.bean.TaskInfo;
import com.zaldenia.uzan.bean.UserdetailInfo;
import com.zaldenia.uzan.bean.WalletData;
import com.zaldenia.uzan.bean.WalletRecordData;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.eldazo.common.model.Result;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation, and a returned Observable sends its request only when
 * subscribed. Under FormUrlEncoded, each Field becomes a body pair. Primitive parameters are
 * always sent, even 0 or false, while Retrofit skips a Field or Query whose object value is null,
 * so nulls drop the key entirely. Paths without a leading slash resolve beneath the base URL, and
 * paths starting with a slash resolve from the host root. Several paths are declared by more than
 * one method, differing only in which fields they send or in the result type.
 */
public interface IUZService {

    /**
     * 请求验证码信息
     *
     * @param phoneNum 手机号码
     * @param senType  验证码类型
     */
    @FormUrlEncoded
    @POST("api/v1/user/sendCode")
    Observable<Result> requestUserSendCode(@Field("mobile") String phoneNum, @Field("senType") int senType);


    /**
     * 请求密码登录信息
     */
    @FormUrlEncoded
    @POST("api/v1/user/loginByPwd")
    Observable<Result<LoginBean>> requestUserLoginByPwd(@Field("macIp") String macIp, @Field("account") String account, @Field("passWord") String password);

    /**
     * 请求验证码登录信息
     */
    @FormUrlEncoded
    @POST("api/v1/user/loginByCode")
    Observable<Result<LoginBean>> requestUserLoginByVerificationCode(@Field("macIp") String mac, @Field("account") String account, @Field("verificarCode") String verificationCode);

    /**
     * Posts the three values to the verification path and parses the reply as a CheckCodeBean. The
     * type field reuses the name senType, as requestUserSendCode does. The phone, however, goes
     * under phoneNum here rather than mobile. The code travels as verificarCode, the same field
     * name the code-login and bind calls use. The Java argument order is type, code, phone, so
     * callers must not pass the phone and the code in swapped positions; both are Strings and the
     * compiler will not catch it.
     */
    @FormUrlEncoded
    @POST("api/v1/user/verification")
    Observable<Result<CheckCodeBean>> checkVertificationCode(@Field("senType") int vertificationType, @Field("verificarCode") String code, @Field("phoneNum") String phoneNum);

    /**
     * 第三方账号登录
     */
    @FormUrlEncoded
    @POST("api/v1/user/loginByOpenId")
    Observable<Result<LoginBean>> requestUserLoginByOpenId(@Field("macIp") String macIp, @Field("authCode") String authCode, @Field("loginType") String loginType, @Field("openId") String openId,
                                                           @Field("uid") String uid);

    /**
     * 获取用户信息详情
     */
    @GET("api/v1/user/getAccountInfo")
    Observable<Result<UserdetailInfo>> getAccountInfo(@Query("id") long id);

    /**
     * 获取注册信息
     */
    @FormUrlEncoded
    @POST("api/v1/user/register")
    Observable<Result<LoginBean>> requestUserRegister(@Field("macIp") String mac, @Field("account") String account, @Field("passWord") String pwd, @Field("sendCode") String sendCode);

    /*
    * 绑定渠道支付账号
    * */
    @FormUrlEncoded
    @POST("/api/v1/user/bindChannelPayAccount")
    Observable<Result> bindChannelPayAccount(@Field("payChannel") String payChannel,
                                             @Field("userChannelAccount") String userChannelAccount,
                                             @Field("channelAccountType") String channelAccountType,
                                             @Field("extraInfo") String extraInfo);

    /**
     * 判断用户是否存在
     */
    @GET("api/v1/getAccountByUserName")
    Observable<String> judgeUserNameIsExist(@Query("userName") String userName);

    /**
     * 修改用户名 或者 修改支付密码
     *
     * @param code         验证码
     * @param userName     修改用户名
     * @param payPassword  支付密码
     */
    @FormUrlEncoded
    @POST("api/v1/updateAccount")
    Observable<String> changeUnameOrpayPsw(@Field("sendCode") String code,
                                           @Field("userName") String userName, @Field("payPassword") String payPassword);

    /**
     * 修改用户登录密码
     *
     * @param phone     电话号吗
     * @param password  新密码
     * @param sendCode  验证码
     */
    @FormUrlEncoded
    @POST("api/v1/updatePasswprd")
    Observable<Result> changePassword(@Field("mobile") String phone,
                                      @Field("newPassword") String password, @Field("sendCode") String sendCode);

    /**
     * 请求用户重置密码
     */
    @FormUrlEncoded
    @POST("api/vi/user/resetPwd")
    Observable<Result> requestUserResetPwd(@Field("mobile") String mobile, @Field("passWord") String pwd, @Field("sendCode") String sendCode);

    /**
     * 获取我的钱包信息
     */
    @GET("api/v1/user/mywallet")
    Observable<Result<WalletData>> getWalletInfo();

    /**
     * 我的提现申请列表
     */
    @FormUrlEncoded
    @POST("api/v1/user/withdrawMoneyList")
    Observable<Result<WalletRecordData>> myApplyRecordList(@Field("currentPage") int currentPage, @Field("pageSize") int pageSize, @Field("total") long total);

    /**
     * 提交提现申请
     */
    @FormUrlEncoded
    @POST("api/v1/user/withdrawMoneyApply")
    Observable<Result> myApply(@Field("type") int type, @Field("amount") double amount,
                               @Field("canMoney") double canMoney, @Field("accountNike") String accountNike, @Field("account") String account);

    /**
     * 用户反馈
     */
    @FormUrlEncoded
    @POST("api/v1/submitFeedback")
    Observable<Result<FeedBackData>> feedBackSubmit(@Field("content") String content);

    /**
     * 获取我的所有关注圈子
     */
    @POST("api/v1/circle/myFollowCircle")
    Observable<String> getAttentionCircle();

    /**
     * 获取我的所有关注圈子
     */
    @POST("api/v1/circle/myFollowCircle")
    Observable<Result<HomeMyAttentionBean>> getAttentionCircles();

    /**
     * 更新用户头像信息,更新用户信息
     *
     * @param nickName         昵称
     * @param sex              性别
     * @param birthday         生日
     * @param autograph        签名
     * @param headPortraitUuid 头像地址
     * @param education        教育
     * @param schoolName       学校名
     * @param companyName      公司
     * @param homeBackground   家乡
     */
    @FormUrlEncoded
    @POST("api/v1/user/updateAccount")
    Observable<Result> postUpdateAccount(@Field("id") long id,
                                         @Field("nickName") String nickName, @Field("sex") int sex,
                                         @Field("birthday") Date birthday, @Field("autograph") String autograph,
                                         @Field("headPortraitUuid") String headPortraitUuid, @Field("education") int education,
                                         @Field("schoolName") String schoolName, @Field("companyName") String companyName,
                                         @Field("homeBackground") String homeBackground, @Field("uuid") String uuid
    );

    /**
     * 获取系统推荐banner 列表
     */
    @GET("api/v1/bannar/getBannatImgUrl")
    Observable<Result<ArrayList<BannerBean>>> requestBannerImages(@Query("type") int type);

    /**
     * 请求圈子类型
     */
    @POST("api/v1/circle/cirType")
    Observable<Result<ArrayList<CircleType>>> postCirType();

    /**
     * 请求圈子类型
     */
    @POST("api/v1/circle/secletCirTypeById")
    Observable<Result<ArrayList<CircleSquareBean>>> postCircleSqure();

    /**
     * 创建圈子
     *
     * @param circleName              圈子名称
     * @param circleType              圈子类型
     * @param circleIndustryType      圈子行业分类
     * @param circleIndustryTypeName  圈子分类名称
     * @param applyReasons            申请理由
     * @param circleHeadUrl           圈子图像
     */
    @FormUrlEncoded
    @POST("api/v1/circle/addCircle")
    Observable<Result> postCreateCircle(
            @Field("circleName") String circleName, @Field("circleType") int circleType,
            @Field("circleIndustryType") String circleIndustryType, @Field("circleIndustryTypeName") String circleIndustryTypeName,
            @Field("applyReasons") String applyReasons, @Field("circleHeadUrl") String circleHeadUrl
    );

    /**
     * 请求信息评论列表（根据用户ID）
     */
    @FormUrlEncoded
    @POST("api/v1/circle/getComentList")
    Observable<Result<ArrayList<CircleInfo>>> postgetCommentList(@Field("userId") long userId, @Field("form") int currentPage, @Field("size") int pageSize);

    /**
     * 圈子聚合
     */
    @FormUrlEncoded
    @POST("api/v1/circle/secletCircleAggregation")
    Observable<Result<CircleMainBean>> postCircleMain(
            @Field("userId") long userId, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);
    /**
     * Sends the same request as postCircleMain: same path, same userId, pageNum and pageSize
     * fields. It declares Observable<String> instead of Result<CircleMainBean>, so the body
     * reaches the caller unparsed as a String. A change to the path or fields of one of the two
     * methods must be repeated in the other, or the two will quietly call different requests.
     */
    @FormUrlEncoded
    @POST("api/v1/circle/secletCircleAggregation")
    Observable<String> postCircleMainStr(
            @Field("userId") long userId, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    /**
     * 获取我的关注
     */
    @FormUrlEncoded
    @POST("api/v1/circle/getFollowUserList")
    Observable<Result<FollowUserInfo>> postGetFollowUser(@Field("userId") long userId, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    /**
     * 获取关注我的
     */
    @FormUrlEncoded
    @POST("api/v1/circle/getUserFsList")
    Observable<Result<FollowUserInfo>> postGetFans(
            @Field("userId") long userId, @Field("currentUserId") long currentUserId,
            @Field("pageNum") int pageNum, @Field("pageSize") int pageSize
    );

    /**
     * 获取我关注的圈子
     */
    @FormUrlEncoded
    @POST("api/v1/circle/getFollowCircleList")
    Observable<Result<FollowCircle>> postGetFollowCircle(
            @Field("userId") long userId, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    /**
     * 动态操作
     */
    @FormUrlEncoded
    @POST("api/v1/operation/")
    Observable<Result<DynamicOperatorResult>> requestDynamicOperator(@Field("recodIdentifier") String recodIdentifier, @Field("expendEnergy") boolean expendEnergy, @Field("operatorType") String operatorType,
                                                                     @Field("contextType") String contextType, @Field("targetUserId") long targetUserId);

    /**
     * 关注
     */
    @FormUrlEncoded
    @POST("api/v1/operation/follow")
    Observable<Result<DynamicOperatorResult>> postDofollow(@Field("targetId") long targetId, @Field("type") String type);

    /**
     * 获取媒体动态资讯详情
     */
    @GET("api/v1/dynamic/getDynamicInfo")
    Observable<Result<PostDetailBean>> requestMediaDeatailInfo(@Query("recordUuid") String recordUuid);

    /**
     * 获取动态详情/资讯详情接口（区别于动态推荐接口）(需要登录)
     */
    @FormUrlEncoded
    @POST("api/v1/ugc/getUgc")
    Observable<Result<PostDetailBean>> requestDynamicDetailInfo(@Field("id") String id, @Field("userId") long userId);

    /**
     * 游客版，，无需登录
     */
    @FormUrlEncoded
    @POST("api/v1/ugc/getUgc")
    Observable<Result<PostDetailBean>> requestNoLoginDynamicDetailInfo(@Field("id") String id);

    /**
     * 获取动态推荐列表
     */
    @FormUrlEncoded
    @POST("api/v1/ugc/getUgcList ")
    Observable<Result<DynamicList>> requestDynamicRecommendList(@Field("form") int form, @Field("size") int size);

    /**
     * 投诉
     *
     * @param targetUgcId  投诉的动态id
     * @param userId       投诉的用户id
     * @param question     投诉原因
     * @param reason       补充说明
     */
    @FormUrlEncoded
    @POST("/api/v1/complain")
    Observable<Result> complain(@Field("type") Integer type,
                                @Field("targetUgcId") String targetUgcId,
                                @Field("targetUserId") long userId,
                                @Field("question") String question,
                                @Field("replenishQuestion") String reason);

    /**
     * 提交FeedBack数据
     */
    @FormUrlEncoded
    @POST("api/v1/circle/feedback")
    Observable<Result> submitCircleFeedBack(@Field("circleId") long circleId,
                                            @Field("circleName") String circleName,
                                            @Field("checkQuestions") String checkQuestions,
                                            @Field("desc") String desc,
                                            @Field("img") String img);

    /**
     * 创建新星
     *
     * @param name           明星姓名
     * @param headPortraitId 头像图片ID
     * @param sex            性别
     * @param age            年龄
     * @param birthday       生日
     * @param desc           描述
     * @param circleId       圈子id
     * @return 操作结果
     */
    @FormUrlEncoded
    @POST("api/v1/star/createNewStar")
    Observable<Result> createNewStar(@Field("name") String name,
                                     @Field("headPortraitUuid") String headPortraitId,
                                     @Field("sex") int sex,
                                     @Field("age") int age,
                                     @Field("birthday") Date birthday,
                                     @Field("desc") String desc,
                                     @Field("circleId") long circleId);

    /**
     * 删除新星账号
     *
     * @param starId    明星账号id
     * @param circleId  圈子id
     * @param managerId 管理员id
     * @return 操作结果
     */
    @FormUrlEncoded
    @POST("api/v1/star/delStar")
    Observable<Result> deleteStarAccount(@Field("id") String starId,
                                         @Field("circleId") long circleId,
                                         @Field("userId") long managerId);

    /**
     * 绑定明星
     *
     * @param starId   明星id
     * @param circleId 圈子id
     * @return 操作结果
     */
    @FormUrlEncoded
    @POST("api/v1/star/bindUserStar")
    Observable<Result> bindUserStar(@Field("circleId") long circleId,
                                    @Field("bindUserIds") String starId);

    /**
     * 修改明星信息
     *
     * @return 操作结果
     */
    @FormUrlEncoded
    @POST("api/v1/star/updateStar")
    Observable<Result> updateStar(@Field("id") String id,
                                  @Field("name") String name,
                                  @Field("headPortraitUuid") String headPortraitId,
                                  @Field("desc") String desc,
                                  @Field("sex") int sex,
                                  @Field("age") int age,
                                  @Field("birthday") Date birthday,
                                  @Field("circleId") long circleId);

    /**
     * 根据Id获取明星信息
     */
    @GET("api/v1/star/getStar")
    Observable<Result<StarInfo>> getStarInfo(@Query("id") String id);
    /**
     * Identical in path, query key and result type to getStarInfo just above. Both send GET
     * getStar?id=…, and either one can be used for the same result. Since nothing ties the two
     * together, editing one declaration leaves the other on the old path or key.
     */
    @GET("api/v1/star/getStar")
    Observable<Result<StarInfo>> getStarDetail(@Query("id") String id);
    /**
     * 确认扫码登录
     */
    @FormUrlEncoded
    @POST("api/v1/user/confirmQrLogin")
    Observable<Result> confirmQrLogin(@Field("uuid") String uuid);

    /**
     * 扫描二维码
     */
    @FormUrlEncoded
    @POST("api/v1/user/ScanQr")
    Observable<Result> scanQr(@Field("uuid") String uuid);

    /**
     * 用户登出
     */
    @GET("api/v1/user/logout")
    Observable<Result> requestLogout();

    /**
     * 获取IM签名
     */
    @GET("api/v1/im/getSign")
    Observable<Result> requestIMSign(@Query("account") String mUserName);

    /**
     * 验证用户手机号
     *
     * @param verificarCode 验证码
     */
    @FormUrlEncoded
    @POST("api/v1/user/validOldMobile")
    Observable<Result> verifyMobile(@Field("mobile") String mobile, @Field("verificarCode") String verificarCode);

    /**
     * 变更手机号码
     *
     * @param mobile  手机号码
     * @param sendCode 验证码
     */
    @FormUrlEncoded
    @POST("api/v1/user/changeMobile")
    Observable<Result<FeedBackData>> changeMobile(@Field("mobile") String mobile, @Field("verificarCode") String sendCode);

    /**
     * 检查邀请码是否有效
     *
     * @param invitationCode 邀请码
     */
    @FormUrlEncoded
    @POST("api/v1/user/validInvitationCode")
    Observable<Result> requestInvitationCodeVerify(@Field("invitationCode") String invitationCode);


    /**
     * 请求绑定账号信息
     */
    @FormUrlEncoded
    @POST("api/v1/user/mobileBind")
    Observable<Result> requestBindPhoneInfo(@Field("mobile") String phoneNum);

    /**
     * 绑定手机号码
     *
     * @param loginType  登录类型
     */
    @FormUrlEncoded
    @POST("api/v1/user/bindMobile")
    Observable<Result<LoginBean>> requestBindPhone(@Field("mobile") String mobile, @Field("openId") String openId, @Field("verificarCode") String code, @Field("loginTypeEnum") int loginType);

    /**
     * 绑定手机号码
     *
     * @param loginType 登录类型
     */
    @FormUrlEncoded
    @POST("api/v1/user/bindMobile")
    Observable<Result<LoginBean>> requestBindPhone(@Field("mobile") String mobile, @Field("openId") String openId, @Field("verificarCode") String code,
                                                   @Field("loginTypeEnum") int loginType, @Field("invitationCode") String inviteCode);

    /**
     * 获取系统消息
     */

    @FormUrlEncoded
    @POST("api/v1/im/getPushLogInfoList")
    Observable<Result<SystemInfo>> getSystemInfo(@Field("currPage") int pageNum, @Field("pageSize") int pageSize, @Field("total") int total, @Field("account") String account);

    /**
     * 圈子 首页
     */
    @GET("api/v1/circle/index/getcircleinformation")
    Observable<Result<CircleInformation>> getCircleInfo(@Query("circleId") long circleId);
    /**
     * Issues the same GET as getCircleInfo, with circleId as the only query parameter. The reply
     * is delivered as a raw String instead of a parsed Result<CircleInformation>. That lets a
     * caller see the body exactly as it arrived.
     */
    @GET("api/v1/circle/index/getcircleinformation")
    Observable<String> getCircleInfoTest(@Query("circleId") long circleId);

    /**
     * 获取圈子基本信息
     */
    @GET("api/v1/circle/index/getcirclebaseinfo")
    Observable<Result<CircleCenterInfo>> requestCircleCenterInfo(@Query("circleId") long circleId);

    /**
     * 获取圈子列表
     */
    @FormUrlEncoded
    @POST("api/v1/circle/secletCirByType")
    Observable<Result<FollowCircle>> getCircleByType(@Field("userId") long userId, @Field("id") String typeId,
                                                     @Field("pageNum") int pageNum, @Field("pageSize") int pageSize,@Field("cir") String cir);
    /**
     * First of three further overloads of getCircleByType, all posting to the same path; each one
     * sends only the fields it declares. This one leaves out userId and sends id, pageNum,
     * pageSize and cir. Java picks the overload by argument types. For example,
     * getCircleByType("3", 1, 20, "x") matches only this String-first signature, so the form body
     * is id=3, pageNum=1, pageSize=20, cir=x, with no userId key at all.
     */
    @FormUrlEncoded
    @POST("api/v1/circle/secletCirByType")
    Observable<Result<FollowCircle>> getCircleByType(@Field("id") String typeId,
                                                     @Field("pageNum") int pageNum, @Field("pageSize") int pageSize,@Field("cir") String cir);
    /**
     * The narrowest overload: no userId and no type id, only pageNum, pageSize and cir. A call
     * such as getCircleByType(1, 20, "x") has three arguments, so it can only land here. The body
     * is then pageNum=1&pageSize=20&cir=x. Any filtering by type or user has to come from the
     * server's defaults when those fields are absent.
     */
    @FormUrlEncoded
    @POST("api/v1/circle/secletCirByType")
    Observable<Result<FollowCircle>> getCircleByType(@Field("pageNum") int pageNum,
                                                     @Field("pageSize") int pageSize,@Field("cir") String cir);
    /**
     * Sends userId but no type id. Overload choice with a numeric first argument matters here. For
     * getCircleByType(5, 1, 20, "x"), the int 5 cannot become a String, but it widens to long, so
     * Java binds this overload, not the id-based one above. The body becomes userId=5, pageNum=1,
     * pageSize=20, cir=x. To target a type instead, the first argument must be a String.
     */
    @FormUrlEncoded
    @POST("api/v1/circle/secletCirByType")
    Observable<Result<FollowCircle>> getCircleByType(@Field("userId") long userId,@Field("pageNum") int pageNum,
                                                     @Field("pageSize") int pageSize,@Field("cir") String cir);

    /**
     * 获取圈子列表new
     */
    @FormUrlEncoded
    @POST("api/v1/circle/searchCircle")
    Observable<Result<FollowCircle>> getCircleByTypeN(@Field("typeId") long typeId,
                                                     @Field("currPage") int currPage,
                                                     @Field("pageSize") int pageSize,
                                                     @Field("searchName") String searchName);

    /**
     * 获取圈子动态列表
     */
    @FormUrlEncoded
    @POST("api/v1/circle/index/getdynamiclist")
    Observable<Result<CircleCenterInfo>> getCircleDynamicList(
            @Field("currentPage") int pageNum,
            @Field("pageSize") int pageSize,
            @Field("enSortType") String enSortType,
            @Field("sortType") String sortType,
            @Field("circleId") long circleId,
            @Field("columnType") String columnType,
            @Field("columnId") long columnId,
            @Field("userId") long userId,
            @Field("startDateTime") java.sql.Date startDateTime
    );

    /**
     * 获取圈子权利与义务
     */
    @GET("api/v1/circle/getRightsAndDutys")
    Observable<Result<RightDustyBean>> getRightsAndDutys(@Query("type") String type);

    /**
     * 获取圈子反馈的问题列表
     */
    @GET("api/v1/circle/getQuestionList")
    Observable<Result<List<FAQListData>>> getCircleFeedBackQuestion(@Query("type") String type);

    /**
     * 获取圈子的新星列表
     *
     * @param currPage 当前页
     * @param pageSize 页大小
     * @param circleId 圈子id
     */
    @FormUrlEncoded
    @POST("api/v1/star/getStarList")
    Observable<Result<CommonListBean<StarInfo>>> getCircleStarList(@Field("currPage") int currPage,
                                                                   @Field("pageSize") int pageSize,
                                                                   @Field("circleId") long circleId);

    /**
     * 获取圈子新星基本信息列表
     *
     * @param currPage 当前页
     * @param pageSize 页大小
     * @param circleId 圈子id
     */
    @FormUrlEncoded
    @POST("api/v1/star/getStarBaseInfoList")
    Observable<Result<CommonListBean<StarInfo>>> getStarListInfo(@Field("currPage") int currPage,
                                                                 @Field("pageSize") int pageSize,
                                                                 @Field("circleId") long circleId);

    /**
     * 获取圈子根据关键字查询新星列表
     *
     * @param currPage  当前页
     * @param pageSize  页大小
     * @param searchKey 关键字
     * @param circleId  圈子id
     */
    @FormUrlEncoded
    @POST("api/v1/star/getFollowUser")
    Observable<Result<CommonListBean<SearchUserBean>>> getStarBaseInfoList(@Field("currPage") int currPage,
                                                                           @Field("pageSize") int pageSize,
                                                                           @Field("searchKey") String searchKey,
                                                                           @Field("circleId") long circleId);


    /**
     * 获取通告列表
     */
    @GET("api/v1/circle/index/getnoticelist")
    Observable<Result<CommonListBean<NoticeInfo>>> getFlipperListInfo(@Query("currentPage") int currPage,
                                                                      @Query("pageSize") int pageSize,
                                                                      @Query("circleId") long circleId);

    /**
     * 获取通告详情
     */
    @GET("api/v1/circle/index/noticedetail")
    Observable<Result<NoticeInfo>> getFlipperDetailInfo(@Query("id") long id);


    /**
     * 获取任务list 信息
     */
    @GET("api/v1/task/getTaskList")
    Observable<Result<ArrayList<TaskInfo>>> getTaskList(@Query("type") String type);

    /**
     * 获取积分详情
     */
    @GET("api/v1/user/integral/getIntegralInfo")
    Observable<Result<IntegralData>> getIntegralInfo();

    /**
     * 获取积分兑换列表
     */
    @GET("api/v1/user/integral/list")
    Observable<Result<IntegralExchangeData>> getIntegralListInfo(@Query("currPage") int currPage,
                                                                 @Query("pageSize") int pageSize,
                                                                 @Query("total") int total,
                                                                 @Query("state") String state
    );

    /**
     * 获取积分确认规则
     */
    @GET("api/v1/user/integral/tradeinfo")
    Observable<Result> getIntegralTradeinfo();

    /**
     * 获取积分兑换滚动条
     */
    @GET("api/v1/user/integral/rouletext")
    Observable<Result> getIntegralRouletext();

    /**
     * 获取积分兑换记录
     */
    @GET("api/v1/user/integral/tradelist")
    Observable<Result<IntegralRecordData>> getIntegralTradelist(@Query("currPage") int currPage,
                                                                @Query("pageSize") int pageSize,
                                                                @Query("total") int total
    );

    /**
     * 积分兑换
     */
    @FormUrlEncoded
    @POST("api/v1/user/integral/trade")
    Observable<Result> getIntegralTrade(@Field("integral") String integral);


    /**
     * 获取圈子成员列表
     */
    @FormUrlEncoded
    @POST("api/v1/circle/getCricleUsers")
    Observable<Result<CommonListBean<UserdetailInfo>>> getCircleUsers(
            @Field("currPage") int currentPage,
            @Field("pageSize") int pageSize,
            @Field("searchKey") String searchKey,
            @Field("circleId") long circleId);

    /**
     * 申请成为圈主
     */
    @FormUrlEncoded
    @POST("api/v1/circle/applyCircleMaster")
    Observable<String> applyforOwner(
            @Field("reason") String reason,
            @Field("circleId") long circleId,
            @Field("circleName") String circleName
    );

    /**
     * 发布公告
     */
    @FormUrlEncoded
    @POST("api/v1/circle/index/pushnotice")
    Observable<Result> publishNotice(
            @Field("title") String title,
            @Field("context") String context,
            @Field("circleId") long circleId
    );

    /**
     * 圈主设定管理员
     */
    @FormUrlEncoded
    @POST("api/v1/circle/updateCircleSubscriber")
    Observable<String> setManager(
            @Field("circleId") long circleId,
            @Field("userId") long userId,
            @Field("userRole") int userRole
    );

    /**
     * 修改圈子信息
     */
    @FormUrlEncoded
    @POST("api/v1/circle/updateCircle")
    Observable<String> updateCircle(@FieldMap Map<String, Object> map);

    /**
     * 设置圈子动态属性
     */
    @FormUrlEncoded
    @POST("api/v1/circle/detail/setproperty")
    Observable<String> upDynamic(@Field("circleId") long circleId,
                                 @Field("uuid") String uuid,
                                 @Field("property") String property);

    /**
     * 获取会员信息
     */
    @GET("api/v1/user/getMyLevelInfo")
    Observable<Result<MyLevelData>> getMyLevelInfo();

    /**
     * 请求图片上传地址
     */
    @Multipart
    @POST("api/v1/file/fileUpload")
    Observable<Result<ArrayList<MediaInfo>>> requestFileUpload(@Part List<MultipartBody.Part> imgs);

    /**
     * Second upload path with the same endpoint and result type as the list-of-parts overload
     * above. There is no Multipart annotation here: the whole prebuilt MultipartBody is the
     * request body, and its own content type and boundary are sent as they are. OkHttp's
     * MultipartBody.Builder defaults to multipart/mixed, so a caller that needs form-data must set
     * MultipartBody.FORM on the builder before passing it in.
     */
    @POST("api/v1/file/fileUpload")
    Observable<Result<ArrayList<MediaInfo>>> requestFileUpload(@Body MultipartBody requestBody);

    /**
     * 圈子发布动态
     */
    @FormUrlEncoded

    @POST("api/v1/circle/publish/managerpublish")
    Observable<Result> requestCircleDynamicReleaseDynamic(
            @Field("pictures") List<String> pictureUuid,
            @Field("content") String content,
            @Field("type") int type,
            @Field("circleUuid") String circleId,
            @Field("title") String title,
            @Field("coverImage") List<String> cover,
            @Field("contentSynopsis") String contentSynopsis,
            @Field("forward") boolean transmit,
            @Field("commentate") boolean comment,
            @Field("fabulous") boolean like,
            @Field("tread") boolean unlike,
            @Field("topicContent") String topicContent,
            @Field("mediaUuid") String mediaUuid,
            @Field("voteOptions") int voteOptions,
            @Field("votoMode") int votoMode,
            @Field("optionsContent") String optionsContent,
            @Field("startDate") String startDate,
            @Field("endDate") String endDate,
            @Field("startingPoint") String startingPoint,
            @Field("endPoint") String endPoint,
            @Field("columnTypeId") int columnType
    );

    /**
     * 发布动态
     */
    @FormUrlEncoded
    @POST("api/v1/dynamic/releaseDynamic")
    Observable<Result> requestDynamicReleaseDynamic(
            @Field("userUuid") String userId,
            @Field("circleUuid") String circleId,
            @Field("contentTitle") String contentTitle,
            @Field("topicContent") String topicContent,
            @Field("contentSynopsis") String contentSynopsis,
            @Field("content") String content,
            @Field("voteOptions") int voteOptions,
            @Field("voteMode") int voteMode,
            @Field("optionsContent") String optionsContent,
            @Field("startDate") String startDate,
            @Field("endDate") String endDate,
            @Field("dynamicType") int dynamicType,
            @Field("forward") int forward,
            @Field("commentate") int commentate,
            @Field("fabulous") int fabulous,
            @Field("tread") int tread,
            @Field("mediaUuid") String mediaUuid,
            @Field("coverHoto") String coverHoto,
            @Field("pictureUuid") String pictureUuid,
            @Field("qrCodeUuid") String qrCodeUuid
    );

    /**
     * 发布圈子行程
     */
    @POST("api/v1/circle/publish/publishtrip")
    Observable<Result> requestPublishTrip(
            @Query("circleUuid") String circleUuid,
            @Query("startingPoint") String startingPoint,
            @Query("endPoint") String endPoint,
            @Query("vehicle") String vehicle,
            @Query("details") String details,
            @Query("type") int type,
            @Query("publishDate") String publishDate,
            @Query("cloumnTypeId") int cloumnTypeId
    );

    /**
     * 分享到圈子
     *
     * @param sourceId     分享内容id
     * @param toCircleIds  目标圈子id
     * @param userId       用户id
     * @param topicContent 话题
     * @param talkContent  评论
     * @param forward      是否可以传播
     * @param commentate   是否可以评论
     */
    @FormUrlEncoded
    @POST("api/v1/share/shareToCricle")
    Observable<Result> shareToCricle(@Field("sourceId") String sourceId,
                                     @Field("toCircleId") String toCircleIds,
                                     @Field("userId") long userId,
                                     @Field("topicContent") String topicContent,
                                     @Field("talkContent") String talkContent,
                                     @Field("forward") boolean forward,
                                     @Field("commentate") boolean commentate);

    /**
     * 收藏
     *
     * @param sourceId   收藏对象的ID
     * @param operator   操作类型
     * @param sourceType 收藏对象类型
     */
    @FormUrlEncoded

    @POST("api/v1/user/collection")
    Observable<Result> doCollect(@Field("sourceId") String sourceId,
                                 @Field("operator") String operator,
                                 @Field("sourceType") String sourceType);

    /**
     * 请求搜索热词
     */
    @FormUrlEncoded
    @POST("api/v1/heat/keyword")
    Observable<Result<List<SearchHotResult>>> requestSearchHot(@Field("type") int type, @Field("circleId") long circleId);

    /**
     * 搜索结果
     */
    @FormUrlEncoded
    @POST("api/v1/search")
    Observable<Result<SearchBaseBean>> requestSearchAll(@Field("searchKey") String searchKey, @Field("type") int type, @Field("circleId") long circleId, @Field("form") int form, @Field("size") int size);

    /**
     * 搜索用户
     */
    @FormUrlEncoded
    @POST("api/v1/search")
    Observable<Result<CommonListBean<SearchUserBean>>> requestSearchUser(@Field("searchKey") String searchKey, @Field("type") int type, @Field("circleId") long circleId, @Field("form") int form, @Field("size") int size);

    /**
     * 搜索圈子
     */
    @FormUrlEncoded
    @POST("api/v1/search")
    Observable<Result<CommonListBean<SearchCircleBean>>> requestSearchCircle(@Field("searchKey") String searchKey, @Field("type") int type, @Field("form") int form, @Field("size") int size);

    /**
     * 搜索动态信息
     */
    @FormUrlEncoded
    @POST("api/v1/search")
    Observable<Result<CommonListBean<CircleInfo>>> requestSearchDynamic(@Field("searchKey") String searchKey, @Field("type") int type, @Field("circleId") long circleId, @Field("form") int form, @Field("size") int size);

    /**
     * 圈内搜索结果
     */
    @FormUrlEncoded
    @POST("api/v1/circle/search")
    Observable<Result<SearchBaseBean>> requestCircleSearchAll(@Field("searchKey") String searchKey, @Field("type") int type, @Field("circleId") long circleId, @Field("form") int form, @Field("size") int size);

    /**
     * 圈内搜索动态信息
     */
    @FormUrlEncoded
    @POST("api/v1/circle/search")
    Observable<Result<CommonListBean<CircleInfo>>> requestCircleSearchDynamic(@Field("searchKey") String searchKey, @Field("type") int type, @Field("circleId") long circleId, @Field("form") int form, @Field("size") int size);

    /**
     * 圈内搜索用户
     */
    @FormUrlEncoded
    @POST("api/v1/circle/search")
    Observable<Result<CommonListBean<SearchUserBean>>> requestCircleSearchUser(@Field("searchKey") String searchKey, @Field("type") int type, @Field("circleId") long circleId, @Field("form") int form, @Field("size") int size);

    /**
     * 添加评论
     */
    @FormUrlEncoded
    @POST("api/v1/comment/add")
    Observable<Result> postAddComment(@Field("ugcId") String ugcId,
                                      @Field("ugcUserId") long ugcuserId,
                                      @Field("sourceId") String sourceId,
                                      @Field("sourceUserId") long sourceUserId,//被回复人id
                                      @Field("sourceUserName") String sourceUserName,//被回复人用户名
                                      @Field("userId") long userId,//评论人id
                                      @Field("username") String username,//评论人用户名
                                      @Field("type") int type,//评论类型
                                      @Field("content") String content,
                                      @Field("sourceContent") String sourceContent,
                                      @Field("sourceUuId") String sourceUuId);

    /**
     * Same comment/add request as the overload above, but without the sourceContent field. Java
     * tells the two apart by argument count, 10 versus 11. Calling this one leaves sourceContent
     * out of the form body entirely. Passing null to the longer overload has the same effect,
     * because Retrofit skips null Fields. Every other field keeps the same name and position, so
     * sourceUuId is now the tenth argument rather than the eleventh.
     */
    @FormUrlEncoded
    @POST("api/v1/comment/add")
    Observable<Result> postAddComment(@Field("ugcId") String ugcId,
                                      @Field("ugcUserId") long ugcuserId,
                                      @Field("sourceId") String sourceId,
                                      @Field("sourceUserId") long sourceUserId,//被回复人id
                                      @Field("sourceUserName") String sourceUserName,//被回复人用户名
                                      @Field("userId") long userId,//评论人id
                                      @Field("username") String username,//评论人用户名
                                      @Field("type") int type,//评论类型
                                      @Field("content") String content,
                                      @Field("sourceUuId") String sourceUuId);

    /**
     * Pages comments of one post with form and size plus a sort flag, and sends the caller's
     * userId as well. The Java parameter named from is written to the key form, the same paging
     * key the search and recommendation calls use. All five values are primitives or a String, so
     * only a null ugcId can drop a key.
     */
    @FormUrlEncoded
    @POST("api/v1/comment/getList")
    Observable<Result<CommentListBean>> postCommentList(@Field("ugcId") String ugcId,
                                                        @Field("userId") long userId,
                                                        @Field("form") int from,
                                                        @Field("size") int size,
                                                        @Field("sort") int sort);
    /**
     * Same comment list request without the userId field; the four-argument signature keeps it
     * apart from the five-argument overload above. Because userId is a primitive long there, this
     * overload is the only way to send the request with no userId key at all. Passing 0 to the
     * other overload would still send userId=0.
     */
    @FormUrlEncoded
    @POST("api/v1/comment/getList")
    Observable<Result<CommentListBean>> postCommentList(@Field("ugcId") String ugcId,
                                                        @Field("form") int from,
                                                        @Field("size") int size,
                                                        @Field("sort") int sort);

    /**
     * 添加朋友
     */
    @FormUrlEncoded
    @POST("api/v1/im/friendAdd")
    Observable<Result> postAddFriend(@Field("toAccount") String toAccount,
                                     @Field("FromAccount") String fromAccount);

    /**
     * 加入群聊
     *
     * @param groupId 群id
     * @param account 群成员账号
     */
    @FormUrlEncoded
    @POST("api/v1/im/addGroupMember")
    Observable<Result> postjoinGroupChat(@Field("groupId") String groupId,
                                         @Field("account") String account);

    /**
     * 获取图片广告
     *
     * @param currentPage
     * @param pageSize
     * @param area        广告位置
     */
    @GET("api/v1/getAdvert")
    Observable<Result<List<BannerBean>>> getAdvert(@Query("currPage") int currentPage, @Query("pageSize") int pageSize, @Query("total") int total, @Query("area") String area,
                                                   @Query("circleId") long circleId);

    /**
     * 获取标签列表
     *
     * @return 操作结果
     */
    @GET("api/v1/label/getList")
    Observable<Result<ArrayList<LabelBean>>> getLabelList();


    /**
     * 标注
     *
     * @param targetId      目标id
     * @param markType      标注类型
     * @param labelNameList 标签
     * @return 操作结果
     */

    @FormUrlEncoded
    @POST("api/v1/mark")
    Observable<String> doMark(@Field("targetId") String targetId, @Field("markType") int markType, @Field("labelNames") String labelNameList);

    /**
     * 取消标注
     *
     * @param markId 标注id
     * @return 操作结果
     */
    @GET("/api/v1/delMark")
    Observable<Result> deleteMark(@Query("id") String markId);

    /**
     * 屏蔽
     *
     * @param map 屏蔽参数
     * @return 操作结果
     */

    @FormUrlEncoded
    @POST("api/v1/shield")
    Observable<String> doshield(@FieldMap Map<String, Object> map);


    /**
     * 取消屏蔽
     *
     * @param targetId 目标id
     * @param circleId 圈子id
     * @param type     屏蔽对象类型
     * @return 操作结果
     */
    @GET("api/v1/cancelShield")
    Observable<String> cancelShield(@Query("targetId") String targetId, @Query("circleId") long circleId, @Query("shieldObjType") int type);

    /**
     * 通知定制
     *
     * @param isOfficialPush     是否接收官方推送
     * @param isChatPush         是否接收聊天推送
     * @param noticeRemindPeople 通知提醒范围
     * @return 操作结果
     */

    @FormUrlEncoded
    @POST("api/v1/user/messageSetting")
    Observable<Result> doAccountPushSetting(@Field("id") long accountId,
                                            @Field("isOfficialPush") int isOfficialPush,
                                            @Field("isChatPush") int isChatPush,
                                            @Field("noticeRemindPeople") int noticeRemindPeople);


    /**
     * 获取通知定制
     *
     * @param userId 用户id
     * @return 操作结果
     */
    @GET("api/v1/user/getAccountPushManage")
    Observable<Result<MsgSettingBean>> getAccountPushSettings(@Query("userId") long userId);

    /**
     * 查询手机号是否已注册
     *
     * @param mobile 手机号码
     * @return 操作结果
     */
    @GET("api/v1/user/mobileregister")
    Observable<Result<Object>> isRegister(@Query("mobile") String mobile);

    /**
     * 查询被评论信息
     *
     * @return 操作结果
     */
    @FormUrlEncoded
    @POST("api/v1/comment/getMyBeCommented")
    Observable<Result<CommonListBean<MsgBean>>> getMyBeCommented(@Field("form") int form, @Field("size") int size);

    /**
     * Counterpart of getMyBeCommented. It uses the same form/size paging and the same
     * CommonListBean<MsgBean> result, and posts to getMyBeReplied instead. Callers can render both
     * lists with the same MsgBean handling; only the path differs.
     */
    @FormUrlEncoded
    @POST("api/v1/comment/getMyBeReplied")
    Observable<Result<CommonListBean<MsgBean>>> getMyBeReplied(@Field("form") int form, @Field("size") int size);

    /**
     * 删除动态或资讯
     *
     * @param id       动态或资讯ID
     * @param circleId 圈子id
     * @return 操作结果
     */
    @FormUrlEncoded
    @POST("api/v1/ugc/del")
    Observable<Result<DeleteArticleBean>> deleteUgc(@Field("id") String id, @Field("circleId") long circleId);

    /**
     * 获取已加入活动列表
     *
     * @param currPage 当前页
     * @param pageSize 页大小
     * @param total    总条数
     * @param state    状态
     * @return 操作结果
     */
    @FormUrlEncoded
    @POST("api/v1/activity/myJoin")
    Observable<Result<ActiveData>> myJoinActive(@Field("currPage") int currPage,
                                                @Field("pageSize") int pageSize, @Field("total") int total, @Field("activityStatus") int state);

    /**
     * 参加活动申请报名
     *
     * @param id       活动id
     * @param leaveMsg 留言
     * @return 操作结果
     */
    @FormUrlEncoded
    @POST("api/v1/activity/registration")
    Observable<Result> registration(@Field("activityId") String id, @Field("leavelMsg") String leaveMsg);

    /**
     * 获取我的收藏
     */
    @GET("api/v1/user/getcollections")
    Observable<Result<DynamicPagerBean>> getMyCollectt(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("userId") long userId, @Query("sourceType") String sourceType);

    /**
     * 浏览记录
     */
    @GET("api/v1/user/history/list")
    Observable<Result<DynamicPagerBean>> getBrowseHistory(@Query("currPage") int currPage, @Query("pageSize") int pageSize, @Query("sourceType") String sourceType);

    /**
     * This endpoint pages by page number, unlike the form/size endpoints elsewhere in this
     * interface. The operator type is passed through as a plain int.
     */
    @FormUrlEncoded
    @POST("api/v1/circle/myExpend")
    Observable<Result<CommonListBean<EnergyCostBean>>> getMyExpend(@Field("currPage") int currPage,
                                                                   @Field("pageSize") int pageSize,
                                                                   @Field("operatorType") int type);

    /**
     * 获取我的能量
     */
    @POST("api/v1/circle/getMyEneryInfo")
    Observable<Result<EnergyBean>> getMyEnergy();

    /**
     * 获取我的评论列表
     */
    @FormUrlEncoded
    @POST("api/v1/comment/getMyComments")
    Observable<Result> getMyComments(@Field("currPage") int currPage, @Field("pageSize") int pageSize,
                                     @Field("total") int total);

    /**
     * Posts to share/selectOperationRecord with form/size paging and parses the reply as
     * ResultBean. The userId parameter is sent under the key sourceUserId. The contextType
     * parameter is sent under the key perationRecordEnem, spelled as written, so renaming the Java
     * parameter is harmless. Changing either annotation string changes what the server receives.
     */
    @FormUrlEncoded
    @POST("api/v1/share/selectOperationRecord")
    Observable<Result<ResultBean>> getMyBeOperation(@Field("sourceUserId") long userId,
                                                    @Field("perationRecordEnem") String contextType,
                                                    @Field("form") int form,
                                                    @Field("size") int size);

    //region 朝闻-草稿箱模块

    /**
     * 请求草稿箱列表
     */
    @POST("api/v1/draft/getMyDrafDatas")
    Observable<Result<List<DraftBean>>> getDraftList();

    /**
     * 请求草稿箱详情信息
     */
    @FormUrlEncoded
    @POST("api/v1/draft/get")
    Observable<Result<DraftBean>> getDraftDetail(@Field("circleId") long circleId, @Field("tempType") int tempType);

    /**
     * 请求草稿箱详情信息
     */
    @FormUrlEncoded
    @POST("api/v1/draft/get")
    Observable<Result<DraftBean>> getDraftData(@Field("circleId") long circleId, @Field("tempType") int tempType);

    /**
     * 添加草稿箱信息
     *
     * @param circleId 圈子id
     * @param tempType 草稿类型
     * @param content  草稿内容的json串
     * @return 操作状态
     */
    @FormUrlEncoded
    @POST("api/v1/draft/add")
    Observable<Result<Boolean>> saveDynamicToDraft(@Field("circleId") long circleId,
                                                   @Field("tempType") int tempType,
                                                   @Field("tempContent") String content);

    /**
     * 删除草稿箱信息
     *
     * @param ids 草稿id
     * @return 操作状态
     */
    @FormUrlEncoded
    @POST("api/v1/draft/delete")
    Observable<Result> deleteDraft(@Field("ids") String ids);
    //endregion

    /**
     * 查询会员真实信息
     */
    @GET("api/v1/user/getAuthInfo")
    Observable<Result> getAuthInfo(@Query("userId") long userId);

    /**
     * 首页朝闻动态
     */
    @FormUrlEncoded
    @POST("api/v1/circle/followUserDynamicList")
    Observable<Result<HomeAttentionDynamicBean>> getAttentionDynamicList(@Field("form") int form,
                                                                         @Field("size") int size);

    /**
     * 信息认证
     */
    @FormUrlEncoded
    @POST("api/v1/user/personalAuthentication")
    Observable<Result<CertificationResult>> postPersonalCertification(@Field("userId") long userId
            , @Field("realName") String realName
            , @Field("idCardNo") String idCardNo
            , @Field("idCardFacePhoto") String idCardFacePhoto
            , @Field("mobilePhone") String mobilePhone
            , @Field("authenTypeEnum") String authenTypeEnum
            , @Field("idCardOppositePhoto") String idCardOppositePhoto);

    /**
     * 企业认证信息
     */
    @FormUrlEncoded
    @POST("api/v1/user/enterpriseAuthentication")
    Observable<Result<CertificationResult>> postEnterpriseCertification(@Field("userId") long userId
            , @Field("realName") String realName
            , @Field("idCardNo") String idCardNo
            , @Field("businessLicencePhoto") String businessLicencePhoto
            , @Field("mobilePhone") String mobilePhone
            , @Field("authenTypeEnum") String authenTypeEnum
            , @Field("enterpriseName") String enterpriseName
            , @Field("idCardFacePhoto") String idCardFacePhoto
            , @Field("idCardOppositePhoto") String idCardOppositePhoto
            , @Field("creditCode") String creditCode);

    /**
     * 查询是否实名认证
     */
    @GET("api/v1/user/isRealName")
    Observable<Result<RealNameResultBean>> isRealName(@Query("userId") long userId);

    /**
     * 保存朝闻
     * @param ugcEditId 编辑id
     */
    @FormUrlEncoded
    @POST("/api/v1/ugc/save")
    Observable<Result> ugcSave(@Field("circleIds") String circleIds,
                               @Field("ugcType") int ugcType,
                               @Field("definiteUGCType") int definiteUGCType,
                               @Field("title") String title,
                               @Field("content") String content,
                               @Field("topicContent") String topicContent,
                               @Field("forward") boolean forward,
                               @Field("commentate") boolean commentate,
                               @Field("fabulous") boolean fabulous,
                               @Field("qrCodeUuid") String qrCodeUuid,
                               @Field("startTime") java.sql.Date startTime,
                               @Field("endTime") java.sql.Date endTime,
                               @Field("contentSynopsis") String contentSynopsis,
                               @Field("overPic") String overPic,
                               @Field("fileUuid") String fileUuid,
                               @Field("fileCoverUuid") String fileCoverUuid,
                               @Field("startingPoint") String startingPoint,
                               @Field("endPoint") String endPoint,
                               @Field("vehicle") String vehicle,
                               @Field("optionsContentJson") String optionsContentJson,
                               @Field("ugcEditId") String ugcEditId);
    /**
     * 发布朝闻
     * @param ugcEditId 编辑id
     */
    @FormUrlEncoded
    @POST("/api/v1/ugc/publish")
    Observable<Result> ugcPublish(@Field("circleIds") String circleIds,
                                  @Field("ugcType") int ugcType,
                                  @Field("definiteUGCType") int definiteUGCType,
                                  @Field("title") String title,
                                  @Field("content") String content,
                                  @Field("topicContent") String topicContent,
                                  @Field("forward") boolean forward,
                                  @Field("commentate") boolean commentate,
                                  @Field("fabulous") boolean fabulous,
                                  @Field("qrCodeUuid") String qrCodeUuid,
                                  @Field("startTime") java.sql.Date startTime,
                                  @Field("endTime") java.sql.Date endTime,
                                  @Field("contentSynopsis") String contentSynopsis,
                                  @Field("overPic") String overPic,
                                  @Field("fileUuid") String fileUuid,
                                  @Field("fileCoverUuid") String fileCoverUuid,
                                  @Field("startingPoint") String startingPoint,
                                  @Field("endPoint") String endPoint,
                                  @Field("vehicle") String vehicle,
                                  @Field("optionsContentJson") String optionsContentJson,
                                  @Field("ugcEditId") String ugcEditId);
    /**
     * 编辑朝闻编辑详情
     */
    @GET("/api/v1/ugc/getEdit")
    Observable<Result<EditBean>> getEdit(@Query("ugcEditId") String id);
    /**
     * 编辑朝闻编辑列表
     */
    @GET("/api/v1/ugc/getEditList")
    Observable<Result<PageInfo<EditListBean>>> getEditList(@Query("form") int pageNum,
                                                           @Query("size") int pageSize,
                                                           @Query("sortType") int sortType,
                                                           @Query("queryStatus") int queryStatus);
    /**
     * 编辑朝闻编辑删除
     */
    @FormUrlEncoded
    @POST("/api/v1/ugc/delete")
    Observable<Result> deleteEdit(@Field("ugcId") String ugcId,
                                  @Field("ugcEditId") String ugcEditId,
                                  @Field("delType") int type);
    /**
     * 查看保存朝闻详情
     */
    @GET("/api/v1/ugc/previewUgcEdit")
    Observable<Result<CircleInfo>> previewUgcEdit(@Query("ugcEditId") String ugcEditId);

    /**
     * 发布朝闻
     */
    @FormUrlEncoded
    @POST("api/v1/ugc/add")
    Observable<Result> publicDynamic(@Field("circleIds") String circleIds,
                                     @Field("circleName") String circleName,
                                     @Field("userInCircleLevel") String userInCircleLevel,
                                     @Field("ugcType") int ugcType,
                                     @Field("definiteUGCType") int definiteUGCType,
                                     @Field("content") String content,
                                     @Field("title") String title,
                                     @Field("topicContent") String topicContent,
                                     @Field("forward") boolean forward,
                                     @Field("commentate") boolean commentate,
                                     @Field("fabulous") boolean fabulous,
                                     @Field("circumType") int circumType,
                                     @Field("qrCodeUuid") String qrCodeUuid,
                                     @Field("startTime") String startTime,
                                     @Field("endTime") String endTime,
                                     @Field("contentSynopsis") String contentSynopsis,
                                     @Field("overPic") String overPic,
                                     @Field("fileUuid") String fileUuid,
                                     @Field("fileCoverUuid") String fileCoverUuid,
                                     @Field("startingPoint") String startingPoint,
                                     @Field("endPoint") String endPoint,
                                     @Field("vehicle") String vehicle,
                                     @Field("voteMode") int voteMode, @Field("voteOptions") int voteOptions, @Field("optionsContentJson") String optionsContentJson, @Field("tempId") long tempId, @Field("scheduling") int scheduling);

    /**
     * 投票
     */
    @FormUrlEncoded
    @POST("api/v1/ugc/vote")
    Observable<Result> requestDetailVote(@Field("ugcId") String ugcId,
                                         @Field("voteIndexs") String voteIndexs);

    /**
     * 投票
     */
    @FormUrlEncoded
    @POST("api/v1/ugc/vote")
    Observable<Result> doVote(@Field("ugcId") String ugcId,
                                         @Field("voteIndexs") String voteIndexs);

    /**
     * 我的标注列表
     */
    @GET("/api/v1/listMyMarkData")
    Observable<Result<MarkBean>> listMyMarkData(@Query("currPage") int currentPage,
                                                @Query("pageSize") int pageSize,
                                                @Query("total") int total,
                                                @Query("markType") int markType);
    /**
     * 我的标签列表
     */
    @GET("/api/v1/label/listUserMarkLabel")
    Observable<Result<List<LabelBean>>> getUserMarkList();

    /**
     * 我的屏蔽 - 用户
     */
    @GET("api/v1/shieldUsers")
    Observable<Result<ShieldingUserData>> shieldUsers(@Query("currPage") int currPage,
                                                      @Query("pageSize") int pageSize,
                                                      @Query("total") int total,
                                                      @Query("circleId") long circleId);
    /**
     * 我的屏蔽 - 动态
     */
    @GET("api/v1/shieldUgcs")
    Observable<Result<ShieldingDynamicData>> shieldUgcs(@Query("currPage") int currPage,
                                                        @Query("pageSize") int pageSize,
                                                        @Query("total") int total,
                                                        @Query("circleId") long circleId);
    /**
     * 我的标注 - 展示策略
     */
    @GET("/api/v1/modifyTactic")
    Observable<Result> modifyTactic(@Query("id") String id,
                                    @Query("tactics") String tactics);

    /**
     * 标注和屏蔽接口
     */
    @FormUrlEncoded
    @POST("/api/v1/shieldData")
    Observable<Result> shieldData(@Field("targetId") long targetId,
                                  @Field("circleId") long circleId,
                                  @Field("markType") int markType,
                                  @Field("labelNames") String labelNames,
                                  @Field("tactics") String tactics);
    /**
     * 朝闻 - 申请提现
     */
    @FormUrlEncoded
    @POST("/api/v1/user/withdrawMoneyApply")
    Observable<Result> withdrawMoneyApply(@Field("type") Integer type,
                                          @Field("amount") double amount,
                                          @Field("canMoney") double canMoney,
                                          @Field("payPassword") String payPassword);

    /**
     * 投诉列表
     */
    @GET("/api/v1/complain/getList")
    Observable<Result<ComplainBean>> getComplainList();

    /**
     * 获取绑定渠道支付信息
     */
    @GET("/api/v1/user/getBindChannelPayAccount")
    Observable<Result<PayAccountData>> getBindChannelPayAccount(@Query("payChannel") String payChannel);
}
