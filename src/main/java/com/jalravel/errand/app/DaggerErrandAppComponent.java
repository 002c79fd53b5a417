/*
 * Builds the app's object graph from four modules and hands out per-screen subcomponents that
 * inject presenters into activities, fragments and a service. The Builder collects the modules and
 * fills in defaults. The root constructor then wires a lazy chain in which the OkHttpClient and
 * base URL feed a RetrofitManager, and that feeds the ErrandApi. Each plus(...) call returns a
 * subcomponent that keeps a reference to the root. Its inject methods build a presenter from that
 * subcomponent's cached view object and the root's single api service, then store it in the
 * target. Nothing network-related is created until the first presenter is built, and that first
 * build runs the whole provider chain.
 */
package com.jalravel.errand.app;

import com.jalravel.common.app.BaseAppModule;
import com.jalravel.common.core.module.AppModule;
import com.jalravel.common.core.network.RetrofitManager;
import com.jalravel.common.network.module.AppModuleProvideFactory;
import com.jalravel.common.network.module.HttpModule;
import com.jalravel.common.network.module.HttpModuleProvideFactory;
import com.jalravel.errand.app.NetworkModule;
import com.jalravel.common.network.module.NetworkModuleProvideFactory;
import com.jalravel.errand.inject.component.ErrandMapComponent;
import com.jalravel.errand.inject.component.ImprestComponent;
import com.jalravel.errand.inject.component.IncomeComponent;
import com.jalravel.errand.inject.component.LocationServiceComponent;
import com.jalravel.errand.inject.component.LoginComponent;
import com.jalravel.errand.inject.component.MainComponent;
import com.jalravel.errand.inject.component.NewsComponent;
import com.jalravel.errand.inject.component.OrderComponent;
import com.jalravel.errand.inject.component.PasswordComponent;
import com.jalravel.errand.inject.component.RechargeComponent;
import com.jalravel.errand.inject.component.SettingsComponent;
import com.jalravel.errand.inject.component.SplashComponent;
import com.jalravel.errand.inject.component.TripComponent;
import com.jalravel.errand.inject.component.UserCenterComponent;
import com.jalravel.errand.inject.component.WithdrawComponent;
import com.jalravel.errand.di.module.ErrandMapModule;
import com.jalravel.errand.di.module.ErrandMapModuleProvideFactory;
import com.jalravel.errand.di.module.IncomeModule;
import com.jalravel.errand.di.module.IncomeModuleProvideFactory;
import com.jalravel.errand.di.module.ImprestModule;
import com.jalravel.errand.di.module.ImprestModuleProvideFactory;
import com.jalravel.errand.di.module.LocationModule;
import com.jalravel.errand.di.module.LoginModule;
import com.jalravel.errand.di.module.LoginModuleProvideFactory;
import com.jalravel.errand.di.module.MainModule;
import com.jalravel.errand.di.module.MainModuleProvideFactory;
import com.jalravel.errand.di.module.NewsModule;
import com.jalravel.errand.di.module.NewsModuleProvideFactory;
import com.jalravel.errand.di.module.OrderModule;
import com.jalravel.errand.di.module.OrderModuleProvideFactory;
import com.jalravel.errand.di.module.PasswordModule;
import com.jalravel.errand.di.module.PasswordModuleProvideFactory;
import com.jalravel.errand.di.module.RechargeModule;
import com.jalravel.errand.di.module.RechargeModuleProvideFactory;
import com.jalravel.errand.di.module.SettingsModule;
import com.jalravel.errand.di.module.SettingsModuleProvideFactory;
import com.jalravel.errand.di.module.SplashModule;
import com.jalravel.errand.di.module.SplashModuleProvideFactory;
import com.jalravel.errand.di.module.TripModule;
import com.jalravel.errand.di.module.TripModuleProvideFactory;
import com.jalravel.errand.di.module.UserCenterModule;
import com.jalravel.errand.di.module.UserCenterModuleProvideFactory;
import com.jalravel.errand.di.module.WithdrawModule;
import com.jalravel.errand.di.module.WithdrawModuleProvideFactory;
import com.jalravel.errand.presenter.AboutPresenter;
import com.jalravel.errand.presenter.AboutPresenterFactory;
import com.jalravel.errand.presenter.BankCardPresenter;
import com.jalravel.errand.presenter.ErrandOrderPresenter;
import com.jalravel.errand.presenter.ErrandOrderPresenterFactory;
import com.jalravel.errand.presenter.FeedbackPresenter;
import com.jalravel.errand.presenter.FeedbackPresenterFactory;
import com.jalravel.errand.presenter.ForgetPasswordPresenter;
import com.jalravel.errand.presenter.ImprestPresenter;
import com.jalravel.errand.presenter.IncomePresenter;
import com.jalravel.errand.presenter.LoginPresenter;
import com.jalravel.errand.presenter.LoginPresenterFactory;
import com.jalravel.errand.presenter.OrderListPresenter;
import com.jalravel.errand.presenter.OrderPresenter;
import com.jalravel.errand.presenter.RechargePresenter;
import com.jalravel.errand.presenter.SplashPresenter;
import com.jalravel.errand.presenter.UserCenterPresenter;
import com.jalravel.errand.presenter.WalletPresenter;
import com.jalravel.errand.presenter.WalletNewsPresenter;
import com.jalravel.errand.mvp.view.AboutView;
import com.jalravel.errand.mvp.view.BankCardView;
import com.jalravel.errand.mvp.view.ErrandOrderListView;
import com.jalravel.errand.mvp.view.HelpView;
import com.jalravel.errand.mvp.view.ImprestListView;
import com.jalravel.errand.mvp.view.IncomeWithdrawView;
import com.jalravel.errand.mvp.view.LoginView;
import com.jalravel.errand.mvp.view.MyWalletView;
import com.jalravel.errand.mvp.view.OrderListView;
import com.jalravel.errand.mvp.view.PlainView;
import com.jalravel.errand.mvp.view.SendCodeView;
import com.jalravel.errand.mvp.view.SettingsView;
import com.jalravel.errand.mvp.view.WalletNewsView;
import com.jalravel.errand.mvp.view.WalletPayView;
import com.jalravel.errand.api2.ErrandApi;
import com.jalravel.errand.ui.activity.AboutActivity;
import com.jalravel.errand.ui.activity.AboutActivityMembersInjector;
import com.jalravel.errand.ui.activity.CarryPassengerActivity;
import com.jalravel.errand.ui.activity.CarryPassengerActivityInjector;
import com.jalravel.errand.ui.activity.ChangePasswordActivity;
import com.jalravel.errand.ui.activity.ChangePasswordActivityInjector;
import com.jalravel.errand.ui.activity.CreateOrderActivity;
import com.jalravel.errand.ui.activity.CreateOrderActivityInjector;
import com.jalravel.errand.ui.activity.EditInfoActivity;
import com.jalravel.errand.ui.activity.EditInfoActivityInjector;
import com.jalravel.errand.ui.activity.EditUserNameActivity;
import com.jalravel.errand.ui.activity.EditUserNameActivityInjector;
import com.jalravel.errand.ui.activity.ErrandMapDetailActivity;
import com.jalravel.errand.ui.activity.ErrandMapDetailActivityInjector;
import com.jalravel.errand.ui.activity.ErrandOrderDetailActivity;
import com.jalravel.errand.ui.activity.ErrandOrderDetailActivityInjector;
import com.jalravel.errand.ui.activity.ErrandRechargeActivity;
import com.jalravel.errand.ui.activity.ErrandRechargeActivityInjector;
import com.jalravel.errand.ui.activity.ErrandWithdrawActivity;
import com.jalravel.errand.ui.activity.ErrandWithdrawActivityInjector;
import com.jalravel.errand.ui.activity.FeedbackActivity;
import com.jalravel.errand.ui.activity.FeedbackActivityMembersInjector;
import com.jalravel.errand.ui.activity.FinishOrderActivity;
import com.jalravel.errand.ui.activity.FinishOrderActivityMembersInjector;
import com.jalravel.errand.ui.activity.ForgetPasswordActivity;
import com.jalravel.errand.ui.activity.ForgetPasswordActivityMembersInjector;
import com.jalravel.errand.ui.activity.LoginActivity;
import com.jalravel.errand.ui.activity.LoginActivityMembersInjector;
import com.jalravel.errand.ui.activity.MainActivity;
import com.jalravel.errand.ui.activity.MainActivityMembersInjector;
import com.jalravel.errand.ui.activity.NewsDetailActivity;
import com.jalravel.errand.ui.activity.NewsDetailActivityMembersInjector;
import com.jalravel.errand.ui.activity.PayActivity;
import com.jalravel.errand.ui.activity.PayActivityMembersInjector;
import com.jalravel.errand.ui.activity.PickPassengerActivity;
import com.jalravel.errand.ui.activity.PickPassengerActivityInjector;
import com.jalravel.errand.ui.activity.RechargeActivity;
import com.jalravel.errand.ui.activity.RechargeActivityInjector;
import com.jalravel.errand.ui.activity.SelectBankActivity;
import com.jalravel.errand.ui.activity.SelectBankActivityInjector;
import com.jalravel.errand.ui.activity.SelectLocationActivity;
import com.jalravel.errand.ui.activity.SelectLocationActivityInjector;
import com.jalravel.errand.ui.activity.SettingsActivity;
import com.jalravel.errand.ui.activity.SettingsActivityInjector;
import com.jalravel.errand.ui.activity.SplashActivity;
import com.jalravel.errand.ui.activity.SplashActivityInjector;
import com.jalravel.errand.ui.activity.UserAgreementActivity;
import com.jalravel.errand.ui.activity.UserAgreementActivityInjector;
import com.jalravel.errand.ui.activity.UserCenterActivity;
import com.jalravel.errand.ui.activity.UserCenterActivityInjector;
import com.jalravel.errand.ui.activity.WaitingPassengerActivity;
import com.jalravel.errand.ui.activity.WaitingPassengerActivityInjector;
import com.jalravel.errand.ui.activity.WithdrawActivity;
import com.jalravel.errand.ui.activity.WithdrawActivityInjector;
import com.jalravel.errand.ui.fragment.DriverAndErrandMapFragment;
import com.jalravel.errand.ui.fragment.DriverAndErrandMapFragmentPresenterInjector;
import com.jalravel.errand.ui.fragment.DriverNewsFragment;
import com.jalravel.errand.ui.fragment.DriverNewsFragmentPresenterInjector;
import com.jalravel.errand.ui.fragment.DrivingFragment;
import com.jalravel.errand.ui.fragment.DrivingFragmentPresenterInjector;
import com.jalravel.errand.ui.fragment.ErrandFragment;
import com.jalravel.errand.ui.fragment.ErrandFragmentPresenterInjector;
import com.jalravel.errand.ui.fragment.ErrandImprestFragment;
import com.jalravel.errand.ui.fragment.ErrandImprestFragmentPresenterInjector;
import com.jalravel.errand.ui.fragment.ErrandIncomeFragment;
import com.jalravel.errand.ui.fragment.ErrandIncomeFragmentPresenterInjector;
import com.jalravel.errand.ui.fragment.ErrandListenFragment;
import com.jalravel.errand.ui.fragment.ErrandListenFragmentPresenterInjector;
import com.jalravel.errand.ui.fragment.ErrandNewsFragment;
import com.jalravel.errand.ui.fragment.ErrandNewsFragmentPresenterInjector;
import com.jalravel.errand.ui.fragment.ErrandOrderFragment;
import com.jalravel.errand.ui.fragment.ErrandOrderFragmentPresenterInjector;
import com.jalravel.errand.ui.fragment.ErrandSubFragment;
import com.jalravel.errand.ui.fragment.ErrandSubFragmentPresenterInjector;
import com.jalravel.errand.ui.fragment.MyImprestFragment;
import com.jalravel.errand.ui.fragment.MyImprestFragmentPresenterInjector;
import com.jalravel.errand.ui.fragment.MyIncomeFragment;
import com.jalravel.errand.ui.fragment.MyIncomeFragmentPresenterInjector;
import com.jalravel.errand.ui.fragment.MyOrderFragment;
import com.jalravel.errand.ui.fragment.MyOrderFragmentPresenterInjector;
import com.jalravel.errand.ui.service.LocationService;
import com.jalravel.errand.ui.service.LocationServiceMembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Application-wide graph. It keeps four cached network-level providers and hands out a new
 * subcomponent on each plus(XModule) call. Each subcomponent caches its own view object but builds
 * a fresh presenter for every injected target, and all those presenters share this component's api
 * service.
 */
