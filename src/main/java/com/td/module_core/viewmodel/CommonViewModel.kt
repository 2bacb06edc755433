/*
 * Shared Android view model that calls CommonRepo for icons, WeChat binding, location,
 * verification codes, update and red-package checks, unread counts and message lists, and
 * publishes each result through its own MutableLiveData for the screens to observe. Work starts
 * from the screens' calls; the repository runs it and hands results back through callbacks that
 * set these values. WeChat binding is a chain: startBindWx asks UMShareAPI for the user profile,
 * authListener receives it, and wxBindOrUnBind sends it on. The code countdown keeps its state in
 * disposable and currentTime, which clearDisposable resets.
 */
package com.td.module_core.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.td.module_core.base.BaseViewModel
import com.td.module_core.config.CommentType
import com.td.module_core.config.IconType
import com.td.module_core.config.IdentityType
import com.td.module_core.data.net.entities.CommonMsgInfo
import com.td.module_core.data.net.entities.FollowMsgInfo
import com.td.module_core.data.net.entities.IconInfo
import com.td.module_core.data.net.entities.MsgNumInfo
import com.td.module_core.data.net.entities.RedPackageInfo
import com.td.module_core.data.net.entities.SysMsgInfo
import com.td.module_core.data.net.entities.WxBindInfo
import com.td.module_core.data.repository.CommonRepo
import com.td.module_core.entity.MsgType
import com.td.module_core.entity.NewMsgEntity
import com.td.module_core.utils.Location
import com.td.module_core.utils.SPUtil
import com.td.module_core.utils.haveWX
import com.td.module_core.utils.matchPhoneNumber
import com.td.module_core.utils.ToastUtil
import com.td.module_core.view.AppUpdateDialog
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * commonRepo and spUtil are field-injected, so none of the methods below may run before injection
 * has filled them.
 */
class CommonViewModel : BaseViewModel() {
    @Inject
    lateinit var commonRepo: CommonRepo

    @Inject
    lateinit var spUtil: SPUtil

    /**
     * Subscription shared with the code countdown; clearDisposable disposes it.
     */
    var disposable: Disposable? = null

    /**
     * Starts at 60 and is set back to 60 by clearDisposable, so each new countdown starts from the
     * full value.
     */
    var currentTime = 60

    var identityTip = MutableLiveData<String>()

    var location = MutableLiveData<Location>()

    var haveRedScore = MutableLiveData<String>()

    var redPackageInfoList = MutableLiveData<List<RedPackageInfo>>()

    var startCheckUpdate = MutableLiveData<Boolean>()

    var msgInfo = MutableLiveData<List<MsgNumInfo.NewsData>>()

    var commonMsgInfoList = MutableLiveData<List<CommonMsgInfo>>() //消息页消息列表

    var followMsgInfoList = MutableLiveData<List<FollowMsgInfo>>() //消息页通知列表

    var sysMsgInfoList = MutableLiveData<List<SysMsgInfo>>() //消息系统通知列表

    var wxBindInfo = MutableLiveData<WxBindInfo>()

    var bindStatusChange = MutableLiveData<Boolean>()
    /**
     * 主页Icon 底部Tab Icon
     */
    var mainIconList = MutableLiveData<List<IconInfo>>()

    var homeIconList = MutableLiveData<List<IconInfo>>()

    /**
     * The icon type picks the target list: TOP_MENU fills homeIconList and BOTTOM_TAB fills
     * mainIconList; any failure is passed to IgnoreIconListError.
     */
    fun getIconList(iconType: IconType) {
        commonRepo.getIconList(iconType, {
            when (iconType) {
                IconType.TOP_MENU -> homeIconList.value = it
                IconType.BOTTOM_TAB -> mainIconList.value = it
            }
        }, IgnoreIconListError)
    }

    /**
     * Both arguments default to null. When unionid is null or empty, bindStatusChange becomes
     * false; when it has text, it becomes true.
     */
    fun wxBindOrUnBind(unionid: String? = null, nickName: String? = null) {
        commonRepo.wxBindOrUnBind(unionid, nickName, {
            bindStatusChange.value = !unionid.isNullOrEmpty()
        })
    }

