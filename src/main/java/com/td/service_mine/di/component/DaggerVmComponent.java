/*
 * Wires one shared set of view-model objects into the fields of the "mine" screens' activities and
 * fragments. A caller gets a Builder, passes a VmModule and calls build(). The constructor then
 * runs initialize(), which wraps one factory per view-model type in a DoubleCheck provider. Each
 * public inject overload passes its screen to a private helper, which calls that screen's
 * MembersInjector setters with values from those providers. All screens injected through the same
 * component instance therefore share one instance of each view-model type. A second component
 * built from a fresh Builder would make its own instances.
 */
package com.td.service_mine.di.component;

import com.td.module_core.di.module.VmModule;
import com.td.module_core.di.module.VmModule_ProvideAccountViewModelFactory;
import com.td.module_core.di.module.VmModule_ProvideCommonViewModelFactory;
import com.td.module_core.di.module.VmModule_ProvideCourseViewModelFactory;
import com.td.module_core.di.module.VmModule_ProvideFinanceViewModelFactory;
import com.td.module_core.di.module.VmModule_ProvideLuckyDrawViewModelFactory;
import com.td.module_core.di.module.VmModule_ProvideMineViewModelFactory;
import com.td.module_core.di.module.VmModule_ProvideWayViewModelFactory;
import com.td.module_core.di.module.VmModule_ProvideZoneViewModelFactory;
import com.td.module_core.viewmodel.AccountViewModel;
import com.td.module_core.viewmodel.CommonViewModel;
import com.td.module_core.viewmodel.CourseViewModel;
import com.td.module_core.viewmodel.FinanceViewModel;
import com.td.module_core.viewmodel.LuckyDrawViewModel;
import com.td.module_core.viewmodel.MineViewModel;
import com.td.module_core.viewmodel.WayViewModel;
import com.td.module_core.viewmodel.ZoneViewModel;
import com.td.service_mine.ui.activity.AccountActivity;
import com.td.service_mine.ui.activity.AccountActivity_MembersInjector;
import com.td.service_mine.ui.activity.AddAddressActivity;
import com.td.service_mine.ui.activity.AddAddressActivity_MembersInjector;
import com.td.service_mine.ui.activity.CashActivity;
import com.td.service_mine.ui.activity.CashActivity_MembersInjector;
import com.td.service_mine.ui.activity.CashHistoryActivity;
import com.td.service_mine.ui.activity.CashHistoryActivity_MembersInjector;
import com.td.service_mine.ui.activity.CommuneDetailActivity;
import com.td.service_mine.ui.activity.CommuneDetailActivity_MembersInjector;
import com.td.service_mine.ui.activity.CommuneHomeActivity;
import com.td.service_mine.ui.activity.CommuneHomeActivity_MembersInjector;
import com.td.service_mine.ui.activity.CommuneListActivity;
import com.td.service_mine.ui.activity.CommuneListActivity_MembersInjector;
import com.td.service_mine.ui.activity.CommuneMemberActivity;
import com.td.service_mine.ui.activity.CommuneMemberActivity_MembersInjector;
import com.td.service_mine.ui.activity.CommuneSearchActivity;
import com.td.service_mine.ui.activity.CommuneSearchActivity_MembersInjector;
import com.td.service_mine.ui.activity.ConsumeActivity;
import com.td.service_mine.ui.activity.ConsumeActivity_MembersInjector;
import com.td.service_mine.ui.activity.CustomerActivity;
import com.td.service_mine.ui.activity.CustomerActivity_MembersInjector;
import com.td.service_mine.ui.activity.HomePageActivity;
import com.td.service_mine.ui.activity.HomePageActivity_MembersInjector;
import com.td.service_mine.ui.activity.IntegralActivity;
import com.td.service_mine.ui.activity.IntegralActivity_MembersInjector;
import com.td.service_mine.ui.activity.IntegralRankingActivity;
import com.td.service_mine.ui.activity.IntegralRankingActivity_MembersInjector;
import com.td.service_mine.ui.activity.IntegralShopActivity;
import com.td.service_mine.ui.activity.IntegralShopActivity_MembersInjector;
import com.td.service_mine.ui.activity.InviteActivity;
import com.td.service_mine.ui.activity.InviteActivity_MembersInjector;
import com.td.service_mine.ui.activity.InviteListActivity;
import com.td.service_mine.ui.activity.LuckyDrawActivity;
import com.td.service_mine.ui.activity.LuckyDrawActivity_MembersInjector;
import com.td.service_mine.ui.activity.MineCourseActivity;
import com.td.service_mine.ui.activity.MineCourseActivity_MembersInjector;
import com.td.service_mine.ui.activity.MsgActivity;
import com.td.service_mine.ui.activity.MsgActivity_MembersInjector;
import com.td.service_mine.ui.activity.MyPrizeActivity;
import com.td.service_mine.ui.activity.MyPrizeActivity_MembersInjector;
import com.td.service_mine.ui.activity.OtherCardActivity;
import com.td.service_mine.ui.activity.OtherCardActivity_MembersInjector;
import com.td.service_mine.ui.activity.ProfitActivity;
import com.td.service_mine.ui.activity.ProfitActivity_MembersInjector;
import com.td.service_mine.ui.activity.QuestionDetailActivity;
import com.td.service_mine.ui.activity.QuestionDetailActivity_MembersInjector;
import com.td.service_mine.ui.activity.QuestionSearchActivity;
import com.td.service_mine.ui.activity.QuestionSearchActivity_MembersInjector;
import com.td.service_mine.ui.activity.SetInfoActivity;
import com.td.service_mine.ui.activity.SetInfoActivity_MembersInjector;
import com.td.service_mine.ui.activity.SettingActivity;
import com.td.service_mine.ui.activity.SettingActivity_MembersInjector;
import com.td.service_mine.ui.activity.VipActivity;
import com.td.service_mine.ui.activity.VipActivity_MembersInjector;
import com.td.service_mine.ui.activity.VisitingCardActivity;
import com.td.service_mine.ui.activity.VisitingCardActivity_MembersInjector;
import com.td.service_mine.ui.activity.VisitingCardEditActivity;
import com.td.service_mine.ui.activity.VisitingCardEditActivity_MembersInjector;
import com.td.service_mine.ui.fragment.CollectCourseFragment;
import com.td.service_mine.ui.fragment.CollectCourseFragment_MembersInjector;
import com.td.service_mine.ui.fragment.CollectInformationFragment;
import com.td.service_mine.ui.fragment.CollectInformationFragment_MembersInjector;
import com.td.service_mine.ui.fragment.CollectWayFragment;
import com.td.service_mine.ui.fragment.CollectWayFragment_MembersInjector;
import com.td.service_mine.ui.fragment.CouponFragment;
import com.td.service_mine.ui.fragment.CouponFragment_MembersInjector;
import com.td.service_mine.ui.fragment.CustomerFragment;
import com.td.service_mine.ui.fragment.CustomerFragment_MembersInjector;
import com.td.service_mine.ui.fragment.IntegralListFragment;
import com.td.service_mine.ui.fragment.IntegralListFragment_MembersInjector;
import com.td.service_mine.ui.fragment.IntegralTaskFragment;
import com.td.service_mine.ui.fragment.IntegralTaskFragment_MembersInjector;
import com.td.service_mine.ui.fragment.InviteListFragment;
import com.td.service_mine.ui.fragment.InviteListFragment_MembersInjector;
import com.td.service_mine.ui.fragment.InvitePayFragment;
import com.td.service_mine.ui.fragment.InvitePayFragment_MembersInjector;
import com.td.service_mine.ui.fragment.MineAssembleFragment;
import com.td.service_mine.ui.fragment.MineAssembleFragment_MembersInjector;
import com.td.service_mine.ui.fragment.MineCrowdFragment;
import com.td.service_mine.ui.fragment.MineCrowdFragment_MembersInjector;
import com.td.service_mine.ui.fragment.MineFragment;
import com.td.service_mine.ui.fragment.MineFragment_MembersInjector;
import com.td.service_mine.ui.fragment.MineWayFragment;
import com.td.service_mine.ui.fragment.MineWayFragment_MembersInjector;
import com.td.service_mine.ui.fragment.RankingFragment;
import com.td.service_mine.ui.fragment.RankingFragment_MembersInjector;
import com.td.service_mine.ui.fragment.msg.CommentReplyMsgFragment;
import com.td.service_mine.ui.fragment.msg.CommentReplyMsgFragment_MembersInjector;
import com.td.service_mine.ui.fragment.msg.FollowMsgFragment;
import com.td.service_mine.ui.fragment.msg.FollowMsgFragment_MembersInjector;
import com.td.service_mine.ui.fragment.msg.SysMsgFragment;
import com.td.service_mine.ui.fragment.msg.SysMsgFragment_MembersInjector;
import com.td.service_mine.ui.fragment.msg.ThumbsMsgFragment;
import com.td.service_mine.ui.fragment.msg.ThumbsMsgFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements each inject overload that VmComponent declares. Its state is the eight provider
 * fields below, which are written only in initialize() and read only by the private inject
 * helpers. Because the constructor is private, the only way to get an instance is Builder.build(),
 * so every instance is already initialized before any inject call can reach it.
 */
