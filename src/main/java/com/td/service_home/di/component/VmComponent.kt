/*
 * Declares the Dagger component that injects view-model dependencies from VmModule into this
 * module's screens within FragmentActivityScope. Dagger generates the implementation. Each screen
 * builds the component and calls inject with itself, so its injected members are filled before
 * use.
 */
package com.td.service_home.di.component

import com.td.module_core.di.annotates.FragmentActivityScope
import com.td.module_core.di.module.VmModule
import com.td.service_home.ui.activity.AssembleDetailActivity
import com.td.service_home.ui.activity.BuyCourseActivity
import com.td.service_home.ui.activity.CourseActivity
import com.td.service_home.ui.activity.InformationActivity
import com.td.service_home.ui.activity.MoreAllKnowActivity
import com.td.service_home.ui.activity.MoreCourseActivity
import com.td.service_home.ui.activity.MoreInfoActivity
import com.td.service_home.ui.activity.SearchCourseActivity
import com.td.service_home.ui.activity.SelCouponActivity
import com.td.service_home.ui.activity.SendChallengeActivity
import com.td.service_home.ui.fragment.ChallengeFragment
import com.td.service_home.ui.fragment.HomeFragment
import com.td.service_home.ui.fragment.IntegralFragment
import com.td.service_home.ui.fragment.RecGroupFragment
import com.td.service_home.ui.fragment.SearchCourseFragment
import com.td.service_home.ui.fragment.SearchInfoFragment
import dagger.Component

/**
 * Bindings marked with this scope are kept once per component instance, so a screen that builds
 * its own component gets its own copies.
 */
@FragmentActivityScope
@Component(modules = [VmModule::class])
interface VmComponent {
    /**
     * Overloads are chosen by static type, so each screen class needs its own method here before
     * it can be injected; a supertype overload would skip members declared only in the subclass.
     */
    fun inject(mainFragment: HomeFragment)
    fun inject(activity: CourseActivity)
    fun inject(activity: MoreCourseActivity)
    fun inject(activity: InformationActivity)
    fun inject(activity: MoreAllKnowActivity)
    fun inject(fragment: RecGroupFragment)
    fun inject(fragment: SearchInfoFragment)
    fun inject(activity: MoreInfoActivity)
    fun inject(fragment: SearchCourseFragment)
    fun inject(activity: BuyCourseActivity)
    fun inject(fragment: ChallengeFragment)
    fun inject(activity: SendChallengeActivity)
    fun inject(activity: AssembleDetailActivity)
    fun inject(activity: SearchCourseActivity)
    fun inject(activity: SelCouponActivity)
    fun inject(fragment: IntegralFragment)
}