@DaggerGenerated
public final class DaggerErrandAppComponent implements AppComponent {
    /**
     * Built from AppModule and cached by DoubleCheck. It is the deepest link of the chain, so it
     * is first created only when something first asks for the RetrofitManager or the api service.
     */
    private Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Comes from networkModule, not appInitModule. The two are the same type but feed different
     * providers, so the one registered through networkModule(...) decides the base URL.
     */
    private Provider<String> baseUrlProvider;

    /**
     * Depends on the client and base URL providers themselves, not their values. That keeps both
     * unresolved until Retrofit is first requested.
     */
    private Provider<RetrofitManager> retrofitProvider;

    /**
     * Read directly by every subcomponent through its parent field. The DoubleCheck wrapper means
     * one root component yields one ErrandApi, shared by every presenter from every subcomponent.
     */
    private Provider<ErrandApi> apiServiceProvider;

    /**
     * Alias for this, passed as the parent to each subcomponent constructor so they can reach
     * apiServiceProvider.
     */
    private final DaggerErrandAppComponent component = this;

    /**
     * networkModule and appInitModule share a type, so only their position tells them apart.
     * Swapping them at the call in build() would swap which module supplies the base URL and which
     * supplies the api service.
     */
    private DaggerErrandAppComponent(AppModule appModule,
                                     HttpModule httpModule,
                                     NetworkModule networkModule,
                                     NetworkModule appInitModule) {

        // Every provider field is assigned here, before any plus(..) call can reach them.
        initialize(appModule, httpModule, networkModule, appInitModule);
    }

