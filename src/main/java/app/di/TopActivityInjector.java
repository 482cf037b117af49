/*
 * Fills ten TopActivity fields on each inject call. Three of them (reproService, webViewRouter,
 * appsFlyerEventTracker) are new objects made per call; the rest come from the component's
 * providers, its methods or a static AppComponent2 helper.
 */
package app.di;

import com.galritec.ui.top.TopActivity;
import dagger.android.AndroidInjector;
import app.userprofile.ReproUserProfile;
import navigation.DefaultWebViewRouter;
import tracking.AppsFlyerEventTracker;

public final class TopActivityInjector
  implements AndroidInjector {
    @Override
    public final void inject(Object o) {
      TopActivity instance = (TopActivity) o;
      instance.fragmentFactory = component.viewModelFactoryProvider.get();
      instance.reproService = new ReproUserProfile();
      instance.loginRewardManager = component.topStateProvider.get();
      // createSessionManager is a static helper on AppComponent2 that takes the component; other
      // injectors in this package call it the same way.
      instance.unreadNoticeWorkerManager = AppComponent2.createSessionManager(component);
      // The coin shop (app/coin/purchase/PurchaseCoinIntentFactory), from the component.
      instance.purchaseCoinRouter = component.purchaseCoinRouter();
      instance.webViewRouter = new DefaultWebViewRouter();
      instance.webUrl = component.webUrl();
      instance.userPrefs = component.preferences();
      // Built from component.context, so each injected activity gets its own tracker object.
      instance.appsFlyerEventTracker = new AppsFlyerEventTracker(component.context);
      instance.viewModelFactory = component.accountRepositoryProvider.get();
    }

    public final AppComponent2 component;

    public TopActivityInjector(AppComponent2 component) {
      this.component = component;
    }
}
