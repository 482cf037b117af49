package app.di;

import com.galritec.worker.ExactAlarmPermissionStateChangedReceiver;
import dagger.android.AndroidInjector;

/**
 * Injects the same field set as RebootReceiverInjector, so changes to one usually need matching
 * changes in the other.
 */
public final class ExactAlarmPermissionStateChangedReceiverInjector
  implements AndroidInjector {
    @Override
    public final void inject(Object o) {
      ExactAlarmPermissionStateChangedReceiver instance = (ExactAlarmPermissionStateChangedReceiver) o;
      instance.preferences = component.preferences();
      instance.alarmScheduler = component.alarmScheduler();
      instance.notificationHelper = component.notificationHelper();
      // The alarm repository comes from a static helper on the component, not from a provider.
      instance.alarmRepository = AppComponent2.alarmRepository(component);
      instance.workScheduler = component.workScheduler();
      instance.alarmSettings = component.alarmSettingsProvider.get();
      instance.tracker = component.trackerProvider.get();
    }

    public final AppComponent2 component;

    public ExactAlarmPermissionStateChangedReceiverInjector(
      AppComponent2 component) {
      this.component = component;
    }
}
