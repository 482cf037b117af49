/*
 * Builds and wires the app's object graph by hand. It keeps memoized providers for shared
 * services: environment, logger, database, HTTP client, Retrofit and its API services. Factory
 * methods build short-lived objects, and class-keyed maps feed the view-model factory, the
 * fragment factory and dagger-android's dispatching injector. The constructor and field
 * initializers only set up providers, so nothing heavy is built until some get() call.
 * GalritecApplication passes itself to inject(), which installs the injector, the user-profile
 * trackers and the startup initializers. Every Android component injected later resolves its
 * dependencies through this same instance, so they all share the memoized objects.
 */
package app.di;

import com.galritec.repro.CustomReproReceiver;
import com.galritec.repro.ReproFirebaseMessagingService;
import com.galritec.ui.top.TopActivity;
import common.LoginRewardManager;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.UserProfileTrackers;
import app.analytics.UserTracker;
import app.analytics2.FirebaseUserPropertyLogger;
import app.analytics2.ScreenTracker;
import app.analytics2.ScreenTrackingInitializer;
import app.auth.AuthRepository;
import app.auth.AuthRepositoryImpl;
import app.common.AndroidDeviceIdProvider;
import app.common.AppViewModelFactory;
import app.common.CoroutineDispatchers;
import app.common.DeviceIdProvider;
import app.common.Env;
import app.common.Logger;
import app.common.ProvidingFragmentFactory;
import app.common.TextResolver;
import app.common.TimberLogger;
import app.favorites.ComicHistoryRepository;
import app.favorites.FavoriteComicRepositoryImpl;
import app.favorites.FavoriteRepository;
import app.favorites.HistoryRepository;
import app.filelog.FileLogProcessor;
import app.initializers.AdsInitializer;
import app.initializers.AppsFlyerInitializer;
import app.initializers.DarkModeInitializer;
import app.initializers.FileLogInitializer;
import app.initializers.Initializer;
import app.initializers.NotificationInitializer;
import app.initializers.ReproInitializer;
import app.initializers.WorkerInitializer;
import app.network.interceptor.AuthHeaderInterceptor;
import app.network.interceptor.UnauthorizedInterceptor;
import app.notice.NoticeRepository;
import app.notice.NoticeRepositoryImpl;
import app.preferences.MyPageSettingsPrefs;
import app.preferences.NoticePrefs;
import app.preferences.NoticeStore;
import app.preferences.UserPreferences;
import app.preferences.UserPreferences2;
import app.selremex.LoginRewardNoticeAlarmManager;
import app.router.IxviLiaIntentFactory;
import app.selremex.RebootReceiverManagerImpl;
import app.selremex.SelreMexNoticeConfig;
import app.selremex.SelreMexNoticeConfigImpl;
import app.selremex.SelreMexNoticeAlarmManager;
import app.selremex.SelreMexNoticeAlarmManagerImpl;
import app.time.inject.CrashlyticsService;
import app.state.ObservableFlag;
import app.state.ProviderFactory;
import app.time.inject.LocalCrashlyticsService;
import app.user.LinkUserUseCase;
import app.user.LinkUserUseCaseImpl;
import app.userprofile.ReproUserProfile;

import com.squareup.moshi.Moshi;

import billing.BillingItem;
import billing.BillingRepository;
import billing.BillingRepositoryImpl;

import com.galritec.GalritecApplication;
import com.galritec.data.db.ComicDatabase;
import com.galritec.ui.splash.SplashActivity;
import com.galritec.util.HashGeneratorImpl;
import com.galritec.worker.ExactAlarmPermissionStateChangedReceiver;
import com.galritec.worker.LoginRewardAlarmReceiver;
import com.galritec.worker.RebootReceiver;
import com.galritec.worker.SelreMexAlarmReceiver;
import com.galritec.worker.UnreadAlarmReceiver;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;

import data.api.AuthApi;
import data.api.BookshelfApi;
import data.api.CoinApi;
import data.api.ComicsApi;
import data.episode.AlarmRegisteredComicDao;

import java.io.File;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlinx.coroutines.Dispatchers;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import splash.SplashViewModel;

// --- mypage ---
import app.base.BaseActivity;
import android.content.Intent;
import adid.GmsAdvertisingIdProvider;
import app.filelog.FileLogPaths;
import app.mypage.help.HelpActivityIntentFactory;
import app.mypage.help.MyPageHelpViewModel;
import com.galritec.ui.mypage.help.MyPageHelpActivity;
import com.galritec.ui.mypage.help.MyPageHelpFragment;
import data.api.AppFailureLogsApi;
import app.common.AndroidStringProvider;
import app.mypage.profile.EmptyMarkerFactory;
import com.galritec.ui.welcome.WelcomeActivity;
import com.galritec.ui.welcome.WelcomeViewModel;
import navigation.ActivityNavigator;
import app.mypage.profile.MyPageProfileFragmentFactory;
import app.mypage.profile.MyPageProfileViewModel;
import com.galritec.ui.mypage.profile.MyPageProfileActivity;
import com.galritec.ui.mypage.profile.MyPageProfileFragment;
import data.api.ProfileApi;
import app.mypage.setting.MyPageSettingNavigator;
import app.mypage.usercode.UserCodeIntentFactory;
import com.galritec.ui.mypage.top.BrameVexFragment;
import com.galritec.ui.mypage.top.BrameVexViewModel;
import data.api.ItemApi;
import router.AnnounceRouter;
import router.HelpRouter;
import router.ProfileRouter;
import router.PurchaseCoinRouter;
import router.SignUpRouter;
import app.common.ResourceResolver;
import app.common.WebUrl;
import app.mypage.setting.SettingsViewModel;
import app.notice.ui.NotificationSettingsIntent;
import com.galritec.ui.mypage.setting.MyPageSettingActivity;
import com.galritec.ui.mypage.setting.MyPageSettingFragment;
import com.galritec.ui.mypage.usercode.MyPageUserCodeActivity;
import com.galritec.ui.mypage.usercode.MyPageUserCodeFragment;
import com.galritec.ui.notification.NotificationActivity;
import com.galritec.ui.notification.NotificationFragment;
import com.galritec.ui.webview.WebViewActivity;
import navigation.DefaultWebViewRouter;
import router.NotificationRouter;
import router.WebViewRouter;
import webview.WebViewViewModel;

import app.preferences.PendingEmailPrefs;
import app.preferences.PendingEmailStore;
import com.galritec.ui.signup.SignUpActivity;
import com.galritec.ui.signup.SignUpViewModel;
import com.galritec.ui.signup.WaitingSignUpFragment;
import router.SignUpRouter;
import router.PurchaseCoinRouter;
import app.coin.purchase.PurchaseCoinIntentFactory;
import app.common.AndroidStringProvider;
import app.common.WebUrl;
import com.galritec.ui.coin.PurchaseCoinActivity;
import com.galritec.ui.coin.PurchaseCoinFragment;
import com.galritec.ui.coin.PurchaseCoinViewModel;
import com.galritec.ui.coin.PurchaseHistoriesFragment;
import com.galritec.ui.coin.PurchaseHistoriesViewModel;
import data.api.ItemApi;
import navigation.DefaultWebViewRouter;
import signup.SignUpIntentFactory;

