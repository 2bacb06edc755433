/*
 * Declares the app's server endpoints as a Retrofit service. A Retrofit instance turns each
 * abstract method into an HTTP POST to a path resolved against its base URL. Almost every method
 * takes a HashMap whose entries go out as form-encoded fields. Every method returns an RxJava
 * Observable of BaseBean wrapping the declared payload type. With the RxJava call adapter nothing
 * is sent until a caller subscribes, and each subscription issues its own request. Transport, body
 * decoding and threading come from the Retrofit builder's client, converter and adapter setup, so
 * this interface keeps no state and needs no call order.
 */
package com.td.module_core.data.net

import com.td.module_core.base.BaseBean
import com.td.module_core.data.net.entities.About365Info
import com.td.module_core.data.net.entities.ActivityCourse
import com.td.module_core.data.net.entities.AddAddress
import com.td.module_core.data.net.entities.AllKnowInfo
import com.td.module_core.data.net.entities.AppCourse365
import com.td.module_core.data.net.entities.AppCourse365List
import com.td.module_core.data.net.entities.AppCourseImg
import com.td.module_core.data.net.entities.AppVersionInfo
import com.td.module_core.data.net.entities.AssembleInfo
import com.td.module_core.data.net.entities.BannerInfo
import com.td.module_core.data.net.entities.CardBgInfo
import com.td.module_core.data.net.entities.CardInfo
import com.td.module_core.data.net.entities.CashInfo
import com.td.module_core.data.net.entities.CashRuleInfo
import com.td.module_core.data.net.entities.ChallengeInfo
import com.td.module_core.data.net.entities.CollectInformationInfo
import com.td.module_core.data.net.entities.CollectWayInfo
import com.td.module_core.data.net.entities.CommentInfo
import com.td.module_core.data.net.entities.CommonMsgInfo
import com.td.module_core.data.net.entities.Commune2Info
import com.td.module_core.data.net.entities.CommuneDetailInfo
import com.td.module_core.data.net.entities.CommuneInfo
import com.td.module_core.data.net.entities.CommuneMemberInfo
import com.td.module_core.data.net.entities.ConsumeInfo
import com.td.module_core.data.net.entities.CouponInfo
import com.td.module_core.data.net.entities.CourseDetail
import com.td.module_core.data.net.entities.CourseInfo
import com.td.module_core.data.net.entities.CourseSrcInfo
import com.td.module_core.data.net.entities.CrowMsgInfo
import com.td.module_core.data.net.entities.CrowdInfo
import com.td.module_core.data.net.entities.ExchangeCouponInfo
import com.td.module_core.data.net.entities.FollowInfo
import com.td.module_core.data.net.entities.FollowMsgInfo
import com.td.module_core.data.net.entities.GoodInformationInfo
import com.td.module_core.data.net.entities.IconInfo
import com.td.module_core.data.net.entities.InformationDetail
import com.td.module_core.data.net.entities.IntegralDetail
import com.td.module_core.data.net.entities.IntegralInfo
import com.td.module_core.data.net.entities.IntegralRankInfo
import com.td.module_core.data.net.entities.IntegralTaskInfo
import com.td.module_core.data.net.entities.InviteCardInfo
import com.td.module_core.data.net.entities.InvitePayRecord
import com.td.module_core.data.net.entities.InviteUserInfo
import com.td.module_core.data.net.entities.LoadEntity
import com.td.module_core.data.net.entities.LoginInfo
import com.td.module_core.data.net.entities.MineRankingInfo
import com.td.module_core.data.net.entities.MsgNumInfo
import com.td.module_core.data.net.entities.MyPrize
import com.td.module_core.data.net.entities.MyPrizelotteryNum
import com.td.module_core.data.net.entities.MyProfitInfo
import com.td.module_core.data.net.entities.PriceInfo
import com.td.module_core.data.net.entities.PrizeBefore
import com.td.module_core.data.net.entities.ProfitInfo
import com.td.module_core.data.net.entities.PurseInfo
import com.td.module_core.data.net.entities.QuestionInfo
import com.td.module_core.data.net.entities.QuestionTag
import com.td.module_core.data.net.entities.RecGroupInfo
import com.td.module_core.data.net.entities.RedPackageInfo
import com.td.module_core.data.net.entities.RedScoreInfo
import com.td.module_core.data.net.entities.SysMsgInfo
import com.td.module_core.data.net.entities.UserInfo
import com.td.module_core.data.net.entities.VipInfo
import com.td.module_core.data.net.entities.WayDetailInfo
import com.td.module_core.data.net.entities.WayInfo
import com.td.module_core.data.net.entities.WayTypeInfo
import com.td.module_core.data.net.entities.WxBindInfo
import com.td.module_core.data.net.entities.WxPayInfo
import com.td.module_core.data.net.entities.ZoneInfo

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

