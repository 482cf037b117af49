/*
 * Each get builds a new WebViewActivityFactory from the component's appComponent field.
 */
package app.di;

public final class WebViewActivityFactoryProvider implements javax.inject.Provider<Object> {
  public final AppComponent2 component;

  public WebViewActivityFactoryProvider(AppComponent2 component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new WebViewActivityFactory(component.appComponent);
  }
}
