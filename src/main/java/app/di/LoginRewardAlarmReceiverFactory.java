/*
 * Dagger-android factory whose create() casts and null-checks the receiver seed, then returns a
 * LoginRewardAlarmReceiverInjector bound to the same component. A seed of the wrong type throws
 * ClassCastException, and a null seed throws from checkNotNull.
 */
package app.di;

import com.galritec.worker.LoginRewardAlarmReceiver;
import dagger.internal.Preconditions;

/**
 * Builds the injector for LoginRewardAlarmReceiver.
 */
public final class LoginRewardAlarmReceiverFactory implements dagger.android.AndroidInjector.Factory {
  public final AppComponent2 component;

  public LoginRewardAlarmReceiverFactory(AppComponent2 component) {
    this.component = component;
  }

  @Override
  public final dagger.android.AndroidInjector create(Object seedInstance) {
    LoginRewardAlarmReceiver seed = (LoginRewardAlarmReceiver) seedInstance;
    Preconditions.checkNotNull(seed);
    return new LoginRewardAlarmReceiverInjector(component);
  }
}
