/*
 * Dagger component that fills MainActivity's commonViewModel field. The Builder must be given a
 * VmModule before build(). initialize then wraps the module's provide method in a double-checked
 * caching provider. As a result, every inject call on one component instance hands out the same
 * CommonViewModel, and the field write itself goes through MainActivity_MembersInjector's static
 * method.
 */
package com.td.mobao.di;

import com.td.mobao.ui.MainActivity;
import com.td.mobao.ui.MainActivity_MembersInjector;
import com.td.module_core.di.module.VmModule;
import com.td.module_core.di.module.VmModule_ProvideCommonViewModelFactory;
import com.td.module_core.viewmodel.CommonViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVmComponent implements VmComponent {
  private Provider<CommonViewModel> provideCommonViewModelProvider;

  private DaggerVmComponent(VmModule vmModuleParam) {

    initialize(vmModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final VmModule vmModuleParam) {
    // DoubleCheck memoizes the first result in a thread-safe way, so the module method runs at
    // most once per component.
    this.provideCommonViewModelProvider = DoubleCheck.provider(VmModule_ProvideCommonViewModelFactory.create(vmModuleParam));
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectCommonViewModel(instance, provideCommonViewModelProvider.get());
    return instance;
  }

  public static final class Builder {
    private VmModule vmModule;

    private Builder() {
    }

    public Builder vmModule(VmModule vmModule) {
      this.vmModule = Preconditions.checkNotNull(vmModule);
      return this;
    }

    public VmComponent build() {
      // Throws IllegalStateException when vmModule(...) was never called; a null module is already
      // refused inside vmModule().
      Preconditions.checkBuilderRequirement(vmModule, VmModule.class);
      return new DaggerVmComponent(vmModule);
    }
  }
}
