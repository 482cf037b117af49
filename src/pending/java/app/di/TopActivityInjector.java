package app.di;

import appcontext.AppContextHolder;
import com.galritec.ui.top.TopActivity;
import app.common.WebUrls;
import dagger.android.AndroidInjector;
import app.coin.purchase.PurchaseCoinIntentFactory;
import app.userprofile.ReproUserProfile;
import webview.WebViewRouter;

/**
 * Injector for TopActivity; it mixes provider-backed fields with per-activity new instances like
 * the router, URLs and profile.
 */
public final class TopActivityInjector
  implements AndroidInjector {
    @Override
    public final void inject(Object o) {
      TopActivity instance = (TopActivity) o;
      instance.viewModelFactory = component.viewModelFactoryProvider.get();
      instance.reproUserProfile = new ReproUserProfile();
      // Top state comes from its provider, so any sharing across activities depends on how that
      // provider is scoped.
      instance.topState = component.topStateProvider.get();
      instance.sessionManager = AppComponent2.createSessionManager(component);
      instance.purchaseCoinIntentFactory = new PurchaseCoinIntentFactory();
      instance.webViewRouter = new WebViewRouter();
      instance.webUrls = new WebUrls();
      instance.preferences = component.preferences();
      instance.appContextHolder = new AppContextHolder(component.context);
      instance.accountRepository = component.accountRepositoryProvider.get();
    }

    public final AppComponent2 component;

    public TopActivityInjector(AppComponent2 component) {
      this.component = component;
    }
}