    /**
     * The constructor is private, so this is the only entry point. The returned Builder starts
     * empty, and its build() fails unless appModule(...) was called first.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each line passes providers created by earlier lines, so the order is required. If
     * retrofitProvider were assigned before okHttpClientProvider, the factory would capture a null
     * provider and fail on first use. DoubleCheck computes a value on the first get(), stores it,
     * and returns that same instance afterwards, locking so concurrent first calls still create
     * one.
     */
    private void initialize(final AppModule appModule,
                            final HttpModule httpModule,
                            final NetworkModule networkModule,
                            final NetworkModule appInitModule) {
        // appModule is non-null here because build() rejects a builder without it.
        this.okHttpClientProvider =
                DoubleCheck.provider(AppModuleProvideFactory.create(appModule));
        // The base URL value is cached like the other providers, so a later change in the module
        // after the first get() is not seen.
        this.baseUrlProvider = DoubleCheck.provider(NetworkModuleProvideFactory.create(networkModule));
        // Worked trace: the first apiServiceProvider.get() calls retrofitProvider.get(), which
        // calls okHttpClientProvider.get() and baseUrlProvider.get(), so four factories run once.
        // A second presenter's get() returns the cached api service without running any factory.
        this.retrofitProvider =
                DoubleCheck.provider(
                        HttpModuleProvideFactory.create(httpModule, okHttpClientProvider, baseUrlProvider));
        // appInitModule builds the api service from the shared RetrofitManager. This is the
        // provider every subcomponent presenter reads.
        this.apiServiceProvider =
                DoubleCheck.provider(
                        ProvideApiServiceFactory.create(appInitModule, retrofitProvider));
    }

    /**
     * Each call makes a separate subcomponent with its own view cache. Calling plus twice and
     * injecting once through each runs MainModule's view factory twice but builds the api service
     * only once.
     */
    @Override
    public MainComponent plus(MainModule mainModule) {
        // A null module throws NullPointerException here, before any subcomponent is built. Every
        // plus overload below follows this same order.
        Preconditions.checkNotNull(mainModule);
        // Passing component rather than copying providers keeps every subcomponent on the root's
        // single api service instance.
        return new MainComponentImpl(component, mainModule);
    }

    @Override
    public ImprestComponent plus(ImprestModule imprestModule) {
        // Same contract as plus(MainModule): null module is rejected, and a fresh subcomponent
        // with its own cache is returned on each call.
        Preconditions.checkNotNull(imprestModule);
        return new ImprestComponentImpl(component, imprestModule);
    }

    /**
     * The returned subcomponent serves three bank-card screens that share one BankCardView per
     * subcomponent instance.
     */
    @Override
    public WithdrawComponent plus(WithdrawModule withdrawModule) {
        Preconditions.checkNotNull(withdrawModule);
        return new WithdrawComponentImpl(component, withdrawModule);
    }

    /**
     * The returned subcomponent has a single target, UserCenterActivity.
     */
    @Override
    public UserCenterComponent plus(UserCenterModule userCenterModule) {
        Preconditions.checkNotNull(userCenterModule);
        return new UserCenterComponentImpl(component, userCenterModule);
    }

    /**
     * Forgot-password and change-password screens injected through one returned subcomponent share
     * its SendCodeView.
     */
    @Override
    public PasswordComponent plus(PasswordModule passwordModule) {
        Preconditions.checkNotNull(passwordModule);
        return new PasswordComponentImpl(component, passwordModule);
    }

    /**
     * The returned subcomponent serves eight activities. All of them get an ErrandOrderPresenter
     * over the same cached PlainView for as long as they are injected through that one instance.
     */
    @Override
    public TripComponent plus(TripModule tripModule) {
        Preconditions.checkNotNull(tripModule);
        return new TripComponentImpl(component, tripModule);
    }

    /**
     * The returned subcomponent serves two fragments and one activity with a shared
     * WalletNewsView.
     */
    @Override
    public NewsComponent plus(NewsModule newsModule) {
        Preconditions.checkNotNull(newsModule);
        return new NewsComponentImpl(component, newsModule);
    }

    /**
     * The subcomponent built here creates presenters from the api service alone, with no view
     * provider.
     */
    @Override
    public LocationServiceComponent plus(LocationModule locationModule) {
        Preconditions.checkNotNull(locationModule);
        return new LocationServiceComponentImpl(component, locationModule);
    }

    /**
     * The returned subcomponent injects the map detail activity and three fragments, all with
     * OrderListPresenter.
     */
    @Override
    public ErrandMapComponent plus(ErrandMapModule errandMapModule) {
        Preconditions.checkNotNull(errandMapModule);
        return new ErrandMapComponentImpl(component, errandMapModule);
    }

    /**
     * Login screens injected through the same returned instance reuse its LoginView. A new plus
     * call starts a new cache.
     */
    @Override
    public LoginComponent plus(LoginModule loginModule) {
        Preconditions.checkNotNull(loginModule);
        return new LoginComponentImpl(component, loginModule);
    }

    /**
     * Two income fragments injected through one returned instance share its IncomeWithdrawView.
     */
    @Override
    public IncomeComponent plus(IncomeModule incomeModule) {
        Preconditions.checkNotNull(incomeModule);
        return new IncomeComponentImpl(component, incomeModule);
    }

    /**
     * The returned subcomponent covers six settings-related activities, all given an
     * AboutPresenter.
     */
    @Override
    public SettingsComponent plus(SettingsModule settingsModule) {
        Preconditions.checkNotNull(settingsModule);
        return new SettingsComponentImpl(component, settingsModule);
    }

    /**
     * The returned subcomponent injects the two order-list fragments.
     */
    @Override
    public OrderComponent plus(OrderModule orderModule) {
        Preconditions.checkNotNull(orderModule);
        return new OrderComponentImpl(component, orderModule);
    }

    /**
     * The returned subcomponent has a single target, SplashActivity.
     */
    @Override
    public SplashComponent plus(SplashModule splashModule) {
        Preconditions.checkNotNull(splashModule);
        return new SplashComponentImpl(component, splashModule);
    }

    /**
     * The returned subcomponent injects the two recharge activities with RechargePresenter.
     */
    @Override
    public RechargeComponent plus(RechargeModule rechargeModule) {
        Preconditions.checkNotNull(rechargeModule);
        return new RechargeComponentImpl(component, rechargeModule);
    }

    /**
     * Subcomponent for LoginActivity. It caches the LoginView from its module and builds a
     * LoginPresenter through the presenter's factory on each inject.
     */
    private static final class LoginComponentImpl implements LoginComponent {
        /**
         * Assigned once in the constructor. The module's view is produced on the first presenter
         * creation and reused by later injections through this subcomponent.
         */
        private Provider<LoginView> loginProvider;

        private final LoginComponentImpl self = this;

        /**
         * Root component, used only to reach the shared api service. Holding it keeps the root
         * reachable while this subcomponent is.
         */
        private final DaggerErrandAppComponent parent;

        /**
         * Must run before any inject call, or createLoginPresenter would dereference a null
         * loginProvider. The constructor guarantees this.
         */
        private void initLoginProvider(LoginModule loginModule) {
            this.loginProvider = DoubleCheck.provider(LoginModuleProvideFactory.create(loginModule));
        }