    /**
     * If WeChat is not installed, only a toast is shown and no authorization starts.
     */
    fun startBindWx(activity: Activity) {
        if (haveWX(activity)) {
            UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, authListener)
        } else {
            ToastUtil.toast("您没有安装微信")
        }
    }

    fun getWxBindStatus() {
        commonRepo.getWxBindStatus({
            wxBindInfo.value = it
        })
    }

    /**
     * onComplete reads "uid" and "name" from the returned map and passes them on as unionid and
     * nickName; cancel and error only show a toast.
     */
    private val authListener = object : UMAuthListener {
        override fun onComplete(platform: SHARE_MEDIA?, status: Int, data: MutableMap<String, String>?) {
            val unionid = data?.get("uid")
            val nickName = data?.get("name")
            wxBindOrUnBind(unionid, nickName)
        }

        override fun onCancel(platform: SHARE_MEDIA?, status: Int) {
            ToastUtil.toast("取消了")

        }

        override fun onError(platform: SHARE_MEDIA?, status: Int, t: Throwable?) {
            ToastUtil.toast("失败了")
        }

        override fun onStart(platform: SHARE_MEDIA?) {
        }
    }


    fun loadLocation() {
        commonRepo.getLocation({
            location.value = it
        })
    }

    /**
     * Only a number that passes matchPhoneNumber reaches the repository; the loading flag is set
     * first and cleared by the final callback.
     */
    fun sendIdentityCode(phone: String, identityType: IdentityType = IdentityType.IDENTITY_TYPE_LOGIN) {
        if (phone.matchPhoneNumber()) {
            showLoading.value = true
            commonRepo.sendIdentityCode(phone, identityType.value, StartIdentityCodeCountdown(this), {
                showLoading.value = false
            })
        } else
            ToastUtil.toast("请输入正确的手机号")
    }

    @SuppressLint("CheckResult")
    fun clearCache() {
        // The image-cache source subscribes on a new thread and is observed on the main thread.
        // The video and app source runs on the caller's thread. ShowClearCacheResult receives the
        // emissions of both.
        Observable.merge(
            Observable.create(ClearImageCache).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()),
            Observable.create(ClearVideoAndAppCache)
        )
            .subscribe(ShowClearCacheResult)
    }

    /**
     * The check counts as "new" only when versionCode is above 27; a null versionCode counts as 0.
     * Either way the UPDATE flag in haveNewMsg is set.
     */
    fun checkAppUpdate(activity: Activity,alwaysShowDialog:Boolean = true) {
        commonRepo.checkAppUpdate({
            val lastcode = spUtil.getInt("CONST_SP_LAST_UPDATE_CODE",0)
            Log.e("TAG","lastcode = ${lastcode} versioncode = ${it.versionCode}")
            if ((it.versionCode ?: 0) > 27) {
                haveNewMsg.value = NewMsgEntity(MsgType.UPDATE, true)
                // The dialog is shown when alwaysShowDialog is true, when vforce is "1", or when
                // the offered code is above the stored one. Example: alwaysShowDialog is false,
                // vforce is "0" and both codes are 30, so no dialog appears.
                if(alwaysShowDialog||(it.vforce == "1"||lastcode < it.versionCode?:0)) {
                    AppUpdateDialog(activity, it).apply {
                        if (!activity.isFinishing)
                            show()
                    }
                    // The stored code is saved whenever this branch runs, including when the
                    // activity is finishing and the dialog is not shown.
                    spUtil.setInt("CONST_SP_LAST_UPDATE_CODE",it.versionCode ?:0)
                }
            } else {
                haveNewMsg.value = NewMsgEntity(MsgType.UPDATE, false)
                if(alwaysShowDialog)
                ToastUtil.toast("已是最新版本",true)
            }
        })
    }

    /**
     * An empty red-package list means there is nothing to show, so it signals startCheckUpdate
     * instead; a non-empty list is posted for display.
     */
    fun checkShowDialog(){
        commonRepo.getRedPackage({
            if (it.isEmpty())
                startCheckUpdate.value = true
            else
                redPackageInfoList.value = it
        })
    }

    @Deprecated("暂时不用", replaceWith = ReplaceWith("checkShowDialog()"))
    fun getRegisterScore() {
        // A user with more than one login goes straight to the update check; otherwise the score
        // is posted as text, with null read as "0".
        commonRepo.getRegisterScore({
            if ((it.loginNum ?: 0) > 1) {
                startCheckUpdate.value = true
            } else {
                haveRedScore.value = (it.score ?: 0).toString()
            }
        })
    }

    /**
     * The list always has five entries in fixed order: news, thumbs-up, comment, focus, reply. A
     * missing entry is filled with an empty NewsData, so each position keeps its meaning.
     */
    fun getUnReadMsgNum() {
        commonRepo.getUnReadMsgNum({
            val list = arrayListOf<MsgNumInfo.NewsData>()
            list.add(it.sNewsDesc ?: MsgNumInfo.NewsData())
            list.add(it.thumbsUpDesc ?: MsgNumInfo.NewsData())
            list.add(it.commentDesc ?: MsgNumInfo.NewsData())
            list.add(it.focusDesc ?: MsgNumInfo.NewsData())
            list.add(it.replyDesc ?: MsgNumInfo.NewsData())
            msgInfo.value = list
            haveNewMsg.value = NewMsgEntity(MsgType.NORMAL, it.totalNum > 0)
        })
    }

    /**
     * Each list loader posts the page it receives; its second callback sets complete to false.
     */
    fun getSysMsgList(pageNum: Int) {
        commonRepo.getSysMsgList(pageNum, {
            sysMsgInfoList.value = it
        }, {
            complete.value = false
        })
    }

    /**
     * Thumbs, comment and reply lists all write to commonMsgInfoList, so observers see whichever
     * loaded last.
     */
    fun getThumbsMsgList(pageNum: Int) {
        commonRepo.getThumbsMsgList(pageNum, {
            commonMsgInfoList.value = it
        }, {
            complete.value = false
        })
    }

    fun getCommentMsgList(pageNum: Int) {
        commonRepo.getCommentMsgList(pageNum, {
            commonMsgInfoList.value = it
        }, {
            complete.value = false
        })
    }

    fun getReplyMsgList(pageNum: Int) {
        commonRepo.getReplyMsgList(pageNum, {
            commonMsgInfoList.value = it
        }, {
            complete.value = false
        })
    }

    fun getFollowMsgList(pageNum: Int) {
        commonRepo.getFollowMsgList(pageNum, {
            followMsgInfoList.value = it
        }, {
            complete.value = false
        })
    }

    /**
     * Types 1 and 2 open course screens with courseId; types 3 and 5 open the zone detail with the
     * matching comment type. A null targetId is sent as 0, and any other type does nothing.
     */
    fun handleMsgSkip(msgType:Int?,targetId:Int?) {
        when (msgType) {
            1 ->  ARouter.getInstance().build("/course/CourseActivity").withInt("courseId", targetId ?: 0).navigation()
            2 ->  ARouter.getInstance().build("/course/InformationActivity").withInt("courseId", targetId ?: 0).navigation()
            3 ->ARouter.getInstance().build("/zone/ZoneDetailActivity")
                .withInt("detailId", targetId ?: 0)
                .withInt("commentType", CommentType.COMMENT_TYPE_ZONE.value).navigation()
            5 -> ARouter.getInstance().build("/zone/ZoneDetailActivity")
                .withInt("detailId", targetId ?: 0)
                .withInt("commentType", CommentType.COMMENT_TYPE_CHALLENGE.value)
                .navigation()
        }
    }

    /**
     * Resets the counter even when there is nothing to dispose; an already-disposed subscription
     * is left as it is.
     */
    fun clearDisposable() {
        currentTime = 60
        if (disposable != null && disposable?.isDisposed == false)
            disposable?.dispose()
    }
}
