package app.di;

import appcontext.AppContextHolder;
import com.galritec.ui.comic.viewer.ZenteTixActivity;
import dagger.android.AndroidInjector;
import navigation.ActivityNavigator;
import app.preferences.AppReviewPrefs;
import app.coin.purchase.PurchaseCoinIntentFactory;
import app.reading.model.ReviewRequestHolder;

/**
 * Injector for ZenteTixActivity; the plain new instances here are per activity, while the
 * provider-backed fields follow each provider's scoping.
 */
public final class ZenteTixActivityInjector
  implements AndroidInjector {
    @Override
    public final void inject(Object o) {
      ZenteTixActivity instance = (ZenteTixActivity) o;
      instance.viewModelFactory = component.viewModelFactoryProvider.get();
      // The viewer logger is built per call by a static helper on the component, not taken from a
      // provider.
      instance.viewerLogger = AppComponent2.createViewerLogger(component);
      instance.viewerSettings = component.viewerSettingsProvider.get();
      instance.purchaseCoinIntentFactory = new PurchaseCoinIntentFactory();
      instance.preferences = component.preferences();
      // The result of this call is discarded; a second call supplies the holder.
      AppModule.dispatcher();
      // The review holder gets its own prefs object built from the application context, plus the
      // dispatcher from this second call.
      instance.reviewRequestHolder = new ReviewRequestHolder(new AppReviewPrefs(component.context), AppModule.dispatcher());
      instance.sessionManager = AppComponent2.createSessionManager(component);
      instance.appContextHolder = new AppContextHolder(component.context);
      instance.navigator = new ActivityNavigator();
    }

    public final AppComponent2 component;

    public ZenteTixActivityInjector(AppComponent2 component) {
      this.component = component;
    }
}
