/*
 * Holds the data for course, information, comment, group-buy and crowdfunding screens as LiveData,
 * and fills it through CourseRepo and CommonRepo. Each public method starts a repository call and
 * passes it lambdas or callback objects. On success the result is written into one LiveData field
 * for observers; many failure paths set the inherited complete flag to false or clear showLoading.
 * The tutor, film and free lists each keep a page counter here, so repeated calls step through
 * pages and can wrap back to the first. getCourseDetail puts one detail object into courseDetail,
 * handleDetail and bottomDetail, and the thumbs-up, collect and share handlers later change that
 * object in place and republish it.
 */
package com.td.module_core.viewmodel

import androidx.lifecycle.MutableLiveData

import com.luck.picture.lib.entity.LocalMedia
import com.td.module_core.base.BaseViewModel
import com.td.module_core.config.CollectType
import com.td.module_core.config.CommentType
import com.td.module_core.config.CourseType
import com.td.module_core.config.CrowdState
import com.td.module_core.config.FileType
import com.td.module_core.config.ReSetUserInfo
import com.td.module_core.config.ShareType
import com.td.module_core.config.ThumbsType
import com.td.module_core.data.db.entities.SearchHistory
import com.td.module_core.data.net.entities.ActivityCourse
import com.td.module_core.data.net.entities.AllKnowInfo
import com.td.module_core.data.net.entities.AssembleInfo
import com.td.module_core.data.net.entities.BannerInfo
import com.td.module_core.data.net.entities.CommentInfo
import com.td.module_core.data.net.entities.CourseDetail
import com.td.module_core.data.net.entities.CourseInfo
import com.td.module_core.data.net.entities.CourseSrcInfo
import com.td.module_core.data.net.entities.CrowMsgInfo
import com.td.module_core.data.net.entities.CrowdInfo
import com.td.module_core.data.net.entities.GoodInformationInfo
import com.td.module_core.data.net.entities.InformationDetail
import com.td.module_core.data.net.entities.IntegralRankInfo
import com.td.module_core.data.net.entities.LocalZone
import com.td.module_core.data.net.entities.RecGroupInfo
import com.td.module_core.data.repository.CommonRepo
import com.td.module_core.data.repository.CourseRepo
import com.td.module_core.utils.ToastUtil

import org.greenrobot.eventbus.EventBus

import javax.inject.Inject

