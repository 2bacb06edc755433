package com.td.module_core.data.repository

import com.td.module_core.data.apiRequest
import com.td.module_core.data.initMap
import com.td.module_core.data.net.Api
import com.td.module_core.data.net.entities.LoginInfo
import com.td.module_core.data.net.entities.UserInfo
import com.td.module_core.utils.SPUtil
import com.td.module_core.utils.ToastUtil
import javax.inject.Inject

class AccountRepo @Inject constructor() {
    @Inject
    lateinit var api: Api

    @Inject
    lateinit var spUtil: SPUtil

    // Falls back to the persisted value when the in-memory one is empty
    fun getToken(): String {
        if (UserAuth.getToken().isEmpty()) {
            return spUtil.getString("CONST_SP_TOKEN") ?: ""
        }
        return UserAuth.getToken()
    }


    fun getUserId(): String {
        if (UserAuth.getUserId().isEmpty()) {
            return spUtil.getString("CONST_SP_USER_ID") ?: ""
        }
        return UserAuth.getUserId()
    }


    fun getLastLoginPhone(): String {
        if (UserAuth.getLastLoginPhone().isEmpty()) {
            return spUtil.getString("CONST_SP_LAST_LOGIN_PHONE") ?: ""
        }
        return UserAuth.getLastLoginPhone()
    }


    fun getCode(): String {
        if (UserAuth.getCode().isEmpty()) {
            return spUtil.getString("CONST_SP_USER_CODE") ?: ""
        }
        return UserAuth.getCode()
    }


    fun setToken(token: String) {
        UserAuth.setToken(token)
        spUtil.setString("CONST_SP_TOKEN", token)
    }

    fun setUserId(userId: String) {
        UserAuth.setUserId(userId)
        spUtil.setString("CONST_SP_USER_ID", userId)
    }

    fun setLastLoginPhone(phone: String) {
        UserAuth.setLastLoginPhone(phone)
        spUtil.setString("CONST_SP_LAST_LOGIN_PHONE", phone)
    }

    fun setCode(code: String) {
        UserAuth.setCode(code)
        spUtil.setString("CONST_SP_USER_CODE", code)
    }

    fun exitAccount() {
        setToken("")
        setUserId("")
        setCode("")
        UserSingleInfo.clear()
    }

    fun getUserInfo(
        targetUserId: String = getUserId(),
        success: (UserInfo) -> Unit,
        fail: (Int) -> Unit
    ) {
        val params = initMap()
        params["thisUserId"] = getUserId()
        params["userId"] = targetUserId

        api.getMineUserInfo(params).apiRequest({ data: UserInfo? ->
            if (data == null) {
                ToastUtil.toast(msg = "用户不存在")
            }

            data?.let {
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
        fail: (Int) -> Unit
    ) {
        val params = initMap()
        params["phone"] = phone
        params["vcode"] = identityCode
        params["inviteCode"] = inviteCode
        api.loginByIdentity(params).apiRequest(success, fail)
    }

    fun loginByPassword(
        phone: String,
        password: String,
        success: (LoginInfo) -> Unit,
        fail: (Int) -> Unit
    ) {
        val params = initMap()
        params["phone"] = phone
        params["password"] = password
        api.loginByPassword(params).apiRequest(success, fail)
    }

    fun loginByThirdWay(
        unionid: String,
        success: (LoginInfo) -> Unit,
        fail: (Int) -> Unit
    ) {
        val params = initMap()
        params["unionid"] = unionid
        api.loginByThirdWay(params).apiRequest(success, fail)
    }

    fun bindPhone(
        unionId: String,
        phone: String,
        identityCode: String,
        inviteCode: String,
        nickName: String,
        avatar: String,
        success: (LoginInfo) -> Unit,
        fail: (Int) -> Unit
    ) {
        val params = initMap()
        params["unionid"] = unionId
        params["phone"] = phone
        params["vcode"] = identityCode
        params["inviteCode"] = inviteCode
        params["nickName"] = nickName
        params["avatar"] = avatar
        api.bindPhone(params).apiRequest(success, fail)
    }

    fun updatePaw(phone: String, password: String, identityCode: String, success: (Any) -> Unit) {
        val params = initMap()
        params["phone"] = phone
        params["vcode"] = identityCode
        params["password"] = password
        api.updatePaw(params).apiRequest(success)
    }


    fun authPhone(phone: String, identityCode: String, success: (Any) -> Unit) {
        val params = initMap()
        params["phone"] = phone
        params["vcode"] = identityCode

        api.authPhone(params).apiRequest(success)
    }

    fun changePhone(phone: String, identityCode: String, success: (Any) -> Unit) {
        val params = initMap()
        params["phone"] = phone
        params["vcode"] = identityCode
        params["userId"] = getUserId()

        api.changePhone(params).apiRequest(success)
    }

}