/**
 * Retrofit parses a method's annotations the first time that method is invoked, unless eager
 * validation is turned on. A bad annotation or an unusable parameter type here therefore shows up
 * at run time as an IllegalArgumentException, not at compile time.
 */
interface Api {

    @FormUrlEncoded
    @POST("mobao/user/userLogin")
    fun loginByPassword(@FieldMap map: HashMap<String, Any>): Observable<BaseBean<LoginInfo>>

    /**
     * Decodes into the same LoginInfo type as loginByPassword, loginByThirdWay and bindPhone, so
     * any change to LoginInfo affects all four login paths at once.
     */
    @FormUrlEncoded
    @POST("mobao/user/newUserRegisterLogin")
    fun loginByIdentity(@FieldMap map: HashMap<String, Any>): Observable<BaseBean<LoginInfo>>

    /**
     * A BaseBean<Any> return gives the payload no declared shape. The converter decodes it
     * generically, so callers can read only the wrapper, not typed data. The same applies to every
     * other Any-typed call here.
     */
    @FormUrlEncoded
    @POST("mobao/user/forgetPassword")
    fun updatePaw(@FieldMap map: HashMap<String, Any>): Observable<BaseBean<Any>>

    @FormUrlEncoded
    @POST("mobao/user/updateUser")
    fun updateUserInfo(@FieldMap map: HashMap<String, Any>): Observable<BaseBean<Any>>

    @FormUrlEncoded
    @POST("mobao/user/sendvcode")
    fun sendIdentityCode(@FieldMap map: HashMap<String, Any>): Observable<BaseBean<Any>>

