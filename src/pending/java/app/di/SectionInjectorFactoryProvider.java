package app.di;

/**
 * Supplies a new {@link SectionInjectorFactory} on each request.
 */
public final class SectionInjectorFactoryProvider implements yi.a_2<Object> {
  public final AppComponent2 component;

  public SectionInjectorFactoryProvider(AppComponent2 component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new SectionInjectorFactory(component.appComponent);
  }
}
