/*
 * Each get returns a new ZenteTixRecommendationPageFragmentFactory, typed as
 * AndroidInjector.Factory and built from the component's appComponent field.
 */
package app.di;

public final class ZenteTixRecommendationPageFragmentFactoryProvider implements javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>> {
  public final AppComponent2 component;

  public ZenteTixRecommendationPageFragmentFactoryProvider(AppComponent2 component) {
    this.component = component;
  }

  @Override
  public final dagger.android.AndroidInjector.Factory<?> get() {
    return new ZenteTixRecommendationPageFragmentFactory(component.appComponent);
  }
}