    /**
     * Decodes into UserInfo, as getMineUserInfo does, although the two post to different paths.
     * That one class has to fit both responses.
     */
    @FormUrlEncoded
    @POST("mobao/mine/findUser")
    fun getUserInfo(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<UserInfo>>

    @FormUrlEncoded
    @POST("mobao/news/newGetUnreadNum")
    fun getUnReadMsgNum(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<MsgNumInfo>>

    /**
     * The reply, thumbs-up and comment message lists all use CommonMsgInfo as the element type,
     * while follow and system messages have their own types. A field added to CommonMsgInfo
     * therefore appears in all three lists.
     */
    @FormUrlEncoded
    @POST("mobao/news/getReplyList")
    fun getReplyMsgList(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<List<CommonMsgInfo>>>

    @FormUrlEncoded
    @POST("mobao/news/getThumbsUpList")
    fun getThumbsMsgList(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<List<CommonMsgInfo>>>

    @FormUrlEncoded
    @POST("mobao/news/getFocusList")
    fun getFollowMsgList(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<List<FollowMsgInfo>>>

    @FormUrlEncoded
    @POST("mobao/news/getCommentList")
    fun getCommentMsgList(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<List<CommonMsgInfo>>>

    @FormUrlEncoded
    @POST("mobao/news/findALLUserNews")
    fun getSysMsgList(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<List<SysMsgInfo>>>

    /**
     * Reads from a path with a v2 segment, while handleFollow writes through an unversioned path
     * under the same userfocus prefix.
     */
    @FormUrlEncoded
    @POST("mobao/userfocus/v2/getUserFocus")
    fun getFollowList(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<List<FollowInfo>>>

    /**
     * Its final path segment is addOrDelCollect, the same as handleCollect's, but under userfocus
     * instead of collect. Swapping the two methods would send requests to the wrong resource.
     */
    @FormUrlEncoded
    @POST("mobao/userfocus/addOrDelCollect")
    fun handleFollow(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<Any>>

    @FormUrlEncoded
    @POST("mobao/mine/whetherUsersBindWechat")
    fun getWxBindStatus(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<WxBindInfo>>

    /**
     * Returns a list of CashInfo rows, which is separate from the CashRuleInfo fetched by cashRule
     * and from the submission made by cash.
     */
    @FormUrlEncoded
    @POST("mobao/mine/findWithdrawDepositByUserId")
    fun getCashList(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<List<CashInfo>>>

    @FormUrlEncoded
    @POST("mobao/income/getUserIncome")
    fun getMyProfit(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<MyProfitInfo>>

    @FormUrlEncoded
    @POST("mobao/income/getIncomeListByUserId")
    fun getProfitList(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<List<ProfitInfo>>>

    /**
     * The payload decodes to a boxed Integer, not an object. The count is the data value itself.
     */
    @FormUrlEncoded
    @POST("mobao/coupon/selectCountByUserIdAndStatus")
    fun getCouponCount(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<Int>>

    @FormUrlEncoded
    @POST("mobao/coupon/newGetCouponListByUserId")
    fun getCouponList(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<List<CouponInfo>>>

    @FormUrlEncoded
    @POST("mobao/backstage/order/getAllOrderByUserId")
    fun getConsumeList(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<List<ConsumeInfo>>>

    /**
     * Collected courses reuse CourseInfo, which getCourseInfoList, getMyCourseInfoList and
     * getAssembleList also return, so one list adapter type can serve all of them.
     */
    @FormUrlEncoded
    @POST("mobao/collect/getCollectCoursesListByUserId")
    fun getCollectCourseList(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<List<CourseInfo>>>

    /**
     * Collected information items use CollectInformationInfo, a separate type from the
     * GoodInformationInfo returned by the browsing endpoints below.
     */
    @FormUrlEncoded
    @POST("mobao/collect/getCollectListByUserId")
    fun getCollectInformationList(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<List<CollectInformationInfo>>>

    @FormUrlEncoded
    @POST("mobao/collect/getCollectResoucesByUserId")
    fun getCollectWayList(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<List<CollectWayInfo>>>

    /**
     * Elements share GoodInformationInfo with getRecInformationList. The detail for one item comes
     * back as a separate InformationDetail from getInformationDetail.
     */
    @FormUrlEncoded
    @POST("mobao/zixun_good/queryZiXunList")
    fun getGoodInformationList(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<List<GoodInformationInfo>>>

    /**
     * Posts to a v2 path, like getRecInformationList, while the list endpoint above is
     * unversioned.
     */
    @FormUrlEncoded
    @POST("mobao/zixun_good/v2/getZixunDesc")
    fun getInformationDetail(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<InformationDetail>>

    @FormUrlEncoded
    @POST("mobao/zixun_good/v2/getRandomZixunList")
    fun getRecInformationList(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<List<GoodInformationInfo>>>

    @FormUrlEncoded
    @POST("mobao/appMem/queryMemApp")
    fun getVipInfoList(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<List<VipInfo>>>

    /**
     * Uses a collect path whose final segment matches handleFollow's. Only the prefix tells them
     * apart.
     */
    @FormUrlEncoded
    @POST("mobao/collect/addOrDelCollect")
    fun handleCollect(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<Any>>

    /**
     * Returns a single PurseInfo object, not a list.
     */
    @FormUrlEncoded
    @POST("mobao/mine/myPurse")
    fun getMyPurse(@FieldMap map:HashMap<String,Any>):
            Observable<BaseBean<PurseInfo>>

    @Multipart
    @POST("mobao/uploadFiles")
    fun uploadFiles(@Part("type") type: RequestBody,
                    @PartMap bodyMap: Map<String, @JvmSuppressWildcards RequestBody>):
            Observable<BaseBean<List<String>>>

    @POST("mobao/mine/findUserCashSet")
    fun cashRule():Observable<BaseBean<CashRuleInfo>>


    /**
     * Submits to a path under mine, next to cashRule and getCashList, and returns an untyped
     * payload.
     */
    @FormUrlEncoded
    @POST("mobao/mine/newWithdrawDeposit")
    fun cash(@FieldMap map:HashMap<String,Any>):Observable<BaseBean<Any>>

    @FormUrlEncoded
    @POST("mobao/mine/weChatUntying")
    fun wxBindOrUnBind(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<Any>>

    /**
     * Posts under reply, like sendComment, while shieldComment below posts under dynamic even
     * though it also acts on comments.
     */
    @FormUrlEncoded
    @POST("mobao/reply/deleteOneReply")
    fun deleteComment(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<Any>>

    @FormUrlEncoded
    @POST("mobao/dynamic/updateReplyId")
    fun shieldComment(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<Any>>

    /**
     * List elements are the same ZoneInfo type that getZoneDetail returns, so list items and the
     * detail view decode identically.
     */
    @FormUrlEncoded
    @POST("mobao/dynamic/getAllDynamicList")
    fun getZoneList(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<List<ZoneInfo>>>

    /**
     * Uses the plain saveDynamic path. Posts tied to a commune go through sendCommuneZone instead,
     * which has its own path.
     */
    @FormUrlEncoded
    @POST("mobao/dynamic/saveDynamic")
    fun sendZone(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<Any>>

    @FormUrlEncoded
    @POST("mobao/dynamic/delDynamic")
    fun deleteZone(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<Any>>

    /**
     * Elements share CommentInfo with the list returned by sendReply.
     */
    @FormUrlEncoded
    @POST("mobao/reply/getOneReplyList")
    fun getCommentList(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<List<CommentInfo>>>

    @FormUrlEncoded
    @POST("mobao/dynamic/getDynamicById")
    fun getZoneDetail(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<ZoneInfo>>

    @FormUrlEncoded
    @POST("mobao/reply/addOneReply")
    fun sendComment(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<Any>>

    /**
     * Posts to a v2 path and returns an untyped payload. The outcome can only be read from the
     * wrapper.
     */
    @FormUrlEncoded
    @POST("mobao/thumbs_up/v2/addOrDelThumbsUp")
    fun handleThumbsUp(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<Any>>

    @FormUrlEncoded
    @POST("mobao/courses/getCousesByCoursesTypeOrcolumnType")
    fun getCourseInfoList(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<List<CourseInfo>>>

    @FormUrlEncoded
    @POST("mobao/courses/findCoursesDetail")
    fun getCourseDetail(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<CourseDetail>>

    /**
     * Returns CourseSrcInfo entries under the couVideo path, separate from the course detail
     * fetched above.
     */
    @FormUrlEncoded
    @POST("mobao/couVideo/getVideosByCoursesId")
    fun getCourseSrcList(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<List<CourseSrcInfo>>>

    /**
     * Shares the coursesCrowdFund prefix with getRedPackage, apartInCrowd, getIntegralRanking and
     * getMineCrowList. Each of those decodes a different type.
     */
    @FormUrlEncoded
    @POST("mobao/coursesCrowdFund/queryOneInfo")
    fun getCrowMsg(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<List<CrowMsgInfo>>>

    /**
     * Elements decode as AllKnowInfo, not CourseInfo, even though the path sits under courses.
     */
    @FormUrlEncoded
    @POST("mobao/courses/newFindEveryDayList")
    fun getEveryDayList(@FieldMap map:HashMap<String,Any>):
            Observable<BaseBean<List<AllKnowInfo>>>

    /**
     * The numbered name is not a version of getCommuneList. The two hit different paths and decode
     * different types, Commune2Info and CommuneInfo.
     */
    @FormUrlEncoded
    @POST("mobao/community/communeList")
    fun getCommuneList2(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<List<Commune2Info>>>

    /**
     * The payload decodes to a boxed Boolean, not an object.
     */
    @FormUrlEncoded
    @POST("mobao/dynamic/judgeCommune")
    fun getCommuneStatus(@FieldMap map: HashMap<String, Any>): Observable<BaseBean<Boolean>>

    /**
     * Unlike sendZone, this posts to saveCommuneDynamic.
     */
    @FormUrlEncoded
    @POST("mobao/dynamic/saveCommuneDynamic")
    fun sendCommuneZone(@FieldMap map: HashMap<String, Any>): Observable<BaseBean<Any>>

    @FormUrlEncoded
    @POST("mobao/community/communeView")
    fun getCommuneDetail(@FieldMap map: HashMap<String, Any>): Observable<BaseBean<CommuneDetailInfo>>

    @FormUrlEncoded
    @POST("mobao/community/communePersonnelList")
    fun getCommuneMemberList(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<List<CommuneMemberInfo>>>

    /**
     * Returns LoginInfo, like the password and code logins, so the same response handling applies.
     */
    @FormUrlEncoded
    @POST("mobao/user/newCheckBindPhone")
    fun loginByThirdWay(@FieldMap map: HashMap<String, Any>): Observable<BaseBean<LoginInfo>>

    @FormUrlEncoded
    @POST("mobao/user/updatePhone")
    fun authPhone(@FieldMap map: HashMap<String, Any>): Observable<BaseBean<Any>>

    /**
     * Card background options come back as a CardBgInfo list. The card itself is fetched by
     * getCardInfo and saved by editCardInfo.
     */
    @FormUrlEncoded
    @POST("mobao/visitingCardBackground/list")
    fun getCardBgList(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<List<CardBgInfo>>>

    @FormUrlEncoded
    @POST("mobao/visitingCard/view")
    fun getCardInfo(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<CardInfo>>

    /**
     * The WeChat payment calls here, wx365Pay and buyCourseByWx decode a structured WxPayInfo.
     * Each Alipay counterpart, aliPay, ali365Pay and buyCourseByAli, receives a bare String
     * payload.
     */
    @FormUrlEncoded
    @POST("mobao/pay/api/appWeixinPay")
    fun wxPay(@FieldMap map: HashMap<String, Any>):Observable<BaseBean<WxPayInfo>>

    @FormUrlEncoded
    @POST("mobao/pay/api/aliPay")
    fun aliPay(@FieldMap map: HashMap<String, Any>):Observable<BaseBean<String>>

    /**
     * The list and getQuestionInfo below both decode QuestionInfo. A list element and a single
     * loaded answer share one type.
     */
    @FormUrlEncoded
    @POST("mobao/question/loadAnswerList")
    fun getQuestionList(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<List<QuestionInfo>>>

    @FormUrlEncoded
    @POST("mobao/question/loadAnswer")
    fun getQuestionInfo(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<QuestionInfo>>

    @FormUrlEncoded
    @POST("mobao/question/loadTagList")
    fun getQuestionTagList(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<List<QuestionTag>>>

    /**
     * Returns a single AppCourseImg object from the course365 path group.
     */
    @FormUrlEncoded
    @POST("mobao/course365/getAppCourseCoverImg")
    fun getAppCourseCoverImg(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<AppCourseImg>>

    @FormUrlEncoded
    @POST("mobao/courses/getUserCousesByCoursesTypeOrcolumnType")
    fun getMyCourseInfoList(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<List<CourseInfo>>>

    /**
     * Returns CourseInfo elements, while getAssembleDetail decodes the richer AssembleInfo type
     * from a separate versioned path.
     */
    @FormUrlEncoded
    @POST("mobao/courses/queryMyGroupCourse")
    fun getAssembleList(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<List<CourseInfo>>>

    @FormUrlEncoded
    @POST("mobao/group_courses/api/v1/getDescById")
    fun getAssembleDetail(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<AssembleInfo>>

    /**
     * Parameterless like cashRule. It reads from newQueryOneInfo, whereas getCrowMsg uses
     * queryOneInfo with form fields.
     */
    @POST("mobao/coursesCrowdFund/newQueryOneInfo")
    fun getRedPackage():
            Observable<BaseBean<List<RedPackageInfo>>>

    @POST("mobao/mine/findUserInviteCode")
    fun getMineInviteCard():
            Observable<BaseBean<InviteCardInfo>>

    /**
     * Elements decode as RecGroupInfo, not the CourseInfo returned by getAssembleList.
     */
    @FormUrlEncoded
    @POST("mobao/courses/groupCourseList")
    fun getRecAssembleList(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<List<RecGroupInfo>>>

    @FormUrlEncoded
    @POST("mobao/mine/personal")
    fun getMineUserInfo(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<UserInfo>>

    @FormUrlEncoded
    @POST("mobao/share/saveOrUpdate")
    fun handleShare(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<Any>>

    /**
     * The payload decodes to a plain String, not an object.
     */
    @FormUrlEncoded
    @POST("mobao/user/usersign")
    fun handleSignIn(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<String>>
    //绑定手机号
    @FormUrlEncoded
    @POST("mobao/user/newBindPhone")
    fun bindPhone(@FieldMap map: HashMap<String, Any>):Observable<BaseBean<LoginInfo>>
    //获取当前版本
    @FormUrlEncoded
    @POST("mobao/version/getVersionCode")
    fun checkUpdate(@FieldMap map: HashMap<String, Any>):Observable<BaseBean<AppVersionInfo>>
    /**
     * Posts to the same path as about365Info. This method decodes the response into LoadEntity, so
     * both LoadEntity and About365Info have to match what that one endpoint returns.
     */
    @FormUrlEncoded
    @POST("mobao/courses/loadIdentity")
    fun loadIdentity(@FieldMap map: HashMap<String, Any>):Observable<BaseBean<LoadEntity>>
    //修改手机号
    @FormUrlEncoded
    @POST("mobao/user/setPhone")
    fun changePhone(@FieldMap map: HashMap<String, Any>):Observable<BaseBean<Any>>

    /**
     * Returns a single MineRankingInfo, while getCoreRankingList below returns IntegralInfo rows
     * for the whole ranking.
     */
    @FormUrlEncoded
    @POST("mobao/mine/findUserRankNoAndScore")
    fun getMineRanking(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<MineRankingInfo>>

    @FormUrlEncoded
    @POST("mobao/mine/findUserRanking")
    fun getCoreRankingList(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<List<IntegralInfo>>>

    /**
     * Lists ExchangeCouponInfo items, a separate type from the CouponInfo returned by
     * getCouponList.
     */
    @FormUrlEncoded
    @POST("mobao/coupon/getCouponList")
    fun getExchangeCouponList(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<List<ExchangeCouponInfo>>>

    @FormUrlEncoded
    @POST("mobao/coupon/changeCoupon")
    fun exchangeCoupon(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<Any>>

    /**
     * Parameterless, so the server gets no form fields from this call.
     */
    @POST("mobao/assignment/list")
    fun getIntegralTaskList():
            Observable<BaseBean<List<IntegralTaskInfo>>>

    @POST("mobao/courses/homebannerlist")
    fun getBanner():
            Observable<BaseBean<List<BannerInfo>>>

    @POST("mobao/limited/loadActivityCourseList")
    fun getActivityCourse():
            Observable<BaseBean<List<ActivityCourse>>>

    /**
     * Unlike the parameterless getBanner and getActivityCourse, this one takes form fields.
     */
    @FormUrlEncoded
    @POST("mobao/icon/loadActivityIconList")
    fun getIconList(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<List<IconInfo>>>

    @FormUrlEncoded
    @POST("mobao/coursesCrowdFund/apartInCrowd")
    fun apartInCrowd(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<Any>>

    /**
     * Returns a single IntegralRankInfo object, not a list.
     */
    @FormUrlEncoded
    @POST("mobao/coursesCrowdFund/getPointAndApart")
    fun getIntegralRanking(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<IntegralRankInfo>>

    @FormUrlEncoded
    @POST("mobao/coursesCrowdFund/getCrowFundCourseList")
    fun getMineCrowList(@FieldMap map: HashMap<String, Any>):
            Observable<BaseBean<List<CrowdInfo>>>
    /********prize*prize********/
    @FormUrlEncoded
    @POST("mobao/prize/order/lotteryDraw")
    fun lotteryDraw(@FieldMap map: HashMap<String, Any>): Observable<BaseBean<PrizeBefore>>

    /**
     * The payload decodes to a plain String. lotteryDraw, just above, decodes a PrizeBefore
     * object.
     */
    @FormUrlEncoded
    @POST("mobao/prize/order/awardPrize")
    fun awardPrize(@FieldMap map: HashMap<String, Any>): Observable<BaseBean<String>>

    /**
     * Unlike most write calls here, this one returns a typed AddAddress payload.
     */
    @FormUrlEncoded
    @POST("mobao/prize/shipping/addShipping")
    fun addAddress(@FieldMap map: HashMap<String, Any>): Observable<BaseBean<AddAddress>>

    /**
     * MutableList only changes the Kotlin view. On the JVM it is java.util.List, like the List
     * returns, so decoding is the same, and callers can use mutating methods without a cast.
     */
    @FormUrlEncoded
    @POST("mobao/prize/order/myPrize")
    fun getAllPrize(@FieldMap map: HashMap<String, Any>): Observable<BaseBean<MutableList<MyPrize>>>

    /**
     * Posts under user, not prize, but decodes IntegralDetail rows.
     */
    @FormUrlEncoded
    @POST("mobao/user/myIntegralDetail")
    fun myIntegralDetail(@FieldMap map: HashMap<String, Any>): Observable<BaseBean<List<IntegralDetail>>>
    /**
     * Returns a single MyPrizelotteryNum object.
     */
    @FormUrlEncoded
    @POST("mobao/prize/order/getLotteryNum")
    fun getLotteryNum(@FieldMap map: HashMap<String, Any>): Observable<BaseBean<MyPrizelotteryNum>>


    /**
     * Returns a MutableList, like getAllPrize, while getAppCourse365 decodes a single
     * AppCourse365.
     */
    @FormUrlEncoded
    @POST("mobao/course365/getAppCourse365List")
    fun getAppCourse365List(@FieldMap map: HashMap<String,Any>): Observable<BaseBean<MutableList<AppCourse365List>>>

    @FormUrlEncoded
    @POST("mobao/course365/getAppCourse365")
    fun getAppCourse365(@FieldMap map: HashMap<String,Any>): Observable<BaseBean<AppCourse365>>

    /**
     * Shares its path with loadIdentity. See that method for the one-endpoint, two-type
     * constraint.
     */
    @FormUrlEncoded
    @POST("mobao/courses/loadIdentity")
    fun about365Info(@FieldMap map: HashMap<String,Any>): Observable<BaseBean<About365Info>>

    @FormUrlEncoded
    @POST("mobao/pay/api/identityAliPay")
    fun ali365Pay(@FieldMap map: HashMap<String,Any>): Observable<BaseBean<String>>

    /**
     * Posts to surplus365Pay, a separate path from balancePay's surplusPay.
     */
    @FormUrlEncoded
    @POST("mobao/pay/api/surplus365Pay")
    fun purse365Pay(@FieldMap map: HashMap<String,Any>): Observable<BaseBean<Any>>

    /**
     * Returns an untyped payload from the course365Free path.
     */
    @FormUrlEncoded
    @POST("mobao/course365Free/thawIntegral")
    fun thawIntegral(@FieldMap map: HashMap<String,Any>): Observable<BaseBean<Any>>

    @FormUrlEncoded
    @POST("mobao/pay/api/identityWxPay")
    fun wx365Pay(@FieldMap map: HashMap<String,Any>): Observable<BaseBean<WxPayInfo>>

    /**
     * Shares PriceInfo as its element type with getRewardList, although the two paths differ.
     */
    @POST("mobao/backstage/other/findPriceInto") //钻币充值渠道
    fun getPriceList():Observable<BaseBean<List<PriceInfo>>>

    /**
     * Parameterless and returns a single RedScoreInfo.
     */
    @POST("mobao/user/newGetRegisterScore")
    fun getRegisterScore():Observable<BaseBean<RedScoreInfo>>

    @FormUrlEncoded
    @POST("mobao/pay/api/surplusPay")
    fun balancePay(@FieldMap map: HashMap<String,Any>): Observable<BaseBean<Any>>

    /**
     * Posts to a v1 path and decodes InviteUserInfo rows, separate from the InvitePayRecord list
     * fetched by getInvitePayRecord.
     */
    @FormUrlEncoded
    @POST("mobao/user/v1/inventeList")
    fun getMineInviteList(@FieldMap map: HashMap<String,Any>): Observable<BaseBean<List<InviteUserInfo>>>

    @POST("mobao/reward/api/v1/getRewardInfo")//打赏列表
    fun getRewardList():Observable<BaseBean<List<PriceInfo>>>

    /**
     * Returns an untyped payload, so only the wrapper reports the outcome.
     */
    @FormUrlEncoded
    @POST("mobao/reward/api/v1/reward")//去打赏
    fun reward(@FieldMap map: HashMap<String,Any>): Observable<BaseBean<Any>>

    @FormUrlEncoded
    @POST("mobao/pay/api/appWxPayCourse")
    fun buyCourseByWx(@FieldMap map: HashMap<String, Any>):Observable<BaseBean<WxPayInfo>>

    @FormUrlEncoded
    @POST("mobao/pay/api/aliPayCourse")
    fun buyCourseByAli(@FieldMap map: HashMap<String, Any>):Observable<BaseBean<String>>

        //挑战接口------------------
    @FormUrlEncoded
    @POST("mobao/challenge/findChallengeList")
    fun getChallengeList(@FieldMap map:HashMap<String,Any>):Observable<BaseBean<List<ChallengeInfo>>>

    /**
     * Decodes a single ChallengeInfo, the same type as getChallengeList's elements.
     */
    @FormUrlEncoded
    @POST("mobao/challenge/getChallengeDesc")
    fun getChallengeDetail(@FieldMap map:HashMap<String,Any>):Observable<BaseBean<ChallengeInfo>>

    @FormUrlEncoded
    @POST("mobao/challenge/addChallenge")
    fun sendChallenge(@FieldMap map:HashMap<String,Any>):Observable<BaseBean<Any>>

    /**
     * Unlike sendComment, which returns Any, this decodes a CommentInfo list from the response.
     */
    @FormUrlEncoded
    @POST("mobao/reply/addOneTwoReply")
    fun sendReply(@FieldMap map:HashMap<String,Any>):Observable<BaseBean<List<CommentInfo>>>


    //--------------------智汇库接口----------------------
    @FormUrlEncoded
    @POST("mobao/resource/api/v1/sortList")
    fun getWayTypeList(@FieldMap map: HashMap<String,Any>):Observable<BaseBean<List<WayTypeInfo>>>

    /**
     * WayInfo elements differ from the WayDetailInfo returned by getWayDetail. A list item does
     * not carry the detail type.
     */
    @FormUrlEncoded
    @POST("mobao/resource/api/v1/resourceList")
    fun getWayList(@FieldMap map: HashMap<String,Any>):Observable<BaseBean<List<WayInfo>>>

    @FormUrlEncoded
    @POST("mobao/resource/api/v1/resourceDesc")
    fun getWayDetail(@FieldMap map: HashMap<String,Any>):Observable<BaseBean<WayDetailInfo>>

    /**
     * Shares the resource v1 prefix with the other calls in this group. Its payload is untyped.
     */
    @FormUrlEncoded
    @POST("mobao/resource/api/v1/resourcePush")
    fun sendWay(@FieldMap map: HashMap<String,Any>):Observable<BaseBean<Any>>

    /**
     * Posts to mergeBatchDel and returns an untyped payload.
     */
    @FormUrlEncoded
    @POST("mobao/resource/api/v1/mergeBatchDel")
    fun delWay(@FieldMap map: HashMap<String, Any>): Observable<BaseBean<Any>>

    /**
     * Posts under community but decodes InvitePayRecord rows.
     */
    @FormUrlEncoded
    @POST("mobao/community/invitationPaymentRecord")
    fun getInvitePayRecord(@FieldMap map:HashMap<String,Any>):Observable<BaseBean<List<InvitePayRecord>>>

    /**
     * Hits appCommune/searchCommuneList and decodes CommuneInfo. getCommuneList2 uses a different
     * path and type.
     */
    @FormUrlEncoded
    @POST("mobao/appCommune/searchCommuneList")
    fun getCommuneList(@FieldMap map: HashMap<String,Any>):Observable<BaseBean<List<CommuneInfo>>>

    /**
     * Unlike most write calls, this returns a boxed Integer payload instead of Any.
     */
    @FormUrlEncoded
    @POST("mobao/visitingCard/edit")
    fun editCardInfo(@FieldMap map:HashMap<String,Any>):Observable<BaseBean<Int>>





}
