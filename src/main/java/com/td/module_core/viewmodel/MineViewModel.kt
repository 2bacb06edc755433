/*
 * Holds the state of the profile area as MutableLiveData fields that views observe, and fills each
 * field by calling an injected repository with a success callback that assigns the result. Many
 * paged loaders also pass a failure callback that sets the inherited complete flag to false. Card
 * and profile edits first raise showLoading, optionally upload an avatar through commonRepo, write
 * the returned URL under "avatar" in the caller's map, then submit it. Search-history calls only
 * delegate to mineRepo and update no field here.
 */
package com.td.module_core.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.luck.picture.lib.entity.LocalMedia
import com.td.module_core.base.BaseViewModel
import com.td.module_core.data.db.entities.QueSearchHistory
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
import com.td.module_core.data.repository.AccountRepo
import com.td.module_core.data.repository.CommonRepo
import com.td.module_core.data.repository.MineRepo
import com.td.module_core.entity.AddressBean
import com.td.module_core.utils.LogUtil
import com.td.module_core.utils.ToastUtil

import javax.inject.Inject

class MineViewModel : BaseViewModel() {
    /**
     * The three repositories are lateinit, so every method below throws
     * UninitializedPropertyAccessException if it runs before injection has filled them.
     */
    @Inject
    lateinit var mineRepo: MineRepo

    @Inject
    lateinit var commonRepo: CommonRepo

    @Inject
    lateinit var accountRepo: AccountRepo

    /**
     * 用户信息
     */
    var userInfo = MutableLiveData<UserInfo>()

    /**
     * VIP信息列表
     */
    var vipInfoList = MutableLiveData<List<VipInfo>>()

    /**
     * 核心用户列表
     */
    var integralInfoList = MutableLiveData<List<IntegralInfo>>()

    /**
     * 我的积分排名
     */
    var mineRankingInfo = MutableLiveData<MineRankingInfo>()

    /**
     * 积分任务列表
     */
    var integralTaskInfoList = MutableLiveData<List<IntegralTaskInfo>>()

    /**
     * 邀请卡信息
     */
    var inviteCardInfo = MutableLiveData<InviteCardInfo>()

    /**
     * 邀请列表
     */
    var inviteUserInfoList = MutableLiveData<List<InviteUserInfo>>()

    /**
     * 邀请人数
     */
    var inviteUserNum = MutableLiveData<Int>()

    /**
     * 名片背景列表
     */
    var cardBgInfoList = MutableLiveData<List<CardBgInfo>>()

    /**
     * 名片信息
     */
    var cardInfo = MutableLiveData<CardInfo>()

    /**
     * 创建或保存名片
     */
    var cardId = MutableLiveData<Int>()

    /**
     * 社群列表
     */
    var communeInfoList = MutableLiveData<List<Commune2Info>>()

    /**
     * 社群成员列表
     */
    var communeMemberInfoList = MutableLiveData<List<CommuneMemberInfo>>()

    /**
     * 邀请支付人员列表
     */
    var invitePayRecordList = MutableLiveData<List<InvitePayRecord>>()

    /**
     * 365信息
     */
    var about365Info = MutableLiveData<About365Info>()

    /**
     * 社群详情
     */
    var communeDetailInfo = MutableLiveData<CommuneDetailInfo>()

    /**
     * 社群状态
     */
    var communeStatus = MutableLiveData<Boolean>()

    /**
     * 搜索记录
     */
    var searchHistoryList = MutableLiveData<List<QueSearchHistory>>()

    /**
     * 问题标签列表
     */
    var questionTagList = MutableLiveData<List<QuestionTag>>()

    /**
     * 问题列表
     */
    var questionInfoList = MutableLiveData<List<QuestionInfo>>()

    /**
     * 问题详情信息
     */
    var questionInfo = MutableLiveData<QuestionInfo>()

    /**
     * 积分明细
     */
    var integralDetail = MutableLiveData<List<IntegralDetail>>()


    /*----------------------我---------------------*/

    fun loadVipInfoList() {
        // The list is changed before it is published, so observers get the selection flag on their
        // first delivery.
        mineRepo.getVipInfoList({
            // Only the first entry is preselected; with three plans, item 0 arrives selected and
            // items 1 and 2 keep their flags as loaded. An empty list is published unchanged.
            if (it.isNotEmpty()) {
                it[0].isSel = true
            }
            vipInfoList.value = it
        })
    }


    /*-----------------------核心用户------------------*/

