/*
 * Hands out a fresh ObservableFlag on each get(), with one shared factory kept in InstanceHolder.
 */
package app.state;

import javax.inject.Provider;

public final class ProviderFactory implements Provider {
  @Override
  public final Object get() {
    return new ObservableFlag();
  }

  public static final class InstanceHolder {
    public static final ProviderFactory INSTANCE = new ProviderFactory();
  }
}
