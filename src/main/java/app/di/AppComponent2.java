package app.di;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.UserProfileTrackers;
import app.analytics.UserTracker;
import app.common.AndroidDeviceIdProvider;
import app.common.AppViewModelFactory;
import app.common.CoroutineDispatchers;
import app.common.DeviceIdProvider;
import app.common.Env;
import app.common.Logger;
import app.common.ProvidingFragmentFactory;
import app.common.TextResolver;
import app.common.TimberLogger;
import app.initializers.Initializer;
import app.preferences.UserPreferences;
import app.preferences.UserPreferences2;
import app.time.inject.CrashlyticsService;
import app.time.inject.LocalCrashlyticsService;

import com.galritec.GalritecApplication;
import com.galritec.data.db.ComicDatabase;
import com.galritec.ui.splash.SplashActivity;
import com.galritec.util.HashGeneratorImpl;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;

import data.episode.AlarmRegisteredComicDao;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import splash.SplashViewModel;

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
      DoubleCheck.provider(CoroutineDispatchers::new);
  public final Provider<UserPreferences2> userPreferencesProvider;
  public final Provider<ComicDatabase> databaseProvider;
  public final Provider<AlarmRegisteredComicDao> alarmSettingsProvider;
  public final Provider<DeviceIdProvider> deviceIdProvider;
  public final Provider<TextResolver> hashGeneratorProvider;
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
    accountRepositoryProvider = () -> new AppViewModelFactory(viewModelCreators());
    viewModelFactoryProvider = () -> new ProvidingFragmentFactory(fragmentProviders());
  }

  public UserPreferences preferences() {
    return userPreferencesProvider.get();
  }

  private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelCreators() {
    Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new HashMap<>();
    creators.put(SplashViewModel.class, () -> new SplashViewModel(viewerSettingsProvider.get(),
        preferences(), deviceIdProvider.get(), authRepository(), authApi(), trackerProvider.get(),
        linkUserUseCase(), crashlyticsProvider.get(), databaseProvider.get(),
        selreMexNoticeAlarmManager(), workScheduler(), hashGeneratorProvider.get()));
    return creators;
  }

  private Map<Class<? extends Fragment>, Provider<Fragment>> fragmentProviders() {
    return new HashMap<>();
  }

  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories() {
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories = new HashMap<>();
    factories.put(SplashActivity.class, () -> new SplashActivityFactory(this));
    return factories;
  }

  private Set<UserTracker> userTrackers() {
    return new LinkedHashSet<>();
  }

  private Set<Initializer> initializers() {
    return new LinkedHashSet<>();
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
}