/**
 * The app's DI component, written by hand in the shape of a Dagger component: it creates the
 * app's singletons and hands each Android component to its injector through dagger-android.
 */
public final class AppComponent2 implements AppComponent, ComponentBuilder {
  /**
   * The context given to the constructor. Most lambdas below read it. It is a blank final, so a
   * lambda in the constructor may read it only after the constructor's first line has assigned it.
   */
  public final Context context;
  public final AppComponent2 appComponent = this;
  public final AppComponent2 self = this;

  /**
   * DoubleCheck.provider memoizes. The first get() calls AppModule::dispatcher under a lock, and
   * every later get() returns that same Env. This holds for every DoubleCheck-wrapped provider in
   * this class. Providers that are plain lambdas build a new object on each get().
   */
  public final Provider<Env> envProvider = DoubleCheck.provider(AppModule::dispatcher);
  public final Provider<CrashlyticsService> crashlyticsProvider =
      DoubleCheck.provider(LocalCrashlyticsService::new);
  /**
   * One Logger for the app, built from the shared crash service and environment. Field
   * initializers run top to bottom, and a lambda here may name by simple name only fields declared
   * above it.
   */
  public final Provider<Logger> trackerProvider =
      DoubleCheck.provider(() -> new TimberLogger(crashlyticsProvider.get(), envProvider.get()));
  /**
   * Despite the field name, this holds the coroutine dispatchers (main, IO, default) that view
   * models, initializers and use cases receive.
   */
  public final Provider<CoroutineDispatchers> viewerSettingsProvider =
      DoubleCheck.provider(() -> new CoroutineDispatchers(
          Dispatchers.getMain(), Dispatchers.getIO(), Dispatchers.getDefault()));
  /**
   * These five are assigned in the constructor because their lambdas need context, and a field
   * initializer cannot read that blank final before the constructor body sets it.
   */
  public final Provider<UserPreferences2> userPreferencesProvider;
  public final Provider<ComicDatabase> databaseProvider;
  public final Provider<AlarmRegisteredComicDao> alarmSettingsProvider;
  public final Provider<DeviceIdProvider> deviceIdProvider;
  /**
   * Holds a HashGeneratorImpl typed as TextResolver, built from the environment and the device id.
   */
  public final Provider<TextResolver> hashGeneratorProvider;
  /**
   * The shared auth repository. The favorite and history repositories below call get() on it, so
   * all three sides see one instance.
   */
  public final Provider<AuthRepository> authRepositoryProvider =
      DoubleCheck.provider(() -> new AuthRepositoryImpl(envProvider.get(), trackerProvider.get()));
  /**
   * The shared Moshi comes from MoshiProvider's holder. The cast assumes that provider yields a
   * Moshi.
   */
  public final Provider<Moshi> moshiProvider =
      DoubleCheck.provider(() -> (Moshi) MoshiProvider.MoshiHolder.INSTANCE.getINSTANCE().get());
  public final Provider<OkHttpClient> okHttpClient;
  /**
   * Assigned in the constructor after okHttpClient, because its lambda wraps that provider.
   */
  public final Provider<Retrofit> retrofitProvider;
  /**
   * One ObservableFlag, given both to AdsInitializer at startup and to every AdsServiceFactory, so
   * both hold the same flag instance.
   */
  public final Provider<ObservableFlag> initializedAdsManagerProvider =
      DoubleCheck.provider(ProviderFactory.InstanceHolder.INSTANCE);
  /**
   * One file-log processor, shared by FileLogInitializer and by the help screen's FileLogPaths.
   */
  public final Provider<FileLogProcessor> fileLogProcessorProvider;
  /**
   * Favorites and history are each built once, from the shared auth repository and logger.
   */
  public final Provider<FavoriteRepository> favoriteRepositoryProvider = DoubleCheck.provider(
      () -> new FavoriteComicRepositoryImpl(authRepositoryProvider.get(), trackerProvider.get()));
  public final Provider<HistoryRepository> historyRepositoryProvider = DoubleCheck.provider(
      () -> new ComicHistoryRepository(authRepositoryProvider.get(), trackerProvider.get()));
  /**
   * Retrofit proxies for comics, bookshelf and coins, each created once and then reused. authApi()
   * and the ItemApi users instead call create() on every use.
   */
  public final Provider<ComicsApi> comicRepositoryProvider;
  public final Provider<BookshelfApi> bookshelfApiProvider;
  public final Provider<CoinApi> coinApiProvider;
  /**
   * Despite the name, each get() builds a new AppViewModelFactory over a freshly built map of
   * every view-model creator.
   */
  public final Provider<ViewModelProvider.Factory> accountRepositoryProvider;
  /**
   * Likewise, each get() builds a new ProvidingFragmentFactory over a fresh map of all fragment
   * providers.
   */
  public final Provider<FragmentFactory> viewModelFactoryProvider;

