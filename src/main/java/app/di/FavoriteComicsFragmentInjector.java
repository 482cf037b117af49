/*
 * Field injector for the favourites fragment; inject() must run before the fragment reads
 * viewModelFactory or bookShelfRefreshManager.
 */
package app.di;

import com.galritec.ui.comic.bookshelf.favorite.FavoriteComicsFragment;
import dagger.android.AndroidInjector;

/**
 * Gives the favourites fragment the view-model factory and the bookshelf refresh flags, both from
 * the component's providers.
 */
public final class FavoriteComicsFragmentInjector
  implements AndroidInjector {
    @Override
    public final void inject(Object o) {
      FavoriteComicsFragment instance = (FavoriteComicsFragment) o;
      // Both fields take whatever the component's providers return at this call; whether that is a
      // shared or a new instance is up to those providers.
      instance.viewModelFactory = component.accountRepositoryProvider.get();
      instance.bookShelfRefreshManager = component.bookshelfRepositoryProvider.get();
    }

    public final AppComponent2 component;

    public FavoriteComicsFragmentInjector(AppComponent2 component) {
      this.component = component;
    }
}
