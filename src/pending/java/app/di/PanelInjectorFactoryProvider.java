package app.di;

/**
 * Supplies a new {@link PanelInjectorFactory} on each request.
 */
public final class PanelInjectorFactoryProvider implements yi.a_2<Object> {
  public final AppComponent2 component;

  public PanelInjectorFactoryProvider(AppComponent2 component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new PanelInjectorFactory(component.appComponent);
  }
}
