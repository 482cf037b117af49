package app.di;

import com.galritec.worker.SelreMexAlarmReceiver;
import dagger.internal.Preconditions;

/**
 * Creates the injector for SelreMexAlarmReceiver. The null check runs after the cast, so a
 * wrong type fails first.
 */
public final class SelreMexAlarmReceiverFactory implements dagger.android.AndroidInjector.Factory {
  public final AppComponent2 component;

  public SelreMexAlarmReceiverFactory(AppComponent2 component) {
    this.component = component;
  }

  @Override
  public final dagger.android.AndroidInjector create(Object seedInstance) {
    SelreMexAlarmReceiver seed = (SelreMexAlarmReceiver) seedInstance;
    Preconditions.checkNotNull(seed);
    return new SelreMexAlarmReceiverInjector(component);
  }
}