        /**
         * View goes first and api service second, as the factory expects. If this is the first
         * presenter built anywhere in the app, the api get() also creates the client, base URL and
         * Retrofit.
         */
        private LoginPresenter createLoginPresenter() {
            return LoginPresenterFactory.newLoginPresenter(loginProvider.get(),
                    parent.apiServiceProvider.get());
        }

        /**
         * Stores the new presenter in the activity through its members injector. It returns the
         * same instance, which inject discards.
         */
        private LoginActivity injectLoginActivity(LoginActivity instance) {
            LoginActivityMembersInjector.injectPresenter(instance, createLoginPresenter());
            return instance;
        }

        /**
         * Each call builds another presenter, so injecting the same activity twice replaces its
         * presenter with a second one that holds the same LoginView.
         */
        @Override
        public void inject(LoginActivity activity) {
            injectLoginActivity(activity);
        }

        /**
         * parent must be assigned before any inject runs. Neither line calls get(), so no view or
         * network object exists yet after construction.
         */
        private LoginComponentImpl(DaggerErrandAppComponent parent,
                                   LoginModule loginModule) {
            this.parent = parent;

            initLoginProvider(loginModule);
        }
    }

    /**
     * Serves one activity and three fragments. Every injected target gets its own OrderListPresenter,
     * but all presenters from one subcomponent instance hold the same view object.
     */
    private static final class ErrandMapComponentImpl implements ErrandMapComponent {
        /**
         * DoubleCheck-wrapped, so the first presenter built fixes the ErrandOrderListView used by
         * all four targets of this instance.
         */
        private Provider<ErrandOrderListView> errandMapProvider;

        private final ErrandMapComponentImpl self = this;

        private final DaggerErrandAppComponent parent;

        /**
         * Built with the presenter's constructor directly. Worked count: injecting the detail
         * activity and all three fragments through one instance gives four OrderListPresenters,
         * one ErrandOrderListView and one ErrandApi.
         */
        private OrderListPresenter createPresenter() {
            return new OrderListPresenter(errandMapProvider.get(), parent.apiServiceProvider.get());
        }

        /**
         * Called once from the constructor. The first errandMapProvider.get() fixes the view object
         * for the rest of this subcomponent's life.
         */
        private void initProvider(ErrandMapModule errandMapModule) {
            this.errandMapProvider = DoubleCheck.provider(ErrandMapModuleProvideFactory.create(errandMapModule));
        }

        /**
         * This and the three helpers below differ only in target type and members injector. Each
         * one takes a fresh presenter from createPresenter.
         */
        private ErrandMapDetailActivity injectErrandMapDetailActivity(ErrandMapDetailActivity instance) {
            ErrandMapDetailActivityInjector.injectPresenter(instance, createPresenter());
            return instance;
        }

        private ErrandListenFragment injectErrandListenFragment(ErrandListenFragment instance) {
            ErrandListenFragmentPresenterInjector.injectPresenter(instance, createPresenter());
            return instance;
        }

        private ErrandFragment injectErrandFragment(ErrandFragment instance) {
            ErrandFragmentPresenterInjector.injectPresenter(instance, createPresenter());
            return instance;
        }

        private ErrandSubFragment injectErrandSubFragment(ErrandSubFragment instance) {
            ErrandSubFragmentPresenterInjector.injectPresenter(instance, createPresenter());
            return instance;
        }

        /**
         * Public entry points. Each one delegates to its helper, and a repeat call on the same
         * target replaces the presenter already injected.
         */
        @Override
        public void inject(ErrandMapDetailActivity activity) {
            injectErrandMapDetailActivity(activity);
        }

        @Override
        public void inject(ErrandListenFragment fragment) {
            injectErrandListenFragment(fragment);
        }

        @Override
        public void inject(ErrandFragment fragment) {
            injectErrandFragment(fragment);
        }

        @Override
        public void inject(ErrandSubFragment fragment) {
            injectErrandSubFragment(fragment);
        }

        /**
         * Only the view provider is set up. Nothing is fetched until the first inject.
         */
        private ErrandMapComponentImpl(DaggerErrandAppComponent parent,
                                       ErrandMapModule errandMapModule) {
            this.parent = parent;

            initProvider(errandMapModule);
        }
    }

    /**
     * Subcomponent for LocationService. It holds no provider of its own and draws everything from
     * the parent.
     */
    private static final class LocationServiceComponentImpl implements LocationServiceComponent {
        private final LocationServiceComponentImpl self = this;

        private final DaggerErrandAppComponent parent;

        /**
         * Builds a FeedbackPresenter from the api service alone. A new presenter per call, sharing
         * the root's ErrandApi.
         */
        private FeedbackPresenter createLocationPresenter() {
            return FeedbackPresenterFactory.newFeedbackPresenter(parent.apiServiceProvider.get());
        }

        /**
         * Injects through LocationServiceMembersInjector, so the presenter reaches the service
         * through its injected field.
         */
        private LocationService injectLocationService(LocationService instance) {
            LocationServiceMembersInjector.injectPresenter(
                    instance, createLocationPresenter());
            return instance;
        }

        /**
         * Injecting a service a second time gives it a new presenter.
         */
        @Override
        public void inject(LocationService service) {
            injectLocationService(service);
        }

        /**
         * Only stores parent. No provider needs to be initialized before inject can run.
         */
        private LocationServiceComponentImpl(DaggerErrandAppComponent parent,
                                             LocationModule locationModule) {
            this.parent = parent;
        }
    }

    /**
     * Three targets share this subcomponent's cached WalletNewsView but each gets its own
     * WalletNewsPresenter.
     */
    private static final class NewsComponentImpl implements NewsComponent {
        /**
         * Holds the WalletNewsView shared by the news fragments and the news detail activity of
         * this instance.
         */
        private Provider<WalletNewsView> newsProvider;

        private final NewsComponentImpl self = this;

        private final DaggerErrandAppComponent parent;

        /**
         * Called once, from the constructor. The module's provide method runs at most once per
         * subcomponent because of the DoubleCheck wrapper.
         */
        private void initNewsProvider(NewsModule newsModule) {
            this.newsProvider = DoubleCheck.provider(NewsModuleProvideFactory.create(newsModule));
        }

        /**
         * Worked count: injecting ErrandNewsFragment, NewsDetailActivity and DriverNewsFragment
         * once each builds three WalletNewsPresenters over one view.
         */
        private WalletNewsPresenter createNewsPresenter() {
            return new WalletNewsPresenter(newsProvider.get(), parent.apiServiceProvider.get());
        }

        /**
         * This and the two helpers below hand a fresh presenter to their target through its own
         * injector type.
         */
        private ErrandNewsFragment injectErrandNewsFragment(ErrandNewsFragment instance) {
            ErrandNewsFragmentPresenterInjector.injectPresenter(instance, createNewsPresenter());
            return instance;
        }

        private NewsDetailActivity injectNewsDetailActivity(NewsDetailActivity instance) {
            NewsDetailActivityMembersInjector.injectPresenter(instance, createNewsPresenter());
            return instance;
        }

        private DriverNewsFragment injectDriverNewsFragment(DriverNewsFragment instance) {
            DriverNewsFragmentPresenterInjector.injectPresenter(instance, createNewsPresenter());
            return instance;
        }

