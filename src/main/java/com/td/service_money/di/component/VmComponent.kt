/*
 * Dagger component in FragmentActivityScope, built from VmModule, that injects the money fragment
 * and four activities.
 */
package com.td.service_money.di.component

import com.td.module_core.di.annotates.FragmentActivityScope
import com.td.module_core.di.module.VmModule
import com.td.service_money.ui.activity.TeacherActivity
import com.td.service_money.ui.activity.TeacherVideoListActivity
import com.td.service_money.ui.activity.VipCourseActivity
import com.td.service_money.ui.activity.VipCourseDetailByWebViewActivity
import com.td.service_money.ui.fragment.MoneyFragment

import dagger.Component

/**
 * 依赖注入中间层
 *
 *
 */
@FragmentActivityScope
@Component(modules = [VmModule::class])
interface VmComponent {
    fun inject(moneyFragment: MoneyFragment)
    fun inject(activity: VipCourseActivity)
    fun inject(activity: VipCourseDetailByWebViewActivity)
    fun inject(activity: TeacherActivity)
    fun inject(activity: TeacherVideoListActivity)
}
