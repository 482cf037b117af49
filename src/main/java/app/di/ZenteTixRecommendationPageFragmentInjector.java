/*
 * Sets a ZenteTixRecommendationPageFragment's single field through AppComponent2's static
 * createViewerLogger helper.
 */
package app.di;

import com.galritec.ui.comic.viewer.pages.recommend.ZenteTixRecommendationPageFragment;
import dagger.android.AndroidInjector;

public final class ZenteTixRecommendationPageFragmentInjector
  implements AndroidInjector<Object> {
    @Override
    public final void inject(Object o) {
      ((ZenteTixRecommendationPageFragment) o).viewModelFactory = AppComponent2.createViewerLogger(component);
    }

    /**
     * Stored once and passed to the static helper on every inject call.
     */
    public final AppComponent2 component;

    public ZenteTixRecommendationPageFragmentInjector(
      AppComponent2 component) {
      this.component = component;
    }
}
