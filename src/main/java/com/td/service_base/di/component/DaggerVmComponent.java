/*
 * Builds a component from a VmModule that fills the view-model field of CommentFragment and
 * ZoneChildFragment. Callers must go through builder(), vmModule(...) and build() before calling
 * inject(...). The constructor wires one caching provider per view-model type. Every fragment
 * injected through the same component instance therefore receives the same CourseViewModel or
 * ZoneViewModel object.
 */
package com.td.service_base.di.component;

import com.td.module_core.di.module.VmModule;
import com.td.module_core.di.module.VmModule_ProvideCourseViewModelFactory;
import com.td.module_core.di.module.VmModule_ProvideZoneViewModelFactory;
import com.td.module_core.viewmodel.CourseViewModel;
import com.td.module_core.viewmodel.ZoneViewModel;
import com.td.service_base.ui.fragment.CommentFragment;
import com.td.service_base.ui.fragment.CommentFragment_MembersInjector;
import com.td.service_base.ui.fragment.ZoneChildFragment;
import com.td.service_base.ui.fragment.ZoneChildFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVmComponent implements VmComponent {
  /**
   * DoubleCheck makes the module's provide method run at most once per component, on the first
   * get(); later get() calls return that same object.
   */
  private Provider<CourseViewModel> provideCourseViewModelProvider;

  private Provider<ZoneViewModel> provideZoneViewModelProvider;

  private DaggerVmComponent(VmModule vmModuleParam) {

    initialize(vmModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final VmModule vmModuleParam) {
    this.provideCourseViewModelProvider = DoubleCheck.provider(VmModule_ProvideCourseViewModelFactory.create(vmModuleParam));
    this.provideZoneViewModelProvider = DoubleCheck.provider(VmModule_ProvideZoneViewModelFactory.create(vmModuleParam));
  }

  @Override
  public void inject(CommentFragment fragment) {
    injectCommentFragment(fragment);
  }

  @Override
  public void inject(ZoneChildFragment fragment) {
    injectZoneChildFragment(fragment);
  }

  private CommentFragment injectCommentFragment(CommentFragment instance) {
    // The first injection through this component creates the CourseViewModel, and later
    // CommentFragments reuse it.
    CommentFragment_MembersInjector.injectCourseViewModel(instance, provideCourseViewModelProvider.get());
    return instance;
  }

  private ZoneChildFragment injectZoneChildFragment(ZoneChildFragment instance) {
    ZoneChildFragment_MembersInjector.injectZoneViewModel(instance, provideZoneViewModelProvider.get());
    return instance;
  }

  public static final class Builder {
    private VmModule vmModule;

    private Builder() {
    }

    public Builder vmModule(VmModule vmModule) {
      // A null module fails here with NullPointerException rather than later inside build().
      this.vmModule = Preconditions.checkNotNull(vmModule);
      return this;
    }

    public VmComponent build() {
      // Throws IllegalStateException if vmModule(...) was never called, so a component is never
      // built without its module.
      Preconditions.checkBuilderRequirement(vmModule, VmModule.class);
      return new DaggerVmComponent(vmModule);
    }
  }
}
