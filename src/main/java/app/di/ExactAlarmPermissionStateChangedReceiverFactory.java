/*
 * Builds the injector for an ExactAlarmPermissionStateChangedReceiver and hands it the same
 * component this factory holds.
 */
package app.di;

import com.galritec.worker.ExactAlarmPermissionStateChangedReceiver;
import dagger.internal.Preconditions;

public final class ExactAlarmPermissionStateChangedReceiverFactory implements dagger.android.AndroidInjector.Factory {
  public final AppComponent2 component;

  public ExactAlarmPermissionStateChangedReceiverFactory(AppComponent2 component) {
    this.component = component;
  }

  @Override
  public final dagger.android.AndroidInjector create(Object seedInstance) {
    // The seed is only checked, not kept: a wrong type fails at this cast, and a null gets past
    // the cast to checkNotNull, which throws.
    ExactAlarmPermissionStateChangedReceiver seed = (ExactAlarmPermissionStateChangedReceiver) seedInstance;
    Preconditions.checkNotNull(seed);
    return new ExactAlarmPermissionStateChangedReceiverInjector(component);
  }
}
