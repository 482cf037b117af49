/*
 * Fills seven receiver fields from the component on each inject call, using the same fields and
 * sources as RebootReceiverInjector.
 */
package app.di;

import com.galritec.worker.ExactAlarmPermissionStateChangedReceiver;
import dagger.android.AndroidInjector;

public final class ExactAlarmPermissionStateChangedReceiverInjector
  implements AndroidInjector {
    @Override
    public final void inject(Object o) {
      // A null argument survives the cast, then throws NullPointerException at the first field
      // write, after component.preferences() has already run.
      ExactAlarmPermissionStateChangedReceiver instance = (ExactAlarmPermissionStateChangedReceiver) o;
      instance.userPrefs = component.preferences();
      instance.noticePrefs = component.alarmScheduler();
      instance.noticeRepository = component.notificationHelper();
      // alarmRepository is a static method on AppComponent2 that takes the component, unlike the
      // instance calls around it.
      instance.selreMexNoticeAlarmManager = AppComponent2.alarmRepository(component);
      instance.loginRewardNoticeAlarmManager = component.workScheduler();
      instance.alarmRegisteredComicDao = component.alarmSettingsProvider.get();
      instance.logger = component.trackerProvider.get();
    }

    public final AppComponent2 component;

    public ExactAlarmPermissionStateChangedReceiverInjector(
      AppComponent2 component) {
      this.component = component;
    }
}
