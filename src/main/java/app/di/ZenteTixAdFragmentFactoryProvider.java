/*
 * Hands out a new ZenteTixAdFragmentFactory on each get, typed as AndroidInjector.Factory and
 * built from component.appComponent rather than the component itself.
 */
package app.di;

public final class ZenteTixAdFragmentFactoryProvider implements javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>> {
  public final AppComponent2 component;

  public ZenteTixAdFragmentFactoryProvider(AppComponent2 component) {
    this.component = component;
  }

  @Override
  public final dagger.android.AndroidInjector.Factory<?> get() {
    return new ZenteTixAdFragmentFactory(component.appComponent);
  }
}