public final class DaggerVmComponent implements VmComponent {
  /**
   * Feeds only MineFragment's account field. Like every provider field here, it is assigned once
   * in initialize() and never reassigned, though it is not declared final.
   */
  private Provider<AccountViewModel> provideAccountViewModelProvider;

  /**
   * The most widely read provider here: most inject helpers, from MineFragment through
   * AddAddressActivity, take their MineViewModel from it. Every one of those screens receives the
   * same instance within one component.
   */
  private Provider<MineViewModel> provideMineViewModelProvider;

  /**
   * Shared by MineFragment, SettingActivity, MsgActivity and the four message fragments (system,
   * thumbs, comment-reply, follow). A message fragment and its hosting MsgActivity therefore see
   * the same CommonViewModel object when injected through one component.
   */
  private Provider<CommonViewModel> provideCommonViewModelProvider;

  /**
   * Read by the account, cash, cash-history, profit, coupon, consume, integral and integral-shop
   * screens, which all share the one FinanceViewModel it holds.
   */
  private Provider<FinanceViewModel> provideFinanceViewModelProvider;

  /**
   * Read by the three collect fragments and MineWayFragment. CollectCourseFragment also takes its
   * value from here, not from the course provider.
   */
  private Provider<WayViewModel> provideWayViewModelProvider;