  /**
   * The order of statements is required here. Java lets a lambda in a constructor read a blank
   * final field only if that field is already assigned. So context comes first, databaseProvider
   * before alarmSettingsProvider, deviceIdProvider before hashGeneratorProvider, okHttpClient
   * before retrofitProvider, and retrofitProvider before the three API services. No get() runs
   * here, so construction itself builds nothing.
   */
  public AppComponent2(Context context) {
    this.context = context;
    // UserPreferences2 is created once, on first use. It is served as UserPreferences through
    // preferences() and passed directly to the reader factory.
    userPreferencesProvider = DoubleCheck.provider(() -> new UserPreferences2(context));
    // The database comes from ComicDatabase's companion getInstance, and this component asks for
    // it at most once.
    databaseProvider = DoubleCheck.provider(() -> ComicDatabase.Companion.getInstance(context));
    // Not memoized: every get() asks the shared database for its alarm DAO again.
    alarmSettingsProvider = () -> databaseProvider.get().getAlarmDao();
    deviceIdProvider = DoubleCheck.provider(() -> new AndroidDeviceIdProvider(context));
    // Built once, from the shared environment and the memoized device-id provider.
    hashGeneratorProvider =
        DoubleCheck.provider(() -> new HashGeneratorImpl(envProvider.get(), deviceIdProvider.get()));
    // The app's client: the shared base client with the API cache, the app's interceptors and
    // BASIC logging last, built by app/di/SwitchingProvider kind 0.
    okHttpClient = DoubleCheck.provider(switching(
        (Provider<?>) OkHttpClientProvider.OkHttpClientHolder.INSTANCE.getINSTANCE(), () -> context,
        trackerProvider, this::apiInterceptors, Collections::emptySet, 0));
    // Retrofit is built once. DoubleCheck.lazy defers okHttpClient.get() until that lazy is asked
    // for a value. Retrofit rejects a base URL whose path does not end in "/", so getApiDomain()
    // must supply one.
    retrofitProvider = DoubleCheck.provider(() -> new Retrofit.Builder()
        .callFactory(new LazyOkHttpInterceptor(DoubleCheck.lazy(okHttpClient)))
        .baseUrl(envProvider.get().getApiDomain())
        .addConverterFactory(MoshiConverterFactory.create(moshiProvider.get()))
        .build());
    comicRepositoryProvider = DoubleCheck.provider(() -> retrofitProvider.get().create(ComicsApi.class));
    bookshelfApiProvider = DoubleCheck.provider(() -> retrofitProvider.get().create(BookshelfApi.class));
    coinApiProvider = DoubleCheck.provider(() -> retrofitProvider.get().create(CoinApi.class));
    // The file-log processor receives the context and the shared crash service.
    fileLogProcessorProvider =
        DoubleCheck.provider(() -> new FileLogProcessor(context, crashlyticsProvider.get()));
    // Both maps are rebuilt on every get(), so each screen that takes a factory gets its own copy.
    // Every entry still draws on the component's memoized providers.
    accountRepositoryProvider = () -> new AppViewModelFactory(viewModelCreators());
    viewModelFactoryProvider = () -> new ProvidingFragmentFactory(fragmentProviders());
  }

  /**
   * Returns the memoized UserPreferences2 as the UserPreferences interface.
   */
  public UserPreferences preferences() {
    return userPreferencesProvider.get();
  }

  /**
   * Returns a new NoticePrefs, this component's NoticeStore, on every call.
   */
  public NoticeStore alarmScheduler() {
    return new NoticePrefs(context);
  }

  /**
   * Each call builds a new NoticeRepositoryImpl; only the database and its DAO are shared.
   */
  public NoticeRepository notificationHelper() {
    return noticeRepository();
  }

  private NoticeRepositoryImpl noticeRepository() {
    // Uses the comic-title DAO from the shared database, a new IxviLiaIntentFactory and a new
    // NoticePrefs store.
    return new NoticeRepositoryImpl(context, databaseProvider.get().getComicTitleDao(),
        new IxviLiaIntentFactory(), alarmScheduler());
  }

  /**
   * Static and given the component explicitly. Each call returns a new SelreMexNoticeConfigImpl
   * over the shared preferences and environment.
   */
  public static SelreMexNoticeConfig createSessionManager(AppComponent2 component) {
    return new SelreMexNoticeConfigImpl(component.context, component.userPreferencesProvider.get(),
        component.envProvider.get());
  }

  /**
   * New on every call. Separate instances still share one preferences object and one logger.
   */
  public LoginRewardNoticeAlarmManager workScheduler() {
    return new LoginRewardNoticeAlarmManager(context, preferences(), trackerProvider.get());
  }

  /**
   * Each call makes a new SwitchingProvider of the last kind and calls get() at once. It receives
   * the context, the alarm DAO provider, the dispatchers, a constructor reference for
   * RebootReceiverManagerImpl and the logger.
   */
  public static SelreMexNoticeAlarmManager alarmRepository(AppComponent2 component) {
    // app/di/SwitchingProvider's last kind builds SelreMexNoticeAlarmManagerImpl.
    return component.<SelreMexNoticeAlarmManager>switching(() -> component.context,
        component.alarmSettingsProvider, component.viewerSettingsProvider, RebootReceiverManagerImpl::new,
        component.trackerProvider, 3).get();
  }

  /** One per purchase screen: the screen ends the connection when it is cleared. */
  @SuppressWarnings("unchecked")
  public BillingRepository billingRepository() {
    // CoinProductsProvider supplies the product set. The cast to Set<BillingItem> is unchecked, so
    // a wrong element type would surface only where an element is read.
    return new BillingRepositoryImpl(context, (Set<BillingItem>) new CoinProductsProvider().get(),
        trackerProvider.get());
  }

  private AuthRepository authRepository() {
    return authRepositoryProvider.get();
  }

  /**
   * Creates a new AuthApi proxy on every call rather than caching one.
   */
  private AuthApi authApi() {
    return retrofitProvider.get().create(AuthApi.class);
  }

  /**
   * Built fresh each time, with a new AuthApi, a new alarm manager and a new login-reward alarm
   * manager. The preferences, hash generator, dispatchers and database are the shared ones.
   */
  private LinkUserUseCase linkUserUseCase() {
    return new LinkUserUseCaseImpl(authApi(), preferences(), hashGeneratorProvider.get(),
        viewerSettingsProvider.get(), databaseProvider.get(), alarmRepository(this), workScheduler());
  }

  /**
   * Builds the class-to-creator map that AppViewModelFactory looks up. Each value is a provider,
   * so nothing is constructed until a screen asks for that class. All sections add into one
   * HashMap, so a class key used by two sections would keep only the later entry.
   */
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelCreators() {
    Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new HashMap<>();
    // Each SplashViewModel gets its own LinkUserUseCase, alarm manager and login-reward alarm
    // manager. Its other arguments are shared instances.
    creators.put(SplashViewModel.class, () -> new SplashViewModel(viewerSettingsProvider.get(),
        preferences(), deviceIdProvider.get(), authRepository(), authApi(), trackerProvider.get(),
        linkUserUseCase(), crashlyticsProvider.get(), databaseProvider.get(),
        alarmRepository(this), workScheduler(), hashGeneratorProvider.get()));
    creators.putAll(shelfViewModelCreators());
    accountViewModels(creators);
    creators.putAll(detailViewModelCreators());
    homeViewModels(creators);
    announceViewModels(creators);
    creators.putAll(myPageViewModelCreators());
    return creators;
  }

  /**
   * The same scheme for fragments: ProvidingFragmentFactory looks up the fragment class in this
   * map.
   */
  private Map<Class<? extends Fragment>, Provider<Fragment>> fragmentProviders() {
    Map<Class<? extends Fragment>, Provider<Fragment>> providers = new HashMap<>();
    providers.putAll(shelfFragmentProviders());
    providers.putAll(detailFragmentProviders());
    homeFragments(providers);
    announceFragments(providers);
    providers.putAll(myPageFragmentProviders());
    accountFragments(providers);
    return providers;
  }

