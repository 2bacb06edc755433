/*
 * Builds parameter maps for the user's profile, ranking, invitation, commune, question and points
 * requests, sends them through api, and hands the results to caller callbacks. It also keeps a
 * local history of question searches in the database. Most network methods start from initMap(),
 * add their own keys (often the logged-in id from accountRepo) and pass the api call to apiRequest
 * or apiRequestWithBase. The three injected fields are shared by every method and must be
 * populated before any call.
 */
package com.td.module_core.data.repository

import com.td.module_core.base.BaseBean
import com.td.module_core.data.apiRequest
import com.td.module_core.data.apiRequestWithBase
import com.td.module_core.data.dbRequest
import com.td.module_core.data.initMap
import com.td.module_core.data.db.AppDatabase
import com.td.module_core.data.db.entities.QueSearchHistory
import com.td.module_core.data.net.Api
import com.td.module_core.data.net.entities.About365Info
import com.td.module_core.data.net.entities.CardBgInfo
import com.td.module_core.data.net.entities.CardInfo
import com.td.module_core.data.net.entities.Commune2Info
import com.td.module_core.data.net.entities.CommuneDetailInfo
import com.td.module_core.data.net.entities.CommuneMemberInfo
import com.td.module_core.data.net.entities.IntegralDetail
import com.td.module_core.data.net.entities.IntegralInfo
import com.td.module_core.data.net.entities.IntegralTaskInfo
import com.td.module_core.data.net.entities.InviteCardInfo
import com.td.module_core.data.net.entities.InvitePayRecord
import com.td.module_core.data.net.entities.InviteUserInfo
import com.td.module_core.data.net.entities.MineRankingInfo
import com.td.module_core.data.net.entities.QuestionInfo
import com.td.module_core.data.net.entities.QuestionTag
import com.td.module_core.data.net.entities.UserInfo
import com.td.module_core.data.net.entities.VipInfo
import com.td.module_core.utils.getCalender

import javax.inject.Inject

/**
 * The constructor takes no arguments, and api, accountRepo and dbHelper are set by field
 * injection. Reading any of them before injection runs throws
 * UninitializedPropertyAccessException.
 */
class MineRepo @Inject constructor() {

    @Inject
    lateinit var api: Api

    @Inject
    lateinit var accountRepo: AccountRepo

    @Inject
    lateinit var dbHelper: AppDatabase

    fun getUserInfo(targetUserId: Int?, success: (UserInfo?) -> Unit) {
        val parameter = initMap().apply {
            // A null targetUserId falls back to the logged-in user's id, so callers can ask for
            // their own profile without knowing the id.
            put("userId", targetUserId ?: accountRepo.userId)
        }
        // Here success is wrapped in CheckUserExists rather than passed to apiRequest directly as
        // the other methods do.
        apiRequest(api.getUserInfo(parameter), CheckUserExists(success))
    }

    //修改用户信息
    fun updateUserInfo(
        infoMap: HashMap<String, Any>,
        success: (Any?) -> Unit,
        failed: (Int?) -> Unit
    ) {
        val parameter = initMap().apply {
            putAll(infoMap)
            // This is written after putAll, so it overwrites any "userId" entry in infoMap. The
            // update always targets the logged-in user.
            put("userId", accountRepo.userId)
        }
        apiRequest(api.updateUserInfo(parameter), success, failed)
    }


    /**
     * 获取核心榜、头脑风暴排行榜
     */
    fun getCoreRankingList(
        type: Int,
        pageNum: Int,
        pageSize: Int,
        success: (List<IntegralInfo>?) -> Unit,
        failed: (Int?) -> Unit
    ) {
        val parameter = initMap().apply {
            put("type", type)
            put("page", pageNum)
            put("size", pageSize)
        }
        apiRequest(api.getCoreRankingList(parameter), success, failed)
    }

    /**
     * The default is evaluated on each call: UserSingleInfo's id, or 0 when it returns null.
     */
    fun getMineRanking(
        userId: Int = UserSingleInfo.getUserId() ?: 0,
        success: (MineRankingInfo?) -> Unit
    ) {
        val parameter = initMap().apply {
            put("userId", userId)
        }
        apiRequest(api.getMineRanking(parameter), success)
    }