    /**
     * 获取核心用户列表
     */
    fun getCoreRankingList(type: Int) {
        // Always asks for page 1 with 50 entries, whatever the type; the first failure callback
        // sets complete to false.
        mineRepo.getCoreRankingList(type, 1, 50, {
            integralInfoList.value = it
        }, {
            complete.value = false
        })
    }

    /**
     * 获取我的排名信息
     */
    fun getMineRanking(userId: Int) {
        mineRepo.getMineRanking(userId, {
            mineRankingInfo.value = it
        })
    }


    /*-------------------------------我的积分-----------------------------*/

    /**
     * 获取社群状态，仅在为true时更新
     */
    fun getCommuneStatus(communeId: Int? = null) {
        mineRepo.getCommuneStatus(communeId, {
            // Only true is published, so a false or null reply leaves the previous value in place
            // and the observer never sees the status revert through this call.
            if (it == true) {
                communeStatus.value = it
            }
        })
    }

    /**
     * 获取积分明细
     */
    fun myIntegralDetail() {
        mineRepo.myIntegralDetail({
            // Logs every entry at error level before publishing the list.
            Log.e("Tag", "detail = ${it.joinToString()}")
            integralDetail.value = it
        })
    }

    fun getCommuneList(pageNum: Int, keyword: String? = null) {
        mineRepo.getCommuneList(pageNum, keyword, {
            communeInfoList.value = it
        }, {
            complete.value = false
        })
    }

    fun getCommuneDetail(communeId: Int) {
        mineRepo.getCommuneDetail(communeId, {
            communeDetailInfo.value = it
        })
    }

    fun getCommuneMemberList(pageNum: Int, communeId: Int, pageSize: Int = 10) {
        // The repository takes pageSize before communeId, the reverse of this method's parameter
        // order; pageSize defaults to 10.
        mineRepo.getCommuneMemberList(pageNum, pageSize, communeId, {
            communeMemberInfoList.value = it
        }, {
            complete.value = false
        })
    }

    fun getIntegralTaskList() {
        mineRepo.getIntegralTaskList {
            integralTaskInfoList.value = it
        }
    }


    /**
     * 获取我的邀请卡
     */
    fun getMineInviteCard() {
        mineRepo.getMineInviteCard {
            inviteCardInfo.value = it
        }
    }

    /**
     * 获取名片信息
     */
    fun getCardInfo(userId: Int) {
        mineRepo.getCardInfo(userId, {
            // A null reply is skipped, so cardInfo keeps whatever it held before.
            it?.run {
                cardInfo.value = this
            }
        })
    }

    /**
     * 编辑名片信息
     */
    @SuppressLint("CheckResult")
    fun editCardInfo(map: HashMap<String, Any>, localMedia: LocalMedia?) {
        // Loading is raised before branching, and each exit below lowers it: a failed check, a
        // save success, a save failure or an upload failure.
        showLoading.value = true
        if (localMedia == null) {
            updateCardInfo(map)
        } else {
            // The single file is wrapped in a list, and only the first returned URL is used as the
            // avatar.
            arrayListOf(localMedia).run {
                commonRepo.uploadFileByOss(this)
                    .subscribe({ urls ->
                        //获取文件地址后更新名片信息
                        map["avatar"] = urls[0]
                        updateCardInfo(map)
                    }, {
                        // If the upload fails, the card is not submitted at all.
                        showLoading.value = false
                        ToastUtil.toast("头像上传失败")
                    })
            }
        }
    }

    private fun updateCardInfo(map: HashMap<String, Any>) {
        when {
            // The checks test only whether each key is present, in this order, and report only the
            // first one missing; an empty string still passes. A map with nickName and phone but
            // no products toasts the products message and sends no request.
            !map.containsKey("nickName") -> disLoadingWithToast("请输入您的姓名")
            !map.containsKey("phone") -> disLoadingWithToast("请输入您的手机号")
            !map.containsKey("products") -> disLoadingWithToast("请输入您的产品和服务")
            !map.containsKey("company") -> disLoadingWithToast("请输入您所在公司名称")
            !map.containsKey("job") -> disLoadingWithToast("请输入您的职务")
            else -> {
                LogUtil.d(map)
                // A null id lowers loading but sets no cardId and shows no success toast.
                mineRepo.editCardInfo(map, { id ->
                    if (id != null) {
                        cardId.value = id
                        ToastUtil.toast("保存成功")
                    }
                    showLoading.value = false
                }, {
                    showLoading.value = false
                })
            }
        }
    }