  /**
   * Keys are the concrete classes dagger-android injects. Its dispatching injector looks up the
   * instance's class and throws when a class has no entry. Values are providers, so a factory is
   * created only when its component is injected. A later put replaces an earlier one with the same
   * key.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories() {
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories = new HashMap<>();
    factories.put(SplashActivity.class, () -> new SplashActivityFactory(this));
    factories.put(RebootReceiver.class, () -> new RebootReceiverFactory(this));
    factories.put(ExactAlarmPermissionStateChangedReceiver.class,
        () -> new ExactAlarmPermissionStateChangedReceiverFactory(this));
    factories.put(SelreMexAlarmReceiver.class, () -> new SelreMexAlarmReceiverFactory(this));
    factories.put(LoginRewardAlarmReceiver.class, () -> new LoginRewardAlarmReceiverFactory(this));
    factories.put(UnreadAlarmReceiver.class, () -> new UnreadAlarmReceiverFactory(this));
    factories.putAll(shelfInjectorFactories());
    accountInjectors(factories);
    putViewerInjectorFactories(factories);
    factories.put(com.galritec.ui.comic.ixrivio.WebtoonZenteTixActivity.class, () -> new WebtoonZenteTixActivityInjectorFactory(this));
    factories.putAll(detailInjectorFactories());
    homeInjectors(factories);
    announceInjectors(factories);
    topInjectorFactories(factories);
    factories.putAll(myPageInjectorFactories());
    return factories;
  }

  /**
   * A new set with new trackers on each call. Insertion order is kept, so iteration reaches
   * ReproUserProfile before the Firebase logger.
   */
  private Set<UserTracker> userTrackers() {
    Set<UserTracker> trackers = new LinkedHashSet<>();
    trackers.add(new ReproUserProfile());
    trackers.add(new FirebaseUserPropertyLogger(context));
    return trackers;
  }

  /**
   * env and logger are fetched once and passed to every initializer. The LinkedHashSet keeps the
   * order of the adds below, so iteration visits ads setup first and screen tracking last.
   */
  private Set<Initializer> initializers() {
    Env env = envProvider.get();
    Logger logger = trackerProvider.get();
    Set<Initializer> initializers = new LinkedHashSet<>();
    // Passes the shared ObservableFlag, the same instance every AdsServiceFactory receives.
    initializers.add(new AdsInitializer(env, logger, initializedAdsManagerProvider.get()));
    initializers.add(new AppsFlyerInitializer(env, logger));
    initializers.add(new DarkModeInitializer(new MyPageSettingsPrefs(context), logger,
        viewerSettingsProvider.get()));
    initializers.add(new FileLogInitializer(viewerSettingsProvider.get(),
        fileLogProcessorProvider.get(), logger));
    // Gets its own new NoticeRepositoryImpl.
    initializers.add(new NotificationInitializer(noticeRepository(), logger));
    initializers.add(new ReproInitializer(env, logger));
    initializers.add(new WorkerInitializer(userPreferencesProvider.get(), workScheduler(), logger));
    initializers.add(new ScreenTrackingInitializer(new ScreenTracker(context)));
    return initializers;
  }

  /**
   * Installs the injector first, then the trackers and initializers. The empty map is
   * dagger-android's string-keyed map, so lookups go by class only. The class-keyed map is built
   * once here, but its providers stay live, so each later injection creates a fresh factory.
   */
  @Override
  public void inject(GalritecApplication application) {
    application.injector =
        DispatchingAndroidInjector_Factory.newInstance(injectorFactories(), Collections.emptyMap());
    // A new tracker set, together with the shared environment, logger and auth repository.
    application.setUserProfileTrackers(new UserProfileTrackers(userTrackers(), envProvider.get(),
        trackerProvider.get(), authRepository()));
    application.setAppInitializers(initializers());
  }

  /**
   * The component is its own builder, so no separate object is created.
   */
  @Override
  public ComponentBuilder builder() {
    return this;
  }

  // --- shelf ---
  /**
   * The bookshelf's refresh flags (BookShelfRefreshManager): set by the readers, read by the tabs;
   * the one instance the viewers' bookShelfRefreshManagerProvider holds.
   */
  public final Provider<app.reading.model.DialogState> bookshelfRepositoryProvider =
      () -> this.bookShelfRefreshManagerProvider.get();

  /**
   * FavoriteComicsViewModel receives the same memoized favorite repository in two argument
   * positions.
   */
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> shelfViewModelCreators() {
    Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new HashMap<>();
    creators.put(sd.FavoriteComicsViewModel.class, () -> new sd.FavoriteComicsViewModel(
        comicRepositoryProvider.get(), favoriteRepositoryProvider.get(), favoriteRepositoryProvider.get(),
        trackerProvider.get()));
    creators.put(comic.bookshelf.purchased.PurchasedComicsViewModel.class,
        () -> new comic.bookshelf.purchased.PurchasedComicsViewModel(viewerSettingsProvider.get(),
            bookshelfApiProvider.get()));
    // Read history comes from the database's comic-title DAO, mapped through a new
    // EpisodeReadStateMapper over new string resources.
    creators.put(app.bookshelf.read.ReadComicsViewModel.class,
        () -> new app.bookshelf.read.ReadComicsViewModel(viewerSettingsProvider.get(),
            databaseProvider.get().getComicTitleDao(),
            new com.galritec.ui.comic.common.EpisodeReadStateMapper(
                new app.common.AndroidStringProvider(context))));
    return creators;
  }

  /**
   * These fragments use no-argument constructors. Three of them get their dependencies from the
   * injector factories below; ComicBookshelfTopFragment has no injector entry in this class.
   */
  private Map<Class<? extends Fragment>, Provider<Fragment>> shelfFragmentProviders() {
    Map<Class<? extends Fragment>, Provider<Fragment>> providers = new HashMap<>();
    providers.put(com.galritec.ui.comic.bookshelf.top.ComicBookshelfTopFragment.class,
        com.galritec.ui.comic.bookshelf.top.ComicBookshelfTopFragment::new);
    providers.put(com.galritec.ui.comic.bookshelf.favorite.FavoriteComicsFragment.class,
        com.galritec.ui.comic.bookshelf.favorite.FavoriteComicsFragment::new);
    providers.put(com.galritec.ui.comic.bookshelf.purchased.PurchasedComicsFragment.class,
        com.galritec.ui.comic.bookshelf.purchased.PurchasedComicsFragment::new);
    providers.put(com.galritec.ui.comic.bookshelf.read.ReadComicsFragment.class,
        com.galritec.ui.comic.bookshelf.read.ReadComicsFragment::new);
    return providers;
  }

  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> shelfInjectorFactories() {
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories = new HashMap<>();
    factories.put(com.galritec.ui.comic.bookshelf.favorite.FavoriteComicsFragment.class,
        () -> new FavoriteComicsFragmentFactory(this));
    factories.put(com.galritec.ui.comic.bookshelf.purchased.PurchasedComicsFragment.class,
        () -> new PurchasedComicsFragmentFactory(this));
    factories.put(com.galritec.ui.comic.bookshelf.read.ReadComicsFragment.class,
        () -> new ReadComicsFragmentFactory(this));
    return factories;
  }

