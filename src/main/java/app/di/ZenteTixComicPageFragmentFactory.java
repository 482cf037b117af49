package app.di;

import com.galritec.ui.comic.viewer.pages.ZenteTixComicPageFragment;
import dagger.internal.Preconditions;

/**
 * Returns the comic page fragment injector. The seed must be a non-null
 * ZenteTixComicPageFragment, else this throws.
 */
public final class ZenteTixComicPageFragmentFactory implements dagger.android.AndroidInjector.Factory {
  public final AppComponent2 component;

  public ZenteTixComicPageFragmentFactory(AppComponent2 component) {
    this.component = component;
  }

  @Override
  public final dagger.android.AndroidInjector create(Object seedInstance) {
    ZenteTixComicPageFragment seed = (ZenteTixComicPageFragment) seedInstance;
    Preconditions.checkNotNull(seed);
    return new ZenteTixComicPageFragmentInjector(component);
  }
}
