/*
 * Each get call returns a new MyPageUserCodeActivityFactory built from the component's
 * appComponent field, not from the component itself.
 */
package app.di;

public final class MyPageUserCodeActivityFactoryProvider implements javax.inject.Provider<Object> {
  public final AppComponent2 component;

  public MyPageUserCodeActivityFactoryProvider(AppComponent2 component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new MyPageUserCodeActivityFactory(component.appComponent);
  }
}
