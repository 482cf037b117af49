/*
 * Fills three ZenteTixLastPageFragment fields on each inject call from the component and its
 * context.
 */
package app.di;

import tracking.AppsFlyerEventTracker;
import com.galritec.ui.comic.viewer.pages.ZenteTixLastPageFragment;
import dagger.android.AndroidInjector;

public final class ZenteTixLastPageFragmentInjector
  implements AndroidInjector<Object> {
    @Override
    public final void inject(Object o) {
      ZenteTixLastPageFragment instance = (ZenteTixLastPageFragment) o;
      // createViewerLogger is a static AppComponent2 helper that takes the component, and it is
      // called again for every fragment.
      instance.viewModelFactory = AppComponent2.createViewerLogger(component);
      instance.appsFlyerEventTracker = new AppsFlyerEventTracker(component.context);
      instance.userPrefs = component.preferences();
    }

    public final AppComponent2 component;

    public ZenteTixLastPageFragmentInjector(AppComponent2 component) {
      this.component = component;
    }
}
