/*
 * Fills seven RebootReceiver fields from the component on each inject call, mixing instance
 * methods, providers and one static AppComponent2 helper.
 */
package app.di;

import com.galritec.worker.RebootReceiver;
import dagger.android.AndroidInjector;

public final class RebootReceiverInjector
  implements AndroidInjector {
    @Override
    public final void inject(Object o) {
      RebootReceiver instance = (RebootReceiver) o;
      // Field writes happen in order, so if one source throws, the fields before it are already
      // set.
      instance.userPrefs = component.preferences();
      instance.noticePrefs = component.alarmScheduler();
      instance.noticeRepository = component.notificationHelper();
      instance.selreMexNoticeAlarmManager = AppComponent2.alarmRepository(component);
      instance.loginRewardNoticeAlarmManager = component.workScheduler();
      // Provider values are fetched at inject time, not when this injector is constructed.
      instance.alarmRegisteredComicDao = component.alarmSettingsProvider.get();
      instance.logger = component.trackerProvider.get();
    }

    public final AppComponent2 component;

    public RebootReceiverInjector(AppComponent2 component) {
      this.component = component;
    }
}
