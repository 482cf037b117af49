/*
 * Turns a CustomReproReceiver seed into an injector bound to the component this factory holds.
 */
package app.di;

import com.galritec.repro.CustomReproReceiver;
import dagger.internal.Preconditions;

public final class CustomReproReceiverFactory implements dagger.android.AndroidInjector.Factory {
  public final AppComponent2 component;

  public CustomReproReceiverFactory(AppComponent2 component) {
    this.component = component;
  }

  @Override
  public final dagger.android.AndroidInjector create(Object seedInstance) {
    // A null seed passes this cast and is then stopped by checkNotNull; a seed of another type
    // throws ClassCastException here.
    CustomReproReceiver seed = (CustomReproReceiver) seedInstance;
    Preconditions.checkNotNull(seed);
    return new CustomReproReceiverInjector(component);
  }
}
