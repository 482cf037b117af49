/*
 * Fills seven SplashActivity fields on each inject call, drawing on provider values, component
 * methods, a static dispatcher from AppModule and objects built from the component's context.
 */
package app.di;

import com.galritec.ui.splash.SplashActivity;
import dagger.android.AndroidInjector;
import navigation.ActivityNavigator;
import app.preferences.MyPageSettingsPrefs;

/**
 * Injector for SplashActivity; the navigator and settings prefs are always new per activity.
 */
public final class SplashActivityInjector
  implements AndroidInjector {
    @Override
    public final void inject(Object o) {
      SplashActivity instance = (SplashActivity) o;
      // Provider values are fetched here at inject time, so they follow each provider's own
      // scoping.
      instance.accountRepository = component.accountRepositoryProvider.get();
      instance.navigator = new ActivityNavigator();
      instance.logger = component.trackerProvider.get();
      instance.preferences = component.preferences();
      // AppModule.dispatcher is static and takes no component, so this value does not depend on
      // which component is held.
      instance.dispatcher = AppModule.dispatcher();
      instance.viewModelFactory = component.viewModelFactoryProvider.get();
      instance.myPageSettingsPrefs = new MyPageSettingsPrefs(component.context);
    }

    public final AppComponent2 component;

    public SplashActivityInjector(AppComponent2 component) {
      this.component = component;
    }
}
