/*
 * Builds the parameter maps for course, article, comment, group-buy, crowd and challenge endpoints
 * and passes each resulting Api call to apiRequest or apiRequestWithBase with the caller's
 * callbacks. Most network methods start from initMap(), add paging and filter fields, and add the
 * current user's id read from accountRepo. Results only reach callers through the success and fail
 * lambdas. Search history is kept in the local database through searchHistoryDao. All three
 * dependencies are field-injected, so the repository must come from injection before any method
 * runs.
 */
package com.td.module_core.data.repository

import android.text.TextUtils

import com.td.module_core.base.BaseBean
import com.td.module_core.config.CommentType
import com.td.module_core.config.CourseType
import com.td.module_core.config.FileType
import com.td.module_core.data.apiRequest
import com.td.module_core.data.apiRequestWithBase
import com.td.module_core.data.dbRequest
import com.td.module_core.data.initMap
import com.td.module_core.data.db.AppDatabase
import com.td.module_core.data.db.entities.SearchHistory
import com.td.module_core.data.net.Api
import com.td.module_core.data.net.entities.ActivityCourse
import com.td.module_core.data.net.entities.AllKnowInfo
import com.td.module_core.data.net.entities.AssembleInfo
import com.td.module_core.data.net.entities.BannerInfo
import com.td.module_core.data.net.entities.CollectInformationInfo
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
import com.td.module_core.utils.getCalender

import javax.inject.Inject

class CourseRepo @Inject constructor() {

    /**
     * Network service; every remote method calls one of its endpoints and hands the result to
     * apiRequest or apiRequestWithBase.
     */
    @Inject
    lateinit var api: Api

    /**
     * Read on each call for userId, so requests carry whichever user is current when the method is
     * called.
     */
    @Inject
    lateinit var accountRepo: AccountRepo

    /**
     * Local database; only the search-history methods use it.
     */
    @Inject
    lateinit var dbHelper: AppDatabase

    /*
     *Banner
     * */

    fun getBanner(success: (List<BannerInfo>) -> Unit, fail: (Int?) -> Unit) = apiRequest(api.getBanner(), success, fail)

    /*
     *每日一知
     * */
    fun getEveryDayList(pageNum: Int, pageSize: Int, isSeqSort: Boolean, success: (BaseBean<List<AllKnowInfo>>) -> Unit) {
        val map = initMap()
        map["page"] = pageNum
        map["size"] = pageSize
        // Maps the boolean to the server's sort code: true sends sort=1, false sends sort=2.
        if (isSeqSort) {
            map["sort"] = 1
        } else {
            map["sort"] = 2
        }
        // Uses apiRequestWithBase, so the caller gets the whole BaseBean rather than only the
        // list, and no fail callback is passed.
        apiRequestWithBase(api.getEveryDayList(map), { success(it) })
    }

    /*
     *百科推荐
     * */
    fun getGoodInformationList(pageNum: Int, pageSize: Int, type: Int? = null, sort: Int = 1, keyword: String? = null,
                               fail: (Int?) -> Unit = {}, success: (List<GoodInformationInfo>) -> Unit) {
        // Page size goes under "num" here, while getEveryDayList uses "size"; each key is sent
        // exactly as written.
        val map = initMap()
        map["page"] = pageNum
        map["num"] = pageSize
        // type and keyword are added only when non-null, so a null value leaves the key out of the
        // request.
        if (type != null) {
            map["type"] = type
        }
        if (keyword != null) {
            map["keyword"] = keyword
        }
        // sort is always sent and defaults to 1.
        map["isSort"] = sort
        apiRequest(api.getGoodInformationList(map), success, fail)
    }

    fun getRecInformationList(infoId: Int, type: Int? = null, success: (List<GoodInformationInfo>) -> Unit) {
        val map = initMap()
        // The infoId argument is sent under the key columnistId.
        map["columnistId"] = infoId
        if (type != null) {
            map["type"] = type
        }
        apiRequest(api.getRecInformationList(map), success)
    }

    /*
     *本地专区 培训课程
     * */
    fun getActivityCourse(success: (List<ActivityCourse>) -> Unit) = apiRequest(api.getActivityCourse(), success)

