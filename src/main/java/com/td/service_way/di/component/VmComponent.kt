/*
 * Dagger component, scoped with FragmentActivityScope and built from VmModule, that fills injected
 * fields in two way fragments and the create and detail activities. Each screen must call its
 * matching inject before using those fields.
 */
package com.td.service_way.di.component

import com.td.module_core.di.annotates.FragmentActivityScope
import com.td.module_core.di.module.VmModule
import com.td.service_way.ui.activity.WayCreateActivity
import com.td.service_way.ui.activity.WayDetailActivity
import com.td.service_way.ui.fragment.WayChildFragment
import com.td.service_way.ui.fragment.WayFragment
import dagger.Component

@FragmentActivityScope
@Component(modules = [VmModule::class])
interface VmComponent {

    fun inject(wayFragment: WayFragment)

    fun inject(wayChildFragment: WayChildFragment)

    fun inject(wayCreateActivity: WayCreateActivity)

    fun inject(wayDetailActivity: WayDetailActivity)
}
