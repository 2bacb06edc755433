/*
 * Runs a screen for resetting or setting a password: the user enters a phone number, requests a
 * verification code for it, and confirms to submit the phone, code and new password through
 * AccountViewModel. pwdType, filled in through ARouter, chooses the title, hint and button text.
 * The phone number used for the last code request is kept, and confirming with a different number
 * is refused before any request is made. CommonViewModel's tip text controls the send-code button,
 * and AccountViewModel's completion signal opens login and closes this screen.
 */
package com.td.service_login.ui.activity

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.td.module_core.base.BaseActivity
import com.td.module_core.base.BaseApplication
import com.td.module_core.config.IdentityType
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.ToastUtil
import com.td.module_core.utils.addTextChangedListener
import com.td.module_core.utils.clickWithTrigger
import com.td.module_core.utils.matchPhoneNumber
import com.td.module_core.view.ActionBarView
import com.td.module_core.viewmodel.AccountViewModel
import com.td.module_core.viewmodel.CommonViewModel
import com.td.service_login.R
import com.td.service_login.di.component.DaggerVmComponent
import kotlinx.android.synthetic.main.login_forget_pwd_activity.*
import javax.inject.Inject
import kotlin.jvm.JvmField

@Route(path = "/login/ForgetPwdActivity")
class ForgetPwdActivity : BaseActivity() {

    @Inject
    lateinit var accountViewModel: AccountViewModel
    @Inject
    lateinit var commonViewModel: CommonViewModel

    @JvmField
    @Autowired(name = "pwdType")
    var pwdType = 1

    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }

    override fun getLayoutId() = R.layout.login_forget_pwd_activity

    /**
     * Stays empty until a code is requested, so confirming is refused until a code has been sent
     * to the number now in the field.
     */
    private var lastAuthPhone = ""
    override fun initView() {
        when (pwdType) {
            1 -> {
                toolbar.setTitle("忘记密码")
                newPwdTv.hint = "设置新密码(6-16位字母数字组合)"
                confirmBtn.text = "确认"
            }
            2 -> {
                toolbar.setTitle("设置密码")
                newPwdTv.hint = "请输入新密码(6-16位字母数字组合)"
                confirmBtn.text = "确认修改"
            }
        }
        toolbar.backClick { finish() }

        confirmBtn.clickWithTrigger {
            // Both sides are trimmed, so surrounding spaces never cause a mismatch, but changing
            // the number after sending means a new code is needed.
            if (lastAuthPhone != phoneTv.text.toString().trim()) {
                ToastUtil.toast(this@ForgetPwdActivity, "验证失败")
                return@clickWithTrigger
            }
            accountViewModel.updatePaw(phoneTv.text.toString().trim(), identityCodeTv.text.toString().trim(), newPwdTv.text.toString().trim())
        }
        sendCodeTv.clickWithTrigger {
            lastAuthPhone = phoneTv.text.toString().trim()
            commonViewModel.sendIdentityCode(lastAuthPhone, IdentityType.IDENTITY_TYPE_AUTH)
        }
        phoneTv.addTextChangedListener {
            checkEnable()
        }
        identityCodeTv.addTextChangedListener {
            checkEnable()
        }
    }

    private fun checkEnable() {
        // Only the phone format and a non-empty code are checked here; the new password field does
        // not affect whether the button is enabled.
        confirmBtn.isEnabled = phoneTv.text.toString().trim().matchPhoneNumber() && identityCodeTv.text.toString().trim().isNotEmpty()
    }

    override fun initData() {

    }

    override fun observeData() {
        super.observeData()
        commonViewModel.run {
            useLoading(this)

            identityTip.observe(this@ForgetPwdActivity) {
                // Only the exact "send code" label makes the button clickable, so any other tip
                // text blocks repeated requests.
                sendCodeTv.isClickable = it == "发送验证码"
                sendCodeTv.text = it
            }
        }
        accountViewModel.run {
            complete.observe(this@ForgetPwdActivity) {
                ToastUtil.toast(this@ForgetPwdActivity, "密码已修改")
                BaseApplication.getInstance().toLogin()
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the view model's pending work when the screen goes away.
        commonViewModel.clearDisposable()
    }
}
