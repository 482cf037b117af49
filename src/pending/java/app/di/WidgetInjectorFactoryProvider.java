package app.di;

/**
 * Supplies a new {@link WidgetInjectorFactory} on each request.
 */
public final class WidgetInjectorFactoryProvider implements yi.a_2<Object> {
  public final AppComponent2 component;

  public WidgetInjectorFactoryProvider(AppComponent2 component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new WidgetInjectorFactory(component.appComponent);
  }
}
