/*
 * Wires view models into the zone screens. A Builder demands a VmModule, the constructor derives
 * two cached providers from it, and each inject overload hands the matching view model to a
 * per-class setter. ZoneDetailActivity alone also receives a CourseViewModel. Since the providers
 * cache their first result, all activities injected through one component instance share a single
 * ZoneViewModel and a single CourseViewModel.
 */
package com.td.service_zone.di.component;

import com.td.module_core.di.module.VmModule;
import com.td.module_core.di.module.VmModule_ProvideCourseViewModelFactory;
import com.td.module_core.di.module.VmModule_ProvideZoneViewModelFactory;
import com.td.module_core.viewmodel.CourseViewModel;
import com.td.module_core.viewmodel.ZoneViewModel;
import com.td.service_zone.ui.activity.FollowActivity;
import com.td.service_zone.ui.activity.FollowActivity_MembersInjector;
import com.td.service_zone.ui.activity.MineZoneActivity;
import com.td.service_zone.ui.activity.MineZoneActivity_MembersInjector;
import com.td.service_zone.ui.activity.SendZoneActivity;
import com.td.service_zone.ui.activity.SendZoneActivity_MembersInjector;
import com.td.service_zone.ui.activity.ZoneDetailActivity;
import com.td.service_zone.ui.activity.ZoneDetailActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVmComponent implements VmComponent {
  /**
   * Memoized through DoubleCheck: the first get() calls the module's provide method and later
   * calls return that same object. Locking ensures that concurrent first calls still create only
   * one instance.
   */
  private Provider<ZoneViewModel> provideZoneViewModelProvider;

  private Provider<CourseViewModel> provideCourseViewModelProvider;

  private DaggerVmComponent(VmModule vmModuleParam) {

    initialize(vmModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final VmModule vmModuleParam) {
    // Each factory keeps a reference to the module, so the module's provide methods run lazily on
    // first use rather than when the component is built.
    this.provideZoneViewModelProvider = DoubleCheck.provider(VmModule_ProvideZoneViewModelFactory.create(vmModuleParam));
    this.provideCourseViewModelProvider = DoubleCheck.provider(VmModule_ProvideCourseViewModelFactory.create(vmModuleParam));
  }

  @Override
  public void inject(SendZoneActivity sendZoneActivity) {
    injectSendZoneActivity(sendZoneActivity);
  }

  @Override
  public void inject(MineZoneActivity mineZoneActivity) {
    injectMineZoneActivity(mineZoneActivity);
  }

  @Override
  public void inject(FollowActivity followActivity) {
    injectFollowActivity(followActivity);
  }

  @Override
  public void inject(ZoneDetailActivity zoneDetailActivity) {
    injectZoneDetailActivity(zoneDetailActivity);
  }

  private SendZoneActivity injectSendZoneActivity(SendZoneActivity instance) {
    SendZoneActivity_MembersInjector.injectZoneViewModel(instance, provideZoneViewModelProvider.get());
    return instance;
  }

  private MineZoneActivity injectMineZoneActivity(MineZoneActivity instance) {
    MineZoneActivity_MembersInjector.injectZoneViewModel(instance, provideZoneViewModelProvider.get());
    return instance;
  }

  private FollowActivity injectFollowActivity(FollowActivity instance) {
    FollowActivity_MembersInjector.injectZoneViewModel(instance, provideZoneViewModelProvider.get());
    return instance;
  }

  private ZoneDetailActivity injectZoneDetailActivity(ZoneDetailActivity instance) {
    ZoneDetailActivity_MembersInjector.injectZoneViewModel(instance, provideZoneViewModelProvider.get());
    // The course view model is resolved only here, so it is never created unless a
    // ZoneDetailActivity is injected.
    ZoneDetailActivity_MembersInjector.injectCourseViewModel(instance, provideCourseViewModelProvider.get());
    return instance;
  }

  public static final class Builder {
    private VmModule vmModule;

    private Builder() {
    }

    public Builder vmModule(VmModule vmModule) {
      // A null module fails at this call with a NullPointerException.
      this.vmModule = Preconditions.checkNotNull(vmModule);
      return this;
    }

    public VmComponent build() {
      // Refuses to proceed when vmModule was never supplied, throwing IllegalStateException.
      Preconditions.checkBuilderRequirement(vmModule, VmModule.class);
      return new DaggerVmComponent(vmModule);
    }
  }
}
