/*
 * Creates a SplashActivity injector bound to this factory's component.
 */
package app.di;

import com.galritec.ui.splash.SplashActivity;
import dagger.internal.Preconditions;

public final class SplashActivityFactory implements dagger.android.AndroidInjector.Factory {
  public final AppComponent2 component;

  public SplashActivityFactory(AppComponent2 component) {
    this.component = component;
  }

  @Override
  public final dagger.android.AndroidInjector create(Object seedInstance) {
    // A wrong seed type throws at the cast; a null seed throws in checkNotNull.
    SplashActivity seed = (SplashActivity) seedInstance;
    Preconditions.checkNotNull(seed);
    return new SplashActivityInjector(component);
  }
}
