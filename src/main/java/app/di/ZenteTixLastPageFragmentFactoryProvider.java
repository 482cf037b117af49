/*
 * Each get returns a new ZenteTixLastPageFragmentFactory, typed as AndroidInjector.Factory and
 * built from component.appComponent.
 */
package app.di;

public final class ZenteTixLastPageFragmentFactoryProvider implements javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>> {
  public final AppComponent2 component;

  public ZenteTixLastPageFragmentFactoryProvider(AppComponent2 component) {
    this.component = component;
  }

  @Override
  public final dagger.android.AndroidInjector.Factory<?> get() {
    return new ZenteTixLastPageFragmentFactory(component.appComponent);
  }
}
