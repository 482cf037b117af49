/*
 * Field injector for the login reward receiver; inject() must run on the system-built receiver
 * before any of its four fields is read.
 */
package app.di;

import com.galritec.worker.LoginRewardAlarmReceiver;
import dagger.android.AndroidInjector;

/**
 * Supplies the login reward receiver with notices, notice settings, its alarm manager and the
 * logger.
 */
public final class LoginRewardAlarmReceiverInjector implements AndroidInjector {
  @Override
  public final void inject(Object o) {
    LoginRewardAlarmReceiver instance = (LoginRewardAlarmReceiver) o;
    // Three fields come from component methods and the logger from a provider, and each inject
    // call asks them again.
    instance.noticeRepository = component.notificationHelper();
    instance.noticePrefs = component.alarmScheduler();
    instance.loginRewardNoticeAlarmManager = component.workScheduler();
    instance.logger = component.trackerProvider.get();
  }

  public final AppComponent2 component;

  public LoginRewardAlarmReceiverInjector(AppComponent2 component) {
    this.component = component;
  }
}
