/*
 * Runs a two-step phone change: first the user proves ownership of the logged-in phone with an SMS
 * code, then enters and verifies a new number. The step field decides whether confirmBtn calls
 * authPhone or changePhone, and changeToBindPhone resets the form between the two steps. Text from
 * commonViewModel.identityTip drives the send button's label and clickability. A successful change
 * sends the user back to login.
 */
package com.td.service_login.ui.activity

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.td.module_core.base.BaseActivity
import com.td.module_core.base.BaseApplication
import com.td.module_core.config.IdentityType
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.ToastUtil
import com.td.module_core.utils.clickWithTrigger
import com.td.module_core.utils.addTextChangedListener
import com.td.module_core.viewmodel.AccountViewModel
import com.td.module_core.viewmodel.CommonViewModel
import com.td.service_login.R
import com.td.service_login.di.component.DaggerVmComponent
import kotlinx.android.synthetic.main.login_change_phone_activity.*

import javax.inject.Inject

@Route(path = "/login/ChangePhoneActivity")
class ChangePhoneActivity : BaseActivity() {
    @Inject
    lateinit var accountViewModel: AccountViewModel

    @Inject
    lateinit var commonViewModel: CommonViewModel

    /**
     * Number the step-2 code was sent to, recorded when the code is sent.
     */
    private var lastAuthPhone = ""
    private var step = 1 //1:验证旧手机号,2:绑定新手机号

    override fun initDaggers() {
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.login_change_phone_activity
    }

    override fun initView() {
        toolbar.backClick { finish() }

        phoneTv.setText(accountViewModel.getLastLoginPhone())
        // In step 1 the field is fixed to the logged-in phone, so the code can only go to the old
        // number.
        phoneTv.isEnabled = false
        sendCodeTv.clickWithTrigger {
            //记录当前验证的手机号
            if (step == 2){
                lastAuthPhone = phoneTv.text.toString().trim()
            }
            commonViewModel.sendIdentityCode(phoneTv.text.toString().trim(), IdentityType.IDENTITY_TYPE_AUTH)
        }
        identityCodeTv.addTextChangedListener {
            // Enabled only when both trimmed fields are non-empty.
            confirmBtn.isEnabled = identityCodeTv.text.toString().trim().isNotEmpty() && phoneTv.text.toString().trim().isNotEmpty()
        }
        confirmBtn.clickWithTrigger {
            if (step == 1){
                accountViewModel.authPhone(accountViewModel.getLastLoginPhone(), identityCodeTv.text.toString().trim()) {
                    changeToBindPhone()
                }
            }else{
                // Rejects saving if the number was edited after the code was sent, e.g. code sent
                // to one number, then the field changed to another.
                if (lastAuthPhone != phoneTv.text.toString().trim()){
                    ToastUtil.toast(this,"验证失败")
                    return@clickWithTrigger
                }
                accountViewModel.changePhone(phoneTv.text.toString().trim(),identityCodeTv.text.toString().trim()){
                    ToastUtil.toast(this,"修改成功,请重新登录")
                    //需要重新登录
                    BaseApplication.getInstance().toLogin()
                    finish()
                }
            }
        }
    }

    private fun changeToBindPhone() {
        step = 2
        commonViewModel.clearDisposable()
        // identityTip may have left the button unclickable with other text, so both are restored
        // for the new number.
        sendCodeTv.isClickable = true
        toolbar.setTitle("绑定新手机")
        phoneTv.isEnabled = true
        phoneTv.setText("")
        identityCodeTv.setText("")
        confirmBtn.text = "保存"
        sendCodeTv.text = "发送验证码"
    }

    override fun initData() {}

    override fun onDestroy() {
        super.onDestroy()
        commonViewModel.clearDisposable()
    }

    override fun observeData() {
        super.observeData()
        useLoading(commonViewModel)
        commonViewModel.identityTip.observe(this, Observer {
            // Clickable only while the tip equals the idle label; any other text blocks resending.
            sendCodeTv.isClickable = it == "发送验证码"
            sendCodeTv.text = it
        })
    }
}
