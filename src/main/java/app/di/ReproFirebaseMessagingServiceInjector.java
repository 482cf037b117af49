/*
 * Field injector for the push messaging service; inject() casts its argument, so any other type
 * throws ClassCastException.
 */
package app.di;

import com.galritec.repro.ReproFirebaseMessagingService;
import dagger.android.AndroidInjector;

/**
 * Only the logger is assigned to the service.
 */
public final class ReproFirebaseMessagingServiceInjector
  implements AndroidInjector {
    @Override
    public final void inject(Object o) {
      ((ReproFirebaseMessagingService) o).logger = component.trackerProvider.get();
    }

    public final AppComponent2 component;

    public ReproFirebaseMessagingServiceInjector(AppComponent2 component) {
      this.component = component;
    }
}