  /**
   * Read only by HomePageActivity.
   */
  private Provider<ZoneViewModel> provideZoneViewModelProvider;

  /**
   * Read by MineCourseActivity, MineAssembleFragment and MineCrowdFragment.
   */
  private Provider<CourseViewModel> provideCourseViewModelProvider;

  /**
   * Read by LuckyDrawActivity, MyPrizeActivity and AddAddressActivity. Within one component the
   * prize, address and draw screens share a single LuckyDrawViewModel.
   */
  private Provider<LuckyDrawViewModel> provideLuckyDrawViewModelProvider;

  /**
   * Private, so only Builder.build() can call it. build() has already rejected a missing module,
   * so vmModuleParam is non-null when it reaches initialize().
   */
  private DaggerVmComponent(VmModule vmModuleParam) {
    initialize(vmModuleParam);
  }

  /**
   * Each call returns an independent Builder. Components built from separate Builders hold
   * separate providers, so they never share view-model instances with each other.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds no view model itself. Each factory is created from the module and wrapped by
   * DoubleCheck.provider, which calls the factory on the first get() and returns that same object
   * on every later get(). DoubleCheck uses locking, so concurrent first calls still produce one
   * instance. No provider depends on another, so the order of these eight assignments does not
   * matter. However, all of them must finish before any inject helper runs, or the helper would
   * call get() on a null field.
   */
  private void initialize(final VmModule vmModuleParam) {
    // Example: if MineFragment is injected first, this provider's first get() creates the
    // AccountViewModel. Any later get() on the same component returns that same object.
    this.provideAccountViewModelProvider =
        DoubleCheck.provider(VmModule_ProvideAccountViewModelFactory.create(vmModuleParam));
    this.provideMineViewModelProvider =
        DoubleCheck.provider(VmModule_ProvideMineViewModelFactory.create(vmModuleParam));
    this.provideCommonViewModelProvider =
        DoubleCheck.provider(VmModule_ProvideCommonViewModelFactory.create(vmModuleParam));
    this.provideFinanceViewModelProvider =
        DoubleCheck.provider(VmModule_ProvideFinanceViewModelFactory.create(vmModuleParam));
    this.provideWayViewModelProvider =
        DoubleCheck.provider(VmModule_ProvideWayViewModelFactory.create(vmModuleParam));
    this.provideZoneViewModelProvider =
        DoubleCheck.provider(VmModule_ProvideZoneViewModelFactory.create(vmModuleParam));
    this.provideCourseViewModelProvider =
        DoubleCheck.provider(VmModule_ProvideCourseViewModelFactory.create(vmModuleParam));
    this.provideLuckyDrawViewModelProvider =
        DoubleCheck.provider(VmModule_ProvideLuckyDrawViewModelFactory.create(vmModuleParam));
  }