class CourseViewModel : BaseViewModel() {
    /**
     * Both repositories are lateinit and set by injection, so calling any method before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var courseRepo : CourseRepo
    @Inject lateinit var commonRepo: CommonRepo

    companion object{
        /**
         * Page size for the tutor and film rotations, and also the number of items those lists are
         * padded up to when a later page comes back short.
         */
        private const val SHOW_COURSE_SIZE = 4        //课程的显示条数
    }

    var bannerInfo = MutableLiveData<List<BannerInfo>>()                                //顶部banner

    var tutorCourseInfo = MutableLiveData<List<CourseInfo>>()                           //指导课列表
    /**
     * Last page requested for tutor courses. It is 0 until the first request, and
     * getCourseInfoList increments it before each request, so the first request asks for page 1.
     */
    private var tutorPageNum = 0                       //指导课分页
    var capitalCourseInfo = MutableLiveData<List<GoodInformationInfo>>()                //原始资本课列表
    var filmCourseInfo = MutableLiveData<List<CourseInfo>>()                            //全景课列表
    private var filmPageNum = 0                       //全景课程分页

    var freeCourseInfo = MutableLiveData<List<CourseInfo>>()                            //0元课列表
    private var freePageNum = 0                    //0元课程分页

    var course365Info = MutableLiveData<List<CourseInfo>>()                             //365服务公告
    var goodInformationInfo = MutableLiveData<List<GoodInformationInfo>>()              //所有干货详情（包含资本课程）列表
    var recInformationInfo = MutableLiveData<List<GoodInformationInfo>>()               //所有干货详情（通过关联关系）列表
    var moreCourseInfo = MutableLiveData<List<CourseInfo>>()                            //指定课程的所有列表
    var allKnowInfo = MutableLiveData<List<AllKnowInfo>>()                              //每日知道列表
    /**
     * Set to true only when a free-course page fails to load.
     */
    var infoLoadFail = MutableLiveData<Boolean>()

    var commentInfoList = MutableLiveData<List<CommentInfo>>()                          //评论列表
    /**
     * Carries one comment after its thumbs-up state has changed, so a list can redraw that row
     * without reloading commentInfoList.
     */
    var commentInfoChange = MutableLiveData<CommentInfo>()                              //评论更新
    var courseDetail = MutableLiveData<CourseDetail>()                                  //课程详情
    /**
     * Gets the same object as courseDetail when a detail loads. The thumbs-up, collect and share
     * handlers change that object and post it here again.
     */
    var handleDetail = MutableLiveData<CourseDetail>()                                  //操作详情
    /**
     * getBottomDetail also replaces this on its own, and after that it no longer shares the object
     * held by courseDetail and handleDetail.
     */
    var bottomDetail = MutableLiveData<CourseDetail>()                                  //底部详情
    var courseSrcInfoList = MutableLiveData<List<CourseSrcInfo>>()                      //课程详情资源列表
    var commentNum = MutableLiveData<Int>()                                             //评论数量
    var allKnowNum = MutableLiveData<Int>()                                             //知道实时报列表总数

    var integralRankInfo = MutableLiveData<IntegralRankInfo>()                          //积分详情
    var informationDetail = MutableLiveData<InformationDetail>()                        //干货详情
    var challengeListLocal = MutableLiveData<List<LocalZone>>()


    var assembleInfoList = MutableLiveData<List<CourseInfo>>()                          //拼团列表
    var assembleInfo = MutableLiveData<AssembleInfo>()                                  //拼购详情

    var crowdInfoList = MutableLiveData<List<CrowdInfo>>()                              //我的众筹列表
    var recGroupInfoList = MutableLiveData<List<RecGroupInfo>>()                        //发起拼团列表
    /**
     * Total from the recommended-group response, or 0 when the response has none.
     */
    var recGroupTotalNum = MutableLiveData<Int>()
    var searchCourseInfo = MutableLiveData<List<CourseInfo>>()                          //搜索的课程列表
    var searchInfoList = MutableLiveData<List<GoodInformationInfo>>()                   //搜索的资讯列表
    var searchHistoryList = MutableLiveData<List<SearchHistory>>()
    var activityCourseList = MutableLiveData<List<ActivityCourse>>()                    //留下抽奖活动
    var crowMsgInfo = MutableLiveData<CrowMsgInfo>()

    /**
     * Only failure touches complete; a successful banner load leaves it unchanged.
     */
    fun getBanner(){
        courseRepo.getBanner({
            bannerInfo.value = it
        },{
            complete.value = false
        })
    }

    /**
     * Publishes one page of daily entries and the total count, which falls back to 0. No failure
     * handler is passed.
     */
    fun getEveryDayList(pageNum : Int,pageSize : Int = 10,isSeqSort:Boolean = true){
        courseRepo.getEveryDayList(pageNum,pageSize,isSeqSort){
            allKnowInfo.value = it.data
            allKnowNum.value = it.total ?: 0
        }
    }

    private fun getActivityCourse(){
        courseRepo.getActivityCourse {
            activityCourseList.value = it
        }
    }

    /**
     * Refreshes one home section per course type. reSetPage only matters for TUTOR, FILM and FREE,
     * which keep page counters; the other types always load fixed pages, and types not listed do
     * nothing.
     */
    fun getCourseInfoList(courseType : CourseType,reSetPage : Boolean = false) {
        when(courseType){
            CourseType.ALL_KNOW ->{
                // ALL_KNOW shows the first four daily entries through getEveryDayList.
                getEveryDayList(1,4)
            }
            CourseType.TUTOR ->{
                // The counter is reset to 0 and then incremented, so reSetPage = true always
                // requests page 1, while without it each call moves forward one page.
                tutorPageNum = if (reSetPage) 0 else tutorPageNum
                // An empty page after page 1 restarts the rotation by calling this method again
                // with reSetPage. A short page is padded to SHOW_COURSE_SIZE items, and a full
                // page replaces the list unchanged.
                tutorPageNum++
                courseRepo.getCourseInfoList(courseType,tutorPageNum,SHOW_COURSE_SIZE,success = {
                    if (it.isEmpty() && tutorPageNum > 1){
                        //如果没有页面没有数据则重置页码
                        getCourseInfoList(courseType,reSetPage = true)
                    }else if (it.size < SHOW_COURSE_SIZE){
                        // A short first page is shown as it arrives, because there is no earlier
                        // list to pad it from.
                        if (tutorPageNum == 1){
                            tutorCourseInfo.value = it
                        }else{
                            //如果满足 选中data列表的大小  小于默认显示的大小  则需要进行补星处理
                            val originalList = tutorCourseInfo.value
                            // Padding needs the list shown before. If nothing was shown yet, the
                            // short page is dropped and the LiveData keeps its old value.
                            if (originalList != null) {
                                val selectSize = it.size
                                // Worked example: page 3 returns 1 course, so replenish is 3. The
                                // loop then appends originalList[3], originalList[2] and
                                // originalList[1], giving 4 items: the new course first, then the
                                // end of the previous list in reverse order.
                                val replenish = SHOW_COURSE_SIZE - selectSize
                                val resultItem = ArrayList<CourseInfo>()
                                resultItem.addAll(it)
                                for (i in 0 until replenish){           //已经属性缺省的个数进行补充课程
                                    // The indexes count down from SHOW_COURSE_SIZE - 1, so this
                                    // reads the previous list as if it holds SHOW_COURSE_SIZE
                                    // items.
                                    resultItem.add(originalList[SHOW_COURSE_SIZE - i - 1])
                                }
                                tutorCourseInfo.value = resultItem
                            }
                        }
                    }else{
                        tutorCourseInfo.value = it
                    }
                })
            }
            CourseType.CAPITAL ->{
                // The capital section always loads the first page of three items and passes 1 as
                // the extra argument, which the INFORMATION branch leaves out.
                courseRepo.getGoodInformationList(1,3,1){
                    capitalCourseInfo.value = it
                }
            }
            
            CourseType.FILM ->{
                // Film uses its own counter, filmPageNum, with the same wrap-around and padding
                // rules as the tutor branch.
                filmPageNum = if (reSetPage) 0 else filmPageNum
                filmPageNum++
                courseRepo.getCourseInfoList(courseType,filmPageNum,SHOW_COURSE_SIZE,success = {
                    if (it.isEmpty() && filmPageNum > 1){
                        //如果没有页面没有数据则重置页码
                        getCourseInfoList(courseType,reSetPage = true)
                    }else if (it.size < SHOW_COURSE_SIZE){
                        if (filmPageNum == 1){
                            filmCourseInfo.value = it
                        }else{
                            //如果满足 选中data列表的大小  小于默认显示的大小  则需要进行补星处理
                            val originalList = filmCourseInfo.value
                            if (originalList != null) {
                                val selectSize = it.size
                                val replenish = SHOW_COURSE_SIZE - selectSize
                                val resultItem = ArrayList<CourseInfo>()
                                resultItem.addAll(it)
                                for (i in 0 until replenish){           //已经属性缺省的个数进行补充课程
                                    resultItem.add(originalList[SHOW_COURSE_SIZE - i - 1])
                                }
                                filmCourseInfo.value = resultItem
                            }
                        }
                    }else{
                        filmCourseInfo.value = it
                    }
                })
            }
            
            CourseType.INFORMATION ->{
                // Writes the same LiveData that getMoreCourseList uses for INFORMATION and CAPITAL
                // pages, so both callers replace each other's list.
                courseRepo.getGoodInformationList(1,3){
                    goodInformationInfo.value = it
                }
            }
            CourseType.FREE -> {
                // Free courses come in pages of 10 with no padding and no wrap-around on an empty
                // page.
                freePageNum = if (reSetPage) 0 else freePageNum
                // On failure the counter is stepped back, so the next call asks for the same page
                // again, and infoLoadFail is raised.
                freePageNum ++
                courseRepo.getCourseInfoList(courseType,freePageNum,10,success = {
                    freeCourseInfo.value = it
                },fail = {
                    freePageNum--
                    infoLoadFail.value = true
                })
            }
            CourseType.SERVICE_365 -> {
                // Service-365 always loads page 1 with five items and passes no failure handler.
                courseRepo.getCourseInfoList(courseType,1,5,success = {
                    course365Info.value = it
                })
            }

            CourseType.ACTIVITY ->{
                getActivityCourse()
            }

            else ->{

            }
        }

    }

    /**
     * Publishes related information for the given item. type is passed through unchanged and may
     * be null.
     */
    fun getRecInformationList(infoId : Int,type : Int?){
        courseRepo.getRecInformationList(infoId,type){
            recInformationInfo.value = it
        }
    }

    /**
     * Loads one page of 10 for a "more" screen. CAPITAL and INFORMATION share goodInformationInfo
     * and differ only in the third argument (1 for CAPITAL, null otherwise), while the course
     * types go to moreCourseInfo.
     */
    fun getMoreCourseList(pageNum : Int,courseType: CourseType){
        when(courseType){
            CourseType.CAPITAL, CourseType.INFORMATION -> {
                courseRepo.getGoodInformationList(pageNum,10,if(courseType == CourseType.CAPITAL) 1 else null){
                    goodInformationInfo.value = it
                }
            }

            CourseType.TUTOR, CourseType.FILM ,CourseType.FREE,CourseType.SERVICE_365-> {
                courseRepo.getCourseInfoList(courseType,pageNum,10,success = {
                    moreCourseInfo.value = it
                },fail = {
                    complete.value = false
                })
            }

            else ->{}
        }
    }

    /**
     * Passes null as the course type, so the search is not limited to one type; only the keyword
     * filters it.
     */
    fun searchCourse(pageNum : Int,keyword : String){
        courseRepo.getCourseInfoList(null,pageNum,keyword = keyword,success = {
            searchCourseInfo.value = it
        },fail = {
            complete.value = false
        })
    }

    fun searchInfo(pageNum : Int,keyword : String){
        courseRepo.getGoodInformationList(pageNum,10,3,keyword = keyword,success = {
            searchInfoList.value = it
        },fail = {
            complete.value = false
        })
    }

    /**
     * The third argument to the repository is always 10, whatever page size is given.
     */
    fun getSearchHistoryList(pageNum : Int = 1,pageSize : Int = 10){
        courseRepo.getSearchHistoryList(pageNum,pageSize,10){
            searchHistoryList.value = it
        }
    }

    /**
     * This and the two history methods below pass no callback. After they run, a screen only shows
     * the new history if it calls getSearchHistoryList again.
     */
    fun deleteSearchHistory(searchId : Int){
        courseRepo.deleteSearchHistory(searchId)
    }

    fun insertOneToSearch(keyword: String) {
        courseRepo.insertOneToSearch(keyword)
    }

    fun deleteAllSearchHistory(){
        courseRepo.deleteAllSearchHistory()
    }

    /**
     * Reuses moreCourseInfo, so every observer of that field also receives "my courses" pages.
     */
    fun getMyCourseInfoList(pageNum: Int){
        courseRepo.getMyCourseInfoList(pageNum,{
            moreCourseInfo.value = it
        },{
            complete.value = false
        })
    }

    /**
     * When getSrc is true, loading stays on across two chained requests and getCourseSrcList turns
     * it off once the resource list arrives or fails. When getSrc is false, it is turned off here
     * as soon as the detail arrives.
     */
    fun getCourseDetail(courseId : Int,crowdId : Int? = null,activityId : Int? = null,getSrc:Boolean = true){
        showLoading.value = true
        courseRepo.getCourseDetail(courseId,crowdId,activityId,{
            // All three fields get the same instance, so in-place changes made through
            // handleDetail can also be seen through courseDetail.
            courseDetail.value = it
            handleDetail.value = it
            bottomDetail.value = it
            if (getSrc){
                getCourseSrcList(courseId)
            }else{
                showLoading.value = false
            }
        }){
           showLoading.value = false
        }
    }

    private fun getCourseSrcList(courseId: Int){
        courseRepo.getCourseSrcList(courseId,{
            courseSrcInfoList.value = it
            showLoading.value = false
        }){
            showLoading.value = false
        }
    }

    /**
     * Refreshes only bottomDetail and shows its own loading state; courseDetail and handleDetail
     * keep their current values.
     */
    fun getBottomDetail(courseId: Int,crowdId: Int? = null,activityId: Int? = null){
        showLoading.value = true
        courseRepo.getCourseDetail(courseId,crowdId,activityId,{
            bottomDetail.value = it
            showLoading.value = false
        }){
            showLoading.value = false
        }
    }

    fun getIntegralRanking(fundId : Int,pageNum : Int){
        courseRepo.getIntegralRanking(fundId,pageNum){
            integralRankInfo.value = it
        }
    }

    fun getInformationDetail(id : Int){
        showLoading.value = true
        courseRepo.getInformationDetail(id,{
            informationDetail.value = it
            showLoading.value = false
        }){
            showLoading.value = false
        }
    }

    /**
     * Each call replaces commentInfoList with the given page rather than appending to it;
     * commentNum falls back to 0.
     */
    fun getCommentList(id: Int,commentType: CommentType,pageNum: Int){
        courseRepo.getCommentList(id,commentType,pageNum){
            commentInfoList.value = it.data
            commentNum.value = it.total ?: 0
        }
    }

    /**
     * After success it shows the response's errdesc, then toggles the comment locally. When isUp
     * is null or anything but 2, upNum goes up and isUp becomes 2; otherwise isUp becomes 1 and
     * upNum goes down. The new state comes from the local value, not from the response.
     */
    fun handleCommentThumbsUp(commentInfo : CommentInfo){
        commonRepo.handleThumbsUp(ThumbsType.THUMBS_TYPE_REPLY.value,commentInfo.replyid){
            ToastUtil.toast(msg = it.errdesc)
            if (commentInfo.isUp == null || commentInfo.isUp != 2){
                commentInfo.upNum++
                commentInfo.isUp = 2
            }else{
                commentInfo.isUp = 1
                commentInfo.upNum--
            }
            commentInfoChange.value = commentInfo
        }
    }

    /**
     * Same toggle on handleDetail, but here only isUp == 2 counts as set, so null is treated like
     * any other value. Nothing changes if no detail has been loaded.
     */
    fun handleCourseThumbsUp(courseId: Int){
        commonRepo.handleThumbsUp(ThumbsType.THUMBS_TYPE_COURSE.value,courseId){
            ToastUtil.toast(msg = it.errdesc)
            val resultDetail = handleDetail.value
            if (resultDetail != null) {
                if (resultDetail.isUp == 2){
                    resultDetail.isUp = 1
                    resultDetail.upNum--
                }else{
                    resultDetail.upNum++
                    resultDetail.isUp = 2
                }
                // Posting the same instance again is what notifies observers; otherwise the
                // changed counts would not reach the screen.
                handleDetail.value = resultDetail
            }
        }
    }

    /**
     * The result is handled by InformationThumbsUpToggled with the caller's callback, and no field
     * of this view model changes.
     */
    fun handleInformationThumbsUp(courseId: Int,success : () -> Unit){
        commonRepo.handleThumbsUp(ThumbsType.THUMBS_TYPE_INFORMATION.value,courseId,InformationThumbsUpToggled(success))
    }

    fun handleRankingThumbsUp(id: Int,success : () -> Unit){
        commonRepo.handleThumbsUp(ThumbsType.THUMBS_TYPE_RANKING.value,id,RankingThumbsUpToggled(success))
    }

    /**
     * have is true when isFocus is 2. The request asks for the opposite state, and
     * RankingFollowToggled gets both the callback and the state before the change.
     */
    fun handleRankingFollow(localZone : LocalZone , success : (Boolean) -> Unit){
        val have = localZone.isFocus == 2
        commonRepo.handleFollow(localZone.userId,!have,RankingFollowToggled(success,have))
    }

    fun sendComment(id: Int,content: String,commentType: CommentType = CommentType.COMMENT_TYPE_COURSE,success : () -> Unit){
        courseRepo.sendComment(id,commentType,content,CommentSent(success))
    }

    /**
     * Lowers commentNum by one after a successful delete. If no count was loaded, it starts from 0
     * and becomes -1.
     */
    fun deleteComment(id: Int,success: () -> Unit){
        courseRepo.deleteComment(id){
            commentNum.value = (commentNum.value?:0) - 1
            success()
        }
    }

    /**
     * Each successful collect shows the message and posts ReSetUserInfo(true) on the default
     * EventBus before the type-specific step. Course collects toggle isCollect and collectNum on
     * handleDetail the same way comment thumbs-up works. Information and way collects only call
     * success, so the success callback is used only for those types.
     */
    fun handleCollect(courseId : Int, collectType: CollectType = CollectType.COLLECT_TYPE_COURSE,success : () -> Unit = IgnoreCollectResult){
        commonRepo.handleCollect(courseId,collectType.value){
            ToastUtil.toast(msg = it.errdesc)
            EventBus.getDefault().post(ReSetUserInfo(true))
            when (collectType){
                CollectType.COLLECT_TYPE_COURSE ->{
                    val handleDetail = handleDetail.value
                    if (handleDetail != null) {
                        if (handleDetail.isCollect == null || handleDetail.isCollect != 2 ){
                            handleDetail.collectNum++
                            handleDetail.isCollect = 2
                        }else{
                            handleDetail.isCollect = 1
                            handleDetail.collectNum--
                        }
                        this.handleDetail.value = handleDetail
                    }
                }
                CollectType.COLLECT_TYPE_INFORMATION -> success()

                CollectType.COLLECT_TYPE_WAY -> success()
            }
        }
    }

    /**
     * Only course shares change local state, adding one to forwardNum on the loaded detail and
     * posting it again. Ranking and way shares call success, and every other share type is
     * ignored.
     */
    fun handleShare(id: Int,shareType: ShareType = ShareType.SHARE_TYPE_COURSE,success : () -> Unit = IgnoreShareResult){
       commonRepo.handleShare(shareType.value,id){
           when(shareType){
               ShareType.SHARE_TYPE_COURSE ->{
                   val handleDetail = handleDetail.value
                   if (handleDetail != null) {
                       handleDetail.forwardNum++
                       this.handleDetail.value = handleDetail
                   }
               }

               ShareType.SHARE_TYPE_RANKING -> success()
               ShareType.SHARE_TYPE_WAY -> success()
               else -> {}
           }
       }
    }

    /**
     * Sends nothing at all until informationDetail has been loaded, and a missing userId is sent
     * as 0. On success it posts ReSetUserInfo in both directions but shows a toast only when
     * unfollowing.
     */
    fun handleFollow(follow : Boolean = true,success:() -> Unit){
        val resultInfo = informationDetail.value
        if (resultInfo != null) {
            commonRepo.handleFollow(resultInfo.userId ?: 0,follow){
                EventBus.getDefault().post(ReSetUserInfo(true))
                if (!follow){ToastUtil.toast(msg = it.errdesc ?: "")}
                success()
            }
        }
    }

    /**
     * Replies are always sent with COMMENT_TYPE_COURSE, and the result goes to ReplySent together
     * with the caller's callback.
     */
    fun sendReply(commentId : Int,replyId : Int?,toUserId : Int,content : String,success: (CommentInfo) -> Unit){
        courseRepo.sendReply(commentId,replyId,toUserId,CommentType.COMMENT_TYPE_COURSE,content,ReplySent(success))
    }

    fun shieldComment(commentId : Int,success:()->Unit){
        courseRepo.shieldComment(commentId,CommentShielded(success))
    }

    fun getChallengeList(courseId : Int,pageNum: Int,type: Int){
        courseRepo.getChallengeList(courseId,pageNum,type){
            challengeListLocal.value = it
        }
    }

    fun getAssembleList(groupType : Int,pageNum : Int){
        courseRepo.getAssembleList(groupType,pageNum,{
            assembleInfoList.value = it
        },{
            complete.value = false
        })
    }

    /**
     * Loads the first page of up to 50 recommended groups and their total, which falls back to 0.
     */
    fun getRecAssembleList(					courseId : Int){
        courseRepo.getRecAssembleList(courseId,1,50){
            recGroupInfoList.value = it.data
            recGroupTotalNum.value = it.total ?: 0
        }
    }

    /**
     * Pads the member list with blank AssembleInfo.User entries up to allJoin. For example,
     * alreadyJoin 3 and allJoin 5 give supplement 2, so two blank users follow the real ones; a
     * null userList starts empty. When alreadyJoin is not below allJoin, the list stays as
     * returned.
     */
    fun getAssembleDetail(groupId : Int){
        courseRepo.getAssembleDetail(groupId){
            if (it.alreadyJoin < it.allJoin){
                val tempList = ArrayList<AssembleInfo.User>()
                tempList.addAll(it.userList?: ArrayList())
                val supplement = it.allJoin - it.alreadyJoin
                // The range 1..supplement adds exactly supplement entries, and the check above
                // keeps that number positive.
                for (i in 1..supplement){
                    tempList.add(AssembleInfo.User())
                }
                it.userList = tempList
            }
            assembleInfo.value = it
        }
    }

    /**
     * CrowdState.ALL is sent as null and every other state as its value; failure sets complete to
     * false.
     */
    fun getMineCrowList(pageNum: Int,crowdState:CrowdState){
        courseRepo.getMineCrowList(pageNum,if (crowdState == CrowdState.ALL) null else crowdState.value,{
            crowdInfoList.value = it
        },{
            complete.value = false
        })
    }

    fun getCrowMsg(crowdId : Int){
        courseRepo.getCrowMsg(crowdId){
            crowMsgInfo.value = it
        }
    }

    /**
     * With neither text nor files, only a toast is shown and nothing is sent. Text without files
     * goes straight to sendChallenge. With files, uploadFileByOss gets the list and the progress
     * callback, and its result is subscribed with ChallengeFilesUploaded (given this view model,
     * courseId, content and sourceFileType) and ChallengeUploadFailed as the error handler.
     */
    fun sendChallenge(courseId: Int,content: String,sourceFileType: FileType,sourceFiles: List<LocalMedia>,progress : (Int) -> Unit,success:(Boolean)->Unit){
        if (content.isEmpty() && sourceFiles.isEmpty()){
            ToastUtil.toast(msg = "请填写评论内容")
        }else{
            if (sourceFiles.isEmpty()){
                courseRepo.sendChallenge(courseId,content,success = ChallengeSent(success),failed = ChallengeSendFailed(success))
            }else{

                commonRepo.uploadFileByOss(sourceFiles,progress).subscribe(ChallengeFilesUploaded(this,courseId,content,sourceFileType,success),
                    ChallengeUploadFailed(success))
            }
        }
    }
}