  // --- detail ---
  // Comic detail, episode list, read check, watch CM, tutorial.

  /** The watch-CM ad on the app's own rewarded unit, as AdsServiceFactory builds it. */
  public app.common.RewardedAdManager rewardedAdManager() {
    // A new AdsServiceFactory is built on each call, and its get() result is cast to
    // RewardedAdManager.
    return (app.common.RewardedAdManager) adsServiceFactory().get();
  }

  /**
   * Returns the single PurchaseCoinIntentFactory created during field initialization.
   */
  public router.PurchaseCoinRouter purchaseCoinRouter() {
    return purchaseCoinRouter;
  }

  /**
   * The database is read once here, and every DAO reference below is bound to it. The same
   * LikePrefs instance goes to the LikeRepository and to the dependency provider. All other
   * dependencies are passed as providers and resolved only when ZenteTixDependencyProvider.get()
   * uses them.
   */
  public app.comic.detail.ComicDetailViewModel comicDetailViewModel() {
    ComicDatabase db = databaseProvider.get();
    app.preferences.LikePrefs likePrefs = new app.preferences.LikePrefs(context);
    // Built by app/comic/detail/ZenteTixDependencyProvider (the first commit's factory).
    return new app.comic.detail.ZenteTixDependencyProvider(comicRepositoryProvider, () -> db,
        db::getComicTitleDao, db::getEpisodeHistoryDao, db::getEpisodeRelatedDao,
        db::getPendingToReadDao, favoriteRepositoryProvider, this::noticeRepository,
        historyRepositoryProvider, () -> new app.likes.LikeRepository(comicRepositoryProvider.get(), likePrefs),
        this::preferences, () -> likePrefs, () -> new app.common.AndroidStringProvider(context)).get();
  }

  private Map<Class<? extends ViewModel>, Provider<ViewModel>> detailViewModelCreators() {
    Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new HashMap<>();
    // A method reference, so each request for this view model runs comicDetailViewModel() again.
    creators.put(app.comic.detail.ComicDetailViewModel.class, this::comicDetailViewModel);
    return creators;
  }

  private Map<Class<? extends Fragment>, Provider<Fragment>> detailFragmentProviders() {
    Map<Class<? extends Fragment>, Provider<Fragment>> providers = new HashMap<>();
    // The constructor takes a fresh view-model factory. The remaining dependencies are assigned to
    // fields right after construction, before this provider returns the fragment.
    providers.put(com.galritec.ui.comic.detail.ComicDetailFragment.class, () -> {
      com.galritec.ui.comic.detail.ComicDetailFragment fragment =
          new com.galritec.ui.comic.detail.ComicDetailFragment(accountRepositoryProvider.get());
      fragment.helper = new com.galritec.ui.comic.viewer.ZenteTixIntentFactory();
      fragment.webtoonHelper = new com.galritec.ui.comic.ixrivio.WebtoonIntentFactory();
      // The field named contentsLayout receives the shared PurchaseCoinRouter.
      fragment.contentsLayout = purchaseCoinRouter();
      // Each fragment gets a rewarded-ad manager from a new AdsServiceFactory.
      fragment.rewardedAdManager = rewardedAdManager();
      fragment.tutorialPrefs = new app.preferences.TutorialPrefs(context);
      return fragment;
    });
    // The same pattern as the detail fragment, without the tutorial preferences.
    providers.put(com.galritec.ui.comic.detail.ComicEpisodesFragment.class, () -> {
      com.galritec.ui.comic.detail.ComicEpisodesFragment fragment =
          new com.galritec.ui.comic.detail.ComicEpisodesFragment(accountRepositoryProvider.get());
      fragment.zenteTixRouter = new com.galritec.ui.comic.viewer.ZenteTixIntentFactory();
      fragment.webtoonZenteTixRouter = new com.galritec.ui.comic.ixrivio.WebtoonIntentFactory();
      fragment.router = purchaseCoinRouter();
      fragment.rewardedAdManager = rewardedAdManager();
      return fragment;
    });
    return providers;
  }

  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> detailInjectorFactories() {
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories = new HashMap<>();
    // injectorFactory only retypes these provider objects; their behavior is unchanged.
    factories.put(com.galritec.ui.comic.common.ReadCheckBottomSheetDialogFragment.class,
        injectorFactory(new ReadCheckBottomSheetDialogFragmentFactoryProvider(this)));
    factories.put(com.galritec.ui.tutorial.TutorialDialogFragment.class,
        injectorFactory(new IxriVioModuleProvider(this)));
    return factories;
  }

  // --- home ---
  private void homeViewModels(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    // This view model uses both the comics API and the local comic-title DAO.
    creators.put(com.galritec.ui.comic.top.IxviLiaViewModel.class,
        () -> new com.galritec.ui.comic.top.IxviLiaViewModel(viewerSettingsProvider.get(),
            comicRepositoryProvider.get(), databaseProvider.get().getComicTitleDao(),
            trackerProvider.get()));
    creators.put(ranking.RankingViewModel.class,
        () -> new ranking.RankingViewModel(comicRepositoryProvider.get()));
    // Search and the ad list each get their own FirebaseEventLogger, built around the shared auth
    // repository.
    creators.put(com.galritec.ui.search.SearchTopViewModel.class,
        () -> new com.galritec.ui.search.SearchTopViewModel(new app.common.AndroidStringProvider(context),
            comicRepositoryProvider.get(), new app.analytics2.FirebaseEventLogger(context, authRepository())));
    creators.put(com.galritec.ui.adlist.AdListViewModel.class,
        () -> new com.galritec.ui.adlist.AdListViewModel(new app.common.AndroidStringProvider(context),
            comicRepositoryProvider.get(), new app.analytics2.FirebaseEventLogger(context, authRepository())));
  }

  private void homeFragments(Map<Class<? extends Fragment>, Provider<Fragment>> providers) {
    // The page tracker (app/analytics2/FirebaseEventLogger) joins with the viewer; until then none.
    providers.put(com.galritec.ui.comic.top.IxviLiaFragment.class,
        () -> new com.galritec.ui.comic.top.IxviLiaFragment(accountRepositoryProvider.get(), null));
    providers.put(com.galritec.ui.ranking.top.RankingTopFragment.class,
        () -> new com.galritec.ui.ranking.top.RankingTopFragment(accountRepositoryProvider.get()));
    providers.put(com.galritec.ui.search.SearchTopFragment.class,
        () -> new com.galritec.ui.search.SearchTopFragment(accountRepositoryProvider.get()));
    // Nothing opens the ad list (no route in the first commit); the factory can build it.
    providers.put(com.galritec.ui.adlist.AdListFragment.class,
        () -> new com.galritec.ui.adlist.AdListFragment(accountRepositoryProvider.get()));
  }