    /**
     * 培训课程 影像资料
     */
    fun getCourseInfoList(courseType: CourseType?, pageNum: Int, pageSize: Int = 10, keyword: String? = null, success: (List<CourseInfo>) -> Unit, fail: (Int?) -> Unit = {}) {

        val map = initMap()
        map["page"] = pageNum
        map["size"] = pageSize

        // TUTOR sends columnType=1, FILM sends 3 and SERVICE_365 sends 4. FREE sends isFree=0 and
        // no columnType. Any other type, or a null courseType, adds no filter at all.
        courseType?.let {
            when (it) {
                CourseType.TUTOR -> {
                    map["columnType"] = 1
                }
                CourseType.FILM -> {
                    map["columnType"] = 3
                }
                CourseType.SERVICE_365 -> {
                    map["columnType"] = 4
                }
                CourseType.FREE -> {
                    map["isFree"] = 0
                }
                else -> {
                }
            }
        }

        // Only null is skipped; an empty keyword string is still sent.
        keyword?.let {
            map["keyword"] = keyword
        }

        apiRequest(api.getCourseInfoList(map), success, fail)
    }


    /*
    *我的课程
    * */
    fun getMyCourseInfoList(pageNum: Int, success: (List<CourseInfo>) -> Unit, fail: (Int?) -> Unit = {}) {
        // Page size is fixed at 10, columnType is fixed at 1, and the list is scoped to the
        // current user.
        val map = initMap()
        map["page"] = pageNum
        map["size"] = 10
        map["columnType"] = 1
        map["userId"] = accountRepo.userId
        apiRequest(api.getMyCourseInfoList(map), success, fail)
    }

    /*
    *课程详情
    * */
    fun getCourseDetail(courseId: Int, fundId: Int? = null, activityId: Int? = null, success: (CourseDetail) -> Unit, fail: (Int?) -> Unit) {
        val map = initMap()
        map["coursesId"] = courseId
        map["userId"] = accountRepo.userId
        // A zero id is treated like null. For example, fundId=0 omits the key, while fundId=5
        // sends fundId=5; activityId follows the same rule.
        fundId?.let {
            if (it != 0) {
                map["fundId"] = it
            }
        }
        activityId?.let {
            if (it != 0) {
                map["activityId"] = it
            }
        }
        apiRequest(api.getCourseDetail(map), success, fail)
    }

    /*
    *课程资料
    * */
    fun getCourseSrcList(courseId: Int, success: (List<CourseSrcInfo>) -> Unit, fail: (Int?) -> Unit) {
        val map = initMap()
        map["coursesId"] = courseId
        apiRequest(api.getCourseSrcList(map), success, fail)
    }

    /*
    *资讯百科 具体文章
    * */
    fun getInformationDetail(id: Int, success: (InformationDetail) -> Unit, fail: (Int?) -> Unit) {
        val map = initMap()
        map["id"] = id
        // This endpoint takes the user id under thisUserId rather than userId.
        map["thisUserId"] = accountRepo.userId
        apiRequest(api.getInformationDetail(map), success, fail)
    }

    /*
    *评论、回复
    * */
    fun getCommentList(id: Int, commentType: CommentType, pageNum: Int, success: (BaseBean<List<CommentInfo>>) -> Unit) {
        val map = initMap()
        map["userId"] = accountRepo.userId
        map["id"] = id
        // The server receives the enum's value field, not its name.
        map["type"] = commentType.value
        map["size"] = 10
        map["page"] = pageNum
        apiRequestWithBase(api.getCommentList(map), success)
    }

    /*
    *发表评论
    * */
    fun sendComment(id: Int, commentType: CommentType, content: String, success: (Any) -> Unit) {
        val map = initMap()
        // These keys are lowercase (userid, topicid, topictype), unlike the camel-case keys used
        // elsewhere.
        map["userid"] = accountRepo.userId
        map["topicid"] = id
        map["topictype"] = commentType.value
        map["content"] = content
        // fileIds is always sent as an empty string.
        map["fileIds"] = ""
        apiRequest(api.sendComment(map), success)
    }

    /*
    *评论删除
    * */
    fun deleteComment(id: Int, success: (Any) -> Unit) {
        val map = initMap()
        // The comment id is sent under the key replyid.
        map["replyid"] = id
        apiRequest(api.deleteComment(map), success)
    }

