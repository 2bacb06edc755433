/*
 * Hands out view models owned by an activity or a fragment, with dependencies injected from the
 * application graph. Each constructor picks the owner by creating a `ViewModelProvider`. Each
 * provide method then asks that provider for its view model, which creates the instance on the
 * first request and returns the same one afterwards for that owner. Every call also builds a fresh
 * `ServiceVmComponent` over the application component and injects into the view model, so repeated
 * calls inject the same instance again.
 */
package com.td.module_core.di.module

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.td.module_core.base.BaseApplication
import com.td.module_core.di.annotates.FragmentActivityScope
import com.td.module_core.di.component.DaggerServiceVmComponent
import com.td.module_core.viewmodel.AccountViewModel
import com.td.module_core.viewmodel.CommonViewModel
import com.td.module_core.viewmodel.CourseViewModel
import com.td.module_core.viewmodel.FinanceViewModel
import com.td.module_core.viewmodel.LuckyDrawViewModel
import com.td.module_core.viewmodel.MineViewModel
import com.td.module_core.viewmodel.MoneyViewModel
import com.td.module_core.viewmodel.WayViewModel
import com.td.module_core.viewmodel.ZoneViewModel

import dagger.Module
import dagger.Provides

/**
 * @Description: 多实例Vm 组件提供
 * 每个fragmentactivity 共享一个单例的VM实例
 */
@Module()
class VmModule {

    constructor(activity: FragmentActivity) {
        //ViewModelProviders 会依据上下文来维护VM的单例，如果之前没有就会新建一个单例，下次就获取就会是同一个
        viewModelProvider = ViewModelProviders.of(activity)
    }

    /**
     * A provider built from a fragment keeps view models scoped to that fragment. These are
     * separate instances from the ones the host activity's provider returns.
     */
    constructor(fragment: Fragment) {
        viewModelProvider = ViewModelProviders.of(fragment)
    }

    /**
     * This initializer runs before either constructor body, so `BaseApplication.instance` must
     * already hold its component when the module is created.
     */
    private val appComponent = BaseApplication.instance.getBaseAppComponent()

    /**
     * It has no initializer, which Kotlin allows only because both constructors assign it; any new
     * constructor must assign it too.
     */
    private var viewModelProvider: ViewModelProvider

    @FragmentActivityScope
    @Provides
    fun provideCommonViewModel(): CommonViewModel {
        val viewModel = viewModelProvider.get(CommonViewModel::class.java)
        // A new component is built on every call. It is cheap because it only forwards the
        // application component's scoped bindings.
        DaggerServiceVmComponent.builder().appComponent(appComponent).build().inject(viewModel)
        return viewModel
    }

    @FragmentActivityScope
    @Provides
    fun provideZoneViewModel(): ZoneViewModel {
        val viewModel = viewModelProvider.get(ZoneViewModel::class.java)
        DaggerServiceVmComponent.builder().appComponent(appComponent).build().inject(viewModel)
        return viewModel
    }

    @FragmentActivityScope
    @Provides
    fun provideWayViewModel(): WayViewModel {
        val viewModel = viewModelProvider.get(WayViewModel::class.java)
        DaggerServiceVmComponent.builder().appComponent(appComponent).build().inject(viewModel)
        return viewModel
    }

    @FragmentActivityScope
    @Provides
    fun provideAccountViewModel(): AccountViewModel {
        val viewModel = viewModelProvider.get(AccountViewModel::class.java)
        DaggerServiceVmComponent.builder().appComponent(appComponent).build().inject(viewModel)
        return viewModel
    }

    @FragmentActivityScope
    @Provides
    fun provideCourseViewModel(): CourseViewModel {
        val viewModel = viewModelProvider.get(CourseViewModel::class.java)
        DaggerServiceVmComponent.builder().appComponent(appComponent).build().inject(viewModel)
        return viewModel
    }

    @FragmentActivityScope
    @Provides
    fun provideFinanceViewModel(): FinanceViewModel {
        val viewModel = viewModelProvider.get(FinanceViewModel::class.java)
        DaggerServiceVmComponent.builder().appComponent(appComponent).build().inject(viewModel)
        return viewModel
    }

    @FragmentActivityScope
    @Provides
    fun provideMineViewModel(): MineViewModel {
        val viewModel = viewModelProvider.get(MineViewModel::class.java)
        DaggerServiceVmComponent.builder().appComponent(appComponent).build().inject(viewModel)
        return viewModel
    }

    @FragmentActivityScope
    @Provides
    fun provideMoneyViewModel(): MoneyViewModel {
        val viewModel = viewModelProvider.get(MoneyViewModel::class.java)
        DaggerServiceVmComponent.builder().appComponent(appComponent).build().inject(viewModel)
        return viewModel
    }

    @FragmentActivityScope
    @Provides
    fun provideLuckyDrawViewModel(): LuckyDrawViewModel {
        val viewModel = viewModelProvider.get(LuckyDrawViewModel::class.java)
        DaggerServiceVmComponent.builder().appComponent(appComponent).build().inject(viewModel)
        return viewModel
    }

}