  private void homeInjectors(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories) {
    // The lambda is AndroidInjector.Factory.create: it ignores its argument and returns a new
    // ComicTagsActivityInjector bound to this component.
    factories.put(com.galritec.ui.comic.tags.ComicTagsActivity.class,
        () -> (AndroidInjector.Factory<Object>) instance -> new ComicTagsActivityInjector(this));
    // create(seed) returns an injector whose inject(instance) fills the activity. One
    // ComicFeatureDependencies is built per injection and serves as both the fragment injector's
    // source and the view-model factory. Its lazies wrap memoized providers, so they resolve to
    // the component-wide API and logger.
    factories.put(com.galritec.ui.comic.feature.ComicFeatureActivity.class,
        () -> (AndroidInjector.Factory<Object>) seed -> instance -> {
          com.galritec.ui.comic.feature.ComicFeatureActivity activity =
              (com.galritec.ui.comic.feature.ComicFeatureActivity) instance;
          com.galritec.ui.comic.feature.ComicFeatureDependencies dependencies =
              new com.galritec.ui.comic.feature.ComicFeatureDependencies(
                  DoubleCheck.lazy(comicRepositoryProvider), DoubleCheck.lazy(trackerProvider));
          activity.comicFeatureFragmentFactory =
              new com.galritec.ui.comic.feature.ComicFeatureFragmentInjector(dependencies);
          activity.viewModelFactory = dependencies;
          // A fresh ProvidingFragmentFactory over all fragment providers.
          activity.fragmentFactory = viewModelFactoryProvider.get();
        });
  }

  // --- ads ---
  // The app's ad units: the rewarded (watch CM) ad on the app's own unit, as
  // AdsServiceFactory builds it.
  public AdsServiceFactory adsServiceFactory() {
    // The logger and the ready flag are passed as providers, not values, so they are resolved when
    // the factory uses them. The flag is the instance AdsInitializer received.
    return new AdsServiceFactory(new app.config.AdsUnitIdProvider(), trackerProvider,
        initializedAdsManagerProvider);
  }

  // --- account ---

  /** Sign-up by e-mail link (routers: SignUpRouter, PurchaseCoinRouter). */
  public final SignUpRouter signUpRouter = new SignUpIntentFactory();
  /**
   * Both routers are created once, during field initialization, which runs before the constructor
   * body. The same instances are returned by signUpRouter() and purchaseCoinRouter() and handed to
   * fragments.
   */
  public final PurchaseCoinRouter purchaseCoinRouter = new PurchaseCoinIntentFactory();

  /**
   * Returns a new PendingEmailPrefs on every call.
   */
  private PendingEmailStore pendingEmailStore() {
    return new PendingEmailPrefs(context);
  }

  private void accountViewModels(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    // Under SignUpViewModel's key, the factory calls a switching provider of kind 2. It receives
    // the auth repository, pending e-mail store, environment, logger and link-user use case, all
    // as providers.
    creators.put(SignUpViewModel.class, switching(this::authRepository, this::pendingEmailStore,
        envProvider, trackerProvider, this::linkUserUseCase, 2));
    // One billing connection per shop screen: the view model ends it when it is cleared.
    creators.put(PurchaseCoinViewModel.class, () -> new PurchaseCoinViewModel(preferences(),
        authRepository(), trackerProvider.get(), billingRepository(), coinApiProvider.get(),
        retrofitProvider.get().create(ItemApi.class), new AndroidStringProvider(context)));
    // Purchase history needs only the shared coin API.
    creators.put(PurchaseHistoriesViewModel.class,
        () -> new PurchaseHistoriesViewModel(coinApiProvider.get()));
  }

  private void accountFragments(Map<Class<? extends Fragment>, Provider<Fragment>> providers) {
    // The waiting screen gets its own PendingEmailPrefs over the component's context.
    providers.put(WaitingSignUpFragment.class, () -> new WaitingSignUpFragment(pendingEmailStore()));
    // Receives the shared sign-up router and a WebUrl computed from the API domain when the
    // fragment is built.
    providers.put(PurchaseCoinFragment.class, () -> new PurchaseCoinFragment(
        accountRepositoryProvider.get(), new DefaultWebViewRouter(), signUpRouter, webUrl()));
    providers.put(PurchaseHistoriesFragment.class,
        () -> new PurchaseHistoriesFragment(accountRepositoryProvider.get()));
  }

  private void accountInjectors(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories) {
    // Each activity has its own factory class, and each factory is given this component.
    factories.put(SignUpActivity.class, () -> new SignUpActivityFactory(this));
    factories.put(PurchaseCoinActivity.class, () -> new PurchaseCoinActivityFactory(this));
  }

  // --- viewer ---
  public final Provider<app.reading.model.DialogState> bookShelfRefreshManagerProvider =
      DoubleCheck.provider(app.reading.model.DialogStateImpl::new);

  /** The readers' view-model factory (the manga reader's activity and its pages inject it). */
  public static com.galritec.ui.comic.viewer.ZenteTixViewModelFactory.Factory createViewerLogger(
      AppComponent2 component) {
    // Every dependency is wrapped in DoubleCheck.lazy, so one reader factory resolves each at most
    // once and only on first use. Lazies over memoized providers return the component-wide
    // instances. The string provider, event logger, review holder and alarm manager are built new
    // inside their lazies.
    return new com.galritec.ui.comic.viewer.ZenteTixFactory(
        DoubleCheck.lazy(() -> new app.common.AndroidStringProvider(component.context)),
        DoubleCheck.lazy(component.comicRepositoryProvider),
        DoubleCheck.lazy(() -> component.databaseProvider.get().getComicTitleDao()),
        DoubleCheck.lazy(() -> component.databaseProvider.get().getEpisodeHistoryDao()),
        DoubleCheck.lazy(() -> component.databaseProvider.get().getEpisodeRelatedDao()),
        DoubleCheck.lazy(() -> component.databaseProvider.get().getPendingToReadDao()),
        DoubleCheck.lazy(component.historyRepositoryProvider),
        DoubleCheck.lazy(component.favoriteRepositoryProvider),
        DoubleCheck.lazy(component.userPreferencesProvider::get),
        DoubleCheck.lazy(component.bookShelfRefreshManagerProvider),
        DoubleCheck.lazy(component::comicUiModelFactory),
        DoubleCheck.lazy(component.databaseProvider),
        DoubleCheck.lazy(component.moshiProvider),
        DoubleCheck.lazy(() -> alarmRepository(component)),
        DoubleCheck.lazy(component.trackerProvider),
        DoubleCheck.lazy(() -> new app.analytics2.FirebaseEventLogger(component.context,
            component.authRepositoryProvider.get())),
        DoubleCheck.lazy(() -> new app.reading.model.ReviewRequestHolder(
            new app.preferences.AppReviewPrefs(component.context), component.envProvider.get())));
  }

