/*
 * Drives the account screens: phone-and-code, password and WeChat login, phone binding, password
 * and phone changes, sign-in and profile loading, all through AccountRepo and CommonRepo
 * callbacks. Every successful login path ends in handleLogin, which checks the token and user id,
 * stores the credentials on accountRepo, sets the push alias and sets the inherited complete value
 * to true. The WeChat path runs loginByWx, then authListener.onComplete, which caches the nickname
 * and avatar, then loginByThirdWay; a failure with code 1 opens BindPhoneActivity with those
 * cached values, and that screen finishes the login through bindPhone.
 */
package com.td.module_core.viewmodel

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.td.module_core.base.BaseViewModel
import com.td.module_core.data.net.entities.LoginInfo
import com.td.module_core.data.net.entities.UserInfo
import com.td.module_core.data.repository.AccountRepo
import com.td.module_core.data.repository.CommonRepo
import com.td.module_core.utils.ToastUtil
import com.td.module_core.utils.haveWX
import com.td.module_core.utils.isPwd
import com.td.module_core.utils.matchPhoneNumber
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import javax.inject.Inject

class AccountViewModel @Inject constructor() : BaseViewModel() {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var accountRepo: AccountRepo

    @Inject
    lateinit var commonRepo: CommonRepo

    /**
     * The last WeChat profile seen by authListener, read only when loginByThirdWay routes to the
     * bind-phone screen.
     */
    private var mNickName: String? = ""
    private var mHeadUrl: String? = ""

    private var userInfo: MutableLiveData<UserInfo> = MutableLiveData()
    fun getUserInfo() = userInfo
    var signInIntegral: MutableLiveData<String> = MutableLiveData()


    /**
     * 获取个人信息
     */
    fun getMyInfo() {
        // Failure sets complete to false, while a successful login sets it to true, so observers
        // of complete must tell the two flows apart.
        accountRepo.getUserInfo(success = { userInfo.value = it }, fail = { complete.value = false })
    }

    /**
     * 签到
     */
    fun signIn() {
        commonRepo.handleSignIn({
            signInIntegral.value = it
            // Re-fetches the profile after signing in, so userInfo observers receive a fresh
            // record.
            getMyInfo()
        })
    }

    /**
     * 退出登录
     */
    fun exitLogin() {
        accountRepo.exitAccount()
    }

    /**
     * 通过验证码登录
     * @param phone 手机号
     * @param identityCode 验证码
     * @param inviteCode 邀请码
     */
    fun loginByIdentity(phone: String, identityCode: String, inviteCode: String) {
        // An invalid number shows a toast without sending a request or touching showLoading.
        if (phone.matchPhoneNumber()) {
            showLoading.value = true
            accountRepo.loginByIdentity(phone, identityCode, inviteCode, {
                // If handleLogin accepts the result, it stores loginInfo.phone again, so the saved
                // value ends up as the server's phone, or empty when that is null.
                setLastLoginPhone(phone)
                handleLogin(it)
                // Loading is cleared only after handleLogin, and on failure by the second
                // callback.
                showLoading.value = false
            }, { showLoading.value = false })
        } else {
            ToastUtil.toast(context, "请输入正确的手机号")
        }
    }

    /**
     * 通过账号密码登录
     * @param phone 手机号
     * @param password 密码
     */
    fun loginByPassword(phone: String, password: String) {
        if (phone.matchPhoneNumber()) {
            showLoading.value = true
            accountRepo.loginByPassword(phone, password, {
                setLastLoginPhone(phone)
                handleLogin(it)
                showLoading.value = false
            }, { showLoading.value = false })
        } else {
            ToastUtil.toast(context, "请输入正确的手机号")
        }
    }

    /**
     * 设置最近一次的登录号码
     */
    private fun setLastLoginPhone(phone: String) {
        accountRepo.setLastLoginPhone(phone)
    }

    /**
     * 得到最近一次的登录号码
     */
    fun getLastLoginPhone(): String {
        return accountRepo.getLastLoginPhone()
    }


