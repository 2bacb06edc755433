/*
 * Dagger component that fills injected members of four zone activities from VmModule bindings;
 * adding another activity needs its own inject overload here.
 */
package com.td.service_zone.di.component

import com.td.module_core.di.annotates.FragmentActivityScope
import com.td.module_core.di.module.VmModule
import com.td.service_zone.ui.activity.FollowActivity
import com.td.service_zone.ui.activity.MineZoneActivity
import com.td.service_zone.ui.activity.SendZoneActivity
import com.td.service_zone.ui.activity.ZoneDetailActivity

import dagger.Component

/**
 * Same-scoped bindings are shared within one component instance.
 */
@FragmentActivityScope
@Component(modules = [VmModule::class])
interface VmComponent {
    fun inject(followActivity: FollowActivity)
    fun inject(zoneDetailActivity: ZoneDetailActivity)
    fun inject(sendZoneActivity: SendZoneActivity)
    fun inject(mineZoneActivity: MineZoneActivity)
}
