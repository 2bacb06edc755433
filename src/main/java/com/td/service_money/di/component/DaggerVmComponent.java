/*
 * Wires one MoneyViewModel into a fragment and four activities. The Builder takes a required
 * VmModule, the private constructor runs initialize to build a single DoubleCheck-wrapped
 * provider, and each inject overload routes to a private helper that hands that provider's value
 * to the matching MembersInjector static setter. Because the provider caches its first result,
 * every target injected through one component gets the same MoneyViewModel, while a separately
 * built component holds its own.
 */
package com.td.service_money.di.component;

import com.td.module_core.di.module.VmModule;
import com.td.module_core.di.module.VmModule_ProvideMoneyViewModelFactory;
import com.td.module_core.viewmodel.MoneyViewModel;
import com.td.service_money.ui.activity.TeacherActivity;
import com.td.service_money.ui.activity.TeacherActivity_MembersInjector;
import com.td.service_money.ui.activity.TeacherVideoListActivity;
import com.td.service_money.ui.activity.TeacherVideoListActivity_MembersInjector;
import com.td.service_money.ui.activity.VipCourseActivity;
import com.td.service_money.ui.activity.VipCourseActivity_MembersInjector;
import com.td.service_money.ui.activity.VipCourseDetailByWebViewActivity;
import com.td.service_money.ui.activity.VipCourseDetailByWebViewActivity_MembersInjector;
import com.td.service_money.ui.fragment.MoneyFragment;
import com.td.service_money.ui.fragment.MoneyFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVmComponent implements VmComponent {
  /**
   * Assigned once in initialize and only read afterwards; the first get() calls the module, later
   * calls return the cached object.
   */
  private Provider<MoneyViewModel> provideMoneyViewModelProvider;

  private DaggerVmComponent(VmModule vmModuleParam) {
    initialize(vmModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final VmModule vmModuleParam) {
    // DoubleCheck turns the factory into a lazily created, thread-safe single instance per
    // component; without it each inject call would ask the module for a new view model.
    this.provideMoneyViewModelProvider = DoubleCheck.provider(VmModule_ProvideMoneyViewModelFactory.create(vmModuleParam));
  }

  @Override
  public void inject(MoneyFragment fragment) {
    injectMoneyFragment(fragment);
  }

  @Override
  public void inject(VipCourseActivity activity) {
    injectVipCourseActivity(activity);
  }

  @Override
  public void inject(VipCourseDetailByWebViewActivity activity) {
    injectVipCourseDetailByWebViewActivity(activity);
  }

  @Override
  public void inject(TeacherVideoListActivity activity) {
    injectTeacherVideoListActivity(activity);
  }

  @Override
  public void inject(TeacherActivity activity) {
    injectTeacherActivity(activity);
  }

  /**
   * Returns the instance it was given; the inject overloads ignore that return value.
   */
  private MoneyFragment injectMoneyFragment(MoneyFragment instance) {
    MoneyFragment_MembersInjector.injectMoneyViewModel(instance, provideMoneyViewModelProvider.get());
    return instance;
  }

  private VipCourseActivity injectVipCourseActivity(VipCourseActivity instance) {
    VipCourseActivity_MembersInjector.injectMoneyViewModel(instance, provideMoneyViewModelProvider.get());
    return instance;
  }

  private VipCourseDetailByWebViewActivity injectVipCourseDetailByWebViewActivity(
      VipCourseDetailByWebViewActivity instance) {
    VipCourseDetailByWebViewActivity_MembersInjector.injectMoneyViewModel(instance, provideMoneyViewModelProvider.get());
    return instance;
  }

  private TeacherVideoListActivity injectTeacherVideoListActivity(TeacherVideoListActivity instance) {
    TeacherVideoListActivity_MembersInjector.injectMoneyViewModel(instance, provideMoneyViewModelProvider.get());
    return instance;
  }

  private TeacherActivity injectTeacherActivity(TeacherActivity instance) {
    TeacherActivity_MembersInjector.injectMoneyViewModel(instance, provideMoneyViewModelProvider.get());
    return instance;
  }

  public static final class Builder {
    private VmModule vmModule;

    private Builder() {
    }

    public Builder vmModule(VmModule vmModule) {
      // A null module fails here with a NullPointerException, pointing at the caller rather than
      // at build().
      this.vmModule = Preconditions.checkNotNull(vmModule);
      return this;
    }

    public VmComponent build() {
      // Throws IllegalStateException if vmModule() was never called, since the provider cannot be
      // built without the module.
      Preconditions.checkBuilderRequirement(vmModule, VmModule.class);
      return new DaggerVmComponent(vmModule);
    }
  }
}
