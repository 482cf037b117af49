package app.di;

/**
 * Every request gets a new recommendation page fragment factory tied to appComponent.
 */
public final class ZenteTixRecommendationPageFragmentFactoryProvider implements yi.a_2<Object> {
  public final AppComponent2 component;

  public ZenteTixRecommendationPageFragmentFactoryProvider(AppComponent2 component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new ZenteTixRecommendationPageFragmentFactory(component.appComponent);
  }
}
