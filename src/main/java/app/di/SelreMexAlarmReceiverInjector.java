/*
 * Sets four fields of a SelreMexAlarmReceiver from the component on each inject call.
 */
package app.di;

import com.galritec.worker.SelreMexAlarmReceiver;
import dagger.android.AndroidInjector;

public final class SelreMexAlarmReceiverInjector
  implements AndroidInjector {
    @Override
    public final void inject(Object o) {
      SelreMexAlarmReceiver instance = (SelreMexAlarmReceiver) o;
      instance.noticeRepository = component.notificationHelper();
      instance.noticePrefs = component.alarmScheduler();
      instance.logger = component.trackerProvider.get();
      // Comes from AppComponent2's static alarmRepository with the component passed in, rather
      // than from an instance method or provider.
      instance.selreMexNoticeAlarmManager = AppComponent2.alarmRepository(component);
    }

    public final AppComponent2 component;

    public SelreMexAlarmReceiverInjector(AppComponent2 component) {
      this.component = component;
    }
}
