package app.di;

import com.galritec.ui.comic.viewer.ZenteTixActivity;
import dagger.internal.Preconditions;

/**
 * Creates the ZenteTixActivity injector. The seed is only cast and null-checked, never stored
 * in the injector.
 */
public final class ZenteTixActivityFactory implements dagger.android.AndroidInjector.Factory {
  public final AppComponent2 component;

  public ZenteTixActivityFactory(AppComponent2 component) {
    this.component = component;
  }

  @Override
  public final dagger.android.AndroidInjector create(Object seedInstance) {
    ZenteTixActivity seed = (ZenteTixActivity) seedInstance;
    Preconditions.checkNotNull(seed);
    return new ZenteTixActivityInjector(component);
  }
}
