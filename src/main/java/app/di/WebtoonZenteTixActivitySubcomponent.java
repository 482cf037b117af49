/*
 * Field injector for WebtoonZenteTixActivity; inject() fills eight fields, some from the
 * component's providers and methods and some built on the spot.
 */
package app.di;

import app.preferences.AppReviewPrefs;
import app.reading.model.ReviewRequestHolder;
import com.galritec.ui.comic.ixrivio.WebtoonZenteTixActivity;
import dagger.android.AndroidInjector;
import navigation.ActivityNavigator;
import tracking.AppsFlyerEventTracker;

/**
 * Injector for WebtoonZenteTixActivity (Dagger subcomponent style), made by
 * WebtoonZenteTixActivityInjectorFactory.
 */
public final class WebtoonZenteTixActivitySubcomponent implements AndroidInjector<Object> {
  public final AppComponent2 component;

  public WebtoonZenteTixActivitySubcomponent(AppComponent2 component) {
    this.component = component;
  }

  @Override
  public final void inject(Object o) {
    WebtoonZenteTixActivity instance = (WebtoonZenteTixActivity) o;
    instance.fragmentFactory = component.viewModelFactoryProvider.get();
    instance.purchaseCoinRouter = component.purchaseCoinRouter();
    instance.userPrefs = component.preferences();
    // The navigator, review requester and event tracker are created anew on each inject call, so
    // two injected activities get separate instances.
    instance.topRouter = new ActivityNavigator();
    // The review requester reads its prefs through the component's context and gets a fresh Env
    // from AppModule, so it sees the API domain property as it is at this moment.
    instance.reviewRequester = new ReviewRequestHolder(new AppReviewPrefs(component.context), AppModule.dispatcher());
    instance.unreadNoticeWorkerManager = AppComponent2.createSessionManager(component);
    instance.viewModelFactory = component.webtoonViewModelFactory();
    instance.appsFlyerEventTracker = new AppsFlyerEventTracker(component.context);
  }
}