    /*
    *发表回复
    * */
    fun sendReply(commentId: Int, replyId: Int?, toUserId: Int, commentType: CommentType, content: String, success: (CommentInfo) -> Unit) {
        val map = initMap()
        map["userId"] = accountRepo.userId
        map["forUserId"] = toUserId
        // The commentId argument goes under replyid, and the replyId argument goes under
        // commentId.
        map["replyid"] = commentId
        // A replyId that is null or 0 leaves the commentId key out.
        replyId?.takeIf { it != 0 }?.let {
            map["commentId"] = it
        }
        map["content"] = content
        map["type"] = commentType.value
        // The response is a list, and only its first element is delivered. An empty list means
        // success is never called.
        apiRequest(api.sendReply(map), { if (it.isNotEmpty()) success(it[0]) })
    }

    /*
    *屏蔽评论
    * */
    fun shieldComment(commentId: Int, success: (Any) -> Unit) {
        val map = initMap()
        // The user id goes under thisUserId and the comment id under replyId.
        map["thisUserId"] = accountRepo.userId
        map["replyId"] = commentId
        apiRequest(api.shieldComment(map), success)
    }

    /*
    *班级积分排名
    * */
    fun getIntegralRanking(fundId: Int, pageNum: Int, success: (IntegralRankInfo) -> Unit) {
        // Page size is fixed at 10 under "num".
        val map = initMap()
        map["userId"] = accountRepo.userId
        map["fundId"] = fundId
        map["page"] = pageNum
        map["num"] = 10
        apiRequest(api.getIntegralRanking(map), success)
    }

    /**
     * 收藏课程列表
     */
    fun getCollectCourseList(pageNum: Int, success: (List<CourseInfo>) -> Unit) {
        // Page size is fixed at 10; results are scoped to the current user.
        val map = initMap()
        map["userId"] = accountRepo.userId
        map["page"] = pageNum
        map["size"] = 10
        apiRequest(api.getCollectCourseList(map), success)
    }

    /**
     * 收藏资讯列表
     */
    fun getCollectInformationList(pageNum: Int, success: (List<CollectInformationInfo>) -> Unit) {
        // Same paging and user scoping as getCollectCourseList, for collected articles.
        val map = initMap()
        map["userId"] = accountRepo.userId
        map["page"] = pageNum
        map["size"] = 10
        apiRequest(api.getCollectInformationList(map), success)
    }

    /**
     * 挑战列表
     */
    fun getChallengeList(courseId: Int, pageNum: Int, type: Int = 1, success: (List<LocalZone>) -> Unit) {
        // type defaults to 1; the page size is fixed at 10.
        val map = initMap()
        map["thisUserId"] = accountRepo.userId
        map["page"] = pageNum
        map["size"] = 10
        map["coursesId"] = courseId
        map["type"] = type
        // success is handed to apiRequest wrapped in CourseRepoGetChallengeListCallback instead of
        // being passed directly.
        apiRequest(api.getChallengeList(map), CourseRepoGetChallengeListCallback(success))
    }

    /**
     * 发表挑战
     */
    fun sendChallenge(courseId: Int, content: String?, sourceFileType: FileType? = null, sourceFiles: List<String>? = null, success: (Any) -> Unit, failed: (Int?) -> Unit) {
        // content is optional and is added only when non-null.
        val map = initMap()
        map["coursesId"] = courseId
        map["userId"] = accountRepo.userId
        content?.let {
            map["content"] = it
        }
        // A null or empty file list adds no file key. IMAGE joins every id with commas, so
        // ["a","b"] becomes imageFileIds="a,b". VIDEO sends only the first id under vedioFileIds.
        // Any other type, or a null type, sends no files.
        sourceFiles?.takeIf {
            it.isNotEmpty()
        }?.let {
            if (sourceFileType == FileType.IMAGE) {
                val fileIds = TextUtils.join(",", it)
                map["imageFileIds"] = fileIds
            } else if (sourceFileType == FileType.VIDEO && it.isNotEmpty()) {
                val fileId = it[0]
                map["vedioFileIds"] = fileId
            }
        }
        apiRequest(api.sendChallenge(map), success, failed)
    }

