/*
 * Builds the login module's view models once per component and hands them to four activities. A
 * caller gets a Builder, must supply a VmModule, and calls build; the constructor then wraps the
 * module's two factories in caching providers. Each inject overload forwards to a private helper
 * that writes both view models into the activity through the static methods of that activity's
 * injector class. Because the providers cache, every activity injected by one component instance
 * receives the same CommonViewModel and the same AccountViewModel objects.
 */
package com.td.service_login.di.component;

import com.td.module_core.di.module.VmModule;
import com.td.module_core.di.module.VmModule_ProvideAccountViewModelFactory;
import com.td.module_core.di.module.VmModule_ProvideCommonViewModelFactory;
import com.td.module_core.viewmodel.AccountViewModel;
import com.td.module_core.viewmodel.CommonViewModel;
import com.td.service_login.ui.activity.BindPhoneActivity;
import com.td.service_login.ui.activity.BindPhoneActivity_MembersInjector;
import com.td.service_login.ui.activity.ChangePhoneActivity;
import com.td.service_login.ui.activity.ChangePhoneActivity_MembersInjector;
import com.td.service_login.ui.activity.ForgetPwdActivity;
import com.td.service_login.ui.activity.ForgetPwdActivity_MembersInjector;
import com.td.service_login.ui.activity.LoginActivity;
import com.td.service_login.ui.activity.LoginActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVmComponent implements VmComponent {
  /**
   * Caching providers created in initialize; they are null until then, so nothing may read them
   * before the constructor finishes.
   */
  private Provider<CommonViewModel> provideCommonViewModelProvider;

  private Provider<AccountViewModel> provideAccountViewModelProvider;

  /**
   * Private, so the only path to a component is builder, which guarantees a non-null module
   * reaches initialize.
   */
  private DaggerVmComponent(VmModule vmModuleParam) {
    initialize(vmModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final VmModule vmModuleParam) {
    // DoubleCheck.provider calls the module factory on the first get only and returns that same
    // object afterwards, thread-safely; without it each activity would get its own view model.
    this.provideCommonViewModelProvider = DoubleCheck.provider(VmModule_ProvideCommonViewModelFactory.create(vmModuleParam));
    this.provideAccountViewModelProvider = DoubleCheck.provider(VmModule_ProvideAccountViewModelFactory.create(vmModuleParam));
  }

  @Override
  public void inject(LoginActivity act) {
    injectLoginActivity(act);
  }

  @Override
  public void inject(BindPhoneActivity act) {
    injectBindPhoneActivity(act);
  }

  @Override
  public void inject(ForgetPwdActivity act) {
    injectForgetPwdActivity(act);
  }

  @Override
  public void inject(ChangePhoneActivity act) {
    injectChangePhoneActivity(act);
  }

  /**
   * Uses the injector's static helpers rather than a MembersInjector instance, feeding them the
   * component's cached providers; the return value goes unused by inject.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectCommonViewModel(instance, provideCommonViewModelProvider.get());
    LoginActivity_MembersInjector.injectAccountViewModel(instance, provideAccountViewModelProvider.get());
    return instance;
  }

  private BindPhoneActivity injectBindPhoneActivity(
      BindPhoneActivity instance) {
    BindPhoneActivity_MembersInjector.injectCommonViewModel(instance, provideCommonViewModelProvider.get());
    BindPhoneActivity_MembersInjector.injectAccountViewModel(instance, provideAccountViewModelProvider.get());
    return instance;
  }

  private ForgetPwdActivity injectForgetPwdActivity(ForgetPwdActivity instance) {
    ForgetPwdActivity_MembersInjector.injectCommonViewModel(instance, provideCommonViewModelProvider.get());
    ForgetPwdActivity_MembersInjector.injectAccountViewModel(instance, provideAccountViewModelProvider.get());
    return instance;
  }

  private ChangePhoneActivity injectChangePhoneActivity(
      ChangePhoneActivity instance) {
    ChangePhoneActivity_MembersInjector.injectCommonViewModel(instance, provideCommonViewModelProvider.get());
    ChangePhoneActivity_MembersInjector.injectAccountViewModel(instance, provideAccountViewModelProvider.get());
    return instance;
  }

  /**
   * Collects the single required module; vmModule stays null until the setter is called.
   */
  public static final class Builder {
    private VmModule vmModule;

    private Builder() {
    }

    public Builder vmModule(VmModule vmModule) {
      // Rejects a null module immediately with a NullPointerException, so a missing module can
      // only mean the setter was never called.
      this.vmModule = Preconditions.checkNotNull(vmModule);
      return this;
    }

    public VmComponent build() {
      // Throws IllegalStateException if vmModule was never set, stopping construction before
      // initialize could read a null module.
      Preconditions.checkBuilderRequirement(vmModule, VmModule.class);
      return new DaggerVmComponent(vmModule);
    }
  }
}