    /**
     * 获取我的直通车相关信息
     */
    fun getMineInviteCard(success: (InviteCardInfo?) -> Unit) {
        apiRequest(api.getMineInviteCard(), success)
    }

    /**
     * 获取个人名片详情
     */
    fun getCardInfo(userId: Int, success: (CardInfo?) -> Unit) {
        val parameter = initMap().apply {
            put("userId", userId)
        }
        apiRequest(api.getCardInfo(parameter), success)
    }

    /**
     * 保存名片信息
     */
    fun editCardInfo(map: HashMap<String, Any>, success: (Int?) -> Unit, failed: (Int?) -> Unit) {
        // The caller's map is sent as-is, without initMap(), so the caller must supply every key
        // the request needs.
        apiRequest(api.editCardInfo(map), success, failed)
    }

    /**
     * 获取名片背景列表
     */
    fun getCardBgList(success: (List<CardBgInfo>?) -> Unit) {
        val params = initMap().apply {
            // Only one fixed page of up to 20 backgrounds is requested. Nothing beyond that is
            // fetched.
            put("page", 1)
            put("size", 20)
        }
        apiRequest(api.getCardBgList(params), success)
    }

    /**
     * 获取我的邀请用户列表
     */
    fun getMineInviteList(
        pageNum: Int,
        success: (BaseBean<List<InviteUserInfo>>) -> Unit,
        failed: (Int?) -> Unit
    ) {
        val parameter = initMap().apply {
            put("page", pageNum)
            // This list sends its page size under the key "num", with 10 per page, while several
            // other lists use "size".
            put("num", 10)
            put("userId", accountRepo.userId)
        }
        // apiRequestWithBase passes the whole BaseBean to success, not only the unwrapped list.
        apiRequestWithBase(api.getMineInviteList(parameter), success, failed)
    }


    fun getVipInfoList(success: (List<VipInfo>) -> Unit) {
        val params = initMap().apply {
            put("userId", accountRepo.userId)
            put("pages", 1)
            put("status", 10)
        }
        apiRequest(api.getVipInfoList(params), success)
    }

    fun getCommuneList(
        pageNum: Int,
        keyword: String?,
        success: (List<Commune2Info>?) -> Unit,
        failed: (Int?) -> Unit
    ) {
        val parameter = initMap().apply {
            put("page", pageNum)
            put("num", 10)
            // A null keyword leaves the key out, but an empty string is still sent.
            // getQuestionList drops empty keywords instead.
            keyword?.let {
                put("keyword", it)
            }
        }
        apiRequest(api.getCommuneList2(parameter), success, failed)
    }

    /**
     * 获取兑换公益状态
     */
    fun getCommuneStatus(communeId: Int? = null, success: (Boolean?) -> Unit) {
        val params = initMap().apply {
            put("userId", accountRepo.userId)
            communeId?.let {
                put("communeId", it)
            }
        }
        apiRequest(api.getCommuneStatus(params), success)
    }

    /**
     * 获取兑换公益支出记录详情
     */
    fun getCommuneDetail(communeId: Int, success: (CommuneDetailInfo?) -> Unit) {
        val params = initMap().apply {
            put("id", communeId)
        }
        // The inner return leaves the lambda when the result is null. So success is never called
        // with null, even though its type allows it.
        apiRequest(api.getCommuneDetail(params), { success(it ?: return@apiRequest) })
    }

    /**
     * 获取兑换公益支出记录列表
     */
    fun getCommuneMemberList(
        pageNum: Int,
        pageSize: Int = 10,
        communeId: Int,
        success: (List<CommuneMemberInfo>?) -> Unit,
        failed: (Int?) -> Unit,
    ) {
        val parameter = initMap().apply {
            put("page", pageNum)
            put("size", pageSize)
            put("communeId", communeId)
        }
        apiRequest(api.getCommuneMemberList(parameter), success, failed)
    }

    fun getIntegralTaskList(success: (List<IntegralTaskInfo>?) -> Unit) {
        apiRequest(api.getIntegralTaskList(), success)
    }

