/*
 * Dagger component scoped by FragmentActivityScope that injects MainActivity's fields from
 * VmModule bindings.
 */
package com.td.mobao.di

import com.td.mobao.ui.MainActivity
import com.td.module_core.di.annotates.FragmentActivityScope
import com.td.module_core.di.module.VmModule
import dagger.Component

@FragmentActivityScope
@Component(modules = [VmModule::class])
interface VmComponent {
    fun inject(activity: MainActivity)
}
