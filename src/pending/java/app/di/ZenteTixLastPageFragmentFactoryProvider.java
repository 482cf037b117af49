package app.di;

/**
 * Each get call returns a new factory bound to the component's appComponent.
 */
public final class ZenteTixLastPageFragmentFactoryProvider implements yi.a_2<Object> {
  public final AppComponent2 component;

  public ZenteTixLastPageFragmentFactoryProvider(AppComponent2 component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new ZenteTixLastPageFragmentFactory(component.appComponent);
  }
}
