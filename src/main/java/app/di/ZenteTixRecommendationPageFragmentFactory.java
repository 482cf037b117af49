package app.di;

import com.galritec.ui.comic.viewer.pages.recommend.ZenteTixRecommendationPageFragment;
import dagger.internal.Preconditions;

/**
 * Creates the recommendation page fragment injector. The seed must be non-null and of the
 * ZenteTixRecommendationPageFragment type, or this throws.
 */
public final class ZenteTixRecommendationPageFragmentFactory implements dagger.android.AndroidInjector.Factory {
  public final AppComponent2 component;

  public ZenteTixRecommendationPageFragmentFactory(AppComponent2 component) {
    this.component = component;
  }

  @Override
  public final dagger.android.AndroidInjector create(Object seedInstance) {
    ZenteTixRecommendationPageFragment seed = (ZenteTixRecommendationPageFragment) seedInstance;
    Preconditions.checkNotNull(seed);
    return new ZenteTixRecommendationPageFragmentInjector(component);
  }
}
