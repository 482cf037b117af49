/*
 * Dagger-android factory for the push messaging service. create() casts the seed, so a wrong type
 * throws ClassCastException, then null-checks it and returns an injector that holds only the
 * component.
 */
package app.di;

import com.galritec.repro.ReproFirebaseMessagingService;
import dagger.internal.Preconditions;

/**
 * Creates the ReproFirebaseMessagingService injector; the seed is checked and then discarded.
 */
public final class ReproFirebaseMessagingServiceFactory implements dagger.android.AndroidInjector.Factory {
  public final AppComponent2 component;

  public ReproFirebaseMessagingServiceFactory(AppComponent2 component) {
    this.component = component;
  }

  @Override
  public final dagger.android.AndroidInjector create(Object seedInstance) {
    ReproFirebaseMessagingService seed = (ReproFirebaseMessagingService) seedInstance;
    Preconditions.checkNotNull(seed);
    return new ReproFirebaseMessagingServiceInjector(component);
  }
}
