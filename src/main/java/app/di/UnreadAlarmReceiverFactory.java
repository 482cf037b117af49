/*
 * Creates an UnreadAlarmReceiver injector bound to the component this factory holds.
 */
package app.di;

import com.galritec.worker.UnreadAlarmReceiver;
import dagger.internal.Preconditions;

public final class UnreadAlarmReceiverFactory implements dagger.android.AndroidInjector.Factory {
  public final AppComponent2 component;

  public UnreadAlarmReceiverFactory(AppComponent2 component) {
    this.component = component;
  }

  @Override
  public final dagger.android.AndroidInjector create(Object seedInstance) {
    // A wrong seed type fails at this cast, and a null seed fails in checkNotNull.
    UnreadAlarmReceiver seed = (UnreadAlarmReceiver) seedInstance;
    Preconditions.checkNotNull(seed);
    return new UnreadAlarmReceiverInjector(component);
  }
}
