package app.di;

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
  public final Context context;
  public final AppComponent2 appComponent = this;
  public final AppComponent2 self = this;

  public final Provider<Env> envProvider = DoubleCheck.provider(AppModule::dispatcher);
  public final Provider<CrashlyticsService> crashlyticsProvider =
      DoubleCheck.provider(LocalCrashlyticsService::new);
  public final Provider<Logger> trackerProvider =
      DoubleCheck.provider(() -> new TimberLogger(crashlyticsProvider.get(), envProvider.get()));
  public final Provider<CoroutineDispatchers> viewerSettingsProvider =
      DoubleCheck.provider(() -> new CoroutineDispatchers(
          Dispatchers.getMain(), Dispatchers.getIO(), Dispatchers.getDefault()));
  public final Provider<UserPreferences2> userPreferencesProvider;
  public final Provider<ComicDatabase> databaseProvider;
  public final Provider<AlarmRegisteredComicDao> alarmSettingsProvider;
  public final Provider<DeviceIdProvider> deviceIdProvider;
  public final Provider<TextResolver> hashGeneratorProvider;
  public final Provider<AuthRepository> authRepositoryProvider =
      DoubleCheck.provider(() -> new AuthRepositoryImpl(envProvider.get(), trackerProvider.get()));
  public final Provider<Moshi> moshiProvider =
      DoubleCheck.provider(() -> (Moshi) MoshiProvider.MoshiHolder.INSTANCE.getINSTANCE().get());
  public final Provider<OkHttpClient> okHttpClient;
  public final Provider<Retrofit> retrofitProvider;
  public final Provider<ObservableFlag> initializedAdsManagerProvider =
      DoubleCheck.provider(ProviderFactory.InstanceHolder.INSTANCE);
  public final Provider<FileLogProcessor> fileLogProcessorProvider;
  public final Provider<FavoriteRepository> favoriteRepositoryProvider = DoubleCheck.provider(
      () -> new FavoriteComicRepositoryImpl(authRepositoryProvider.get(), trackerProvider.get()));
  public final Provider<HistoryRepository> historyRepositoryProvider = DoubleCheck.provider(
      () -> new ComicHistoryRepository(authRepositoryProvider.get(), trackerProvider.get()));
  public final Provider<ComicsApi> comicRepositoryProvider;
  public final Provider<BookshelfApi> bookshelfApiProvider;
  public final Provider<CoinApi> coinApiProvider;
  public final Provider<ViewModelProvider.Factory> accountRepositoryProvider;
  public final Provider<FragmentFactory> viewModelFactoryProvider;

  public AppComponent2(Context context) {
    this.context = context;
    userPreferencesProvider = DoubleCheck.provider(() -> new UserPreferences2(context));
    databaseProvider = DoubleCheck.provider(() -> ComicDatabase.Companion.getInstance(context));
    alarmSettingsProvider = () -> databaseProvider.get().getAlarmDao();
    deviceIdProvider = DoubleCheck.provider(() -> new AndroidDeviceIdProvider(context));
    hashGeneratorProvider =
        DoubleCheck.provider(() -> new HashGeneratorImpl(envProvider.get(), deviceIdProvider.get()));
    okHttpClient = DoubleCheck.provider(() -> {
      // The app's client: the shared base client with the API cache, the app's interceptors and
      // BASIC logging last (as app/di/SwitchingProvider kind 0 builds it).
      OkHttpClient base = (OkHttpClient) OkHttpClientProvider.OkHttpClientHolder.INSTANCE.getINSTANCE().get();
      HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new LoggerAdapter(trackerProvider.get()));
      logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
      return base.newBuilder()
          .cache(new Cache(new File(context.getCacheDir(), "api"), 10L * 1024 * 1024))
          .addInterceptor(new AuthHeaderInterceptor(envProvider.get(), preferences()))
          .addInterceptor(new UnauthorizedInterceptor(context, envProvider.get(), trackerProvider.get()))
          .addInterceptor(logging)
          .build();
    });
    retrofitProvider = DoubleCheck.provider(() -> new Retrofit.Builder()
        .callFactory(new LazyOkHttpInterceptor(DoubleCheck.lazy(okHttpClient)))
        .baseUrl(envProvider.get().getApiDomain())
        .addConverterFactory(MoshiConverterFactory.create(moshiProvider.get()))
        .build());
    comicRepositoryProvider = DoubleCheck.provider(() -> retrofitProvider.get().create(ComicsApi.class));
    bookshelfApiProvider = DoubleCheck.provider(() -> retrofitProvider.get().create(BookshelfApi.class));
    coinApiProvider = DoubleCheck.provider(() -> retrofitProvider.get().create(CoinApi.class));
    fileLogProcessorProvider =
        DoubleCheck.provider(() -> new FileLogProcessor(context, crashlyticsProvider.get()));
    accountRepositoryProvider = () -> new AppViewModelFactory(viewModelCreators());
    viewModelFactoryProvider = () -> new ProvidingFragmentFactory(fragmentProviders());
  }

  public UserPreferences preferences() {
    return userPreferencesProvider.get();
  }

  public NoticeStore alarmScheduler() {
    return new NoticePrefs(context);
  }

  public NoticeRepository notificationHelper() {
    return noticeRepository();
  }

  private NoticeRepositoryImpl noticeRepository() {
    return new NoticeRepositoryImpl(context, databaseProvider.get().getComicTitleDao(),
        new IxviLiaIntentFactory(), alarmScheduler());
  }

  public static SelreMexNoticeConfig createSessionManager(AppComponent2 component) {
    return new SelreMexNoticeConfigImpl(component.context, component.userPreferencesProvider.get(),
        component.envProvider.get());
  }

  public LoginRewardNoticeAlarmManager workScheduler() {
    return new LoginRewardNoticeAlarmManager(context, preferences(), trackerProvider.get());
  }

  public static SelreMexNoticeAlarmManager alarmRepository(AppComponent2 component) {
    return new SelreMexNoticeAlarmManagerImpl(component.context, component.alarmSettingsProvider.get(),
        component.viewerSettingsProvider.get(), new RebootReceiverManagerImpl(),
        component.trackerProvider.get());
  }

  /** One per purchase screen: the screen ends the connection when it is cleared. */
  @SuppressWarnings("unchecked")
  public BillingRepository billingRepository() {
    return new BillingRepositoryImpl(context, (Set<BillingItem>) new CoinProductsProvider().get(),
        trackerProvider.get());
  }

  private AuthRepository authRepository() {
    return authRepositoryProvider.get();
  }

  private AuthApi authApi() {
    return retrofitProvider.get().create(AuthApi.class);
  }

  private LinkUserUseCase linkUserUseCase() {
    return new LinkUserUseCaseImpl(authApi(), preferences(), hashGeneratorProvider.get(),
        viewerSettingsProvider.get(), databaseProvider.get(), alarmRepository(this), workScheduler());
  }

  private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelCreators() {
    Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new HashMap<>();
    creators.put(SplashViewModel.class, () -> new SplashViewModel(viewerSettingsProvider.get(),
        preferences(), deviceIdProvider.get(), authRepository(), authApi(), trackerProvider.get(),
        linkUserUseCase(), crashlyticsProvider.get(), databaseProvider.get(),
        alarmRepository(this), workScheduler(), hashGeneratorProvider.get()));
    accountViewModels(creators);
    creators.putAll(detailViewModelCreators());
    homeViewModels(creators);
    return creators;
  }

  private Map<Class<? extends Fragment>, Provider<Fragment>> fragmentProviders() {
    Map<Class<? extends Fragment>, Provider<Fragment>> providers = new HashMap<>();
    providers.putAll(detailFragmentProviders());
    homeFragments(providers);
    accountFragments(providers);
    return providers;
  }

  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories() {
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories = new HashMap<>();
    factories.put(SplashActivity.class, () -> new SplashActivityFactory(this));
    factories.put(RebootReceiver.class, () -> new RebootReceiverFactory(this));
    factories.put(ExactAlarmPermissionStateChangedReceiver.class,
        () -> new ExactAlarmPermissionStateChangedReceiverFactory(this));
    factories.put(SelreMexAlarmReceiver.class, () -> new SelreMexAlarmReceiverFactory(this));
    factories.put(LoginRewardAlarmReceiver.class, () -> new LoginRewardAlarmReceiverFactory(this));
    factories.put(UnreadAlarmReceiver.class, () -> new UnreadAlarmReceiverFactory(this));
    accountInjectors(factories);
    putViewerInjectorFactories(factories);
    factories.put(com.galritec.ui.comic.ixrivio.WebtoonZenteTixActivity.class, () -> new WebtoonZenteTixActivityInjectorFactory(this));
    factories.putAll(detailInjectorFactories());
    homeInjectors(factories);
    return factories;
  }

  private Set<UserTracker> userTrackers() {
    Set<UserTracker> trackers = new LinkedHashSet<>();
    trackers.add(new ReproUserProfile());
    trackers.add(new FirebaseUserPropertyLogger(context));
    return trackers;
  }

  private Set<Initializer> initializers() {
    Env env = envProvider.get();
    Logger logger = trackerProvider.get();
    Set<Initializer> initializers = new LinkedHashSet<>();
    initializers.add(new AdsInitializer(env, logger, initializedAdsManagerProvider.get()));
    initializers.add(new AppsFlyerInitializer(env, logger));
    initializers.add(new DarkModeInitializer(new MyPageSettingsPrefs(context), logger,
        viewerSettingsProvider.get()));
    initializers.add(new FileLogInitializer(viewerSettingsProvider.get(),
        fileLogProcessorProvider.get(), logger));
    initializers.add(new NotificationInitializer(noticeRepository(), logger));
    initializers.add(new ReproInitializer(env, logger));
    initializers.add(new WorkerInitializer(userPreferencesProvider.get(), workScheduler(), logger));
    initializers.add(new ScreenTrackingInitializer(new ScreenTracker(context)));
    return initializers;
  }

  @Override
  public void inject(GalritecApplication application) {
    application.injector =
        DispatchingAndroidInjector_Factory.newInstance(injectorFactories(), Collections.emptyMap());
    application.setUserProfileTrackers(new UserProfileTrackers(userTrackers(), envProvider.get(),
        trackerProvider.get(), authRepository()));
    application.setAppInitializers(initializers());
  }

  @Override
  public ComponentBuilder builder() {
    return this;
  }

  // --- detail ---
  // Comic detail, episode list, read check, watch CM, tutorial (issue 6).

  /** The viewers and the coin shop join in their own issues: started by class name. */
  public navigation.ComicViewerIntentProvider viewerIntentProvider(String activityClassName) {
    return (ctx, episodeId, comicKey, readType, coinCount) -> new android.content.Intent()
        .setClassName(ctx, activityClassName)
        .putExtra("read_model", new app.reading.model.ReadEpisodeModel(comicKey, episodeId, readType, coinCount));
  }

  /** The watch-CM ad on the app's own rewarded unit, as AdsServiceFactory builds it. */
  public app.common.RewardedAdManager rewardedAdManager() {
    return (app.common.RewardedAdManager) adsServiceFactory().get();
  }

  public router.PurchaseCoinRouter purchaseCoinRouter() {
    return purchaseCoinRouter;
  }

  public app.comic.detail.ComicDetailViewModel comicDetailViewModel() {
    ComicDatabase db = databaseProvider.get();
    app.preferences.LikePrefs likePrefs = new app.preferences.LikePrefs(context);
    return new app.comic.detail.ComicDetailViewModel(comicRepositoryProvider.get(), db,
        db.getComicTitleDao(), db.getEpisodeHistoryDao(), db.getEpisodeRelatedDao(),
        db.getPendingToReadDao(), favoriteRepositoryProvider.get(), noticeRepository(),
        historyRepositoryProvider.get(), new app.likes.LikeRepository(comicRepositoryProvider.get(), likePrefs),
        preferences(), likePrefs, new app.common.AndroidStringProvider(context));
  }

  private Map<Class<? extends ViewModel>, Provider<ViewModel>> detailViewModelCreators() {
    Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new HashMap<>();
    creators.put(app.comic.detail.ComicDetailViewModel.class, this::comicDetailViewModel);
    return creators;
  }

  private Map<Class<? extends Fragment>, Provider<Fragment>> detailFragmentProviders() {
    Map<Class<? extends Fragment>, Provider<Fragment>> providers = new HashMap<>();
    providers.put(com.galritec.ui.comic.detail.ComicDetailFragment.class, () -> {
      com.galritec.ui.comic.detail.ComicDetailFragment fragment =
          new com.galritec.ui.comic.detail.ComicDetailFragment(accountRepositoryProvider.get());
      fragment.helper = new com.galritec.ui.comic.viewer.ZenteTixIntentFactory();
      fragment.webtoonHelper = new com.galritec.ui.comic.ixrivio.WebtoonIntentFactory();
      fragment.contentsLayout = purchaseCoinRouter();
      fragment.rewardedAdManager = rewardedAdManager();
      fragment.tutorialPrefs = new app.preferences.TutorialPrefs(context);
      return fragment;
    });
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
    factories.put(com.galritec.ui.comic.common.ReadCheckBottomSheetDialogFragment.class,
        () -> new ReadCheckBottomSheetDialogFragmentFactory(this));
    factories.put(com.galritec.ui.tutorial.TutorialDialogFragment.class,
        () -> new TutorialDialogFragmentFactory(this));
    return factories;
  }

  // --- home ---
  private void homeViewModels(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    creators.put(com.galritec.ui.comic.top.IxviLiaViewModel.class,
        () -> new com.galritec.ui.comic.top.IxviLiaViewModel(viewerSettingsProvider.get(),
            comicRepositoryProvider.get(), databaseProvider.get().getComicTitleDao(),
            trackerProvider.get()));
    creators.put(ranking.RankingViewModel.class,
        () -> new ranking.RankingViewModel(comicRepositoryProvider.get()));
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
    factories.put(com.galritec.ui.comic.tags.ComicTagsActivity.class,
        () -> (AndroidInjector.Factory<Object>) instance -> new ComicTagsActivityInjector(this));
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
          activity.fragmentFactory = viewModelFactoryProvider.get();
        });
  }

  // --- ads ---
  // The app's ad units (issue 13): the rewarded (watch CM) ad on the app's own unit, as
  // AdsServiceFactory builds it.
  public AdsServiceFactory adsServiceFactory() {
    return new AdsServiceFactory(new app.config.AdsUnitIdProvider(), trackerProvider,
        initializedAdsManagerProvider);
  }

  // --- account ---

  /** Sign-up by e-mail link (routers: SignUpRouter, PurchaseCoinRouter). */
  public final SignUpRouter signUpRouter = new SignUpIntentFactory();
  public final PurchaseCoinRouter purchaseCoinRouter = new PurchaseCoinIntentFactory();

  private PendingEmailStore pendingEmailStore() {
    return new PendingEmailPrefs(context);
  }

  private void accountViewModels(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    creators.put(SignUpViewModel.class, () -> new SignUpViewModel(authRepository(),
        pendingEmailStore(), envProvider.get(), trackerProvider.get(), linkUserUseCase()));
    // One billing connection per shop screen: the view model ends it when it is cleared.
    creators.put(PurchaseCoinViewModel.class, () -> new PurchaseCoinViewModel(preferences(),
        authRepository(), trackerProvider.get(), billingRepository(), coinApiProvider.get(),
        retrofitProvider.get().create(ItemApi.class), new AndroidStringProvider(context)));
    creators.put(PurchaseHistoriesViewModel.class,
        () -> new PurchaseHistoriesViewModel(coinApiProvider.get()));
  }

  private void accountFragments(Map<Class<? extends Fragment>, Provider<Fragment>> providers) {
    providers.put(WaitingSignUpFragment.class, () -> new WaitingSignUpFragment(pendingEmailStore()));
    providers.put(PurchaseCoinFragment.class, () -> new PurchaseCoinFragment(
        accountRepositoryProvider.get(), new DefaultWebViewRouter(), signUpRouter, new WebUrl()));
    providers.put(PurchaseHistoriesFragment.class,
        () -> new PurchaseHistoriesFragment(accountRepositoryProvider.get()));
  }

  private void accountInjectors(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories) {
    factories.put(SignUpActivity.class, () -> new SignUpActivityFactory(this));
    factories.put(PurchaseCoinActivity.class, () -> new PurchaseCoinActivityFactory(this));
  }

  // --- viewer ---
  public final Provider<app.reading.model.DialogState> bookShelfRefreshManagerProvider =
      DoubleCheck.provider(app.reading.model.DialogStateImpl::new);

  /** The readers' view-model factory (the manga reader's activity and its pages inject it). */
  public static com.galritec.ui.comic.viewer.ZenteTixViewModelFactory.Factory createViewerLogger(
      AppComponent2 component) {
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
    return new com.galritec.ui.comic.common.EpisodeReadStateMapper(
        new app.common.AndroidStringProvider(context));
  }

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

  // --- webtoon ---
  /** The webtoon reader's view-model factory, built per activity and read model. */
  public app.viewer.coroutines.WebtoonViewModelFactory.Factory webtoonViewModelFactory() {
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
}