        /**
         * Each call replaces any presenter the fragment already has with a new one.
         */
        @Override
        public void inject(ErrandNewsFragment fragment) {
            injectErrandNewsFragment(fragment);
        }

        @Override
        public void inject(NewsDetailActivity activity) {
            injectNewsDetailActivity(activity);
        }

        @Override
        public void inject(DriverNewsFragment fragment) {
            injectDriverNewsFragment(fragment);
        }

        /**
         * parent is set first so createNewsPresenter can reach the api service once injection
         * starts.
         */
        private NewsComponentImpl(DaggerErrandAppComponent parent,
                                  NewsModule newsModule) {
            this.parent = parent;

            initNewsProvider(newsModule);
        }
    }

    /**
     * Subcomponent for the eight trip and order activities. It builds ErrandOrderPresenter
     * instances over one cached PlainView.
     */
    private static final class TripComponentImpl implements TripComponent {
        /**
         * Shared PlainView for all eight targets of this instance. The module supplies it on first
         * use.
         */
        private Provider<PlainView> tripProvider;

        private final TripComponentImpl self = this;

        private final DaggerErrandAppComponent parent;

        /**
         * Uses the factory's newInstance rather than a constructor call. With view first and api
         * second, one call per inject gives each activity its own presenter.
         */
        private ErrandOrderPresenter createOrderPresenter() {
            return ErrandOrderPresenterFactory.newInstance(tripProvider.get(),
                    parent.apiServiceProvider.get());
        }

        /**
         * Called once from the constructor. tripProvider must be non-null before any of the eight
         * inject methods runs.
         */
        private void initTripProvider(TripModule tripModule) {
            this.tripProvider = DoubleCheck.provider(TripModuleProvideFactory.create(tripModule));
        }

        /**
         * This and the seven helpers below are alike apart from target type and injector class.
         * Each one calls createOrderPresenter once.
         */
        private CreateOrderActivity injectCreateOrderActivity(CreateOrderActivity instance) {
            CreateOrderActivityInjector.injectPresenter(instance, createOrderPresenter());
            return instance;
        }

        private WaitingPassengerActivity injectWaitingPassengerActivity(WaitingPassengerActivity instance) {
            WaitingPassengerActivityInjector.injectPresenter(instance, createOrderPresenter());
            return instance;
        }

        private ErrandOrderDetailActivity injectErrandOrderDetailActivity(ErrandOrderDetailActivity instance) {
            ErrandOrderDetailActivityInjector.injectPresenter(instance, createOrderPresenter());
            return instance;
        }

        private PickPassengerActivity injectPickPassengerActivity(PickPassengerActivity instance) {
            PickPassengerActivityInjector.injectPresenter(instance, createOrderPresenter());
            return instance;
        }

        private CarryPassengerActivity injectCarryPassengerActivity(CarryPassengerActivity instance) {
            CarryPassengerActivityInjector.injectPresenter(instance, createOrderPresenter());
            return instance;
        }

        private PayActivity injectPayActivity(PayActivity instance) {
            PayActivityMembersInjector.injectPresenter(instance, createOrderPresenter());
            return instance;
        }

        private SelectLocationActivity injectSelectLocationActivity(SelectLocationActivity instance) {
            SelectLocationActivityInjector.injectPresenter(instance, createOrderPresenter());
            return instance;
        }

        private FinishOrderActivity injectFinishOrderActivity(FinishOrderActivity instance) {
            FinishOrderActivityMembersInjector.injectPresenter(instance, createOrderPresenter());
            return instance;
        }

        /**
         * Entry points for the eight activities. Each delegates to its helper, and a repeat call
         * swaps in a new presenter.
         */
        @Override
        public void inject(CreateOrderActivity activity) {
            injectCreateOrderActivity(activity);
        }

        @Override
        public void inject(WaitingPassengerActivity activity) {
            injectWaitingPassengerActivity(activity);
        }

        @Override
        public void inject(ErrandOrderDetailActivity activity) {
            injectErrandOrderDetailActivity(activity);
        }

        @Override
        public void inject(PickPassengerActivity activity) {
            injectPickPassengerActivity(activity);
        }

        @Override
        public void inject(CarryPassengerActivity activity) {
            injectCarryPassengerActivity(activity);
        }

        @Override
        public void inject(PayActivity activity) {
            injectPayActivity(activity);
        }

        @Override
        public void inject(SelectLocationActivity activity) {
            injectSelectLocationActivity(activity);
        }

        @Override
        public void inject(FinishOrderActivity activity) {
            injectFinishOrderActivity(activity);
        }

        /**
         * Sets parent before tripProvider, though neither is used until an inject call.
         */
        private TripComponentImpl(DaggerErrandAppComponent parent,
                                  TripModule tripModule) {
            this.parent = parent;

            initTripProvider(tripModule);
        }
    }

    /**
     * Subcomponent for the two recharge activities. It caches a WalletPayView and creates a
     * RechargePresenter per target.
     */
    private static final class RechargeComponentImpl implements RechargeComponent {
        /**
         * The first get() fixes the WalletPayView for both recharge activities injected through
         * this instance.
         */
        private Provider<WalletPayView> rechargeProvider;

        private final RechargeComponentImpl self = this;

        private final DaggerErrandAppComponent parent;

        /**
         * Called only from the constructor, so the provider is never reassigned.
         */
        private void initRechargeProvider(RechargeModule rechargeModule) {
            this.rechargeProvider = DoubleCheck.provider(RechargeModuleProvideFactory.create(rechargeModule));
        }

        /**
         * Each call is a new presenter. Both activities share the view and the root's ErrandApi.
         */
        private RechargePresenter createRechargePresenter() {
            return new RechargePresenter(rechargeProvider.get(), parent.apiServiceProvider.get());
        }

        /**
         * This and the helper below store a fresh RechargePresenter through each activity's own
         * injector.
         */
        private ErrandRechargeActivity injectErrandRechargeActivity(ErrandRechargeActivity instance) {
            ErrandRechargeActivityInjector.injectPresenter(instance, createRechargePresenter());
            return instance;
        }

        private RechargeActivity injectRechargeActivity(RechargeActivity instance) {
            RechargeActivityInjector.injectPresenter(instance, createRechargePresenter());
            return instance;
        }

        /**
         * Public entry points for the two activities. Each one delegates to its helper.
         */
        @Override
        public void inject(ErrandRechargeActivity activity) {
            injectErrandRechargeActivity(activity);
        }

        @Override
        public void inject(RechargeActivity activity) {
            injectRechargeActivity(activity);
        }

        /**
         * Nothing is created here beyond the provider wrapper.
         */
        private RechargeComponentImpl(DaggerErrandAppComponent parent,
                                      RechargeModule rechargeModule) {
            this.parent = parent;

            initRechargeProvider(rechargeModule);
        }
    }

    /**
     * Subcomponent for bank selection and the two withdraw activities. It builds BankCardPresenter
     * over one cached BankCardView.
     */
    private static final class WithdrawComponentImpl implements WithdrawComponent {
        /**
         * Shared by SelectBankActivity, WithdrawActivity and ErrandWithdrawActivity when they are
         * injected through the same instance.
         */
        private Provider<BankCardView> withdrawProvider;

        private final WithdrawComponentImpl self = this;

