/*
 * Dagger-android factory that checks the seed fragment and hands the shared component to a new
 * FavoriteComicsFragmentInjector, which does the field assignments.
 */
package app.di;

import com.galritec.ui.comic.bookshelf.favorite.FavoriteComicsFragment;
import dagger.internal.Preconditions;

/**
 * Creates the FavoriteComicsFragment injector; a null seed or a wrong seed type throws before any
 * injector exists.
 */
public final class FavoriteComicsFragmentFactory implements dagger.android.AndroidInjector.Factory {
  public final AppComponent2 component;

  public FavoriteComicsFragmentFactory(AppComponent2 component) {
    this.component = component;
  }

  @Override
  public final dagger.android.AndroidInjector create(Object seedInstance) {
    // The cast serves only as a type check; the seed is not passed on, so the injector depends on
    // the component alone.
    FavoriteComicsFragment seed = (FavoriteComicsFragment) seedInstance;
    Preconditions.checkNotNull(seed);
    return new FavoriteComicsFragmentInjector(component);
  }
}