  /**
   * Each public overload only forwards to its private helper and discards the returned instance.
   * Overload resolution uses the static type of the argument, so a caller holding a supertype
   * reference would not reach these methods.
   */
  @Override
  public void inject(MineFragment mineFragment) {
    injectMineFragment(mineFragment);
  }

  /**
   * SettingActivity receives only the CommonViewModel, the same object MineFragment gets when both
   * are injected through this component.
   */
  @Override
  public void inject(SettingActivity settingActivity) {
    injectSettingActivity(settingActivity);
  }

  @Override
  public void inject(AccountActivity accountActivity) {
    injectAccountActivity(accountActivity);
  }

  /**
   * CashActivity and AccountActivity both receive the one FinanceViewModel held by this component.
   */
  @Override
  public void inject(CashActivity cashActivity) {
    injectCashActivity(cashActivity);
  }

  /**
   * The three collect fragments injected below all receive the single WayViewModel.
   */
  @Override
  public void inject(CollectWayFragment collectWayFragment) {
    injectCollectWayFragment(collectWayFragment);
  }

  @Override
  public void inject(CollectCourseFragment collectCourseFragment) {
    injectCollectCourseFragment(collectCourseFragment);
  }

  @Override
  public void inject(CollectInformationFragment collectInformationFragment) {
    injectCollectInformationFragment(collectInformationFragment);
  }

  @Override
  public void inject(ProfitActivity profitActivity) {
    injectProfitActivity(profitActivity);
  }

  @Override
  public void inject(CashHistoryActivity cashHistoryActivity) {
    injectCashHistoryActivity(cashHistoryActivity);
  }

  @Override
  public void inject(SetInfoActivity setInfoActivity) {
    injectSetInfoActivity(setInfoActivity);
  }

  @Override
  public void inject(CouponFragment couponFragment) {
    injectCouponFragment(couponFragment);
  }

  /**
   * IntegralActivity receives two view models, finance and mine; see its helper below.
   */
  @Override
  public void inject(IntegralActivity integralActivity) {
    injectIntegralActivity(integralActivity);
  }

  @Override
  public void inject(IntegralShopActivity integralShopActivity) {
    injectIntegralShopActivity(integralShopActivity);
  }

  /**
   * The only screen that receives the ZoneViewModel.
   */
  @Override
  public void inject(HomePageActivity homePageActivity) {
    injectHomePageActivity(homePageActivity);
  }

  @Override
  public void inject(VipActivity vipActivity) {
    injectVipActivity(vipActivity);
  }

  @Override
  public void inject(MineCourseActivity mineCourseActivity) {
    injectMineCourseActivity(mineCourseActivity);
  }

  @Override
  public void inject(MineAssembleFragment mineAssembleFragment) {
    injectMineAssembleFragment(mineAssembleFragment);
  }

  @Override
  public void inject(MineCrowdFragment mineCrowdFragment) {
    injectMineCrowdFragment(mineCrowdFragment);
  }

  @Override
  public void inject(RankingFragment rankingFragment) {
    injectRankingFragment(rankingFragment);
  }

  @Override
  public void inject(IntegralRankingActivity integralRankingActivity) {
    injectIntegralRankingActivity(integralRankingActivity);
  }

  @Override
  public void inject(InviteActivity inviteActivity) {
    injectInviteActivity(inviteActivity);
  }

  @Override
  public void inject(MineWayFragment mineWayFragment) {
    injectMineWayFragment(mineWayFragment);
  }

  @Override
  public void inject(MsgActivity msgActivity) {
    injectMsgActivity(msgActivity);
  }

  /**
   * The four message fragments below are each injected separately. They still share one
   * CommonViewModel with MsgActivity because all of them read the same memoized provider.
   */
  @Override
  public void inject(SysMsgFragment sysMsgFragment) {
    injectSysMsgFragment(sysMsgFragment);
  }

  @Override
  public void inject(ThumbsMsgFragment thumbsMsgFragment) {
    injectThumbsMsgFragment(thumbsMsgFragment);
  }

  @Override
  public void inject(CommentReplyMsgFragment commentReplyMsgFragment) {
    injectCommentReplyMsgFragment(commentReplyMsgFragment);
  }

  @Override
  public void inject(FollowMsgFragment followMsgFragment) {
    injectFollowMsgFragment(followMsgFragment);
  }

  @Override
  public void inject(IntegralListFragment integralListFragment) {
    injectIntegralListFragment(integralListFragment);
  }

