package app.di;

import com.galritec.ui.comic.viewer.ZenteTixActivity;
import dagger.android.AndroidInjector;
import navigation.ActivityNavigator;
import app.preferences.AppReviewPrefs;
import tracking.AppsFlyerEventTracker;
import app.reading.model.ReviewRequestHolder;

/**
 * Injector for ZenteTixActivity; the plain new instances here are per activity, while the
 * provider-backed fields follow each provider's scoping.
 */
public final class ZenteTixActivityInjector
  implements AndroidInjector<Object> {
    @Override
    public final void inject(Object o) {
      ZenteTixActivity instance = (ZenteTixActivity) o;
      instance.fragmentFactory = component.viewModelFactoryProvider.get();
      // The viewer logger is built per call by a static helper on the component, not taken from a
      // provider.
      instance.viewModelFactory = AppComponent2.createViewerLogger(component);
      instance.dispatchers = component.viewerSettingsProvider.get();
      instance.fallbackRouter = component.purchaseCoinRouter();
      instance.userPrefs = component.preferences();
      // The result of this call is discarded; a second call supplies the holder.
      AppModule.dispatcher();
      // The review holder gets its own prefs object built from the application context, plus the
      // dispatcher from this second call.
      instance.reviewRequester = new ReviewRequestHolder(new AppReviewPrefs(component.context), AppModule.dispatcher());
      instance.unreadNoticeWorkerManager = AppComponent2.createSessionManager(component);
      instance.appsFlyerEventTracker = new AppsFlyerEventTracker(component.context);
      instance.topRouter = new ActivityNavigator();
    }

    public final AppComponent2 component;

    public ZenteTixActivityInjector(AppComponent2 component) {
      this.component = component;
    }
}
