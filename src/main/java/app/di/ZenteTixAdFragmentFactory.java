package app.di;

import com.galritec.ui.comic.viewer.pages.ZenteTixAdFragment;
import dagger.internal.Preconditions;

/**
 * Returns an injector for ZenteTixAdFragment. The seed must be non-null and of exactly that
 * fragment type.
 */
public final class ZenteTixAdFragmentFactory implements dagger.android.AndroidInjector.Factory {
  public final AppComponent2 component;

  public ZenteTixAdFragmentFactory(AppComponent2 component) {
    this.component = component;
  }

  @Override
  public final dagger.android.AndroidInjector create(Object seedInstance) {
    ZenteTixAdFragment seed = (ZenteTixAdFragment) seedInstance;
    Preconditions.checkNotNull(seed);
    return new ZenteTixAdFragmentInjector(component);
  }
}