        private final DaggerErrandAppComponent parent;

        /**
         * Runs once, from the constructor. The module's BankCardView is not produced until the
         * first presenter is built.
         */
        private void initWithdrawProvider(WithdrawModule withdrawModule) {
            this.withdrawProvider = DoubleCheck.provider(WithdrawModuleProvideFactory.create(withdrawModule));
        }

        /**
         * Worked count: injecting all three activities builds three presenters, one BankCardView,
         * and at most one ErrandApi for the whole root.
         */
        private BankCardPresenter createWithdrawPresenter() {
            return new BankCardPresenter(withdrawProvider.get(), parent.apiServiceProvider.get());
        }

        /**
         * This and the two helpers below pass a new presenter to their activity's injector.
         */
        private SelectBankActivity injectSelectBankActivity(SelectBankActivity instance) {
            SelectBankActivityInjector.injectPresenter(instance, createWithdrawPresenter());
            return instance;
        }

        private WithdrawActivity injectWithdrawActivity(WithdrawActivity instance) {
            WithdrawActivityInjector.injectPresenter(instance, createWithdrawPresenter());
            return instance;
        }

        private ErrandWithdrawActivity injectErrandWithdrawActivity(ErrandWithdrawActivity instance) {
            ErrandWithdrawActivityInjector.injectPresenter(instance, createWithdrawPresenter());
            return instance;
        }

        /**
         * Entry points for the three activities. Each call replaces any presenter already present.
         */
        @Override
        public void inject(SelectBankActivity activity) {
            injectSelectBankActivity(activity);
        }

        @Override
        public void inject(WithdrawActivity activity) {
            injectWithdrawActivity(activity);
        }

        @Override
        public void inject(ErrandWithdrawActivity activity) {
            injectErrandWithdrawActivity(activity);
        }

        /**
         * Sets parent and the view provider. No object is fetched yet.
         */
        private WithdrawComponentImpl(DaggerErrandAppComponent parent,
                                      WithdrawModule withdrawModule) {
            this.parent = parent;

            initWithdrawProvider(withdrawModule);
        }
    }

    /**
     * Subcomponent for the two imprest fragments. It builds ImprestPresenter over a cached
     * ImprestListView.
     */
    private static final class ImprestComponentImpl implements ImprestComponent {
        /**
         * The first presenter built fixes the ImprestListView that both fragments of this instance
         * receive.
         */
        private Provider<ImprestListView> imprestProvider;

        private final ImprestComponentImpl self = this;

        private final DaggerErrandAppComponent parent;

        /**
         * Constructor-only initializer. The DoubleCheck wrapper limits the module's provide method
         * to one call per instance.
         */
        private void initImprestProvider(ImprestModule imprestModule) {
            this.imprestProvider = DoubleCheck.provider(ImprestModuleProvideFactory.create(imprestModule));
        }

        /**
         * A fresh presenter on every call. Only the view and api service are shared.
         */
        private ImprestPresenter createImprestPresenter() {
            return new ImprestPresenter(imprestProvider.get(), parent.apiServiceProvider.get());
        }

        /**
         * This and the helper below inject a fresh presenter into their fragment type.
         */
        private ErrandImprestFragment injectErrandImprestFragment(ErrandImprestFragment instance) {
            ErrandImprestFragmentPresenterInjector.injectPresenter(instance, createImprestPresenter());
            return instance;
        }

        private MyImprestFragment injectMyImprestFragment(MyImprestFragment instance) {
            MyImprestFragmentPresenterInjector.injectPresenter(instance, createImprestPresenter());
            return instance;
        }

        /**
         * Each call builds a new presenter, even for a fragment already injected.
         */
        @Override
        public void inject(ErrandImprestFragment fragment) {
            injectErrandImprestFragment(fragment);
        }

        @Override
        public void inject(MyImprestFragment fragment) {
            injectMyImprestFragment(fragment);
        }

        /**
         * parent is set before the provider, ready for the first inject.
         */
        private ImprestComponentImpl(DaggerErrandAppComponent parent,
                                     ImprestModule imprestModule) {
            this.parent = parent;

            initImprestProvider(imprestModule);
        }
    }

    /**
     * MainActivity and two fragments share this subcomponent's cached MyWalletView. Each target
     * gets its own UserCenterPresenter.
     */
    private static final class MainComponentImpl implements MainComponent {
        /**
         * Shared MyWalletView for MainActivity, DrivingFragment and DriverAndErrandMapFragment of
         * this instance.
         */
        private Provider<MyWalletView> mainProvider;

        private final MainComponentImpl self = this;

        private final DaggerErrandAppComponent parent;

        /**
         * Called once from the constructor, so createMainPresenter never sees a null provider.
         */
        private void initMainProvider(MainModule mainModule) {
            this.mainProvider = DoubleCheck.provider(MainModuleProvideFactory.create(mainModule));
        }

        /**
         * A new UserCenterPresenter per call. Only the view and api service objects are shared.
         */
        private UserCenterPresenter createMainPresenter() {
            return new UserCenterPresenter(mainProvider.get(), parent.apiServiceProvider.get());
        }

        /**
         * This and the two helpers below inject a new UserCenterPresenter through each target's
         * own injector.
         */
        private MainActivity injectMainActivity(MainActivity instance) {
            MainActivityMembersInjector.injectPresenter(instance, createMainPresenter());
            return instance;
        }

        private DrivingFragment injectDrivingFragment(DrivingFragment instance) {
            DrivingFragmentPresenterInjector.injectPresenter(instance, createMainPresenter());
            return instance;
        }

        private DriverAndErrandMapFragment injectDriverAndErrandMapFragment(DriverAndErrandMapFragment instance) {
            DriverAndErrandMapFragmentPresenterInjector.injectPresenter(instance, createMainPresenter());
            return instance;
        }

        /**
         * Entry points for the activity and its two fragments. Each call delegates to the matching
         * helper.
         */
        @Override
        public void inject(DrivingFragment fragment) {
            injectDrivingFragment(fragment);
        }

        @Override
        public void inject(MainActivity activity) {
            injectMainActivity(activity);
        }

        @Override
        public void inject(DriverAndErrandMapFragment fragment) {
            injectDriverAndErrandMapFragment(fragment);
        }

        /**
         * Only wires the view provider. The module is not asked for its view until an inject call.
         */
        private MainComponentImpl(DaggerErrandAppComponent parent,
                                  MainModule mainModule) {
            this.parent = parent;

            initMainProvider(mainModule);
        }
    }

    /**
     * Subcomponent for UserCenterActivity alone. It builds WalletPresenter over a cached HelpView.
     */
    private static final class UserCenterComponentImpl implements UserCenterComponent {
        /**
         * Cached per instance, so injecting UserCenterActivity twice through the same subcomponent
         * reuses one HelpView.
         */
        private Provider<HelpView> userProvider;

        private final UserCenterComponentImpl self = this;

        private final DaggerErrandAppComponent parent;

        /**
         * Runs once, from the constructor, before any inject can reach userProvider.
         */
        private void initUserProvider(UserCenterModule userCenterModule) {
            this.userProvider =
                    DoubleCheck.provider(UserCenterModuleProvideFactory.create(userCenterModule));
        }

