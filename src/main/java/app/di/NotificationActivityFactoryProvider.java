/*
 * Each get builds a new NotificationActivityFactory from the component's appComponent field rather
 * than the component.
 */
package app.di;

public final class NotificationActivityFactoryProvider implements javax.inject.Provider<Object> {
  public final AppComponent2 component;

  public NotificationActivityFactoryProvider(AppComponent2 component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new NotificationActivityFactory(component.appComponent);
  }
}