    /**
     * 获取超级会员推荐记录以及回报时间
     */
    fun about365Info(success: (About365Info?) -> Unit) {
        val parameter = initMap().apply {
            put("userId", accountRepo.userId)
        }
        apiRequest(api.about365Info(parameter), success)
    }

    fun getInvitePayRecord(
        pageNum: Int,
        success: (List<InvitePayRecord>?) -> Unit,
        failed: (Int?) -> Unit
    ) {
        val parameter = initMap().apply {
            put("page", pageNum)
            put("size", 10)
        }
        apiRequest(api.getInvitePayRecord(parameter), success, failed)
    }

    /**
     * 获取题目标签分类
     */
    fun getQuestionTagList(success: (List<QuestionTag>?) -> Unit) {
        val parameter = initMap().apply {
            put("page", 1)
            put("size", 50)
        }
        apiRequest(api.getQuestionTagList(parameter), success)
    }

    fun getQuestionList(
        pageNum: Int,
        tagId: Int? = null,
        keyword: String? = null,
        queId: Int? = null,
        success: (List<QuestionInfo>?) -> Unit,
        failed: (Int?) -> Unit
    ) {
        val parameter = initMap().apply {
            put("page", pageNum)
            put("size", 10)
            (tagId?.takeIf { it != 0 })?.let {
                put("tagId", it)
            }
            keyword?.takeIf { it.isNotEmpty() }?.let {
                put("keyWord", it)
            }
            queId?.takeIf { it != 0 }?.let {
                // The question id is sent under "answerId", the same key getQuestionInfo uses for
                // a single question.
                put("answerId", it)
            }
        }
        apiRequest(api.getQuestionList(parameter), success, failed)
    }

    fun getQuestionInfo(id: Int, success: (QuestionInfo?) -> Unit) {
        val parameter = initMap().apply {
            put("answerId", id)
        }
        apiRequest(api.getQuestionInfo(parameter), success)
    }

    /**
     * 获取搜索历史列表
     */
    fun getSearchHistoryList(
        pageNum: Int,
        pageSize: Int,
        keepNum: Int, //仅保留的条数
        success: (List<QueSearchHistory>) -> Unit
    ) {
        // The dao query runs through dbRequest, which delivers the rows to the lambda below.
        dbHelper.queSearchHistoryDao.selectByPage(pageNum, pageSize).dbRequest({
            // The page is trimmed to keepNum rows. With pageSize 11, keepNum 10 and 11 rows
            // returned, the last row is deleted from the table and the first 10 are delivered.
            // Only that one last row is deleted per call.
            if (it.size > keepNum) {
                dbHelper.queSearchHistoryDao.delete(it.last())
                success(it.subList(0, keepNum))
            } else {
                success(it)
            }
        })
    }

    /**
     * 删除所有搜索记录
     */
    fun deleteAllSearchHistory() {
        // This calls the dao directly, not through dbRequest as getSearchHistoryList does.
        dbHelper.queSearchHistoryDao.deleteAll()
    }

    /**
     * 插入搜索记录
     */
    fun insertOneToSearch(keyword: String) {
        // An existing row with the same keyword only has its searchTime refreshed, so repeated
        // searches do not create duplicate rows.
        dbHelper.queSearchHistoryDao.selectByKeyWord(keyword)?.let {
            it.searchTime = getCalender().timeInMillis
            dbHelper.queSearchHistoryDao.update(it)
        } ?: {
            // The new row gets a null id and the current time from getCalender().
            dbHelper.queSearchHistoryDao.insert(
                QueSearchHistory(null, keyword, getCalender().timeInMillis)
            )
        }()
    }

    /**
     * 按id删除搜索记录
     */
    fun deleteSearchHistory(id: Int) {
        // This removes the single row with the given search id and leaves the rest of the history
        // unchanged.
        dbHelper.queSearchHistoryDao.deleteBySearchId(id)
    }

    //我的积分列表
    fun myIntegralDetail(success: (List<IntegralDetail>) -> Unit) {
        // The points list is always requested for the logged-in user; no other user id can be
        // passed in.
        val parameter = initMap().apply {
            put("userId", accountRepo.userId)
        }
        apiRequest(api.myIntegralDetail(parameter), success)
    }
}