    /**
     * 我的拼团
     */
    fun getAssembleList(groupType: Int, pageNum: Int, success: (List<CourseInfo>) -> Unit, fail: (Int?) -> Unit) {
        // groupType is always sent and selects which of the user's group buys are listed.
        val map = initMap()
        map["userId"] = accountRepo.userId
        map["page"] = pageNum
        map["size"] = 10
        map["groupType"] = groupType
        apiRequest(api.getAssembleList(map), success, fail)
    }

    /**
     * 推荐拼团列表
     */
    fun getRecAssembleList(courseId: Int, pageNum: Int, pageSize: Int, success: (BaseBean<List<RecGroupInfo>>) -> Unit) {
        // Returns the full BaseBean through apiRequestWithBase. courseId is sent under courseId
        // here, not coursesId.
        val map = initMap()
        map["page"] = pageNum
        map["size"] = pageSize
        map["userId"] = accountRepo.userId
        map["courseId"] = courseId
        apiRequestWithBase(api.getRecAssembleList(map), success)
    }

    /**
     * 拼团详情
     */
    fun getAssembleDetail(groupId: Int, success: (AssembleInfo) -> Unit) {
        val map = initMap()
        map["groupId"] = groupId
        map["userId"] = accountRepo.userId
        apiRequest(api.getAssembleDetail(map), success)
    }

    fun getMineCrowList(pageNum: Int,state: Int?, success: (List<CrowdInfo>) -> Unit, fail: (Int?) -> Unit) {
        // Page size is fixed at 10. crowState is added only when state is non-null, so null asks
        // for every state.
        val map = initMap()
        map["page"] = pageNum
        map["size"] = 10
        map["userId"] = accountRepo.userId
        state?.let {
            map["crowState"] = it
        }
        apiRequest(api.getMineCrowList(map), success, fail)
    }

    /*
    * 群众详情
    * */
    fun getCrowMsg(crowId: Int, success: (CrowMsgInfo) -> Unit) {
        // Paging is fixed at page 1 with num 10, and crowId is sent under fundId. As in sendReply,
        // only the first element of a non-empty response list reaches success.
        val map = initMap()
        map["page"] = 1
        map["num"] = 10
        map["userId"] = accountRepo.userId
        map["fundId"] = crowId
        apiRequest(api.getCrowMsg(map), { if (it.isNotEmpty()) success(it[0]) })
    }

    /**
     * 搜索历史
     */
    fun getSearchHistoryList(pageNum: Int, pageSize: Int, keepNum: Int, success: (List<SearchHistory>) -> Unit) {
        // Reads one page through dbRequest. If the page holds more than keepNum rows, only the
        // page's last row is deleted and the first keepNum rows are delivered. For example, with
        // keepNum=10 and 12 rows, row 12 is deleted, rows 1 to 10 are returned, and row 11 stays
        // stored.
        dbHelper.searchHistoryDao.selectByPage(pageNum, pageSize).dbRequest({
            if (it.size > keepNum) {
                dbHelper.searchHistoryDao.delete(it.last()) //超出保留数量时删除列表最后一条
                success(it.subList(0, keepNum))
            } else {
                success(it)
            }
        })
    }

    /**
     * 删除全部搜索历史
     */
    fun deleteAllSearchHistory() {
        // Calls the DAO directly, without the dbRequest wrapper that getSearchHistoryList uses.
        dbHelper.searchHistoryDao.deleteAll()
    }

    /**
     * 插入一条搜索数据
     */
    fun insertOneToSearch(keyword: String) {
        // If the keyword is already stored, its searchTime is set to now and the row is updated.
        // Otherwise a new row is inserted with a null id and the current time.
        dbHelper.searchHistoryDao.selectByKeyWord(keyword)?.let {
            it.searchTime = getCalender().timeInMillis
            dbHelper.searchHistoryDao.update(it)
        } ?: dbHelper.searchHistoryDao.insert(SearchHistory(null, keyword, searchTime = getCalender().timeInMillis))
    }

    /**
     * 删除一条搜索历史
     */
    fun deleteSearchHistory(id: Int) {
        // Deletes a single row by its search id; the other rows are untouched.
        dbHelper.searchHistoryDao.deleteBySearchId(id)
    }
}