  @Override
  public void inject(IntegralTaskFragment integralTaskFragment) {
    injectIntegralTaskFragment(integralTaskFragment);
  }

  @Override
  public void inject(ConsumeActivity consumeActivity) {
    injectConsumeActivity(consumeActivity);
  }

  @Override
  public void inject(VisitingCardActivity visitingCardActivity) {
    injectVisitingCardActivity(visitingCardActivity);
  }

  @Override
  public void inject(VisitingCardEditActivity visitingCardEditActivity) {
    injectVisitingCardEditActivity(visitingCardEditActivity);
  }

  @Override
  public void inject(CommuneMemberActivity communeMemberActivity) {
    injectCommuneMemberActivity(communeMemberActivity);
  }

  @Override
  public void inject(CommuneHomeActivity communeHomeActivity) {
    injectCommuneHomeActivity(communeHomeActivity);
  }

  @Override
  public void inject(OtherCardActivity otherCardActivity) {
    injectOtherCardActivity(otherCardActivity);
  }

  @Override
  public void inject(InviteListFragment inviteListFragment) {
    injectInviteListFragment(inviteListFragment);
  }

  @Override
  public void inject(InvitePayFragment invitePayFragment) {
    injectInvitePayFragment(invitePayFragment);
  }

  @Override
  public void inject(CommuneDetailActivity communeDetailActivity) {
    injectCommuneDetailActivity(communeDetailActivity);
  }

  @Override
  public void inject(CommuneListActivity communeListActivity) {
    injectCommuneListActivity(communeListActivity);
  }

  @Override
  public void inject(CommuneSearchActivity communeSearchActivity) {
    injectCommuneSearchActivity(communeSearchActivity);
  }

  @Override
  public void inject(CustomerActivity customerActivity) {
    injectCustomerActivity(customerActivity);
  }

  @Override
  public void inject(CustomerFragment customerFragment) {
    injectCustomerFragment(customerFragment);
  }

  @Override
  public void inject(QuestionDetailActivity questionDetailActivity) {
    injectQuestionDetailActivity(questionDetailActivity);
  }

  @Override
  public void inject(QuestionSearchActivity questionSearchActivity) {
    injectQuestionSearchActivity(questionSearchActivity);
  }

  /**
   * Together with AddAddressActivity and MyPrizeActivity, this shares the one LuckyDrawViewModel.
   */
  @Override
  public void inject(LuckyDrawActivity luckyDrawActivity) {
    injectLuckyDrawActivity(luckyDrawActivity);
  }

  @Override
  public void inject(AddAddressActivity addAddressActivity) {
    injectAddAddressActivity(addAddressActivity);
  }

  @Override
  public void inject(MyPrizeActivity myPrizeActivity) {
    injectMyPrizeActivity(myPrizeActivity);
  }

  /**
   * Fulfils the interface but sets no field on the activity and touches no provider. Calling it
   * therefore never triggers creation of any view model. Unlike InviteListFragment, no
   * InviteListActivity_MembersInjector is used.
   */
  @Override
  public void inject(InviteListActivity inviteListActivity) {
    // Nothing is injected here.
  }

  /**
   * Sets three fields in order: account, mine, then common. Each get() creates its view model only
   * if no earlier helper has. Example: with MineFragment injected first, these three calls create
   * the AccountViewModel, MineViewModel and CommonViewModel. A later SettingActivity injection
   * then reuses that CommonViewModel rather than creating another. The method returns the same
   * instance it was given.
   */
  private MineFragment injectMineFragment(MineFragment instance) {
    MineFragment_MembersInjector.injectAccountViewModel(instance, provideAccountViewModelProvider.get());
    MineFragment_MembersInjector.injectMineViewModel(instance, provideMineViewModelProvider.get());
    MineFragment_MembersInjector.injectCommonViewModel(instance, provideCommonViewModelProvider.get());
    return instance;
  }

  /**
   * Sets only the common view model. The instance is returned unchanged apart from that field, and
   * the public caller ignores the return value.
   */
  private SettingActivity injectSettingActivity(SettingActivity instance) {
    SettingActivity_MembersInjector.injectCommonViewModel(instance, provideCommonViewModelProvider.get());
    return instance;
  }

  /**
   * Example of sharing: if AccountActivity is injected first, this get() creates the
   * FinanceViewModel. CashActivity, ProfitActivity and the others then receive that same object.
   */
  private AccountActivity injectAccountActivity(AccountActivity instance) {
    AccountActivity_MembersInjector.injectFinanceViewModel(instance, provideFinanceViewModelProvider.get());
    return instance;
  }

