/*
 * Runs the login screen, which offers two tabs: one for a phone number with an SMS code and one
 * for a phone number with a password, plus WeChat login. Dagger injects the two view models before
 * the views are wired. Every edit or tab switch re-runs checkEnable to gate the login button. A
 * code login is only sent when the phone still equals the number the last code went to. Loading,
 * the send-code label and login completion come from view-model LiveData set up in observeData,
 * and the UMShare SDK gets this activity's result, save-state and destroy calls.
 */
package com.td.service_login.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.core.app.ActivityCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.td.module_core.base.BaseActivity
import com.td.module_core.base.BaseApplication
import com.td.module_core.di.module.VmModule
import com.td.module_core.utils.addTextChangedListener
import com.td.module_core.utils.click
import com.td.module_core.utils.clickWithTrigger
import com.td.module_core.utils.hideKeyboard
import com.td.module_core.utils.matchPhoneNumber
import com.td.module_core.utils.toWebView
import com.td.module_core.utils.ToastUtil
import com.td.module_core.viewmodel.AccountViewModel
import com.td.module_core.viewmodel.CommonViewModel
import com.td.service_login.R
import com.td.service_login.di.component.DaggerVmComponent
import com.umeng.socialize.UMShareAPI
import kotlinx.android.synthetic.main.login_activity.*

import javax.inject.Inject

/**
 * The ARouter path lets other modules open this screen by string, as forgetPwd does for its own
 * target.
 */
@Route(path = "/login/LoginActivity")
class LoginActivity : BaseActivity() {

    /**
     * This is lateinit and filled by initDaggers, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var accountViewModel: AccountViewModel

    @Inject
    lateinit var commonViewModel: CommonViewModel

    /**
     * Set in onTabSelected so that it mirrors the active tab; true means the password tab.
     */
    internal var isPasswordLogin = false

    private var passwordIsShow = false

    override fun initDaggers() {
        // The component gets a VmModule built around this activity, which supplies both injected
        // view models.
        DaggerVmComponent.builder().vmModule(VmModule(this)).build().inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.login_activity
    }


    override fun initView() {

        disableVoiceControl(true)

        // The clickable span covers only the last 8 characters, so the agreement text must be at
        // least 8 long. For a 20-character text, the span runs from 12 to 20.
        val str = agreementTv.text.toString()
        val spannableString = SpannableString(str)
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    toWebView(
                        "http://www.vendor.example/app/webWrap/agreement.html?type=1"
                    )
                }

                // Drawn in the primary text colour with no underline, so the link does not look
                // like a default hyperlink.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ActivityCompat.getColor(this@LoginActivity,
                        R.color.textColorPrimary)
                    ds.isUnderlineText = false
                }
            }, str.length - 8, str.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod, the TextView would not send taps to the ClickableSpan.
        agreementTv.movementMethod = LinkMovementMethod.getInstance()
        agreementTv.text = spannableString

        loginTab.addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }

            // checkEnable runs before the groups swap, but selectedTabPosition already points at
            // the new tab, so it checks the right field.
            override fun onTabSelected(p0: TabLayout.Tab?) {
                checkEnable()
                if (p0?.position == 0) {
                    passwordGroup.visibility = View.GONE
                    identityGroup.visibility = View.VISIBLE
                    isPasswordLogin = false
                } else {
                    passwordGroup.visibility = View.VISIBLE
                    identityGroup.visibility = View.GONE
                    isPasswordLogin = true
                }
            }
        })

        forgetPwd.clickWithTrigger {
            //忘记密码
            ARouter.getInstance().build("/login/ForgetPwdActivity")
                .withInt("pwdType", 1).navigation()
        }


        // Code login fails unless the trimmed phone equals lastAuthPhone. For example, if a code
        // was sent to one number and the field was then edited, a toast shows and no request is
        // made.
        loginBtn.clickWithTrigger {
            if (loginTab.selectedTabPosition == 0) {
                if (lastAuthPhone != phoneTv.text.toString().trim()) {
                    ToastUtil.toast(this@LoginActivity, "验证失败")
                    return@clickWithTrigger
                } else {
                    accountViewModel.loginByIdentity(phoneTv.text.toString().trim(),
                        identityCodeTv.text.toString().trim(),
                        inviteCodeTv.text.toString()
                            .trim())
                }
            } else {
                accountViewModel.loginByPassword(phoneTv.text.toString().trim(),
                    passwordTv.text.toString().trim())
            }
        }
        // Prefills the phone field with the number returned by getLastLoginPhone.
        phoneTv.setText(accountViewModel.getLastLoginPhone())
        loginWx.clickWithTrigger {
            accountViewModel.loginByWx(this)
        }
        passwordIv.click {
            // The class and variation flags are combined, because a variation alone would not give
            // a text field.
            passwordIsShow = !passwordIsShow
            if (passwordIsShow) {
                passwordTv.inputType =
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
                passwordIv.setImageResource(R.drawable.icon_pwd_show)
            } else {
                passwordTv.inputType =
                    InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                passwordIv.setImageResource(R.drawable.icon_pwd_hide)
            }
        }

        // The phone is stored before the request, so the login check compares against the number
        // that actually received the code.
        sendCodeTv.clickWithTrigger {
            lastAuthPhone = phoneTv.text.toString().trim()
            commonViewModel.sendIdentityCode(lastAuthPhone)
        }


        phoneTv.addTextChangedListener {
            checkEnable()
        }
        identityCodeTv.addTextChangedListener {
            checkEnable()
        }
        passwordTv.addTextChangedListener {
            checkEnable()
        }

        // Pressing Done on the password field hides the keyboard and runs the same handler as
        // tapping the login button; returning false lets the default editor action continue.
        passwordTv.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                v.hideKeyboard()
                loginBtn.performClick()
            }
            false
        }

    }


    /**
     * Both tabs need a phone that passes matchPhoneNumber; tab 0 also needs a non-blank code, and
     * the other tab a non-blank password.
     */
    private fun checkEnable() {
        if (loginTab.selectedTabPosition == 0) {
            loginBtn.isEnabled =
                phoneTv.text.toString().trim().matchPhoneNumber() && identityCodeTv.text.toString()
                    .trim().isNotEmpty()
        } else {
            loginBtn.isEnabled =
                phoneTv.text.toString().trim().matchPhoneNumber() && passwordTv.text.toString()
                    .trim().isNotEmpty()
        }
    }

    /**
     * Empty until the send-code handler sets it.
     */
    private var lastAuthPhone = ""
    override fun initData() {
        BaseApplication.getInstance().clearTaskWithOutThis(this)
    }

    override fun observeData() {
        super.observeData()
        useLoading(commonViewModel)
        useLoading(accountViewModel)

        // The button is clickable only while the label equals the idle send-code text, so any
        // other label, such as a countdown, blocks resending.
        commonViewModel.identityTip.observe(this, {
            sendCodeTv.isClickable = it == "发送验证码"
            sendCodeTv.text = it
        })


        accountViewModel.complete.observe(this, LoginCompleteObserver(this))
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards activity results so the UMShare SDK can finish the WeChat login started by
        // loginByWx.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the share SDK and disposes the common view model's subscriptions when the
        // screen goes away.
        UMShareAPI.get(this).release()
        commonViewModel.clearDisposable()
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        UMShareAPI.get(this).onSaveInstanceState(outState)

    }
}
