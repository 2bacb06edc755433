/*
 * Declares a Dagger component, built from VmModule, with one inject overload per login activity.
 * BindPhoneActivity builds it over a VmModule wrapping itself and uses it to fill its view model
 * fields.
 */
package com.td.service_login.di.component

import com.td.module_core.di.annotates.FragmentActivityScope
import com.td.module_core.di.module.VmModule
import com.td.service_login.ui.activity.BindPhoneActivity
import com.td.service_login.ui.activity.ChangePhoneActivity
import com.td.service_login.ui.activity.ForgetPwdActivity
import com.td.service_login.ui.activity.LoginActivity
import dagger.Component

/**
 * Scoped bindings live once per component instance, so each activity that builds its own component
 * gets its own copies.
 */
@FragmentActivityScope
@Component(
    modules = [VmModule::class]
)
interface VmComponent {
    fun inject(loginActivity: LoginActivity)
    fun inject(bindPhoneActivity: BindPhoneActivity)
    fun inject(changePhoneActivity: ChangePhoneActivity)
    fun inject(forgetPwdActivity: ForgetPwdActivity)
}