  private CashActivity injectCashActivity(CashActivity instance) {
    CashActivity_MembersInjector.injectFinanceViewModel(instance, provideFinanceViewModelProvider.get());
    return instance;
  }

  private CollectWayFragment injectCollectWayFragment(CollectWayFragment instance) {
    CollectWayFragment_MembersInjector.injectWayViewModel(instance, provideWayViewModelProvider.get());
    return instance;
  }

  /**
   * CollectCourseFragment gets injectWayViewModel from the way provider, so it shares state with
   * the other collect fragments rather than with the course screens.
   */
  private CollectCourseFragment injectCollectCourseFragment(CollectCourseFragment instance) {
    CollectCourseFragment_MembersInjector.injectWayViewModel(instance, provideWayViewModelProvider.get());
    return instance;
  }

  /**
   * Same pattern as the other collect fragments: one WayViewModel per component, shared across all
   * of them.
   */
  private CollectInformationFragment injectCollectInformationFragment(
      CollectInformationFragment instance) {
    CollectInformationFragment_MembersInjector.injectWayViewModel(instance, provideWayViewModelProvider.get());
    return instance;
  }

  private ProfitActivity injectProfitActivity(ProfitActivity instance) {
    ProfitActivity_MembersInjector.injectFinanceViewModel(instance, provideFinanceViewModelProvider.get());
    return instance;
  }

  private CashHistoryActivity injectCashHistoryActivity(CashHistoryActivity instance) {
    CashHistoryActivity_MembersInjector.injectFinanceViewModel(instance, provideFinanceViewModelProvider.get());
    return instance;
  }

  private SetInfoActivity injectSetInfoActivity(SetInfoActivity instance) {
    SetInfoActivity_MembersInjector.injectMineViewModel(instance, provideMineViewModelProvider.get());
    return instance;
  }

  private CouponFragment injectCouponFragment(CouponFragment instance) {
    CouponFragment_MembersInjector.injectFinanceViewModel(instance, provideFinanceViewModelProvider.get());
    return instance;
  }

  /**
   * Two independent providers are read here. Whichever of finance or mine has not yet been
   * requested on this component is created at this point.
   */
  private IntegralActivity injectIntegralActivity(IntegralActivity instance) {
    IntegralActivity_MembersInjector.injectFinanceViewModel(instance, provideFinanceViewModelProvider.get());
    IntegralActivity_MembersInjector.injectMineViewModel(instance, provideMineViewModelProvider.get());
    return instance;
  }

  /**
   * Mirrors IntegralActivity. Both activities end up holding the same FinanceViewModel and the
   * same MineViewModel objects.
   */
  private IntegralShopActivity injectIntegralShopActivity(IntegralShopActivity instance) {
    IntegralShopActivity_MembersInjector.injectFinanceViewModel(instance, provideFinanceViewModelProvider.get());
    IntegralShopActivity_MembersInjector.injectMineViewModel(instance, provideMineViewModelProvider.get());
    return instance;
  }

  /**
   * The only helper that reads the zone provider, so the ZoneViewModel is created the first time a
   * HomePageActivity is injected, and never otherwise.
   */
  private HomePageActivity injectHomePageActivity(HomePageActivity instance) {
    HomePageActivity_MembersInjector.injectMineViewModel(instance, provideMineViewModelProvider.get());
    HomePageActivity_MembersInjector.injectZoneViewModel(instance, provideZoneViewModelProvider.get());
    return instance;
  }

  private VipActivity injectVipActivity(VipActivity instance) {
    VipActivity_MembersInjector.injectMineViewModel(instance, provideMineViewModelProvider.get());
    return instance;
  }

  /**
   * The three course helpers (this one and the two below) all read the course provider, so they
   * receive one shared CourseViewModel.
   */
  private MineCourseActivity injectMineCourseActivity(MineCourseActivity instance) {
    MineCourseActivity_MembersInjector.injectCourseViewModel(instance, provideCourseViewModelProvider.get());
    return instance;
  }

  private MineAssembleFragment injectMineAssembleFragment(MineAssembleFragment instance) {
    MineAssembleFragment_MembersInjector.injectCourseViewModel(instance, provideCourseViewModelProvider.get());
    return instance;
  }

  private MineCrowdFragment injectMineCrowdFragment(MineCrowdFragment instance) {
    MineCrowdFragment_MembersInjector.injectCourseViewModel(instance, provideCourseViewModelProvider.get());
    return instance;
  }

