/*
 * Keeps the signed-in account's token, user id, code and last login phone in UserAuth, with a copy
 * saved through SPUtil, and sends account requests through Api. Each getter reads the in-memory
 * value first, then the stored string, and returns "" when neither is set. Each setter writes both
 * places. Every request method fills a map from initMap() with its fields and passes the Api call
 * to apiRequest, which calls the given callbacks. getUserInfo also copies the returned profile
 * into UserSingleInfo before calling success, and exitAccount clears the session fields.
 */
package com.td.module_core.data.repository

import com.td.module_core.data.apiRequest
import com.td.module_core.data.initMap
import com.td.module_core.data.net.Api
import com.td.module_core.data.net.entities.LoginInfo
import com.td.module_core.data.net.entities.UserInfo
import com.td.module_core.utils.SPUtil
import com.td.module_core.utils.ToastUtil
import javax.inject.Inject

/**
 * api and spUtil are lateinit, so they must be injected before any accessor or request is used;
 * reading either one earlier throws UninitializedPropertyAccessException.
 */
class AccountRepo @Inject constructor() {
    @Inject
    lateinit var api: Api

    @Inject
    lateinit var spUtil: SPUtil

    // Falls back to the persisted value when the in-memory one is empty
    var token: String
        get() {
            if (UserAuth.token.isEmpty()) {
                return spUtil.getString("CONST_SP_TOKEN") ?: ""
            }
            return UserAuth.token
        }
        set(token) {
            UserAuth.token = token
            spUtil.setString("CONST_SP_TOKEN", token)
        }


    /**
     * Works like token, under the key CONST_SP_USER_ID. An empty in-memory value counts as unset,
     * so after setting "" a read goes to storage, which also holds "".
     */
    var userId: String
        get() {
            if (UserAuth.userId.isEmpty()) {
                return spUtil.getString("CONST_SP_USER_ID") ?: ""
            }
            return UserAuth.userId
        }
        set(userId) {
            UserAuth.userId = userId
            spUtil.setString("CONST_SP_USER_ID", userId)
        }


    /**
     * Read-only view; setLastLoginPhone below writes both memory and storage.
     */
    fun getLastLoginPhone(): String {
        if (UserAuth.lastLoginPhone.isEmpty()) {
            return spUtil.getString("CONST_SP_LAST_LOGIN_PHONE") ?: ""
        }
        return UserAuth.lastLoginPhone
    }


    var code: String
        get() {
            if (UserAuth.code.isEmpty()) {
                return spUtil.getString("CONST_SP_USER_CODE") ?: ""
            }
            return UserAuth.code
        }
        set(code) {
            UserAuth.code = code
            spUtil.setString("CONST_SP_USER_CODE", code)
        }


    fun setLastLoginPhone(phone: String) {
        UserAuth.lastLoginPhone = phone
        spUtil.setString("CONST_SP_LAST_LOGIN_PHONE", phone)
    }

    /**
     * Each assignment runs its setter, so memory and storage are both emptied. The last login
     * phone is left as it is, so it is still there after logout.
     */
    fun exitAccount() {
        token = ""
        userId = ""
        code = ""
        UserSingleInfo.clear()
    }

    /**
     * targetUserId defaults to the current userId, taken at call time. thisUserId is always the
     * caller's own id, even when another user is requested.
     */
    fun getUserInfo(
        targetUserId: String = userId,
        success: (UserInfo) -> Unit,
        fail: (Int?) -> Unit
    ) {
        val params = initMap()
        params["thisUserId"] = userId
        params["userId"] = targetUserId

        apiRequest(api.getMineUserInfo(params), { data: UserInfo? ->
            if (data == null) {
                ToastUtil.toast(msg = "用户不存在")
            }

            data?.let {
                // UserSingleInfo takes the returned user's id, nickname and avatar, even when
                // targetUserId names someone else.
                UserSingleInfo.setUserId(data.userId)
                UserSingleInfo.setNickName(data.nickName)
                UserSingleInfo.setAvatar(data.avatar)

                success.invoke(data)
            }
        }, fail)
    }


    fun loginByIdentity(
        phone: String,
        identityCode: String,
        inviteCode: String,
        success: (LoginInfo) -> Unit,
        fail: (Int?) -> Unit
    ) {
        val params = initMap()
        params["phone"] = phone
        // The verification code is sent under the key "vcode", the same as in bindPhone,
        // updatePaw, authPhone and changePhone.
        params["vcode"] = identityCode
        params["inviteCode"] = inviteCode
        apiRequest(api.loginByIdentity(params), success, fail)
    }

    fun loginByPassword(
        phone: String,
        password: String,
        success: (LoginInfo) -> Unit,
        fail: (Int?) -> Unit
    ) {
        val params = initMap()
        params["phone"] = phone
        params["password"] = password
        apiRequest(api.loginByPassword(params), success, fail)
    }

    fun loginByThirdWay(
        unionid: String,
        success: (LoginInfo) -> Unit,
        fail: (Int?) -> Unit
    ) {
        val params = initMap()
        params["unionid"] = unionid
        apiRequest(api.loginByThirdWay(params), success, fail)
    }

    fun bindPhone(
        unionId: String,
        phone: String,
        identityCode: String,
        inviteCode: String,
        nickName: String,
        avatar: String,
        success: (LoginInfo) -> Unit,
        fail: (Int?) -> Unit
    ) {
        val params = initMap()
        params["unionid"] = unionId
        params["phone"] = phone
        params["vcode"] = identityCode
        params["inviteCode"] = inviteCode
        params["nickName"] = nickName
        params["avatar"] = avatar
        apiRequest(api.bindPhone(params), success, fail)
    }

    /**
     * This method, authPhone and changePhone pass only a success callback to apiRequest, so the
     * caller gets no fail callback.
     */
    fun updatePaw(phone: String, password: String, identityCode: String, success: (Any) -> Unit) {
        val params = initMap()
        params["phone"] = phone
        params["vcode"] = identityCode
        params["password"] = password
        apiRequest(api.updatePaw(params), success)
    }


    fun authPhone(phone: String, identityCode: String, success: (Any) -> Unit) {
        val params = initMap()
        params["phone"] = phone
        params["vcode"] = identityCode

        apiRequest(api.authPhone(params), success)
    }

    fun changePhone(phone: String, identityCode: String, success: (Any) -> Unit) {
        val params = initMap()
        params["phone"] = phone
        params["vcode"] = identityCode
        // Sends the current userId, which comes from memory or storage through the getter.
        params["userId"] = userId

        apiRequest(api.changePhone(params), success)
    }

}
