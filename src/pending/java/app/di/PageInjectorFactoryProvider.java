package app.di;

/**
 * Supplies a new {@link PageInjectorFactory} on each request.
 */
public final class PageInjectorFactoryProvider implements yi.a_2<Object> {
  public final AppComponent2 component;

  public PageInjectorFactoryProvider(AppComponent2 component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new PageInjectorFactory(component.appComponent);
  }
}
