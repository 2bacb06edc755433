/*
 * Builds the view-model wiring for the way screens. A Builder takes a required VmModule, the
 * constructor turns it into two cached providers, and each inject overload writes those view
 * models into a fragment or activity. WayDetailActivity is the only target that also receives a
 * CourseViewModel. Because the providers cache their first result, every target injected through
 * the same component gets the same WayViewModel instance, and likewise for CourseViewModel.
 */
package com.td.service_way.di.component;

import com.td.module_core.di.module.VmModule;
import com.td.module_core.di.module.VmModule_ProvideCourseViewModelFactory;
import com.td.module_core.di.module.VmModule_ProvideWayViewModelFactory;
import com.td.module_core.viewmodel.CourseViewModel;
import com.td.module_core.viewmodel.WayViewModel;
import com.td.service_way.ui.activity.WayCreateActivity;
import com.td.service_way.ui.activity.WayCreateActivity_MembersInjector;
import com.td.service_way.ui.activity.WayDetailActivity;
import com.td.service_way.ui.activity.WayDetailActivity_MembersInjector;
import com.td.service_way.ui.fragment.WayChildFragment;
import com.td.service_way.ui.fragment.WayChildFragment_MembersInjector;
import com.td.service_way.ui.fragment.WayFragment;
import com.td.service_way.ui.fragment.WayFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVmComponent implements VmComponent {
  /**
   * Wrapped in DoubleCheck, so the module's factory method runs at most once per component, and
   * later get() calls return the cached view model.
   */
  private Provider<WayViewModel> provideWayViewModelProvider;

  private Provider<CourseViewModel> provideCourseViewModelProvider;

  private DaggerVmComponent(VmModule vmModuleParam) {

    // Providers are assigned before the constructor returns, so no inject method can see them as
    // null.
    initialize(vmModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final VmModule vmModuleParam) {
    this.provideWayViewModelProvider = DoubleCheck.provider(VmModule_ProvideWayViewModelFactory.create(vmModuleParam));
    this.provideCourseViewModelProvider = DoubleCheck.provider(VmModule_ProvideCourseViewModelFactory.create(vmModuleParam));
  }

  @Override
  public void inject(WayFragment wayFragment) {
    injectWayFragment(wayFragment);
  }

  @Override
  public void inject(WayChildFragment wayChildFragment) {
    injectWayChildFragment(wayChildFragment);
  }

  @Override
  public void inject(WayCreateActivity wayCreateActivity) {
    injectWayCreateActivity(wayCreateActivity);
  }

  @Override
  public void inject(WayDetailActivity wayDetailActivity) {
    injectWayDetailActivity(wayDetailActivity);
  }

  private WayFragment injectWayFragment(WayFragment instance) {
    WayFragment_MembersInjector.injectWayViewModel(instance, provideWayViewModelProvider.get());
    return instance;
  }

  private WayChildFragment injectWayChildFragment(WayChildFragment instance) {
    WayChildFragment_MembersInjector.injectWayViewModel(instance, provideWayViewModelProvider.get());
    return instance;
  }

  private WayCreateActivity injectWayCreateActivity(WayCreateActivity instance) {
    WayCreateActivity_MembersInjector.injectWayViewModel(instance, provideWayViewModelProvider.get());
    return instance;
  }

  private WayDetailActivity injectWayDetailActivity(WayDetailActivity instance) {
    WayDetailActivity_MembersInjector.injectWayViewModel(instance, provideWayViewModelProvider.get());
    // CourseViewModel is fetched only here, so it is created only once a WayDetailActivity is
    // injected.
    WayDetailActivity_MembersInjector.injectCourseViewModel(instance, provideCourseViewModelProvider.get());
    return instance;
  }

  public static final class Builder {
    private VmModule vmModule;

    private Builder() {
    }

    public Builder vmModule(VmModule vmModule) {
      // Rejects null right away with a NullPointerException, rather than failing later when a
      // provider is first used.
      this.vmModule = Preconditions.checkNotNull(vmModule);
      return this;
    }

    public VmComponent build() {
      // Throws IllegalStateException if vmModule() was never called, since there is no default
      // module to fall back on.
      Preconditions.checkBuilderRequirement(vmModule, VmModule.class);
      return new DaggerVmComponent(vmModule);
    }
  }
}
