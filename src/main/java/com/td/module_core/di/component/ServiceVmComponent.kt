/*
 * Injects each listed view model type with dependencies taken from the application component.
 * Because of `dependencies`, an injected view model can only receive the six types that
 * `AppComponent` exposes, and this component has to be built with an `AppComponent` instance. Each
 * `inject` overload is chosen by static type, so the view model must be passed as its concrete
 * class for its own `@Inject` members to be filled.
 */
package com.td.module_core.di.component

import com.td.module_core.di.annotates.FragmentActivityScope
import com.td.module_core.viewmodel.AccountViewModel
import com.td.module_core.viewmodel.CommonViewModel
import com.td.module_core.viewmodel.CourseViewModel
import com.td.module_core.viewmodel.FinanceViewModel
import com.td.module_core.viewmodel.LuckyDrawViewModel
import com.td.module_core.viewmodel.MineViewModel
import com.td.module_core.viewmodel.MoneyViewModel
import com.td.module_core.viewmodel.WayViewModel
import com.td.module_core.viewmodel.ZoneViewModel

import dagger.Component

/**
 * @Description: 多实例Vm 组件,这里的多实例是指在不同的fragmentactivity里面有多个实例
 * 每个fragmentactivity 共享一个单例的VM实例
 */
@FragmentActivityScope
@Component(dependencies = [AppComponent::class])
interface ServiceVmComponent {

    fun inject(viewModel: CommonViewModel)

    fun inject(viewModel: ZoneViewModel)

    fun inject(viewModel: AccountViewModel)

    fun inject(viewModel: WayViewModel)

    fun inject(viewModel: CourseViewModel)

    fun inject(viewModel: FinanceViewModel)

    fun inject(viewModel: MineViewModel)

    fun inject(viewModel: MoneyViewModel)

    fun inject(viewModel: LuckyDrawViewModel)

}
