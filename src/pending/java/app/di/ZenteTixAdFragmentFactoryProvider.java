package app.di;

/**
 * A new ad fragment factory is built on every get call.
 */
public final class ZenteTixAdFragmentFactoryProvider implements yi.a_2<Object> {
  public final AppComponent2 component;

  public ZenteTixAdFragmentFactoryProvider(AppComponent2 component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new ZenteTixAdFragmentFactory(component.appComponent);
  }
}
