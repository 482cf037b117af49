package app.di;

import com.galritec.worker.UnreadAlarmReceiver;
import dagger.android.AndroidInjector;

/**
 * Only the notification helper is assigned to the receiver.
 */
public final class UnreadAlarmReceiverInjector
  implements AndroidInjector {
    @Override
    public final void inject(Object o) {
      ((UnreadAlarmReceiver) o).noticeRepository = component.notificationHelper();
      // Created for its side effects only; the result is not injected.
      AppComponent2.createSessionManager(component);
    }

    public final AppComponent2 component;

    public UnreadAlarmReceiverInjector(AppComponent2 component) {
      this.component = component;
    }
}
