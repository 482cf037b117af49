package app.di;

import com.galritec.worker.RebootReceiver;
import dagger.android.AndroidInjector;

/**
 * The reboot receiver gets the full alarm stack: preferences, scheduler, notifications, alarm
 * storage, work scheduling, settings and tracking.
 */
public final class RebootReceiverInjector
  implements AndroidInjector {
    @Override
    public final void inject(Object o) {
      RebootReceiver instance = (RebootReceiver) o;
      instance.preferences = component.preferences();
      instance.alarmScheduler = component.alarmScheduler();
      instance.notificationHelper = component.notificationHelper();
      instance.alarmRepository = AppComponent2.alarmRepository(component);
      instance.workScheduler = component.workScheduler();
      // Alarm settings are resolved through the provider at each inject.
      instance.alarmSettings = component.alarmSettingsProvider.get();
      instance.tracker = component.trackerProvider.get();
    }

    public final AppComponent2 component;

    public RebootReceiverInjector(AppComponent2 component) {
      this.component = component;
    }
}