  /**
   * RankingFragment and IntegralRankingActivity both receive the shared MineViewModel. Any state
   * one writes into it is visible to the other when both come from one component.
   */
  private RankingFragment injectRankingFragment(RankingFragment instance) {
    RankingFragment_MembersInjector.injectMineViewModel(instance, provideMineViewModelProvider.get());
    return instance;
  }

  private IntegralRankingActivity injectIntegralRankingActivity(
      IntegralRankingActivity instance) {
    IntegralRankingActivity_MembersInjector.injectMineViewModel(instance, provideMineViewModelProvider.get());
    return instance;
  }

  private InviteActivity injectInviteActivity(InviteActivity instance) {
    InviteActivity_MembersInjector.injectMineViewModel(instance, provideMineViewModelProvider.get());
    return instance;
  }

  private MineWayFragment injectMineWayFragment(MineWayFragment instance) {
    MineWayFragment_MembersInjector.injectWayViewModel(instance, provideWayViewModelProvider.get());
    return instance;
  }

  /**
   * MsgActivity and each message fragment below read the same provider, so all of them hold one
   * CommonViewModel.
   */
  private MsgActivity injectMsgActivity(MsgActivity instance) {
    MsgActivity_MembersInjector.injectCommonViewModel(instance, provideCommonViewModelProvider.get());
    return instance;
  }

  private SysMsgFragment injectSysMsgFragment(SysMsgFragment instance) {
    SysMsgFragment_MembersInjector.injectCommonViewModel(instance, provideCommonViewModelProvider.get());
    return instance;
  }

  private ThumbsMsgFragment injectThumbsMsgFragment(ThumbsMsgFragment instance) {
    ThumbsMsgFragment_MembersInjector.injectCommonViewModel(instance, provideCommonViewModelProvider.get());
    return instance;
  }

  private CommentReplyMsgFragment injectCommentReplyMsgFragment(CommentReplyMsgFragment instance) {
    CommentReplyMsgFragment_MembersInjector.injectCommonViewModel(instance, provideCommonViewModelProvider.get());
    return instance;
  }

  private FollowMsgFragment injectFollowMsgFragment(FollowMsgFragment instance) {
    FollowMsgFragment_MembersInjector.injectCommonViewModel(instance, provideCommonViewModelProvider.get());
    return instance;
  }

  /**
   * The integral list and task fragments both use the mine provider, not the finance one that
   * IntegralActivity also receives.
   */
  private IntegralListFragment injectIntegralListFragment(IntegralListFragment instance) {
    IntegralListFragment_MembersInjector.injectMineViewModel(instance, provideMineViewModelProvider.get());
    return instance;
  }

  private IntegralTaskFragment injectIntegralTaskFragment(IntegralTaskFragment instance) {
    IntegralTaskFragment_MembersInjector.injectMineViewModel(instance, provideMineViewModelProvider.get());
    return instance;
  }

  /**
   * Finance only, shared with the cash, profit, coupon and integral screens.
   */
  private ConsumeActivity injectConsumeActivity(ConsumeActivity instance) {
    ConsumeActivity_MembersInjector.injectFinanceViewModel(instance, provideFinanceViewModelProvider.get());
    return instance;
  }

  /**
   * The visiting-card, commune, invite-list, customer and question helpers that follow each set a
   * single MineViewModel field from the same memoized provider.
   */
  private VisitingCardActivity injectVisitingCardActivity(VisitingCardActivity instance) {
    VisitingCardActivity_MembersInjector.injectMineViewModel(instance, provideMineViewModelProvider.get());
    return instance;
  }

  private VisitingCardEditActivity injectVisitingCardEditActivity(
      VisitingCardEditActivity instance) {
    VisitingCardEditActivity_MembersInjector.injectMineViewModel(instance, provideMineViewModelProvider.get());
    return instance;
  }

  private CommuneMemberActivity injectCommuneMemberActivity(CommuneMemberActivity instance) {
    CommuneMemberActivity_MembersInjector.injectMineViewModel(instance, provideMineViewModelProvider.get());
    return instance;
  }

  private CommuneHomeActivity injectCommuneHomeActivity(CommuneHomeActivity instance) {
    CommuneHomeActivity_MembersInjector.injectMineViewModel(instance, provideMineViewModelProvider.get());
    return instance;
  }

  private OtherCardActivity injectOtherCardActivity(OtherCardActivity instance) {
    OtherCardActivity_MembersInjector.injectMineViewModel(instance, provideMineViewModelProvider.get());
    return instance;
  }