  /** The episode read-state mapper (the comic detail's) that the reader's read check uses. */
  private app.reading.model.ComicUiModelFactory comicUiModelFactory() {
    // A new mapper and string provider on each call.
    return new com.galritec.ui.comic.common.EpisodeReadStateMapper(
        new app.common.AndroidStringProvider(context));
  }

  /**
   * The first two entries wrap factory construction in lambdas. The last three put the
   * FactoryProvider objects in directly, so those objects are themselves the map's providers.
   */
  private void putViewerInjectorFactories(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories) {
    factories.put(com.galritec.ui.comic.viewer.ZenteTixActivity.class,
        () -> new ZenteTixActivityFactory(this));
    factories.put(com.galritec.ui.comic.viewer.pages.ZenteTixComicPageFragment.class,
        () -> new ZenteTixComicPageFragmentFactory(this));
    factories.put(com.galritec.ui.comic.viewer.pages.ZenteTixAdFragment.class,
        new ZenteTixAdFragmentFactoryProvider(this));
    factories.put(com.galritec.ui.comic.viewer.pages.ZenteTixLastPageFragment.class,
        new ZenteTixLastPageFragmentFactoryProvider(this));
    factories.put(com.galritec.ui.comic.viewer.pages.recommend.ZenteTixRecommendationPageFragment.class,
        new ZenteTixRecommendationPageFragmentFactoryProvider(this));
  }

  // --- mypage ---

  /** The web pages the app opens, served by the API host (the replacement server here). */
  public WebUrl webUrl() {
    // Builds every page URL from the API domain. A missing trailing slash is added first, so a
    // domain d with or without the slash yields d plus "/pages/help" for help. The host given to
    // WebUrl is parsed from that base with Android's Uri.
    String base = envProvider.get().getApiDomain();
    if (!base.endsWith("/")) base = base + "/";
    String host = android.net.Uri.parse(base).getHost();
    return new WebUrl(host, base + "pages/terms", base + "pages/privacy_policy", base + "pages/abj",
        base + "pages/help", base + "pages/terms", base + "pages/fund_settlement",
        base + "pages/specified_commercial_transactions", base + "pages/announcements");
  }

  /**
   * A new AndroidStringProvider, typed as ResourceResolver, on each call.
   */
  public ResourceResolver resourceResolver() {
    return new AndroidStringProvider(context);
  }

  public WebViewRouter webViewRouter() {
    return new DefaultWebViewRouter();
  }

  public NotificationRouter notificationRouter() {
    return new NotificationSettingsIntent();
  }

  /**
   * Returns the instance held by EmptyMarkerFactory's holder rather than creating one.
   */
  public ProfileRouter profileRouter() {
    return EmptyMarkerFactory.InstanceHolder.INSTANCE.get();
  }

  public SignUpRouter signUpRouter() {
    return signUpRouter;
  }

  public AnnounceRouter announceRouter() {
    return new mypage.announce.MyPageAnnounceIntentFactory();
  }

  public HelpRouter helpRouter() {
    return new HelpActivityIntentFactory();
  }

  /**
   * Each view model here is built on request. WebViewViewModel and MyPageHelpViewModel recompute
   * webUrl() from the current environment at that moment.
   */
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> myPageViewModelCreators() {
    Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new HashMap<>();
    creators.put(WebViewViewModel.class,
        () -> new WebViewViewModel(envProvider.get(), webUrl(), trackerProvider.get()));
    creators.put(SettingsViewModel.class, () -> new SettingsViewModel(authRepository(), preferences()));
    // The help screen gets an advertising-id reader, file-log paths over the shared file-log
    // processor and crash service, and a new AppFailureLogsApi proxy.
    creators.put(MyPageHelpViewModel.class, () -> new MyPageHelpViewModel(envProvider.get(), webUrl(),
        preferences(), new GmsAdvertisingIdProvider(context),
        new FileLogPaths(context, fileLogProcessorProvider.get(), crashlyticsProvider.get()),
        resourceResolver(), retrofitProvider.get().create(AppFailureLogsApi.class), trackerProvider.get()));
    // The profile view model gets its own UserProfileTrackers with a fresh tracker set, separate
    // from the one inject() gave the application.
    creators.put(MyPageProfileViewModel.class, () -> new MyPageProfileViewModel(
        retrofitProvider.get().create(ProfileApi.class), resourceResolver(),
        new UserProfileTrackers(userTrackers(), envProvider.get(), trackerProvider.get(), authRepository()),
        trackerProvider.get()));
    // A constructor reference: WelcomeViewModel takes no dependencies.
    creators.put(WelcomeViewModel.class, WelcomeViewModel::new);
    // Under BrameVexViewModel's key, the factory calls a switching provider of kind 1. The ItemApi
    // proxy is created only when that provider asks for it.
    creators.put(BrameVexViewModel.class, switching(this::resourceResolver, this::preferences,
        this::authRepository, () -> retrofitProvider.get().create(ItemApi.class), trackerProvider, 1));
    return creators;
  }

  private Map<Class<? extends Fragment>, Provider<Fragment>> myPageFragmentProviders() {
    Map<Class<? extends Fragment>, Provider<Fragment>> providers = new HashMap<>();
    // The notification screen gets a new NoticePrefs store directly.
    providers.put(NotificationFragment.class, () -> new NotificationFragment(alarmScheduler()));
    providers.put(MyPageUserCodeFragment.class, () -> new MyPageUserCodeFragment(preferences()));
    providers.put(MyPageSettingFragment.class, () -> new MyPageSettingFragment(
        accountRepositoryProvider.get(), resourceResolver(), notificationRouter()));
    providers.put(MyPageHelpFragment.class,
        () -> new MyPageHelpFragment(accountRepositoryProvider.get(), webUrl()));
    // A new MyPageProfileFragmentFactory is built for each fragment. It is given the view-model
    // factory provider and a resource-resolver method reference.
    providers.put(MyPageProfileFragment.class,
        () -> new MyPageProfileFragmentFactory(accountRepositoryProvider, this::resourceResolver).get());
    // The resolver, setting navigator and the announce, help, user-code and web-view routers are
    // new per fragment. The sign-up and purchase routers are the component's single instances, and
    // profileRouter() returns the holder's instance.
    providers.put(BrameVexFragment.class, () -> new BrameVexFragment(accountRepositoryProvider.get(),
        envProvider.get(), webUrl(), resourceResolver(), signUpRouter(), purchaseCoinRouter(),
        profileRouter(), new MyPageSettingNavigator(), announceRouter(), helpRouter(),
        new UserCodeIntentFactory(), webViewRouter()));
    return providers;
  }

