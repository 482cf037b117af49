/*
 * Creates a RebootReceiver injector bound to the component this factory holds.
 */
package app.di;

import com.galritec.worker.RebootReceiver;
import dagger.internal.Preconditions;

public final class RebootReceiverFactory implements dagger.android.AndroidInjector.Factory {
  public final AppComponent2 component;

  public RebootReceiverFactory(AppComponent2 component) {
    this.component = component;
  }

  @Override
  public final dagger.android.AndroidInjector create(Object seedInstance) {
    // A wrong seed type throws at this cast; a null seed throws in checkNotNull.
    RebootReceiver seed = (RebootReceiver) seedInstance;
    Preconditions.checkNotNull(seed);
    return new RebootReceiverInjector(component);
  }
}
