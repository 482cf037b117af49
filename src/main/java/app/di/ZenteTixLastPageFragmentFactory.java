/*
 * Creates the ZenteTixLastPageFragment injector bound to this factory's component.
 */
package app.di;

import com.galritec.ui.comic.viewer.pages.ZenteTixLastPageFragment;
import dagger.internal.Preconditions;

public final class ZenteTixLastPageFragmentFactory implements dagger.android.AndroidInjector.Factory {
  public final AppComponent2 component;

  public ZenteTixLastPageFragmentFactory(AppComponent2 component) {
    this.component = component;
  }

  @Override
  public final dagger.android.AndroidInjector create(Object seedInstance) {
    // The cast rejects other types with ClassCastException before checkNotNull rejects a null
    // seed.
    ZenteTixLastPageFragment seed = (ZenteTixLastPageFragment) seedInstance;
    Preconditions.checkNotNull(seed);
    return new ZenteTixLastPageFragmentInjector(component);
  }
}
