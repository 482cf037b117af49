/*
 * Creates a NotificationActivity injector that shares the component given to this factory.
 */
package app.di;

import com.galritec.ui.notification.NotificationActivity;
import dagger.internal.Preconditions;

public final class NotificationActivityFactory implements dagger.android.AndroidInjector.Factory {
  public final AppComponent2 component;

  public NotificationActivityFactory(AppComponent2 component) {
    this.component = component;
  }

  @Override
  public final dagger.android.AndroidInjector create(Object seedInstance) {
    // Casting first means a wrong seed type fails here with ClassCastException, while a null seed
    // reaches checkNotNull.
    NotificationActivity seed = (NotificationActivity) seedInstance;
    Preconditions.checkNotNull(seed);
    return new NotificationActivityInjector(component);
  }
}