        /**
         * Not cached: a new WalletPresenter for each injection.
         */
        private WalletPresenter createUserCenterPresenter() {
            return new WalletPresenter(userProvider.get(), parent.apiServiceProvider.get());
        }

        /**
         * Stores the new WalletPresenter through UserCenterActivityInjector and returns the same
         * activity.
         */
        private UserCenterActivity injectUserCenterActivity(UserCenterActivity instance) {
            UserCenterActivityInjector.injectPresenter(instance, createUserCenterPresenter());
            return instance;
        }

        /**
         * Each call builds a fresh presenter for the activity.
         */
        @Override
        public void inject(UserCenterActivity activity) {
            injectUserCenterActivity(activity);
        }

        /**
         * parent first, then the view provider. No values are created here.
         */
        private UserCenterComponentImpl(DaggerErrandAppComponent parent,
                                        UserCenterModule userCenterModule) {
            this.parent = parent;

            initUserProvider(userCenterModule);
        }
    }

    /**
     * Subcomponent for the forgot-password and change-password activities. It shares one
     * SendCodeView between them.
     */
    private static final class PasswordComponentImpl implements PasswordComponent {
        /**
         * Built by the module on first use and reused by both password screens of this instance.
         */
        private Provider<SendCodeView> passwordProvider;

        private final PasswordComponentImpl self = this;

        private final DaggerErrandAppComponent parent;

        /**
         * Constructor-only. The DoubleCheck wrapper limits the module's view factory to one run.
         */
        private void initPasswordProvider(PasswordModule passwordModule) {
            this.passwordProvider = DoubleCheck.provider(PasswordModuleProvideFactory.create(passwordModule));
        }

        /**
         * New ForgetPasswordPresenter per call. Both activities receive this presenter type.
         */
        private ForgetPasswordPresenter createPasswordPresenter() {
            return new ForgetPasswordPresenter(passwordProvider.get(), parent.apiServiceProvider.get());
        }

        /**
         * This and the helper below inject a fresh presenter into their activity.
         */
        private ForgetPasswordActivity injectForgetPasswordActivity(ForgetPasswordActivity instance) {
            ForgetPasswordActivityMembersInjector.injectPresenter(instance, createPasswordPresenter());
            return instance;
        }

        private ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity instance) {
            ChangePasswordActivityInjector.injectPresenter(instance, createPasswordPresenter());
            return instance;
        }

        /**
         * Public entry points for the two password activities. Each delegates to its helper.
         */
        @Override
        public void inject(ForgetPasswordActivity activity) {
            injectForgetPasswordActivity(activity);
        }

        @Override
        public void inject(ChangePasswordActivity activity) {
            injectChangePasswordActivity(activity);
        }

