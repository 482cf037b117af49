package app.di;

/**
 * Supplies a new {@link ScreenInjectorFactory} on each request.
 */
public final class ScreenInjectorFactoryProvider implements yi.a_2<Object> {
  public final AppComponent2 component;

  public ScreenInjectorFactoryProvider(AppComponent2 component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new ScreenInjectorFactory(component.appComponent);
  }
}
