/*
 * Screen that binds a phone number to an account described by the unionId, nickName and avatar
 * routing extras. Sending a code records the phone number it went to. Confirming checks that the
 * field still holds that number before AccountViewModel.bindPhone is called. The tip text from
 * CommonViewModel drives the send button. A completed bind calls clearTaskWithOutThis, then routes
 * to /app/MainActivity and finishes.
 */
package com.td.service_login.ui.activity

import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.td.module_core.base.BaseActivity
import com.td.module_core.base.BaseApplication
import com.td.module_core.config.IdentityType
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.ToastUtil
import com.td.module_core.utils.addTextChangedListener
import com.td.module_core.utils.clickWithTrigger
import com.td.module_core.utils.matchPhoneNumber
import com.td.module_core.viewmodel.AccountViewModel
import com.td.module_core.viewmodel.CommonViewModel
import com.td.service_login.R
import com.td.service_login.di.component.DaggerVmComponent
import kotlinx.android.synthetic.main.login_bind_phone_activity.*
import javax.inject.Inject
import kotlin.jvm.JvmField

@Route(path = "/login/BindPhoneActivity")
class BindPhoneActivity : BaseActivity() {

    @Inject
    lateinit var accountViewModel: AccountViewModel

    @Inject
    lateinit var commonViewModel: CommonViewModel


    /**
     * The ARouter injector class fills these three fields from intent extras of the same names and
     * leaves the empty default when an extra is missing.
     */
    @Autowired(name = "unionId")
    @JvmField
    var unionId:String=""


    @Autowired(name = "nickName")
    @JvmField
    var nickName:String=""


    @Autowired(name = "avatar")
    @JvmField
    var avatar:String=""

    /**
     * Builds a new component over a VmModule holding this activity and injects both view model
     * fields through it.
     */
    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(this))
            .build().inject(this)
    }
    /**
     * The phone number the last code was requested for. Confirm shows the failure toast until a
     * code has been sent to the number now in the field.
     */
    private var lastAuthPhone = ""
    override fun getLayoutId(): Int = R.layout.login_bind_phone_activity

    override fun initView() {
        toolbar.backClick { finish() }
        confirmBtn.clickWithTrigger {
            // Rejects the bind if the phone was edited after the code was requested. For example,
            // a code sent to one number followed by a change to another number fails here.
            if (lastAuthPhone != phoneTv.text.toString().trim()){
                ToastUtil.toast(this,"验证失败")
            }else{
                val phone = phoneTv.text.toString().trim()
                val code = identityCodeTv.text.toString().trim()
                val invite = inviteCodeTv.text.toString().trim()
                accountViewModel.bindPhone(phone,code,invite,unionId,nickName,avatar)
            }
        }
        sendCodeTv.clickWithTrigger {
            val phone = phoneTv.text.toString().trim()
            // Records the trimmed number before sending, so a later confirm compares against the
            // number the code went to.
            lastAuthPhone = phone
            commonViewModel.sendIdentityCode(lastAuthPhone,IdentityType.IDENTITY_TYPE_AUTH)
        }
        // Both inputs re-run checkEnable, so the button state follows every edit.
        phoneTv.addTextChangedListener {
            checkEnable()
        }
        identityCodeTv.addTextChangedListener {
            checkEnable()
        }
    }


    private fun checkEnable(){
        // Confirm is enabled only when the trimmed phone passes matchPhoneNumber and some code has
        // been typed. The invite code is optional and may be empty.
        confirmBtn.isEnabled = phoneTv.text.toString().trim().matchPhoneNumber() && identityCodeTv.text.toString().trim().isNotEmpty()
    }

    override fun initData() {
    }

    override fun observeData() {
        super.observeData()
        useLoading(accountViewModel)
        commonViewModel.identityTip.observe(this, Observer {
            // The button takes clicks only while the tip equals the idle send-code label. Any
            // other text, such as a countdown, makes it unclickable while still showing it.
            sendCodeTv.isClickable = it == "发送验证码"
            sendCodeTv.text = it
        })
        accountViewModel.complete.observe(this, Observer {

            BaseApplication.getInstance().clearTaskWithOutThis(this)
            ARouter.getInstance().build("/app/MainActivity")
                .navigation()
            finish()
        })
        useLoading(commonViewModel)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the common view model's disposables when this screen is destroyed.
        commonViewModel.clearDisposable()
    }
}