        /**
         * Nothing is fetched during construction. The first inject triggers the view and possibly
         * the whole network chain.
         */
        private PasswordComponentImpl(DaggerErrandAppComponent parent,
                                      PasswordModule passwordModule) {
            this.parent = parent;

            initPasswordProvider(passwordModule);
        }
    }

    /**
     * Subcomponent for the two income fragments. It builds IncomePresenter over a cached
     * IncomeWithdrawView.
     */
    private static final class IncomeComponentImpl implements IncomeComponent {
        /**
         * The IncomeWithdrawView both income fragments share when they are injected through this
         * instance.
         */
        private Provider<IncomeWithdrawView> incomeProvider;

        private final IncomeComponentImpl self = this;

        private final DaggerErrandAppComponent parent;

        /**
         * Called once, from the constructor.
         */
        private void initIncomeProvider(IncomeModule incomeModule) {
            this.incomeProvider =
                    DoubleCheck.provider(IncomeModuleProvideFactory.create(incomeModule));
        }

        /**
         * Each call creates a new presenter, with the view from the cache and ErrandApi from the
         * root.
         */
        private IncomePresenter createIncomePresenter() {
            return new IncomePresenter(incomeProvider.get(), parent.apiServiceProvider.get());
        }

        /**
         * This and the helper below pass a fresh presenter to their fragment's injector.
         */
        private MyIncomeFragment injectMyIncomeFragment(MyIncomeFragment instance) {
            MyIncomeFragmentPresenterInjector.injectPresenter(instance, createIncomePresenter());
            return instance;
        }

        private ErrandIncomeFragment injectErrandIncomeFragment(ErrandIncomeFragment instance) {
            ErrandIncomeFragmentPresenterInjector.injectPresenter(instance, createIncomePresenter());
            return instance;
        }

        /**
         * Repeat injections replace the fragment's presenter with a new one over the same view.
         */
        @Override
        public void inject(MyIncomeFragment fragment) {
            injectMyIncomeFragment(fragment);
        }

        @Override
        public void inject(ErrandIncomeFragment fragment) {
            injectErrandIncomeFragment(fragment);
        }

        /**
         * Sets parent, then the view provider, so both are ready before any inject call.
         */
        private IncomeComponentImpl(DaggerErrandAppComponent parent,
                                    IncomeModule incomeModule) {
            this.parent = parent;

            initIncomeProvider(incomeModule);
        }
    }

    /**
     * Both order-list fragments share one cached OrderListView per subcomponent, with a new
     * OrderPresenter per injection.
     */
    private static final class OrderComponentImpl implements OrderComponent {
        /**
         * Cached OrderListView. The first createOrderListPresenter call decides which instance
         * both fragments get.
         */
        private Provider<OrderListView> orderListProvider;

        private final OrderComponentImpl self = this;

        private final DaggerErrandAppComponent parent;

        /**
         * Constructor-only initializer wrapping the module factory in DoubleCheck.
         */
        private void initOrderListProvider(OrderModule orderModule) {
            this.orderListProvider = DoubleCheck.provider(OrderModuleProvideFactory.create(orderModule));
        }

        /**
         * New OrderPresenter per call. Worked count: injecting both fragments once gives two
         * presenters, one view and one api service.
         */
        private OrderPresenter createOrderListPresenter() {
            return new OrderPresenter(orderListProvider.get(), parent.apiServiceProvider.get());
        }

        /**
         * This and the helper below store a fresh presenter in their fragment.
         */
        private MyOrderFragment injectMyOrderFragment(MyOrderFragment instance) {
            MyOrderFragmentPresenterInjector.injectPresenter(instance, createOrderListPresenter());
            return instance;
        }

        private ErrandOrderFragment injectErrandOrderFragment(ErrandOrderFragment instance) {
            ErrandOrderFragmentPresenterInjector.injectPresenter(instance, createOrderListPresenter());
            return instance;
        }

        /**
         * Entry points for the two fragments. Each delegates to its helper.
         */
        @Override
        public void inject(MyOrderFragment fragment) {
            injectMyOrderFragment(fragment);
        }

        @Override
        public void inject(ErrandOrderFragment fragment) {
            injectErrandOrderFragment(fragment);
        }

        /**
         * parent is set before the provider. Neither is read until inject.
         */
        private OrderComponentImpl(DaggerErrandAppComponent parent,
                                   OrderModule orderModule) {
            this.parent = parent;

            initOrderListProvider(orderModule);
        }
    }

    /**
     * Collects modules for one or more builds. Setters replace earlier values, and build() may be
     * called more than once, each call giving a new root component.
     */
    public static final class Builder {
        /**
         * Required. The only module without a default in build().
         */
        private AppModule appModule;

        /**
         * Optional. It supplies the factory that combines the client and base URL into a
         * RetrofitManager.
         */
        private HttpModule httpModule;

        /**
         * Optional. It supplies the base URL.
         */
        private NetworkModule networkModule;

        /**
         * Optional. It supplies the api service, using the same type as networkModule.
         */
        private NetworkModule appInitModule;

        /**
         * Only builder() can create a Builder.
         */
        private Builder() {
        }

        // AppModule must be set; the other modules fall back to default instances.
        public AppComponent build() {
            // Fails with an exception naming AppModule if appModule(...) was never called. It runs
            // first so a failing build creates no default modules.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);

            // The default is stored back into the builder's field, so a second build() reuses the
            // same HttpModule instance while still getting new cached providers.
            if (httpModule == null) {
                this.httpModule = new HttpModule();
            }
            // The default base-URL module and the default api-service module below are two
            // separate NetworkModule instances.
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            // Same default rule as above, applied independently, so setting only
            // networkModule(...) still leaves appInitModule with its own default.
            if (appInitModule == null) {
                this.appInitModule = new NetworkModule();
            }

            // Argument order must match the constructor, because the last two arguments share a
            // type and are told apart only by position.
            return new DaggerErrandAppComponent(appModule, httpModule, networkModule, appInitModule);
        }

        // The module is not used by this component; it is only checked for null.
        @Deprecated
        public Builder appModuleDeprecated(BaseAppModule app) {
            Preconditions.checkNotNull(app);
            return this;
        }

        /**
         * checkNotNull returns its argument, so a null fails at this call rather than in build().
         * A later call overwrites the earlier module.
         */
        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Optional setter. Rejects null, and the last call wins.
         */
        public Builder httpModule(HttpModule httpModule) {
            this.httpModule = Preconditions.checkNotNull(httpModule);
            return this;
        }

        /**
         * Sets only the module that supplies the base URL. The api service comes from
         * appInitModule.
         */
        public Builder networkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        /**
         * Same rule: non-null only, the last call wins, and a default NetworkModule is created in
         * build() when this is never called.
         */
        public Builder appInitModule(NetworkModule appInitModule) {
            this.appInitModule = Preconditions.checkNotNull(appInitModule);
            return this;
        }
    }

    /**
     * Subcomponent for SplashActivity. It builds a SplashPresenter over a cached SettingsView.
     */
    private static final class SplashComponentImpl implements SplashComponent {
        /**
         * Cached per instance. The module's SettingsView is created on the first presenter build.
         */
        private Provider<SettingsView> splashProvider;

        private final SplashComponentImpl self = this;

        private final DaggerErrandAppComponent parent;

        /**
         * Constructor-only, so the provider exists before inject can run.
         */
        private void initSplashProvider(SplashModule splashModule) {
            this.splashProvider = DoubleCheck.provider(SplashModuleProvideFactory.create(splashModule));
        }

        /**
         * New SplashPresenter per call. If the splash screen is the first injection in the app,
         * this call also creates the whole network chain.
         */
        private SplashPresenter createSplashPresenter() {
            return new SplashPresenter(splashProvider.get(), parent.apiServiceProvider.get());
        }

        /**
         * Stores the presenter through SplashActivityInjector and returns the same activity.
         */
        private SplashActivity injectSplashActivity(SplashActivity instance) {
            SplashActivityInjector.injectPresenter(instance, createSplashPresenter());
            return instance;
        }

        /**
         * Each call builds another presenter for the activity.
         */
        @Override
        public void inject(SplashActivity activity) {
            injectSplashActivity(activity);
        }

        /**
         * Sets parent, then the view provider. No objects are created yet.
         */
        private SplashComponentImpl(DaggerErrandAppComponent parent,
                                    SplashModule splashModule) {
            this.parent = parent;

            initSplashProvider(splashModule);
        }
    }

    /**
     * Subcomponent for six activities, including settings, about, feedback and profile editing.
     * All get an AboutPresenter over one cached AboutView.
     */
    private static final class SettingsComponentImpl implements SettingsComponent {
        /**
         * Shared AboutView for all six activities injected through this instance.
         */
        private Provider<AboutView> settingsProvider;

        private final SettingsComponentImpl self = this;

        private final DaggerErrandAppComponent parent;

        /**
         * Called once, from the constructor. The module's provide method then runs at most once
         * per instance.
         */
        private void initSettingsProvider(SettingsModule settingsModule) {
            this.settingsProvider =
                    DoubleCheck.provider(SettingsModuleProvideFactory.create(settingsModule));
        }

        /**
         * Built through the factory's newInstance, with view first and api second. Worked count:
         * injecting all six activities once gives six presenters sharing one AboutView and one
         * ErrandApi.
         */
        private AboutPresenter createSettingsPresenter() {
            return AboutPresenterFactory.newInstance(settingsProvider.get(),
                    parent.apiServiceProvider.get());
        }

        /**
         * This and the five helpers below are alike apart from target type and injector class.
         * Each uses one fresh presenter.
         */
        private EditInfoActivity injectEditInfoActivity(EditInfoActivity instance) {
            EditInfoActivityInjector.injectPresenter(instance, createSettingsPresenter());
            return instance;
        }

        private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
            SettingsActivityInjector.injectPresenter(instance, createSettingsPresenter());
            return instance;
        }

        private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
            FeedbackActivityMembersInjector.injectPresenter(instance, createSettingsPresenter());
            return instance;
        }

        private AboutActivity injectAboutActivity(AboutActivity instance) {
            AboutActivityMembersInjector.injectPresenter(instance, createSettingsPresenter());
            return instance;
        }

        private EditUserNameActivity injectEditUserNameActivity(EditUserNameActivity instance) {
            EditUserNameActivityInjector.injectPresenter(instance, createSettingsPresenter());
            return instance;
        }

        private UserAgreementActivity injectUserAgreementActivity(UserAgreementActivity instance) {
            UserAgreementActivityInjector.injectPresenter(instance, createSettingsPresenter());
            return instance;
        }

        /**
         * Entry points for the six activities. Each delegates to its helper and replaces any
         * earlier presenter on that target.
         */
        @Override
        public void inject(AboutActivity activity) {
            injectAboutActivity(activity);
        }

        @Override
        public void inject(EditInfoActivity activity) {
            injectEditInfoActivity(activity);
        }

        @Override
        public void inject(UserAgreementActivity activity) {
            injectUserAgreementActivity(activity);
        }

        @Override
        public void inject(SettingsActivity activity) {
            injectSettingsActivity(activity);
        }

        @Override
        public void inject(EditUserNameActivity activity) {
            injectEditUserNameActivity(activity);
        }

        @Override
        public void inject(FeedbackActivity activity) {
            injectFeedbackActivity(activity);
        }

        /**
         * parent is stored before the view provider is set up. Nothing is resolved until the first
         * inject.
         */
        private SettingsComponentImpl(DaggerErrandAppComponent parent,
                                      SettingsModule settingsModule) {
            this.parent = parent;

            initSettingsProvider(settingsModule);
        }
    }
}