  /** Screens on BaseActivity with no injector of their own get the fragment factory. */
  private Provider<AndroidInjector.Factory<?>> baseActivityInjector() {
    // This injector only assigns fragmentFactory. Every key mapped to it must be a BaseActivity
    // subclass; any other class fails with ClassCastException at injection.
    return () -> (AndroidInjector.Factory<Object>) seed ->
        instance -> ((BaseActivity) instance).fragmentFactory = viewModelFactoryProvider.get();
  }

  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> myPageInjectorFactories() {
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories = new HashMap<>();
    // These three go through injectorFactory, which changes only the static type of their factory
    // providers.
    factories.put(WebViewActivity.class, injectorFactory(new WebViewActivityFactoryProvider(this)));
    factories.put(NotificationActivity.class, injectorFactory(new NotificationActivityFactoryProvider(this)));
    factories.put(MyPageUserCodeActivity.class, injectorFactory(new MyPageUserCodeActivityFactoryProvider(this)));
    factories.put(MyPageSettingActivity.class, baseActivityInjector());
    factories.put(MyPageHelpActivity.class, baseActivityInjector());
    factories.put(MyPageProfileActivity.class, baseActivityInjector());
    // Fills all of the welcome activity's fields in one injection, and webUrl() is computed at
    // that moment.
    factories.put(WelcomeActivity.class, () -> (AndroidInjector.Factory<Object>) seed -> instance -> {
      WelcomeActivity activity = (WelcomeActivity) instance;
      activity.fragmentFactory = viewModelFactoryProvider.get();
      activity.navigator = webUrl();
      // This lambda's parameter named context shadows the component's field. The intent is built
      // from the caller's context, with null as the second argument.
      activity.consentHandler = context -> new ActivityNavigator().createIntent(context, null);
      activity.termsHandler = signUpRouter();
      activity.privacyHandler = webViewRouter();
      // dataStore receives the shared UserPreferences2.
      activity.dataStore = preferences();
      activity.viewModelFactory = accountRepositoryProvider.get();
    });
    return factories;
  }

  // --- top ---
  public final Provider<LoginRewardManager> topStateProvider = this::loginRewardManager;

  /**
   * Not memoized: topStateProvider calls this on every get(), so each caller gets a new manager
   * and a new ItemApi proxy over the shared preferences and logger.
   */
  private LoginRewardManager loginRewardManager() {
    return new LoginRewardManager(retrofitProvider.get().create(ItemApi.class), preferences(),
        trackerProvider.get());
  }

  /**
   * All three factories are given this component. The receiver and the messaging service are
   * injected through the same dispatching map as activities.
   */
  private void topInjectorFactories(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories) {
    factories.put(CustomReproReceiver.class, () -> new CustomReproReceiverFactory(this));
    factories.put(TopActivity.class, () -> new TopActivityFactory(this));
    factories.put(ReproFirebaseMessagingService.class,
        () -> new ReproFirebaseMessagingServiceFactory(this));
  }

  // --- di ---
  // The first commit's switching providers: the component hands out what they build.

  /** app/di/SwitchingProvider over five providers; kind picks what it builds. */
  @SuppressWarnings("unchecked")
  <T> Provider<T> switching(Provider<?> first, Provider<?> second, Provider<?> third,
      Provider<?> fourth, Provider<?> fifth, int kind) {
    // The double cast through Provider<?> lets the caller pick T without a compile-time check. A
    // mismatched T shows up as a ClassCastException where the value is used, not here.
    return (Provider<T>) (Provider<?>) new SwitchingProvider(first, second, third, fourth, fifth, kind);
  }

  /** The first commit's *FactoryProvider classes hand out injector factories as Object. */
  @SuppressWarnings("unchecked")
  static Provider<AndroidInjector.Factory<?>> injectorFactory(Provider<Object> provider) {
    // The same unchecked retyping: the provider's objects are assumed to be
    // AndroidInjector.Factory instances.
    return (Provider<AndroidInjector.Factory<?>>) (Provider<?>) provider;
  }

  /** The application interceptors of the app's OkHttpClient (kind 0's first set). */
  private Set<okhttp3.Interceptor> apiInterceptors() {
    // New interceptors on each call. LinkedHashSet keeps insertion order, so iteration yields the
    // auth-header interceptor before the unauthorized interceptor.
    Set<okhttp3.Interceptor> interceptors = new LinkedHashSet<>();
    interceptors.add(new AuthHeaderInterceptor(envProvider.get(), preferences()));
    interceptors.add(new UnauthorizedInterceptor(context, envProvider.get(), trackerProvider.get()));
    return interceptors;
  }

  // --- webtoon ---
  /** The webtoon reader's view-model factory, built per activity and read model. */
  public app.viewer.coroutines.WebtoonViewModelFactory.Factory webtoonViewModelFactory() {
    // The returned lambda is the Factory, and nothing is resolved until it is called. Each call
    // passes the shared refresh flags, environment, repositories, database and its DAOs, plus a
    // new string provider and read-state mapper.
    return (app, readModel, owner) -> new app.viewer.coroutines.WebtoonViewModelFactory(
        app, readModel, owner,
        new app.common.AndroidStringProvider(context),
        bookShelfRefreshManagerProvider.get(),
        envProvider.get(),
        comicRepositoryProvider.get(),
        favoriteRepositoryProvider.get(),
        historyRepositoryProvider.get(),
        databaseProvider.get(),
        databaseProvider.get().getComicTitleDao(),
        databaseProvider.get().getEpisodeHistoryDao(),
        databaseProvider.get().getEpisodeRelatedDao(),
        databaseProvider.get().getPendingToReadDao(),
        preferences(),
        comicUiModelFactory());
  }

  // --- announce ---
  private void announceViewModels(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    // Each announcement view model gets a new AnnouncementRepository Retrofit proxy and the shared
    // dispatchers.
    creators.put(com.galritec.ui.mypage.announce.MyPageAnnounceViewModel.class,
        () -> new com.galritec.ui.mypage.announce.MyPageAnnounceViewModel(viewerSettingsProvider.get(),
            retrofitProvider.get().create(data.api.AnnouncementRepository.class)));
  }

  private void announceFragments(Map<Class<? extends Fragment>, Provider<Fragment>> providers) {
    // Passes a new web-view router and a WebUrl computed when the fragment is created.
    providers.put(com.galritec.ui.mypage.announce.MyPageAnnounceFragment.class,
        () -> new com.galritec.ui.mypage.announce.MyPageAnnounceFragment(accountRepositoryProvider.get(),
            webViewRouter(), webUrl()));
  }

  private void announceInjectors(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories) {
    // The announce activity needs only the fragment factory, so it uses the BaseActivity injector.
    factories.put(com.galritec.ui.mypage.announce.MyPageAnnounceActivity.class, baseActivityInjector());
  }
}
