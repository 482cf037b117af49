/*
 * Sets two fields of a CustomReproReceiver from the component that the constructor stores.
 */
package app.di;

import com.galritec.repro.CustomReproReceiver;
import dagger.android.AndroidInjector;

public final class CustomReproReceiverInjector
  implements AndroidInjector {
    @Override
    public void inject(Object o) {
      CustomReproReceiver instance = (CustomReproReceiver) o;
      instance.noticeRepository = component.notificationHelper();
      // Read on every inject call, so the receiver gets whatever the tracker provider returns at
      // that moment.
      instance.logger = component.trackerProvider.get();
    }

    public final AppComponent2 component;

    public CustomReproReceiverInjector(AppComponent2 component) {
      this.component = component;
    }
}