  /**
   * InviteListFragment is injected here, while the InviteListActivity overload above injects
   * nothing.
   */
  private InviteListFragment injectInviteListFragment(InviteListFragment instance) {
    InviteListFragment_MembersInjector.injectMineViewModel(instance, provideMineViewModelProvider.get());
    return instance;
  }

  private InvitePayFragment injectInvitePayFragment(InvitePayFragment instance) {
    InvitePayFragment_MembersInjector.injectMineViewModel(instance, provideMineViewModelProvider.get());
    return instance;
  }

  private CommuneDetailActivity injectCommuneDetailActivity(CommuneDetailActivity instance) {
    CommuneDetailActivity_MembersInjector.injectMineViewModel(instance, provideMineViewModelProvider.get());
    return instance;
  }

  private CommuneListActivity injectCommuneListActivity(CommuneListActivity instance) {
    CommuneListActivity_MembersInjector.injectMineViewModel(instance, provideMineViewModelProvider.get());
    return instance;
  }

  private CommuneSearchActivity injectCommuneSearchActivity(CommuneSearchActivity instance) {
    CommuneSearchActivity_MembersInjector.injectMineViewModel(instance, provideMineViewModelProvider.get());
    return instance;
  }

  /**
   * CustomerActivity and CustomerFragment each get the MineViewModel, so both screens share one
   * instance per component.
   */
  private CustomerActivity injectCustomerActivity(CustomerActivity instance) {
    CustomerActivity_MembersInjector.injectMineViewModel(instance, provideMineViewModelProvider.get());
    return instance;
  }

  private CustomerFragment injectCustomerFragment(CustomerFragment instance) {
    CustomerFragment_MembersInjector.injectMineViewModel(instance, provideMineViewModelProvider.get());
    return instance;
  }

  private QuestionDetailActivity injectQuestionDetailActivity(QuestionDetailActivity instance) {
    QuestionDetailActivity_MembersInjector.injectMineViewModel(instance, provideMineViewModelProvider.get());
    return instance;
  }

  private QuestionSearchActivity injectQuestionSearchActivity(QuestionSearchActivity instance) {
    QuestionSearchActivity_MembersInjector.injectMineViewModel(instance, provideMineViewModelProvider.get());
    return instance;
  }

  /**
   * The first of these helpers to run creates the LuckyDrawViewModel, which is then reused by
   * AddAddressActivity and MyPrizeActivity.
   */
  private LuckyDrawActivity injectLuckyDrawActivity(LuckyDrawActivity instance) {
    LuckyDrawActivity_MembersInjector.injectLuckyDrawViewModel(instance, provideLuckyDrawViewModelProvider.get());
    return instance;
  }

  /**
   * The only helper that mixes the mine and lucky-draw providers. Its LuckyDrawViewModel is the
   * same object LuckyDrawActivity and MyPrizeActivity receive from this component.
   */
  private AddAddressActivity injectAddAddressActivity(AddAddressActivity instance) {
    AddAddressActivity_MembersInjector.injectMineViewModel(instance, provideMineViewModelProvider.get());
    AddAddressActivity_MembersInjector.injectLuckyDrawViewModel(instance, provideLuckyDrawViewModelProvider.get());
    return instance;
  }

  private MyPrizeActivity injectMyPrizeActivity(MyPrizeActivity instance) {
    MyPrizeActivity_MembersInjector.injectLuckyDrawViewModel(instance, provideLuckyDrawViewModelProvider.get());
    return instance;
  }

  /**
   * Collects the one required module before construction. vmModule starts null and must be set
   * exactly once, or build() fails.
   */
  public static final class Builder {
    /**
     * Null until vmModule(...) is called. Calling vmModule(...) again replaces the stored module,
     * and build() uses whichever module was set last.
     */
    private VmModule vmModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null argument, so a null module
     * is rejected here rather than at build() time. Returns this so calls can be chained.
     */
    public Builder vmModule(VmModule vmModule) {
      this.vmModule = Preconditions.checkNotNull(vmModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming VmModule if vmModule(...) was
     * never called. Example: builder().build() fails, while builder().vmModule(m).build() returns
     * a new component whose providers are created from m. Each build() call constructs a new
     * component, so two builds give two separate sets of view models.
     */
    public VmComponent build() {
      Preconditions.checkBuilderRequirement(vmModule, VmModule.class);
      return new DaggerVmComponent(vmModule);
    }
  }
}
