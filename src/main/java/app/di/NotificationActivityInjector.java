/*
 * Sets a NotificationActivity's fragment factory from the component's viewModelFactoryProvider.
 */
package app.di;

import com.galritec.ui.notification.NotificationActivity;
import dagger.android.AndroidInjector;

public final class NotificationActivityInjector
  implements AndroidInjector {
    @Override
    public final void inject(Object o) {
      ((NotificationActivity) o).fragmentFactory = component.viewModelFactoryProvider.get();
    }

    /**
     * Never reassigned, so every inject call reads from the same component.
     */
    public final AppComponent2 component;

    public NotificationActivityInjector(AppComponent2 component) {
      this.component = component;
    }
}
