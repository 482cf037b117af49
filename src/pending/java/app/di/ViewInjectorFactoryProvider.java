package app.di;

/**
 * Supplies a new {@link ViewInjectorFactory} on each request.
 */
public final class ViewInjectorFactoryProvider implements yi.a_2<Object> {
  public final AppComponent2 component;

  public ViewInjectorFactoryProvider(AppComponent2 component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new ViewInjectorFactory(component.appComponent);
  }
}