    /**
     * 通过三方登录方式登录
     * @param unionId 统一id
     */
    private fun loginByThirdWay(unionId: String) {
        // No local validation here, since the id comes from the WeChat profile.
        showLoading.value = true
        accountRepo.loginByThirdWay(unionId, {
            handleLogin(it)
            showLoading.value = false
        }, {
            showLoading.value = false
            // Only failure code 1 opens the bind-phone screen, passing the unionId and the cached
            // nickname and avatar; other codes just stop loading.
            if (it == 1) {
                ARouter.getInstance()
                    .build("/login/BindPhoneActivity")
                    .withString("unionId", unionId)
                    .withString("nickName", mNickName)
                    .withString("avatar", mHeadUrl)
                    .navigation()
            }
        })
    }

    /**
     * 通过微信登录
     */
    fun loginByWx(activity: Activity) {

        if (haveWX(activity)) {
            //只支持微信登录
            UMShareAPI.get(activity).apply {
                // The result arrives later through authListener, not as a return value.
                getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, authListener)
            }
        } else {
            ToastUtil.toast(context, "您没有安装微信")
        }
    }

    /**
     * 绑定手机号
     * @param phone 手机号
     * @param identityCode 验证码
     * @param inviteCode 邀请码
     */
    fun bindPhone(
        phone: String,
        identityCode: String,
        inviteCode: String,
        unionId: String,
        nickName: String,
        avatar: String
    ) {
        showLoading.value = true
        // The repository takes unionId first, unlike this method's parameter order.
        accountRepo.bindPhone(unionId, phone, identityCode, inviteCode, nickName, avatar, {
            showLoading.value = false
            handleLogin(it)
        }, {
            showLoading.value = false
        })
    }

    /**
     * 修改密码
     * @param phone 手机号
     * @param identityCode 验证码
     */
    fun updatePaw(phone: String, identityCode: String, password: String) {
        if (isPwd(password)) {
            // Only the password format is checked; success sets complete to true, and no failure
            // callback is passed.
            accountRepo.updatePaw(phone, password, identityCode, { complete.value = true })
        } else {
            ToastUtil.toast(context, "请输入6-16位字母数字组合密码")
        }
    }

    /**
     * 验证手机号及验证码
     * @param phone 手机号
     * @param identityCode 验证码
     * @param success 成功回调
     */
    fun authPhone(phone: String, identityCode: String, success: () -> Unit) {
        // No loading state is shown; the caller's lambda runs only on success.
        accountRepo.authPhone(phone, identityCode, { success() })
    }

    /**
     * 修改手机号
     * @param phone 手机号
     * @param identityCode 验证码
     * @param success 成功回调
     */
    fun changePhone(phone: String, identityCode: String, success: () -> Unit) {
        accountRepo.changePhone(phone, identityCode, {
            // The new number becomes the last-login phone before the caller is notified.
            setLastLoginPhone(phone)
            success()
        })
    }

    /**
     * Shared end point of every login; an example: a token "abc" with userId 7 stores token "abc"
     * and userId "7", while an empty token stops at the toast.
     */
    private fun handleLogin(loginInfo: LoginInfo) {

        loginInfo.let {

            // On rejection, complete stays unchanged and no credentials are written, but callers
            // still clear the loading state.
            if (it.token.isNullOrEmpty() || it.userId == null) {
                ToastUtil.toast(context, "登录失败")
                return
            }

            commonRepo.setPushAlias(it.userId.toString())

            setLastLoginPhone(it.phone ?: "")

            // The check above guarantees the token is non-null here.
            accountRepo.token = it.token!!
            accountRepo.userId = it.userId.toString()
            accountRepo.code = it.code ?: ""

            // Set last, so observers that react to complete already find the credentials on
            // accountRepo.
            complete.value = true
        }
    }

    /**
     * 第三方登录回調
     */
    private val authListener = object : UMAuthListener {
        override fun onStart(p0: SHARE_MEDIA?) {
        }

        override fun onComplete(platform: SHARE_MEDIA?, action: Int, data: Map<String, String>?) {
            // The uid is used as the unionId; without it the callback does nothing, with no toast
            // and no loading.
            val userId = data?.get("uid")
            mNickName = data?.get("name")
            mHeadUrl = data?.get("iconurl")
            userId?.let {
                loginByThirdWay(userId)
            }
        }

        override fun onCancel(variousPlatform: SHARE_MEDIA?, action: Int) {
            ToastUtil.toast(context, "取消了")
        }

        override fun onError(variousPlatform: SHARE_MEDIA?, action: Int, t: Throwable?) {
            ToastUtil.toast(context, "失败了")
        }

    }

}
