/*
 * Builds a component from a VmModule that fills view-model fields on sixteen activity and fragment
 * types. Callers must go through builder(), vmModule(...) and build() before any inject(...) call.
 * The component holds four providers, one each for CommonViewModel, CourseViewModel,
 * FinanceViewModel and MineViewModel, and each provider caches its first result. So within one
 * component instance, every screen that asks for a given view-model type gets the same object, and
 * state set on it by one screen is visible to the others. Each public inject overload delegates to
 * a private helper that sets only the fields that type needs.
 */
package com.td.service_home.di.component;

import com.td.module_core.di.module.VmModule;
import com.td.module_core.di.module.VmModule_ProvideCommonViewModelFactory;
import com.td.module_core.di.module.VmModule_ProvideCourseViewModelFactory;
import com.td.module_core.di.module.VmModule_ProvideFinanceViewModelFactory;
import com.td.module_core.di.module.VmModule_ProvideMineViewModelFactory;
import com.td.module_core.viewmodel.CommonViewModel;
import com.td.module_core.viewmodel.CourseViewModel;
import com.td.module_core.viewmodel.FinanceViewModel;
import com.td.module_core.viewmodel.MineViewModel;
import com.td.service_home.ui.activity.AssembleDetailActivity;
import com.td.service_home.ui.activity.AssembleDetailActivity_MembersInjector;
import com.td.service_home.ui.activity.BuyCourseActivity;
import com.td.service_home.ui.activity.BuyCourseActivity_MembersInjector;
import com.td.service_home.ui.activity.CourseActivity;
import com.td.service_home.ui.activity.CourseActivity_MembersInjector;
import com.td.service_home.ui.activity.InformationActivity;
import com.td.service_home.ui.activity.InformationActivity_MembersInjector;
import com.td.service_home.ui.activity.MoreAllKnowActivity;
import com.td.service_home.ui.activity.MoreAllKnowActivity_MembersInjector;
import com.td.service_home.ui.activity.MoreCourseActivity;
import com.td.service_home.ui.activity.MoreCourseActivity_MembersInjector;
import com.td.service_home.ui.activity.MoreInfoActivity;
import com.td.service_home.ui.activity.MoreInfoActivity_MembersInjector;
import com.td.service_home.ui.activity.SearchCourseActivity;
import com.td.service_home.ui.activity.SearchCourseActivity_MembersInjector;
import com.td.service_home.ui.activity.SelCouponActivity;
import com.td.service_home.ui.activity.SelCouponActivity_MembersInjector;
import com.td.service_home.ui.activity.SendChallengeActivity;
import com.td.service_home.ui.activity.SendChallengeActivity_MembersInjector;
import com.td.service_home.ui.fragment.ChallengeFragment;
import com.td.service_home.ui.fragment.ChallengeFragment_MembersInjector;
import com.td.service_home.ui.fragment.HomeFragment;
import com.td.service_home.ui.fragment.HomeFragment_MembersInjector;
import com.td.service_home.ui.fragment.IntegralFragment;
import com.td.service_home.ui.fragment.IntegralFragment_MembersInjector;
import com.td.service_home.ui.fragment.RecGroupFragment;
import com.td.service_home.ui.fragment.RecGroupFragment_MembersInjector;
import com.td.service_home.ui.fragment.SearchCourseFragment;
import com.td.service_home.ui.fragment.SearchCourseFragment_MembersInjector;
import com.td.service_home.ui.fragment.SearchInfoFragment;
import com.td.service_home.ui.fragment.SearchInfoFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVmComponent implements VmComponent {
  /**
   * Only HomeFragment and SendChallengeActivity read this provider, so those two share one
   * CommonViewModel per component.
   */
  private Provider<CommonViewModel> provideCommonViewModelProvider;

  /**
   * Read by every inject target except SelCouponActivity, so fifteen screens share one
   * CourseViewModel per component.
   */
  private Provider<CourseViewModel> provideCourseViewModelProvider;

  /**
   * Read by CourseActivity, BuyCourseActivity, SelCouponActivity and InformationActivity.
   */
  private Provider<FinanceViewModel> provideFinanceViewModelProvider;

  /**
   * Read only by CourseActivity and MoreCourseActivity.
   */
  private Provider<MineViewModel> provideMineViewModelProvider;

  private DaggerVmComponent(VmModule vmModuleParam) {

    initialize(vmModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory only keeps the module, and DoubleCheck delays the provide call until the first
   * get(), so building the component creates no view model. For example, injecting a
   * SelCouponActivity first creates only the FinanceViewModel. A later CourseActivity injection
   * then creates the CourseViewModel and MineViewModel and reuses that FinanceViewModel.
   */
  private void initialize(final VmModule vmModuleParam) {
    this.provideCommonViewModelProvider = DoubleCheck.provider(VmModule_ProvideCommonViewModelFactory.create(vmModuleParam));
    this.provideCourseViewModelProvider = DoubleCheck.provider(VmModule_ProvideCourseViewModelFactory.create(vmModuleParam));
    this.provideFinanceViewModelProvider = DoubleCheck.provider(VmModule_ProvideFinanceViewModelFactory.create(vmModuleParam));
    this.provideMineViewModelProvider = DoubleCheck.provider(VmModule_ProvideMineViewModelFactory.create(vmModuleParam));
  }

  /**
   * The helper's return value is ignored, so callers see only the fields written on the object
   * they passed in.
   */
  @Override
  public void inject(HomeFragment fragment) {
    injectHomeFragment(fragment);
  }

  @Override
  public void inject(CourseActivity activity) {
    injectCourseActivity(activity);
  }

  @Override
  public void inject(BuyCourseActivity activity) {
    injectBuyCourseActivity(activity);
  }

  @Override
  public void inject(SelCouponActivity activity) {
    injectSelCouponActivity(activity);
  }

  @Override
  public void inject(IntegralFragment fragment) {
    injectIntegralFragment(fragment);
  }

  @Override
  public void inject(InformationActivity activity) {
    injectInformationActivity(activity);
  }

  @Override
  public void inject(ChallengeFragment fragment) {
    injectChallengeFragment(fragment);
  }

  @Override
  public void inject(SendChallengeActivity activity) {
    injectSendChallengeActivity(activity);
  }

  @Override
  public void inject(MoreCourseActivity activity) {
    injectMoreCourseActivity(activity);
  }

  @Override
  public void inject(MoreAllKnowActivity activity) {
    injectMoreAllKnowActivity(activity);
  }

  @Override
  public void inject(RecGroupFragment fragment) {
    injectRecGroupFragment(fragment);
  }

  @Override
  public void inject(AssembleDetailActivity activity) {
    injectAssembleDetailActivity(activity);
  }

  @Override
  public void inject(MoreInfoActivity activity) {
    injectMoreInfoActivity(activity);
  }

  @Override
  public void inject(SearchCourseActivity activity) {
    injectSearchCourseActivity(activity);
  }

  @Override
  public void inject(SearchCourseFragment fragment) {
    injectSearchCourseFragment(fragment);
  }

  @Override
  public void inject(SearchInfoFragment fragment) {
    injectSearchInfoFragment(fragment);
  }

  private HomeFragment injectHomeFragment(HomeFragment instance) {
    // The two providers are independent, so the order of these lines decides only which view model
    // the module builds first on a fresh component.
    HomeFragment_MembersInjector.injectCommonViewModel(instance, provideCommonViewModelProvider.get());
    HomeFragment_MembersInjector.injectCourseViewModel(instance, provideCourseViewModelProvider.get());
    return instance;
  }

  private CourseActivity injectCourseActivity(CourseActivity instance) {
    // Fields are set in the order course, finance, mine; on a fresh component this is also the
    // order in which the module's three provide methods run.
    CourseActivity_MembersInjector.injectCourseViewModel(instance, provideCourseViewModelProvider.get());
    CourseActivity_MembersInjector.injectFinanceViewModel(instance, provideFinanceViewModelProvider.get());
    CourseActivity_MembersInjector.injectMineViewModel(instance, provideMineViewModelProvider.get());
    return instance;
  }

  private BuyCourseActivity injectBuyCourseActivity(BuyCourseActivity instance) {
    BuyCourseActivity_MembersInjector.injectCourseViewModel(instance, provideCourseViewModelProvider.get());
    BuyCourseActivity_MembersInjector.injectFinanceViewModel(instance, provideFinanceViewModelProvider.get());
    return instance;
  }

  private SelCouponActivity injectSelCouponActivity(SelCouponActivity instance) {
    // This is the one target that receives no CourseViewModel, only the shared FinanceViewModel.
    SelCouponActivity_MembersInjector.injectFinanceViewModel(instance, provideFinanceViewModelProvider.get());
    return instance;
  }

  private IntegralFragment injectIntegralFragment(IntegralFragment instance) {
    IntegralFragment_MembersInjector.injectCourseViewModel(instance, provideCourseViewModelProvider.get());
    return instance;
  }

  private InformationActivity injectInformationActivity(InformationActivity instance) {
    InformationActivity_MembersInjector.injectCourseViewModel(instance, provideCourseViewModelProvider.get());
    InformationActivity_MembersInjector.injectFinanceViewModel(instance, provideFinanceViewModelProvider.get());
    return instance;
  }

  private ChallengeFragment injectChallengeFragment(ChallengeFragment instance) {
    ChallengeFragment_MembersInjector.injectCourseViewModel(instance, provideCourseViewModelProvider.get());
    return instance;
  }

  private SendChallengeActivity injectSendChallengeActivity(SendChallengeActivity instance) {
    SendChallengeActivity_MembersInjector.injectCourseViewModel(instance, provideCourseViewModelProvider.get());
    // This CommonViewModel is the same object HomeFragment receives when both are injected through
    // one component.
    SendChallengeActivity_MembersInjector.injectCommonViewModel(instance, provideCommonViewModelProvider.get());
    return instance;
  }

  private MoreCourseActivity injectMoreCourseActivity(MoreCourseActivity instance) {
    MoreCourseActivity_MembersInjector.injectCourseViewModel(instance, provideCourseViewModelProvider.get());
    // The MineViewModel here is the one CourseActivity also receives from the same component.
    MoreCourseActivity_MembersInjector.injectMineViewModel(instance, provideMineViewModelProvider.get());
    return instance;
  }

  private MoreAllKnowActivity injectMoreAllKnowActivity(MoreAllKnowActivity instance) {
    MoreAllKnowActivity_MembersInjector.injectCourseViewModel(instance, provideCourseViewModelProvider.get());
    return instance;
  }

  private RecGroupFragment injectRecGroupFragment(RecGroupFragment instance) {
    RecGroupFragment_MembersInjector.injectCourseViewModel(instance, provideCourseViewModelProvider.get());
    return instance;
  }

  private AssembleDetailActivity injectAssembleDetailActivity(AssembleDetailActivity instance) {
    AssembleDetailActivity_MembersInjector.injectCourseViewModel(instance, provideCourseViewModelProvider.get());
    return instance;
  }

  private MoreInfoActivity injectMoreInfoActivity(MoreInfoActivity instance) {
    MoreInfoActivity_MembersInjector.injectCourseViewModel(instance, provideCourseViewModelProvider.get());
    return instance;
  }

  private SearchCourseActivity injectSearchCourseActivity(SearchCourseActivity instance) {
    SearchCourseActivity_MembersInjector.injectCourseViewModel(instance, provideCourseViewModelProvider.get());
    return instance;
  }

  private SearchCourseFragment injectSearchCourseFragment(SearchCourseFragment instance) {
    SearchCourseFragment_MembersInjector.injectCourseViewModel(instance, provideCourseViewModelProvider.get());
    return instance;
  }

  private SearchInfoFragment injectSearchInfoFragment(SearchInfoFragment instance) {
    SearchInfoFragment_MembersInjector.injectCourseViewModel(instance, provideCourseViewModelProvider.get());
    return instance;
  }

  /**
   * Because the component's constructor is private, builder() is the only way to get an instance,
   * and a module must be supplied before build().
   */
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
      // Throws IllegalStateException if vmModule(...) was never called, so no provider is ever
      // created without a module.
      Preconditions.checkBuilderRequirement(vmModule, VmModule.class);
      return new DaggerVmComponent(vmModule);
    }
  }
}
