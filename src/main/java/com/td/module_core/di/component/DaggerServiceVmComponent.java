/*
 * Fills view models with their repositories, building every repository on top of an AppComponent.
 * Each public inject hands off to a private injector. That injector sets the view model's fields
 * from newly built repositories, and each repository takes its Api, SPUtil, LocationService,
 * Context, AppDatabase or IWXAPI from AppComponent accessors. Nothing is cached in this component.
 * Every getXRepo call makes a fresh instance, so a view model's repositories and the AccountRepo
 * inside each of them are separate objects. Every value read from AppComponent is null-checked
 * before it is stored, so a null return fails at injection time.
 */
package com.td.module_core.di.component;

import com.td.module_core.data.repository.AccountRepo;
import com.td.module_core.data.repository.AccountRepo_Factory;
import com.td.module_core.data.repository.AccountRepo_MembersInjector;
import com.td.module_core.data.repository.CommonRepo;
import com.td.module_core.data.repository.CommonRepo_Factory;
import com.td.module_core.data.repository.CommonRepo_MembersInjector;
import com.td.module_core.data.repository.CourseRepo;
import com.td.module_core.data.repository.CourseRepo_Factory;
import com.td.module_core.data.repository.CourseRepo_MembersInjector;
import com.td.module_core.data.repository.FinanceRepo;
import com.td.module_core.data.repository.FinanceRepo_Factory;
import com.td.module_core.data.repository.FinanceRepo_MembersInjector;
import com.td.module_core.data.repository.LuckyDrawRepo;
import com.td.module_core.data.repository.LuckyDrawRepo_Factory;
import com.td.module_core.data.repository.LuckyDrawRepo_MembersInjector;
import com.td.module_core.data.repository.MineRepo;
import com.td.module_core.data.repository.MineRepo_Factory;
import com.td.module_core.data.repository.MineRepo_MembersInjector;
import com.td.module_core.data.repository.MoneyRepo;
import com.td.module_core.data.repository.MoneyRepo_Factory;
import com.td.module_core.data.repository.MoneyRepo_MembersInjector;
import com.td.module_core.data.repository.WayRepo;
import com.td.module_core.data.repository.WayRepo_Factory;
import com.td.module_core.data.repository.WayRepo_MembersInjector;
import com.td.module_core.data.repository.ZoneRepo;
import com.td.module_core.data.repository.ZoneRepo_Factory;
import com.td.module_core.data.repository.ZoneRepo_MembersInjector;
import com.td.module_core.viewmodel.AccountViewModel;
import com.td.module_core.viewmodel.AccountViewModel_MembersInjector;
import com.td.module_core.viewmodel.CommonViewModel;
import com.td.module_core.viewmodel.CommonViewModel_MembersInjector;
import com.td.module_core.viewmodel.CourseViewModel;
import com.td.module_core.viewmodel.CourseViewModel_MembersInjector;
import com.td.module_core.viewmodel.FinanceViewModel;
import com.td.module_core.viewmodel.FinanceViewModel_MembersInjector;
import com.td.module_core.viewmodel.LuckyDrawViewModel;
import com.td.module_core.viewmodel.LuckyDrawViewModel_MembersInjector;
import com.td.module_core.viewmodel.MineViewModel;
import com.td.module_core.viewmodel.MineViewModel_MembersInjector;
import com.td.module_core.viewmodel.MoneyViewModel;
import com.td.module_core.viewmodel.MoneyViewModel_MembersInjector;
import com.td.module_core.viewmodel.WayViewModel;
import com.td.module_core.viewmodel.WayViewModel_MembersInjector;
import com.td.module_core.viewmodel.ZoneViewModel;
import com.td.module_core.viewmodel.ZoneViewModel_MembersInjector;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerServiceVmComponent implements ServiceVmComponent {
  /**
   * The only source of objects this component does not build itself. It is read again on every
   * injection, so the sharing of Api, database and the other values depends on how the
   * AppComponent provides them.
   */
  private final AppComponent appComponent;

  private DaggerServiceVmComponent(AppComponent appComponentParam) {

    // No providers are prepared here. All construction happens inside each inject call.
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each get method constructs an empty repository through its factory and then sets its fields in
   * the matching inject method. The result is returned, never stored.
   */
  private AccountRepo getAccountRepo() {
    return injectAccountRepo(AccountRepo_Factory.newInstance());
  }

  private CommonRepo getCommonRepo() {
    return injectCommonRepo(CommonRepo_Factory.newInstance());
  }

  private ZoneRepo getZoneRepo() {
    return injectZoneRepo(ZoneRepo_Factory.newInstance());
  }

  private WayRepo getWayRepo() {
    return injectWayRepo(WayRepo_Factory.newInstance());
  }

  private CourseRepo getCourseRepo() {
    return injectCourseRepo(CourseRepo_Factory.newInstance());
  }

  private FinanceRepo getFinanceRepo() {
    return injectFinanceRepo(FinanceRepo_Factory.newInstance());
  }

  private MineRepo getMineRepo() {
    return injectMineRepo(MineRepo_Factory.newInstance());
  }

  private MoneyRepo getMoneyRepo() {
    return injectMoneyRepo(MoneyRepo_Factory.newInstance());
  }

  private LuckyDrawRepo getLuckyDrawRepo() {
    return injectLuckyDrawRepo(LuckyDrawRepo_Factory.newInstance());
  }

  /**
   * The view model must already exist. These overloads only set its fields, and the overload is
   * chosen by the argument's static type.
   */
  @Override
  public void inject(CommonViewModel commonViewModel) {
    injectCommonViewModel(commonViewModel);
  }

  @Override
  public void inject(ZoneViewModel zoneViewModel) {
    injectZoneViewModel(zoneViewModel);
  }

  @Override
  public void inject(WayViewModel wayViewModel) {
    injectWayViewModel(wayViewModel);
  }

  @Override
  public void inject(AccountViewModel accountViewModel) {
    injectAccountViewModel(accountViewModel);
  }

  @Override
  public void inject(CourseViewModel courseViewModel) {
    injectCourseViewModel(courseViewModel);
  }

  @Override
  public void inject(FinanceViewModel financeViewModel) {
    injectFinanceViewModel(financeViewModel);
  }

  @Override
  public void inject(MineViewModel mineViewModel) {
    injectMineViewModel(mineViewModel);
  }

  @Override
  public void inject(MoneyViewModel moneyViewModel) {
    injectMoneyViewModel(moneyViewModel);
  }

  @Override
  public void inject(LuckyDrawViewModel luckyDrawViewModel) {
    injectLuckyDrawViewModel(luckyDrawViewModel);
  }

  private AccountRepo injectAccountRepo(AccountRepo instance) {
    // checkNotNull throws NullPointerException with the given message if the AppComponent returns
    // null, so a repository never receives a null dependency from it.
    AccountRepo_MembersInjector.injectSpUtil(
        instance, Preconditions.checkNotNull(appComponent.getSP(), "Cannot return null from a non-@Nullable component method"));
    AccountRepo_MembersInjector.injectApi(
        instance, Preconditions.checkNotNull(appComponent.getApi(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private CommonRepo injectCommonRepo(CommonRepo instance) {
    CommonRepo_MembersInjector.injectApi(
        instance, Preconditions.checkNotNull(appComponent.getApi(), "Cannot return null from a non-@Nullable component method"));
    // Builds a separate nested AccountRepo for this CommonRepo. Fields are set in order (Api,
    // AccountRepo, LocationService, Context), so a failure at a later step leaves the earlier
    // fields already set on the instance.
    CommonRepo_MembersInjector.injectAccountRepo(instance, getAccountRepo());
    CommonRepo_MembersInjector.injectLocationService(
        instance, Preconditions.checkNotNull(appComponent.locationService(), "Cannot return null from a non-@Nullable component method"));
    CommonRepo_MembersInjector.injectContext(
        instance, Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private CommonViewModel injectCommonViewModel(CommonViewModel instance) {
    // The CommonRepo brings its own Api, AccountRepo, LocationService and Context. The SPUtil
    // comes straight from the AppComponent.
    CommonViewModel_MembersInjector.injectCommonRepo(instance, getCommonRepo());
    CommonViewModel_MembersInjector.injectSpUtil(
        instance, Preconditions.checkNotNull(appComponent.getSP(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ZoneRepo injectZoneRepo(ZoneRepo instance) {
    ZoneRepo_MembersInjector.injectApi(
        instance, Preconditions.checkNotNull(appComponent.getApi(), "Cannot return null from a non-@Nullable component method"));
    ZoneRepo_MembersInjector.injectAccountRepo(instance, getAccountRepo());
    return instance;
  }

  private ZoneViewModel injectZoneViewModel(ZoneViewModel instance) {
    // ZoneRepo and CommonRepo each build their own AccountRepo, so one ZoneViewModel injection
    // creates two AccountRepo instances.
    ZoneViewModel_MembersInjector.injectZoneRepo(instance, getZoneRepo());
    ZoneViewModel_MembersInjector.injectCommonRepo(instance, getCommonRepo());
    ZoneViewModel_MembersInjector.injectContext(
        instance, Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private WayRepo injectWayRepo(WayRepo instance) {
    WayRepo_MembersInjector.injectApi(
        instance, Preconditions.checkNotNull(appComponent.getApi(), "Cannot return null from a non-@Nullable component method"));
    WayRepo_MembersInjector.injectAccountRepo(instance, getAccountRepo());
    return instance;
  }

  private CourseRepo injectCourseRepo(CourseRepo instance) {
    CourseRepo_MembersInjector.injectApi(
        instance, Preconditions.checkNotNull(appComponent.getApi(), "Cannot return null from a non-@Nullable component method"));
    CourseRepo_MembersInjector.injectAccountRepo(instance, getAccountRepo());
    // The database handle comes from the AppComponent. With DaggerAppComponent, getDb returns one
    // memoized AppDatabase, so every CourseRepo shares it.
    CourseRepo_MembersInjector.injectDbHelper(
        instance, Preconditions.checkNotNull(appComponent.getDb(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private WayViewModel injectWayViewModel(WayViewModel instance) {
    // Each of the three repositories builds its own AccountRepo, so this injection creates three
    // AccountRepo instances.
    WayViewModel_MembersInjector.injectWayRepo(instance, getWayRepo());
    WayViewModel_MembersInjector.injectCourseRepo(instance, getCourseRepo());
    WayViewModel_MembersInjector.injectCommonRepo(instance, getCommonRepo());
    return instance;
  }

  private AccountViewModel injectAccountViewModel(AccountViewModel instance) {
    // The view model's own AccountRepo is a different object from the one inside its CommonRepo.
    AccountViewModel_MembersInjector.injectAccountRepo(instance, getAccountRepo());
    AccountViewModel_MembersInjector.injectCommonRepo(instance, getCommonRepo());
    AccountViewModel_MembersInjector.injectContext(
        instance, Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private CourseViewModel injectCourseViewModel(CourseViewModel instance) {
    CourseViewModel_MembersInjector.injectCourseRepo(instance, getCourseRepo());
    CourseViewModel_MembersInjector.injectCommonRepo(instance, getCommonRepo());
    return instance;
  }

  private FinanceRepo injectFinanceRepo(FinanceRepo instance) {
    FinanceRepo_MembersInjector.injectApi(
        instance, Preconditions.checkNotNull(appComponent.getApi(), "Cannot return null from a non-@Nullable component method"));
    FinanceRepo_MembersInjector.injectAccountRepo(instance, getAccountRepo());
    return instance;
  }

  private FinanceViewModel injectFinanceViewModel(FinanceViewModel instance) {
    FinanceViewModel_MembersInjector.injectFinanceRepo(instance, getFinanceRepo());
    FinanceViewModel_MembersInjector.injectAccountRepo(instance, getAccountRepo());
    // Unlike the other view models, this one also receives the IWXAPI directly from the
    // AppComponent.
    FinanceViewModel_MembersInjector.injectWxapi(
        instance, Preconditions.checkNotNull(appComponent.getWxApi(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private MineRepo injectMineRepo(MineRepo instance) {
    MineRepo_MembersInjector.injectApi(
        instance, Preconditions.checkNotNull(appComponent.getApi(), "Cannot return null from a non-@Nullable component method"));
    MineRepo_MembersInjector.injectAccountRepo(instance, getAccountRepo());
    // MineRepo and CourseRepo are the only repositories here that receive the AppDatabase.
    MineRepo_MembersInjector.injectDbHelper(
        instance, Preconditions.checkNotNull(appComponent.getDb(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private MineViewModel injectMineViewModel(MineViewModel instance) {
    MineViewModel_MembersInjector.injectMineRepo(instance, getMineRepo());
    MineViewModel_MembersInjector.injectAccountRepo(instance, getAccountRepo());
    MineViewModel_MembersInjector.injectCommonRepo(instance, getCommonRepo());
    return instance;
  }

  private MoneyRepo injectMoneyRepo(MoneyRepo instance) {
    MoneyRepo_MembersInjector.injectApi(
        instance, Preconditions.checkNotNull(appComponent.getApi(), "Cannot return null from a non-@Nullable component method"));
    // MoneyRepo gets no AccountRepo directly. It reaches one only through the CourseRepo built for
    // it.
    MoneyRepo_MembersInjector.injectCourseRepo(instance, getCourseRepo());
    return instance;
  }

  /**
   * Worked count: getMoneyRepo builds a CourseRepo (AccountRepo #1). The direct getAccountRepo
   * adds #2. getCommonRepo adds #3, and the direct getCourseRepo adds #4. One MoneyViewModel
   * injection therefore builds two CourseRepos and four AccountRepos.
   */
  private MoneyViewModel injectMoneyViewModel(MoneyViewModel instance) {
    MoneyViewModel_MembersInjector.injectMoneyRepo(instance, getMoneyRepo());
    MoneyViewModel_MembersInjector.injectAccountRepo(instance, getAccountRepo());
    MoneyViewModel_MembersInjector.injectCommonRepo(instance, getCommonRepo());
    MoneyViewModel_MembersInjector.injectCourseRepo(instance, getCourseRepo());
    return instance;
  }

  private LuckyDrawRepo injectLuckyDrawRepo(LuckyDrawRepo instance) {
    // The only repository here that needs just the Api and nothing else.
    LuckyDrawRepo_MembersInjector.injectApi(
        instance, Preconditions.checkNotNull(appComponent.getApi(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private LuckyDrawViewModel injectLuckyDrawViewModel(LuckyDrawViewModel instance) {
    // The AccountRepo is built independently of the LuckyDrawRepo, which holds none.
    LuckyDrawViewModel_MembersInjector.injectLuckyDrawRepo(instance, getLuckyDrawRepo());
    LuckyDrawViewModel_MembersInjector.injectAccountRepo(instance, getAccountRepo());
    return instance;
  }

  /**
   * Holds the single required dependency. It has no defaults, unlike the SupportModule in the
   * application component.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null right away with NullPointerException, rather than waiting until build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ServiceVmComponent build() {
      // Throws IllegalStateException if appComponent was never set.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerServiceVmComponent(appComponent);
    }
  }
}
