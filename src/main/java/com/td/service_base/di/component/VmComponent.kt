/*
 * A Dagger component in FragmentActivityScope built from VmModule. Calling inject with a
 * CommentFragment or a ZoneChildFragment fills that fragment's injected fields.
 */
package com.td.service_base.di.component

import com.td.module_core.di.annotates.FragmentActivityScope
import com.td.module_core.di.module.VmModule
import com.td.service_base.ui.fragment.CommentFragment
import com.td.service_base.ui.fragment.ZoneChildFragment
import dagger.Component

@FragmentActivityScope
@Component(modules = [VmModule::class])
interface VmComponent {
    fun inject(fragment: CommentFragment)
    fun inject(fragment: ZoneChildFragment)
}