    /**
     * Shared exit for failed checks: shows the message, then clears the loading state that
     * editCardInfo raised.
     */
    private fun disLoadingWithToast(str: String) {
        ToastUtil.toast(str)
        showLoading.value = false
    }

    /**
     * 获取名片背景列表
     */
    fun getCardBgList() {
        mineRepo.getCardBgList({
            cardBgInfoList.value = it
        })
    }

    /**
     * 获取省市区信息
     */
    fun getAddressList(context: Context): List<AddressBean>? {
        // Unlike the other loaders, this returns the result directly instead of posting to
        // LiveData, so it runs on the caller's thread.
        return commonRepo.getAddressList(context)
    }


    /**
     * 获取邀请列表
     */
    fun getMineInviteList(pageNum: Int) {
        mineRepo.getMineInviteList(pageNum, {
            // The page data and the total count are published separately; a null total becomes 0.
            inviteUserInfoList.value = it.data
            inviteUserNum.value = it.total ?: 0
        }, {
            complete.value = false
        })
    }

    /**
     * 获取邀请记录
     */
    fun getInvitePayRecord(pageNum: Int) {
        mineRepo.getInvitePayRecord(pageNum, {
            invitePayRecordList.value = it
        }, {
            complete.value = false
        })
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(userId: Int? = null) {
        mineRepo.getUserInfo(userId, {
            userInfo.value = it
        })
    }


    /**
     * 获取365信息
     */
    fun get365Info() {
        mineRepo.about365Info { about365 ->
            about365Info.value = about365
        }
    }

    /**
     * 更新用户信息
     */
    @SuppressLint("CheckResult")
    fun updateUserInfo(infoMap: HashMap<String, Any>, localMedia: LocalMedia?) {
        showLoading.value = true
        // The elvis branch runs only when localMedia is null, because subscribe returns a non-null
        // Disposable and the run block therefore never yields null.
        localMedia?.run {
            commonRepo.uploadFileByOss(listOf(localMedia))
                .subscribe({ urls ->
                    //获取文件地址后更新用户信息
                    infoMap["avatar"] = urls[0]
                    editUserInfo(infoMap)
                }, {
                    // An upload failure only stops loading and prints the stack trace; no toast is
                    // shown and the profile is not submitted.
                    showLoading.value = false
                    it.printStackTrace()
                })
        } ?: editUserInfo(infoMap)
    }

    private fun editUserInfo(infoMap: HashMap<String, Any>) {
        // Success sets complete to true, the signal that the edit finished; a failure only stops
        // loading and leaves complete untouched.
        mineRepo.updateUserInfo(infoMap, {
            showLoading.value = false
            complete.value = true
        }, {
            showLoading.value = false
        })
    }


    /**
     * 获取问题标签列表
     */
    fun loadQuestionTagList() {
        mineRepo.getQuestionTagList {
            questionTagList.value = it
        }
    }

    /**
     * 获取问题列表
     */
    fun getQuestionList(pageNum: Int, tagId: Int? = null, queId: Int? = null, keyword: String? = null) {
        // The repository takes keyword before queId, unlike this method's parameter order.
        mineRepo.getQuestionList(pageNum, tagId, keyword, queId, {
            questionInfoList.value = it
        }, {
            complete.value = false
        })
    }

    /**
     * 获取问题详情信息
     */
    fun getQuestionInfo(queId: Int) {
        mineRepo.getQuestionInfo(queId, {
            questionInfo.value = it
        })
    }

    /**
     * 获取搜索记录
     */
    fun getSearchHistoryList(pageNum: Int = 1, pageSize: Int = 10) {
        // With the defaults, this requests page 1 with a page size of 10, plus a fixed third
        // argument of 10.
        mineRepo.getSearchHistoryList(pageNum, pageSize, 10, {
            searchHistoryList.value = it
        })
    }

    /**
     * 删除一条搜索记录
     */
    fun deleteSearchHistory(searchId: Int) {
        // None of the three history edits refresh searchHistoryList, so callers must call
        // getSearchHistoryList again to show the change.
        mineRepo.deleteSearchHistory(searchId)
    }

    /**
     * 新增一条搜索记录
     */
    fun insertOneToSearch(keyword: String) {
        mineRepo.insertOneToSearch(keyword)
    }

    /**
     * 删除所有搜索记录
     */
    fun deleteAllSearchHistory() {
        mineRepo.deleteAllSearchHistory()
    }
}
